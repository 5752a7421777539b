package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class CreatTeamInfoBean implements Serializable {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {
            private int typeid;
            private List<InfosMoreBean> infosMore;

            public int getTypeid() {
                return typeid;
            }
            public List<InfosMoreBean> getInfosMore() {
                return infosMore;
            }

            public static class InfosBean implements Serializable {

                /**
                 * One entry of a pick list: its id, the shown value and the room type it opens.
                 */
                public static class ItemTypeBean implements Serializable {
                    private int id;
                    private String value;
                    private int typeId;

                    public int getId() {
                        return id;
                    }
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
                private int gameType;
                private String gameTitle;
                private int typeid;
                private int areaid;
                private List<AreasBean> areas;
                private int tagid;
                private List<TagsBean> tags;
                private String desc;
                private int bgid;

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
                public List<AreasBean> getAreas() {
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
