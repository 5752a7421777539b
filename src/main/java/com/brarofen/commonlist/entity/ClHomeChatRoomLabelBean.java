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
    private TxcSquadSwitch txc_squad_switch;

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

    /**
     * The second home tab (a web page), shown when isShow and its url is set
     */
    public TxcSquadSwitch getTxc_squad_switch() {
        return txc_squad_switch;
    }

    public static class TxcSquadSwitch {
        private boolean isShow;
        private String url;

        public boolean isShow() {
            return isShow;
        }

        public String getUrl() {
            return url;
        }
    }
}
