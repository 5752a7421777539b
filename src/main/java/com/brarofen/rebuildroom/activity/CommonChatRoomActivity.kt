/*
 * Hosts a chat room screen. onCreate reads a RoomExtraBean from the launching Intent and passes
 * it, with a rebuild flag, to a CommonChatFragment placed in fragment_container; with no bean it
 * shows a toast and finishes. Key presses, activity results and destroy are forwarded to that
 * fragment. The remaining methods manage floating views: a game view attached through the
 * FloatingView library, and main-task, wish-list and banner views held by weak references and
 * added to or removed from either the rl_room_all RelativeLayout or the content root.
 * onSaveInstanceState writes a flag that the next onCreate reads as a rebuild.
 */
package com.brarofen.rebuildroom.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.imuxuan.floatingview.FloatingMagnetView
import com.imuxuan.floatingview.FloatingView
import com.imuxuan.floatingview.MagnetViewListener
import com.imuxuan.floatingview.OnTouchUpDownListener
import com.jaeger.library.StatusBarUtil
import com.brarofen.android.base.AppManager
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.media.HomeBgmUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameFloatViewBean
import com.brarofen.chatroom.bean.HasGoTeamBean
import com.brarofen.chatroom.bean.MainTaskInfo
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.room.RoomExtraBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.floatwindow.ScreenShareFloatWindowUtils
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.ui.fragment.CommonChatFragment
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.message.MessageListUtils
import com.brarofen.chatroom.views.floating.ActivitysBannerFloatingView
import com.brarofen.chatroom.views.floating.GameChatRootFloatingView
import com.brarofen.chatroom.views.floating.MainTaskFloatingView
import com.brarofen.chatroom.views.floating.TwFloatingMagnetView
import com.brarofen.chatroom.views.floating.WishListFloatingView

import java.lang.ref.WeakReference
import java.util.HashMap

class CommonChatRoomActivity : BaseRoomActivity() {

    /**
     * Room parameters taken from the "RoomExtraBean" Intent extra; when it is null onCreate
     * finishes the activity, and later uses go through ?.apply so their blocks are skipped.
     */
    var mRoomExtraBean:RoomExtraBean?=null

    /**
     * Held strongly; null means no game view is attached, which is the check addGameFloatView uses
     * to avoid attaching a second one.
     */
    private var gameChatRootFloatingView: GameChatRootFloatingView? = null
    /**
     * A cleared weak reference is treated like a null field, so the add methods build a new view
     * in either case.
     */
    private var mainTaskFloatingView: WeakReference<MainTaskFloatingView>? = null
    private var activitysBannerFloatingView: WeakReference<ActivitysBannerFloatingView>? = null
    private var wishListFloatingView: WeakReference<WishListFloatingView>? = null

    /**
     * Created with the activity, but it only gets arguments and is added to the layout in onCreate
     * when a bean was found.
     */
    var commonChatFragment = CommonChatFragment()

    /**
     * True only when this instance is recreated after onSaveInstanceState; it is passed to the
     * fragment as "InitByPageResume" and enables the restore steps in onCreate.
     */
    var booRedrawRoom =false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentForImageViewInFragment(this,null)
        StatusBarUtil.setDarkMode(this)

        setContentView(R.layout.activity_common_chat)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // On a fresh launch savedInstanceState is null, so the elvis yields false; only a
        // recreation carries the true flag written in onSaveInstanceState.
        booRedrawRoom = savedInstanceState?.getBoolean("screenOrientationChange",false) ?: false

        // Both message stores are cleared before the fragment is created, so the room starts with
        // empty lists.
        MessageListUtils.getInstance().clearMessageList()
        ScreenShareFloatWindowUtils.getInstance().clearMessage()

        // Registers with AppManager only if no live instance of this class is already registered.
        if (!AppManager.getAppManager().activityClassIsLive(CommonChatRoomActivity::class.java)) {
            AppManager.getAppManager().addActivity(this)
        }

        // The nullable cast turns a missing extra into null, which skips the apply block and
        // reaches the let branch below.
        mRoomExtraBean = intent.getSerializableExtra("RoomExtraBean") as RoomExtraBean?

        mRoomExtraBean?.apply {

            if(booRedrawRoom){
                //重建的页面中不存在roomDetailsBean数据
                if(roomDetailsBean == null){
                    // Falls back to the JSON stored under MMKV_ROOM_DETAILS; a null or empty
                    // string leaves roomDetailsBean null.
                    val webRoomDetagilsBeanJson =
                        MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS)
                    webRoomDetagilsBeanJson?.apply {
                        if (this!!.isNotEmpty()) {
                            roomDetailsBean = GsonUtil.fromJson(this, WebRoomDetailsBean::class.java)
                        }
                    }
                }
                // Runs only on a rebuild and only when typeId is above -1, re-initialising with
                // the room type and channel name.
                if(typeId>-1){
                    ChatRoomUtils.getAppStatusInitArgo(this@CommonChatRoomActivity,typeId!!,channelName)
                }
            }

            // The KTV player is initialised for every room; finish() destroys it only for certain
            // typeId and live combinations.
            KtvMusicPlayer.getInstance().init()

            ChatRoomUtils.resetConfessionMsgIndex()

            // Arguments must be set before addFragment commits, because the fragment reads the
            // bean and the rebuild flag from them.
            val bundle = Bundle()
            bundle.putSerializable("RoomExtraBean", mRoomExtraBean)
            bundle.putBoolean("InitByPageResume",booRedrawRoom)
            commonChatFragment.arguments = bundle
            addFragment(R.id.fragment_container, commonChatFragment, "CommonChatFragment")
        }?: let{
            // Reached only when mRoomExtraBean is null, since apply returns its non-null receiver;
            // the activity closes before any fragment is added.
            BaseToastUtils.getInstance().showToast("数据异常，请重新进入房间")
            finish()
        }

    }

    /**
     * Returns the fragment's showActiveView when it is non-null, otherwise false.
     */
    fun getActiveStatus():Boolean{
        commonChatFragment?.showActiveView?.let {
            return it
        }
        return false
    }

    /**
     * The new Intent only goes to the IM service's checkNotifyMsg when that service resolves;
     * mRoomExtraBean keeps the value read in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        if(ARouterUtil.navigationImService() != null){
            ARouterUtil.navigationImService().checkNotifyMsg(this,intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 is passed on to the fragment; other codes stop at the activity.
        if (requestCode == 1000 && commonChatFragment != null) {
            commonChatFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A non-null result from the fragment's onKeyDown is returned as is, for example true for a
     * key it consumed; a null result falls through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        commonChatFragment?.apply {
            onKeyDown(keyCode,event)?.let {
                return@onKeyDown it
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        try {
            // Sets the reporting page name: typeId 5 gives "small_room", any other value gives
            // "room"; exceptions anywhere in this block are caught and ignored.
            mRoomExtraBean?.apply {
                if(typeId == 5){
                    ReportEvenUtils.setPageName("small_room")
                } else {
                    ReportEvenUtils.setPageName("room")
                }
            }

            // Only when the platform string is "124" and the login service resolves: its BGM state
            // is flushed with false and the home background sound is stopped.
            if(PlatformUtil.getPlatform() == "124" && ARouterUtil.navigationLeYuanLoginService() != null){

                ARouterUtil.navigationLeYuanLoginService().flushBGMState(false)
                HomeBgmUtils.getInstance()!!.stopBgSoundPlay()

            }
        }catch (e:Exception){

        }
    }


    override fun finish() {
        super.finish()

        mRoomExtraBean?.apply {
            // ktvMode holds only for typeId 5 together with live 6; for example typeId 5 with live
            // 1 leaves the player running unless typeId is 41 or 42.
            val ktvMode = typeId == 5 && live == 6
            if (ktvMode ||  typeId == 41 || typeId == 42) {
                // The observer is unregistered before destory is called on the shared player
                // instance.
                KtvMusicPlayer.getInstance().unregisterPlayerObserver()
                KtvMusicPlayer.getInstance().destory()
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Calls the fragment's onDestroy directly after the activity's own.
        commonChatFragment?.onDestroy()
    }

    override fun finishActivity(requestCode: Int) {
        super.finishActivity(requestCode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onCreate as booRedrawRoom; the IM service's onDestory is called only when
        // that service resolves.
        outState.putBoolean("screenOrientationChange",true)
        if(ARouterUtil.navigationImService() != null){
            ARouterUtil.navigationImService().onDestory()
        }
    }

    /**
     * Both toast overloads post to the UI thread, so they can be called from any thread.
     */
    fun toast(res: Int) {
        runOnUiThread { BaseToastUtils.getInstance().showToast(res) }

    }

    fun toast(msg: String?) {
        runOnUiThread { BaseToastUtils.getInstance().showToast(msg) }
    }


    /**
     * A null fragment throws at the !!; commit() schedules the transaction instead of running it
     * at once.
     */
    protected fun addFragment(idRes: Int, fragment: Fragment?, tag: String?) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(idRes, fragment!!, tag)
        transaction.commit()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    /**
     * Applies VISIBLE to every view passed; invisible keeps layout space, while gone releases it.
     */
    fun visible(vararg views: View) {
        for (v in views) {
            v.visibility = View.VISIBLE
        }
    }

    fun invisible(vararg views: View) {
        for (v in views) {
            v.visibility = View.INVISIBLE
        }
    }


    fun gone(vararg views: View) {
        for (v in views) {
            v.visibility = View.GONE
        }

    }

    fun addGameFloatView(
        hasGoTeamBean: HasGoTeamBean?,
        onClickFloatView: GameChatRootFloatingView.OnClickFloatView?
    ) {
        if (gameChatRootFloatingView == null) {
            if (!isFinishing) {
                // Built only once and only while not finishing; both arguments are forced
                // non-null, so a null hasGoTeamBean or callback throws here.
                gameChatRootFloatingView = GameChatRootFloatingView(this, hasGoTeamBean!!,onClickFloatView!!)
                FloatingView.get().customView(gameChatRootFloatingView)
                    .listener(object : MagnetViewListener {

                        override fun onRemove(magnetView: FloatingMagnetView?) {
                        }

                        override fun onClick(magnetView: FloatingMagnetView?) {
                            // A tap on the magnet view is forwarded to the caller's callback.
                            onClickFloatView.onClick()
                        }
                    })
                    .setOnTouchViewListener(object : OnTouchUpDownListener {

                        // Touch up closes the view and touch down opens it, guarded because
                        // removeGameFloatView may have cleared the field.
                        override fun onUp() {
                            if (gameChatRootFloatingView != null) {
                                gameChatRootFloatingView!!.close()
                            }
                        }

                        override fun onDown() {
                            if (gameChatRootFloatingView != null) {
                                gameChatRootFloatingView!!.open()
                            }
                        }
                    })
                    .isOnlyBackLeft(true)
                    .attach(this)
            }
        }
    }


    fun removeGameFloatView() {
        if (gameChatRootFloatingView != null) {
            // The library's remove() detaches the current view; clearing the field lets the next
            // addGameFloatView build a new one.
            FloatingView.get().remove()
            gameChatRootFloatingView = null
        }
    }

    fun addMainTaskFloatView(data: MainTaskInfo?,marginBottom :Int,onClickFloatView: MainTaskFloatingView.OnClickFloatView) {

        if (!isFinishing) {
            // Creates the view on the first call or after the weak reference was cleared, using
            // marginBottom; touch up calls the caller's onClick.
            if (mainTaskFloatingView == null || mainTaskFloatingView!!.get() == null) {
              val mainTaskFloating = MainTaskFloatingView(this,marginBottom)
                 mainTaskFloatingView= WeakReference(
                      mainTaskFloating
                )
                mainTaskFloating.setOnTouchUpDownListener(object : OnTouchUpDownListener {

                    override fun onUp() {
                        onClickFloatView.onClick()
                    }

                    override fun onDown() {
                    }
                })
                attachFloatingMagnetView2RelativeLayout(mainTaskFloatingView!!.get(), true);
            }

            // Data decides visibility: non-null with has_task shows it, otherwise the view is
            // removed, so a call with has_task false attaches the view and then removes it at
            // once.
            if (data != null) {
                if (data!!.has_task) {
                    mainTaskFloatingView!!.get()!!.setMainTaskData(data)
                } else {
                    removeMainTaskFloatView()
                }
            } else {
                removeMainTaskFloatView()
            }
        }

    }
    fun removeMainTaskFloatView() {
        // When the reference is null or already cleared, nothing is detached and the field is left
        // unchanged.
        if (mainTaskFloatingView != null && mainTaskFloatingView!!.get() != null) {
            detachFloatingMagnetViewFromRelativeLayout(mainTaskFloatingView!!.get())
            mainTaskFloatingView = null
        }
    }


    fun removeActivitysBannerFloatView() {
        if (activitysBannerFloatingView != null && activitysBannerFloatingView!!.get() != null) {
            // The banner view lives on the content root, so the root variant of detach is used
            // rather than the RelativeLayout one.
            detachFloatingMagnetView(activitysBannerFloatingView!!.get())
            activitysBannerFloatingView = null
        }
    }

    fun initWishListBannerFloatView(mTypeid:Int) {

        if (!isFinishing) {
            // Only typeId 7, 30, 32, 39 or 44 gets a wish-list view; any other type leaves the
            // field as it is.
            if(mTypeid == 7 ||mTypeid == 30 ||mTypeid == 32 ||mTypeid == 39 ||mTypeid == 44){
                if (wishListFloatingView == null || wishListFloatingView!!.get() == null) {
                    wishListFloatingView = WeakReference(
                        WishListFloatingView(this,this)
                    )
                    attachFloatingMagnetView2RelativeLayout(wishListFloatingView!!.get(), true);
                }
            }
        }
    }

    fun updateWishListBanner(mTypeid:Int, wishListData: String?) {

        // For a type that gets no view, the reference stays null and the data is not applied.
        initWishListBannerFloatView(mTypeid)
        if ( wishListFloatingView != null && wishListFloatingView!!.get() != null) {
            wishListFloatingView!!.get()!!.setWishBannerData(wishListData)
        }
    }

    fun removeWishListFloatView() {
        if (wishListFloatingView != null && wishListFloatingView!!.get() != null) {
            detachFloatingMagnetViewFromRelativeLayout(wishListFloatingView!!.get())
            wishListFloatingView = null
        }
    }

    /**
     * Returns true only when a game view existed to receive the range.
     */
    fun setGameFloatingViewRange(floatViewMinY: Int, floatViewMaxY: Int): Boolean {
        if (gameChatRootFloatingView != null) {
            gameChatRootFloatingView!!.setFloatViewRange(floatViewMinY, floatViewMaxY)
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        // Views are removed only when pausing because the activity is finishing, so pausing for
        // another screen keeps them attached.
        if (this.isFinishing) {
            removeMainTaskFloatView()
            removeWishListFloatView()
            removeActivitysBannerFloatView()
        }
    }

    private fun getActivityRoot(): FrameLayout {

        // android.R.id.content is the FrameLayout that holds the layout given to setContentView.
        return window.decorView.findViewById<View>(android.R.id.content) as FrameLayout

    }

    /**
     * 将悬浮按钮添加到RelativeLayout上
     *
     * @param mEnFloatingView 悬浮按钮
     *
     */
    fun attachFloatingMagnetView2RelativeLayout(
        mEnFloatingView: TwFloatingMagnetView?,
        isOnlyLeft: Boolean
    ) {
        val rl = findViewById<RelativeLayout>(R.id.rl_room_all)
        // Does nothing if rl_room_all is missing, the view is null or it is already a child; a
        // view that has another parent is removed from it first, since addView rejects a view that
        // has a parent.
        if (rl != null && mEnFloatingView != null && mEnFloatingView.parent != rl) {

            if (mEnFloatingView.parent != null) {
                (mEnFloatingView.parent as ViewGroup).removeView(mEnFloatingView)
            }
            rl.addView(mEnFloatingView)
        }
    }

    /**
     * 将悬浮按钮从RelativeLayout上移除
     *
     * @param mEnFloatingView 悬浮按钮
     *
     */
    fun detachFloatingMagnetViewFromRelativeLayout(mEnFloatingView: TwFloatingMagnetView?) {
        val rl = findViewById<RelativeLayout>(R.id.rl_room_all)
        if (mEnFloatingView != null && rl != null) {
            // Removal happens only while the view is attached to a window.
            if (ViewCompat.isAttachedToWindow(mEnFloatingView)) {
                rl.removeView(mEnFloatingView)
            }
        }
    }

    /**
     * 将悬浮按钮添加到Activity的根布局上
     *
     * @param mEnFloatingView 悬浮按钮
     *
     */
    fun attachFloatingMagnetView(
        mEnFloatingView: TwFloatingMagnetView?,
        isOnlyLeft: Boolean
    ) {
        val activityRoot = getActivityRoot()
        // Same steps as the RelativeLayout variant, but the view moves onto the content root.
        if (activityRoot != null && mEnFloatingView != null && mEnFloatingView.parent != activityRoot) {

            if (mEnFloatingView.parent != null) {
                (mEnFloatingView.parent as ViewGroup).removeView(mEnFloatingView)
            }
            activityRoot.addView(mEnFloatingView)
        }
    }

    /**
     * 将悬浮按钮从Activity的根布局上移除
     *
     * @param mEnFloatingView 悬浮按钮
     *
     */
    fun detachFloatingMagnetView(mEnFloatingView: TwFloatingMagnetView?) {
        val activityRoot = getActivityRoot()
        if (mEnFloatingView != null && activityRoot != null) {

            // As with the RelativeLayout variant, only a view attached to a window is removed.
            if (ViewCompat.isAttachedToWindow(mEnFloatingView)) {
                activityRoot.removeView(mEnFloatingView)
            }
        }
    }
    private fun addReport( msg:String ){
        try {

            // Sends a "GlideMemoryTrim" event with the text under key "msg"; failures are printed
            // and not rethrown.
            val map =
                HashMap<String, String>()
            map["msg"] =msg
            ReportEvenUtils.reportEven("GlideMemoryTrim", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateGameFloatViewData(gameFloatViewBean: GameFloatViewBean?) {

    }

}
