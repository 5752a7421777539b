/*
 * Base activity for chat room screens that sets up the window and manages the room's floating
 * overlay views. onCreate keeps the screen on, clears the shared message list, sets the subclass
 * layout and status bar style, and asks for the app start status when the intent carries a
 * RoomExtraBean. Apart from the game view, which goes through the FloatingView singleton, each
 * overlay is added to the R.id.rl_room_all RelativeLayout and held through a field that is nulled
 * on removal. Show or init calls reuse a live view and create one otherwise. The room combat view
 * waits, through a retry posted to the decor view, until that container is laid out. When the
 * activity is finishing, onPause removes every overlay, and memory callbacks are passed on to
 * Glide helpers.
 */
package com.brarofen.chatroom.ui.activity.basechat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;
import com.imuxuan.floatingview.OnTouchUpDownListener;
import com.jaeger.library.StatusBarUtil;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.glide.GlideApp;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CombineRoomActInfoBean;
import com.brarofen.chatroom.bean.GameFloatViewBean;
import com.brarofen.chatroom.bean.HasGoTeamBean;
import com.brarofen.chatroom.bean.KingGameVideoListData;
import com.brarofen.chatroom.bean.KingTeamFloatRewardData;
import com.brarofen.chatroom.bean.MainTaskInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.BaseTxcNewUserTeamTipPop;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.message.MessageListUtils;
import com.brarofen.chatroom.views.ClickBannerCallBack;
import com.brarofen.chatroom.views.floating.ActivitysBannerFloatingView;
import com.brarofen.chatroom.views.floating.GameChatRootFloatingView;
import com.brarofen.chatroom.views.floating.KingGameFloatingView;
import com.brarofen.chatroom.views.floating.KingGamePlayerFloatingView;
import com.brarofen.chatroom.views.floating.KingGameVideoBigFloatingView;
import com.brarofen.chatroom.views.floating.KingTeamRewardFloatingView;
import com.brarofen.chatroom.views.floating.MainTaskFloatingView;
import com.brarofen.chatroom.views.floating.RoomCombatPowerFloatingView;
import com.brarofen.chatroom.views.floating.ScreenShareBigFloatingView;
import com.brarofen.chatroom.views.floating.ScreenShareFloatingView;
import com.brarofen.chatroom.views.floating.ScreenShareFullLiveFloatingView;
import com.brarofen.chatroom.views.floating.ScreenShareSmallFloatingView;
import com.brarofen.chatroom.views.floating.TwFloatingMagnetView;
import com.brarofen.chatroom.views.floating.WishListFloatingView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import timber.log.Timber;

/**
 * Subclasses supply the layout through getContentViewId and may override setBarType. The overlay
 * methods expect that layout to contain R.id.rl_room_all; without it, attaching and detaching
 * quietly do nothing.
 */
public abstract class BaseActivity extends AppCompatActivity {
    //TYPE_BAR_BLACK  通知栏字体颜色 -  黑色
    //TYPE_BAR_WHITE  通知栏字体颜色 -  白色
    public int TYPE_BAR_BLACK = 0, TYPE_BAR_WHITE = 1, TYPE_BAR_BLACK_NOALL = 2, TYPE_BAR_TRANSLATION = 3;

    /**
     * Passed to setContentView in onCreate before initView runs, so status bar setup and every
     * later findViewById see this layout.
     */
    protected abstract int getContentViewId();

    /**
     * Held strongly, unlike the other overlays, because it is attached through the FloatingView
     * singleton rather than rl_room_all. A non-null value makes addGameFloatView ignore repeat
     * calls.
     */
    private GameChatRootFloatingView gameChatRootFloatingView;   //游戏
    /**
     * A WeakReference that has been cleared counts the same as a null field: the next show or init
     * call builds a fresh view.
     */
    private WeakReference<MainTaskFloatingView> mainTaskFloatingView;   //主营任务
    private WeakReference<RoomCombatPowerFloatingView> roomCombatPowerFloatingView;   //房间实力h5
    private WeakReference<ActivitysBannerFloatingView> activitysBannerFloatingView;   //入场福利
    private WeakReference<WishListFloatingView> wishListFloatingView;  //点歌、点游戏
    private WeakReference<ScreenShareFloatingView> screenShareFloatingView;  //屏幕分享
    private WeakReference<KingGameFloatingView> kingGameFloatingView;  //王者荣耀直播浮窗
    private WeakReference<KingGamePlayerFloatingView> kingGamePlayerFloatingView;  //显示安卓王者h5

    private WeakReference<KingTeamRewardFloatingView> kingTeamRewardFloatingView;  //王者战队赛奖励悬浮窗
    /**
     * Latest room combat request saved while rl_room_all is not laid out yet; a null URL and a cid
     * of -1 mean nothing is pending.
     */
    private String pendingRoomCombatUrl;
    private int pendingRoomCombatCid = -1;
    /**
     * Keeps at most one retry runnable queued on the decor view; it is set before posting and
     * reset when the runnable starts.
     */
    private boolean roomCombatAttachRetryPosted = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only onSaveInstanceState writes this key, so any recreation from saved state sets
        // initByPageResume, not only an orientation change.
        if (savedInstanceState != null && savedInstanceState.getInt("screenOrientationChange") == 1) {
            //方向切换导致的onCreate
            initByPageResume = true;
        }
        // The flag stays on the window for the activity's whole life; nothing here clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Empties the list held by the MessageListUtils singleton before the new room's layout and
        // views are built.
        MessageListUtils.getInstance().clearMessageList();

        // The activity registers with AppManager only while no CommonChatRoomActivity instance is
        // live.
        if (!AppManager.getAppManager().activityClassIsLive(CommonChatRoomActivity.class)) {
            AppManager.getAppManager().addActivity(this);
        }
        setContentView(getContentViewId());

        initView();

        //进入直播间主动请求一次启动状态
        RoomExtraBean extraBean = (RoomExtraBean) getIntent().getSerializableExtra("RoomExtraBean");
        if (extraBean != null) {
            String pageCode = extraBean.getChannelName();
            int typeId = extraBean.getTypeId();
            // A typeId of -1 or below counts as absent, so no start status request is made.
            if (typeId > -1) {
                ChatRoomUtils.getAppStatusInitArgo(this, typeId, pageCode);
            }
        }
        // Any exception from the Glide setup is swallowed so that it cannot abort onCreate.
        try {
            //开启fix降低内存消耗
            GlideApp.with(this).setPauseAllRequestsOnTrimMemoryModerate(true);
        } catch (Exception exception) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to set initByPageResume after the activity is recreated.
        outState.putInt("screenOrientationChange", 1);
    }

    /**
     * The default is TYPE_BAR_BLACK. setStatusBar calls this up to four times, so an override
     * should return the same value every time.
     */
    protected int setBarType() {//返回任意一个就满足
        return TYPE_BAR_BLACK;
    }

    public void initView() {
        setStatusBar();
    }

    public void setStatusBar() {
        // Black and white both make the status bar transparent and differ only in light versus
        // dark mode from StatusBarUtil.
        if (setBarType() == TYPE_BAR_BLACK) {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        } else if (setBarType() == TYPE_BAR_WHITE) {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setDarkMode(this);
        } else if (setBarType() == TYPE_BAR_BLACK_NOALL) {
            StatusBarUtil.setLightMode(this);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, getResources().getColor(R.color.room_ffffff), 0);
        } else if (setBarType() == TYPE_BAR_TRANSLATION) {
            // Hides the status bar; the navigation bar is made transparent only when
            // SystemUtil.hasNav returns false.
            SystemUtil.hideStatusBar(this);
            if (!SystemUtil.hasNav(this)) {
                SystemUtil.transNavigationBar(this);
            }
        }
    }

    /**
     * Posts to the UI thread, so both toast overloads can be called from background threads.
     */
    public void toast(final int res) {
        runOnUiThread(() -> BaseToastUtils.getInstance().showToast(res));
    }

    public void toast(final String msg) {
        runOnUiThread(() -> BaseToastUtils.getInstance().showToast(msg));
    }


    /**
     * commit() runs asynchronously, so the fragment is not attached yet when this returns.
     * Committing after the state has been saved throws IllegalStateException.
     */
    protected void addFragment(int contentViewid, Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(contentViewid, fragment, tag);
        transaction.commit();
    }


    /**
     * Only passes the result on to the superclass; subclasses override this to handle results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * All three visibility helpers do nothing when called with no views, and throw
     * NullPointerException on a null element.
     */
    public void visible(View... views) {
        for (int j = 0; j < views.length; ++j) {
            views[j].setVisibility(View.VISIBLE);
        }
    }

    public void invisible(View... views) {
        for (int j = 0; j < views.length; ++j) {
            views[j].setVisibility(View.INVISIBLE);
        }
    }

    public void gone(View... views) {
        for (int j = 0; j < views.length; ++j) {
            views[j].setVisibility(View.GONE);
        }
    }

    /**
     * 游戏悬浮窗
     */
    public void addGameFloatView(HasGoTeamBean bean, GameChatRootFloatingView.OnClickFloatView onClickFloatView) {
        // The view is created once per activity. While it exists, a repeat call is ignored, along
        // with its new bean and listener.
        if (gameChatRootFloatingView == null && !isFinishing()) {
            gameChatRootFloatingView = new GameChatRootFloatingView(this, bean, onClickFloatView);
            // FloatingView.get() is a shared singleton, so the listeners set here stay registered
            // on it until removeGameFloatView clears them.
            FloatingView.get().customView(gameChatRootFloatingView)
                    .listener(new MagnetViewListener() {
                        @Override
                        public void onRemove(FloatingMagnetView magnetView) {
                            Timber.e("onRemove");
                        }

                        @Override
                        public void onClick(FloatingMagnetView magnetView) {
                            Timber.e("onClick");
                            // A tap on the floating view is passed on as joinTeamRoom on the
                            // caller's callback.
                            if (onClickFloatView != null) {
                                onClickFloatView.joinTeamRoom();
                            }

                        }
                    }).setOnTouchViewListener(new OnTouchUpDownListener() {
                // Touch up closes the view and touch down opens it. The null checks cover a touch
                // event that arrives after removeGameFloatView has cleared the field.
                @Override
                public void onUp() {
                    if (gameChatRootFloatingView != null) {
                        gameChatRootFloatingView.close();
                    }
                }

                @Override
                public void onDown() {
                    if (gameChatRootFloatingView != null) {
                        gameChatRootFloatingView.open();
                    }
                }
            }).isOnlyBackLeft(true).attach(this);

            // The persisted flag is written before the popup is shown, so the tip appears at most
            // once even if showing it fails.
            if (PlatformUtil.isUseTxcUI()) {
                //新用户显示吐出tips
                boolean isShowTips = MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_TXC_NEW_USER_TEAM_TIP, false);
                if (!isShowTips) {
                    MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_TXC_NEW_USER_TEAM_TIP, true);
                    (new BaseTxcNewUserTeamTipPop(this)).showPopupWindow();
                }
            }
        }
    }

    public void updateGameFloatViewData(GameFloatViewBean gameFloatViewBean) {

    }

    /**
     * The singleton's listeners are cleared before removal so that its callbacks no longer reach
     * this activity. Nulling the field lets addGameFloatView create the view again.
     */
    public void removeGameFloatView() {
        if (gameChatRootFloatingView != null) {
            FloatingView.get().listener(null);
            FloatingView.get().setOnTouchViewListener(null);
            FloatingView.get().remove();
            gameChatRootFloatingView = null;
        }
    }


    /**
     * 主营任务浮窗
     */
    public void addMainTaskFloatView(MainTaskInfo data, int count_down, MainTaskFloatingView.OnClickFloatView onClickFloatView) {
        // count_down and the touch listener are used only when the view is built. Later calls only
        // push new data to the live view.
        if (!isFinishing()) {
            if (mainTaskFloatingView == null || mainTaskFloatingView.get() == null) {
                MainTaskFloatingView view = new MainTaskFloatingView(this, count_down);
                // Touch up and down are forwarded to the caller's onEventUp and onEventDown.
                view.setOnTouchUpDownListener(new OnTouchUpDownListener() {
                    @Override
                    public void onUp() {
                        onClickFloatView.onEventUp();
                    }

                    @Override
                    public void onDown() {
                        onClickFloatView.onEventDown();
                    }
                });
                // Passing false inserts the view after cl_status_team rather than on top. Because
                // the add is posted, the view joins the layout on a later main-thread turn.
                attachFloatingMagnetView2RelativeLayout(view, false);
                mainTaskFloatingView = new WeakReference<>(view);
            }

            // Null data or has_task false removes the overlay and clears the reference, even if
            // the view was built just above.
            if (data == null || !data.getHas_task()) {
                removeMainTaskFloatView();
            } else {
                if (mainTaskFloatingView != null && mainTaskFloatingView.get() != null) {
                    mainTaskFloatingView.get().setMainTaskData(data);
                }
            }
        }
    }

    public void removeMainTaskFloatView() {
        if (mainTaskFloatingView != null && mainTaskFloatingView.get() != null) {
            detachFloatingMagnetViewFromRelativeLayout(mainTaskFloatingView.get());
            // Clearing the field makes the next addMainTaskFloatView call build a new view.
            mainTaskFloatingView = null;
        }
    }

    /**
     * 入场福利浮窗
     */
    public void initActivitysBannerFloatView(int mTypeid, int cid, String name, ClickBannerCallBack clickBannerCallBack, CombineRoomActInfoBean combineRoomActInfoBean, int count_down) {
        // count_down is used only when the view is built. Each call still re-runs
        // initBannerAndSetData with the new arguments on the live view.
        if (!isFinishing()) {
            if (activitysBannerFloatingView == null || activitysBannerFloatingView.get() == null) {
                ActivitysBannerFloatingView view = new ActivitysBannerFloatingView(this, count_down);
                attachFloatingMagnetView2RelativeLayout(view, false);
                activitysBannerFloatingView = new WeakReference<>(view);
            }

            if (activitysBannerFloatingView != null && activitysBannerFloatingView.get() != null) {
                activitysBannerFloatingView.get().initBannerAndSetData(this, mTypeid, cid, name, clickBannerCallBack, combineRoomActInfoBean);
            }
        }
    }

    /**
     * Does nothing when no banner view exists; the raw string is handed to the view unparsed.
     */
    public void updateActivitysBanner(String baseRoomActInfoData) {
        if (activitysBannerFloatingView != null && activitysBannerFloatingView.get() != null) {
            activitysBannerFloatingView.get().upDataActivityInfo(baseRoomActInfoData);
        }
    }

    public void removeActivitysBannerFloatView() {
        if (activitysBannerFloatingView != null && activitysBannerFloatingView.get() != null) {
            detachFloatingMagnetViewFromRelativeLayout(activitysBannerFloatingView.get());
            activitysBannerFloatingView = null;
        }
    }

    /**
     * 点歌、点游戏浮窗
     */
    public void initWishListBannerFloatView(int mTypeid, boolean isShowRoomGame) {
        if (!isFinishing()) {
            // The view is created only for these type ids. Any other id leaves it absent, and
            // updateWishListBanner then has nothing to update.
            if (mTypeid == 7 || mTypeid == 30 || mTypeid == 32 || mTypeid == 39 || mTypeid == 44) {
                if (wishListFloatingView == null || wishListFloatingView.get() == null) {
                    WishListFloatingView view = new WishListFloatingView(this, this);
                    view.setTag("wishListFloatingView");
                    // Passing true appends the view as the last child of rl_room_all, so it draws
                    // above the earlier children. isShowRoomGame only sets the starting
                    // visibility.
                    attachFloatingMagnetView2RelativeLayout(view, true);
                    if (isShowRoomGame) {
                        view.setVisibility(View.GONE);
                    }
                    wishListFloatingView = new WeakReference<>(view);
                }
            }
        }
    }

    /**
     * The channel id is passed as the type id, so data reaches the view only when that id is in
     * the allowed set.
     */
    public void updateWishListBanner(int mChannelId, String wishListData, boolean isShowRoomGame) {
        initWishListBannerFloatView(mChannelId, isShowRoomGame);
        if (wishListFloatingView != null && wishListFloatingView.get() != null) {
            wishListFloatingView.get().setWishBannerData(wishListData);
        }
    }

    public void removeWishListFloatView() {
        if (wishListFloatingView != null && wishListFloatingView.get() != null) {
            detachFloatingMagnetViewFromRelativeLayout(wishListFloatingView.get());
            wishListFloatingView = null;
        }
    }

    /**
     * 王者战队赛 奖励悬浮窗
     */
    public void initKingTeamRewardFloatView(int mChannelId, int left_margin) {
        if (!isFinishing()) {
            // Unlike most overlays, this one is also rebuilt when the held view still exists but
            // has no parent, for example after it was detached.
            if (kingTeamRewardFloatingView == null || kingTeamRewardFloatingView.get() == null || kingTeamRewardFloatingView.get().getParent() == null) {
                KingTeamRewardFloatingView view = new KingTeamRewardFloatingView(this, left_margin);
                view.setTag("kingTeamRewardFloatingView");
                attachFloatingMagnetView2RelativeLayout(view, true);
                kingTeamRewardFloatingView = new WeakReference<>(view);
            }
        }
    }

    public void updateKingTeamRewardFloatView(int mChannelId, int cid, int left_margin, String json) {
        if (!isFinishing()) {
            // The reward JSON decides the outcome. If parsing returns null, the view is removed.
            // Stage 0 or 3 with no attached view does nothing. Any other case stamps the cid,
            // makes sure the view exists and pushes the data; stage 0 or 3 then removes it right
            // after. Example: stage 1 builds and fills the view, then a later stage 3 fills it
            // once more and detaches it.
            KingTeamFloatRewardData floatRewardData = GsonUtil.fromJson(json, KingTeamFloatRewardData.class);
            if (floatRewardData == null) {
                removeKingTeamRewardFloatView();
            } else if ((kingTeamRewardFloatingView == null || kingTeamRewardFloatingView.get() == null || kingTeamRewardFloatingView.get().getParent() == null) && (floatRewardData.getStage() == 0 || 3 == floatRewardData.getStage())) {
                //可能进入直播间就收到结束数据

            } else {
                floatRewardData.setCid(cid);
                initKingTeamRewardFloatView(mChannelId, left_margin);
                if (kingTeamRewardFloatingView != null && kingTeamRewardFloatingView.get() != null) {
                    kingTeamRewardFloatingView.get().setRewardFloatingData(floatRewardData);
                    if (floatRewardData.getStage() == 0 || 3 == floatRewardData.getStage()) {
                        //上述有个if ,不用担心取出null值 产生空指针
                        removeKingTeamRewardFloatView();
                    }

                }
            }
        }
    }

    public void removeKingTeamRewardFloatView() {
        if (kingTeamRewardFloatingView != null && kingTeamRewardFloatingView.get() != null) {
            detachFloatingMagnetViewFromRelativeLayout(kingTeamRewardFloatingView.get());
            kingTeamRewardFloatingView = null;
        }
    }

    /**
     * 屏幕分享浮窗
     */
    public void checkShowScreenShareFloatView(String infoJson, int remoteUid, int direction, boolean isfirstPlay, boolean isMute, int videoWidth, int videoHeight) {
        // Only builds a view when none exists; unlike showScreenShareFloatView, it never updates a
        // live one.
        if (!isFinishing()) {
            if (screenShareFloatingView == null || screenShareFloatingView.get() == null) {
                initScreenShareFloatView(infoJson, remoteUid, direction, isfirstPlay, isMute, videoWidth, videoHeight);
            }
        }
    }

    /**
     * With no view, one is built. With a live view there are three cases: a direction that differs
     * from getVideoShowType on a non-first play rebuilds it; a first play from a different remote
     * uid switches the stream in place; anything else only resizes. Example: a live view and
     * isfirstPlay true with the same uid falls through to updateScreenVideoSize.
     */
    public void showScreenShareFloatView(String infoJson, int remoteUid, int direction, boolean isfirstPlay, boolean isMute, int videoWidth, int videoHeight) {
        //显示屏幕分享画面
        if (!isFinishing()) {
            if (screenShareFloatingView == null || screenShareFloatingView.get() == null) {
                initScreenShareFloatView(infoJson, remoteUid, direction, isfirstPlay, isMute, videoWidth, videoHeight);
            } else if (screenShareFloatingView != null && screenShareFloatingView.get() != null) {
                if (!isfirstPlay && direction != screenShareFloatingView.get().getVideoShowType()) {
                    //重新初始化
                    initScreenShareFloatView(infoJson, remoteUid, direction, isfirstPlay, isMute, videoWidth, videoHeight);
                } else if (isfirstPlay && remoteUid != screenShareFloatingView.get().getRemoteUerId()) {
                    //播放新的屏幕分享画面
                    screenShareFloatingView.get().showVideoLive(remoteUid, isfirstPlay, isMute);
                } else {
                    //更新当前播放画面尺寸
                    screenShareFloatingView.get().updateScreenVideoSize(videoWidth, videoHeight);
                }
            }
        }
    }

    /**
     * Only resizes a live view and never creates one.
     */
    public void updateTrtcScreenShareFloatView(int videoWidth, int videoHeight) {
        //更新当前播放画面尺寸
        if (!isFinishing() && screenShareFloatingView != null && screenShareFloatingView.get() != null) {
            screenShareFloatingView.get().updateScreenVideoSize(videoWidth, videoHeight);
        }
    }

    private void initScreenShareFloatView(String infoJson, int remoteUid, int direction, boolean isfirstPlay, boolean isMute, int videoWidth, int videoHeight) {
        // direction selects the class: 2 gives ScreenShareBigFloatingView, 3 gives
        // ScreenShareFullLiveFloatingView, and any other value keeps the small view.
        ScreenShareFloatingView view = new ScreenShareSmallFloatingView(this, infoJson, videoWidth, videoHeight);
        if (2 == direction) {
            view = new ScreenShareBigFloatingView(this, infoJson, videoWidth, videoHeight);
        }  else if (3 == direction) {
            view = new ScreenShareFullLiveFloatingView(this, infoJson, videoWidth, videoHeight);
        }
        attachFloatingMagnetView2RelativeLayout(view, false);

        view.showVideoLive(remoteUid, isfirstPlay, isMute);
        screenShareFloatingView = new WeakReference<>(view);
        // The z-order sync acts only when both this view and the room combat view are already
        // direct children of rl_room_all.
        syncScreenShareAboveRoomCombatPower();
    }

    /**
     * Returns false when no screen share view exists.
     */
    public boolean checkScreenShareFloatViewGone() {
        //如果已经是fullscreen模式了
        if (screenShareFloatingView != null && screenShareFloatingView.get() != null) {
            return screenShareFloatingView.get().isViewGone();
        }
        return false;

    }

    /**
     * Removes the view only when the uid matches and the view is not gone. Type 3 views get
     * fullScreen() called before they are detached. A gone view is left in place and its reference
     * kept.
     */
    public void checkRemoveScreenShareFloatView(int remoteUid) {
        if (screenShareFloatingView != null && screenShareFloatingView.get() != null) {
            //停止该用户分享的屏幕画面
            if (remoteUid == screenShareFloatingView.get().getRemoteUerId()) {
                //如果已经是fullscreen模式了
                if (!screenShareFloatingView.get().isViewGone()) {
                    if (3 == screenShareFloatingView.get().getVideoShowType()){
                        screenShareFloatingView.get().fullScreen();
                    }
                    detachFloatingMagnetViewFromRelativeLayout(screenShareFloatingView.get());
                    screenShareFloatingView = null;
                }
            }

        }
    }

    public void removeScreenShareFloatView() {
        if (screenShareFloatingView != null && screenShareFloatingView.get() != null) {
            detachFloatingMagnetViewFromRelativeLayout(screenShareFloatingView.get());
            screenShareFloatingView = null;
        }
    }

    /**
     * Returns the view's getScreenShareVoiceOpen value for a matching uid, and false when the uid
     * differs or there is no view.
     */
    public boolean getScreenShareAudioVioceMute(int remoteUerId) {
        //音量开启？
        if (screenShareFloatingView != null && screenShareFloatingView.get() != null && remoteUerId == screenShareFloatingView.get().getRemoteUerId()) {
            return screenShareFloatingView.get().getScreenShareVoiceOpen();
        }
        return false;
    }

    public void setScreenShareFloatingViewRange(int height, int statusHeight) {
        if (screenShareFloatingView != null && screenShareFloatingView.get() != null) {
            screenShareFloatingView.get().setFloatViewRange(height, statusHeight);
        }
    }

    /**
     * A text bullet goes to the screen share view only when it is the full-live subclass, and to
     * the KingGame view whenever that exists, so both can show the same message.
     */
    public void showScreenShareVideoDamu(TextMsgBean bean) {
        if (screenShareFloatingView != null && screenShareFloatingView.get() != null && screenShareFloatingView.get() instanceof ScreenShareFullLiveFloatingView) {
            screenShareFloatingView.get().updateBulletScreen(bean);
        }
        if (kingGameFloatingView != null && kingGameFloatingView.get() != null) {
            kingGameFloatingView.get().updateBulletScreen(bean);
        }
    }

    /**
     * Gift bullets follow the same routing as the text overload.
     */
    public void showScreenShareVideoDamu(ChatMessageBean bean) {
        if (screenShareFloatingView != null && screenShareFloatingView.get() != null && screenShareFloatingView.get() instanceof ScreenShareFullLiveFloatingView) {
            screenShareFloatingView.get().updateBulletGIftScreen(bean);
        }
        if (kingGameFloatingView != null && kingGameFloatingView.get() != null) {
            kingGameFloatingView.get().updateBulletGIftScreen(bean);
        }
    }

    public void updateScreenShareVoice() {
        if (screenShareFloatingView != null && screenShareFloatingView.get() != null) {
            // Always passes true; the caller cannot choose the value.
            screenShareFloatingView.get().updateScreenShareVoice(true);
        }

    }


    /**
     * 王者荣耀直播浮窗
     */
    public void showKingGameFloatView(String cidName, int cid, KingGameVideoListData kingGameVideoListData, boolean isPlayGame, KingGameFloatingView.OnScreenOrientationListener onScreenOrientationListener) {
        // A null list or an empty one removes the view. Otherwise the view is built, or the live
        // one gets the new list.
        if (!isFinishing()) {
            if (kingGameVideoListData == null || kingGameVideoListData.getList() == null || kingGameVideoListData.getList().isEmpty()) {
                removeKingGameFloatView();
            } else {
                if (kingGameFloatingView == null || kingGameFloatingView.get() == null) {
                    initKingGameFloatView(cidName, cid, kingGameVideoListData, isPlayGame, onScreenOrientationListener);
                } else if (kingGameFloatingView != null && kingGameFloatingView.get() != null) {
                    kingGameFloatingView.get().showVideoLive(kingGameVideoListData, isPlayGame);
                }
            }
        }

    }

    /**
     * Always builds the big variant and sets the orientation listener before attaching.
     */
    private void initKingGameFloatView(String cidName, int cid, KingGameVideoListData kingGameVideoListData, boolean isPlayGame, KingGameFloatingView.OnScreenOrientationListener onScreenOrientationListener) {
        KingGameVideoBigFloatingView view = new KingGameVideoBigFloatingView(this, cidName, cid);
        view.setOnScreenOrientationListener(onScreenOrientationListener);
        attachFloatingMagnetView2RelativeLayout(view, false);

        view.showVideoLive(kingGameVideoListData, isPlayGame);
        kingGameFloatingView = new WeakReference<>(view);
    }

    /**
     * onPause and releaseResources are called on the view before it is detached and the field
     * cleared.
     */
    public void removeKingGameFloatView() {
        if (kingGameFloatingView != null && kingGameFloatingView.get() != null) {
            KingGameFloatingView halfKingGameVideoFloatView = kingGameFloatingView.get();
            halfKingGameVideoFloatView.onPause();
            halfKingGameVideoFloatView.releaseResources();
            detachFloatingMagnetViewFromRelativeLayout(halfKingGameVideoFloatView);
            kingGameFloatingView = null;
        }
    }

    /**
     * 显示安卓王者h5
     */
    public void showKingGamePlayerFloatView(int cid, String publish_url) {
        // An empty URL removes the view. Otherwise the view is built, or the live one gets the new
        // URL.
        if (!isFinishing()) {
            if (TextUtils.isEmpty(publish_url)) {
                removeKingGamePlayerFloatView();
            } else {
                if (kingGamePlayerFloatingView == null || kingGamePlayerFloatingView.get() == null) {
                    KingGamePlayerFloatingView view = new KingGamePlayerFloatingView(this, publish_url);
                    attachFloatingMagnetView2RelativeLayout(view, false);
                    kingGamePlayerFloatingView = new WeakReference<>(view);
                } else {
                    kingGamePlayerFloatingView.get().setGameUrl(publish_url);
                }
            }
        }
    }

    public void removeKingGamePlayerFloatView() {
        if (kingGamePlayerFloatingView != null && kingGamePlayerFloatingView.get() != null) {
            detachFloatingMagnetViewFromRelativeLayout(kingGamePlayerFloatingView.get());
            kingGamePlayerFloatingView = null;
        }
    }

    /**
     * An empty URL clears any pending request and removes the view. If the container is not laid
     * out yet, the newest cid and URL overwrite the pending pair and a retry is posted, so only
     * the latest request is shown. Once the container is ready, the view is built (or rebuilt when
     * it has no parent), or the live one gets the new URL.
     */
    public void showRoomCombatPowerFloatView(int cid, String roomCombatPowerUrl) {
        //显示实力h5
        if (!isFinishing()) {
            if (TextUtils.isEmpty(roomCombatPowerUrl)) {
                pendingRoomCombatCid = -1;
                pendingRoomCombatUrl = null;
                removeRoomCombatPowerFloatView();
            } else {
                if (!isRoomAllContainerReady()) {
                    pendingRoomCombatCid = cid;
                    pendingRoomCombatUrl = roomCombatPowerUrl;
                    postRetryShowRoomCombatPower();
                    return;
                }
                if (roomCombatPowerFloatingView == null || roomCombatPowerFloatingView.get() == null || roomCombatPowerFloatingView.get().getParent() == null) {
                    RoomCombatPowerFloatingView view = new RoomCombatPowerFloatingView(this, roomCombatPowerUrl);
                    attachFloatingMagnetView2RelativeLayout(view, false);
                    roomCombatPowerFloatingView = new WeakReference<>(view);
                    RelativeLayout rl = findViewById(R.id.rl_room_all);
                    if (rl != null) {
                        // This runnable is posted to the same rl_room_all after attach's own post,
                        // so it runs once the view has been added and can reorder it.
                        rl.post(() -> {
                            bringRoomCombatToFront();
                            syncScreenShareAboveRoomCombatPower();
                        });
                    }
                } else {
                    roomCombatPowerFloatingView.get().setH5Url(roomCombatPowerUrl);
                    RelativeLayout rl = findViewById(R.id.rl_room_all);
                    if (rl != null) {
                        rl.post(() -> {
                            bringRoomCombatToFront();
                            syncScreenShareAboveRoomCombatPower();
                        });
                    }
                }
            }
        }
    }

    public void removeRoomCombatPowerFloatView() {
        if (roomCombatPowerFloatingView != null && roomCombatPowerFloatingView.get() != null) {
            detachFloatingMagnetViewFromRelativeLayout(roomCombatPowerFloatingView.get());
            roomCombatPowerFloatingView = null;
        }

    }

    /**
     * Ready means the container was found, has been laid out and has a non-zero width and height.
     */
    private boolean isRoomAllContainerReady() {
        RelativeLayout rl = findViewById(R.id.rl_room_all);
        return rl != null && androidx.core.view.ViewCompat.isLaidOut(rl) && rl.getWidth() > 0 && rl.getHeight() > 0;
    }

    /**
     * The flag drops duplicate calls. If there is no decor view, the flag is reset and the request
     * stays pending without a retry.
     */
    private void postRetryShowRoomCombatPower() {
        if (roomCombatAttachRetryPosted) {
            return;
        }
        roomCombatAttachRetryPosted = true;
        View decor = getWindow() == null ? null : getWindow().getDecorView();
        if (decor == null) {
            roomCombatAttachRetryPosted = false;
            return;
        }
        // The flag is reset first so the runnable can queue itself again. A finishing activity or
        // a request cleared in the meantime ends the loop. A container that is still not ready
        // posts another try. Otherwise the pending pair is copied and cleared before
        // showRoomCombatPowerFloatView runs, so that call takes the ready path with fresh state.
        decor.post(() -> {
            roomCombatAttachRetryPosted = false;
            if (isFinishing() || TextUtils.isEmpty(pendingRoomCombatUrl)) {
                return;
            }
            if (!isRoomAllContainerReady()) {
                postRetryShowRoomCombatPower();
                return;
            }
            int pendingCid = pendingRoomCombatCid;
            String pendingUrl = pendingRoomCombatUrl;
            pendingRoomCombatCid = -1;
            pendingRoomCombatUrl = null;
            showRoomCombatPowerFloatView(pendingCid, pendingUrl);
        });
    }

    /** 房内顺序：房间实力在底，投屏/直播放大图浮窗在上 */
    private void syncScreenShareAboveRoomCombatPower() {
        if (screenShareFloatingView == null || roomCombatPowerFloatingView == null) {
            return;
        }
        ScreenShareFloatingView screen = screenShareFloatingView.get();
        RoomCombatPowerFloatingView combat = roomCombatPowerFloatingView.get();
        if (screen == null || combat == null) {
            return;
        }
        RelativeLayout rl = findViewById(R.id.rl_room_all);
        if (rl == null || screen.getParent() != rl || combat.getParent() != rl) {
            return;
        }
        androidx.core.view.ViewCompat.setElevation(combat, 20f);
        androidx.core.view.ViewCompat.setElevation(screen, 21f);
        rl.bringChildToFront(screen);
        rl.invalidate();
    }

    /**
     * Raises the combat view to elevation 20 and the last index. Both posted callers then run the
     * sync, which lifts the screen share view back above it.
     */
    private void bringRoomCombatToFront() {
        if (roomCombatPowerFloatingView == null || roomCombatPowerFloatingView.get() == null) {
            return;
        }
        RoomCombatPowerFloatingView view = roomCombatPowerFloatingView.get();
        RelativeLayout rl = findViewById(R.id.rl_room_all);
        if (rl != null && view.getParent() == rl) {
            androidx.core.view.ViewCompat.setElevation(view, 20f);
            rl.bringChildToFront(view);
            rl.invalidate();
        }
    }

    /**
     * 游戏悬浮窗动画设置位置
     */
    public boolean setGameFloatingViewRange(int height, int startYPoint) {
        // Returns true only when the game view existed and received the range.
        if (null != gameChatRootFloatingView) {
            gameChatRootFloatingView.setFloatViewRange(height, startYPoint);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the KingGame view is told about resume and pause; no other overlay gets these
        // calls.
        if (kingGameFloatingView != null && kingGameFloatingView.get() != null) {
            kingGameFloatingView.get().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When finishing, all nine overlay kinds are removed. A plain pause only pauses the
        // KingGame video and keeps every view.
        if (isFinishing()) {
            removeGameFloatView();
            removeMainTaskFloatView();
            removeWishListFloatView();
            removeActivitysBannerFloatView();
            removeScreenShareFloatView();
            removeKingTeamRewardFloatView();
            removeKingGameFloatView();
            removeKingGamePlayerFloatView();
            removeRoomCombatPowerFloatView();
        } else {
            if (kingGameFloatingView != null && kingGameFloatingView.get() != null) {
                kingGameFloatingView.get().onPause();
            }
        }
    }

    /**
     * Set in onCreate when the activity is recreated from saved state; nothing here resets it.
     */
    public boolean initByPageResume = false;

    /**
     * Returns the android.R.id.content view, or null if looking it up or casting it throws.
     */
    private FrameLayout getActivityRoot() {
        try {
            View view = getWindow().getDecorView().findViewById(android.R.id.content);
            return (FrameLayout) view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does nothing without rl_room_all, with a null view, or when the view is already a child. Any
     * old parent loses the view at once, and the add itself is posted. With isTop false, the view
     * goes after the last child whose id is cl_status_team; with no match it uses the fallback
     * index 14. Example: cl_status_team at index 5 gives insertion index 6, and no match gives
     * index 15.
     */
    public void attachFloatingMagnetView2RelativeLayout(TwFloatingMagnetView mEnFloatingView, boolean isTop) {
        RelativeLayout rlAll = findViewById(R.id.rl_room_all);
        if (rlAll != null && mEnFloatingView != null && mEnFloatingView.getParent() != rlAll) {
            if (mEnFloatingView.getParent() != null) {
                ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
            }
            rlAll.post(() -> {
                if (isTop) {
                    rlAll.addView(mEnFloatingView);
                } else {
                    int rlTaskIndex = 14;
                    for (int i = 0; i < rlAll.getChildCount(); i++) {
                        if (R.id.cl_status_team == rlAll.getChildAt(i).getId()) {
                            rlTaskIndex = i;
                        }
                    }
                    rlAll.addView(mEnFloatingView, rlTaskIndex + 1);
                }
            });
        }
    }

    /**
     * Removes the view only when it is attached to a window; removeView does nothing if the view
     * is not a child of rl_room_all.
     */
    public void detachFloatingMagnetViewFromRelativeLayout(TwFloatingMagnetView mEnFloatingView) {
        RelativeLayout rlAll = findViewById(R.id.rl_room_all);
        if (mEnFloatingView != null && rlAll != null && androidx.core.view.ViewCompat.isAttachedToWindow(mEnFloatingView)) {
            rlAll.removeView(mEnFloatingView);
        }
    }

    /**
     * Same re-parenting and posted add as the RelativeLayout variant, but the view is appended to
     * the activity's content frame.
     */
    public void attachFloatingMagnetView(TwFloatingMagnetView mEnFloatingView, boolean isOnlyBackLeft) {
        FrameLayout activityRoot = getActivityRoot();
        if (activityRoot != null && mEnFloatingView != null && mEnFloatingView.getParent() != activityRoot) {
            if (mEnFloatingView.getParent() != null) {
                ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
            }
            activityRoot.post(() -> activityRoot.addView(mEnFloatingView));
        }
    }

    /**
     * Mirrors detachFloatingMagnetViewFromRelativeLayout for views attached to the content frame.
     */
    public void detachFloatingMagnetView(TwFloatingMagnetView mEnFloatingView) {
        FrameLayout activityRoot = getActivityRoot();
        if (mEnFloatingView != null && activityRoot != null && androidx.core.view.ViewCompat.isAttachedToWindow(mEnFloatingView)) {
            activityRoot.removeView(mEnFloatingView);
        }
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes the low-memory signal on to the GlideTools helper.
        GlideTools.onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_MODERATE sends a report, while every level is passed on to GlideTools.
        if (level == TRIM_MEMORY_MODERATE) {
            //内存紧张时上报
            addReport("OnGlideLowMemory");
        }
        GlideTools.onTrimMemory(this, level);
    }

    /**
     * Sends a GlideMemoryTrim event with the message under the key msg; any exception is printed
     * and swallowed.
     */
    private void addReport(String msg) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("msg", msg);
            ReportEvenUtils.reportEven("GlideMemoryTrim", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
