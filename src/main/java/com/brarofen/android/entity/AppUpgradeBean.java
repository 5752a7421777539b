/*
 * Holds the parsed reply of the app upgrade check: an outer error code and a nested DataBean that
 * says whether an update exists, whether it is forced, and where to get the package and its md5.
 */
package com.brarofen.android.entity;

import java.io.Serializable;

/**
 * App 升级检查的返回：error 为 0 时 data 有效
 */
public class AppUpgradeBean implements Serializable {
    /**
     * Check this before reading data; any non-zero value means the data fields carry no valid
     * answer.
     */
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * There are no setters or constructor, so these fields get their values only through
     * reflection-based deserialization.
     */
    public static class DataBean implements Serializable {
        /**
         * 是否要更新 0--不 1--更新
         */
        private int isUpdate;
        /**
         * 1 为强制更新
         */
        private int force;
        /**
         * 新版本号
         */
        private String ver;
        /**
         * 更新说明
         */
        private String intro;
        /**
         * 安装包地址
         */
        private String url;
        /**
         * 安装包的 md5
         */
        private String apk_md5;

        public int getIsUpdate() {
            return isUpdate;
        }

        public int getForce() {
            return force;
        }

        public String getVer() {
            return ver;
        }

        public String getIntro() {
            return intro;
        }

        public String getUrl() {
            return url;
        }

        public String getApk_md5() {
            return apk_md5;
        }
    }
}
