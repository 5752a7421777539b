/*
 * Parses the lyric-time message by hand from protobuf wire format with CodedInputStream. parseFrom
 * reads tags until the data ends and fills one LrcTime. Any field that is absent keeps its
 * default: UNKNOWN_TYPE, false, 0, an empty string and 0. Messages can only be read once built;
 * nothing here writes the format.
 */
package com.brarofen.agora.api;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * The KTV lyric-time message a lead singer sends with the song's audio (protobuf wire format):
 * type (1, enum MsgType), forward (2, bool), ts (3, int64, the song position in ms), songId
 * (4, string), uid (5, int32). Unknown fields are skipped.
 */
public final class LrcTimeOuterClass {

    private LrcTimeOuterClass() {
    }

    public enum MsgType {
        UNKNOWN_TYPE(0),
        LRC_TIME(1000),
        UNRECOGNIZED(-1);

        private final int value;

        MsgType(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        /**
         * Looks the number up among the listed values: 1000 gives LRC_TIME and 0 gives
         * UNKNOWN_TYPE. Any other number, -1 included, gives UNRECOGNIZED, which is never matched
         * by its own value.
         */
        public static MsgType forNumber(int value) {
            for (MsgType type : values()) {
                if (type.value == value && type != UNRECOGNIZED) {
                    return type;
                }
            }
            return UNRECOGNIZED;
        }
    }

    public static final class LrcTime {
        private MsgType type = MsgType.UNKNOWN_TYPE;
        private boolean forward;
        private long ts;
        private String songId = "";
        private int uid;

        private LrcTime() {
        }

        public MsgType getType() {
            return type;
        }

        public boolean getForward() {
            return forward;
        }

        public long getTs() {
            return ts;
        }

        public String getSongId() {
            return songId;
        }

        public int getUid() {
            return uid;
        }

        public static LrcTime parseFrom(byte[] data) throws InvalidProtocolBufferException {
            LrcTime lrcTime = new LrcTime();
            try {
                CodedInputStream input = CodedInputStream.newInstance(data);
                int tag;
                // readTag answers 0 at the end of the data, ending the loop; a repeated field
                // number overwrites the earlier value.
                while ((tag = input.readTag()) != 0) {
                    switch (tag) {
                        // Each tag is the field number shifted left by three plus the wire type: 8
                        // = 1<<3 | 0 (varint), and 34 = 4<<3 | 2 (length-delimited).
                        case 8:
                            lrcTime.type = MsgType.forNumber(input.readEnum());
                            break;
                        case 16:
                            lrcTime.forward = input.readBool();
                            break;
                        case 24:
                            lrcTime.ts = input.readInt64();
                            break;
                        case 34:
                            // Invalid UTF-8 in songId makes this read throw, failing the whole
                            // parse.
                            lrcTime.songId = input.readStringRequireUtf8();
                            break;
                        case 40:
                            lrcTime.uid = input.readInt32();
                            break;
                        default:
                            // skipField answers false on an end-group tag, so parsing stops there
                            // and the fields read so far are returned.
                            if (!input.skipField(tag)) {
                                return lrcTime;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Caught first because it is itself an IOException: it is rethrown as is, while
                // other I/O errors are wrapped into it.
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return lrcTime;
        }
    }
}
