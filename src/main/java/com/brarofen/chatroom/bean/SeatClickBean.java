package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class SeatClickBean implements Serializable {
    private String view;
    private int fid;
    private int uid;
    private boolean host;
    private boolean boss;
    private boolean mysteryMan;
    private int position;
    private boolean canShwoT;
    private int arg1;
    private int uid3;
    private boolean arg4;
    private boolean arg5;
    private String value;
    private String arg2;
    private String arg3;
    private boolean arg6;

    public SeatClickBean(String view, int arg1, int uid, int uid3, boolean arg4, boolean arg5) {
        this.view = view;
        this.arg1 = arg1;
        this.uid = uid;
        this.uid3 = uid3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }
    public SeatClickBean(String value, int arg1, String arg2, String arg3, boolean arg4, boolean arg5, boolean arg6) {
        this.value = value;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
    }

    public String getView() {
        return view;
    }
    public int getFid() {
        return fid;
    }
    public int getUid() {
        return uid;
    }
    public boolean isHost() {
        return host;
    }
    public boolean isBoss() {
        return boss;
    }
    public boolean isMysteryMan() {
        return mysteryMan;
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public boolean isCanShwoT() {
        return canShwoT;
    }
    public void setCanShwoT(boolean canShwoT) {
        this.canShwoT = canShwoT;
    }
}
