/*
 * Unlike the other replies here it reports with code and msg rather than error and error_msg.
 * Every member is mutable through setters, and data and userdata are nested holders that stay null
 * when not filled.
 */
package com.brarofen.common.bean.login;

/**
 * 登录类接口（验证码登录、密码登录、取验证码、绑定手机）的返回：code 为 0 表示成功；
 * data 带 token 与手机号，userdata 带登录的用户
 */
public class Login {
    private int code;
    private String msg;
    private DataBean data;
    private UserDataBean userdata;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public UserDataBean getUserdata() {
        return userdata;
    }

    public void setUserdata(UserDataBean userdata) {
        this.userdata = userdata;
    }

    /**
     * Carries the token and phone values; all three fields are Strings and start null.
     */
    public static class DataBean {
        /**
         * 封禁（-7600）时用来解封认证的 token
         */
        private String token;
        private String tel;
        /**
         * encrypted_tel is kept beside tel as a separate string; nothing here converts one into
         * the other.
         */
        private String encrypted_tel;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getEncrypted_tel() {
            return encrypted_tel;
        }

        public void setEncrypted_tel(String encrypted_tel) {
            this.encrypted_tel = encrypted_tel;
        }
    }

    /**
     * The logged-in user; uid is an int here, unlike UserInfo's String uid.
     */
    public static class UserDataBean {
        private int uid;
        private String avatar;
        /**
         * "reg" 表示本次是注册
         */
        private String type;
        /**
         * newreg is a boolean kept beside the string type; nothing here ties one to the other.
         */
        private boolean newreg;
        /**
         * isBack is read through isBack() and written through setBack(), the JavaBeans names for a
         * boolean property called back.
         */
        private boolean isBack;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isNewreg() {
            return newreg;
        }

        public void setNewreg(boolean newreg) {
            this.newreg = newreg;
        }

        public boolean isBack() {
            return isBack;
        }

        public void setBack(boolean back) {
            isBack = back;
        }
    }
}
