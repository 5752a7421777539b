package com.brarofen.group.bean;

import java.util.List;

/**
 * Answer of the sub-group list: code 0 on success, message says why not; data one page of groups
 * (pageCursor for the next page).
 */
public class GroupSubGroupBean {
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
        private String pageCursor;
        private List<GroupDTOListBean> groupDTOList;

        public String getPageCursor() {
            return pageCursor;
        }

        public List<GroupDTOListBean> getGroupDTOList() {
            return groupDTOList;
        }

        /** One group: id, name, cover, member count, what its fans are called, isFollow 1 if followed, its group status. */
        public static class GroupDTOListBean {
            private int id;
            private String groupName;
            private String groupCover;
            private int members;
            private String fansName;
            private int isFollow;
            private int groupStatus;

            public int getId() {
                return id;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getGroupCover() {
                return groupCover;
            }

            public int getMembers() {
                return members;
            }

            public String getFansName() {
                return fansName;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public int getGroupStatus() {
                return groupStatus;
            }
        }
    }
}
