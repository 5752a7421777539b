/*
 * Wraps an error int and one DataBean question: its id, title and list of option strings. The
 * options field is declared after the getters but is an ordinary field of the same DataBean, and
 * getOptions() returns that list itself.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionnaireBean implements Serializable {
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int question_id;
        private String title;

        public int getQuestion_id() {
            return question_id;
        }

        public String getTitle() {
            return title;
        }

        private List<String> options;

        public List<String> getOptions() {
            return options;
        }
    }
}
