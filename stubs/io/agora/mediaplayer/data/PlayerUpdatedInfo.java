/*
 * Stand-in for the Agora media player's PlayerUpdatedInfo (Agora RTC, native, not served here).
 */
package io.agora.mediaplayer.data;

public class PlayerUpdatedInfo {
    public String playerId;
    public String deviceId;
    public CacheStatistics cacheStatistics;
}
