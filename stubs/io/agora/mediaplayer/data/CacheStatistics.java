/*
 * Stand-in for the Agora media player's CacheStatistics (Agora RTC, native, not served here).
 */
package io.agora.mediaplayer.data;

public class CacheStatistics {
    public long fileSize;
    public long cacheSize;
    public long downloadSize;
}
