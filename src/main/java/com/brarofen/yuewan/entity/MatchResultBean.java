/*
 * Holds error plus public data fields: fid, cid, type and game_type as in the sample, and typeid
 * and channel_name, which the sample lacks; cid and game_type are strings despite numeric sample
 * values.
 */
package com.brarofen.yuewan.entity;

public class MatchResultBean {

    /**
     * error : 0
     * data : {"fid":248618562,"cid":"111","type":3,"game_type":"22"}
     */

    public int error;
    public Data data;

    public static class Data {
        /**
         * fid : 248618562
         * cid : 111
         * type : 3
         * game_type : 22
         */

        public int fid;
        public String cid;
        public int type;
        public String game_type;
        public int typeid;  //游戏id
        public String channel_name;  //房间名字

    }
}
