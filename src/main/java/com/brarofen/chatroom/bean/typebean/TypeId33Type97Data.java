package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type97Data implements Serializable {
    private List<Integer> uid_list;
    private String pic;
    private String timeout;
    private String times;
    private String type;
    private int uid;
    private String arg5;

    public TypeId33Type97Data(String pic, String timeout, String times, String type, int uid, String arg5) {
        this.pic = pic;
        this.timeout = timeout;
        this.times = times;
        this.type = type;
        this.uid = uid;
        this.arg5 = arg5;
    }

    public List<Integer> getUid_list() {
        return uid_list;
    }
    public String getPic() {
        return pic;
    }
    public String getTimeout() {
        return timeout;
    }
    public String getTimes() {
        return times;
    }
    public String getType() {
        return type;
    }
    public int getUid() {
        return uid;
    }
}
