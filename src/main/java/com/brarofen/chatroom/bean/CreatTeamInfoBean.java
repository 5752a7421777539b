/*
 * Models the create-team configuration response. An error code and message wrap a data object
 * whose list holds one entry for each tab. Each tab has a type id, a title, one InfosBean form and
 * a list of InfosMoreBean match games. A form pairs every pick list (areas, levels, tags,
 * backgrounds) with the id of that list's default entry. Match games reuse ItemTypeBean for areas
 * and backgrounds but use their own TagsBean for tags. Apart from ItemTypeBean, every level is
 * read-only through getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class CreatTeamInfoBean implements Serializable {
    /**
     * Integer status of the response; this class reads the data and the message independently of
     * it.
     */
    private int error;
    private String error_msg;
    /**
     * Outer wrapper only; the tab list sits one level further down, in DataBeanX.data.
     */
    private DataBeanX data;

    public int getError() {
        return error;
    }
    public String getError_msg() {
        return error_msg;
    }
    public DataBeanX getData() {
        return data;
    }

    /**
     * Extra nesting level whose only content is the list of tabs.
     */
    public static class DataBeanX implements Serializable {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One tab of the create screen. infos is its single form and infosMore its list of match
         * games; either can be null when the response omits it.
         */
        public static class DataBean implements Serializable {
            /**
             * Tab type id; each match game in infosMore carries its own separate typeid.
             */
            private int typeid;
            private String title;
            private InfosBean infos;
            /**
             * Several match games per tab, unlike infos, which is a single form.
             */
            private List<InfosMoreBean> infosMore;

            public int getTypeid() {
                return typeid;
            }
            public String getTitle() {
                return title;
            }
            public InfosBean getInfos() {
                return infos;
            }
            public List<InfosMoreBean> getInfosMore() {
                return infosMore;
            }

            /**
             * The create form of one tab: its pick lists with the default of each, the
             * description, backgrounds, video switch (live) and the welcome-fleet offer.
             */
            public static class InfosBean implements Serializable {
                /**
                 * Header and area-picker titles, passed through unchanged.
                 */
                private String create_title;
                private String area_title;
                /**
                 * Id of the default area; it should equal the id of one entry in areas, and
                 * nothing in this class checks that.
                 */
                private int areaid;
                private List<ItemTypeBean> areas;
                /**
                 * Id of the default entry in levels, matched by ItemTypeBean id in the same way as
                 * areaid.
                 */
                private int levelid;
                private List<ItemTypeBean> levels;
                /**
                 * Id of the default entry in tags.
                 */
                private int tagid;
                private List<ItemTypeBean> tags;
                private String desc;
                /**
                 * Id of the default entry in bgs.
                 */
                private int bgid;
                private List<ItemTypeBean> bgs;
                /**
                 * Video switch held as a plain int rather than a boolean; no values are mapped
                 * here.
                 */
                private int live;
                /**
                 * Null when the response has no welcome-fleet block.
                 */
                private WelcomeFleetBean welcome_fleet;

                public String getCreate_title() {
                    return create_title;
                }
                public String getArea_title() {
                    return area_title;
                }
                public int getAreaid() {
                    return areaid;
                }
                public List<ItemTypeBean> getAreas() {
                    return areas;
                }
                public int getLevelid() {
                    return levelid;
                }
                public List<ItemTypeBean> getLevels() {
                    return levels;
                }
                public int getTagid() {
                    return tagid;
                }
                public List<ItemTypeBean> getTags() {
                    return tags;
                }
                public String getDesc() {
                    return desc;
                }
                public int getBgid() {
                    return bgid;
                }
                public List<ItemTypeBean> getBgs() {
                    return bgs;
                }
                public int getLive() {
                    return live;
                }
                public WelcomeFleetBean getWelcome_fleet() {
                    return welcome_fleet;
                }

                /**
                 * The paid welcome fleet: whether it may be created, its price options and help text.
                 */
                public static class WelcomeFleetBean implements Serializable {
                    /**
                     * Read through getCan_create(), which uses the get prefix rather than the
                     * usual is prefix for a boolean.
                     */
                    private boolean can_create;
                    /**
                     * One PriceBean for each price option on offer; an empty list means there are
                     * no options.
                     */
                    private List<PriceBean> price;
                    private String desc;

                    public boolean getCan_create() {
                        return can_create;
                    }
                    public List<PriceBean> getPrice() {
                        return price;
                    }
                    public String getDesc() {
                        return desc;
                    }

                    /**
                     * One price option: a display name, a numeric value, a mode and a fleet count,
                     * all read-only.
                     */
                    public static class PriceBean implements Serializable {
                        private String name;
                        private int value;
                        private int mode;
                        private int fleetnum;

                        public String getName() {
                            return name;
                        }
                        public int getValue() {
                            return value;
                        }
                        public int getMode() {
                            return mode;
                        }
                        public int getFleetnum() {
                            return fleetnum;
                        }
                    }
                }

                /**
                 * One entry of a pick list: its id, the shown value and the room type it opens.
                 */
                public static class ItemTypeBean implements Serializable {
                    /**
                     * The parent form's areaid, levelid, tagid or bgid names its default entry by
                     * this id.
                     */
                    private int id;
                    private String value;
                    /**
                     * Room type that choosing this entry opens, per the class comment.
                     */
                    private int typeId;
                    private String icon;

                    public String getIcon() {
                        return icon;
                    }
                    public int getId() {
                        return id;
                    }
                    /**
                     * Unlike the other beans here, id, value and typeId have setters, so callers
                     * can build or edit entries in place; icon has no setter and can only be
                     * filled from outside.
                     */
                    public void setId(int id) {
                        this.id = id;
                    }
                    public String getValue() {
                        return value;
                    }
                    public void setValue(String value) {
                        this.value = value;
                    }
                    public int getTypeId() {
                        return typeId;
                    }
                    public void setTypeId(int typeId) {
                        this.typeId = typeId;
                    }
                }
            }

            /**
             * A match game that can be created: its type and title, its modes (areas) and tags
             * with the default of each, its description and background.
             */
            public static class InfosMoreBean implements Serializable {
                /**
                 * Integer game type, stored separately from the typeid below.
                 */
                private int gameType;
                private String gameTitle;
                private int typeid;
                private int areaid;
                /**
                 * Typed as InfosBean.ItemTypeBean, so each area entry also carries typeId and
                 * icon.
                 */
                private List<InfosBean.ItemTypeBean> areas;
                private int tagid;
                /**
                 * Tags use TagsBean, which has only an id and a value, unlike the ItemTypeBean
                 * lists used for areas and bgs.
                 */
                private List<TagsBean> tags;
                private String desc;
                private int bgid;
                private List<InfosBean.ItemTypeBean> bgs;
                private int live;
                /**
                 * Integer operate type passed through as received; nothing here interprets it.
                 */
                private int operateType;

                public List<InfosBean.ItemTypeBean> getBgs() {
                    return bgs;
                }
                public int getLive() {
                    return live;
                }
                public int getOperateType() {
                    return operateType;
                }
                public int getGameType() {
                    return gameType;
                }
                public String getGameTitle() {
                    return gameTitle;
                }
                public int getTypeid() {
                    return typeid;
                }
                public int getAreaid() {
                    return areaid;
                }
                public List<InfosBean.ItemTypeBean> getAreas() {
                    return areas;
                }
                public int getTagid() {
                    return tagid;
                }
                public List<TagsBean> getTags() {
                    return tags;
                }
                public String getDesc() {
                    return desc;
                }
                public int getBgid() {
                    return bgid;
                }

                /**
                 * Read-only pair of an id and its shown value.
                 */
                public static class AreasBean implements Serializable {
                    private int id;
                    private String value;

                    public int getId() {
                        return id;
                    }
                    public String getValue() {
                        return value;
                    }
                }

                /**
                 * Tag entry; the parent's tagid names the default tag by this id.
                 */
                public static class TagsBean implements Serializable {
                    private int id;
                    private String value;

                    public int getId() {
                        return id;
                    }
                    public String getValue() {
                        return value;
                    }
                }
            }
        }
    }
}
