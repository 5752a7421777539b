package com.brarofen.group.bean;

import com.brarofen.post.bean.JavaPostBean;

import java.util.List;

/**
 * Answer of a group's post list: code 0 on success, else message says why; data holds one page
 * of posts with the cursor of the next page.
 */
public class GroupPostListBean {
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
        private boolean hasNext;
        private String searchAfter;
        private List<JavaPostBean> list;

        public boolean isHasNext() {
            return hasNext;
        }

        public String getSearchAfter() {
            return searchAfter;
        }

        public List<JavaPostBean> getList() {
            return list;
        }
    }
}
