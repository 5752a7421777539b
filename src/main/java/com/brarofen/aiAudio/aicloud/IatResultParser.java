package com.brarofen.aiAudio.aicloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Reads the dictation cloud's answers of one session: each answer carries one numbered segment of
 * words; with dynamic correction ("pgs":"rpl") it replaces the segments numbered in "rg". The text
 * is all segments so far in order.
 */
public class IatResultParser {
    private final Map<Integer, String> segments = new TreeMap<>();
    private String curText = "";

    /**
     * @return true for the session's last answer
     */
    public boolean parse(String json) throws AiException {
        try {
            JSONObject answer = new JSONObject(json);
            int code = answer.optInt("code", 0);
            if (code != 0) {
                throw new AiException(code, answer.optString("message"));
            }
            JSONObject data = answer.optJSONObject("data");
            if (data == null) {
                return false;
            }
            JSONObject result = data.optJSONObject("result");
            if (result != null) {
                StringBuilder words = new StringBuilder();
                JSONArray ws = result.optJSONArray("ws");
                for (int i = 0; ws != null && i < ws.length(); i++) {
                    JSONArray cw = ws.getJSONObject(i).optJSONArray("cw");
                    if (cw != null && cw.length() > 0) {
                        words.append(cw.getJSONObject(0).optString("w"));
                    }
                }
                if ("rpl".equals(result.optString("pgs"))) {
                    JSONArray rg = result.optJSONArray("rg");
                    if (rg != null && rg.length() == 2) {
                        for (int sn = rg.getInt(0); sn <= rg.getInt(1); sn++) {
                            segments.remove(sn);
                        }
                    }
                }
                curText = words.toString();
                segments.put(result.optInt("sn"), curText);
            }
            return data.optInt("status") == 2;
        } catch (JSONException e) {
            throw new AiException(-1, "bad answer: " + e.getMessage());
        }
    }

    /**
     * The words of the last answer.
     */
    public String getCurTextText() {
        return curText;
    }

    public String getText() {
        StringBuilder text = new StringBuilder();
        for (String segment : segments.values()) {
            text.append(segment);
        }
        return text.toString();
    }

    public void clear() {
        segments.clear();
        curText = "";
    }
}
