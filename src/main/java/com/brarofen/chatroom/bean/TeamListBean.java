/*
 * Models a list of teams for one cid. Each DataBeanX entry describes a team (fid, title, desc,
 * mode, star levels, int flags) and holds its own list of per-user DataBean entries with voice
 * channel, profile and animation data. Team1016ListBean reuses DataBeanX and TeamType12Bean reuses
 * DataBean, so renaming or retyping a field here changes those payloads too. setData is the only
 * mutator.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class TeamListBean implements Serializable {
    private int cid;
    private List<DataBeanX> data;

    public int getCid() {
        return cid;
    }
    public List<DataBeanX> getData() {
        return data;
    }
    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getData.
     */
    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        private int fid;
        private int self;
        private int live;
        /**
         * This inner list is also named data, but it holds per-user DataBean entries, while the
         * outer data holds teams.
         */
        private List<DataBean> data;
        /**
         * fleetnum is kept apart from data, so it need not match the list size.
         */
        private int fleetnum;
        private String title;
        private String desc;
        private int mode;
        private int invite;
        private String team_name;
        /**
         * star_level and max_star_level are independent ints; nothing here keeps star_level at or
         * below the max.
         */
        private int star_level;
        private int is_pre;
        private int max_star_level;

        public int getMax_star_level() {
            return max_star_level;
        }

        public int getFid() {
            return fid;
        }
        public int getSelf() {
            return self;
        }
        public int getLive() {
            return live;
        }
        public List<DataBean> getData() {
            return data;
        }
        public int getFleetnum() {
            return fleetnum;
        }
        public String getTitle() {
            return title;
        }
        public String getDesc() {
            return desc;
        }
        public int getMode() {
            return mode;
        }
        public int getInvite() {
            return invite;
        }
        public String getTeam_name() {
            return team_name;
        }
        public int getStar_level() {
            return star_level;
        }
        public int getIs_pre() {
            return is_pre;
        }

        public static class DataBean implements Serializable {
            private int uid;
            private String channel;
            /**
             * channel and channelKey are separate strings; this class does not prevent one from
             * being set without the other.
             */
            private String channelKey;
            private String voices;
            private String nickname;
            private String avatar;
            private String heads;
            private int position;
            private int role;

            public int getRole() {
                return role;
            }
            private String avatarSvga;
            /**
             * A list of SvgaAttrBean entries that may be null; iterate only after a check.
             */
            private List<SvgaAttrBean> wheat_attr;
            /**
             * Each user entry has its own fid, separate from the fid of the DataBeanX holding it;
             * nothing here keeps the two equal.
             */
            private int fid;
            /**
             * A boolean read through isNewUser, unlike the int flags such as is_pre used elsewhere
             * in this file.
             */
            private boolean newUser;
            private String vap_url;
            /**
             * Paired with vap_url as a string; this class neither computes nor checks it.
             */
            private String vap_md5;

            public int getUid() {
                return uid;
            }
            public String getChannel() {
                return channel;
            }
            public String getChannelKey() {
                return channelKey;
            }
            public String getVoices() {
                return voices;
            }
            public String getNickname() {
                return nickname;
            }
            public String getAvatar() {
                return avatar;
            }
            public String getHeads() {
                return heads;
            }
            public int getPosition() {
                return position;
            }
            public String getAvatarSvga() {
                return avatarSvga;
            }
            public List<SvgaAttrBean> getWheat_attr() {
                return wheat_attr;
            }
            public int getFid() {
                return fid;
            }
            public boolean isNewUser() {
                return newUser;
            }
            public String getVap_url() {
                return vap_url;
            }
            public String getVap_md5() {
                return vap_md5;
            }
        }
    }
}
