/*
 * Holds one attachment as plain state: each of its thirteen fields has a getter and a setter that
 * only read or assign it, with no checks, copying or derived values. Implementing Serializable
 * lets the whole object go through Java serialization, for example as a Serializable extra in an
 * Intent or Bundle. Until a setter runs, the numeric fields read 0 and the string fields read
 * null, so callers must handle both for an attachment that was only partly filled in.
 */
package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * A file attached to a post: its type (picture, video, voice, ...), addresses and size.
 */
public class Attachment implements Serializable {
    /**
     * An attachment that was never given a type keeps 0 here.
     */
    private int fileType;
    private String fileName;
    private String bucketName;
    private String url;
    private String localPath;
    private String fileUrl;
    private String coverUrl;
    private String sdFileUrl;
    private String ldFileUrl;
    /**
     * Width and height stay 0 unless set, so a caller that divides by them must check first.
     */
    private int width;
    private int height;
    /**
     * Duration is the only long field; passing an int to its setter widens it without loss.
     */
    private long duration;
    private int positionNum;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSdFileUrl() {
        return sdFileUrl;
    }

    public void setSdFileUrl(String sdFileUrl) {
        this.sdFileUrl = sdFileUrl;
    }

    public String getLdFileUrl() {
        return ldFileUrl;
    }

    public void setLdFileUrl(String ldFileUrl) {
        this.ldFileUrl = ldFileUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getPositionNum() {
        return positionNum;
    }

    public void setPositionNum(int positionNum) {
        this.positionNum = positionNum;
    }
}
