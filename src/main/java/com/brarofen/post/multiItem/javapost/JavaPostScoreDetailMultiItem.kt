/*
 * Binds the score-detail row of a multi-type post list, used for posts whose type is 13. It loads
 * the first attachment's cover into the avatar view and fills the title, content, the adder's
 * nickname and the rating table title. It then hands the whole item to the score view and wires
 * taps that open a description popup, close the screen and handle the avatar.
 */
package com.brarofen.post.multiItem.javapost

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam
import com.brarofen.post.pop.PostScoreSimpleDesPop
import com.brarofen.post.view.JavaCaptainScoreView

class JavaPostScoreDetailMultiItem(context: Context) :
    JavaPostBaseMultiItem(context, JavaPostMultiParam()),
    ItemViewDelegate<JavaPostBean> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_item_captaion_score_detail
    }

    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
        // Type 13 selects this delegate; the list variant takes type 12.
        return item.postType == 13
    }

    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        // With no attachments the cover is an empty string, so the image loader still gets a
        // non-null URL.
        val cover: String =
            if (item.attachments.isNullOrEmpty()) "" else item.attachments!![0].coverUrl
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar).also {
            GlideTools.loadImageCenterCrop(context, cover, it, 1, -1)
        }
        holder.setText(R.id.tvScoreName, item.postTitle)
        holder.setText(R.id.tvScoreDesc, item.postContent)
        holder.setText(R.id.tvScoreAddUser, "${item.userInfo?.nickName}添加")
        holder.setText(R.id.tvTableTitle, item.rateInfo?.tabTitle)

        holder.getView<JavaCaptainScoreView>(R.id.javaCaptainScoreView).setData(item)

        holder.setOnClickListener(R.id.clickSimpleDes) {
            PostScoreSimpleDesPop(context, item).showPopupWindow()
        }
        holder.setOnClickListener(R.id.clickSimpleClose) {
            (context as Activity).finish()
        }
        // The listener gets the item, this delegate and the avatar view captured above.
        holder.setOnClickListener(R.id.ivAvatar, AvatarClickListener(item, this, ivAvatar))
    }
}
