/*
 * Plays a gift animation video inside a container view with one of three players chosen by
 * videoType, and reports start, completion and error through VideoPlayListener. Type 2 goes to
 * aliVideoStartPlay, which allows at most two such players at once through a shared atomic
 * counter; type 1 uses BaseAlphaVideoManager with an IjkPlayerImpl; any other type uses
 * GiftVideoManager. Completion callbacks are dropped once the hosting activity is finishing, and
 * exceptions during setup are swallowed. On the Aliyun path each player gives back its counter
 * slot once, on completion or on error, through releasePlayingCounter.
 */
package com.brarofen.chatroom.utils.alphavideo;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.ss.ugc.android.alpha_player.controller.IPlayerController;
import com.brarofen.alphavideo.BaseAlphaVideoManager;
import com.brarofen.alphavideo.BrarofenIPlayerAction;
import com.brarofen.alphavideo.BrarofenPlayerController;
import com.brarofen.mediaplayer.listener.VideoListener;
import com.brarofen.yuewan.utils.GiftVideoManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class GiftVideoPlayTools {
    private static String TAG = "GiftVideoPlayTools";
    private static final int MAX_ALI_TRANSPARENT_VIDEO_PLAYERS = 2;
    /**
     * Count of Aliyun players started and not yet released, shared by every call;
     * aliVideoStartPlay starts no new player while it is at the limit of 2.
     */
    private static final AtomicInteger ALI_TRANSPARENT_VIDEO_PLAYING = new AtomicInteger(0);

    /**
     * There are two completion overloads: the type 1 path passes its alpha manager and the
     * controller that finished, and the other paths pass their gift video manager; every call site
     * checks the listener for null first.
     */
    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayComplete(BaseAlphaVideoManager baseAlphaVideoManager, BrarofenPlayerController playerController);

        void onVideoPlayComplete(BaseGiftVideoManager baseGiftVideoManager);

        void onVideoPlayError();
    }

    /**
     * marginTop is used only on the Aliyun path, and a null videoUrl on the default path makes
     * contains throw, which the catch below swallows.
     */
    public static void videoStartPlay(Activity activity, int video_sound, ViewGroup mVideoContainer, final int marginTop, int videoType, String videoUrl, LifecycleOwner lifecycleOwner, VideoPlayListener videoPlayListener) {
        try {
            if (2 == videoType) {//阿里云透明视频
                aliVideoStartPlay(activity, video_sound, mVideoContainer, marginTop, videoUrl, lifecycleOwner, videoPlayListener);
            } else if (1 == videoType) {//字节跳动透明视频
                BaseAlphaVideoManager alphaVideoManager = new BaseAlphaVideoManager(mVideoContainer);
                IPlayerController brarofenPlayerController = alphaVideoManager.initPlayerController(activity, lifecycleOwner, new BrarofenIPlayerAction() {
                    //开始监听
                    @Override
                    public void startAction() {
                        super.startAction();
                        if (videoPlayListener != null) videoPlayListener.onVideoPlayStart();
                    }

                    @Override//播放完成监听
                    public void endAction(BrarofenPlayerController playerController) {
                        //播放结束
                        if (activity != null && activity.isFinishing()) return;
                        if (videoPlayListener != null)
                            videoPlayListener.onVideoPlayComplete(alphaVideoManager, playerController);
                    }

                    @Override//播放异常监听
                    public void endError(boolean b, int what, int extra, String errorInfo, BrarofenPlayerController playerController) {
                        // On error the listener is told first and then the controller is released
                        // here; on normal completion releasing is left to whoever receives
                        // onVideoPlayComplete.
                        if (activity != null && activity.isFinishing()) return;
                        //播放异常
                        if (videoPlayListener != null) videoPlayListener.onVideoPlayError();
                        alphaVideoManager.releasePlayerController(playerController);
                    }

                }, (state, playType, what, extra, errorInfo) -> {
                    Log.i(TAG, "call monitor(), state: $state, playType = $playType, what = $what, extra = $extra, errorInfo = $errorInfo");
                }, new IjkPlayerImpl(activity));

                if (video_sound == 1) {
                    // The alpha manager is built with the container only and never gets
                    // video_sound, so this view tag is the only record of the sound flag on this
                    // path.
                    brarofenPlayerController.getView().setTag("video_sound");
                }
                alphaVideoManager.startPlayRemoteVideo(videoUrl, brarofenPlayerController);
            } else {
                GiftVideoManager giftVideoManager = new GiftVideoManager(activity, video_sound, mVideoContainer, lifecycleOwner, videoUrl.contains("file://"));
                giftVideoManager.startPlay(videoUrl, new VideoListener() {
                    @Override
                    public void onPrepared() {

                    }

                    @Override
                    public void onVideoStarted() {
                        // The player view joins the container only once playback has started, just
                        // before the caller is told.
                        giftVideoManager.attachToParentView();
                        if (videoPlayListener != null) videoPlayListener.onVideoPlayStart();
                    }

                    @Override
                    public void onVideoPaused() {
                    }

                    @Override
                    public void onComplete() {
                        if (activity != null && activity.isFinishing()) return;
                        if (videoPlayListener != null)
                            videoPlayListener.onVideoPlayComplete(giftVideoManager);
                    }

                    @Override
                    public void onError() {
                        // Unlike completion, an error is reported even while the activity is
                        // finishing, and the player view is released after the listener returns.
                        if (videoPlayListener != null) videoPlayListener.onVideoPlayError();
                        giftVideoManager.releasePlayerView();
                    }

                    @Override
                    public void onInfo(int what, int extra) {

                    }
                });
            }
        } catch (Exception e) {
        }
    }

    public static void aliVideoStartPlay(Activity activity, int video_sound, ViewGroup mVideoContainer, final int marginTop, String videoUrl, LifecycleOwner lifecycleOwner, VideoPlayListener videoPlayListener) {
        try {
            // For example, with two Aliyun players in flight a third call creates no manager; it
            // logs and reports an error right away.
            if (ALI_TRANSPARENT_VIDEO_PLAYING.get() < MAX_ALI_TRANSPARENT_VIDEO_PLAYERS) {
                ALI_TRANSPARENT_VIDEO_PLAYING.incrementAndGet();
                // Flag for this player alone, so a completion and an error from the same player
                // give back only one slot.
                final AtomicBoolean released = new AtomicBoolean(false);
                final AliyunGiftVideoManager giftVideoManager = new AliyunGiftVideoManager(activity, video_sound, marginTop, mVideoContainer, lifecycleOwner);
                giftVideoManager.startPlay(videoUrl, new VideoListener() {
                    @Override
                    public void onPrepared() {
                    }

                    @Override
                    public void onVideoStarted() {
                        giftVideoManager.attachToParentView();
                        if (null != videoPlayListener)
                            videoPlayListener.onVideoPlayStart();
                    }

                    @Override
                    public void onVideoPaused() {
                    }

                    @Override
                    public void onComplete() {
                        // The slot is freed before the finishing check, so a player that ends
                        // while the activity closes still gives its slot back.
                        releasePlayingCounter(released);
                        if (activity != null && activity.isFinishing()) return;
                        if (null != videoPlayListener)
                            videoPlayListener.onVideoPlayComplete(giftVideoManager);
                    }

                    @Override
                    public void onError() {
                        if (null != videoPlayListener)
                            videoPlayListener.onVideoPlayError();
                        giftVideoManager.releasePlayerView();
                        releasePlayingCounter(released);
                    }

                    @Override
                    public void onInfo(int what, int extra) {

                    }
                });
            } else {
                Log.w(TAG, "aliVideoStartPlay skipped, too many players in-flight: " + ALI_TRANSPARENT_VIDEO_PLAYING.get());
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlayError();
                }
            }
        } catch (Exception ignore) {
            // An exception during setup gives back one slot.
            ALI_TRANSPARENT_VIDEO_PLAYING.decrementAndGet();
        }
    }

    // Releases one playing slot at most once per player
    private static void releasePlayingCounter(AtomicBoolean released) {
        // compareAndSet lets only the first release for a player decrement; for example, onError
        // then onComplete on the same player takes the count from 2 to 1, not to 0.
        if (released.compareAndSet(false, true)) {
            int newValue = ALI_TRANSPARENT_VIDEO_PLAYING.decrementAndGet();
            // Clamping at zero keeps the counter from staying negative.
            if (newValue < 0) {
                ALI_TRANSPARENT_VIDEO_PLAYING.set(0);
            }
        }
    }
}
