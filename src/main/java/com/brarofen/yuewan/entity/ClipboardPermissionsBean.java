package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.checkClipboardPermissions: whether to ask for the clipboard
 * permission.
 */
public class ClipboardPermissionsBean {

    /**
     * error : 0
     * data : {"isOpen":true}
     */

    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isOpen;

        public boolean isOpen() {
            return isOpen;
        }
    }
}
