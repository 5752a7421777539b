package com.brarofen.usercenter.setting.entity;

import java.util.List;

/**
 * Answer of the login-device list (ApiUserCenterService.obtainLoginDeviceList): the usual and the
 * unusual devices, and isDel 1 when the user may remove them.
 */
public class LoginDevicesBean {
    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isDel;
        private List<DeviceBean> usualDevice;
        private List<DeviceBean> unUsualDevice;

        public int getIsDel() {
            return isDel;
        }

        public List<DeviceBean> getUsualDevice() {
            return usualDevice;
        }

        public List<DeviceBean> getUnUsualDevice() {
            return unUsualDevice;
        }
    }

    /**
     * One device (mac, device name, isLocal 1 for this phone), or a section title row; type is the
     * row kind the device screen gives it (1 title, 0 fixed, 2 and 3 removable).
     */
    public static class DeviceBean {
        private int type;
        private String title;
        private String mac;
        private String device;
        private int isLocal;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMac() {
            return mac;
        }

        public String getDevice() {
            return device;
        }

        public int getIsLocal() {
            return isLocal;
        }
    }
}
