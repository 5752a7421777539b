/*
 * Stand-in for the Agora RTC SDK's RtcEngineEx (Agora RTC, native, not served here): the engine's
 * calls for channels joined besides the main one (see internal.RtcEngineImpl).
 */
package io.agora.rtc2;

public abstract class RtcEngineEx extends RtcEngine {

    public abstract int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                                      IRtcEngineEventHandler eventHandler);

    public abstract int leaveChannelEx(RtcConnection connection);

    public abstract int updateChannelMediaOptionsEx(ChannelMediaOptions options, RtcConnection connection);

    public abstract int enableAudioVolumeIndicationEx(int interval, int smooth, boolean reportVad,
                                                      RtcConnection connection);

    public abstract int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection);

    public abstract int muteAllRemoteAudioStreamsEx(boolean muted, RtcConnection connection);
}
