/*
 * Stand-in for the Agora media player's IMediaPlayerObserver (Agora RTC, native, not served here).
 */
package io.agora.mediaplayer;

import io.agora.mediaplayer.data.CacheStatistics;
import io.agora.mediaplayer.data.PlayerPlaybackStats;
import io.agora.mediaplayer.data.PlayerUpdatedInfo;
import io.agora.mediaplayer.data.SrcInfo;

public interface IMediaPlayerObserver {
    void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerReason reason);

    /** The SDK 4.0-4.2 form of the state callback (then with a MediaPlayerError); the engine here never calls it. */
    default void onPlayerStateChanged(Constants.MediaPlayerState state, Constants.MediaPlayerError error) {
    }

    void onPositionChanged(long positionMs, long timestampMs);

    void onPlayerEvent(Constants.MediaPlayerEvent eventCode, long elapsedTime, String message);

    void onMetaData(Constants.MediaPlayerMetadataType type, byte[] data);

    void onPlayBufferUpdated(long playCachedBuffer);

    void onPreloadEvent(String src, Constants.MediaPlayerPreloadEvent event);

    void onAgoraCDNTokenWillExpire();

    void onPlayerSrcInfoChanged(SrcInfo from, SrcInfo to);

    void onPlayerInfoUpdated(PlayerUpdatedInfo info);

    void onPlayerCacheStats(CacheStatistics stats);

    void onPlayerPlaybackStats(PlayerPlaybackStats stats);

    void onAudioVolumeIndication(int volume);
}
