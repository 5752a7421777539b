/*
 * Stand-in for the Agora RTC SDK's ChannelMediaInfo (Agora RTC, native, not served here): a
 * channel, its token and a uid, as a media relay names them.
 */
package io.agora.rtc2.video;

public class ChannelMediaInfo {
    public String channelName;
    public String token;
    public int uid;

    public ChannelMediaInfo(String channelName, String token, int uid) {
        this.channelName = channelName;
        this.token = token;
        this.uid = uid;
    }
}
