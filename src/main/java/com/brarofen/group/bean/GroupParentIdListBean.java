package com.brarofen.group.bean;

import java.util.List;

/**
 * Answer of the square's tab lists (post/parentIdList, jcc post/tabList): code 0 on success; each
 * item is one tab, its parentId the type of post it lists and title its name.
 */
public class GroupParentIdListBean {
    private int code;
    private String message;
    private GroupData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public GroupData getData() {
        return data;
    }

    public static class GroupData {
        private List<GroupItemData> list;
        // parentId of the tab that opens first
        private int defaultId;

        public int getDefaultId() {
            return defaultId;
        }

        public List<GroupItemData> getList() {
            return list;
        }

        public static class GroupItemData {
            private int parentId;
            private String title;

            public int getParentId() {
                return parentId;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
