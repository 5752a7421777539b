/*
 * A read-only view of a gift panel: a list of gift DataBean entries, the DataExtendsBean pictures,
 * is_send and error ints, and a TabsBean list. Each gift may carry a PackBean. Only DataBean.id
 * can be changed after loading, through setId. isWhiteLieGift derives its boolean from the raw
 * is_white_lie int.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class GiftTabsBean implements Serializable {
    private List<DataBean> data;
    private DataExtendsBean dataExtends;
    private int is_send;
    /**
     * error is stored as an int and not interpreted here, so callers decide which values mean
     * failure.
     */
    private int error;
    private List<TabsBean> tabs;

    public List<DataBean> getData() {
        return data;
    }
    public DataExtendsBean getDataExtends() {
        return dataExtends;
    }
    public int getIs_send() {
        return is_send;
    }
    public int getError() {
        return error;
    }
    public List<TabsBean> getTabs() {
        return tabs;
    }

    /**
     * One gift entry. pack is null when no PackBean is attached, and getPack passes that null on.
     */
    public static class DataBean implements Serializable {
        private String title;
        private String pic;
        private int price;
        private String explain_url;
        private int id;
        private int tips_type;
        private int type;
        private String intro;
        private PackBean pack;
        /**
         * worth is a second int amount beside price, and the two fields are independent.
         */
        private int worth;
        private int is_white_lie;

        public String getTitle() {
            return title;
        }
        public String getPic() {
            return pic;
        }
        public int getPrice() {
            return price;
        }
        public String getExplain_url() {
            return explain_url;
        }
        public int getId() {
            return id;
        }
        /**
         * The only setter in a gift entry; it lets code rewrite the id after loading.
         */
        public void setId(int id) {
            this.id = id;
        }
        public int getTips_type() {
            return tips_type;
        }
        public int getType() {
            return type;
        }
        public String getIntro() {
            return intro;
        }
        public PackBean getPack() {
            return pack;
        }
        public int getWorth() {
            return worth;
        }
        /** Sent through the truth-or-dare pop (is_white_lie 1; our reading of the server's field). */
        public boolean isWhiteLieGift() {
            // Only the exact value 1 counts: 0, 2 and -1 all give false.
            return is_white_lie == 1;
        }
    }

    /**
     * The panel's header picture and background.
     */
    public static class DataExtendsBean implements Serializable {
        private String icon_head;
        private String icon_bg;

        public String getIcon_head() {
            return icon_head;
        }
        public String getIcon_bg() {
            return icon_bg;
        }
    }

    /**
     * A newcomer gift pack shown as a gift (type 10000): its picture and size, price, id and how it
     * is bought.
     */
    public static class PackBean implements Serializable {
        private String pic;
        private int width;
        private int height;
        /**
         * money is a float, unlike the int price of a gift entry, so a fractional amount such as
         * 6.5 is kept.
         */
        private float money;
        private int id;
        private int buy_type;

        public String getPic() {
            return pic;
        }
        public int getWidth() {
            return width;
        }
        public int getHeight() {
            return height;
        }
        public float getMoney() {
            return money;
        }
        public int getId() {
            return id;
        }
        public int getBuy_type() {
            return buy_type;
        }
    }

    /**
     * One tab header. is_new and is_show are ints rather than booleans, so their meaning rests on
     * the values callers compare them to.
     */
    public static class TabsBean implements Serializable {
        private int is_new;
        private int id;
        private String title;
        /**
         * num is a separate int, and nothing here ties it to the length of the data list.
         */
        private int num;
        private int is_show;

        public int getIs_new() {
            return is_new;
        }
        public int getId() {
            return id;
        }
        public String getTitle() {
            return title;
        }
        public int getNum() {
            return num;
        }
        public int getIs_show() {
            return is_show;
        }
    }
}
