/*
 * Holds a share response: a status code, a message and a DataBean with per-platform share links, a
 * title, a thumbnail, body text, a watermark image and copy text. Plain fields with accessors and
 * no logic.
 */
package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * 功能说明：分享实体类
 */
public class SharedInfoBean implements Serializable {

    /**
     * Read and written through getError() and setError(); any mapping done by field name uses
     * code, not error.
     */
    private int code;
    private DataBean data;
    /**
     * Exposed as getError_msg() and setError_msg() even though the field is named message.
     */
    private String message;

    public int getError() {
        return code;
    }

    public void setError(int code) {
        this.code = code;
    }

    public String getError_msg() {
        return message;
    }

    public void setError_msg(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Share payload; every field except icon has a setter, and icon is public so it can be
     * assigned directly.
     */
    public static class DataBean {
        private String qqurl;           //qq好友地址
        private String qzoneurl;        //qq空间地址
        private String wxurl;           //微信好友地址
        private String wxzoneurl;       //微信空间地址
        private String weibourl;        //微博地址
        private String title;           //分享标题
        private String pic;             //分享小图
        private String content;         //分享文案
        public String icon;         //水印展示图
        private String copyContent;     //复制文案

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {return title;}

        public void setTitle(String title) {this.title = title;}

        public String getContent() {return content;}

        public void setContent(String content) {this.content = content;}

        public String getQqurl() {
            return qqurl;
        }

        public void setQqurl(String qqurl) {
            this.qqurl = qqurl;
        }

        public String getQzoneurl() {
            return qzoneurl;
        }

        public void setQzoneurl(String qzoneurl) {
            this.qzoneurl = qzoneurl;
        }

        public String getWxurl() {
            return wxurl;
        }

        public void setWxurl(String wxurl) {
            this.wxurl = wxurl;
        }

        public String getWxzoneurl() {
            return wxzoneurl;
        }

        public void setWxzoneurl(String wxzoneurl) {
            this.wxzoneurl = wxzoneurl;
        }

        public String getWeibourl() {return weibourl;
        }

        public void setWeibourl(String weibourl) {
            this.weibourl = weibourl;
        }

        public String getCopyContent() {
            return copyContent;
        }

        public void setCopyContent(String copyContent) {
            this.copyContent = copyContent;
        }


        /**
         * Returns the public field as it is; nothing here fills it, so it stays null until it is
         * assigned directly or by mapping.
         */
        public String getIcon() {
            return icon;
        }
    }
}
