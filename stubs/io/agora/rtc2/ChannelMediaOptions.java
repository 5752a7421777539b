/*
 * Stand-in for the Agora RTC SDK's ChannelMediaOptions (Agora RTC, native, not served here): the
 * channel options the app sets; unset ones stay null.
 */
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean publishCameraTrack;
    public Boolean publishSecondaryCameraTrack;
    public Boolean publishMicrophoneTrack;
    public Boolean publishScreenCaptureVideo;
    public Boolean publishScreenCaptureAudio;
    public Boolean publishCustomAudioTrack;
    public Boolean publishMediaPlayerAudioTrack;
    public Boolean publishMediaPlayerVideoTrack;
    public Integer publishMediaPlayerId;
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Boolean enableAudioRecordingOrPlayout;
    public Integer clientRoleType;
    public Integer audienceLatencyLevel;
    public Integer defaultVideoStreamType;
    public Integer channelProfile;
    public String token;
    public Boolean enableBuiltInMediaEncryption;
    public Boolean publishRhythmPlayerTrack;
    public Boolean isInteractiveAudience;
    public Integer customVideoTrackId;
    public Boolean isAudioFilterable;
}
