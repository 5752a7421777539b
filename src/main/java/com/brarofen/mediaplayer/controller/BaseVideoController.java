package com.brarofen.mediaplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brarofen.mediaplayer.player.IjkVideoView;

/**
 * The controls laid over an IjkVideoView (setVideoController): a subclass names its layout and
 * shows the play state and the player state (normal or full screen) it is told of; it drives the
 * video through mMediaPlayer.
 */
public abstract class BaseVideoController extends FrameLayout {

    protected IjkVideoView mMediaPlayer;
    protected int mCurrentPlayState;
    protected int mCurrentPlayerState;
    protected boolean mShowing;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
    }

    public void setMediaPlayer(IjkVideoView mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    /**
     * One of IjkVideoView's STATE_ values.
     */
    public void setPlayState(int playState) {
        mCurrentPlayState = playState;
    }

    /**
     * IjkVideoView.PLAYER_NORMAL or PLAYER_FULL_SCREEN.
     */
    public void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
    }

    public void show() {
        mShowing = true;
    }

    public void hide() {
        mShowing = false;
    }

    /**
     * true when the controller used the back press (to leave full screen).
     */
    public boolean onBackPressed() {
        if (mMediaPlayer != null && mMediaPlayer.isFullScreen()) {
            mMediaPlayer.stopFullScreen();
            return true;
        }
        return false;
    }
}
