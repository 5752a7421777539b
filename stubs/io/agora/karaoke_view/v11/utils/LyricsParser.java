/*
 * Stand-in for the Agora KTV lyrics view's LyricsParser (karaoke_view, JitPack only, not served
 * here): parses an LRC file ([mm:ss.xx]text lines, [ti:]/[ar:] tags); each line lasts until the next
 * one starts. A file that can't be read or holds no timed line gives null.
 */
package io.agora.karaoke_view.v11.utils;

import io.agora.karaoke_view.v11.model.LyricsLineModel;
import io.agora.karaoke_view.v11.model.LyricsModel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LyricsParser {

    private static final Pattern TIME = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");
    private static final Pattern TAG = Pattern.compile("^\\[(ti|ar):(.*)]$");

    /**
     * This stub reads every file as LRC and makes one tone per line, so the parsed lines carry no
     * pitch. The Agora parser also reads the XML lyrics format.
     */
    public static LyricsModel parse(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
        LyricsModel model = new LyricsModel();
        List<long[]> starts = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (String raw : lines) {
            String line = raw.trim();
            Matcher tag = TAG.matcher(line);
            if (tag.matches()) {
                if ("ti".equals(tag.group(1))) {
                    model.title = tag.group(2).trim();
                } else {
                    model.artist = tag.group(2).trim();
                }
                continue;
            }
            Matcher m = TIME.matcher(line);
            List<Long> times = new ArrayList<>();
            int textStart = 0;
            while (m.find() && m.start() == textStart) {
                long min = Long.parseLong(m.group(1));
                long sec = Long.parseLong(m.group(2));
                long frac = 0;
                if (m.group(3) != null) {
                    String f = m.group(3);
                    frac = Long.parseLong(f) * (f.length() == 1 ? 100 : f.length() == 2 ? 10 : 1);
                }
                times.add(min * 60000 + sec * 1000 + frac);
                textStart = m.end();
            }
            String text = line.substring(textStart).trim();
            for (Long t : times) {
                starts.add(new long[]{t, texts.size()});
                texts.add(text);
            }
        }
        if (starts.isEmpty()) {
            return null;
        }
        Collections.sort(starts, (a, b) -> Long.compare(a[0], b[0]));
        for (int i = 0; i < starts.size(); i++) {
            long begin = starts.get(i)[0];
            long end = i + 1 < starts.size() ? starts.get(i + 1)[0] : begin + 5000;
            LyricsLineModel lineModel = new LyricsLineModel();
            LyricsLineModel.Tone tone = new LyricsLineModel.Tone();
            tone.begin = begin;
            tone.end = end;
            tone.word = texts.get((int) starts.get(i)[1]);
            lineModel.tones.add(tone);
            model.lines.add(lineModel);
        }
        model.startOfVerse = model.lines.get(0).getStartTime();
        model.duration = model.lines.get(model.lines.size() - 1).getEndTime();
        return model;
    }
}
