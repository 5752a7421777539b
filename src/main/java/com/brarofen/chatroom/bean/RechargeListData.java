/*
 * Describes a recharge list: top-level money, number and diamond ints plus a list of DiamondBean
 * choices, each with its own money, diamond and list of extra titles. The top-level money and
 * diamond are separate from any choice's values and are never summed from them here. Every getter
 * returns the stored reference, so changing a returned list changes this bean.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class RechargeListData implements Serializable {
    private int money;
    private int number;
    private int diamond;
    private List<DiamondBean> list;

    public List<DiamondBean> getList() {
        return list;
    }
    public int getMoney() {
        return money;
    }
    public int getNumber() {
        return number;
    }
    public int getDiamond() {
        return diamond;
    }

    public static class DiamondBean implements Serializable {
        private int money;
        private int diamond;
        private List<ExtraDataBean> extraData;

        public int getMoney() {
            return money;
        }
        public int getDiamond() {
            return diamond;
        }
        public List<ExtraDataBean> getExtraData() {
            return extraData;
        }

        public static class ExtraDataBean implements Serializable {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
