package com.brarofen.group.bean;

/**
 * One entry of the home page's group list: its row type (7 is an interest group, drawn by
 * InterMutiItem) and, for that type, the group.
 */
public class HomeGroupChildGroupBean {
    private int type;
    private InterestGroupsBean interestGroupsBean;

    public int getType() {
        return type;
    }

    public InterestGroupsBean getInterestGroupsBean() {
        return interestGroupsBean;
    }

    /** An interest group: id, name, intro, cover and whether the user follows it (1). */
    public static class InterestGroupsBean {
        private int id;
        private String groupName;
        private String groupDesc;
        private String groupCover;
        private int isFollow;

        public int getId() {
            return id;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupDesc() {
            return groupDesc;
        }

        public String getGroupCover() {
            return groupCover;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }
}
