/*
 * Stand-in for the Agora RTC SDK's Constants (Agora RTC, native, not served here): the numbers and
 * kinds the app passes and reads.
 */
package io.agora.rtc2;

/**
 * This stub holds only a small share of the SDK's constants. Agora's Constants defines many more
 * error codes, states, reasons and scenarios, and its VideoSourceType has more kinds than these
 * seven, so a constant not listed here is simply absent.
 */
public class Constants {
    public static final int ERR_OK = 0;
    public static final int ERR_FAILED = 1;
    public static final int ERR_INVALID_ARGUMENT = 2;
    public static final int ERR_NOT_READY = 3;
    public static final int ERR_NOT_INITIALIZED = 7;
    public static final int ERR_JOIN_CHANNEL_REJECTED = 17;
    public static final int ERR_LEAVE_CHANNEL_REJECTED = 18;
    public static final int ERR_ADM_GENERAL_ERROR = 1005;

    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int AUDIO_SCENARIO_DEFAULT = 0;
    public static final int AUDIO_SCENARIO_GAME_STREAMING = 3;
    public static final int AUDIO_SCENARIO_CHORUS = 7;

    public static final int AUDIO_MIXING_STATE_PLAYING = 710;
    public static final int AUDIO_MIXING_STATE_PAUSED = 711;
    public static final int AUDIO_MIXING_STATE_STOPPED = 713;
    public static final int AUDIO_MIXING_STATE_FAILED = 714;
    public static final int AUDIO_MIXING_REASON_CAN_NOT_OPEN = 701;

    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTING = 2;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    public static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;

    public static final int LOCAL_AUDIO_STREAM_STATE_STOPPED = 0;
    public static final int LOCAL_AUDIO_STREAM_STATE_FAILED = 3;
    public static final int LOCAL_AUDIO_STREAM_REASON_DEVICE_NO_PERMISSION = 2;
    public static final int LOCAL_AUDIO_STREAM_REASON_RECORD_FAILURE = 4;

    public enum VideoSourceType {
        VIDEO_SOURCE_CAMERA_PRIMARY(0),
        VIDEO_SOURCE_CAMERA_SECONDARY(1),
        VIDEO_SOURCE_SCREEN_PRIMARY(2),
        VIDEO_SOURCE_SCREEN_SECONDARY(3),
        VIDEO_SOURCE_CUSTOM(4),
        VIDEO_SOURCE_MEDIA_PLAYER(5),
        VIDEO_SOURCE_UNKNOWN(100);

        private final int value;

        VideoSourceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
