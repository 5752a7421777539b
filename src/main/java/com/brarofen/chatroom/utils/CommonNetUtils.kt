/*
 * Holds two app-wide network helpers. Both run the request on the IO scheduler and handle the
 * reply on the main thread, where toasts and popups are shown. downloadAllVideoFiles fetches a
 * list of gift video URLs and queues a fresh download for each URL whose file is not already
 * present. getGameReconnect asks the server for unfinished games for a cid and, on success, passes
 * the list to reconnectDealUnFinishGames. That method shows one confirm popup per game: accepting
 * rejoins the game or room, and declining moves on to the next entry.
 */
package com.brarofen.chatroom.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.lzy.okserver.OkDownload
import com.brarofen.android.R
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.giftutils.RoomGiftDownUtils
import com.brarofen.android.uitl.giftutils.RoomGiftUtils
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.bean.DownLoadVideosGift
import com.brarofen.chatroom.bean.GameRoomBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.QuickJoinTableBean
import com.brarofen.chatroom.pop.BaseGameSureTextPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.utils.JoinGameUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

object CommonNetUtils {
    //第一次进入app开始下载的所有视频文件，只下一次
    var hasDownLoadVideoFiles = false
    @JvmStatic
    fun downloadAllVideoFiles(context: Context?) {
        // Returns early on a null context, on missing storage permission, when
        // ChatRoomUtils.isAvailable is false, or when a download has already started. None of
        // these early returns sets the flag, so a later call can still try.
        if (context == null || !RoomGiftUtils.ifHasExternalPermiss(context) || !ChatRoomUtils.isAvailable(
                context
            ) || hasDownLoadVideoFiles
        ) {
            return
        }
        // When the free-memory check with argument 100 fails, the user sees the disk-full toast
        // and the flag stays false.
        if (!FileUtil.isAvailableInternalMemory(100)) {
            BaseToastUtils.getInstance().showToast(context.resources.getString(R.string.disk_is_full))
            return
        }
        hasDownLoadVideoFiles = true
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .downloadVideosGift("json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<DownLoadVideosGift>() {
                override fun onNext(downLoadVideosGift: DownLoadVideosGift) {
                    super.onNext(downLoadVideosGift)
                    // Only error 0 with a non-empty data list is acted on. Any other reply is
                    // dropped and not retried.
                    if (downLoadVideosGift.error == 0 && downLoadVideosGift.data != null && downLoadVideosGift.data.size > 0) {
                        val size = downLoadVideosGift.data.size
                        for (i in 0 until size) {
                            val videoUrl = downLoadVideosGift.data[i]
                            // Empty URLs are skipped, and so are URLs whose file already exists,
                            // so files are not downloaded twice.
                            if (!TextUtils.isEmpty(videoUrl)) {
                                if (!RoomGiftUtils.ifExistsByVideoUrl(videoUrl)) {//该文件在目录下不存在
                                    // Permission is checked again for each URL when the reply
                                    // arrives, not only when the request was sent.
                                    if (RoomGiftUtils.ifHasExternalPermiss(context)) {//有读写文件的权限
                                        try {
                                            // The URL serves as the tag for hasTask and
                                            // removeTask, so any earlier OkDownload task for it is
                                            // dropped before downloadVideoFile starts a new one.
                                            if (OkDownload.getInstance()
                                                    .hasTask(videoUrl)
                                            ) {//如果任务存在，先移除，再创建
                                                OkDownload.getInstance().removeTask(videoUrl)
                                            }
                                            RoomGiftDownUtils.downloadVideoFile(videoUrl, null)
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    @JvmStatic
    fun getGameReconnect(activity: Activity, cid: Int, enterType: Int) {
        // Reconnect is skipped when PlatformUtil.isUseTxcUI is true and the CPU string starts with
        // x86. The isEmpty check stops startsWith from running on a null or empty CPU string.
        if (PlatformUtil.isUseTxcUI() && !TextUtils.isEmpty(AppUtil.getCpu()) && AppUtil.getCpu()
                .startsWith("x86")
        ) {
            return
        }
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .gameReconnect(cid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<QuickJoinTableBean>() {
                override fun onNext(quickJoinTableBean: QuickJoinTableBean) {
                    super.onNext(quickJoinTableBean)
                    // A nonzero error is ignored. The data is cast to ArrayList because
                    // reconnectDealUnFinishGames removes entries from it as each popup is
                    // answered.
                    if (quickJoinTableBean.error == 0) {
                        reconnectDealUnFinishGames(
                            activity,
                            quickJoinTableBean.data as ArrayList<GameRoomBean>?, cid, enterType
                        )
                    }
                }
            })
    }

    private fun reconnectDealUnFinishGames(
        activity: Activity,
        dataBeans: ArrayList<GameRoomBean>?,
        cid: Int,
        entranceType: Int
    ) {
        // This runs on every call, including the recursive calls from clickNo, so no popup is
        // shown on a finishing or destroyed activity.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (dataBeans == null || dataBeans.isEmpty()) {
            return
        }
        // Removing the head makes the list a queue that shrinks by one per popup. Example: three
        // unfinished games give at most three popups; the first uses the caller's cid and the next
        // two get cid -1.
        val bean = dataBeans.removeAt(0)
        val pop =
            BaseGameSureTextPop(
                activity,
                true,
                object : BaseGameSureTextPop.BaseSureBack {
                    override fun clickSure() {
                        // game_position 1 shows CommonDialog and joins the game table directly.
                        // Position 2 joins a room by typeid and channel name. Any other value
                        // makes confirming do nothing.
                        if (bean.game_position == 1) {
                            CommonDialog.show(activity, "", false, null)
                            val fid = bean.fid
                            // A cid of -1 falls back to the game's own cid. Since clickNo always
                            // passes -1, only the first popup can use the caller's cid.
                            val i = if (cid == -1) bean.cid else cid
                            JoinGameUtils.joinGame(
                                activity,
                                JoinGameBean.configGameEntryParams(fid, i, bean.type)
                                    .gameVersion(bean.gameVersion)
                                    .isU3d(bean.is_u3d)
                            )
                        } else if (bean.game_position == 2) {
                            val joinInRoomBean =
                                JoinInRoomBean(
                                    bean.typeid,
                                    bean.channel_name,
                                    0,
                                    true
                                )
                            // The caller's entry type is carried through to the room join,
                            // unchanged across declined popups.
                            joinInRoomBean.entrance_type = entranceType
                            JoinInRoomUtils.clickJoinRoom(activity, null, joinInRoomBean)
                            // After the join request, an enterRoomSuccess tag is posted on the
                            // default EventBus.
                            val eventBean = BaseEvenTagBean()
                            eventBean.messageStr = "enterRoomSuccess"
                            EventBus.getDefault().post(eventBean)
                        }
                    }

                    override fun clickNo() {
                        // Declining recurses with the same, already shortened list. Once the list
                        // is empty, the recursive call returns without showing anything.
                        reconnectDealUnFinishGames(
                            activity,
                            dataBeans,
                            -1,
                            entranceType
                        )
                    }
                })
        // An empty title falls back to a default prompt asking whether to return to the unfinished
        // match. The two buttons are labelled no and yes.
        pop.updataUi(
            if (TextUtils.isEmpty(bean.title)) "是否回到未结束战局" else bean.title,
            "否",
            "是"
        )
        pop.showPopupWindow()
    }
}
