/*
 * Helpers for null-or-empty tests and for turning media picked with PictureSelector into report
 * file beans. Each picked item is sorted by MIME type into an image bean or a video bean. It gets
 * a file path, resolving content URIs to files where possible, and its size and dimensions; video
 * dimensions come from a shared retriever that is set up and released for each item.
 */
package com.brarofen.chatroom.utils;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.brarofen.android.uitl.UriUtils;
import com.brarofen.chatroom.bean.ReportFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSetUtils {


    /**
     * Throwing, rather than leaving the constructor empty, stops instances even from reflective
     * calls.
     */
    private DataSetUtils() {
        throw new IllegalStateException("DataSetUtils class");
    }

    /**
     * 判断 list是否null omEmpty
     *
     * @param list list
     * @return 是否 null || isEmpty
     */
    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 判断 map是否null omEmpty
     *
     * @param map map
     * @return 是否 null || isEmpty
     */
    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Output order matches the input order, one bean per item; the list must be non-null. Images
     * take their height and width from LocalMedia, while videos read theirs from the retriever
     * singleton. For videos, the retriever must be set up on the path before its height and width
     * are read, and it is released after each item so the next item starts fresh.
     */
    public static List<ReportFileBean> byLocalMediaToReportFileBeanList(List<LocalMedia> localMediaList, Context mContext) {
        List<ReportFileBean> mDatas = new ArrayList<>();
        for (int i = 0; i < localMediaList.size(); i++) {
            ReportFileBean bean = null;
            bean = new ReportFileBean();
            if (isPicByFilePath(localMediaList.get(i).getMimeType())) {
                //是图片
                bean.setFileType(1);
                String path = getRealPath(localMediaList.get(i));
                ReportFileBean.ImageFile imageFile = new ReportFileBean.ImageFile(path);
                imageFile.setHighFile(localMediaList.get(i).getHeight());
                imageFile.setWidthFile(localMediaList.get(i).getWidth());
                bean.setImageFile(imageFile);
                bean.setSize(localMediaList.get(i).getSize());
            } else {
                //是视频
                bean.setFileType(2);
                ReportFileBean.VideoFile file = new ReportFileBean.VideoFile();
                String path = getRealPath(localMediaList.get(i));
                file.setFilePath(path);
                // Milliseconds to seconds by integer division, so 15900 ms becomes 15.
                file.setDuration(localMediaList.get(i).getDuration() / 1000);
                ReportVideoBitmpUtils.getInstance().initMediaRetriever(path);
                file.setHighImage(ReportVideoBitmpUtils.getInstance().getVideoHeight());
                file.setWidthImage(ReportVideoBitmpUtils.getInstance().getVideoWidth());
                bean.setSize(localMediaList.get(i).getSize());
                ReportVideoBitmpUtils.getInstance().releaseMediaRetriever();

                bean.setVideoFile(file);
            }
            mDatas.add(bean);
        }
        return mDatas;
    }




    public static boolean isPicByFilePath(String typeStr) {
        // Exact, case-insensitive match against the listed MIME types; any other type, including
        // other image types, goes down the video branch. A null type string throws here.
        if (typeStr.equalsIgnoreCase("image/jpeg") || typeStr.equalsIgnoreCase("image/gif") || typeStr.equalsIgnoreCase("image/png") || typeStr.equalsIgnoreCase("image/bpm") || typeStr.equalsIgnoreCase("image/webp") || typeStr.equalsIgnoreCase("image/jpg") || typeStr.equalsIgnoreCase("image/heic")) {
            return true;
        } else {
            return false;
        }
    }

    private static String getRealPath(LocalMedia localMedia) {
        String path = localMedia.getPath();
        // Content URIs are first converted to a file so that an absolute path can be used. If that
        // conversion fails, or the path is not a content URI, the picker's real path is returned
        // instead.
        if (path != null && path.contains("content://")) {
            File file = UriUtils.uri2File(Uri.parse(path));
            if (file != null) {
                return file.getAbsolutePath();
            }
            return localMedia.getRealPath();
        }
        return localMedia.getRealPath();
    }
}
