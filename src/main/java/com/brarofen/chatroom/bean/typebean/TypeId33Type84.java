/*
 * Pairs a cid with a BaseGameRoleData payload of uid, userinfo, app_name, nav_type, icon, title,
 * desc and steam_code.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class TypeId33Type84 implements Serializable {
    private BaseGameRoleData data;
    private int cid;

    public BaseGameRoleData getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }

    public static class BaseGameRoleData implements Serializable {
        private int uid;
        /**
         * Serializing this object also serializes the SocketUserInfo it points to, which must then
         * be Serializable too or Java serialization throws NotSerializableException.
         */
        private SocketUserInfo userinfo;
        private String app_name;
        /**
         * Unlike the other fields, nav_type is public and has no getter, so callers read and write
         * it directly; it defaults to 0.
         */
        public int nav_type;
        private String icon;
        private String title;
        private String desc;
        private String steam_code;

        public int getUid() {
            return uid;
        }
        public SocketUserInfo getUserinfo() {
            return userinfo;
        }
        public String getApp_name() {
            return app_name;
        }
        public String getIcon() {
            return icon;
        }
        public String getTitle() {
            return title;
        }
        public String getDesc() {
            return desc;
        }
        public String getSteam_code() {
            return steam_code;
        }
    }
}
