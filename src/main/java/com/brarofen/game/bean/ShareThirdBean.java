/*
 * Read-only serializable bean of a game page's third-party share request; it declares getters
 * only, and getType's number picks the platform.
 */
package com.brarofen.game.bean;

import java.io.Serializable;

/**
 * 游戏页要求的第三方分享：type 1 微信、2 朋友圈、3 QQ、4 新浪微博；标题、描述、封面图和点击打开的地址。
 */
public class ShareThirdBean implements Serializable {
    private int type;
    private String title;
    private String desc;
    private String cover;
    private String webUrl;

    public int getType() {
        return type;
    }
    public String getTitle() {
        return title;
    }
    public String getDesc() {
        return desc;
    }
    public String getCover() {
        return cover;
    }
    public String getWebUrl() {
        return webUrl;
    }
}
