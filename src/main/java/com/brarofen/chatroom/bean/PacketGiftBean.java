/*
 * Wraps a list of DataBean gift entries. Each entry holds an id, title, type, price, num, worth,
 * pictures and animation timing, a recipient uid and nickname, tips, and two flags. Many fields
 * have setters, so an entry can be edited after it is built. TagBean nests a single trim string.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class PacketGiftBean implements Serializable {
    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Setters cover only some fields. priority_display, explain_url, tag, tips_intro, to_uid,
     * to_nickname, useNewBlindBoxPop and is_white_lie keep whatever value they were filled with.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private int type;
        private int priority_display;
        private int price;
        private int num;
        private String explain_url;
        private String pic;
        private String tag;
        private String tips_intro;
        private int worth;
        private int to_uid;
        private String to_nickname;
        private String intro;
        private String gifpic;
        private int charm_score;
        private String app_gif;
        private int giftime;
        private int show_type;
        private boolean useNewBlindBoxPop;
        private int tips_type;
        /**
         * Kept as an int, which isWhiteLieGift turns into a boolean.
         */
        private int is_white_lie;

        public int getId() {
            return id;
        }
        /**
         * Has no get or is prefix, so JavaBeans introspection does not treat it as a property
         * getter.
         */
        public boolean useNewBlindBoxPop() {
            return useNewBlindBoxPop;
        }
        public void setId(int id) {
            this.id = id;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }
        public int getPriority_display() {
            return priority_display;
        }
        public int getPrice() {
            return price;
        }
        public void setPrice(int price) {
            this.price = price;
        }
        public int getNum() {
            return num;
        }
        public void setNum(int num) {
            this.num = num;
        }
        public String getExplain_url() {
            return explain_url;
        }
        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public String getTips_intro() {
            return tips_intro;
        }

        public String getTag() {
            return tag;
        }
        public int getWorth() {
            return worth;
        }
        public void setWorth(int worth) {
            this.worth = worth;
        }
        public int getTo_uid() {
            return to_uid;
        }
        public String getTo_nickname() {
            return to_nickname;
        }
        public String getIntro() {
            return intro;
        }
        public void setIntro(String intro) {
            this.intro = intro;
        }
        public String getGifpic() {
            return gifpic;
        }
        public void setGifpic(String gifpic) {
            this.gifpic = gifpic;
        }
        public int getCharm_score() {
            return charm_score;
        }
        public void setCharm_score(int charm_score) {
            this.charm_score = charm_score;
        }
        public String getApp_gif() {
            return app_gif;
        }
        public void setApp_gif(String app_gif) {
            this.app_gif = app_gif;
        }
        public int getGiftime() {
            return giftime;
        }
        public void setGiftime(int giftime) {
            this.giftime = giftime;
        }
        public int getShow_type() {
            return show_type;
        }
        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }
        public int getTips_type() {
            return tips_type;
        }
        /** Sent through the truth-or-dare pop (is_white_lie 1; our reading of the server's field). */
        public boolean isWhiteLieGift() {
            // Only exactly 1 gives true; any other value, such as 0 or 2, reads as false.
            return is_white_lie == 1;
        }
        public void setTips_type(int tips_type) {
            this.tips_type = tips_type;
        }

        /**
         * Holds one read-only string named trim, null until filled.
         */
        public static class TagBean implements Serializable {
            private String trim;

            public String getTrim() {
                return trim;
            }
        }
    }
}
