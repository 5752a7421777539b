package com.brarofen.commonlist.entity;

import java.util.List;

/**
 * Answer of the home navigation call: the first-level room tabs (each with its second-level
 * tags), the two header banners and the activity count. error is 0 on success.
 */
public class ClHomeChatRoomLabelBean {
    private int error;
    private String errorMsg;
    private List<LabelTagBean> nav;
    private List<BannerBean> banner;
    private List<BannerBean> banner2;
    private int active_num;
    private int show_banner;

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<LabelTagBean> getNav() {
        return nav;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<BannerBean> getBanner2() {
        return banner2;
    }

    public int getActive_num() {
        return active_num;
    }

    public boolean isShowBanner() {
        return show_banner == 1;
    }
}
