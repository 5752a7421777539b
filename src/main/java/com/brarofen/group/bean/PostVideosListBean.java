package com.brarofen.group.bean;

import java.util.List;

/**
 * Answer of post/userVideoPosts: code 0 on success; data the user's videos around a post, current
 * the 1-based place of the asked post among them.
 */
public class PostVideosListBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int current;
        private List<VideoBean> videos;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public List<VideoBean> getVideos() {
            return videos;
        }
    }

    public static class VideoBean {
        private String coverUrl;
        private String sdFileUrl;

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getSdFileUrl() {
            return sdFileUrl;
        }
    }
}
