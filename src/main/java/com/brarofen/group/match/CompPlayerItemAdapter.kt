/*
 * A RecyclerView adapter that shows one signed-up player per row: avatar, nickname, game nickname,
 * tier and introduction. Each row has a delete icon that is hidden on the current user's own
 * entry. Taps on that icon reach the owning screen's child-click listener.
 */
package com.brarofen.group.match

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.userinfo.UserInfoManager
import com.brarofen.group.R
import com.brarofen.group.match.bean.CompPlayerBean

internal class CompPlayerItemAdapter : BaseQuickAdapter<CompPlayerBean, BaseViewHolder>(R.layout.group_item_competition_player) {

    init {
        // Registering ivDelete is what routes taps on that icon to setOnItemChildClickListener;
        // without it the fragment's delete handler never fires.
        addChildClickViewIds(R.id.ivDelete)
    }

    override fun convert(holder: BaseViewHolder, item: CompPlayerBean) {
        // The current user cannot delete their own entry
        holder.getView<View>(R.id.ivDelete).isVisible = (item.userInfo?.userId ?: 0) != UserInfoManager.get().uid
        // When userInfo is null, null is passed to the image loader and to setText, and the delete
        // icon stays visible unless the current uid is 0.
        holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(item.userInfo?.headImg)
        holder.setText(R.id.tvNickName, item.userInfo?.nickName)
        holder.setText(R.id.tvGameNickName, "游戏昵称：${item.gameNickName}")
        holder.setText(R.id.tvGameLevel, "段位：${item.tier}")
        holder.setText(R.id.tvUserDesc, "自我介绍：${item.introduction}")
    }
}
