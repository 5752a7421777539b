/*
 * Plain public fields whose names match the response keys, so a JSON parser fills them as they
 * stand.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 公告列表接口（getArticleList）的返回：error 为 0 时 data.list 是这一页的公告
 */
public class ArticleListBean implements Serializable {
    public int error;
    public String error_msg;
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<ArticleBean> list;
    }

    /**
     * 一条公告（标题、正文、配图 img）：jumpPage 为 0 时打开 h5_url，300-399 时进入 gameId 对应的游戏；isShowTime 由列表按发布时间计算
     */
    public static class ArticleBean implements Serializable {
        public int jumpPage;
        public int gameId;
        public String h5_url;
        public long publish_time_int;
        public String title;
        public String content;
        public String img;
        /**
         * Private with accessors. Kotlin reads it as article.isShowTime through the getter below.
         */
        private boolean isShowTime;

        public boolean isShowTime() {
            return isShowTime;
        }

        public void setShowTime(boolean showTime) {
            isShowTime = showTime;
        }
    }
}
