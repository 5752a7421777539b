/*
 * Binds a friend entry (avatar, name, rating, games played together, sex icon, game name, follow
 * state) and routes taps on its child views to a chat, a follow or unfollow, or joining the
 * friend's room. init registers the clickable child ids, which is what lets onChildClick receive
 * those taps. Follow and unfollow call the attention API off the main thread. On success they flip
 * the follow flag of the adapter item at the tapped position and request a rebind, so convert
 * redraws the button label from that flag. Taps also send analytics events through addReport.
 */
package com.brarofen.commonlist.adapter.findroom

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonlist.CommonListServiceKt
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.WolfRoomItemBean
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.chartroom.bean.JoinGameBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @description 好友一起玩
 *
 */
class TogetherPlayedMultiItem(
    override val itemViewType: Int = 5,
    override val layoutId: Int = R.layout.cl_item_wolf_together_play,
    private val tabIndexType: Int
) : BaseItemProvider<WolfRoomItemBean.DataBean>() {

    /**
     * Only ids registered here reach onChildClick. A new tappable view needs its id both here and
     * in the when branch below.
     */
    init {
        addChildClickViewIds(
            R.id.ivAvatar,
            R.id.shadowLayout,
            R.id.tvToPlayAttention,
            R.id.flFollowRoom,
            R.id.tvTableTypeDes,
            R.id.ivChatIcon
        )
    }





    /**
     * Rebinds every field on each call. The room button shows only for a positive roomId, and the
     * playing badge follows inGame. sex 1 picks the boy icon, and any other value picks the girl
     * icon.
     */
    override fun convert(holder: BaseViewHolder, item: WolfRoomItemBean.DataBean) {

        GlideTools.loadImageCenterCrop(
            context,
            item.headImg,
            holder.getView<ImageView>(R.id.ivAvatar),
            1,
            com.brarofen.android.R.color.base_transparent,
            com.brarofen.android.R.drawable.con_ic_wheat_placeholer,
            com.brarofen.android.R.drawable.con_ic_wheat_placeholer,
        )

        holder.setText(R.id.tvUserName, item.nickName)
        holder.setText(R.id.tvRatingName, item.ratingName)
        // For example, togetherCount 3 gives "一起玩过3局".
        holder.setText(R.id.tvTogetherPlayDes, "一起玩过" + item.togetherCount + "局")
        holder.setImageResource(R.id.ivSex, if (item.sex == 1) R.drawable.cl_ic_wolf_toplay_sex_boy else R.drawable.cl_ic_wolf_toplay_sex_girl)
        holder.setText(R.id.tvTableTypeDes, item.gameName)
        holder.setVisible(R.id.flFollowRoom, item.roomId > 0)
        holder.setVisible(R.id.ivGamePlaying, item.inGame)
        // The label comes from the follow flag, which actionFollow and cancelFollow update before
        // they ask for this rebind.
        holder.setText(R.id.tvToPlayAttention, if (item.follow) "已关注" else "关注")
    }


    /**
     * The avatar, the card and the chat icon open a one-to-one chat with the user id as a string,
     * but only if the IM service resolves. The report is sent either way.
     */
    override fun onChildClick(helper: BaseViewHolder, view: View, item: WolfRoomItemBean.DataBean, position: Int) {
        when (view.id) {
            R.id.ivAvatar, R.id.shadowLayout, R.id.ivChatIcon -> {
                val iImService = ARouterUtil.navigationImService()
                iImService?.startP2PMessageActivity(false, item.userId.toString())
                addReport("chat")
            }
            // The current follow flag picks the request: a followed user gets cancelFollow,
            // otherwise actionFollow runs. Both take the user id and the tapped position.
            R.id.tvToPlayAttention -> {
                if (item.follow) {
                    //取消关注
                    addReport("unfollow")
                    cancelFollow(item.userId, position)

                } else {
                    addReport("follow")
                    actionFollow(item.userId, position)
                }
            }
            // Joining the friend's room needs a FragmentActivity and a positive roomId. The room
            // is addressed by id through configGameEntryParamsByFid, with entrance type 3200 plus
            // tabIndexType, as in the room list.
            R.id.flFollowRoom, R.id.tvTableTypeDes -> {
                val activity = context as? FragmentActivity
                if (activity != null) {
                    val roomId = item.let {
                        var roomId = -1
                        try {
                            roomId = it.roomId
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        roomId
                    }
                    if (roomId > 0) {
                        addReport("followRoom")
                        val chatRoomService = ARouterUtil.navigationChatRoomService()
                        if (chatRoomService != null) {
                            chatRoomService.joinGame(
                                activity,
                                JoinGameBean.configGameEntryParamsByFid(roomId).entranceType(3200 + tabIndexType)
                            )
                        }
                    }
                }
            }
            else -> {
            }
        }
    }


    /**
     * Sends the follow request on the io scheduler and handles the reply on the main thread, so
     * toasts and adapter calls run there. Code 0 sets follow to true on the item at position, and
     * notifyItemChanged reruns convert to switch the label. Other codes show the reply message, or
     * a default failure toast when it is empty. Transport errors show that default toast.
     */
    @SuppressLint("CheckResult")
    private fun actionFollow(sessionId: Int, position: Int) {
        CommonServiceFactory.getInstance().createService(CommonListServiceKt::class.java).addAttention(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(errorBean: BaseResp<RespNoData>) {
                    super.onNext(errorBean)
                    if (errorBean.code == 0) {
                        BaseToastUtils.getInstance().showToast("关注成功")
                        getAdapter()?.getItem(position)?.let {
                            it.follow = true
                        }
                        getAdapter()?.notifyItemChanged(position)
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(errorBean.message)) "关注失败" else errorBean.message!!)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("关注失败")
                }
            })

    }

    /**
     * Works like actionFollow but calls cancelAttention. Success sets follow to false and rebinds
     * the row, and failure shows the reply message or a default toast.
     */
    @SuppressLint("CheckResult")
    private fun cancelFollow(sessionId: Int, position: Int) {
        CommonServiceFactory.getInstance().createService(CommonListServiceKt::class.java).cancelAttention(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(errorBean: BaseResp<RespNoData>) {
                    super.onNext(errorBean)
                    if (errorBean.code == 0) {
                        BaseToastUtils.getInstance().showToast("取消关注成功")
                        getAdapter()?.getItem(position)?.let {
                            it.follow = false
                        }
                        getAdapter()?.notifyItemChanged(position)
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(errorBean.message)) "取消关注失败" else errorBean.message!!)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("取消关注失败")
                }
            })
    }

    /**
     * Builds a one-key event map and reports it. Exceptions are caught and printed, so a failed
     * report does not interrupt the click handling.
     */
    @SuppressLint("CheckResult")
    private fun addReport(action: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            map["action"] = action
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
