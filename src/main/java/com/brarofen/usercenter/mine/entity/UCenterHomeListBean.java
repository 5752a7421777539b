/*
 * Holds the user-center page response: an error code and message plus a DataBean with red-dot
 * flags and the menu item list. ItemListBean describes one menu entry by its type, icon style and
 * jump url. An entry can also be built in code through the full constructor, and equals lets two
 * entries be compared by content.
 */
package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 功能说明：
 * 个人中心页面数据实体类
 */
public class UCenterHomeListBean implements Serializable {

    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean myTabRedDot;                                                    //我的导航小红点
        private List<ItemListBean> myList;

        /**
         * Readable only through isSetRedDot(); with no setter it stays false unless it is filled
         * by field-level mapping.
         */
        private boolean setRedDot;              //设置小红点

        public boolean isMyTabRedDot() {
            return myTabRedDot;
        }

        public void setMyTabRedDot(boolean myTabRedDot) {
            this.myTabRedDot = myTabRedDot;
        }

        public List<ItemListBean> getMyList() {
            return myList;
        }

        public void setMyList(List<ItemListBean> myList) {
            this.myList = myList;
        }

        public boolean isSetRedDot() {
            return setRedDot;
        }
    }


    public static class ItemListBean {
        /**
         * Public and left out of both the constructor and equals, so entries that differ only in
         * name compare equal.
         */
        public String name;
        private int type;                           //菜单类型：1=我的消息；2=产品库存；3=接单设置；4=我的客户；5=店铺设置；6=余额提现；7=分销利点; 9.全民推广 10.我的店铺； 11.投诉维权; 12.帮助中心; 13.联系客服; 14.系统设置
        private boolean reddot;                     //小红点
        private String icon;
        private String title;
        private String url;                        //跳转线路
        private int iconType;                     //图标类型：1=只显示小红点；2=完整图标字符串  3 完整图标id  4 只显示图标为品牌角标
        private int iconRes;                        //自定义图标

        /**
         * Leaves numbers at 0, flags false and strings null until they are set.
         */
        public ItemListBean() {
        }

        /**
         * Sets every field except name, which stays null.
         */
        public ItemListBean(int type, boolean reddot, String icon, String title, String url, int iconType, int iconRes) {
            this.type = type;
            this.reddot = reddot;
            this.icon = icon;
            this.title = title;
            this.url = url;
            this.iconType = iconType;
            this.iconRes = iconRes;
        }

        /**
         * iconType and iconRes have getters only, so they take values only from the full
         * constructor or from field mapping.
         */
        public int getIconType() {
            return iconType;
        }

        public int getIconRes() {
            return iconRes;
        }


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isReddot() {
            return reddot;
        }

        public void setReddot(boolean reddot) {
            this.reddot = reddot;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Compares the seven non-name fields, using Objects.equals so a null icon, title or url
         * matches null; e.g. two entries with type 14 and all other fields the same are equal even
         * when both icons are null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ItemListBean that = (ItemListBean) o;
            return type == that.type && reddot == that.reddot && iconType == that.iconType && iconRes == that.iconRes && Objects.equals(icon, that.icon) && Objects.equals(title, that.title) && Objects.equals(url, that.url);
        }
    }

}
