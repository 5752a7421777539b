package com.brarofen.usercenter.mine.entity;

/**
 * One photo of the user's profile photo wall on the edit screen: its address, its id (kept as the
 * text the delete request sends) and its review state (0 means under review).
 */
public class XingXiangBean {
    private final String img;
    private final String id;
    private final int state;

    public XingXiangBean(String img, int id, int state) {
        this.img = img;
        this.id = String.valueOf(id);
        this.state = state;
    }

    public String getImg() {
        return img;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }
}
