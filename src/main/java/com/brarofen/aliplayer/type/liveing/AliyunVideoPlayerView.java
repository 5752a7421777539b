/*
 * Builds its layers and the player in the constructor and drives everything from there.
 * setLocalSource stops the player, sets the stream and prepares it, and the prepared callback
 * starts playback; mPrepared lets onResume restart only a stream that got ready. All touches go
 * through one GestureDetector, whose callbacks share mScreenBrightness and mFullScreen with the
 * public setters. The control bar's buttons do nothing until initBtnClick is called, and each
 * button reads its listener at click time. setVideoFullScreen records the portrait parent, index
 * and layout params on entry and uses them on exit.
 */
package com.brarofen.aliplayer.type.liveing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.brarofen.aliplayer.R;
import com.brarofen.aliplayer.demo.listener.OnScreenSingleTagListener;
import com.brarofen.aliplayer.type.inter.ScreenSwitchInter;
import com.brarofen.aliplayer.type.liveing.inter.ClickAttentionIconInter;
import com.brarofen.aliplayer.type.liveing.inter.ClickBackInter;
import com.brarofen.aliplayer.type.liveing.inter.ClickChatIconInter;
import com.brarofen.aliplayer.type.liveing.inter.ClickGiftIconInter;
import com.brarofen.aliplayer.type.liveing.inter.ClickImIconInter;
import com.brarofen.aliplayer.type.liveing.inter.ClickRoomDefinitionInter;
import com.brarofen.aliplayer.type.liveing.inter.ClickUpdateLiveInter;

/**
 * A live-stream player view: the Aliyun player drawing into a surface, a layer for the bullet
 * screen, and the control bar (LiveingControlView) on top. A tap shows or hides the control bar, a
 * double tap (when allowed) switches full screen, a vertical drag on the left half changes the
 * brightness (told to OnScreenBrightnessListener) and on the right half the media volume. Full
 * screen moves this view into the activity's content in landscape and back into its parent.
 */
public class AliyunVideoPlayerView extends FrameLayout {

    /**
     * The brightness (0 to 100) chosen with the drag gesture.
     */
    public interface OnScreenBrightnessListener {
        /**
         * Called only when the clamped value actually changes, with the new value.
         */
        void onScreenBrightness(int brightness);
    }

    /**
     * Created once per view and released in onDestroy; protected so subclasses use the same
     * player.
     */
    protected final AliPlayer mAliPlayer;
    private final SurfaceView mSurfaceView;
    private final FrameLayout mDanmuContainer;
    private final LiveingControlView mLiveingControlView;
    private UrlSource mSource;
    /**
     * True from the prepared callback until the next stop, error, new source or destroy; onResume
     * starts playback only while it is set.
     */
    private boolean mPrepared;
    /**
     * Set only at the end of setVideoFullScreen, after the move has been made.
     */
    private boolean mFullScreen;
    private boolean mAllowDoubleClick = true;
    private boolean mEnableUpdateVolume = true;
    /**
     * The value a drag starts from, 0 to 100. It is kept by the gesture and by
     * setScreenBrightness, never read back from the window.
     */
    private int mScreenBrightness;
    /**
     * Used on leaving full screen only when no portrait parent was recorded.
     */
    private ViewGroup mVideoParentView;
    /**
     * These three record where the view sat before full screen, so leaving it can put the view
     * back at the same place with the same layout params.
     */
    private ViewGroup mPortraitParent;
    private int mPortraitIndex;
    private ViewGroup.LayoutParams mPortraitParams;

    private OnScreenBrightnessListener mOnScreenBrightnessListener;
    private OnScreenSingleTagListener mOnScreenSingleTagListener;
    private ScreenSwitchInter mScreenSwitchInter;
    private ClickBackInter mClickBackInter;
    private ClickUpdateLiveInter mClickUpdateLiveInter;
    private ClickGiftIconInter mClickGiftIconInter;
    private ClickImIconInter mClickImIconInter;
    private ClickChatIconInter mClickChatIconInter;
    private ClickAttentionIconInter mClickAttentionIconInter;
    private ClickRoomDefinitionInter mClickRoomDefinitionInter;

    public AliyunVideoPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        mSurfaceView = new SurfaceView(context);
        // Children are added surface, then bullet layer, then control bar. A later child is drawn
        // on top, so this order keeps the controls above the bullets and both above the video.
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDanmuContainer = new FrameLayout(context);
        addView(mDanmuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLiveingControlView = new LiveingControlView(context);
        addView(mLiveingControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mAliPlayer = AliPlayerFactory.createAliPlayer(context);
        // Playback starts by itself as soon as preparing finishes, and the state text is cleared.
        mAliPlayer.setOnPreparedListener(() -> {
            mPrepared = true;
            mLiveingControlView.setStateText(null);
            mAliPlayer.start();
        });
        // An error clears mPrepared, so onResume won't restart a failed stream, and the player's
        // error message is shown on the control bar.
        mAliPlayer.setOnErrorListener(errorInfo -> {
            mPrepared = false;
            mLiveingControlView.setStateText("播放失败：" + errorInfo.getMsg());
        });
        // The player draws only while the surface exists. The surface is handed over when created
        // and taken back when destroyed, for example when the view is moved for full screen.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mAliPlayer.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mAliPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mAliPlayer.setSurface(null);
            }
        });

        GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mAllowDoubleClick) {
                    setVideoFullScreen(!mFullScreen);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags that are more sideways than vertical, or that come before the view has a
                // height, are left alone.
                if (e1 == null || getHeight() == 0 || Math.abs(distanceY) < Math.abs(distanceX)) {
                    return false;
                }
                // distanceY is the previous position minus the new one, so an upward drag is
                // positive and raises the value. It is converted to percent of the view height: 25
                // px on a 1000 px view gives round(2.5) = 3.
                int step = Math.round(distanceY * 100f / getHeight());
                // Moves under half a percent round to 0 and are not carried over, so very slow
                // drags change nothing.
                if (step == 0) {
                    return true;
                }
                // The side is chosen by where the drag began, not where the finger is now.
                if (e1.getX() < getWidth() / 2f) {
                    // Clamped to 0 to 100: at 99 a step of 3 gives 100, and further upward drags
                    // at 100 report nothing.
                    int brightness = Math.max(0, Math.min(100, mScreenBrightness + step));
                    if (brightness != mScreenBrightness && mOnScreenBrightnessListener != null) {
                        mOnScreenBrightnessListener.onScreenBrightness(brightness);
                    }
                    mScreenBrightness = brightness;
                } else if (mEnableUpdateVolume) {
                    AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // The percent step is scaled to the stream's range and rounded. With a maximum
                    // of 15, a step of 3 gives round(0.45) = 0, so on short ranges only larger
                    // moves per event change the volume.
                    int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC) + Math.round(step * max / 100f);
                    // No flags are passed, so no system volume panel is shown.
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
                }
                return true;
            }
        });
        // The touch listener returns the detector's result, so this view consumes the touches of a
        // gesture once onDown has returned true.
        setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }

    /**
     * A tap on the video: shows or hides the control bar and tells the tap listeners.
     */
    protected void onSingleTap() {
        if (mLiveingControlView.getVisibility() == VISIBLE) {
            mLiveingControlView.hide(com.brarofen.aliplayer.demo.interfaces.ViewAction.HideType.Normal);
        } else {
            mLiveingControlView.show();
        }
        if (mOnScreenSingleTagListener != null) {
            mOnScreenSingleTagListener.onScreenSingleTag();
        }
    }

    /**
     * Binds the control bar's buttons to the listeners added with the add* and set* methods.
     */
    public void initBtnClick() {
        // Back first leaves full screen, if needed, and then tells the listener.
        mLiveingControlView.findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (mFullScreen) {
                setVideoFullScreen(false);
            }
            if (mClickBackInter != null) {
                mClickBackInter.clickBackIcon();
            }
        });
        mLiveingControlView.findViewById(R.id.iv_refresh).setOnClickListener(v -> {
            // With no refresh listener set, refresh loads the current stream again.
            if (mClickUpdateLiveInter != null) {
                mClickUpdateLiveInter.clickUpdateLive();
            } else {
                reload();
            }
        });
        mLiveingControlView.findViewById(R.id.attention_icon).setOnClickListener(v -> {
            if (mClickAttentionIconInter != null) {
                mClickAttentionIconInter.clickAttentIcon();
            }
        });
        // Goes through setMute, so the player's mute and the control bar's icon change together.
        mLiveingControlView.findViewById(R.id.muteVoice).setOnClickListener(v -> setMute(!isMute()));
        mLiveingControlView.findViewById(R.id.iv_chat).setOnClickListener(v -> {
            if (mClickChatIconInter != null) {
                mClickChatIconInter.clickChatIcon();
            }
        });
        mLiveingControlView.findViewById(R.id.iv_im).setOnClickListener(v -> {
            if (mClickImIconInter != null) {
                mClickImIconInter.clickImIcon();
            }
        });
        mLiveingControlView.findViewById(R.id.iv_gift).setOnClickListener(v -> {
            if (mClickGiftIconInter != null) {
                mClickGiftIconInter.clickGiftIcon();
            }
        });
        mLiveingControlView.findViewById(R.id.iv_barrage_switch).setOnClickListener(v -> {
            // Only hides or shows the bullet layer; the bullet view stays attached.
            mDanmuContainer.setVisibility(mDanmuContainer.getVisibility() == VISIBLE ? GONE : VISIBLE);
        });
        mLiveingControlView.findViewById(R.id.fl_room_definition).setOnClickListener(v -> {
            if (mClickRoomDefinitionInter != null) {
                mClickRoomDefinitionInter.clickRoomDefinition();
            }
        });
        mLiveingControlView.findViewById(R.id.iv_full_screen).setOnClickListener(v -> setVideoFullScreen(!mFullScreen));
    }

    public LiveingControlView getLiveingControlView() {
        return mLiveingControlView;
    }

    /**
     * Plays the given stream from its start.
     */
    public void setLocalSource(UrlSource source) {
        // The player is stopped before the new source is set. mPrepared stays false until the
        // prepared callback runs again.
        mSource = source;
        mPrepared = false;
        mAliPlayer.stop();
        mAliPlayer.setDataSource(source);
        mLiveingControlView.setStateText("加载中");
        mAliPlayer.prepare();
    }

    /**
     * Loads the current stream again.
     */
    public void reload() {
        // Does nothing until a source has been set.
        if (mSource != null) {
            setLocalSource(mSource);
        }
    }

    public void pause() {
        mAliPlayer.pause();
    }

    /**
     * Unlike pause, which keeps mPrepared so onResume plays again, stop clears it, and onResume
     * then does nothing until a new source is prepared.
     */
    public void stop() {
        mPrepared = false;
        mAliPlayer.stop();
    }

    public void onResume() {
        if (mPrepared) {
            mAliPlayer.start();
        }
    }

    public void onPause() {
        mAliPlayer.pause();
    }

    public void onDestroy() {
        mPrepared = false;
        mAliPlayer.stop();
        // The player field is final, so after release this view cannot play again.
        mAliPlayer.release();
    }

    public boolean isMute() {
        return mAliPlayer.isMute();
    }

    public void setMute(boolean mute) {
        mAliPlayer.setMute(mute);
        mLiveingControlView.setMuteState(mute);
    }

    public PlayerConfig getPlayerConfig() {
        return mAliPlayer.getConfig();
    }

    public void setPlayerConfig(PlayerConfig config) {
        mAliPlayer.setConfig(config);
    }

    /**
     * Puts the bullet-screen view over the video, under the control bar.
     */
    public void addDanMuView(View danmuView) {
        // A null view is ignored. Otherwise any earlier bullet view is removed first, so the layer
        // holds only one.
        if (danmuView == null) {
            return;
        }
        mDanmuContainer.removeAllViews();
        mDanmuContainer.addView(danmuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAllowDoubleClick(boolean allowDoubleClick) {
        mAllowDoubleClick = allowDoubleClick;
    }

    public void setEnableUpdateVolume(boolean enableUpdateVolume) {
        mEnableUpdateVolume = enableUpdateVolume;
    }

    /**
     * The brightness (0 to 100) the drag gesture starts from.
     */
    public void setScreenBrightness(int brightness) {
        // Clamped to 0 to 100: 120 becomes 100 and -5 becomes 0.
        mScreenBrightness = Math.max(0, Math.min(100, brightness));
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        mOnScreenBrightnessListener = listener;
    }

    public void setOnScreenSingleTagListener(OnScreenSingleTagListener listener) {
        mOnScreenSingleTagListener = listener;
    }

    /**
     * The view the player goes back into when it leaves full screen.
     */
    public void setVideoParentView(ViewGroup parent) {
        mVideoParentView = parent;
    }

    public void setRoomTitleCid(String title, String cid) {
        mLiveingControlView.setRoomTitleCid(title, cid);
    }

    public void setAttentionState(boolean isAttention) {
        mLiveingControlView.setAttentionState(isAttention);
    }

    public void setTeamName(String left, String right) {
        mLiveingControlView.setTeamName(left, right);
    }

    public void setTeamContentShow(boolean show) {
        mLiveingControlView.setTeamContentShow(show);
    }

    public void setRoomDefinition(String definition) {
        mLiveingControlView.setRoomDefinition(definition);
    }

    public boolean getVideoFullScreen() {
        return mFullScreen;
    }

    /**
     * Full screen moves this view into the activity's content and turns it to landscape; leaving
     * it puts the view back where it was (or into the video parent view) in portrait.
     */
    public void setVideoFullScreen(boolean fullScreen) {
        // The activity is found by unwrapping the context. Without one, or when the view is
        // already in the requested state, nothing changes.
        Activity activity = findActivity(getContext());
        if (fullScreen == mFullScreen || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (fullScreen) {
            ViewGroup parent = (ViewGroup) getParent();
            // A view with no parent cannot enter full screen, and its state stays as it was.
            if (parent == null || content == null) {
                return;
            }
            mPortraitParent = parent;
            mPortraitIndex = parent.indexOfChild(this);
            mPortraitParams = getLayoutParams();
            // Removed before adding, because a view can have only one parent.
            parent.removeView(this);
            content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // The recorded parent takes precedence over the video parent view. It is never
            // cleared, so later exits return to the same parent.
            ViewGroup back = mPortraitParent != null ? mPortraitParent : mVideoParentView;
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (back != null) {
                // The saved index is clamped because the parent may have lost children meanwhile:
                // a saved 3 with 2 children left inserts at 2. The video parent view gets the view
                // at its end.
                int index = back == mPortraitParent ? Math.min(mPortraitIndex, back.getChildCount()) : back.getChildCount();
                if (mPortraitParams != null) {
                    back.addView(this, index, mPortraitParams);
                } else {
                    back.addView(this, index);
                }
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // State, control bar and listener are updated only after the move, so the early returns
        // above leave all three unchanged.
        mFullScreen = fullScreen;
        mLiveingControlView.setFullScreenState(fullScreen);
        if (mScreenSwitchInter != null) {
            if (fullScreen) {
                mScreenSwitchInter.fullScreen();
            } else {
                mScreenSwitchInter.closeFullScreen();
            }
        }
    }

    private static Activity findActivity(Context context) {
        // Walks the base contexts until an Activity turns up; reaching a context that isn't a
        // wrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setFullScreenInter(ScreenSwitchInter screenSwitchInter) {
        mScreenSwitchInter = screenSwitchInter;
    }

    /**
     * Each add method replaces any earlier listener of its kind; only one is held at a time.
     */
    public void addClickBack(ClickBackInter inter) {
        mClickBackInter = inter;
    }

    public void addClickUpdateLive(ClickUpdateLiveInter inter) {
        mClickUpdateLiveInter = inter;
    }

    public void addClickGiftIcon(ClickGiftIconInter inter) {
        mClickGiftIconInter = inter;
    }

    public void addClickIMIcon(ClickImIconInter inter) {
        mClickImIconInter = inter;
    }

    public void addClickChatIcon(ClickChatIconInter inter) {
        mClickChatIconInter = inter;
    }

    public void addClickAttentionIcon(ClickAttentionIconInter inter) {
        mClickAttentionIconInter = inter;
    }

    public void addClickClickRoomDefinitionInter(ClickRoomDefinitionInter inter) {
        mClickRoomDefinitionInter = inter;
    }
}
