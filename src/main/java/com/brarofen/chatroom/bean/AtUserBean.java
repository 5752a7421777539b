/*
 * A user record built from a uid, a name, an avatar and one more int. The constructor stores the
 * same name in both name and userName, and getName returns it.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class AtUserBean implements Serializable {
    private int uid;
    private String name;
    private int userId;
    private String userName;
    private String avatar;
    private int arg3;

    public AtUserBean(int uid, String userName, String avatar, int arg3) {
        this.uid = uid;
        this.name = userName;
        this.userName = userName;
        this.avatar = avatar;
        this.arg3 = arg3;
    }

    public int getUid() {
        return uid;
    }
    public String getName() {
        return name;
    }
    public int getUserId() {
        return userId;
    }
    public String getAvatar() {
        return avatar;
    }
}
