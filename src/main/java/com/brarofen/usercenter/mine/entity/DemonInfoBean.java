package com.brarofen.usercenter.mine.entity;

import java.util.List;

/**
 * The diamond recharge info (Diamond/payinfo): data.list holds the packs on offer, each a number
 * of diamonds for an amount of money. explain is the HTML notice under the packs; number, diamond
 * and money are the user's amethyst, diamond and coin balances; vip_tips the VIP hint;
 * packageList the diamond packages (picture, rewards, price) of the wolf screen's package mode.
 */
public class DemonInfoBean {

    public static class DataBean {
        private List<DiamondPackBean> list;
        private List<DiamondPackBean> packageList;
        private String explain;
        private int number;
        private int diamond;
        private int money;
        private String vip_tips;

        public List<DiamondPackBean> getList() {
            return list;
        }

        public List<DiamondPackBean> getPackageList() {
            return packageList;
        }

        public String getExplain() {
            return explain;
        }

        public int getNumber() {
            return number;
        }

        public int getDiamond() {
            return diamond;
        }

        public int getMoney() {
            return money;
        }

        public String getVip_tips() {
            return vip_tips;
        }

        public static class DiamondPackBean {
            private int diamond;
            private int money;
            private List<ExtraData> extraData;
            private String icon;
            private List<PackContent> content;
            private int price;

            public int getDiamond() {
                return diamond;
            }

            public int getMoney() {
                return money;
            }

            public List<ExtraData> getExtraData() {
                return extraData;
            }

            public String getIcon() {
                return icon;
            }

            public List<PackContent> getContent() {
                return content;
            }

            public int getPrice() {
                return price;
            }
        }

        /**
         * One reward of a diamond package: its description and picture (image or SVGA address).
         */
        public static class PackContent {
            private String desc;
            private String icon;

            public String getDesc() {
                return desc;
            }

            public String getIcon() {
                return icon;
            }
        }

        /**
         * A badge on a pack: type "up" shows its title.
         */
        public static class ExtraData {
            private String type;
            private String title;

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
