/*
 * Stand-in for the Agora music content center's Music (Agora RTC, outside music service, not
 * served here): one song of the music service.
 */
package io.agora.musiccontentcenter;

public class Music {
    public long songCode;
    public String name;
    public String singer;
    public String poster;
    public String releaseTime;
    public int durationS;
    public int type;
}
