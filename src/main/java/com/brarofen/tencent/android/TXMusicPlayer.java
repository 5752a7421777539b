package com.brarofen.tencent.android;

/**
 * The karaoke song player of a Tencent room: its states and what it reports while a song loads,
 * plays and is scored (RTCTencentHelper turns the states into audio-mixing events).
 */
public class TXMusicPlayer {

    public enum TXMusicPlayerState {
        IDLE,
        PRELOADED,
        PLAYING,
        PAUSED,
        STOPPED,
        FINISHED,
        FAILED
    }

    public interface TXMusicPlayerListener {
        void onStateChanged(TXMusicPlayer player, TXMusicPlayerState state);

        void onPlayProgress(TXMusicPlayer player, long progressMs);

        void onLoadingProgress(TXMusicPlayer player, float progress);

        void onScoreUpdated(TXMusicPlayer player, String songId, int lineScore, int totalScore);

        void onStartScore(TXMusicPlayer player, String songId, boolean success);
    }
}
