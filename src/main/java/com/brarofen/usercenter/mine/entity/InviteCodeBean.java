package com.brarofen.usercenter.mine.entity;

import java.util.List;

/**
 * The server's answer to an invite code (User/inviteCode): the gifts it gave, each with name,
 * picture and count (our reading: no file names the gift fields).
 */
public class InviteCodeBean {
    private int error;
    private String error_msg;
    private List<GiftBean> data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<GiftBean> getData() {
        return data;
    }

    public static class GiftBean {
        private String name;
        private String img;
        private int num;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getNum() {
            return num;
        }
    }
}
