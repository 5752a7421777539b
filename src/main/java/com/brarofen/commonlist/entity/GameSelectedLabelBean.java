package com.brarofen.commonlist.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the game label window call: error 0 on success, and the games the server picked as the
 * user's frequently played ones.
 */
public class GameSelectedLabelBean implements Serializable {
    private int error;
    private String msg;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One game label: its nav id, name and icon address.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
