/*
 * Opens PictureSelector pickers configured from a SelectPicParameter and turns the picked
 * LocalMedia into file paths. Each entry point falls back to a default parameter on null, adjusts
 * a few fields on it and passes it to gallery. gallery builds the selection model with Glide as
 * the image engine and, when cropping is on, adds a UCrop crop engine; the result goes to the
 * caller's listener. The adjustments are written into the caller's own parameter object. After
 * selection, getResultPicPath or getResultVideoPath chooses the path to use, and clearCache
 * removes the picker's cached files for a type.
 */
package com.brarofen.android.uitl.selectpic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarofen.android.uitl.UriUtils;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 相册选图、选视频（PictureSelector），选图后可用 UCrop 裁剪；以及取结果文件路径、清理选择器缓存
 */
public class SelectPicUtils {

    /**
     * 按参数选图（或参数指定的类型）
     */
    public static void selectFile(Context context, SelectPicParameter parameter, OnResultCallbackListener<LocalMedia> listener) {
        gallery(context, parameter == null ? new SelectPicParameter() : parameter).forResult(listener);
    }

    /**
     * 选视频：最多 maxVideoNum 个，单个不超过 videoMaxSize MB
     */
    public static void selectVideo(Context context, SelectPicParameter parameter, OnResultCallbackListener<LocalMedia> listener) {
        SelectPicParameter p = parameter == null ? new SelectPicParameter() : parameter;
        // Written on the caller's parameter, so reusing that object later for images needs
        // galleryMode set back.
        p.galleryMode = SelectMimeType.ofVideo();
        gallery(context, p).forResult(listener);
    }

    /**
     * 选头像：单选一张图并按 1:1 裁剪（参数给出时按参数裁剪）
     */
    public static void selectPicByAvator(Context context, SelectPicParameter parameter, OnResultCallbackListener<LocalMedia> listener) {
        SelectPicParameter p = parameter;
        if (p == null) {
            p = new SelectPicParameter();
            // Default avatar crop: withAspectRatio defaults to true, so the crop is 1:1. A
            // parameter supplied by the caller keeps its own crop flags.
            p.ifAllowCrop = true;
        }
        // The camera branch returns before the image-only, single-selection settings below. It
        // uses galleryMode as given, attaches no crop engine and sets the record limit even when
        // it is 0.
        if (p.ifOpenCamera) {
            PictureSelector.create(context).openCamera(p.galleryMode)
                    .setRecordVideoMaxSecond(p.recordVideoMaxSecond).forResult(listener);
            return;
        }
        p.galleryMode = SelectMimeType.ofImage();
        p.selectionMode = SelectModeConfig.SINGLE;
        p.maxSelectNum = 1;
        gallery(context, p).forResult(listener);
    }

    /**
     * 从相册单选一张图，不裁剪
     */
    public static void selectAlbum(Context context, SelectPicParameter parameter, OnResultCallbackListener<LocalMedia> listener) {
        SelectPicParameter p = parameter == null ? new SelectPicParameter() : parameter;
        p.galleryMode = SelectMimeType.ofImage();
        p.selectionMode = SelectModeConfig.SINGLE;
        p.maxSelectNum = 1;
        gallery(context, p).forResult(listener);
    }

    /**
     * 照片墙选图或视频：图片与视频数按参数
     */
    public static void selectPhotoWallFile(Context context, SelectPicParameter parameter, OnResultCallbackListener<LocalMedia> listener) {
        gallery(context, parameter == null ? new SelectPicParameter() : parameter).forResult(listener);
    }

    /**
     * 选图结果的文件路径：裁剪过的用裁剪结果，压缩过的用压缩结果，否则为原图；content:// 的复制成缓存文件
     */
    public static String getResultPicPath(LocalMedia media, Context context) {
        if (media == null) {
            return null;
        }
        String path;
        // Order: a non-empty cut path, then the compressed path, then the real path, then whatever
        // getAvailablePath gives. For example, an image that was both cropped and compressed
        // yields the cut path.
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            path = media.getCutPath();
        } else if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            path = media.getCompressPath();
        } else if (!TextUtils.isEmpty(media.getRealPath())) {
            path = media.getRealPath();
        } else {
            path = media.getAvailablePath();
        }
        if (path != null && path.startsWith("content://")) {
            File file = UriUtils.uri2File(Uri.parse(path));
            return file == null ? path : file.getAbsolutePath();
        }
        return path;
    }

    /**
     * 选视频结果的文件路径
     */
    public static String getResultVideoPath(LocalMedia media) {
        if (media == null) {
            return null;
        }
        // Videos ignore cut and compress paths: the real path is used when present, otherwise the
        // available path.
        return TextUtils.isEmpty(media.getRealPath()) ? media.getAvailablePath() : media.getRealPath();
    }

    /**
     * 删除选择器该类型（SelectMimeType）的缓存文件
     */
    public static void clearCache(Context context, int type) {
        PictureFileUtils.deleteCacheDirFile(context, type);
    }

    /**
     * Builds the model but does not start it; every caller finishes with forResult.
     */
    private static PictureSelectionModel gallery(Context context, SelectPicParameter p) {
        PictureSelectionModel model = PictureSelector.create(context)
                .openGallery(p.galleryMode)
                .setImageEngine(GLIDE_ENGINE)
                .setSelectionMode(p.selectionMode)
                .setMaxSelectNum(p.maxSelectNum)
                .setMaxVideoSelectNum(p.maxVideoNum)
                .isPreviewVideo(p.previewVideo);
        // Limits are only passed on when positive, so 0 keeps PictureSelector's defaults.
        if (p.recordVideoMaxSecond > 0) {
            model.setRecordVideoMaxSecond(p.recordVideoMaxSecond);
        }
        if (p.videoMaxSize > 0) {
            // MB times 1024, so a limit of 20 is passed to setSelectMaxFileSize as 20480.
            model.setSelectMaxFileSize(p.videoMaxSize * 1024);
        }
        if (p.ifAllowCrop) {
            // Copied into finals now, so changing the parameter after this call does not affect
            // the crop that runs later.
            final boolean square = p.withAspectRatio;
            final boolean freeStyle = p.freeStyleCropEnabled;
            // Runs when PictureSelector asks for a crop; UCrop is started from the picker's
            // fragment with the picker's requestCode, so the result returns to that fragment.
            model.setCropEngine((fragment, srcUri, destinationUri, dataSource, requestCode) -> {
                UCrop.Options options = new UCrop.Options();
                options.setFreeStyleCropEnabled(freeStyle);
                UCrop crop = UCrop.of(srcUri, destinationUri).withOptions(options);
                if (square) {
                    crop.withAspectRatio(1, 1);
                }
                crop.start(fragment.requireContext(), fragment, requestCode);
            });
        }
        return model;
    }

    /**
     * A single stateless Glide-backed engine. Album covers load as 180 px bitmaps and grid cells
     * at 200 px, both center-cropped, while the sized loadImage uses the dimensions the picker
     * passes in.
     */
    private static final ImageEngine GLIDE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }

        // Pauses and resumes all Glide requests for the context when the picker asks.
        @Override
        public void pauseRequests(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    };
}
