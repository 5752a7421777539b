/*
 * Holds a video's stream state; its stream JSON string is turned into a Stream only when
 * videoStreamAddress is called, not at construction.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.android.uitl.GsonUtil;

import java.io.Serializable;

public class VideoStreamBean implements Serializable {
    private boolean terminalStream;
    private DefultBean defult;
    private String arg0;
    private int state;
    private String stream;

    public VideoStreamBean(String arg0, int state, String stream) {
        this.arg0 = arg0;
        this.state = state;
        this.stream = stream;
    }

    public boolean isTerminalStream() {
        return terminalStream;
    }
    public DefultBean getDefult() {
        return defult;
    }

    /**
     * The stream addresses, read from the stream JSON; null when there is none or it doesn't parse.
     */
    public Stream videoStreamAddress() {
        // A null or empty string returns null without calling the parser; a string of spaces is
        // not empty and still reaches it.
        if (stream == null || stream.isEmpty()) {
            return null;
        }
        // Parses again on every call with no caching, so callers that need it often should keep
        // the result.
        return GsonUtil.fromJson(stream, Stream.class);
    }

    public static class DefultBean implements Serializable {
        private int narrator_uid;

        public int getNarrator_uid() {
            return narrator_uid;
        }
    }
}
