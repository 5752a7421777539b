package com.brarofen.alphavideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.controller.IPlayerController;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

import java.lang.ref.WeakReference;

/**
 * Shows gift alpha videos in a container: each controller's view is added to it full size, paused
 * and resumed with the owner's lifecycle and released with it; at the end a video can fly to a
 * seat before it goes.
 */
public class BaseAlphaVideoManager {

    /**
     * How long the end of a video takes to move to a seat, in ms.
     */
    private static final long MOVE_TO_SEAT_MS = 500;

    private final ViewGroup mVideoContainer;

    public BaseAlphaVideoManager(ViewGroup videoContainer) {
        mVideoContainer = videoContainer;
    }

    public IPlayerController initPlayerController(Context context, LifecycleOwner owner, BrarofenIPlayerAction playerAction,
                                                  IMonitor monitor, IMediaPlayer mediaPlayer) {
        BrarofenPlayerController controller = new BrarofenPlayerController(context, playerAction, monitor, mediaPlayer);
        mVideoContainer.addView(controller.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onPause(LifecycleOwner lifecycleOwner) {
                controller.pause();
            }

            @Override
            public void onResume(LifecycleOwner lifecycleOwner) {
                controller.resume();
            }

            @Override
            public void onDestroy(LifecycleOwner lifecycleOwner) {
                releasePlayerController(controller);
            }
        });
        return controller;
    }

    public void startPlayRemoteVideo(String url, IPlayerController controller) {
        if (controller instanceof BrarofenPlayerController) {
            ((BrarofenPlayerController) controller).start(url);
        }
    }

    /**
     * Stops the video and takes its view out of the container.
     */
    public void releasePlayerController(BrarofenPlayerController controller) {
        if (controller == null) return;
        controller.release();
        mVideoContainer.removeView(controller.getView());
    }

    /**
     * The end of a video: with a seat (moveIn, its x and y on screen) the view shrinks into the
     * seat first; with release the controller is released at the end. Nothing moves once the
     * activity is gone.
     */
    public void videoPlayEnd(WeakReference<FragmentActivity> activity, BrarofenPlayerController controller, boolean release,
                             int[] moveIn, int screenWidth, int height) {
        FragmentActivity fragmentActivity = activity == null ? null : activity.get();
        View view = controller.getView();
        if (moveIn == null || moveIn.length < 2 || fragmentActivity == null || fragmentActivity.isFinishing()) {
            if (release) releasePlayerController(controller);
            return;
        }
        view.animate()
                .translationX(moveIn[0] - screenWidth / 2f)
                .translationY(moveIn[1] - height / 2f)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(MOVE_TO_SEAT_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (release) releasePlayerController(controller);
                    }
                })
                .start();
    }
}
