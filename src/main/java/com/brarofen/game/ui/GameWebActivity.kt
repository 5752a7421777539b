/*
 * Hosts a GameWebFragment that loads a Cocos game in a WebView, built from a JoinCocosRoomBean
 * passed in the intent, and forwards key presses, back presses and activity results to it.
 * initExtra reads the bean and registers with EventBus before initViews adds the fragment;
 * onDestroy unregisters and stops the keep-life service. The flags paused and hasFocus together
 * decide when to enter full-screen mode. It also offers room creation: showCreateGameTablePop
 * picks a werewolf or PHP creation popup, whose callbacks either open the recharge popup or build
 * a JoinCocosRoomBean and route to the Cocos room activity.
 */
package com.brarofen.game.ui

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.WindowManager

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.media.HomeBgmUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.MergedLyCreatePopBean
import com.brarofen.chatroom.bean.GameSelfBuildRoomBean
import com.brarofen.chatroom.bean.MergedWolfCreatePopBean
import com.brarofen.chatroom.bean.GameWhosUndercoverCreateBean
import com.brarofen.chatroom.bean.JoinCocosRoomBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.floatwindow.FloatWindowUtils
import com.brarofen.chatroom.inter.BaseCreatGameBack
import com.brarofen.chatroom.pop.BaseComRechargePop
import com.brarofen.chatroom.pop.BaseGameCreatPop
import com.brarofen.chatroom.pop.BaseGamePHPCreatPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.GameCreateInfoMergeUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.game.utils.WebGameUtils
import com.brarofen.hub.ChatRoomRouter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 基于Webview,加载Cocos游戏的Activity
 *
 * @see GameWebFragment 加载游戏的Fragment
 */
open class GameWebActivity : BaseAppActivity() {
    /**
     * 加入游戏需要的[JoinCocosRoomBean]JsonBean
     */
    private var joinInRoomBean: JoinCocosRoomBean? = null

    /**
     * 基于Webview,加载Cocos游戏的[GameWebFragment]
     */
    var gameWebFragment: GameWebFragment? = null

    /**
     * 入口来源
     */
    private var enterSource: String = ""

    /**
     * 游戏类型
     */
    private var gameType = -1

    /**
     * 页面是否处于暂停状态
     */
    private var paused = true

    /**
     * 窗口是否有焦点
     */
    private var hasFocus = false

    /**
     * 狼人杀游戏的创建对象
     */
    private var mGameCreatBean: MergedWolfCreatePopBean? = null

    /*谁是卧底 — 创建房间列表信息JsonBean*/
    private var mGameWhosUndercoverBean: GameWhosUndercoverCreateBean? = null

    override fun setBarType(): Int {
        return TYPE_BAR_TRANSLATION
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_cocos_web_new
    }

    override fun initExtra() {
        // A missing or wrong-typed extra yields null, which leaves enterSource empty and gameType
        // -1.
        joinInRoomBean = intent?.getSerializableExtra("joinInRoomBean") as? JoinCocosRoomBean
        enterSource = joinInRoomBean?.enterSource ?: ""
        gameType = joinInRoomBean?.gameId ?: -1
        // enterSource "Home" also blocks immersive full screen in resumeIfHasFocus and changes the
        // reported page name and the werewolf create-popup options below.
        if (enterSource == "Home") {
            WebGameUtils.hideVirtualButton(this)
        }
        // The isRegistered check keeps a repeated call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // gameType is -1 when the bean is absent or its gameId is null or -1, and the activity
        // then closes.
        if (gameType == -1) {
            //启动失败
            finish()
        }
    }

    override fun initViews() {
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //初始化被加入的fragment
        if (gameWebFragment == null && joinInRoomBean != null) {
            // The null checks ensure the fragment is created and added only once, and only when a
            // bean exists; the bean reaches the fragment under the same "joinInRoomBean" key.
            val bundle = Bundle()
            bundle.putSerializable("joinInRoomBean", joinInRoomBean)
            gameWebFragment = GameWebFragment().apply {
                arguments = bundle
            }
            addFragment(R.id.flontent, gameWebFragment!!, "GameWebFragment")
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //返回键拦截，特殊处理的
        val backLongPressMethod = gameWebFragment?.onKeyDown(keyCode, event) ?: false
        // The fragment sees the key first; default handling runs only when the fragment is absent
        // or returns false.
        return if (backLongPressMethod) true else super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The fragment is notified after the default back handling has already run.
        gameWebFragment?.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        try {
            this.paused = false
            // paused is cleared here so that a later focus gain can switch to full screen; the
            // 6603 tag is broadcast to other subscribers on every resume.
            EventBus.getDefault().post(EvenTagBean(6603))
            //上报
            var pageName = "game_web"
            // Maps gameType to the reported page name: 1 gives werewolf_kill, 101 gives
            // werewolf_kill_web, 4 gives undercover_web from Home and undercover otherwise, 2
            // gives game_loading, and anything else keeps game_web.
            when (gameType) {
                1 -> pageName = "werewolf_kill"
                101 -> pageName = "werewolf_kill_web"
                4 -> pageName = if ("Home" == enterSource) "undercover_web" else "undercover"
                2 -> pageName = "game_loading"
            }
            ReportEvenUtils.setPageNameAndReport(pageName)
            // HomeBgmUtils is stopped only when the login service resolves, because the call sits
            // inside apply on the nullable result; any exception in this block is swallowed.
            if (PlatformUtil.getPlatform() == "124")
                ARouterUtil.navigationLeYuanLoginService()?.apply {
                    flushBGMState(false)
                    HomeBgmUtils.getInstance()?.stopBgSoundPlay()
                }
        } catch (e: Exception) {
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        gameWebFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * super is not called and the bundle is emptied, so nothing is saved for a recreated activity.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        //不保存页面状态
        outState.clear()
    }

    override fun onPause() {
        super.onPause()
        // While paused is true, resumeIfHasFocus does nothing until the next onResume.
        this.paused = true
    }
    /** END ============== 生命周期方法 ============== END   */

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        this.hasFocus = hasFocus
        // Losing focus only records the flag; full screen is applied again when focus returns.
        if (hasFocus) resumeIfHasFocus()
    }

    private fun resumeIfHasFocus() {
        //进入全屏沉浸模式
        if (hasFocus && !paused && "Home" != enterSource)
            WebGameUtils.setSystemFullUI(this)
    }

    //-----------------------------------------------EvenBus-----------------------------------------------START
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evenTagBean: BaseEvenTagBean?) {
        // Tag 6556 always finishes the activity. Otherwise a "startWebGame" message finishes it
        // unless the message value equals this instance's hashCode, so only the instance named in
        // the message keeps running.
        if (evenTagBean != null && evenTagBean.tag == 6556)
            finish()
        else if (evenTagBean != null && !TextUtils.isEmpty(evenTagBean.messageStr)) {
            if ("startWebGame" == evenTagBean.messageStr && evenTagBean.value != this.hashCode())
                finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evenTagBean: EvenTagBean?) {
        // The isFinishing check skips a second finish when tag 5044 arrives while the activity is
        // already closing.
        if (null != evenTagBean && !isFinishing && 5044 == evenTagBean.tag)
            finish()
    }
    //-----------------------------------------------EvenBus-----------------------------------------------END

    override fun onDestroy() {
        super.onDestroy()
        // The EventBus registration is removed here, so the bus keeps no reference to the
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        //停止后台游戏保活
        ChatRoomUtils.stopKeepLifeService()
        try {
            ARouterUtil.navigationImService()?.onDestory()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //----------------------------------创建房间方法------------------------------------START
    /** 创建房间走的地方  */
    fun showCreateGameTablePop(gameType: Int, cid: Int) {
        // gameType 1 uses the werewolf creation data, which is fetched once and then cached in
        // mGameCreatBean; every other type goes through the PHP creation flow.
        if (gameType == 1) {
            //狼人杀
            if (mGameCreatBean != null && mGameCreatBean!!.wolfCreateBean != null) {
                showWolfTableCreatePop(cid)
                return
            }
            getGameNewCreateInfo(cid)
        } else {
            showPhpCreatPop(cid, gameType)
        }
    }

    private fun getGameNewCreateInfo(cId: Int) {
        // Only a code-0 answer is cached and shown; otherwise the cache stays empty, so the next
        // call fetches again.
        GameCreateInfoMergeUtils.fetchMergedGameCreateInfo(cId, callback = object : GameCreateInfoMergeUtils.MergedGameCreateInfoCallback {
            override fun onSuccess(result: MergedWolfCreatePopBean) {
                mGameCreatBean = result
                showWolfTableCreatePop(cId)
            }
        })
    }

    private fun showWolfTableCreatePop(cId: Int) {
        // The network callback can arrive after finish, and the popup is then skipped.
        if (isFinishing) return
        // For Home entry the cached bean itself is changed, so these pushTeacher flags stay set
        // for every later popup built from it.
        if ("Home" == enterSource) {
            mGameCreatBean?.wolfCreateBean?.roomInfo?.pushTeacher = false
            mGameCreatBean?.wolfCreateBean?.roomInfo?.hidePushTeacher = true
        }
        val gameCreatPop = BaseGameCreatPop(this, mGameCreatBean, cId, object : BaseCreatGameBack {
            override fun creatWolfRoom(gameSelfBuildRoomBean: GameSelfBuildRoomBean?) {
                gameSelfBuildRoomBean?.data?.run {
                    // The receiver of run is the response data, so verTypeid and is_u3d() come
                    // from it. A cid of -1 in the response falls back to the cid the popup was
                    // opened with.
                    val joinCocosRoomBean = JoinCocosRoomBean(component3(), component1(), component2(), "")
                    if (joinCocosRoomBean.cid == -1) joinCocosRoomBean.cid = cId
                    joinCocosRoomBean.verTypeid = verTypeid
                    joinCocosRoomBean.is_u3d = is_u3d()
                    joinRandomTable(joinCocosRoomBean)
                }
            }

            override fun creatGameRoomNeedRecharge(rechargeDiamonds: Int) {
                showRechargePop(rechargeDiamonds)
            }

            override fun creatWhosUndercoverRoom(gameSelfBuildRoomBean: GameSelfBuildRoomBean?) {
            }
        })
        gameCreatPop.showPopupWindow()
    }

    private fun showPhpCreatPop(cId: Int, gameType: Int) {
        // gameType 4 maps to game id 24 and every other type to 21 for the PHP request.
        val pGameId = if (gameType == 4) 24 else 21
        GameCreateInfoMergeUtils.getCreatPhpGameTeamInfo(cId, pGameId, "", object : GameCreateInfoMergeUtils.InterCreatPhpGameTeam {
            override fun onFailure(errorMsg: String) {
                // On failure only a toast with the server message is shown, and no popup opens.
                BaseToastUtils.getInstance().showToast(errorMsg)
            }

            override fun onSuccess(gameCreatBean: MergedLyCreatePopBean) {
                val gameCreatPop = BaseGamePHPCreatPop(this@GameWebActivity, cId, pGameId, gameCreatBean,
                        object : BaseCreatGameBack {
                            override fun creatWolfRoom(gameSelfBuildRoomBean: GameSelfBuildRoomBean?) {
                                gameSelfBuildRoomBean?.data?.run {
                                    val joinCocosRoomBean = JoinCocosRoomBean(component3(), component1(), component2(), "")
                                    if (joinCocosRoomBean.cid == -1) joinCocosRoomBean.cid = cId
                                    joinCocosRoomBean.is_u3d = is_u3d()
                                    joinRandomTable(joinCocosRoomBean)
                                }
                            }

                            override fun creatGameRoomNeedRecharge(rechargeDiamonds: Int) {
                                showRechargePop(rechargeDiamonds)
                            }

                            override fun creatWhosUndercoverRoom(gameSelfBuildRoomBean: GameSelfBuildRoomBean?) {
                            }
                        })
                gameCreatPop.showPopupWindow()
            }
        })
    }


    /** 加入房间 */
    private fun joinRandomTable(joinCocosRoomBean: JoinCocosRoomBean) {
        if (isFinishing) return
        // The floating window is hidden and closed, and loginOutAgora is called, before routing to
        // the room.
        FloatWindowUtils.getInstance().hideFloatWindow(true)
        FloatWindowUtils.getInstance().loginOutAgora()
        FloatWindowUtils.getInstance().closeFloatWindowInApp(true)
        // For gameId 1, every app task whose top activity class name contains "CocosActivity" is
        // made visible in recents again; tasks with no top activity are skipped.
        if (joinCocosRoomBean.gameId == 1) {
            val manager = getSystemService(Context.ACTIVITY_SERVICE)
            if (manager is ActivityManager) {
                // 获取当前任务栈中的所有的 Task 对象
                val appTasks = manager.appTasks
                if (!appTasks.isNullOrEmpty()) {
                    for (i in appTasks.indices) {
                        var topActivity: ComponentName? = appTasks[i].taskInfo.topActivity
                        if (topActivity != null) {
                            var topActivityName: String = topActivity.className
                            if (topActivityName.contains("CocosActivity"))
                            // 当前任务栈顶是Cocos游戏界面
                                appTasks[i].setExcludeFromRecents(false)
                        }
                    }
                }
            }
        }
        ChatRoomRouter.routerToCocosAppActivityFromRoom(joinCocosRoomBean)
    }

    fun showRechargePop(rechargeDiamonds: Int) {
        if (isFinishing) return
        // rechargeType is 2003 when the wolf recharge mode is on or diamonds are needed. For
        // example, 50 diamonds gives 2003, and 0 diamonds with the mode off gives 2001.
        val rechargeType = if (PlatformUtil.userWolfRechargeMode() || rechargeDiamonds > 0) 2003 else 2001
        val baseComRechargePop = BaseComRechargePop(this, null, rechargeType).apply {
            // The required diamond count is passed on even when it is 0 or negative.
            setCreateWolfNeedDiamond(rechargeDiamonds)
        }
        baseComRechargePop.showPopupWindow()
    }
}
