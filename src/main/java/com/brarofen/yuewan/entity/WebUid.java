/*
 * Wraps one private uid under public data; getUid returns 0 until the field is written.
 */
package com.brarofen.yuewan.entity;

public class WebUid {

    public Data data;

    public static class Data {
        private int uid;

        public int getUid() {
            return uid;
        }

    }
}
