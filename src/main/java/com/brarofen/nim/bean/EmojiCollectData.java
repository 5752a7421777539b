/*
 * A read-only pair with no setters, filled only by parsing.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 收藏的表情图：url 为图片地址，fee 大于 0 为付费表情
 */
public class EmojiCollectData implements Serializable {

    private String url;
    private int fee;

    public String getUrl() {
        return url;
    }

    public int getFee() {
        return fee;
    }
}
