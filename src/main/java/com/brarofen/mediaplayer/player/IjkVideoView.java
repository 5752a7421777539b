/*
 * Two states drive everything: mCurrentPlayState follows the decoder (idle, preparing, prepared,
 * playing, paused, completed, error), and mCurrentPlayerState is normal or full screen; each
 * change goes through a private setter that also tells the controller. startPlay builds the
 * decoder, hands it the surface and source and asks it to prepare, and the decoder's onPrepared
 * then starts playing, so start and startPlay only begin the work. The video's size, once
 * reported, resizes the TextureView by the scale mode. Playing positions can be kept per address
 * across views in a static map.
 */
package com.brarofen.mediaplayer.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarofen.mediaplayer.controller.BaseVideoController;
import com.brarofen.mediaplayer.listener.VideoListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A video view: plays an address or a file through the decoder of its PlayerConfig (ijkplayer by
 * default) onto a TextureView sized by the screen scale, with an optional controller on top that
 * hears the play state; the VideoListener hears started, paused, prepared, complete and error.
 */
public class IjkVideoView extends FrameLayout implements AbstractPlayer.PlayerEventListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_ORIGINAL = 4;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    /**
     * Positions kept by players whose config saves progress, by address.
     */
    private static final Map<String, Long> sProgress = new HashMap<>();

    private PlayerConfig mPlayerConfig = new PlayerConfig.Builder().build();
    /**
     * Null until startPlay and again after release; the position and duration getters then answer
     * 0.
     */
    private AbstractPlayer mMediaPlayer;
    private BaseVideoController mVideoController;
    private VideoListener mVideoListener;
    private final TextureView mTextureView;
    /**
     * Set once the TextureView's texture exists; the decoder may be made before or after that.
     */
    private Surface mSurface;
    private String mUrl;
    private AssetFileDescriptor mAssetFileDescriptor;
    private String mTitle = "";
    private int mCurrentPlayState = STATE_IDLE;
    private int mCurrentPlayerState = PLAYER_NORMAL;
    private int mScreenScale = SCREEN_SCALE_DEFAULT;
    private int mVideoWidth;
    private int mVideoHeight;
    private long mCurrentPosition;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // If a decoder already exists, it gets the new surface here; otherwise startPlay
                // hands it over.
                mSurface = new Surface(surface);
                if (mMediaPlayer != null) mMediaPlayer.setSurface(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // The texture view is added first, so a controller added later is drawn above the video.
        addView(mTextureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * null goes back to the default config.
     */
    public void setPlayerConfig(PlayerConfig playerConfig) {
        mPlayerConfig = playerConfig == null ? new PlayerConfig.Builder().build() : playerConfig;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) removeView(mVideoController);
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A controller set mid-play learns the current states at once instead of waiting for
            // the next change.
            controller.setPlayState(mCurrentPlayState);
            controller.setPlayerState(mCurrentPlayerState);
        }
    }

    public void setVideoListener(VideoListener listener) {
        mVideoListener = listener;
    }

    public void setUrl(String url) {
        // Each source setter clears the other, so only one source is set at a time; it takes
        // effect at the next startPlay.
        mUrl = url;
        mAssetFileDescriptor = null;
    }

    public void setAssetFileDescriptor(AssetFileDescriptor fd) {
        mAssetFileDescriptor = fd;
        mUrl = null;
    }

    public void setTitle(String title) {
        mTitle = title == null ? "" : title;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * SCREEN_SCALE_DEFAULT keeps the video's aspect inside the view, MATCH_PARENT stretches it,
     * ORIGINAL keeps its size and CENTER_CROP fills the view keeping the aspect.
     */
    public void setScreenScale(int screenScale) {
        mScreenScale = screenScale;
        applyScale();
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public boolean isPlaying() {
        // The state alone isn't enough: the decoder must also report playing.
        return mCurrentPlayState == STATE_PLAYING && mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public boolean isFullScreen() {
        return mCurrentPlayerState == PLAYER_FULL_SCREEN;
    }

    public void startFullScreen() {
        // Only the state changes and the controller is told; this view resizes nothing for it.
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        setPlayerState(PLAYER_NORMAL);
    }

    /**
     * Starts from idle (opening the source) or goes on after a pause.
     */
    public void start() {
        // After idle, error or completion the decoder is built again from the source; from paused
        // or prepared it just resumes; while preparing or playing nothing happens.
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR || mCurrentPlayState == STATE_PLAYBACK_COMPLETED) {
            startPlay();
        } else if (mCurrentPlayState == STATE_PAUSED || mCurrentPlayState == STATE_PREPARED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            if (mVideoListener != null) mVideoListener.onVideoStarted();
        }
    }

    /**
     * Opens the source with a fresh decoder; playing starts once it is prepared.
     */
    public void startPlay() {
        if (mUrl == null && mAssetFileDescriptor == null) {
            // Without a source, the view goes straight to the error state and tells the listener.
            onError();
            return;
        }
        if (mPlayerConfig.mAddToPlayerManager) {
            VideoViewManager.instance().setCurrentVideoPlayer(this);
        }
        if (mMediaPlayer != null) {
            // The previous decoder is released before a decoder is taken for this start.
            mMediaPlayer.release();
        }
        // The config's decoder is used when it names one; otherwise a new IjkPlayer is made each
        // time.
        mMediaPlayer = mPlayerConfig.mAbstractPlayer != null ? mPlayerConfig.mAbstractPlayer : new IjkPlayer(getContext());
        // The listener is set before initPlayer, whose callbacks report to it, and the surface is
        // given before the source.
        mMediaPlayer.setPlayerEventListener(this);
        mMediaPlayer.initPlayer();
        if (mSurface != null) mMediaPlayer.setSurface(mSurface);
        if (mAssetFileDescriptor != null) {
            mMediaPlayer.setDataSource(mAssetFileDescriptor);
        } else {
            mMediaPlayer.setDataSource(mUrl, null);
        }
        mMediaPlayer.prepareAsync();
        // PREPARING holds until the decoder calls onPrepared, which plays at once.
        setPlayState(STATE_PREPARING);
    }

    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
            if (mVideoListener != null) mVideoListener.onVideoPaused();
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            if (mVideoListener != null) mVideoListener.onVideoStarted();
        }
    }

    public void seekTo(long position) {
        if (mMediaPlayer != null) mMediaPlayer.seekTo(position);
    }

    public long getCurrentPosition() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
    }

    public void stopPlayback() {
        // The position is saved before stop, while the decoder still reports it; the decoder is
        // kept, and the idle state makes the next start build a new one.
        saveProgress();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        setPlayState(STATE_IDLE);
    }

    /**
     * Back to idle with the decoder kept (its source dropped).
     */
    public void reset() {
        if (mMediaPlayer != null) mMediaPlayer.reset();
        setPlayState(STATE_IDLE);
    }

    public void release() {
        saveProgress();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // The manager's current player is cleared only if it is this view, so another view's
        // registration stays.
        if (VideoViewManager.instance().getCurrentVideoPlayer() == this) {
            VideoViewManager.instance().setCurrentVideoPlayer(null);
        }
        setPlayState(STATE_IDLE);
    }

    private void saveProgress() {
        // Only address sources count, and only while playing or paused, so a position from an
        // unprepared decoder is never stored.
        if (mPlayerConfig.savingProgress && mUrl != null && mMediaPlayer != null
                && (mCurrentPlayState == STATE_PLAYING || mCurrentPlayState == STATE_PAUSED)) {
            sProgress.put(mUrl, mMediaPlayer.getCurrentPosition());
        }
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) mVideoController.setPlayState(playState);
    }

    private void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) mVideoController.setPlayerState(playerState);
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (mVideoListener != null) mVideoListener.onPrepared();
        // The saved position is taken out of the map, so it is used once: with savingProgress, a
        // video stopped at 42000 ms seeks there on its next prepare, and a later prepare starts
        // from the beginning unless the position was saved again.
        Long saved = mPlayerConfig.savingProgress && mUrl != null ? sProgress.remove(mUrl) : null;
        if (saved != null && saved > 0) mMediaPlayer.seekTo(saved);
        // Preparing always ends in playing; there is no separate step to start a prepared video.
        mMediaPlayer.start();
        setPlayState(STATE_PLAYING);
        if (mVideoListener != null) mVideoListener.onVideoStarted();
    }

    @Override
    public void onError() {
        setPlayState(STATE_ERROR);
        if (mVideoListener != null) mVideoListener.onError();
    }

    @Override
    public void onCompletion() {
        // A finished video's saved position is dropped even when the config saves none, so it
        // plays from the start next time.
        if (mUrl != null) sProgress.remove(mUrl);
        setPlayState(STATE_PLAYBACK_COMPLETED);
        if (mVideoListener != null) mVideoListener.onComplete();
    }

    @Override
    public void onInfo(int what, int extra) {
        if (mVideoListener != null) mVideoListener.onInfo(what, extra);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        applyScale();
    }

    private void applyScale() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        LayoutParams params = (LayoutParams) mTextureView.getLayoutParams();
        // An unknown video size, a view with no size yet, or MATCH_PARENT fills the whole view;
        // any scale value other than ORIGINAL and CENTER_CROP gets the fit-inside branch.
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0 || mScreenScale == SCREEN_SCALE_MATCH_PARENT) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (mScreenScale == SCREEN_SCALE_ORIGINAL) {
            params.width = mVideoWidth;
            params.height = mVideoHeight;
        } else {
            // For a 1280x720 video in a 1080x1920 view, fitting takes min(0.844, 2.667) and gives
            // 1080x608, while cropping takes 2.667 and gives 3413x1920, cut off by the view.
            float scale = mScreenScale == SCREEN_SCALE_CENTER_CROP
                    ? Math.max((float) viewWidth / mVideoWidth, (float) viewHeight / mVideoHeight)
                    : Math.min((float) viewWidth / mVideoWidth, (float) viewHeight / mVideoHeight);
            params.width = Math.round(mVideoWidth * scale);
            params.height = Math.round(mVideoHeight * scale);
        }
        // The params object keeps the Gravity.CENTER given when the texture view was added, so a
        // smaller or larger video stays centered.
        mTextureView.setLayoutParams(params);
    }
}
