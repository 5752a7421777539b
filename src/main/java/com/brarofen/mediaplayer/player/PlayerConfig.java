package com.brarofen.mediaplayer.player;

/**
 * How an IjkVideoView plays: its decoder (ijkplayer unless a custom one is set), whether it is the
 * one VideoViewManager stops and releases, whether network videos would go through a cache proxy
 * (this build has none: the flag is kept for the callers) and
 * whether the position is kept for the next play of the same address.
 */
public class PlayerConfig {

    public final AbstractPlayer mAbstractPlayer;
    public final boolean mAddToPlayerManager;
    public final boolean isCache;
    public final boolean savingProgress;

    private PlayerConfig(Builder builder) {
        mAbstractPlayer = builder.abstractPlayer;
        mAddToPlayerManager = builder.addToPlayerManager;
        isCache = builder.isCache;
        savingProgress = builder.savingProgress;
    }

    public static class Builder {
        private AbstractPlayer abstractPlayer;
        private boolean addToPlayerManager;
        private boolean isCache;
        private boolean savingProgress;

        public Builder setCustomMediaPlayer(AbstractPlayer abstractPlayer) {
            this.abstractPlayer = abstractPlayer;
            return this;
        }

        public Builder addToPlayerManager() {
            addToPlayerManager = true;
            return this;
        }

        public Builder enableCache() {
            return enableCache(true);
        }

        public Builder enableCache(boolean enable) {
            isCache = enable;
            return this;
        }

        public Builder savingProgress() {
            savingProgress = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
