package com.brarofen.usercenter.mine.entity;

import java.util.List;

/**
 * The diamond recharge info (Diamond/payinfo): data.list holds the packs on offer, each a number
 * of diamonds for an amount of money.
 */
public class DemonInfoBean {

    public static class DataBean {
        private List<DiamondPackBean> list;

        public List<DiamondPackBean> getList() {
            return list;
        }

        public static class DiamondPackBean {
            private int diamond;
            private int money;

            public int getDiamond() {
                return diamond;
            }

            public int getMoney() {
                return money;
            }
        }
    }
}
