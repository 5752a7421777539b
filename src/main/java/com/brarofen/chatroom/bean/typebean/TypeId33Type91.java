/*
 * Serializable model with public int fields type, typeid and cid, plus a nested DataBeanX payload
 * that holds at, pic and a SocketUserInfo; only data has a getter.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class TypeId33Type91 implements Serializable {

    public int type;
    public int typeid;
    public int cid;
    public TypeId33Type91.DataBeanX data;

    public DataBeanX getData() {
        return data;
    }


    public static class DataBeanX implements Serializable {

        public String at;
        public String pic;
        public SocketUserInfo userinfo;

    }


}
