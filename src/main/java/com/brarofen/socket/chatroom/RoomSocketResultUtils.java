/*
 * Expands placeholder tokens such as "#u1#" in incoming socket text into full URL prefixes.
 * saveSocketResultMap stores a token-to-prefix table in MMKV as JSON. On first use,
 * getSocketResult loads that table into socketResultMap. If nothing is stored or parsing yields
 * null, it falls back to a built-in default table. The process-wide singleton keeps the loaded
 * table for later calls, and the two replaceAll overloads do the actual substitution.
 */
package com.brarofen.socket.chatroom;

import android.text.TextUtils;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomSocketResultUtils {

    private static RoomSocketResultUtils mInstance;

    //默认的字符串值
    private Map<String, String> defaultSocketResultMap = new HashMap<>();

    // 实际使用的字符串值
    private Map<String, String> socketResultMap = null;

    /**
     * Lazily creates the shared instance, checking again inside the class lock so two threads that
     * both pass the first null check still create only one.
     */
    public static RoomSocketResultUtils getInstance() {
        if (mInstance == null)
            synchronized (RoomSocketResultUtils.class) {
                if (mInstance == null)
                    mInstance = new RoomSocketResultUtils();
            }
        return mInstance;
    }

    private RoomSocketResultUtils() {
        //初始化默认的值
        initDefaultSocketResultMap();
    }

    /**
     * Defaults are added only when the map is empty, so repeat calls never overwrite entries. The
     * null check recreates the map if it was set to null.
     */
    private void initDefaultSocketResultMap() {
        if (defaultSocketResultMap == null) {
            defaultSocketResultMap = new HashMap<>();
        }
        if (defaultSocketResultMap.size() == 0) {
            defaultSocketResultMap.put("#u1#", "https://img3.imagehost.example/uploads/repayment/");
            defaultSocketResultMap.put("#u2#", "https://res.apphost.example/templet/play/images/app/");
            defaultSocketResultMap.put("#u3#", "https://img3.imagehost.example/uploads/play/");
            defaultSocketResultMap.put("#u4#", "https://ucavatar.apphost.example/data/avatar/");
            defaultSocketResultMap.put("#u5#", "https://ucavatar2.apphost.example/data/avatar/");
            defaultSocketResultMap.put("#u6#", "https://ucavatar3.apphost.example/data/avatar/");
            defaultSocketResultMap.put("#u7#", "https://img3.imagehost.example/uploads/play2/banner/");
            defaultSocketResultMap.put("#u8#", "https://img3.imagehost.example/uploads/chatroom/");
            defaultSocketResultMap.put("#u9#", "https://img1.imagehost.example/im/");
            defaultSocketResultMap.put("#u10#", "https://ucavatar1.apphost.example/data/avatar/");
        }
    }

    //存储接口
    public void saveSocketResultMap(List<? extends List<String>> stringList) {
        // A null list leaves the previously stored mapping untouched.
        if (stringList == null) {
            return;
        }
        // Each inner list must hold exactly two strings, the token and then its replacement; lists
        // of other sizes are skipped. A repeated token keeps its last value, and the written JSON
        // replaces whatever mapping was stored before.
        Map<String, String> socketMap = new HashMap<>();
        for (int i = 0; i < stringList.size(); i++) {
            if (stringList.get(i).size() == 2) {
                socketMap.put(stringList.get(i).get(0), stringList.get(i).get(1));
            }
        }
        MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_SOCKETRESULTMAPPING, GsonUtil.toJson(socketMap));
    }

    // 获取字符串的实际值
    public String getSocketResult(String jsonStr) {
        try {
            // Text without any '#' is returned unchanged and no table is loaded. A null argument
            // throws inside the try block, so null is returned.
            if (jsonStr.contains("#")) {
                // The stored table is read only while socketResultMap is null or empty, so once it
                // holds entries this instance keeps using them.
                if (socketResultMap == null || socketResultMap.size() == 0) {
                    String jsonMap = MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_SOCKETRESULTMAPPING);
                    if (!TextUtils.isEmpty(jsonMap)) {
                        socketResultMap = GsonUtil.json2Map(jsonMap);
                    }
                    // Falls back to the built-in defaults when nothing was stored or the stored
                    // JSON produced no map.
                    if (socketResultMap == null) {
                        if (defaultSocketResultMap == null || defaultSocketResultMap.size() == 0) {
                            initDefaultSocketResultMap();
                        }
                        socketResultMap = defaultSocketResultMap;
                    }
                }
                StringBuilder sb = new StringBuilder(jsonStr);
                for (Map.Entry<String, String> mapEntry : socketResultMap.entrySet()) {
                    // The token is looked up in the original jsonStr rather than in sb, so a token
                    // that appears only as the result of an earlier replacement is left as it is.
                    if (jsonStr.contains(mapEntry.getKey())) {
                        sb = replaceAll(sb, mapEntry.getKey(), mapEntry.getValue());
                    }
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    /*
     * 全部替换
     */
    public static String replaceAll(String text, String searchString, String replacement) {
        try {
            int start = text.indexOf(searchString);
            if (start != -1) {
                StringBuilder sb = new StringBuilder(text);
                while (start != -1) {
                    int end = start + searchString.length();
                    sb.replace(start, end, replacement);
                    // Searching resumes after the inserted text, so a replacement that itself
                    // contains the token is not replaced again and the loop terminates. For
                    // example, "a#u1#b#u1#" with "X": the match at 1 gives "aXb#u1#", the search
                    // from 2 finds 3, and the result is "aXbX".
                    start = sb.indexOf(searchString, start + replacement.length());
                }
                text = sb.toString();
            }
        } catch (Exception e) {

        }
        return text;
    }

    /**
     * Same algorithm, but it works in place on the given builder and returns that builder.
     * Exceptions are swallowed, leaving whatever replacements were already made.
     */
    public static StringBuilder replaceAll(StringBuilder sb, String searchString, String replacement) {
        try {
            int start = sb.indexOf(searchString);
            if (start != -1) {
                while (start != -1) {
                    int end = start + searchString.length();
                    sb.replace(start, end, replacement);
                    start = sb.indexOf(searchString, start + replacement.length());
                }
            }
        } catch (Exception e) {

        }
        return sb;
    }
}
