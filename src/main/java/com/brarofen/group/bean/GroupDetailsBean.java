package com.brarofen.group.bean;

import java.util.List;

/**
 * Answer of group/groupDetail: code 0 on success, message says why not; data is the group: its
 * chat room, counts, notices, tabs and the user's rights in it.
 */
public class GroupDetailsBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isGroupManager;
        private int isFollow;
        /** the user's rights as bits: lowest bit may give gifts, the next may remark */
        private int userAuth;
        private String groupDesc;
        private int members;
        private int posts;
        private RoomInfoVoBean roomInfoVo;
        private List<GroupNoticeBean> groupNotice;
        private List<GroupTabsBean> groupTabs;

        public int getIsGroupManager() {
            return isGroupManager;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getUserAuth() {
            return userAuth;
        }

        public String getGroupDesc() {
            return groupDesc;
        }

        public int getMembers() {
            return members;
        }

        public int getPosts() {
            return posts;
        }

        public RoomInfoVoBean getRoomInfoVo() {
            return roomInfoVo;
        }

        public List<GroupNoticeBean> getGroupNotice() {
            return groupNotice;
        }

        public List<GroupTabsBean> getGroupTabs() {
            return groupTabs;
        }
    }

    /** The group's chat room: id, title, cover, people in it now and its host's name. */
    public static class RoomInfoVoBean {
        private int id;
        private String title;
        private String cover;
        private int number;
        private String anchor;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getNumber() {
            return number;
        }

        public String getAnchor() {
            return anchor;
        }
    }

    /** A notice row: its text, and the page a tap opens (url, of targetType; negative opens none). */
    public static class GroupNoticeBean {
        private String groupNotice;
        private String url;
        private int targetType;

        public String getGroupNotice() {
            return groupNotice;
        }

        public String getUrl() {
            return url;
        }

        public int getTargetType() {
            return targetType;
        }
    }

    /** One page of the group: tabId 1 photo wall, 2 confession wall, 3 and 4 posts, 5 achievements. */
    public static class GroupTabsBean {
        private int tabId;
        private String tabName;

        public int getTabId() {
            return tabId;
        }

        public String getTabName() {
            return tabName;
        }
    }
}
