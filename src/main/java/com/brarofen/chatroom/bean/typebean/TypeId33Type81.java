/*
 * Holds one payload that describes two people and their awards: bride_info and groom_info each
 * give uid, avatar, nickname and avatar_frame, and bride_award and groom_award list AwardBean
 * entries of pic and title. BrideInfoBean and GroomInfoBean declare the same four fields but are
 * separate types, so code that handles both sides cannot pass one where the other is expected.
 * Every nested class implements Serializable, so the whole payload serializes as one tree.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type81 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private BrideInfoBean bride_info;
        /**
         * Both award lists share AwardBean; an unset list is null rather than empty, so callers
         * check it before iterating.
         */
        private List<AwardBean> bride_award;
        private List<AwardBean> groom_award;
        private GroomInfoBean groom_info;
        /**
         * Kept as a long, so values past the int limit of 2147483647 still fit; unset it reads 0.
         */
        private long countdown;
        private String svga_app;
        private int typeid;
        private String channel;
        private int live;

        public BrideInfoBean getBride_info() {
            return bride_info;
        }
        public List<AwardBean> getBride_award() {
            return bride_award;
        }
        public List<AwardBean> getGroom_award() {
            return groom_award;
        }
        public GroomInfoBean getGroom_info() {
            return groom_info;
        }
        public long getCountdown() {
            return countdown;
        }
        public String getSvga_app() {
            return svga_app;
        }
        public int getTypeid() {
            return typeid;
        }
        public String getChannel() {
            return channel;
        }
        public int getLive() {
            return live;
        }

        public static class BrideInfoBean implements Serializable {
            private int uid;
            private String avatar;
            private String nickname;
            private String avatar_frame;

            public int getUid() {
                return uid;
            }
            public String getAvatar() {
                return avatar;
            }
            public String getNickname() {
                return nickname;
            }
            public String getAvatar_frame() {
                return avatar_frame;
            }
        }

        public static class GroomInfoBean implements Serializable {
            private int uid;
            private String avatar;
            private String nickname;
            private String avatar_frame;

            public int getUid() {
                return uid;
            }
            public String getAvatar() {
                return avatar;
            }
            public String getNickname() {
                return nickname;
            }
            public String getAvatar_frame() {
                return avatar_frame;
            }
        }

        /**
         * Shared by both award lists: each entry is just a pic String and a title String, read
         * through getters.
         */
        public static class AwardBean implements Serializable {
            private String pic;
            private String title;

            public String getPic() {
                return pic;
            }
            public String getTitle() {
                return title;
            }
        }
    }
}
