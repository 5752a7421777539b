/*
 * Carries an error code and one data object that holds a confession description, a list of topic
 * strings and an ids string.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class ConfessionInfoBean implements Serializable {
    private int error;
    private DataBeanBean dataBean;

    public int getError() {
        return error;
    }
    public DataBeanBean getDataBean() {
        return dataBean;
    }

    public static class DataBeanBean implements Serializable {
        private String confession_desc;
        private List<String> topicData;
        /**
         * Kept as one string, not a list; this class does not split it into separate ids.
         */
        private String ids;

        public String getConfession_desc() {
            return confession_desc;
        }
        public List<String> getTopicData() {
            return topicData;
        }
        public String getIds() {
            return ids;
        }
    }
}
