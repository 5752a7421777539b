/*
 * Holds error and error_msg plus data with certify_url, certify_id and biz_code strings, all
 * public fields written directly.
 */
package com.brarofen.yuewan.entity;

public class CertifyInitBean {

    public int error;
    public String error_msg;
    public DataBean data;

    public static class DataBean {
        public String certify_url;
        public String certify_id;
        public String biz_code;
    }
}
