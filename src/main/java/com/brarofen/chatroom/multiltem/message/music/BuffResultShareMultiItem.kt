/*
 * Renders type 51 chat messages as a shared buff card and turns a tap on its button into either an
 * account-bind flow or a room join. convert fills the user info, buff name, description and image
 * from the first buff entry, reports a show event, then wires a debounced click listener. The
 * click asks SmobaManager whether the user is bound. Unbound users get a server timestamp fetched,
 * and on success the H5 bind page opens with it. Bound users get a through-room lookup whose
 * result is passed to JoinInRoomUtils, and callbacks check that the Activity is still alive before
 * touching it.
 */
package com.brarofen.chatroom.multiltem.message.music

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.ThroughRoomBean
import com.brarofen.chatroom.bean.Timestamp
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.utils.smoba.SmobaCallBack
import com.brarofen.chatroom.utils.smoba.SmobaManager
import com.brarofen.chatroom.views.RoomMsgUserInfoView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.NetApiHelper
import com.brarofen.commonnet.NullableCallback
import com.brarofen.commonnet.model.BaseResp

/**
 *    desc   : type=51
 */
class BuffResultShareMultiItem(private val context: Context) :
    ItemViewDelegate<ChatMessageBean> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.room_message_buff_result
    }

    override fun isForViewType(item: ChatMessageBean, position: Int): Boolean {
        return item.type == 51
    }

    override fun convert(holder: ViewHolder, item: ChatMessageBean?, position: Int) {
        if (item == null) {
            return
        }
        // Without typeId33Type208Data the method returns early, so a recycled row keeps whatever
        // it showed for its previous message.
        val bean = item.typeId33Type208Data ?: return

        (holder.getView(R.id.userInfoView) as RoomMsgUserInfoView).apply {
            setData(item.chatUserInfo, item.radioGuardBean)
            // setData runs even when chatUserInfo is null; only the visibility decides whether
            // that view takes space.
            visibility = if (item.chatUserInfo != null) View.VISIBLE else View.GONE
        }

        // Only the first buff is shown. With a null or empty list the name falls back to the
        // title, while the description and image receive null.
        val buff = bean.buff?.firstOrNull()
        holder.setText(R.id.tvBufName, buff?.name ?: bean.title)
        holder.setText(R.id.tvBufDesc, buff?.desc)
        holder.getView<ImageView>(R.id.ivBuf).loadRectImg(
            buff?.detailImg,
            R.color.room_transparent
        )
        // Runs on every bind, so a row scrolled back into view reports another show event.
        addReport("show", "buff_game_buffinfoshare")
        // Ignore clicks arriving within 800ms of the last handled one
        var lastClickTime = 0L
        // lastClickTime is captured by this listener and recreated on each convert, so a rebind
        // lets the next click through at once.
        holder.getView<View>(R.id.ivGoThrough).setOnClickListener {
            val now = System.currentTimeMillis()
            // Example: last handled at 1000 ms, a click at 1500 gives 500 < 800 and is ignored; a
            // click at 1800 gives 800, which is not below 800, so it is handled.
            if (now - lastClickTime < 800L) {
                return@setOnClickListener
            }
            lastClickTime = now
            // With a non-Activity context the click is dropped after the debounce time is recorded
            // and before any click report.
            val activity = context as? Activity ?: return@setOnClickListener
            addReport("click", "buff_game_buffinfoshare_feel")
            SmobaManager.checkUserBindFromServer(object : SmobaCallBack {
                override fun isBind(isBound: Boolean) {
                    // The bind check is asynchronous, so the Activity may be finishing by the time
                    // it answers.
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                    if (!isBound) {
                        // Type 2 is the value that makes getServerTimestamp open the bind page.
                        getServerTimestamp(activity, 2)
                        return
                    }
                    val call = KChatRoomCallApiService.create().getBufThroughRoom("buff")
                    NetApiHelper.call(call, NullableCallback.Consumer<BaseResp<ThroughRoomBean>?> { resp ->
                            if (activity.isFinishing || activity.isDestroyed) {
                                return@Consumer
                            }
                            // Joining needs code 0 and non-null data. typeId and channel come from
                            // the response, and the other constructor arguments are fixed.
                            if (resp != null && resp.code == 0 && resp.data != null) {
                                val joinInRoomBean = JoinInRoomBean(
                                    resp.data!!.typeId,
                                    resp.data!!.channel,
                                    0,
                                    true,
                                    true
                                )
                                // live is not a constructor argument, so it is copied onto the
                                // bean before the join call.
                                joinInRoomBean.live = resp.data!!.live
                                JoinInRoomUtils.clickJoinRoom(
                                    activity,
                                    null,
                                    joinInRoomBean
                                )
                                return@Consumer
                            }
                            // Reached for a null response, a non-zero code or missing data. The
                            // server message is preferred, and a fixed text is used when it is
                            // null.
                            BaseToastUtils.getInstance()
                                .showToast(resp?.message ?: "进入失败")
                        }, NullableCallback.Consumer<Throwable> {
                            // Transport errors show the fixed failure text without the Activity
                            // liveness check used on success.
                            BaseToastUtils.getInstance().showToast("进入失败")
                        })

                }
            })
        }
    }

    /**
     * Fetches the server time on an IO thread and handles it on the main thread. Only type 2 acts
     * on a good timestamp; other types do nothing on success.
     */
    private fun getServerTimestamp(activity: Activity, type: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .timestamp
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<Timestamp>>() {
                override fun onNext(timestampBaseResp: BaseResp<Timestamp>) {
                    // A missing data object or a formatInt of zero or below counts as failure, the
                    // same as a non-zero code.
                    if (timestampBaseResp.code == 0 && (if (timestampBaseResp.data == null) 0 else timestampBaseResp.data!!.formatInt) > 0) {
                        val timeStamp =
                            if (timestampBaseResp.data == null) 0 else timestampBaseResp.data!!
                                .formatInt
                        if (type == 2) {
                            ApmDotHelper.dotUserPath("聊天室模块", "点击赛宝绑定")
                            // The game child id is cleared to an empty string before the bind page
                            // opens with the timestamp as a Long.
                            SmobaManager.setGameChildId("")
                            SmobaManager.startSmobaH5Page(activity, timeStamp.toLong(), true)
                        }
                    } else {
                        ApmDotHelper.dotUserPath(
                            "聊天室模块",
                            "赛宝绑定时,获取服务端时间戳失败"
                        )
                        BaseToastUtils.getInstance().showToast("服务器时间获取失败")
                    }
                }

                override fun onError(e: Throwable) {
                    // After the base class handles the error, the same path event and toast as a
                    // bad response are used.
                    super.onError(e)
                    ApmDotHelper.dotUserPath(
                        "聊天室模块",
                        "赛宝绑定时,获取服务端时间戳失败"
                    )
                    BaseToastUtils.getInstance().showToast("服务器时间获取失败")
                }
            })
    }

    /**
     * Every event carries action, pos and resource_type "1". Exceptions from reporting are printed
     * and swallowed, so a failed report cannot stop a bind or a click.
     */
    fun addReport(action: String, pos: String) {
        try {
            val hashMap = hashMapOf<String, String>()
            hashMap["action"] = action
            hashMap["pos"] = pos
            hashMap["resource_type"] = "1"
            ReportEvenUtils.reportEven(hashMap)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

}
