/*
 * Wraps a data object holding a status code, a match id, a match URL string and a tips string,
 * each read through a getter.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type167 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** A match push of Type1016SeatView: status 1 match found, 2 match ended, 3 a notice. */
    public static class DataBean implements Serializable {
        /**
         * A plain int with no range check, so values outside the documented set reach callers
         * unchanged.
         */
        private int status;
        private int matchId;
        private String matchUrl;
        private String tips;

        public int getStatus() {
            return status;
        }
        public int getMatchId() {
            return matchId;
        }
        public String getMatchUrl() {
            return matchUrl;
        }
        public String getTips() {
            return tips;
        }
    }
}
