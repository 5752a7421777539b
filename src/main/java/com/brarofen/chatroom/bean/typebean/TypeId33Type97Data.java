/*
 * Holds pic, timeout, times, type, uid and uid_list, all set at once by the constructor and
 * afterwards read only through getters.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type97Data implements Serializable {
    private List<Integer> uid_list;
    private String pic;
    private int timeout;
    private int times;
    private String type;
    private int uid;

    /**
     * Parameter order differs from field order, with uid_list last here. The list reference is
     * stored as passed, so later changes the caller makes to that list show through getUid_list.
     */
    public TypeId33Type97Data(String pic, int timeout, int times, String type, int uid, List<Integer> uid_list) {
        this.pic = pic;
        this.timeout = timeout;
        this.times = times;
        this.type = type;
        this.uid = uid;
        this.uid_list = uid_list;
    }

    public List<Integer> getUid_list() {
        return uid_list;
    }
    public String getPic() {
        return pic;
    }
    public int getTimeout() {
        return timeout;
    }
    public int getTimes() {
        return times;
    }
    public String getType() {
        return type;
    }
    public int getUid() {
        return uid;
    }
}
