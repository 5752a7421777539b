/*
 * Mutable holder of picker options that SelectPicUtils reads when it builds a picker. The fields
 * are public, and SelectPicUtils writes some of them (type, selection mode, count) on the object
 * it is given, so a reused instance keeps those changes. The defaults are images only, multiple
 * selection up to 9, one video, no size limit and no crop, with the crop locked to a square once
 * cropping is turned on.
 */
package com.brarofen.android.uitl.selectpic;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

/**
 * 选图/选视频的参数：查询的类型（SelectMimeType）、单选或多选（SelectModeConfig）、最多张数与视频数、
 * 视频大小上限（MB，0 为不限）、是否可预览视频，以及选图后是否裁剪（可自由裁剪、是否固定 1:1）
 */
public class SelectPicParameter {
    public int galleryMode = SelectMimeType.ofImage();
    public int selectionMode = SelectModeConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public int maxVideoNum = 1;
    /**
     * In MB. Zero or below applies no limit, because SelectPicUtils only sets a size cap when the
     * value is above 0.
     */
    public long videoMaxSize;
    public boolean previewVideo;
    public boolean ifAllowCrop;
    public boolean freeStyleCropEnabled;
    /**
     * Only read when ifAllowCrop is true; true locks the crop to 1:1.
     */
    public boolean withAspectRatio = true;
    public boolean ifOpenCamera;
    /**
     * In seconds. The gallery picker only applies it when it is above 0, while selectPicByAvator's
     * camera branch passes it on as it is.
     */
    public int recordVideoMaxSecond;
    public int photoItemSelectLayoutResId;

    /**
     * true：不进相册，直接打开相机拍照或录像
     */
    public void setIfOpenCamera(boolean ifOpenCamera) {
        this.ifOpenCamera = ifOpenCamera;
    }

    public void setRecordVideoMaxSecond(int recordVideoMaxSecond) {
        this.recordVideoMaxSecond = recordVideoMaxSecond;
    }

    /**
     * 相册里拍照格子的布局（乐园）；PictureSelector 3.x 没有替换这一格布局的入口，只记下
     */
    public void configPhotoItemSelectLayoutResId(int layoutResId) {
        this.photoItemSelectLayoutResId = layoutResId;
    }

    public void setGalleryMode(int galleryMode) {
        this.galleryMode = galleryMode;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setMaxVideoNum(int maxVideoNum) {
        this.maxVideoNum = maxVideoNum;
    }

    public void setVideoMaxSize(long videoMaxSize) {
        this.videoMaxSize = videoMaxSize;
    }

    public void setPreviewVideo(boolean previewVideo) {
        this.previewVideo = previewVideo;
    }

    /**
     * isIfAllowCrop/setIfAllowCrop and isAllowCrop/setAllowCrop are two names for the same
     * ifAllowCrop flag.
     */
    public boolean isIfAllowCrop() {
        return ifAllowCrop;
    }

    public void setIfAllowCrop(boolean ifAllowCrop) {
        this.ifAllowCrop = ifAllowCrop;
    }

    public boolean isAllowCrop() {
        return ifAllowCrop;
    }

    public void setAllowCrop(boolean allowCrop) {
        this.ifAllowCrop = allowCrop;
    }

    public boolean isFreeStyleCropEnabled() {
        return freeStyleCropEnabled;
    }

    public void setFreeStyleCropEnabled(boolean freeStyleCropEnabled) {
        this.freeStyleCropEnabled = freeStyleCropEnabled;
    }

    public boolean isWithAspectRatio() {
        return withAspectRatio;
    }

    public void setWithAspectRatio(boolean withAspectRatio) {
        this.withAspectRatio = withAspectRatio;
    }
}
