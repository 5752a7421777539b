/*
 * Stand-in for the Agora RTC SDK's RtcConnection (Agora RTC, native, not served here): a channel
 * name and the local uid in it, naming one of the engine's extra channels.
 */
package io.agora.rtc2;

public class RtcConnection {
    public String channelId;
    public int localUid;

    public RtcConnection() {
    }

    public RtcConnection(String channelId, int localUid) {
        this.channelId = channelId;
        this.localUid = localUid;
    }
}
