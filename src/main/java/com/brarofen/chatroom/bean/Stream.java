/*
 * Offers four alternative stream urls: a recommended one plus fhd, hd and sd. Any of them may be
 * null, so callers need a fallback.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class Stream implements Serializable {
    private String url_recommend;
    private String url_fhd;
    private String url_hd;
    private String url_sd;

    public String getUrl_recommend() {
        return url_recommend;
    }
    public String getUrl_fhd() {
        return url_fhd;
    }
    public String getUrl_hd() {
        return url_hd;
    }
    public String getUrl_sd() {
        return url_sd;
    }
}
