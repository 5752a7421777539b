/*
 * Immutable: all four values are set in the constructor and only read afterwards. The
 * JoinInRoomBean is held by reference, so changes to that object show through getJoinRoombean.
 */
package com.brarofen.common.bean;

/**
 * 进入首页时带的参数：是否从登录来、是否直接进游戏、要进的房间、是否 u3d 房间
 */
public class QuitHomeBean {
    private boolean fromlogin;
    private boolean booIsNewUser;
    private JoinInRoomBean joinRoombean;
    /**
     * An int, matching is_u3d in IsNewUserBean.DataBean and QuitLoginBean.
     */
    private int is_u3d;

    public QuitHomeBean(boolean fromlogin, boolean booIsNewUser, JoinInRoomBean joinRoombean, int is_u3d) {
        this.fromlogin = fromlogin;
        this.booIsNewUser = booIsNewUser;
        this.joinRoombean = joinRoombean;
        this.is_u3d = is_u3d;
    }

    public boolean isFromlogin() {
        return fromlogin;
    }

    public boolean isBooIsNewUser() {
        return booIsNewUser;
    }

    public JoinInRoomBean getJoinRoombean() {
        return joinRoombean;
    }

    public int getIs_u3d() {
        return is_u3d;
    }
}
