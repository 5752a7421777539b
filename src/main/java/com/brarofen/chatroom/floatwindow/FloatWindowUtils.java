/*
 * Keeps a chat room alive as a floating ball after the user leaves the room page. With overlay
 * permission it uses a system window from the FloatWindow library; without it, an in-app ball
 * moves into the content view of each activity as it resumes. One shared instance holds the state:
 * lifecycle callbacks keep resumedActivity current, and showRoomFloat records that activity as the
 * room page, whose resume hides both balls. Tapping the ball runs backToRoom and tapping close
 * runs loginOutRoom. The callbacks must be registered before the room page resumes, or
 * showRoomFloat has no activity to record.
 */
package com.brarofen.chatroom.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.LeaveRoomUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.socket.chatroom.RoomSocketService;
import com.yhao.floatwindow.view.FloatWindow;
import com.yhao.floatwindow.view.IFloatWindow;

import java.lang.ref.WeakReference;

/**
 * 房间悬浮窗：离开房间页面后房间以小球的形式显示，系统悬浮窗（有悬浮窗权限时）或应用内悬浮窗（显示在应用的每个页面上），
 * 点击小球回到房间，点击关闭离开房间
 */
public class FloatWindowUtils {
    private static final String ROOM_FLOAT_TAG = "chat_room_float_window_tag";
    /**
     * Ball size in dp for both window kinds. It is also subtracted from the screen width so the
     * ball starts at the right edge.
     */
    private static final float FLOAT_SIZE = 64f;

    private static FloatWindowUtils floatWindowUtils;

    public static FloatWindowUtils getInstance() {
        if (floatWindowUtils == null) {
            floatWindowUtils = new FloatWindowUtils();
        }
        return floatWindowUtils;
    }

    /**
     * 系统悬浮窗里的小球
     */
    private View systemFloatView;
    /**
     * 应用内悬浮窗的小球，跟随当前显示的页面
     */
    private View inAppFloatView;
    /**
     * True from showFloatWindowInApp until closeFloatWindowInApp, even while the ball is attached
     * to no activity. onActivityResumed reads it to decide whether to move the ball.
     */
    private boolean inAppShowing;
    private boolean needRequestSystemFlowWindow = true;
    /**
     * 已登记页面生命周期的应用
     */
    private Application lifecycleRegistered;
    private WeakReference<Activity> resumedActivity;
    /**
     * showRoomFloat 时的房间页面：房间页面还在，回到它时悬浮窗关闭
     */
    private WeakReference<Activity> roomActivity;

    /**
     * The system window counts only if it exists and is visible. The in-app side reports its flag
     * even while the ball waits for the next resumed activity.
     */
    public boolean ifShowing() {
        IFloatWindow floatWindow = FloatWindow.get(ROOM_FLOAT_TAG);
        return (floatWindow != null && floatWindow.isShowing()) || inAppShowing;
    }

    public boolean isNeedRequestSystemFlowWindow() {
        return needRequestSystemFlowWindow;
    }

    public void setIsNeedRequestSystemFlowWindow(boolean needRequestSystemFlowWindow) {
        this.needRequestSystemFlowWindow = needRequestSystemFlowWindow;
    }

    /**
     * 进入房间前：登记页面的生命周期，应用内悬浮窗随页面切换
     */
    public void initInnerChatRoomWindowFloat() {
        // Registers at most once per Application. If the application is not yet set, it returns
        // and a later call tries again.
        if (lifecycleRegistered == AppContext.mApplication || AppContext.mApplication == null) {
            return;
        }
        lifecycleRegistered = AppContext.mApplication;
        AppContext.mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Recorded before the room check, so the room page itself becomes the resumed
                // activity that showRoomFloat later captures.
                resumedActivity = new WeakReference<>(activity);
                if (roomActivity != null && roomActivity.get() == activity) {
                    //回到了房间页面
                    roomActivity = null;
                    // Both calls pass false: the system window is only hidden and the in-app ball
                    // only detached, so the next show reuses the same views.
                    hideFloatWindow(false);
                    closeFloatWindowInApp(false);
                    return;
                }
                if (inAppShowing) {
                    attachInAppFloat(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Forgetting a destroyed room page makes backToRoom rejoin the room instead of
                // reordering a dead activity.
                if (roomActivity != null && roomActivity.get() == activity) {
                    roomActivity = null;
                }
            }
        });
    }

    /**
     * 房间页面打开别的页面时，房间以悬浮窗显示，回到房间页面时关闭
     */
    public void showRoomFloat() {
        initInnerChatRoomWindowFloat();
        // The activity resumed at this moment is taken as the room page, and returning to it
        // closes the ball. Overlay permission then chooses between the system window and the
        // in-app ball.
        roomActivity = resumedActivity;
        if (android.provider.Settings.canDrawOverlays(AppContext.mAppContext)) {
            showFloatWindow();
        } else {
            showFloatWindowInApp();
        }
    }

    /**
     * 系统悬浮窗
     */
    public void showFloatWindow() {
        // The window is built only once per tag; later calls just refresh the cover. For example,
        // if dp2px(64) gives 192 on a 1080-pixel-wide screen, x is 1080 - 192 = 888.
        if (FloatWindow.get(ROOM_FLOAT_TAG) == null) {
            systemFloatView = createFloatView(AppContext.mAppContext);
            FloatWindow.with(AppContext.mAppContext)
                    .setView(systemFloatView)
                    .setWidth(DimensionUtil.dp2px(FLOAT_SIZE))
                    .setHeight(DimensionUtil.dp2px(FLOAT_SIZE))
                    .setX(DimensionUtil.screenWidth() - DimensionUtil.dp2px(FLOAT_SIZE))
                    .setY(1, 0.6f)
                    .setTag(ROOM_FLOAT_TAG)
                    .setMoveType(2)
                    .setMoveStyle(500, new BounceInterpolator())
                    .setDesktopShow(true)
                    .build();
        } else {
            bindRoomInfo(systemFloatView);
        }
        FloatWindow.get(ROOM_FLOAT_TAG).showByUser();
    }

    /**
     * 隐藏系统悬浮窗
     *
     * @param destroy 同时移除悬浮窗，下次显示时重新创建
     */
    public void hideFloatWindow(boolean destroy) {
        IFloatWindow floatWindow = FloatWindow.get(ROOM_FLOAT_TAG);
        if (floatWindow != null) {
            floatWindow.hideByUser();
        }
        if (destroy) {
            destroyFlowWindow();
        }
    }

    public void destroyFlowWindow() {
        FloatWindow.destroy(ROOM_FLOAT_TAG);
        // Dropping the view makes the next showFloatWindow inflate and register a fresh one.
        systemFloatView = null;
    }

    /**
     * 应用内悬浮窗（没有系统悬浮窗权限时）
     */
    public void showFloatWindowInApp() {
        initInnerChatRoomWindowFloat();
        inAppShowing = true;
        Activity activity = resumedActivity == null ? null : resumedActivity.get();
        // Attaching waits while no activity is resumed or the resumed one is the room page. In
        // that case onActivityResumed attaches the ball on the next other page.
        if (activity != null && activity != (roomActivity == null ? null : roomActivity.get())) {
            attachInAppFloat(activity);
        }
    }

    /**
     * 关闭应用内悬浮窗
     *
     * @param destroy 同时丢掉小球，下次显示时重新创建
     */
    public void closeFloatWindowInApp(boolean destroy) {
        inAppShowing = false;
        // The flag is cleared first so a later resume does not re-attach the ball. Detaching is
        // skipped when the ball has no parent.
        if (inAppFloatView != null && inAppFloatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) inAppFloatView.getParent()).removeView(inAppFloatView);
        }
        if (destroy) {
            inAppFloatView = null;
        }
    }

    /**
     * 离开语音频道
     */
    public void loginOutAgora() {
        String channel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        if (!TextUtils.isEmpty(channel)) {
            AudioHelper.getInstance().disableAndLeaveRoom(channel);
        }
    }

    /**
     * 不在房间页面时离开房间：下麦、断开房间socket、离开语音频道、关闭悬浮窗
     */
    public void loginOutRoom() {
        // The order is fixed: leaveRoomDownWeat with the saved cid and type id, close the socket,
        // destroy the system window, leave the voice channel, then drop the in-app ball.
        LeaveRoomUtils.leaveRoomDownWeat(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID),
                MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID));
        // closing the room's socket tells the server the user has left the room
        RoomSocketService.getInstance().disconnectSocket();
        hideFloatWindow(true);
        loginOutAgora();
        closeFloatWindowInApp(true);
        // Clearing roomActivity keeps a later resume of the old room page from counting as a
        // return, and makes backToRoom take the rejoin path.
        roomActivity = null;
    }

    private void attachInAppFloat(Activity activity) {
        if (inAppFloatView == null) {
            // Built on the application context so the ball holds no activity reference. Its taps
            // therefore start activities from a non-activity context.
            inAppFloatView = createFloatView(activity.getApplicationContext());
        } else {
            bindRoomInfo(inAppFloatView);
        }
        // A view can have only one parent, so the ball is detached from the previous page first;
        // addView would otherwise throw IllegalStateException.
        if (inAppFloatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) inAppFloatView.getParent()).removeView(inAppFloatView);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimensionUtil.dp2px(FLOAT_SIZE), DimensionUtil.dp2px(FLOAT_SIZE));
        params.leftMargin = DimensionUtil.screenWidth() - DimensionUtil.dp2px(FLOAT_SIZE);
        // The top margin is 60 % of screen height; for example, 2400 px gives 1440. The left
        // margin is screen width minus the ball size.
        params.topMargin = (int) (DimensionUtil.screenHeight() * 0.6f);
        content.addView(inAppFloatView, params);
    }

    private View createFloatView(Context context) {
        // Inflated with no parent, so the layout's own root params are dropped. Both callers set
        // the 64 dp size themselves.
        View view = LayoutInflater.from(context).inflate(R.layout.float_window_chat_room, null);
        view.findViewById(R.id.ivFloatView).setOnClickListener(v -> backToRoom(v.getContext()));
        view.findViewById(R.id.ivClose).setOnClickListener(v -> loginOutRoom());
        bindRoomInfo(view);
        return view;
    }

    private void bindRoomInfo(View view) {
        if (view == null) {
            return;
        }
        // The cover comes from room details saved as JSON. If nothing parses or the data part is
        // null, the current image is left as it is.
        WebRoomDetailsBean roomDetailsBean = GsonUtil.fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS), WebRoomDetailsBean.class);
        if (roomDetailsBean != null && roomDetailsBean.getData() != null) {
            GlideTools.loadImageCenterCrop(view.getContext(), roomDetailsBean.getData().getImg_cover_app(),
                    (ImageView) view.findViewById(R.id.ivFloatView), 1, R.drawable.room_back_float_ball_icon);
        }
    }

    /**
     * 点击小球回到房间：房间页面还在就回到它，否则按保存的房间重新进入（从悬浮窗返回）
     */
    private void backToRoom(Context context) {
        Activity room = roomActivity == null ? null : roomActivity.get();
        // A living room page is brought forward instead of starting a new one. A finishing or
        // collected page falls through to rejoin.
        if (room != null && !room.isFinishing()) {
            Intent intent = new Intent(context, room.getClass());
            // NEW_TASK is needed because the context may be the application context the ball was
            // inflated with. REORDER_TO_FRONT brings the existing room page forward rather than
            // creating one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        JoinInRoomBean joinInRoomBean = new JoinInRoomBean(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID),
                MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL), 0, true, true);
        Activity current = resumedActivity == null ? null : resumedActivity.get();
        // The resumed activity is preferred as the starting context, with the view's context as
        // the fallback when none is known.
        JoinInRoomUtils.clickJoinRoom(current != null ? current : context, joinInRoomBean);
    }
}
