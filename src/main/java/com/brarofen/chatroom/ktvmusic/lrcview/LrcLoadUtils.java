package com.brarofen.chatroom.ktvmusic.lrcview;

import io.agora.karaoke_view.v11.model.LyricsModel;
import io.agora.karaoke_view.v11.utils.LyricsParser;

import java.io.File;

/** Loads a plain (LRC) lyric file of the KTV rooms into the lyrics model; null when it can't be read. */
public class LrcLoadUtils {

    public static LyricsModel parse(File file) {
        return LyricsParser.parse(file);
    }
}
