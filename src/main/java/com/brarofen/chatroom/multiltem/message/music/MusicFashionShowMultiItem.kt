/*
 * Renders a fashion-show chat message of type 56 with a like action. convert binds the header,
 * five images, a description, the like count and an optional tag image from typeId33Type221Data.
 * It then attaches two separately debounced clicks: the join button opens jumpUrl in a web
 * activity, and the like area calls doLike. doLike sends dolike(id) through ChatRoomService and,
 * on an OK response, writes the returned count and a liked heart into the same holder. It shows a
 * toast on every response or error.
 */
package com.brarofen.chatroom.multiltem.message.music

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.FashionShowLikeResult
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.views.RoomMsgUserInfoView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

/**T台秀消息*/
class MusicFashionShowMultiItem(val context: Context?) : ItemViewDelegate<ChatMessageBean> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.room_message_fashion_show_music
    }

    override fun isForViewType(item: ChatMessageBean, position: Int): Boolean {
        return item.type == 56
    }

    override fun convert(holder: ViewHolder, item: ChatMessageBean?, position: Int) {
        if (item != null) {
            // Rows without typeId33Type221Data return before any view is touched.
            val data = item.typeId33Type221Data ?: return
            // 用户信息
            val userInfoView = holder.getView<RoomMsgUserInfoView>(R.id.userInfoView)
            // Each image below goes through loadImg, so a null or empty URL shows the transparent
            // placeholder instead of calling loadRectImg.
            userInfoView.setData(data.userInfo, item.radioGuardBean)
            // 标题图片
            holder.getView<ImageView>(R.id.ivTitle).loadImg(data.imgTitle, R.color.room_transparent)
            // 背景
            holder.getView<ImageView>(R.id.ivBg).loadImg(data.backImg, R.color.room_transparent)
            // 角标
            holder.getView<ImageView>(R.id.ivSubscript).loadImg(data.imgLeft, R.color.room_transparent)
            // 人物
            holder.getView<ImageView>(R.id.ivCharacter).loadImg(data.img, R.color.room_transparent)
            // 参与按钮
            holder.getView<ImageView>(R.id.ivJoinBtn).loadImg(data.imgText, R.color.room_transparent)
            // 描述
            holder.setText(R.id.tvDesc, data.title ?: "")
            // 点赞数
            holder.setText(R.id.tvLikeCount, data.likeCount.toString())
            // tag
            if (TextUtils.isEmpty(data.imgTag)) {
                // Visibility is set on both branches because the holder may come from a row that
                // showed a tag.
                holder.setVisible(R.id.ivTag, false)
            } else {
                holder.setVisible(R.id.ivTag, true)
                holder.getView<ImageView>(R.id.ivTag).loadImg(data.imgTag, R.color.room_transparent)
            }
            // 参与按钮点击，800ms 内只响应一次
            var lastJoinClickTime = 0L
            // Join and like keep separate timestamps, so a like tap does not block a join tap
            // within the same 800 ms. Both timestamps restart at 0 on every bind.
            holder.getView<ImageView>(R.id.ivJoinBtn).setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastJoinClickTime >= 800L) {
                    lastJoinClickTime = currentTimeMillis
                    // The page opens only with a non-empty jumpUrl and a non-null context,
                    // although context itself is not passed on.
                    if (!TextUtils.isEmpty(data.jumpUrl) && context != null) {
                        ARouterUtil.navigationChatRoomService()?.startWebActivity(data.jumpUrl, false)
                    }
                }
            }
            // 点赞点击，800ms 内只响应一次
            var lastLikeClickTime = 0L
            holder.getView<View>(R.id.llLike).setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastLikeClickTime >= 800L) {
                    lastLikeClickTime = currentTimeMillis
                    // The holder is passed along so the response can update this row's count and
                    // heart.
                    doLike(data.id, holder)
                }
            }
        }
    }

    private fun ImageView.loadImg(url: String?, default: Int) {
        if (url.isNullOrEmpty()) {
            setImageResource(default)
        } else {
            this.loadRectImg(url, default)
        }
    }

    /**
     * The request is composed with RxUtil.io_main() before subscribing, and its results arrive
     * through the CommonObserver callbacks below.
     */
    internal fun doLike(id: Int, holder: ViewHolder) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .dolike(id)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean1<FashionShowLikeResult>>() {
                override fun onNext(response: BaseBean1<FashionShowLikeResult>) {
                    super.onNext(response)
                    if (response.isOk) {
                        // A count of 0 or less leaves the current text. For example, like_num 12
                        // shows "12" and like_num 0 keeps the old count, while the heart still
                        // switches to the liked drawable.
                        if (response.data.like_num > 0) {
                            holder.setText(R.id.tvLikeCount, response.data.like_num.toString())
                        }
                        holder.setImageResource(R.id.ivLikeHeart, R.drawable.room_ic_fashion_show_like)
                    }
                    // This toast runs for OK and failed responses alike. It shows error_msg when
                    // that is non-empty and the fixed failure text otherwise.
                    BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(response.error_msg)) "操作失败" else response.error_msg)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A request error shows only a network retry toast, and the count and heart
                    // stay unchanged.
                    BaseToastUtils.getInstance().showToast("网络异常,请重试")
                }
            })
    }
}
