package com.brarofen.usercenter.mine.entity;

/**
 * Whether this user may switch the server environment (data.change).
 */
public class EnvWhiteBean {
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean change;

        public boolean isChange() {
            return change;
        }
    }
}
