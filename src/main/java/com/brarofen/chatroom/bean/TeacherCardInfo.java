/*
 * Read-only card data for one profile: background images, fid, a ChatUserInfo, name/value base
 * items, a description and a voice clip url with its duration.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherCardInfo implements Serializable {
    private List<String> bgImgArr;
    private int fid;
    private ChatUserInfo userInfo;
    private List<BaseItem> baseItemArr;
    private String desc;
    /** 语音地址与时长（毫秒）。 */
    private String audio_url;
    /**
     * Defaults to 0 when unset, as does any long field without a value.
     */
    private long audio_duration;

    public String getAudio_url() {
        return audio_url;
    }
    public long getAudio_duration() {
        return audio_duration;
    }

    public List<String> getBgImgArr() {
        return bgImgArr;
    }
    public int getFid() {
        return fid;
    }
    public ChatUserInfo getUserInfo() {
        return userInfo;
    }
    public List<BaseItem> getBaseItemArr() {
        return baseItemArr;
    }
    public String getDesc() {
        return desc;
    }

    /**
     * Each item is a pair of label and value strings kept exactly as given; no parsing of value
     * happens here.
     */
    public static class BaseItem implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }
        public String getValue() {
            return value;
        }
    }
}
