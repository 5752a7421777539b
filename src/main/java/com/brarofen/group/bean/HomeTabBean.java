package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of group/getLabels: code 0 on success; data the home page's first-level labels, each with
 * its id, name, select 1 for the one shown first, and its sub-labels.
 */
public class HomeTabBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String labelName;
        private int select;
        private List<DataBean> subLabels;

        public int getId() {
            return id;
        }

        public String getLabelName() {
            return labelName;
        }

        public int getSelect() {
            return select;
        }

        public List<DataBean> getSubLabels() {
            return subLabels;
        }
    }
}
