/*
 * Describes one slot in a report's attachment list: fileType picks the kind, and imageFile or
 * videoFile holds the matching details. The holders are independent fields, so setting one or
 * changing fileType never clears the other, and a caller must read the holder that fits fileType.
 * ImageFile needs its path at construction, while VideoFile is filled through setters after a
 * no-arg build.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class ReportFileBean implements Serializable {
    /**
     * 0 添加按钮，1 图片，2 视频
     */
    private int fileType;
    private ImageFile imageFile;
    private VideoFile videoFile;
    /**
     * Write-only in this class: setSize stores it and no getter returns it.
     */
    private long size;

    public ReportFileBean() {

    }

    /**
     * Suits an entry that needs only its kind, such as the value 0 entry, leaving both file
     * holders null.
     */
    public ReportFileBean(int fileType) {
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
    public ImageFile getImageFile() {
        return imageFile;
    }
    public void setImageFile(ImageFile imageFile) {
        this.imageFile = imageFile;
    }
    public VideoFile getVideoFile() {
        return videoFile;
    }
    public void setVideoFile(VideoFile videoFile) {
        this.videoFile = videoFile;
    }
    public void setSize(long size) {
        this.size = size;
    }

    public static class ImageFile implements Serializable {
        private String filePath;
        private int highFile;
        private int widthFile;

        /**
         * The path is the only value set at build time; height and width stay 0 until their
         * setters run.
         */
        public ImageFile(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }
        public void setHighFile(int highFile) {
            this.highFile = highFile;
        }
        public void setWidthFile(int widthFile) {
            this.widthFile = widthFile;
        }
    }

    /**
     * No constructor or setter here assigns imagePath, so getImagePath() returns null unless it is
     * filled from outside the accessors.
     */
    public static class VideoFile implements Serializable {
        private String filePath;
        private String imagePath;
        private long duration;
        private int highImage;
        private int widthImage;

        public String getFilePath() {
            return filePath;
        }
        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
        public String getImagePath() {
            return imagePath;
        }
        public void setDuration(long duration) {
            this.duration = duration;
        }
        public void setHighImage(int highImage) {
            this.highImage = highImage;
        }
        public void setWidthImage(int widthImage) {
            this.widthImage = widthImage;
        }
    }
}
