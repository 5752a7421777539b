package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class UserCardTimeBean implements Serializable {
    private int error;
    private String vipicon;
    private boolean showGameInvite;
    private boolean showFleetInvite;
    private int is_wheatinvite;
    private boolean attention;
    private List<String> data;
    private boolean showHomePage;

    public int getError() {
        return error;
    }
    public String getVipicon() {
        return vipicon;
    }
    public boolean isShowGameInvite() {
        return showGameInvite;
    }
    public boolean isShowFleetInvite() {
        return showFleetInvite;
    }
    public int getIs_wheatinvite() {
        return is_wheatinvite;
    }
    public boolean getAttention() {
        return attention;
    }
    public List<String> getData() {
        return data;
    }
    public boolean showHomePage() {
        return showHomePage;
    }
}
