/*
 * Runs the game-table entry flows. It asks the chat-room service whether the current user still
 * has unfinished tables and offers to return to them one at a time; otherwise it opens a per-game
 * creation popup whose result becomes a JoinCocosRoomBean routed into the game activity. The
 * activity is held only through a weak reference that the entry methods set, and every popup or
 * join method returns silently when that reference is empty or its activity is finishing. Wolf
 * creation configs are cached per cid for normal and offline rooms, and a cache miss starts a
 * config request instead of a popup. Lifecycle registration lets release drop the caches and the
 * activity once that activity finishes.
 */
package com.brarofen.game.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.bean.GameSelfBuildRoomData as Data
import com.brarofen.chatroom.bean.MergedLyCreatePopBean
import com.brarofen.chatroom.bean.GameRoomBean
import com.brarofen.chatroom.bean.GameSelfBuildRoomBean
import com.brarofen.chatroom.bean.MergedWolfCreatePopBean
import com.brarofen.chatroom.bean.GameWhosUndercoverCreateBean
import com.brarofen.chatroom.bean.JoinCocosRoomBean
import com.brarofen.chatroom.bean.QuickJoinTableBean
import com.brarofen.chatroom.floatwindow.FloatWindowUtils
import com.brarofen.chatroom.inter.BaseCreatGameBack
import com.brarofen.chatroom.inter.BaseCreateOfflineGameBack
import com.brarofen.chatroom.pop.BaseComRechargePop
import com.brarofen.chatroom.pop.BaseGameCreatPop
import com.brarofen.chatroom.pop.BaseGamePHPCreatPop
import com.brarofen.chatroom.pop.BaseGameSureTextPop
import com.brarofen.chatroom.pop.BaseWolfOfflineGameCreatePop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.GameCreateInfoMergeUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.game.service.GameAssetManager
import com.brarofen.hub.ChatRoomRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * 游戏创建入口
 */
class GameCreateTablesManager : DefaultLifecycleObserver {
    /**
     * Weak so that the shared manager does not keep a closed activity alive; each entry call
     * overwrites it, so later popups attach to whichever activity called last.
     */
    private var mActivity: WeakReference<Activity>? = null
    /**
     * Normal-room wolf configs keyed by cid, read by showCreateGameTablePop and
     * showWolfTableCreatePop; internal so code outside the class in this module can reach it.
     */
    internal val wolfGameSelfCreateBeans = HashMap<Int, MergedWolfCreatePopBean>()
    private val otherGameSelfCreateBeans = HashMap<Int, GameWhosUndercoverCreateBean>()
    /**
     * Offline-room wolf configs keyed by cid, checked before showOfflineWolfTableCreatePop.
     */
    internal val wolfGameOfflineCreateBeans = HashMap<Int, MergedWolfCreatePopBean>()

    companion object {
        private var gameCreateTablesManager: GameCreateTablesManager? = GameCreateTablesManager()

        // Creates the manager again only if the field is null; the field starts non-null and
        // nothing in this class sets it to null, so every read returns the same instance.
        val instance: GameCreateTablesManager?
            get() {
                if (gameCreateTablesManager == null) {
                    gameCreateTablesManager =
                        GameCreateTablesManager()
                }
                return gameCreateTablesManager
            }
    }

    /**
     * 游戏创建
     * @param gameId 游戏id
     * @param roomType 房间类型
     */
    @JvmOverloads
    fun joinGameByGameType(
        gameId: Int,
        roomType: Int,
        activity: Activity,
        action: String = ""
    ) {
        // Stored so that dealQuickJoinTableBean, which reads only mActivity, can show its prompts;
        // unlike the other entry methods this one does not register a lifecycle observer.
        mActivity = WeakReference(activity)
        // The loading dialog is cancelled in both onNext and onError before the finishing check,
        // so it is dismissed even when the activity has closed.
        CommonDialog.show(activity, "", false, null)
        // Falls back to uid 0 when none is stored; the service receives it as a string.
        val uid: Int = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        CommonServiceFactory.getInstance()
            .createCommonService<ChatRoomService>(ChatRoomService::class.java).checkInGames(
                uid.toString()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<QuickJoinTableBean>() {
                override fun onNext(quickJoinTableBean: QuickJoinTableBean) {
                    super.onNext(quickJoinTableBean)
                    CommonDialog.cancelDialog()
                    // A response arriving after the activity began finishing produces no routing
                    // and no toast.
                    if (activity.isFinishing) return
                    if (quickJoinTableBean.error == 0) {
                        // No unfinished tables, so the requested game opens directly, with -1 in
                        // the two positions that other constructor calls fill with fid and cid.
                        if (null == quickJoinTableBean.data || quickJoinTableBean.data.isEmpty()) {
                            //跳转游戏
                            val joinCocosRoomBean =
                                JoinCocosRoomBean(-1, -1, gameId, roomType, "")
                            joinCocosRoomBean.setAction(action)
                            joinCocosRoomBean.is_u3d = 0
                            ChatRoomRouter.routerToCocosAppActivityFromRoom(joinCocosRoomBean)
                            return
                        }
                    }
                    // Unfinished tables exist, so the user is asked about each before any new
                    // game; the toast below therefore runs only for a non-zero error, showing
                    // error_msg or the default load-failure text.
                    if (quickJoinTableBean.error == 0 && null != quickJoinTableBean.data && quickJoinTableBean.data.size > 0) {
                        dealQuickJoinTableBean(quickJoinTableBean.data)
                        return
                    }
                    BaseToastUtils.getInstance().showToast(
                        if (TextUtils.isEmpty(quickJoinTableBean.error_msg)) "游戏桌信息加载失败" else quickJoinTableBean.error_msg
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    if (activity.isFinishing) return
                    BaseToastUtils.getInstance().showToast("游戏桌信息加载失败")
                }
            })
    }

    /**
     * Same server check as joinGameByGameType, but CheckCanJoinGameObserver handles the response
     * and receives gameId, cid and position; a null or finishing activity returns before the
     * dialog appears.
     */
    fun checkCanJoinGame(
        activity: FragmentActivity?, cid: Int, gameId: Int, position: String
    ) {
        if (null==activity||activity.isFinishing) return
        mActivity = WeakReference(activity)
        // Lets onPause call release when this activity finishes; LifecycleRegistry ignores a
        // second addObserver of the same observer, so repeated calls do not stack.
        activity.lifecycle.addObserver(this)
        CommonDialog.show(activity, "", false, null)
        val uid: Int = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        CommonServiceFactory.getInstance()
            .createCommonService<ChatRoomService>(ChatRoomService::class.java).checkInGames(
                uid.toString()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CheckCanJoinGameObserver(
                    activity,
                    this@GameCreateTablesManager,
                    gameId,
                    cid,
                    position
                )
            )
    }

    /**
     * 逐个提示是否回到未结束的游戏桌
     */
    fun dealQuickJoinTableBean(dataBeans: List<GameRoomBean>?) {
      val activityTmp=mActivity?.get()
        if (null==activityTmp|| activityTmp.isFinishing) return
        if (dataBeans.isNullOrEmpty()) return
        // Removes the head in place, so the list must really be a mutable ArrayList. Each "no"
        // recurses on the shortened list: with three tables the prompts run first, second, third,
        // and after a third "no" the list is empty and the method returns.
        val dataBean: GameRoomBean = (dataBeans as ArrayList<GameRoomBean>).removeAt(0)
        val gameSureTextPop = BaseGameSureTextPop(
            activityTmp,
            true,
            object : BaseGameSureTextPop.BaseSureBack {
                // Returning to this table ends the sequence, and the remaining tables are not
                // offered.
                override fun clickSure() {
                    //确定继续游戏
                    val activity = activityTmp
                    val joinCocosRoomBean =
                        JoinCocosRoomBean(dataBean.fid, -1, dataBean.gameid, dataBean.type_icon)
                    joinCocosRoomBean.verTypeid = dataBean.verTypeid
                    joinCocosRoomBean.is_u3d = dataBean.is_u3d
                    GameEnterUtils.onGameInfoCheck(activity, joinCocosRoomBean, null, -1, false)
                }

                override fun clickNo() {
                    dealQuickJoinTableBean(dataBeans)
                }
            })
        // An empty table title falls back to the default "return to unfinished match" prompt; the
        // two labels are the no and yes buttons.
        gameSureTextPop.updataUi(
            if (TextUtils.isEmpty(dataBean.title)) "是否回到未结束战局" else dataBean.title,
            "否",
            "是"
        )
        gameSureTextPop.showPopupWindow()
    }

    /**
     * Relies on mActivity having been set by an earlier entry method. Ids 2 and 4 use the
     * server-built creation popup, 1 uses the cached wolf config, and any other id does nothing.
     */
    fun showCreateGameTablePop(gameId: Int, cid: Int, position: String) {
        when (gameId) {
            2, 4 ->
                showNewPhpCreatGamePop(cid, gameId, position)

            1 -> {
                // Cache miss: request with preload 0, isShowPop true and buildTypeId 0, so the
                // popup can only appear once the response arrives.
                if (wolfGameSelfCreateBeans.get(cid) == null) {
                    //获取狼人杀游戏配置
                    getGameNewCreateInfo(
                        cid,
                        0,
                        true,
                        0
                    )
                    return
                }
                showWolfTableCreatePop(cid)
            }
        }
    }

    /**
     * 离线游戏房间创建
     */
    fun showCreateOfflineGameTablePop(
        activity: FragmentActivity?,
        gameId: Int,
        cid: Int,
        position: String
    ) {
        // Only gameId 1 is handled; the offline path differs from the normal one by buildTypeId 4
        // and by its own cache map.
        if (null == activity || activity.isFinishing) return
        mActivity = WeakReference(activity)
        activity.lifecycle.addObserver(this)
        when (gameId) {
            1 -> {
                if (wolfGameOfflineCreateBeans.get(cid) == null) {
                    //获取狼人杀离线游戏配置
                    getGameNewCreateInfo(
                        cid,
                        0,
                        true,
                        4
                    )
                    return
                }
                showOfflineWolfTableCreatePop(cid)
            }
        }
    }

    /**
     * 展示狼人杀离线游戏房间创建弹窗
     */
    fun showOfflineWolfTableCreatePop(cid: Int) {
        val activityTmp=mActivity?.get()
        if (null==activityTmp|| activityTmp.isFinishing) {
            return
        }
        val dismissCreatePop = BaseWolfOfflineGameCreatePop(
            activityTmp,
            wolfGameOfflineCreateBeans.get(cid),
            cid,
            object : BaseCreateOfflineGameBack {
                override fun createWolfOfflineRoom(gameSelfBuildRoomBean: GameSelfBuildRoomBean?) {
                    // A null bean or null data ends the callback without joining; the
                    // destructuring takes the first three components of Data in cid, gameId, fid
                    // order.
                    val data = gameSelfBuildRoomBean?.data ?: return
                    val (roomCid, roomGameId, roomFid) = data

                    val joinCocosRoomBean =
                        JoinCocosRoomBean(roomFid, roomCid, roomGameId, "")
                    // If the server reports cid -1, the cid this popup was opened for is used
                    // instead.
                    if (joinCocosRoomBean.cid == -1) {
                        joinCocosRoomBean.cid = cid
                    }
                    joinCocosRoomBean.verTypeid = gameSelfBuildRoomBean.data.verTypeid
                    joinCocosRoomBean.is_u3d = gameSelfBuildRoomBean.data.is_u3d()
                    // The offline path sets 5001, whereas the normal wolf and PHP paths set 45.
                    joinCocosRoomBean.entrance_type = 5001
                    joinRandomTable(joinCocosRoomBean)
                }
            })
        dismissCreatePop.showPopupWindow()
    }

    /**
     * @param buildTypeId 0为普通房间，4为离线游戏房间
     */
    fun getGameNewCreateInfo(
        cid: Int,
        preload: Int,
        isShowPop: Boolean,
        buildTypeId: Int
    ) {
        // All response handling, including any popup when isShowPop is true, belongs to
        // GameNewCreateInfoObserver, which receives buildTypeId, cid and this manager.
        CommonServiceFactory.getInstance()
            .createCommonService<ChatRoomService>(ChatRoomService::class.java)
            .getGameNewCreateInfo(preload, buildTypeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                GameNewCreateInfoObserver(
                    buildTypeId,
                    this@GameCreateTablesManager,
                    cid, isShowPop
                )
            )
    }

    /**
     * 展示狼人杀房间创建弹窗
     */
    fun showWolfTableCreatePop(cid: Int) {
        val activityTmp=mActivity?.get()
        if (null==activityTmp|| activityTmp.isFinishing) {
            return
        }
        val dismissCreatePop = BaseGameCreatPop(
            activityTmp,
            wolfGameSelfCreateBeans.get(cid),
            cid,
            object : BaseCreatGameBack {
                override fun creatWolfRoom(gameSelfBuildRoomBean: GameSelfBuildRoomBean?) {
                    // Same conversion as the offline callback, but with entrance_type 45, and it
                    // also accepts a recharge request when diamonds are short.
                    val data = gameSelfBuildRoomBean?.data ?: return
                    val (roomCid, roomGameId, roomFid) = data

                    val joinCocosRoomBean =
                        JoinCocosRoomBean(roomFid, roomCid, roomGameId, "")
                    if (joinCocosRoomBean.cid == -1) {
                        joinCocosRoomBean.cid = cid
                    }
                    joinCocosRoomBean.verTypeid = gameSelfBuildRoomBean.data.verTypeid
                    joinCocosRoomBean.is_u3d = gameSelfBuildRoomBean.data.is_u3d()
                    joinCocosRoomBean.entrance_type = 45
                    joinRandomTable(joinCocosRoomBean)
                }

                override fun creatGameRoomNeedRecharge(rechargeDiamonds: Int) {
                    showRechargePop(rechargeDiamonds)
                }

                override fun creatWhosUndercoverRoom(gameSelfBuildRoomBean: GameSelfBuildRoomBean?) {

                }
            })
        dismissCreatePop.showPopupWindow()
    }

    /**
     * 新创建游戏
     */
    private fun showNewPhpCreatGamePop(
        cid: Int,
        gameId: Int,
        position: String
    ) {
        val activityTmp=mActivity?.get()
        if (null==activityTmp|| activityTmp.isFinishing) {
            return
        }
        // Uses 21 when getGameIdKeyMap has no entry for gameId; a mapped value is read as a Number
        // and converted to Int.
        var newGameId = 21
        if (GameAssetManager.getGameIdKeyMap().containsKey(gameId)) {
            newGameId = (GameAssetManager.getGameIdKeyMap()[gameId] as Number).toInt()
        }
        GameCreateInfoMergeUtils.getCreatPhpGameTeamInfo(cid, newGameId, position, object: GameCreateInfoMergeUtils.InterCreatPhpGameTeam {

            // Any failure from the team-info request is shown to the user as a toast carrying the
            // returned message.
            override fun onFailure(errorMsg: String) {
                BaseToastUtils.getInstance().showToast(errorMsg)
            }

            // The popup opens on the activity captured before the request, and a created room
            // enters through GameEnterUtils.onGameInfoCheck rather than joinRandomTable.
            override fun onSuccess(gameCreatBean: MergedLyCreatePopBean) {
                val activity=activityTmp
                val finalNewGameId = newGameId
                val creatGamePop = BaseGamePHPCreatPop(
                    activityTmp,
                    cid,
                    finalNewGameId,
                    gameCreatBean,
                    object : BaseCreatGameBack {
                        override fun creatWolfRoom(gameSelfBuildRoomBean: GameSelfBuildRoomBean?) {
                            val data: Data = gameSelfBuildRoomBean?.data ?: return
                            val (roomCid, roomGameId, roomFid) = data

                            val joinCocosRoomBean =
                                JoinCocosRoomBean(roomFid, roomCid, roomGameId, "")
                            if (joinCocosRoomBean.cid == -1) {
                                joinCocosRoomBean.cid = cid
                            }
                            joinCocosRoomBean.is_u3d = gameSelfBuildRoomBean.data.is_u3d()
                            joinCocosRoomBean.entrance_type = 45
                            GameEnterUtils.onGameInfoCheck(
                                activity,
                                joinCocosRoomBean,
                                null,
                                -1,
                                false
                            )
                        }

                        override fun creatGameRoomNeedRecharge(rechargeDiamonds: Int) {
                            showRechargePop(rechargeDiamonds)
                        }

                        override fun creatWhosUndercoverRoom(gameSelfBuildRoomBean: GameSelfBuildRoomBean?) {

                        }
                    })
                creatGamePop.showPopupWindow()
            }
        })
    }

    /**
     * 进入游戏
     */
    fun joinRandomTable(joinCocosRoomBean: JoinCocosRoomBean) {
        val activityTmp=mActivity?.get()
        if (null==activityTmp|| activityTmp.isFinishing) {
            return
        }
        // Leaves the floating room window and its Agora session before the game activity is
        // opened.
        FloatWindowUtils.getInstance().hideFloatWindow(true)
        FloatWindowUtils.getInstance().loginOutAgora()
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true)
        // Only for gameId 1, each app task whose top activity class name contains "CocosActivity"
        // has exclude-from-recents cleared; other tasks and tasks without a top activity are left
        // unchanged.
        if (joinCocosRoomBean.gameId==1){
            //让 Cocos 游戏任务重新显示在最近任务中
            val mActivityManager = activityTmp.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            if (null!=mActivityManager){
                val appTasks = mActivityManager.appTasks
                if (null != appTasks && appTasks.size > 0) {
                    for (i in appTasks.indices) {
                      val topActivity=  appTasks[i].taskInfo.topActivity
                      if (null!=topActivity){
                          val className = topActivity.className
                          if (className.contains("CocosActivity")) {
                              appTasks[i].setExcludeFromRecents(false)
                          }
                      }
                    }
                }
            }
        }
        ChatRoomRouter.routerToCocosAppActivityFromRoom(joinCocosRoomBean)
    }

    /**
     * Mode 2001 is chosen only when the wolf recharge mode is off and rechargeDiamonds is at most
     * 0; otherwise 2003. For example, mode off with 0 gives 2001, mode off with 50 gives 2003, and
     * mode on always gives 2003.
     */
    fun showRechargePop(rechargeDiamonds: Int) {
        val activityTmp=mActivity?.get()
        if (null==activityTmp|| activityTmp.isFinishing) {
            return
        }
        val baseComRechargePop = BaseComRechargePop(
            activityTmp,
            null,
            if (!PlatformUtil.userWolfRechargeMode() && rechargeDiamonds <= 0) 2001 else 2003
        )
        baseComRechargePop.setCreateWolfNeedDiamond(rechargeDiamonds)
        baseComRechargePop.showPopupWindow()
    }

    /**
     * 对应Activity 即将销毁 避免内存泄漏
     * @param owner
     */
    override fun onPause(owner: LifecycleOwner) {
        // Release happens at the pause of a finishing activity, before it is destroyed; a plain
        // pause keeps the caches. The check reads the stored activity, not owner, so it applies to
        // whichever activity called last.
        super.onPause(owner)
        val activityTmp=mActivity?.get()
        if (activityTmp != null && activityTmp.isFinishing) {
            release()
        }
    }

    /**
     * 资源回收
     */
    fun release() {
        // Afterwards, popup and join methods return early until an entry method stores an activity
        // again, and the wolf configs are requested again on their next use.
        wolfGameSelfCreateBeans.clear()
        otherGameSelfCreateBeans.clear()
        wolfGameOfflineCreateBeans.clear()
        mActivity = null
    }
}
