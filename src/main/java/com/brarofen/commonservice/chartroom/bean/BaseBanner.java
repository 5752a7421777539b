package com.brarofen.commonservice.chartroom.bean;

/**
 * A banner entry of the lists and the user centre, and where a tap on it leads: jump_type 1 opens
 * jump_url inside the app, 2 in the browser, 3 the app page jump_page.
 */
public class BaseBanner {
    private int jump_type;
    private String jump_url;
    private int jump_page;
    private String img;

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public int getJump_page() {
        return jump_page;
    }

    public void setJump_page(int jump_page) {
        this.jump_page = jump_page;
    }

    /**
     * The banner's picture
     */
    public String getImg() {
        return img;
    }
}
