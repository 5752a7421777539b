/*
 * Stand-in for the Aliyun player SDK's AliPlayerFactory (Aliyun player, native decoders, not served
 * here): the player keeps its source, settings and listeners; there are no video decoders on this
 * device, so prepare() reports an error on the main thread (video not supported) and playback never
 * starts.
 */
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public final class AliPlayerFactory {

    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new LocalPlayer();
    }

    private static final class LocalPlayer implements AliPlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private UrlSource source;
        private PlayerConfig config = new PlayerConfig();
        private Surface surface;
        private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
        private AlphaRenderMode alphaRenderMode = AlphaRenderMode.RENDER_MODE_ALPHA_NONE;
        private boolean mute;
        private boolean released;
        private OnPreparedListener preparedListener;
        private OnCompletionListener completionListener;
        private OnErrorListener errorListener;

        @Override
        public void setDataSource(UrlSource source) {
            this.source = source;
        }

        /**
         * Even with a valid source, no onPrepared is ever posted here, unlike the real player,
         * which reports a prepared source to its prepared listener.
         */
        @Override
        public void prepare() {
            if (released) {
                return;
            }
            final ErrorInfo info = new ErrorInfo();
            if (source == null || source.getUri() == null || source.getUri().isEmpty()) {
                info.setCode(ErrorCode.ERROR_UNKNOWN);
                info.setMsg("no data source");
            } else {
                info.setCode(ErrorCode.ERROR_CODEC_VIDEO_NOT_SUPPORT);
                info.setMsg("no video decoder on this device: " + source.getUri());
            }
            handler.post(() -> {
                OnErrorListener listener = errorListener;
                if (!released && listener != null) {
                    listener.onError(info);
                }
            });
        }

        @Override
        public void start() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void stop() {
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void reset() {
            handler.removeCallbacksAndMessages(null);
            source = null;
        }

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
            released = true;
            surface = null;
            preparedListener = null;
            completionListener = null;
            errorListener = null;
        }

        @Override
        public void setSurface(Surface surface) {
            this.surface = surface;
        }

        @Override
        public void surfaceChanged() {
        }

        @Override
        public void setScaleMode(ScaleMode mode) {
            this.scaleMode = mode;
        }

        @Override
        public void setAlphaRenderMode(AlphaRenderMode mode) {
            this.alphaRenderMode = mode;
        }

        @Override
        public void setMute(boolean mute) {
            this.mute = mute;
        }

        @Override
        public boolean isMute() {
            return mute;
        }

        @Override
        public PlayerConfig getConfig() {
            return config;
        }

        @Override
        public void setConfig(PlayerConfig config) {
            if (config != null) {
                this.config = config;
            }
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            this.preparedListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            this.completionListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            this.errorListener = listener;
        }
    }
}
