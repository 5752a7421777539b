/*
 * Read-only status of a Saibao match: two match ids, match and bind urls, a team limit, a QR-code
 * hide flag and an extplatData string.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class SaibaoGameStatus implements Serializable {
    private int limit_team;
    /**
     * saibaoMatchId is a String while matchId is an int, so the two ids cannot be compared
     * directly.
     */
    private String saibaoMatchId;
    private int hide_qrcode;
    private String match_url;
    private int matchId;
    private String bind_url;
    private String extplatData;

    public int getLimit_team() {
        return limit_team;
    }
    public String getSaibaoMatchId() {
        return saibaoMatchId;
    }
    public int getHide_qrcode() {
        return hide_qrcode;
    }
    public String getMatch_url() {
        return match_url;
    }
    public int getMatchId() {
        return matchId;
    }
    public String getBind_url() {
        return bind_url;
    }
    public String getExtplatData() {
        return extplatData;
    }
}
