/*
 * Stand-in for the Agora media player's MediaStreamInfo (Agora RTC, native, not served here): one
 * stream of an opened media file.
 */
package io.agora.mediaplayer.data;

public class MediaStreamInfo {
    public int streamIndex;
    public int mediaStreamType;
    public String codecName;
    public String language;
    public long duration;
    public int audioSampleRate;
    public int audioChannels;
}
