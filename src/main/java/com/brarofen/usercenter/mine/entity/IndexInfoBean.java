/*
 * Describes the fields of the indexInfo answer's data block as plain holders with getters only and
 * no setters. A field the answer omits keeps Java's default of 0, false or null, so callers must
 * null-check the strings and userTracks. Several values come as a pair of a raw number and display
 * text. The nested UserTrack gives the typeid and channel_name that a room entry needs.
 */
package com.brarofen.usercenter.mine.entity;

import java.util.List;

/**
 * The user's index info (User/indexInfo): profile, VIP, assets (diamonds, coins, currency),
 * teacher/captain flags, switches the app stores, invitation entry and the tracks the user hosts;
 * the user-centre banners are MineBannerBean.
 */
public class IndexInfoBean {
    /**
     * Static nested, so it can be built without an IndexInfoBean instance.
     */
    public static class DataBean {
        private int uid;
        private String nickname;
        private String avatar;
        private int sex;
        private int age;
        private String vipicon;
        /**
         * cautionVisble is kept as spelled; a reader that matches keys by field name needs this
         * exact spelling, so renaming the field would stop it being filled.
         */
        private boolean cautionVisble;
        private int vipuserid;
        private int viplevel;
        private String vip_pic;
        /**
         * diamondStr and coins_str are text, not counts: show them as given, and parse them before
         * any arithmetic.
         */
        private String diamondStr;
        private String coins_str;
        /**
         * currency is the number and currencyStr is its text; the two are filled independently, so
         * nothing here keeps them in step.
         */
        private double currency;
        private String currencyStr;
        private int number_show;
        private String number_str;
        private int isteacher;
        private boolean number_recharge;
        private int is_captain;
        private int is_apply_part_captain;
        /**
         * May be null, not just empty, when the answer has no tracks.
         */
        private List<UserTrack> userTracks;
        private int playvip;
        private int chatAnim;
        private int share_element;
        /**
         * agora_rtcchannel_switch, im_switch, chatAnim and playvip are ints, not booleans, so a
         * check must compare against a value rather than test for truth.
         */
        private int agora_rtcchannel_switch;
        /**
         * The field name itself starts with is, so its getter is isOpen_meeting rather than
         * isIsOpen_meeting; the key read by name is isOpen_meeting.
         */
        private boolean isOpen_meeting;
        private int im_switch;
        private String captain_rank_list;
        private String manageurl;
        private String workurl;
        private int support_proxy_charge;
        private int captain_college;
        private int invite_type;
        /**
         * invite_img and invite_url are strings read together with invite_type; either may be null
         * on its own.
         */
        private String invite_img;
        private String invite_url;
        private int userGrade;
        private int is_music;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getVipicon() {
            return vipicon;
        }

        public boolean isCautionVisble() {
            return cautionVisble;
        }

        public int getVipuserid() {
            return vipuserid;
        }

        public int getViplevel() {
            return viplevel;
        }

        public String getVip_pic() {
            return vip_pic;
        }

        public String getDiamondStr() {
            return diamondStr;
        }

        public String getCoins_str() {
            return coins_str;
        }

        public double getCurrency() {
            return currency;
        }

        public String getCurrencyStr() {
            return currencyStr;
        }

        public int getNumber_show() {
            return number_show;
        }

        public String getNumber_str() {
            return number_str;
        }

        public int getIsteacher() {
            return isteacher;
        }

        public boolean isNumber_recharge() {
            return number_recharge;
        }

        public int getIs_captain() {
            return is_captain;
        }

        public int getIs_apply_part_captain() {
            return is_apply_part_captain;
        }

        public List<UserTrack> getUserTracks() {
            return userTracks;
        }

        public int getPlayvip() {
            return playvip;
        }

        public int getChatAnim() {
            return chatAnim;
        }

        public int getShare_element() {
            return share_element;
        }

        public int getAgora_rtcchannel_switch() {
            return agora_rtcchannel_switch;
        }

        public boolean isOpen_meeting() {
            return isOpen_meeting;
        }

        public int getIm_switch() {
            return im_switch;
        }

        public String getCaptain_rank_list() {
            return captain_rank_list;
        }

        public String getManageurl() {
            return manageurl;
        }

        public String getWorkurl() {
            return workurl;
        }

        public int getSupport_proxy_charge() {
            return support_proxy_charge;
        }

        public int getCaptain_college() {
            return captain_college;
        }

        public int getInvite_type() {
            return invite_type;
        }

        public String getInvite_img() {
            return invite_img;
        }

        public String getInvite_url() {
            return invite_url;
        }

        public int getUserGrade() {
            return userGrade;
        }

        public int getIs_music() {
            return is_music;
        }

        /**
         * A room the user hosts: its type, channel, cover, title, game icon and host name.
         */
        public static class UserTrack {
            /**
             * typeid and channel_name are the two values that JoinInRoomBean's constructor takes
             * to name a room, so a track can be turned into a room entry.
             */
            private int typeid;
            private String channel_name;
            private String img_cover;
            private String title;
            private String game_icon;
            private String host;

            public int getTypeid() {
                return typeid;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public String getImg_cover() {
                return img_cover;
            }

            public String getTitle() {
                return title;
            }

            public String getGame_icon() {
                return game_icon;
            }

            public String getHost() {
                return host;
            }
        }

        /**
         * A user-centre banner: its image and the web page it opens.
         */
        public static class MineBannerBean {
            /**
             * jump_url is the web address to open on tap; it may be null or empty when the answer
             * leaves it out.
             */
            private String img;
            private String jump_url;

            public String getImg() {
                return img;
            }

            public String getJump_url() {
                return jump_url;
            }
        }
    }
}
