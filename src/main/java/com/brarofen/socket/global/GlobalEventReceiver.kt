/*
 * Turns global socket messages posted on the EventBus into UI reactions. Only messages whose
 * typeId is 2000 are handled: their JSON text carries an integer "type" that picks a branch, and
 * that branch may show a popup or dialog, post another EventBus event, open a chat room, or pass
 * the payload to another service. Type 5 goes through popsEven, which dispatches on "tips_type";
 * its generic H5 path, pop10000, applies page and room filters and logs shown and skipped windows
 * through addReport. The object keeps no state and receives events only between registerEventBus
 * and unRegisterEventBus.
 */
package com.brarofen.socket.global

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brarofen.android.base.AppManager
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.entity.globalsocket.GlobalSocketReceiveEvent
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.leyuan.LyConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.GlobalSocketAwardsBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.chatroom.pop.BaseRiskWarningDialogFragment
import com.brarofen.chatroom.pop.BaseTxcSureTextPop
import com.brarofen.chatroom.pop.BaseWolfRechargePackAwardsPop
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.certification.TaskVerifyBack
import com.brarofen.chatroom.utils.certification.TaskVerifyHelper
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.brarofen.game.ui.GameWebActivity
import com.brarofen.im.meeting.bean.GlobalMeetingCallMessage
import com.brarofen.im.meeting.helper.inChatRoom
import com.brarofen.im.meeting.helper.inH5Gaming
import com.brarofen.im.meeting.helper.inMeeting
import com.brarofen.im.meeting.helper.inMultiGaming
import com.brarofen.im.meeting.pop.IMNotifyMeetingStartPop
import com.unity3d.player.bridge.UnityBridgeHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * A singleton, so registerEventBus and unRegisterEventBus always act on this one subscriber
 * instance.
 */
object GlobalEventReceiver {

    /**
     * Delivered on the main thread, which lets every branch build and show popups directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlobalSocketEven(event: GlobalSocketReceiveEvent) {
        try {
            // Messages with any other typeId are ignored without effect.
            if (event.typeId == 2000) {
                if (event.message.isNullOrEmpty()) return

                // Malformed JSON or a missing integer "type" throws here, and the outer catch
                // drops the whole message.
                val eventObject = JSONObject(event.message)
                when (eventObject.getInt("type")) {
                    3 -> {//会议开始
                        startingMeetingSocket(eventObject)
                    }

                    5 -> {//弹框
                        popsEven(eventObject)
                    }

                    9 -> {//狼主播充值任务礼物弹窗
                        // The recharge awards popup needs both the stored "useRechargePackage"
                        // flag and a platform id among the four listed; otherwise type 9 is
                        // ignored.
                        if (MmkvConfigUtils.getInstance().readBoolean("useRechargePackage", false) && ("104" == (PlatformUtil.getPlatform()) || "144" == (PlatformUtil.getPlatform())
                                    || "154" == (PlatformUtil.getPlatform()) || "174" == (PlatformUtil.getPlatform())))
                            popsRechargePackEven(eventObject)
                    }

                    6 -> {//打开认证弹窗
                        openAuthenticationPop()
                    }

                    10 -> {//风险提示，确认后进行认证
                        val activity: Activity =
                            com.brarofen.android.base.AppManager.getAppManager().currentActivity

                        if (activity != null && !activity.isFinishing) {

                            // optJSONObject yields null when "data" is absent, leaving title and
                            // content null. However, getString throws if "data" exists but lacks
                            // either key, and that ends the branch through the outer catch.
                            val data: JSONObject? = eventObject.optJSONObject("data")
                            var content: String? = data?.getString("content")
                            var title: String? = data?.getString("title")

                            // An empty or null title falls back to the default text shown in the
                            // literal.
                            BaseRiskWarningDialogFragment.getInstance(
                                activity, if (!TextUtils.isEmpty(title)) title else {
                                    "提示"
                                }, content, false, 0
                            ) {
                                // Confirming the risk dialog starts verification with mode 1; the
                                // callback ignores whether it succeeded.
                                TaskVerifyHelper.initVerify(activity, 1, object : TaskVerifyBack {
                                    override fun verifyBack(isSuccess: Boolean) {
                                    }
                                })
                            }.showDialog("BaseRiskWarningDialogFragment")
                        }
                    }

                    17 -> {//进入房间
                        val data: JSONObject? = eventObject.optJSONObject("data")
                        if (data != null) {
                            val cid = data.optInt("cid")
                            val channelName = data.optString("channelName")
                            val typeId = data.optInt("typeId")
                            // Only typeId and channelName from the payload reach the room bean,
                            // which is serialized to JSON for the router call.
                            val joinInRoomBean = JoinInRoomBean(typeId, channelName, 0, true)
                            val currentActivity2 =
                                com.brarofen.android.base.AppManager.getAppManager()
                                    .currentActivity
                            // The "dismissCommonH5Pop" tag is posted before the room jump is
                            // requested, so its subscribers run first.
                            EventBus.getDefault()
                                .post(BaseEvenTagBean("dismissCommonH5Pop"))
                            ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(
                                currentActivity2, null, GsonUtil.toJson(joinInRoomBean)
                            )
                        }
                    }

                    16 -> {//请求失败提示
                        val currentActivity =
                            com.brarofen.android.base.AppManager.getAppManager().currentActivity
                        // Without a live current activity, no confirm popup is built.
                        if (currentActivity == null || currentActivity.isFinishing) {
                            return
                        }
                        var message: String? = ""
                        val data = eventObject.optJSONObject("data")
                        if (data != null) {
                            // getString throws when "data" lacks "msg", ending the branch through
                            // the outer catch; a missing "data" leaves the empty string, and the
                            // branch then returns.
                            message = data.getString("msg")
                        }
                        if (TextUtils.isEmpty(message)) {
                            return
                        }
                        val baseSureTextPop = BaseTxcSureTextPop(
                            currentActivity, true,
                            object : BaseTxcSureTextPop.BaseSureBack {
                                override fun clickSure() {
                                    // Only the confirm button posts the 5004 tag; the other button
                                    // does nothing.
                                    EventBus.getDefault().post(EvenTagBean(5004))
                                }

                                override fun clickNo() {

                                }
                            })
                        baseSureTextPop.updataUi(message, "再想想", "确定")
                        baseSureTextPop.showPopupWindow()
                    }

                    7 -> {
                        //更新banner
                        val updateBannerEvent = BaseEvenTagBean()

                        val data: JSONObject? = eventObject.optJSONObject("data")
                        var updateBannerData: JSONArray? = data?.optJSONArray("banner")

                        val data2: JSONObject? = eventObject.optJSONObject("data")
                        var updateBannerData2: JSONArray? = data2?.optJSONArray("banner2")

                        // Both arrays are rewrapped under new keys. JSONObject.put with a null
                        // value stores nothing, so an absent array is simply missing from the
                        // text; for example, data {"banner":[1]} becomes {"updateBannerData":[1]}.
                        val jsonObject = JSONObject()
                        jsonObject.put("updateBannerData", updateBannerData)
                        jsonObject.put("updateBannerData2", updateBannerData2)
                        updateBannerEvent.setMessageStr(jsonObject.toString())
                        EventBus.getDefault().post(updateBannerEvent)
                    }

                    8 -> {
                        //上报激活转化(抖音)
                        if ("124" == PlatformUtil.getPlatform()) {
                            ARouterUtil.navigationLeYuanHomeService()
                                .reportDouyinEvent(event.message)
                        }
                    }

                }

            }
        } catch (e: Exception) {

        }
    }

    private fun showKnightUpgradePop(dataObject: JSONObject) {

       // The knight popup is skipped when the router returns no IM service.
       val service= ARouterUtil.navigationImService()
       if (service!=null)
            service.showKnightUpgradePop(dataObject.toString())

    }


    fun openAuthenticationPop() {
        val currentActivity =
            com.brarofen.android.base.AppManager.getAppManager().currentActivity
        // The verification dialog needs a current activity that is not finishing; otherwise the
        // call does nothing.
        if (currentActivity == null || currentActivity.isFinishing) {
            return
        }
        UserVerifiedDialogFragment(currentActivity).showDialog("userVerifiedDialogFragment")
    }

    /**
     * Reads "data" and its "tips_type". For 10000, that object is passed whole to pop10000, which
     * reads its own nested "data". For 13, the nested object goes to the knight popup. Other
     * values are ignored, and missing keys throw into the local catch.
     */
    fun popsEven(obj: JSONObject) {
        try {
            val data: JSONObject = obj.getJSONObject("data") ?: return
            when (data.getInt("tips_type")) {
                10000 -> {//通用H5弹窗
                    pop10000(data)
                }

                13 -> {//骑士团升级弹窗
                    val dataObject = data.getJSONObject("data") ?: return
                    showKnightUpgradePop(dataObject)

                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Shows a generic H5 popup unless a filter rejects it. Every message that reaches addReport
     * first logs type 1; each later rejection logs type 3 with a reason code: 2 when no usable top
     * activity exists or the current activity is GameWebActivity, 7 for the big-room filter and 8
     * for the small-room filter.
     */
    fun pop10000(jsonObject: JSONObject) {
        try {
            // This early exit happens before any report, so it leaves no trace in "window_detail".
            if (PlatformUtil.getPlatform().equals("124") && LyConfigUtils.isShowingGuide) {
                return
            }

            val dataObject = jsonObject.getJSONObject("data") ?: return
            // A missing "url" throws and is printed; an empty one returns silently, also before
            // any report.
            val url = dataObject.getString("url")
            if (TextUtils.isEmpty(url)) {
                return
            }
            val id = dataObject.optInt("id")
            val isUnityShow = dataObject.optBoolean("isUnityShow")
            val tipsLogId = dataObject.optInt("tipsLogId")
            val isDialog = dataObject.optInt("isDialog")
            val filterAuth = dataObject.optBoolean("filterAuth")
            //是否页面加载完成后关闭当前弹窗
            val isClosePop = dataObject.optBoolean("isClosePopAfterLoad")

            addReport(id, tipsLogId, 1, 0)
            // The Unity call does not replace the native popup; processing continues below.
            if (isUnityShow) {
                //unity展示
                UnityBridgeHelper.callUnityActivity(30003, null, dataObject.toString())
            }

            val topActivity =
                com.brarofen.android.base.AppManager.getAppManager().topActivity
            if (topActivity == null || topActivity.isFinishing) {
                addReport(id, tipsLogId, 3, 2)
                return
            }

            // This test compares the class name of currentActivity, not topActivity, so the two
            // activities may differ.
            if ("GameWebActivity" != com.brarofen.android.base.AppManager.getAppManager().currentActivity.javaClass.simpleName) {
                if ("CommonChatRoomActivity" == com.brarofen.android.base.AppManager.getAppManager().currentActivity.javaClass.simpleName) {
                    // "page_not_show" is read from the outer object, not from the nested "data".
                    val page_not_show = jsonObject.optString("page_not_show")
                    val roomTypeId = MmkvDataUtils.getInstance()
                        .readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID)
                    if (!TextUtils.isEmpty(page_not_show)) {
                        // Matching is by substring on the stored room type id. For page_not_show
                        // "bigRoom,smallRoom", room type 3 gives reason 7 and room type 5 gives
                        // reason 8; room type 0 passes both checks and the popup proceeds.
                        if (page_not_show.contains("bigRoom") && roomTypeId > 0 && roomTypeId != 5) {
                            addReport(id, tipsLogId, 3, 7)
                            return
                        } else if (page_not_show.contains("smallRoom") && roomTypeId == 5) {
                            //小房间
                            addReport(id, tipsLogId, 3, 8)
                            return
                        }
                    }
                }

                val h5OtherOperateBean = H5OtherOperateBean()
                var bottomSheetDialogFragment: BottomSheetDialogFragment? = null
                // With Txc UI, the last visible, showing bottom sheet among the child fragments of
                // the top activity's first fragment becomes the popup host. Any step that yields
                // null leaves the host null.
                if (PlatformUtil.isUseTxcUI()) {

                    val fragmentManager =
                        (topActivity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
                    bottomSheetDialogFragment = fragmentManager
                        ?.fragments?.getOrNull(0)?.childFragmentManager?.fragments?.filterIsInstance<BottomSheetDialogFragment>()
                        ?.findLast { bottomSheet ->
                            bottomSheet.isVisible && bottomSheet.dialog?.isShowing == true
                        }
                }


                if (-10035 == id) {


                    // Popup id -10035 is dropped without a report while in a meeting, multi or H5
                    // gaming, or a chat room.
                    if (inMeeting() || inMultiGaming() || inH5Gaming() || inChatRoom()) {
                        return
                    }


                    // Both load flags are set only when "isClosePopAfterLoad" is false; id -10002
                    // always gets them.
                    if (!isClosePop) {
                        h5OtherOperateBean.goneProgressIcon = true
                        h5OtherOperateBean.showPopAfterLoad = true
                    }

                    BaseCommonH5Pop(topActivity, url, id, tipsLogId, h5OtherOperateBean)
                } else if (-10002 == id) {
                    h5OtherOperateBean.goneProgressIcon = true
                    h5OtherOperateBean.showPopAfterLoad = true
                    BaseCommonH5Pop(topActivity, url, id, tipsLogId, h5OtherOperateBean)
                } else if (filterAuth) {
                    // With filterAuth set, the url goes to RoomUtils.isAppInCheck and no popup is
                    // built here.
                    RoomUtils.isAppInCheck(topActivity, url)
                } else if (-10005 == id && topActivity is GameWebActivity) {
                    //游戏中-10005
                } else {
                    // isDialog equal to 1 posts the 345678 tag before the popup is created.
                    if (isDialog == 1) {
                        EventBus.getDefault()
                            .post(BaseEvenTagBean(345678))
                    }
                    val baseH5Pop: BaseCommonH5Pop
                    // A found bottom sheet hosts the popup; otherwise it attaches to the top
                    // activity.
                    if (bottomSheetDialogFragment != null) {
                        baseH5Pop =
                            BaseCommonH5Pop(
                                bottomSheetDialogFragment,
                                url,
                                id,
                                tipsLogId,
                                h5OtherOperateBean
                            )
                    } else {
                        baseH5Pop =
                            BaseCommonH5Pop(
                                topActivity as Context,
                                url,
                                id,
                                tipsLogId,
                                h5OtherOperateBean
                            )
                    }
                    // A url containing "show_control=1" gets a popup built but not shown by this
                    // call.
                    if (true != url.contains("show_control=1")) {
                        baseH5Pop.showPopupWindow()
                    }
                }
            } else {
                addReport(id, tipsLogId, 3, 2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When multi gaming is active, the meeting data is sent with code 1 to sendMsgToMultiProgress
     * and nothing is shown. Otherwise the data is parsed into GlobalMeetingCallMessage and a
     * notification popup opens on the current activity. The return inside run exits this whole
     * method, because run is inline.
     */
    fun startingMeetingSocket(obj: JSONObject) {
        try {
            val data = obj.getJSONObject("data")
            data?.run {
                if (inMultiGaming()) {
                    ARouterUtil.navigationImService()
                        .sendMsgToMultiProgress(1, data.toString())
                    return
                }

                val globalMeetingCallMessage =
                    GsonUtil.fromJson(data.toString(), GlobalMeetingCallMessage::class.java)
                globalMeetingCallMessage?.run {

                    val activity = com.brarofen.android.base.AppManager.getAppManager().currentActivity
                    if (activity == null || activity.isFinishing) {
                        return
                    }
                    IMNotifyMeetingStartPop(activity, this).showPopupWindow()
                }
            }
        } catch (e: Exception) {

        }
    }

    @JvmStatic
    fun registerEventBus() {
        // The isRegistered check turns repeated calls into no-ops; registering the same subscriber
        // twice would make EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @JvmStatic
    fun unRegisterEventBus() {
        // Unregistering is guarded the same way, so calling this before registering does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Sends one "window_detail" report with all values as strings. For example, addReport(5, 9, 3,
     * 7) sends id=5, tipsLogId=9, type=3, reason=7, while the type 1 calls send only the first
     * three.
     */
    private fun addReport(id: Int, tipsLogId: Int, type: Int, reason: Int) {
        val map: HashMap<String, String> = HashMap()
        map.put("id", "" + id)
        map.put("tipsLogId", "" + tipsLogId)
        map.put("type", "" + type)
        // reason is only reported when the window is not shown (type 3)
        if (type == 3) {
            map.put("reason", "" + reason)
        }
        ReportEvenUtils.reportEven("window_detail", map)
    }

    private fun popsRechargePackEven(eventObject: JSONObject) {
        try {
            val data: JSONObject = eventObject.getJSONObject("data") ?: return

            val awards: JSONArray = data.optJSONArray("awards")
            val list = ArrayList<GlobalSocketAwardsBean>()
            val length = awards.length()

            // Each award element is converted back to JSON text and parsed by Gson into
            // GlobalSocketAwardsBean, keeping array order.
            for (i in 0 until length) {
                list.add(
                    GsonUtil.fromJson(
                        awards.get(i).toString(),
                        GlobalSocketAwardsBean::class.java
                    )
                )
            }

            val topActivity =
                com.brarofen.android.base.AppManager.getAppManager().topActivity
            // The popup needs at least one parsed award and a top activity that is not finishing.
            if (list.size != 0 && (topActivity != null && !topActivity.isFinishing)) {
                BaseWolfRechargePackAwardsPop(topActivity, list).showPopupWindow()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
