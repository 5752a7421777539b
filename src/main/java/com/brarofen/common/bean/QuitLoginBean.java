/*
 * Immutable once built, with two constructors and getters only; it has the same shape as
 * QuitHomeBean except that ifCheck takes the place of fromlogin.
 */
package com.brarofen.common.bean;

/**
 * 登录后新用户检查的结果；无参构造为未检查（不直接进房间）
 */
public class QuitLoginBean {
    private boolean ifCheck;
    private boolean booIsNewUser;
    private JoinInRoomBean joinInRoomBean;
    private int is_u3d;

    /**
     * Leaves ifCheck and booIsNewUser false, joinInRoomBean null and is_u3d 0.
     */
    public QuitLoginBean() {
    }

    public QuitLoginBean(boolean ifCheck, boolean booIsNewUser, JoinInRoomBean joinInRoomBean, int is_u3d) {
        this.ifCheck = ifCheck;
        this.booIsNewUser = booIsNewUser;
        this.joinInRoomBean = joinInRoomBean;
        this.is_u3d = is_u3d;
    }

    public boolean isIfCheck() {
        return ifCheck;
    }

    public boolean isBooIsNewUser() {
        return booIsNewUser;
    }

    public JoinInRoomBean getJoinInRoomBean() {
        return joinInRoomBean;
    }

    public int getIs_u3d() {
        return is_u3d;
    }
}
