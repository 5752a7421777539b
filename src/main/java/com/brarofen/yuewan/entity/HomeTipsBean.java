/*
 * Maps the home tips JSON onto nested classes that offer getters only. The one exception is
 * dataH5, which has a setter, so the H5 pop can be replaced or cleared after parsing. Each
 * DataBean entry carries its own nested objects, so each pop reads its content from its entry.
 * YouthsBean, FleetsBean and TeamBean implement Serializable, so they can be put into an Intent or
 * Bundle; the other nested classes cannot.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The server's reply to YueWanService.getHomeTips: the queue of pops that the home screen shows
 * one after another (data), an H5 pop shown after them (dataH5) and the youth-mode state (youths).
 * Each entry's tips_type says which pop it is: 1 a text dialog with an operation, 2 a picture,
 * 3 youth mode, 4 team list, 5 first-registration gifts, 6 a teacher notice, 7 the first-recharge
 * offer, 8 a chat room invitation, 12 quick join, 99 an H5 page in strCode.
 */
public class HomeTipsBean {

    private int error;
    private List<DataBean> data;
    private DataH5Bean dataH5;
    /**
     * The top-level youth mode state uses the same YouthsBean type as each entry's youths field.
     */
    private DataBean.YouthsBean youths;

    public int getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public DataH5Bean getDataH5() {
        return dataH5;
    }

    /**
     * The reply's only setter.
     */
    public void setDataH5(DataH5Bean dataH5) {
        this.dataH5 = dataH5;
    }

    public DataBean.YouthsBean getYouths() {
        return youths;
    }

    public static class DataH5Bean {
        private int id;
        private int tipsLogId;
        /**
         * Address of the page that the H5 pop loads.
         */
        private String url;

        public int getId() {
            return id;
        }

        public int getTipsLogId() {
            return tipsLogId;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class DataBean {
        /**
         * Chooses which nested object below holds this pop's content; the codes are listed in the
         * class comment.
         */
        private int tips_type;
        /**
         * What tapping the pop does: 1 recharge, 2 a web page, 3 a browser link, 6 a chat room,
         * 7, 9, 10, 11 a game room and 12 a live room.
         */
        private int operate;
        /**
         * Dialog content: a title under the JSON key tital, the body, button text, a picture with
         * its width and height, and the tap target in operate_info.
         */
        private Data data;
        private YouthsBean youths;
        /**
         * Tabs of the team list pop, one per platform.
         */
        private List<FleetsBean> fleets;
        private NewregBean newreg;
        private TeacherBean teacher;
        private ChatsBean chats;
        private String strCode;

        public int getTips_type() {
            return tips_type;
        }

        public int getOperate() {
            return operate;
        }

        public Data getData() {
            return data;
        }

        public YouthsBean getYouths() {
            return youths;
        }

        public List<FleetsBean> getFleets() {
            return fleets;
        }

        public NewregBean getNewreg() {
            return newreg;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public ChatsBean getChats() {
            return chats;
        }

        public String getStrCode() {
            return strCode;
        }

        public static class Data {
            /**
             * The JSON key is spelled tital, and mapping goes by field name, so renaming this
             * field would leave the title empty.
             */
            private String tital;
            private String content;
            private String button;
            private String pic;
            private int width;
            private int height;
            private OperateInfo operate_info;

            public String getTital() {
                return tital;
            }

            public String getContent() {
                return content;
            }

            public String getButton() {
                return button;
            }

            public String getPic() {
                return pic;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public OperateInfo getOperate_info() {
                return operate_info;
            }

            /**
             * A single flat object for all operate kinds. By name, its fields fall into room
             * fields (typeid, channel_name, live, room_id), game fields (fid, cid, game_id,
             * game_type, game_icon, is_u3d) and text fields (id, obj, msg, price).
             */
            public static class OperateInfo {
                /**
                 * id and price arrive as strings, unlike the int ids elsewhere in this reply.
                 */
                private String id;
                private String obj;
                private String msg;
                private String price;
                private int typeid;
                private String channel_name;
                private int live;
                private int room_id;
                private int fid;
                private int cid;
                private int game_id;
                private int game_type;
                private String game_icon;
                /**
                 * An int flag, not a boolean.
                 */
                private int is_u3d;

                public String getId() {
                    return id;
                }

                public String getObj() {
                    return obj;
                }

                public String getMsg() {
                    return msg;
                }

                public String getPrice() {
                    return price;
                }

                public int getTypeid() {
                    return typeid;
                }

                public String getChannel_name() {
                    return channel_name;
                }

                public int getLive() {
                    return live;
                }

                public int getRoom_id() {
                    return room_id;
                }

                public int getFid() {
                    return fid;
                }

                public int getCid() {
                    return cid;
                }

                public int getGame_id() {
                    return game_id;
                }

                public int getGame_type() {
                    return game_type;
                }

                public String getGame_icon() {
                    return game_icon;
                }

                public int getIs_u3d() {
                    return is_u3d;
                }
            }
        }

        /**
         * Youth mode: open 1 when it is on; force_tips 1 makes the prompt compulsory unless
         * card_auth is 1 (the identity card is verified).
         */
        public static class YouthsBean implements Serializable {
            /**
             * All three are int flags tested against 1. Following the comment above, force_tips 1
             * with card_auth 0 gives a compulsory prompt, and force_tips 1 with card_auth 1 does
             * not.
             */
            private int open;
            private int force_tips;
            private int card_auth;

            public int getOpen() {
                return open;
            }

            public int getForce_tips() {
                return force_tips;
            }

            public int getCard_auth() {
                return card_auth;
            }
        }

        /**
         * One tab of the team-list pop: its title, the platform whose teams it lists (for
         * refreshing with flushTeamList) and the teams.
         */
        public static class FleetsBean implements Serializable {
            private String title;
            /**
             * The value to pass back to flushTeamList. Its HomePopTeamListBean reply holds the
             * same TeamBean type, so refreshed teams can take the place of lists.
             */
            private int platform;
            private List<TeamBean> lists;

            public String getTitle() {
                return title;
            }

            public int getPlatform() {
                return platform;
            }

            public List<TeamBean> getLists() {
                return lists;
            }
        }

        /**
         * A team waiting for players: the room it plays in (id is the room's cid, typeid and
         * channel_name enter it), the fleet and seat count to join with, and what the list shows.
         */
        public static class TeamBean implements Serializable {
            /**
             * TeamBean is shared with HomePopTeamListBean, so a field added or renamed here
             * changes how both replies are read.
             */
            private int id;
            private int fid;
            private int fleet_num;
            private String token;
            private int typeid;
            private String channel_name;
            /**
             * Players already in the team.
             */
            private int number;
            private String avatar;
            private String intro;
            /**
             * 1 for a man, 2 for a woman.
             */
            private int sex;

            public int getId() {
                return id;
            }

            public int getFid() {
                return fid;
            }

            public int getFleet_num() {
                return fleet_num;
            }

            public String getToken() {
                return token;
            }

            public int getTypeid() {
                return typeid;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public int getNumber() {
                return number;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getIntro() {
                return intro;
            }

            public int getSex() {
                return sex;
            }
        }

        public static class NewregBean {
            /**
             * One picture for the whole offer, while each row carries its own icon.
             */
            private String moneyImg;
            private List<ListsBean> lists;

            public String getMoneyImg() {
                return moneyImg;
            }

            public List<ListsBean> getLists() {
                return lists;
            }

            public static class ListsBean {
                private String icon;
                private String title;
                private String desc;
                private int typeid;
                private int value;

                public String getIcon() {
                    return icon;
                }

                public String getTitle() {
                    return title;
                }

                public String getDesc() {
                    return desc;
                }

                public int getTypeid() {
                    return typeid;
                }

                public int getValue() {
                    return value;
                }
            }
        }

        public static class TeacherBean {
            private String msg;

            public String getMsg() {
                return msg;
            }
        }

        public static class ChatsBean {
            /**
             * Invitation picture with its size; typeid and channel_name are the same pair that
             * TeamBean and OperateInfo use for a room.
             */
            private String icon;
            private String channel_name;
            private int typeid;
            private int width;
            private int height;
            private int is_new;

            public String getIcon() {
                return icon;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public int getTypeid() {
                return typeid;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public int getIs_new() {
                return is_new;
            }
        }
    }
}
