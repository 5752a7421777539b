/*
 * Stand-in for the Agora media player's Constants (Agora RTC, native, not served here): player
 * states, reasons and events.
 */
package io.agora.mediaplayer;

public class Constants {

    public enum MediaPlayerState {
        PLAYER_STATE_IDLE(0),
        PLAYER_STATE_OPENING(1),
        PLAYER_STATE_OPEN_COMPLETED(2),
        PLAYER_STATE_PLAYING(3),
        PLAYER_STATE_PAUSED(4),
        PLAYER_STATE_PLAYBACK_COMPLETED(5),
        PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED(6),
        PLAYER_STATE_STOPPED(7),
        PLAYER_STATE_FAILED(100),
        PLAYER_STATE_UNKNOWN(-1);

        private final int value;

        MediaPlayerState(int value) {
            this.value = value;
        }

        public static int getValue(MediaPlayerState state) {
            return state.value;
        }

        /**
         * This stub lists none of the SDK's internal player states, so any value it does not list,
         * including those, comes back here as PLAYER_STATE_UNKNOWN.
         */
        public static MediaPlayerState getStateByValue(int value) {
            for (MediaPlayerState state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return PLAYER_STATE_UNKNOWN;
        }
    }

    public enum MediaPlayerReason {
        PLAYER_REASON_NONE(0),
        PLAYER_REASON_INVALID_ARGUMENTS(-1),
        PLAYER_REASON_INTERNAL(-2),
        PLAYER_REASON_NO_RESOURCE(-3),
        PLAYER_REASON_INVALID_MEDIA_SOURCE(-4),
        PLAYER_REASON_UNKNOWN_STREAM_TYPE(-5),
        PLAYER_REASON_OBJ_NOT_INITIALIZED(-6),
        PLAYER_REASON_CODEC_NOT_SUPPORTED(-7),
        PLAYER_REASON_VIDEO_RENDER_FAILED(-8),
        PLAYER_REASON_INVALID_STATE(-9),
        PLAYER_REASON_URL_NOT_FOUND(-10);

        private final int value;

        MediaPlayerReason(int value) {
            this.value = value;
        }

        public static int getValue(MediaPlayerReason reason) {
            return reason.value;
        }
    }

    public enum MediaPlayerError {
        PLAYER_ERROR_NONE(0),
        PLAYER_ERROR_INVALID_ARGUMENTS(-1),
        PLAYER_ERROR_INTERNAL(-2),
        PLAYER_ERROR_NO_RESOURCE(-3),
        PLAYER_ERROR_INVALID_MEDIA_SOURCE(-4),
        PLAYER_ERROR_UNKNOWN_STREAM_TYPE(-5),
        PLAYER_ERROR_OBJ_NOT_INITIALIZED(-6),
        PLAYER_ERROR_CODEC_NOT_SUPPORTED(-7);

        private final int value;

        MediaPlayerError(int value) {
            this.value = value;
        }

        public static int getValue(MediaPlayerError error) {
            return error.value;
        }
    }

    /**
     * The SDK's enum has more events than this stub, such as those for switching the media source,
     * and this stub does not list them.
     */
    public enum MediaPlayerEvent {
        PLAYER_EVENT_SEEK_BEGIN(0),
        PLAYER_EVENT_SEEK_COMPLETE(1),
        PLAYER_EVENT_SEEK_ERROR(2),
        PLAYER_EVENT_AUDIO_TRACK_CHANGED(5),
        PLAYER_EVENT_BUFFER_LOW(6),
        PLAYER_EVENT_BUFFER_RECOVER(7),
        PLAYER_EVENT_FREEZE_START(8),
        PLAYER_EVENT_FREEZE_STOP(9);

        private final int value;

        MediaPlayerEvent(int value) {
            this.value = value;
        }

        public static int getValue(MediaPlayerEvent event) {
            return event.value;
        }
    }

    public enum MediaPlayerMetadataType {
        PLAYER_METADATA_TYPE_UNKNOWN(0),
        PLAYER_METADATA_TYPE_SEI(1);

        private final int value;

        MediaPlayerMetadataType(int value) {
            this.value = value;
        }

        public static int getValue(MediaPlayerMetadataType type) {
            return type.value;
        }
    }

    public enum MediaPlayerPreloadEvent {
        PLAYER_PRELOAD_EVENT_BEGIN(0),
        PLAYER_PRELOAD_EVENT_COMPLETE(1),
        PLAYER_PRELOAD_EVENT_ERROR(2);

        private final int value;

        MediaPlayerPreloadEvent(int value) {
            this.value = value;
        }

        public static int getValue(MediaPlayerPreloadEvent event) {
            return event.value;
        }
    }
}
