/*
 * Stand-in for Tencent RTC's TRTCCloudDef (Tencent RTC, native, not served here): the constants and
 * parameter types the app uses.
 */
package com.tencent.trtc;

public class TRTCCloudDef {

    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;
    public static final int TRTC_APP_SCENE_VOICE_CHATROOM = 3;

    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
    public static final int TRTC_AUDIO_ROUTE_EARPIECE = 1;

    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_VIDEO_STREAM_TYPE_SMALL = 1;
    public static final int TRTC_VIDEO_STREAM_TYPE_SUB = 2;

    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;
    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 2;
    public static final int TRTC_AUDIO_QUALITY_MUSIC = 3;

    public static final int TRTC_PublishMixStream_ToRoom = 4;

    public static class TRTCUser {
        public String userId;
        public int intRoomId;
        public String strRoomId;
    }

    public static class TRTCPublishTarget {
        public int mode;
        public TRTCUser mixStreamIdentity;
    }

    public static class TRTCStreamEncoderParam {
    }

    public static class TRTCStreamMixingConfig {
    }

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String strRoomId;
        public int role = TRTCRoleAnchor;
        public String streamId;
        public String userDefineRecordId;
        public String privateMapKey;
        public String businessInfo;
    }

    public static class TRTCAudioParallelParams {
        public int maxCount;
    }

    public static class TRTCAudioVolumeEvaluateParams {
        public int interval = 300;
        public boolean enableVadDetection;
        public boolean enablePitchCalculation;
        public boolean enableSpectrumCalculation;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution = 108;
        public int videoResolutionMode = 1;
        public int videoFps = 15;
        public int videoBitrate = 550;
        public int minVideoBitrate = 0;
        public boolean enableAdjustRes;
    }

    public static class TRTCScreenShareParams {
        /**
         * Both fields are declared as Object here, so this stub accepts any value; the real SDK
         * types them as an Android View and a MediaProjection.
         */
        public Object floatingView;
        public Object mediaProjection;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
        public int vad;
        public float pitch;
    }

    public static class TRTCAudioFrame {
        public byte[] data;
        public int sampleRate;
        public int channel;
        public long timestamp;
        public byte[] extraData;
    }
}
