/*
 * Models one page of the honour wall as a list of entries, each with a name, a background image
 * and a sub_type that picks which of its two lists a reader uses. Rooms and users are separate
 * nested types that both carry head_pic beside their own picture and label fields. All state is
 * private with getters only.
 */
package com.brarofen.yuewan.entity;

import java.util.List;

/**
 * The server's reply to YueWanService.getHonorRank: one page of the honour wall. An entry of
 * sub_type 3 shows rooms (room_list), any other users (user_list).
 */
public class HonorWallBean {

    /**
     * Unset object fields stay null, so getData and getList may return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String background_img_app;
            /**
             * An unset value is 0, which is not 3 and so takes the user_list path.
             */
            private int sub_type;
            /**
             * Every entry holds both lists, and sub_type alone decides which one is read.
             */
            private List<RoomBean> room_list;
            private List<UserBean> user_list;

            public String getName() {
                return name;
            }

            public String getBackground_img_app() {
                return background_img_app;
            }

            public int getSub_type() {
                return sub_type;
            }

            public List<RoomBean> getRoom_list() {
                return room_list;
            }

            public List<UserBean> getUser_list() {
                return user_list;
            }
        }

        /**
         * RoomBean and UserBean sit inside DataBean, not ListBean, so they are named
         * DataBean.RoomBean and DataBean.UserBean.
         */
        public static class RoomBean {
            private String pic;
            private String head_pic;
            private String title;

            public String getPic() {
                return pic;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class UserBean {
            private String avatar;
            private String head_pic;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getHead_pic() {
                return head_pic;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
