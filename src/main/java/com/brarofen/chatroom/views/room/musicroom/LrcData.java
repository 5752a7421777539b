package com.brarofen.chatroom.views.room.musicroom;

import java.util.ArrayList;
import java.util.List;

/**
 * A song's LRC lyrics as LrcView shows them: the lines in time order, each with its start time in
 * milliseconds.
 */
public class LrcData {

    public static class Line {
        public final long startTime;
        public final String text;

        public Line(long startTime, String text) {
            this.startTime = startTime;
            this.text = text;
        }
    }

    public final List<Line> lines = new ArrayList<>();
}
