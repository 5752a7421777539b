/*
 * Stand-in for the Agora music content center's MusicCacheInfo (Agora RTC, outside music service,
 * not served here): a cached song.
 */
package io.agora.musiccontentcenter;

public class MusicCacheInfo {
    public long songCode;
    public int status;
}
