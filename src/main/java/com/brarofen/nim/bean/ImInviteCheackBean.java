/*
 * Read-only result of the check run for the top of the chat page. Only the nested DataBean carries
 * values, and getData is null if the reply has no data object.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 私聊页顶部的检查（checkImInviteBtn）：broadcast_msg 为滚动公告，invite 为 1 时显示邀请按钮，useTwVideoPlay 为视频播放方式
 */
public class ImInviteCheackBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String broadcast_msg;
        private int invite;
        private int useTwVideoPlay;

        public String getBroadcast_msg() {
            return broadcast_msg;
        }

        public int getInvite() {
            return invite;
        }

        public int getUseTwVideoPlay() {
            return useTwVideoPlay;
        }
    }
}
