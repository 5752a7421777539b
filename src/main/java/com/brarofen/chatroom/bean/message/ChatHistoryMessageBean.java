/*
 * Holds a list of history entries together with an int error; each DataBean entry pairs a
 * ChatUserInfo with a typeid, a face int, thumb and image strings, a float ratio and message text.
 */
package com.brarofen.chatroom.bean.message;

import com.brarofen.chatroom.bean.ChatUserInfo;
import java.io.Serializable;
import java.util.List;

public class ChatHistoryMessageBean implements Serializable {
    private List<DataBean> data;
    private int error;

    /**
     * Returns the stored list directly, not a copy; it is null when no list was assigned.
     */
    public List<DataBean> getData() {
        return data;
    }
    public int getError() {
        return error;
    }

    public static class DataBean implements Serializable {
        private ChatUserInfo chatUserInfo;
        private int typeid;
        private int face;
        private String thumb;
        private String image;
        private float ratio;
        private String message;

        public ChatUserInfo getChatUserInfo() {
            return chatUserInfo;
        }
        public int getTypeid() {
            return typeid;
        }
        public int getFace() {
            return face;
        }
        public String getThumb() {
            return thumb;
        }
        public String getImage() {
            return image;
        }
        public float getRatio() {
            return ratio;
        }
        public String getMessage() {
            return message;
        }
    }
}
