/*
 * The outer class has no fields; its only content is the nested GameRewardBean, which pairs a
 * count with an icon and intro text.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GameUserReturnBean implements Serializable {

    public static class GameRewardBean implements Serializable {
        /**
         * Reward count as an int; its icon and intro are display strings kept as received.
         */
        private int num;
        private String icon;
        private String intro;

        public int getNum() {
            return num;
        }
        public String getIcon() {
            return icon;
        }
        public String getIntro() {
            return intro;
        }
    }
}
