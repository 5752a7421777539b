/*
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player, native FFmpeg player, not
 * loadable on this JVM): keeps its options, source, volume and looping; there is no decoder here,
 * so preparing a source reports MEDIA_ERROR_UNKNOWN to the error listener on the main thread, and
 * a player that never prepared doesn't play.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private String dataSource;
    private boolean released;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private boolean looping;

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    /**
     * The headers are ignored in this stub, whereas ijkplayer sends them with its network requests
     * for the source.
     */
    public void setDataSource(String path, Map<String, String> headers) {
        dataSource = path;
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public void setDataSource(FileDescriptor fd) {
        dataSource = fd == null ? null : "fd:" + fd;
    }

    public void prepareAsync() {
        if (released) {
            throw new IllegalStateException("released");
        }
        handler.post(() -> {
            if (!released && onErrorListener != null) {
                onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, 0);
            }
        });
    }

    /**
     * Empty here, so nothing plays, unlike ijkplayer, whose start begins or resumes playback of a
     * prepared source.
     */
    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        released = true;
    }

    /**
     * Always false in this stub, whereas ijkplayer reports whether playback is running.
     */
    public boolean isPlaying() {
        return false;
    }

    public void seekTo(long msec) {
    }

    /**
     * This and getDuration are fixed at 0 here, unlike ijkplayer, which reports them in
     * milliseconds from the stream.
     */
    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public long getTcpSpeed() {
        return 0;
    }

    public void setSurface(Surface surface) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setSpeed(float speed) {
        options.put("speed", speed);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }
}
