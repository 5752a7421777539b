package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class ReportFileBean implements Serializable {
    private int fileType;
    private ImageFileBean imageFile;
    private VideoFileBean videoFile;
    private String size;
    private int arg0;

    public ReportFileBean() {

    }
    public ReportFileBean(int arg0) {
        this.arg0 = arg0;
    }

    public int getFileType() {
        return fileType;
    }
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
    public ImageFileBean getImageFile() {
        return imageFile;
    }
    public void setImageFile(ImageFileBean imageFile) {
        this.imageFile = imageFile;
    }
    public VideoFileBean getVideoFile() {
        return videoFile;
    }
    public void setVideoFile(VideoFileBean videoFile) {
        this.videoFile = videoFile;
    }
    public void setSize(String size) {
        this.size = size;
    }

    public static class ImageFileBean implements Serializable {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }

    public static class VideoFileBean implements Serializable {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }

    public static class ImageFile implements Serializable {
        private String highFile;
        private String widthFile;
        private String path;

        public ImageFile(String path) {
            this.path = path;
        }

        public void setHighFile(String highFile) {
            this.highFile = highFile;
        }
        public void setWidthFile(String widthFile) {
            this.widthFile = widthFile;
        }
    }

    public static class VideoFile implements Serializable {
        private String filePath;
        private int duration;
        private String highImage;
        private String widthImage;

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
        public void setDuration(int duration) {
            this.duration = duration;
        }
        public void setHighImage(String highImage) {
            this.highImage = highImage;
        }
        public void setWidthImage(String widthImage) {
            this.widthImage = widthImage;
        }
    }
}
