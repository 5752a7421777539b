/*
 * Routes a player into a game table, a voice room or a private chat, starting from a table
 * request, a reconnect lookup or a game-entry lookup. The usual path is onGameInfoCheck, then the
 * server pre-check in enterGameCheck, then dealCommendGameTableInfo, which branches on canJoin,
 * and finally joinRandomTable, which leaves any floating room and routes to the game screen. When
 * the pre-check fails, checkRoomInfo falls back to a fleet seat, spectating, a private chat or an
 * error toast. A shared loading dialog shown early is cancelled on most exits, and each outcome is
 * announced through sendEventMsg on the default EventBus.
 */
package com.brarofen.game.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import com.brarofen.android.base.AppManager
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment
import com.brarofen.chatroom.bean.EnterGameInfo
import com.brarofen.chatroom.bean.GameRoomBean
import com.brarofen.chatroom.bean.JoinCocosRoomBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.QuickJoinTableBean
import com.brarofen.chatroom.bean.androidjs.Type20Bean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.floatwindow.FloatWindowUtils
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseComGameSingleTextPop
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.chatroom.pop.BaseGameSureTextPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.utils.LeaveRoomUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.brarofen.commonservice.chartroom.bean.WolfAnswerQuestionsParmBean
import com.brarofen.game.bean.GameEnterBean
import com.brarofen.hub.ChatRoomRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 * Stateless singleton; all state lives in the beans passed along and in the shared CommonDialog,
 * FloatWindowUtils and MMKV singletons.
 */
object GameEnterUtils {

    /**
     * Entry point: with isCheck true the server pre-check decides where the user goes, with false
     * the given bean is joined directly, and Type20 data and toImUid only matter on the checked
     * path.
     */
    @JvmStatic
    fun onGameInfoCheck(
        activity: Activity?,
        cocosRoomBean: JoinCocosRoomBean,
        joinInRoomBean: Type20Bean.DataBean?,
        toImUid: Int?,
        isCheck: Boolean
    ) {
        // On a TXC-UI build running on an x86 CPU, entry is refused with a toast and nothing else
        // happens.
        if (isTxcAndX86()) {
            BaseToastUtils.getInstance().showToast("请使用手机APP打开")
            return
        }
        if (isCheck) {
            enterGameCheck(activity, cocosRoomBean, joinInRoomBean, toImUid)
            return
        }
        joinRandomTableAndCheckVerified(activity, cocosRoomBean)
    }

    /**
     * True only when the TXC UI is in use and the CPU string is non-empty and starts with "x86";
     * an empty CPU string gives false.
     */
    private fun isTxcAndX86(): Boolean {
        return PlatformUtil.isUseTxcUI()
                && !TextUtils.isEmpty(AppUtil.getCpu()) && AppUtil.getCpu().startsWith(
            "x86"
        )
    }

    /**
     * 游戏前置接口
     */

    fun enterGameCheck(
        activity: Activity?,
        cocosRoomBean: JoinCocosRoomBean,
        joinInRoomBean: Type20Bean.DataBean?,
        toImUid: Int?
    ) {
        // Shows the loading dialog once; a dialog that is already open is reused rather than
        // stacked.
        if (activity != null && !CommonDialog.isOnShowing()) {
            CommonDialog.show(activity, "", false, null)
        }

        // A chat room activity always gives "room", even if the bean's enter source is "match";
        // otherwise "match" is passed only when the bean says so, and any other case sends an
        // empty string.
        var sourceFrom = if (activity is CommonChatRoomActivity) "room" else {
            if ("match" == cocosRoomBean.getEnterSource()) "match" else ""
        }

        // A non-empty cidStr wins over the numeric cid, so a bean with cid 5 and cidStr "5a" sends
        // "5a".
        var cidStr = cocosRoomBean.cid.toString()
        if (!TextUtils.isEmpty(cocosRoomBean.cidStr)) {
            cidStr = cocosRoomBean.cidStr
        }
        // Each -1 field (fid, gameId, navid, joinType, roomType) is sent as 0, while any other
        // value is sent unchanged; for example, fid -1 and gameId 3 go out as 0 and 3.
        var ffid = cocosRoomBean.fid
        if (cocosRoomBean.fid == -1) {
            ffid = 0
        }
        var fgameid = cocosRoomBean.gameId
        if (cocosRoomBean.gameId == -1) {
            fgameid = 0
        }
        var fsort = cocosRoomBean.navid
        if (cocosRoomBean.navid == -1) {
            fsort = 0
        }
        var joinType = cocosRoomBean.joinType
        if (cocosRoomBean.joinType == -1) {
            joinType = 0
        }
        var type = cocosRoomBean.roomType
        if (cocosRoomBean.roomType == -1) {
            type = 0
        }
        // The request runs on the IO scheduler and the callbacks run on the main thread, so the UI
        // work in onNext and onError is safe to do there.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java!!)
            .enterGameCheck(
                ffid,
                fgameid,
                fsort,
                cidStr,
                cocosRoomBean.gameArea,
                joinType,
                type,
                sourceFrom,
                1,
                cocosRoomBean.entrance_type
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<GameEnterBean>>() {

                override fun onNext(response: BaseResp<GameEnterBean>) {
                    super.onNext(response)
                    // A destroyed or finishing activity stops all further handling, so no dialog
                    // or navigation is attempted on a dead window.
                    if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                        return
                    }
                    // The "interface_finish" report is sent only when the platform id equals
                    // "124".
                    if (PlatformUtil.getPlatform() == "124") {
                        GameEnterUtils.addReport("interface_finish")
                    }
                    // On success the response's u3d flag and load-theme fields are written into
                    // the caller's bean, which dealCommendGameTableInfo later copies into the
                    // table bean for canJoin 1.
                    if (response.code == 0 && response.data != null) {
                        cocosRoomBean.is_u3d = response.data.is_u3d()
                        cocosRoomBean.loadThemeId = response.data.loadThemeId
                        cocosRoomBean.loadThemeUrl = response.data.loadThemeUrl
                        cocosRoomBean.loadThemeMd5 = response.data.loadThemeMd5
                        GameEnterUtils.dealCommendGameTableInfo(
                            activity, cocosRoomBean, joinInRoomBean, toImUid,
                            response.data
                        )
                    } else if (response.code == -1006) {
                        // Code -1006 triggers identity verification instead of entry, and the
                        // loading dialog is closed first so it does not sit behind the
                        // verification dialog.
                        CommonDialog.cancelDialog()
                        // With returnOldCheck set, the verification dialog is shown without a
                        // callback, so entry is not retried automatically.
                        if (response.data != null && response.data.returnOldCheck) {
                            UserVerifiedDialogFragment(activity)
                                .showDialog("userVerifiedDialogFragment")
                            return
                        }
                        UserVerifiedDialogFragment(
                            activity,
                            true,
                            object : UserVerifiedDialogFragment.VerifiedBack {
                                // A successful verification restarts the whole pre-check with the
                                // same arguments and then stores the "game_user_verified" flag; a
                                // failed one simply ends the flow.
                                override fun verifiedResult(verifiedResult: Boolean) {
                                    if (verifiedResult) {
                                        GameEnterUtils.enterGameCheck(
                                            activity, cocosRoomBean, joinInRoomBean,
                                            toImUid
                                        )
                                        MmkvDataUtils.getInstance()
                                            .writeBoolean(
                                                "game_user_verified",
                                                true
                                            )
                                    }
                                }
                            })
                            .showDialog("userVerifiedDialogFragment")
                    } else {
                        // Any other code falls back to checkRoomInfo, using the server message or
                        // a default failure text when that message is empty.
                        GameEnterUtils.checkRoomInfo(
                            activity, joinInRoomBean, toImUid, cocosRoomBean!!.entrance_type,
                            if (TextUtils.isEmpty(response.message)) "游戏桌信息加载失败" else response.message
                        )
                    }
                }

                // Network or parse errors take the same fallback with the default failure text.
                override fun onError(error: Throwable) {
                    super.onError(error)
                    if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                        return
                    }
                    GameEnterUtils.checkRoomInfo(
                        activity, joinInRoomBean, toImUid, cocosRoomBean!!.entrance_type,
                        "游戏桌信息加载失败"
                    )
                }
            })
    }

    /**
     * 前置下发，处理推荐游戏桌逻辑
     */
    fun dealCommendGameTableInfo(
        activity: Activity?,
        cocosRoomBean: JoinCocosRoomBean,
        joinInRoomBean: Type20Bean.DataBean?,
        toImUid: Int?,
        gameRoomBean: GameEnterBean
    ) {
        // canJoin selects the outcome: 1 joins the recommended table, 2 offers an unfinished game,
        // 3 opens the question pop, 4 a confirm pop, 5 an H5 pop, and anything else falls back to
        // checkRoomInfo.
        val joinCocosRoomBean: JoinCocosRoomBean
        if (gameRoomBean.canJoin == 1) {
            // The table identity, version and player type come from the server, while action,
            // entrance_type and the load-theme fields are carried over from the request bean,
            // whose theme fields enterGameCheck has just filled.
            joinCocosRoomBean = JoinCocosRoomBean(
                gameRoomBean.fid, gameRoomBean.cid, gameRoomBean.gameType,
                gameRoomBean.type_icon
            )
            joinCocosRoomBean.verTypeid = gameRoomBean.verTypeid
            joinCocosRoomBean.gameArea = gameRoomBean.gameArea
            joinCocosRoomBean.roomType = gameRoomBean.playersType
            joinCocosRoomBean.gameVersion = gameRoomBean.gameVersion
            joinCocosRoomBean.action = cocosRoomBean.action
            joinCocosRoomBean.is_u3d = gameRoomBean.is_u3d()
            joinCocosRoomBean.transPara = gameRoomBean.transPara
            joinCocosRoomBean.entrance_type = cocosRoomBean.entrance_type
            joinCocosRoomBean.loadThemeId = cocosRoomBean.loadThemeId
            joinCocosRoomBean.loadThemeUrl = cocosRoomBean.loadThemeUrl
            joinCocosRoomBean.loadThemeMd5 = cocosRoomBean.loadThemeMd5
            joinCocosRoomBean.pcid = gameRoomBean.pcid
            joinRandomTableAndCheckVerified(activity, joinCocosRoomBean)
        } else if (gameRoomBean.canJoin == 2) {
            CommonDialog.cancelDialog()
            // Unlike the list version, cid here is the caller's; only a cid of -1 makes the
            // server's cid be used.
            dealUnFinishGames(
                activity,
                gameRoomBean!!, cocosRoomBean.cid, cocosRoomBean.entrance_type
            )
        } else if (gameRoomBean.canJoin == 3) {
            CommonDialog.cancelDialog()
            // is_u3d comes from the request bean, which the pre-check has already updated from the
            // response.
            val bean = WolfAnswerQuestionsParmBean(
                activity, gameRoomBean.content, gameRoomBean
                    .playersType, gameRoomBean.fid, gameRoomBean.verTypeid,
                cocosRoomBean.gameArea
            )
            bean.is_u3d = cocosRoomBean.is_u3d
            bean.h5Url = gameRoomBean.h5_url
            var imService = ARouterUtil.navigationChatRoomService()
            if (imService != null) {
                imService.showWolfAnswerQuestionsPopRebuild(bean)
            }
        } else if (gameRoomBean.canJoin == 4) {
            CommonDialog.cancelDialog()
            // The confirm pop is shown only when the chat room service can be resolved; otherwise
            // the dialog is just closed with no message.
            if (ARouterUtil.navigationChatRoomService() != null) {
                showGameCommonConfirmPop(
                    activity, gameRoomBean!!.title,
                    gameRoomBean!!.content, gameRoomBean!!.button
                )
            }
        } else if (gameRoomBean.canJoin == 5) {
            CommonDialog.cancelDialog()
            val h5Url = gameRoomBean.h5_url
            // An empty H5 URL turns into a failure toast instead of a blank pop.
            if (TextUtils.isEmpty(h5Url)) {
                BaseToastUtils.show("游戏桌信息加载失败")
                return
            }
            BaseCommonH5Pop(activity, h5Url, H5OtherOperateBean()).showPopupWindow()
        } else {
            // The server content is used as the error text when present, so checkRoomInfo can show
            // it if no fallback target exists.
            checkRoomInfo(
                activity, joinInRoomBean, toImUid, cocosRoomBean!!.entrance_type,
                if (!TextUtils.isEmpty(gameRoomBean.content)) gameRoomBean!!.content else "游戏桌信息加载失败"
            )
        }
    }

    /**
     * Asks the server for unfinished games in cid and offers them one by one; on TXC x86 it
     * returns silently, with no toast.
     */
    @JvmStatic
    fun getGameReconnect(activity: Activity, cid: Int, enterType: Int) {
        if (isTxcAndX86()) {
            return
        }
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java!!)
            .gameReconnect(cid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<QuickJoinTableBean>() {
                override fun onNext(response: QuickJoinTableBean) {
                    super.onNext(response)
                    // Only error 0 with a non-empty list does anything; other responses and errors
                    // show nothing.
                    if (response.error == 0 && response.data != null
                        && response.data.size > 0
                    ) {
                        // The list is cast to ArrayList because the offer loop consumes it by
                        // removing items.
                        GameEnterUtils.dealUnFinishGames(activity, response!!.data as ArrayList<GameRoomBean>, cid, enterType)
                    }
                }
            })
    }

    /**
     * 返回桌信息
     *
     * @param dataBean
     */
    private fun dealUnFinishGames(
        activity: Activity?,
        dataBean: GameEnterBean,
        cid: Int,
        entranceType: Int
    ) {

        // Tapping yes resumes the single unfinished game and tapping no simply dismisses the pop.
        val pop = BaseGameSureTextPop(activity, true,
            object : BaseGameSureTextPop.BaseSureBack {
                override fun clickSure() {
                    // game_position 1 re-enters a game table, position 2 rejoins a voice room and
                    // posts event 2, and any other value does nothing on yes.
                    if (dataBean.game_position == 1) {
                        CommonDialog.show(activity, "", false, null)
                        // The server cid replaces the caller's cid only when the caller passed -1.
                        val cocosRoomBean = JoinCocosRoomBean(
                            dataBean.fid,
                            if ((cid == -1)) dataBean.cid
                            else cid, dataBean.gameType, dataBean.type_icon
                        )
                        cocosRoomBean.verTypeid = dataBean.verTypeid
                        cocosRoomBean.gameArea = dataBean.gameArea
                        cocosRoomBean.roomType = dataBean.playersType
                        cocosRoomBean.gameVersion = dataBean.gameVersion
                        cocosRoomBean.is_u3d = dataBean.is_u3d()
                        cocosRoomBean.entrance_type = entranceType
                        GameEnterUtils.joinRandomTableAndCheckVerified(activity, cocosRoomBean)
                    } else if (dataBean.game_position == 2) {
                        var roomBean = JoinInRoomBean(
                            dataBean.typeid, dataBean.channel_name, 0,
                            true
                        )
                        roomBean.entrance_type = entranceType
                        JoinInRoomUtils.clickJoinRoom(activity, null, roomBean)
                        GameEnterUtils.sendEventMsg(2)
                    }
                }

                override fun clickNo() {
                }
            })
        // The server title is used, or a default prompt when it is empty; the buttons read "否"
        // (no) and "是" (yes).
        pop.updataUi(
            if (TextUtils.isEmpty(dataBean.title)) "是否回到未结束战局" else
                dataBean.title, "否", "是"
        )
        pop.showPopupWindow()
    }

    /**
     * 返回桌信息
     *
     * @param dataBeans
     */
    private fun dealUnFinishGames(
        activity: Activity?,
        dataBeans: ArrayList<GameRoomBean>?,
        cid: Int,
        entranceType: Int
    ) {
        // An empty or null list ends the offer chain, which is how repeated no taps terminate.
        if (dataBeans == null || dataBeans.isEmpty()) {
            return
        }
        // Each call removes the head of the list, so the caller's list shrinks; for three entries,
        // tapping no twice shows three pops and a third no ends the chain.
        val bean = dataBeans.removeAt(0)
        val pop =
            BaseGameSureTextPop(activity, true, object : BaseGameSureTextPop.BaseSureBack {
                override fun clickSure() {
                    // Compared with the single-bean version, only verTypeid, gameVersion and
                    // is_u3d are copied here, and the type field supplies the game type.
                    if (bean.game_position == 1) {
                        CommonDialog.show(activity, "", false, null)
                        val cocosRoomBean = JoinCocosRoomBean(
                            bean.fid,
                            if (cid == -1) bean.cid else cid, bean
                                .type, bean.type_icon
                        )
                        cocosRoomBean.verTypeid = bean.verTypeid
                        cocosRoomBean.gameVersion = bean.gameVersion
                        cocosRoomBean.is_u3d = bean.is_u3d
                        GameEnterUtils.joinRandomTableAndCheckVerified(activity, cocosRoomBean)
                    } else if (bean.game_position == 2) {
                        var roomBean = JoinInRoomBean(
                            bean.typeid, bean.channel_name,
                            0, true
                        )
                        roomBean.entrance_type = entranceType
                        JoinInRoomUtils.clickJoinRoom(activity, null, roomBean)
                        GameEnterUtils.sendEventMsg(2)
                    }
                }

                override fun clickNo() {
                    // On no the next entry is offered with cid -1, so later entries always use
                    // their own server cid.
                    GameEnterUtils.dealUnFinishGames(activity, dataBeans, -1, entranceType)
                }
            })
        pop.updataUi(
            if (TextUtils.isEmpty(bean.title)) "是否回到未结束战局" else bean!!
                .title, "否", "是"
        )
        pop.showPopupWindow()
    }


    private fun showGameCommonConfirmPop(
        activity: Activity?,
        hint: String?,
        content: String?,
        buttons: List<GameRoomBean.Button>?
    ) {
        // The second argument is true only when exactly two buttons are given; null or any other
        // count gives false.
        val pop = BaseComGameSingleTextPop(
            activity,
            buttons != null && buttons.size == 2, true,
            BaseComGameSingleTextPopSureBack(activity)
        )
        pop.updataUi(hint, content, 0, buttons)
        pop.showPopupWindow()
    }


    /**
     * Looks up which table to enter for typeId and navid and joins it; on failure it closes the
     * dialog and posts event 4.
     */
    fun getGameEnterInfo(activity: Activity?, typeId: String, navid: String) {
        CommonDialog.show(activity, "", false)
        CommonServiceFactory.getInstance().createService<ChatRoomService>(ChatRoomService::class.java!!)
            .getGameEnterInfo(typeId, navid)
            .compose<BaseResp<EnterGameInfo>>(RxUtil.io_main<BaseResp<EnterGameInfo>>())
            .subscribe(object : CommonObserver<BaseResp<EnterGameInfo>>() {
                override fun onNext(response: BaseResp<EnterGameInfo>) {
                    super.onNext(response)
                    if (response.code == 0 && response.data != null) {
                        // The table is built from roomId, cid and gameType only, with verTypeid
                        // forced to 0 and the u3d flag taken from the response.
                        val cocosRoomBean = JoinCocosRoomBean(
                            response.data.roomId,
                            response.data.cid, response.data.gameType
                        )
                        cocosRoomBean.verTypeid = 0
                        cocosRoomBean.is_u3d = response.data.is_u3d()
                        GameEnterUtils.joinRandomTableAndCheckVerified(activity, cocosRoomBean)
                    } else {
                        // The server message is toasted as given, even when it is empty.
                        BaseToastUtils.getInstance().showToast(response.message)
                        CommonDialog.cancelDialog()
                        GameEnterUtils.sendEventMsg(4)
                    }
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    CommonDialog.cancelDialog()
                    GameEnterUtils.sendEventMsg(4)
                }
            })
    }

    /**
     * 桌信息检测
     *
     * @param activity             上下文
     * @param joinInRoomBean       桌信息
     * @param toImUid              uid
     * @param errorMsg             错误信息
     */
    fun checkRoomInfo(
        activity: Activity?, joinInRoomBean: Type20Bean.DataBean?,
        toImUid: Int?, entranceType: Int, errorMsg: String?
    ) {
        // Fallback order: a table with cid > 0 joins the fleet when fid > 0 and otherwise
        // spectates; with no table, a positive uid opens a private chat; otherwise the error is
        // toasted.
        if (joinInRoomBean != null && joinInRoomBean.cid > 0) {
            // 加入的时候cid > 0 则代表是桌
            if (joinInRoomBean.fid > 0) {
                // 可以直接上车
                joinTeamFleet(activity, joinInRoomBean, entranceType)
            } else {
                // 只能旁观
                CommonDialog.cancelDialog()
                goChatRoom(activity, joinInRoomBean, entranceType)
            }
        } else {
            // A null toImUid counts as 0, so it goes to the error-toast branch.
            var uid = 0
            if (toImUid != null) {
                uid = toImUid
            }
            if (uid > 0) {
                // 打开主播im聊天界面开始聊天
                CommonDialog.cancelDialog()
                val imService = ARouterUtil.navigationImService()
                if (imService != null) {
                    imService.startP2PMessageActivity(false, toImUid.toString())
                }
                GameEnterUtils.sendEventMsg(3)
            } else {
                // Only this branch shows errorMsg, so the server text passed in is lost whenever a
                // table or uid target exists.
                CommonDialog.cancelDialog()
                BaseToastUtils.getInstance().showToast(errorMsg)
                GameEnterUtils.sendEventMsg(4)
            }
        }
    }

    /**
     *  坐入游戏桌
     * @param activity
     */
    private fun joinTeamFleet(
        activity: Activity?,
        joinInRoomBean: Type20Bean.DataBean,
        entranceType: Int
    ) {
        // Requests a seat in the fleet using the table's id, fid, fleet_num and token; the result
        // is handled by JoinTeamFleetObserver.
        CommonServiceFactory.getInstance().createService<ChatRoomService>(ChatRoomService::class.java!!)
            .addTeamInPop(
                "json", joinInRoomBean.id,
                joinInRoomBean.fid,
                joinInRoomBean.fleet_num, joinInRoomBean.token, 0
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                JoinTeamFleetObserver(
                    activity,
                    joinInRoomBean, entranceType
                )
            )
    }


    /**
     * From a chat room activity, and unless the bean opts out of authentication, the join runs
     * only after ChatRoomRouter.checkVerified calls back; other live activities join immediately.
     */
    fun joinRandomTableAndCheckVerified(mActivity: Activity?, cocosRoomBean: JoinCocosRoomBean) {
        if (mActivity != null) {
            if (mActivity is CommonChatRoomActivity && !cocosRoomBean.isIgnoreAuthrntication) {
                ChatRoomRouter.checkVerified { joinRandomTable(mActivity, cocosRoomBean) }
            } else {
                joinRandomTable(mActivity, cocosRoomBean)
            }
            return
        }
        val function: () -> Unit = { joinRandomTable(null, cocosRoomBean) }
    }


    private fun joinRandomTable(mActivity: Activity?, cocosRoomBean: JoinCocosRoomBean) {
        // With a floating room window open, the user first leaves that room so the game does not
        // start while they are still in it.
        if (FloatWindowUtils.getInstance().ifShowing()) {
            val typeId = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID)
            // The stored room type picks how to leave: the listed type ids use leaveRoomDownWeat
            // with the stored cid, and any other type only closes the seat.
            when (typeId) {
                0, 7, 10, 11, 12, 16, 17, 18, 19, 21, 22, 23, 24, 25 -> LeaveRoomUtils.leaveRoomDownWeat(
                    MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID),
                    typeId
                )
                else -> ChatRoomUtils.closeSeat()
            }
            // The room users are cleared, the chat room activity is killed and the float window
            // and its session are torn down, in that order, before the game opens.
            RoomUsersHelp.getInstance().removeAllUsers()
            AppManager.getAppManager().killActivity(CommonChatRoomActivity::class.java)
            FloatWindowUtils.getInstance().destroyFlowWindow()
            FloatWindowUtils.getInstance().loginOutAgora()
        }

        // Runs on every join, whether or not a floating room was open.
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true)
        // Only non-u3d games with gameId 1 and a live activity reach the recents-list adjustment
        // below.
        if (cocosRoomBean.is_u3d != 1) {
            if (cocosRoomBean.gameId == 1 && mActivity != null &&
                !mActivity.isDestroyed()
            ) {
                val am: ActivityManager? = mActivity?.run {
                    getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                }
                if (am != null) {
                    val appTaskList: List<ActivityManager.AppTask>? = am.getAppTasks()
                    if (appTaskList != null && appTaskList.isNotEmpty()) {
                        var i = 0
                        val size = appTaskList.size
                        while (i < size) {
                            // Every app task whose top activity class name contains
                            // "CocosActivity" is set to appear in recents again.
                            val topActivity = appTaskList[i].taskInfo.topActivity
                            if (topActivity != null) {
                                val className = topActivity.className
                                if (className.contains("CocosActivity")) {
                                    appTaskList[i].setExcludeFromRecents(false)
                                }
                            }
                            i++
                        }
                    }
                }
            }
        }
        // After routing to the game, the loading dialog is closed and event 1 reports success.
        ChatRoomRouter.routerToCocosAppActivityFromRoom(cocosRoomBean)
        CommonDialog.cancelDialog()
        sendEventMsg(1)
    }


    /**
     * 进入房间
     */
    fun goChatRoom(context: Context?, dataBean: Type20Bean.DataBean?, entranceType: Int) {
        // Joins the voice room for the bean's typeid and channel, but event 2 is posted even when
        // the context or bean is null and no join happens.
        if (context != null && dataBean != null) {
            val roomBean = JoinInRoomBean(dataBean.typeid, dataBean.channel_name, 0, true)
            roomBean.entrance_type = entranceType
            JoinInRoomUtils.clickJoinRoom(context, roomBean)
        }
        GameEnterUtils.sendEventMsg(2)
    }

    /**
     * Maps 1, 2, 3 and 4 to the game-success, room-success, IM-success and game-error tags; any
     * other value still posts an event, with no message set.
     */
    fun sendEventMsg(result: Int) {
        val tempBean = BaseEvenTagBean()
        when (result) {
            1 -> {
                tempBean.setMessageStr("enterGameSuccess")
            }
            2 -> {
                tempBean.setMessageStr("enterRoomSuccess")
            }
            3 -> {
                tempBean.setMessageStr("enterImSuccess")
            }
            4 -> {
                tempBean.setMessageStr("enterGameError")
            }
        }
        // Posts to the default EventBus, so every subscriber for BaseEvenTagBean receives each
        // outcome.
        EventBus.getDefault().post(tempBean)
    }


    /**
     * Reports content with the network type and current time under the "game_res_download" event.
     */
    fun addReport(content: String) {
        try {
            val reportMap = HashMap<String, String>()
            reportMap["msg"] = content
            reportMap["network_type"] = NetworkUtil.getNetWorkTypeName(AppContext.mAppContext)
            reportMap["event_time"] = TimeUtils.getNowString()
            ReportEvenUtils.reportEven("game_res_download", reportMap)
        } catch (e: Exception) {
            // Reporting failures are only printed, so a failed report never breaks the game-entry
            // flow.
            e.printStackTrace()
        }

    }
}
