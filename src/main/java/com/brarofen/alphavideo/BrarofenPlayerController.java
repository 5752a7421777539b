/*
 * Drives one IMediaPlayer onto one transparent TextureView. The constructor sets up the decoder
 * and its listeners, and the texture listener gives the decoder a Surface once one exists.
 * start(url) resets the decoder and prepares it asynchronously, so playback actually begins in the
 * prepared callback. Every command and callback checks the shared mReleased flag, so after release
 * no late decoder event reaches the action or the monitor.
 */
package com.brarofen.alphavideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.controller.IPlayerController;
import com.ss.ugc.android.alpha_player.player.IMediaPlayer;

/**
 * Plays one alpha video with its decoder onto its own TextureView: the action hears the start, the
 * end and errors, the monitor how each play went.
 */
public class BrarofenPlayerController implements IPlayerController {

    private final TextureView mTextureView;
    private final IMediaPlayer mMediaPlayer;
    private final BrarofenIPlayerAction mPlayerAction;
    private final IMonitor mMonitor;
    /**
     * Null until the texture is available. Either this listener or start hands it to the decoder,
     * whichever runs while it exists.
     */
    private Surface mSurface;
    private boolean mReleased;

    public BrarofenPlayerController(Context context, BrarofenIPlayerAction playerAction, IMonitor monitor, IMediaPlayer mediaPlayer) {
        mPlayerAction = playerAction;
        mMonitor = monitor;
        mMediaPlayer = mediaPlayer;
        mTextureView = new TextureView(context);
        // A non-opaque texture lets the video's transparent pixels show the views behind it.
        mTextureView.setOpaque(false);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurface = new Surface(surface);
                // Skipped after release so a surface arriving late is never given to a released
                // decoder.
                if (!mReleased) mMediaPlayer.setSurface(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Initialisation runs before the listeners are set and before any start call uses the
        // decoder.
        mMediaPlayer.initMediaPlayer();
        mMediaPlayer.setOnPreparedListener(() -> {
            if (mReleased) return;
            mMediaPlayer.start();
            // A successful play is reported with zero codes and an empty description.
            if (mMonitor != null) mMonitor.monitor(true, mMediaPlayer.getPlayerType(), 0, 0, "");
            if (mPlayerAction != null) mPlayerAction.startAction();
        });
        mMediaPlayer.setOnCompletionListener(() -> {
            if (!mReleased && mPlayerAction != null) mPlayerAction.endAction(this);
        });
        mMediaPlayer.setOnErrorListener((what, extra, desc) -> {
            if (mReleased) return;
            if (mMonitor != null) mMonitor.monitor(false, mMediaPlayer.getPlayerType(), what, extra, desc);
            if (mPlayerAction != null) mPlayerAction.endError(false, what, extra, desc, this);
        });
    }

    @Override
    public View getView() {
        return mTextureView;
    }

    /**
     * Plays the video at url once.
     */
    public void start(String url) {
        if (mReleased) return;
        // The reset lets the same controller play another url after an earlier one.
        mMediaPlayer.reset();
        if (mSurface != null) mMediaPlayer.setSurface(mSurface);
        // With looping off the completion callback fires, so endAction runs once per play.
        mMediaPlayer.setLooping(false);
        mMediaPlayer.setDataSource(url);
        mMediaPlayer.prepareAsync();
    }

    public void pause() {
        if (!mReleased) mMediaPlayer.pause();
    }

    public void resume() {
        if (!mReleased) mMediaPlayer.start();
    }

    public void release() {
        if (mReleased) return;
        // The flag is set before stop and release so callbacks fired during teardown are ignored.
        // A second call returns early.
        mReleased = true;
        mMediaPlayer.stop();
        mMediaPlayer.release();
        // The Surface is freed only after the decoder that drew into it has been released.
        if (mSurface != null) mSurface.release();
    }
}
