/*
 * Converts media picked as a list of LocalMedia into upload beans (ReleaseFileBean or
 * JavaReleaseFileBean), and those beans into FilesPlayBean entries for local preview. It also
 * holds two small helpers: a uid lookup map for mike users and a declaration text with a leading
 * tag icon. Each converter walks its input in order and yields one output per kept item. Items
 * count as images (type 1) when isPicByFilePath matches their MIME type, and everything else
 * becomes a video (type 2). Paths are resolved through getRealPath, and video dimensions come from
 * the shared VideoBitmpUtils instance, which is set up with a path before its getters and released
 * afterwards for each item.
 */
package com.brarofen.group.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.Md5Util;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.SpanUtils;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.UriUtils;
import com.brarofen.group.R;
import com.brarofen.group.bean.FilesPlayBean;
import com.brarofen.group.bean.MikePersonsBean;
import com.brarofen.group.bean.ReleaseFileBean;
import com.brarofen.group.utils.video.VideoBitmpUtils;
import com.brarofen.post.bean.JavaReleaseFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupUtils {

    /**
     * Builds one ReleaseFileBean per LocalMedia, in the same order; an empty list gives an empty
     * result. Images keep the height, width and size reported by LocalMedia, while videos take
     * their width and height from the file itself through VideoBitmpUtils.
     */
    public static List<ReleaseFileBean> byLocalMediaToReleaseFileBeanList(
            List<LocalMedia> localMediaList, Context context) {
        List<ReleaseFileBean> mReleaseFilesListData = new ArrayList<>();
        for (int i = 0; i < localMediaList.size(); i++) {
            ReleaseFileBean releaseFileBean = new ReleaseFileBean();
            //1代表是图片，2代表是视频，3代表是语音，0代表其它文件
            if (isPicByFilePath(localMediaList.get(i).getMimeType())) {
                releaseFileBean.setFileType(1);
                String realPath = getRealPath(localMediaList.get(i));
                ReleaseFileBean.ImageFile imageFile = new ReleaseFileBean.ImageFile(realPath);
                imageFile.setHighFile(localMediaList.get(i).getHeight());
                imageFile.setWidthFile(localMediaList.get(i).getWidth());
                releaseFileBean.setImageFile(imageFile);
                releaseFileBean.setSize(localMediaList.get(i).getSize());
            } else {
                //视频文件类型
                releaseFileBean.setFileType(2);
                ReleaseFileBean.VideoFile videoFile = new ReleaseFileBean.VideoFile();
                String realPath = getRealPath(localMediaList.get(i));
                videoFile.setFilePath(realPath);
                // Integer division truncates, so a duration of 2500 becomes 2.
                videoFile.setDuration(localMediaList.get(i).getDuration() / 1000);
                // The init call, the two getters and the release stay in this order: the getters
                // are read while the retriever is set up for realPath, and it is released before
                // the loop moves to the next item.
                VideoBitmpUtils.getInstance().initMediaRetriever(realPath);
                videoFile.setHighImage(VideoBitmpUtils.getInstance().getVideoHeight());
                videoFile.setWidthImage(VideoBitmpUtils.getInstance().getVideoWidth());
                releaseFileBean.setSize(localMediaList.get(i).getSize());
                VideoBitmpUtils.getInstance().releaseMediaRetriever();
                releaseFileBean.setVideoFile(videoFile);
            }
            mReleaseFilesListData.add(releaseFileBean);
        }
        return mReleaseFilesListData;
    }

    /**
     * Same conversion as byLocalMediaToJavaReleaseFileBeanList, but each bean also gets an MD5 of
     * its file, and videos also get a cover image path.
     */
    public static List<JavaReleaseFileBean> photoWallToReleaseFileBeanList(
            List<LocalMedia> localMediaList) {
        List<JavaReleaseFileBean> mReleaseFilesListData = new ArrayList<>();
        for (int i = 0; i < localMediaList.size(); i++) {
            JavaReleaseFileBean releaseFileBean = new JavaReleaseFileBean();
            //1代表是图片，2代表是视频，3代表是语音，0代表其它文件
            if (isPicByFilePath(localMediaList.get(i).getMimeType())) {
                releaseFileBean.setFileType(1);
                String realPath = getRealPath(localMediaList.get(i));
                JavaReleaseFileBean.ImageFile imageFile =
                        new JavaReleaseFileBean.ImageFile(realPath);
                imageFile.setHighFile(localMediaList.get(i).getHeight());
                imageFile.setWidthFile(localMediaList.get(i).getWidth());
                releaseFileBean.setImageFile(imageFile);
                releaseFileBean.setSize(localMediaList.get(i).getSize());
                // The MD5 is computed inside a task handed to ThreadUtils.runOnSubThread, and md5
                // is set from that task rather than inline, so code reading md5 right after this
                // method returns must not assume it is already present.
                ThreadUtils.runOnSubThread(() -> {
                    String md5 = Md5Util.file32bitMd5(realPath);
                    releaseFileBean.setMd5Str(md5);
                });
            } else {
                //视频文件类型
                releaseFileBean.setFileType(2);
                JavaReleaseFileBean.VideoFile videoFile = new JavaReleaseFileBean.VideoFile();
                LocalMedia localMedia = localMediaList.get(i);
                String realPath = getRealPath(localMedia);
                videoFile.setFilePath(realPath);
                videoFile.setDuration(localMediaList.get(i).getDuration() / 1000);
                VideoBitmpUtils.getInstance().initMediaRetriever(realPath);
                videoFile.setHighImage(VideoBitmpUtils.getInstance().getVideoHeight());
                videoFile.setWidthImage(VideoBitmpUtils.getInstance().getVideoWidth());
                releaseFileBean.setSize(localMediaList.get(i).getSize());
                VideoBitmpUtils.getInstance().releaseMediaRetriever();

                // The cover defaults to the media path, and an edited item uses its cut path
                // instead; an empty result leaves the cover unset.
                String imagePath = localMedia.getPath();
                if (localMedia.isEditorImage()) {
                    imagePath = localMedia.getCutPath();
                }
                if (!TextUtils.isEmpty(imagePath)) {
                    videoFile.setImagePath(imagePath);
                }
                ThreadUtils.runOnSubThread(() -> {
                    String md5 = Md5Util.file32bitMd5(realPath);
                    releaseFileBean.setMd5Str(md5);
                });

                releaseFileBean.setVideoFile(videoFile);
            }
            mReleaseFilesListData.add(releaseFileBean);
        }
        return mReleaseFilesListData;
    }

    /**
     * Maps upload beans to preview beans and skips items of type 0. Type 1 uses the image file
     * path as the picture, while types 2 and 3 use their own media or voice path plus their cover
     * image. Every entry is flagged local with setLocation(true). A non-zero type other than 1, 2
     * or 3 still yields an entry carrying only its type and the local flag.
     */
    public static List<FilesPlayBean> byReleaseFileToFilesPlay(
            List<ReleaseFileBean> mReleaseFilesListData) {
        List<FilesPlayBean> mFilesListData = new ArrayList<>();
        for (int i = 0; i < mReleaseFilesListData.size(); i++) {
            if (mReleaseFilesListData.get(i).getFileType() != 0) {
                FilesPlayBean filesPlayBean = new FilesPlayBean();
                filesPlayBean.setType(mReleaseFilesListData.get(i).getFileType());
                if (mReleaseFilesListData.get(i).getFileType() == 1) {
                    filesPlayBean.setPicImag(mReleaseFilesListData.get(i).getImageFile().getFilePath());
                } else if (mReleaseFilesListData.get(i).getFileType() == 2) {
                    ReleaseFileBean.VideoFile videoFile = mReleaseFilesListData.get(i).getVideoFile();
                    filesPlayBean.setMediaPath(videoFile.getFilePath());
                    filesPlayBean.setPicImag(videoFile.getImagePath());
                } else if (mReleaseFilesListData.get(i).getFileType() == 3) {
                    ReleaseFileBean.VoiceFile voiceFile = mReleaseFilesListData.get(i).getVoiceFile();
                    filesPlayBean.setVoicePath(voiceFile.getFilePath());
                    filesPlayBean.setPicImag(voiceFile.getImagePath());
                }
                filesPlayBean.setLocation(true);
                mFilesListData.add(filesPlayBean);
            }
        }
        return mFilesListData;
    }


    private static String getRealPath(LocalMedia localMedia) {
        String resultPath;
        String localMediaPath = localMedia.getPath();
        if (localMediaPath != null && localMediaPath.contains("content://")) {
            Uri uri = Uri.parse(localMediaPath);
            File file = UriUtils.uri2File(uri);
            if (file != null) {
                resultPath = file.getAbsolutePath();
            } else {
                resultPath = localMedia.getRealPath();
            }
        } else {
            resultPath = localMedia.getRealPath();
        }
        return resultPath;
    }

    /**
     * Matches case-insensitively against seven image MIME types, so IMAGE/PNG counts but
     * image/svg+xml does not. typeStr must not be null, or equalsIgnoreCase throws
     * NullPointerException.
     */
    public static boolean isPicByFilePath(String typeStr) {
        return typeStr.equalsIgnoreCase("image/jpeg")
                || typeStr.equalsIgnoreCase("image/gif")
                || typeStr.equalsIgnoreCase("image/png")
                || typeStr.equalsIgnoreCase("image/bmp")
                || typeStr.equalsIgnoreCase("image/webp")
                || typeStr.equalsIgnoreCase("image/jpg")
                || typeStr.equalsIgnoreCase("image/heic");
    }


    /**
     * Builds a map in which each entry's uid is both key and value, so containsKey tells whether a
     * uid is present. Repeated uids collapse into one entry. A null bean, null data or empty data
     * returns an empty map, never null.
     */
    public static Map<Integer, Integer> mikeBean3Map(MikePersonsBean mikePersonsListBean) {
        Map<Integer, Integer> mikePersonsMaps = new HashMap<>();
        if (mikePersonsListBean != null && mikePersonsListBean.getData() != null
                && mikePersonsListBean.getData().size() > 0) {
            for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
                mikePersonsMaps.put(mikePersonsListBean.getData().get(i).getUid(),
                        mikePersonsListBean.getData().get(i).getUid());
            }
        }
        return mikePersonsMaps;
    }

    /**
     * Same rules as byLocalMediaToReleaseFileBeanList but fills JavaReleaseFileBean. Unlike
     * photoWallToReleaseFileBeanList, it sets no MD5 and no video cover path.
     */
    public static List<JavaReleaseFileBean> byLocalMediaToJavaReleaseFileBeanList(
            List<LocalMedia> localMediaList, Context context) {
        List<JavaReleaseFileBean> mReleaseFilesListData = new ArrayList<>();
        for (int i = 0; i < localMediaList.size(); i++) {
            JavaReleaseFileBean releaseFileBean = new JavaReleaseFileBean();
            //1代表是图片，2代表是视频，3代表是语音，0代表其它文件
            if (isPicByFilePath(localMediaList.get(i).getMimeType())) {
                releaseFileBean.setFileType(1);
                String realPath = getRealPath(localMediaList.get(i));
                JavaReleaseFileBean.ImageFile imageFile = new JavaReleaseFileBean.ImageFile(realPath);
                imageFile.setHighFile(localMediaList.get(i).getHeight());
                imageFile.setWidthFile(localMediaList.get(i).getWidth());
                releaseFileBean.setImageFile(imageFile);
                releaseFileBean.setSize(localMediaList.get(i).getSize());
            } else {
                //视频文件类型
                releaseFileBean.setFileType(2);
                JavaReleaseFileBean.VideoFile videoFile = new JavaReleaseFileBean.VideoFile();
                String realPath = getRealPath(localMediaList.get(i));
                videoFile.setFilePath(realPath);
                videoFile.setDuration(localMediaList.get(i).getDuration() / 1000);
                VideoBitmpUtils.getInstance().initMediaRetriever(realPath);
                videoFile.setHighImage(VideoBitmpUtils.getInstance().getVideoHeight());
                videoFile.setWidthImage(VideoBitmpUtils.getInstance().getVideoWidth());
                releaseFileBean.setSize(localMediaList.get(i).getSize());
                VideoBitmpUtils.getInstance().releaseMediaRetriever();
                releaseFileBean.setVideoFile(videoFile);
            }
            mReleaseFilesListData.add(releaseFileBean);
        }
        return mReleaseFilesListData;
    }

    /**
     * Counterpart of byReleaseFileToFilesPlay for JavaReleaseFileBean, with identical rules: type
     * 0 is skipped, fields are chosen by type 1, 2 or 3, and every entry is marked local.
     */
    public static List<FilesPlayBean> byJavaReleaseFileToFilesPlay(
            List<JavaReleaseFileBean> mReleaseFilesListData) {
        List<FilesPlayBean> mFilesListData = new ArrayList<>();
        for (int i = 0; i < mReleaseFilesListData.size(); i++) {
            if (mReleaseFilesListData.get(i).getFileType() != 0) {
                FilesPlayBean filesPlayBean = new FilesPlayBean();
                filesPlayBean.setType(mReleaseFilesListData.get(i).getFileType());
                if (mReleaseFilesListData.get(i).getFileType() == 1) {
                    filesPlayBean.setPicImag(mReleaseFilesListData.get(i).getImageFile().getFilePath());
                } else if (mReleaseFilesListData.get(i).getFileType() == 2) {
                    JavaReleaseFileBean.VideoFile videoFile = mReleaseFilesListData.get(i).getVideoFile();
                    filesPlayBean.setMediaPath(videoFile.getFilePath());
                    filesPlayBean.setPicImag(videoFile.getImagePath());
                } else if (mReleaseFilesListData.get(i).getFileType() == 3) {
                    JavaReleaseFileBean.VoiceFile voiceFile = mReleaseFilesListData.get(i).getVoiceFile();
                    filesPlayBean.setVoicePath(voiceFile.getFilePath());
                    filesPlayBean.setPicImag(voiceFile.getImagePath());
                }
                filesPlayBean.setLocation(true);
                mFilesListData.add(filesPlayBean);
            }
        }
        return mFilesListData;
    }

    /**
     * Puts the declare tag icon, then a space and the text, into textView through the SpanUtils
     * builder bound to it. If the drawable cannot be loaded, the view is left untouched.
     */
    public static void genIconDeclareText(TextView textView, String text) {
        Drawable tagDrawable = ResUtil.getDrawable(R.drawable.group_ic_publish_declare_tag);
        if (tagDrawable != null) {
            int size = DimensionUtil.dp2px(14);
            // A drawable placed in a span needs explicit bounds to be drawn, here a 14dp square.
            tagDrawable.setBounds(0, 0, size, size);
            SpanUtils.with(textView)
                    .appendImage(tagDrawable)
                    .append(" " + text)
                    .create();
        }
    }

}
