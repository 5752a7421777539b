/*
 * Models a response envelope: error and error_msg report the result, and data carries the item
 * list plus settings. The envelope and DmeffectListData each declare their own playvip_limit, and
 * the two are separate fields, so setting one leaves the other unchanged. Every level implements
 * Serializable, so the whole tree can go through Java serialization as long as the list it holds
 * is serializable too.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class DmeffectListBean implements Serializable {

    private int error;
    private String error_msg;
    private int playvip_limit;
    /**
     * The boolean getter is isIs_show, built from the field name; an unset value reads as false.
     */
    private boolean is_show;
    private DmeffectListData data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public int getPlayvip_limit() {
        return playvip_limit;
    }

    public void setPlayvip_limit(int playvip_limit) {
        this.playvip_limit = playvip_limit;
    }

    public boolean isIs_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public DmeffectListData getData() {
        return data;
    }

    public void setData(DmeffectListData data) {
        this.data = data;
    }

    public static class DmeffectListData implements Serializable {

        /**
         * Independent of the outer playvip_limit; read getData().getPlayvip_limit() to get this
         * one.
         */
        private int playvip_limit;
        private String h5_url;
        private boolean is_allowed;
        /**
         * Stored and returned as the same reference and null until set, so check it before
         * iterating.
         */
        private List<DmeffectItemBean> list;

        public List<DmeffectItemBean> getList() {
            return list;
        }

        public void setList(List<DmeffectItemBean> list) {
            this.list = list;
        }

        public int getPlayvip_limit() {
            return playvip_limit;
        }

        public void setPlayvip_limit(int playvip_limit) {
            this.playvip_limit = playvip_limit;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public boolean isIs_allowed() {
            return is_allowed;
        }

        public void setIs_allowed(boolean is_allowed) {
            this.is_allowed = is_allowed;
        }

        /**
         * Each item carries only a name string.
         */
        public static class DmeffectItemBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }
    }
}
