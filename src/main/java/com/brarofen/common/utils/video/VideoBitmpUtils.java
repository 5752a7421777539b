/*
 * Opens a local video with MediaMetadataRetriever, keeps its size, rotation and duration, and
 * pulls evenly spaced frames on a background AsyncTask. It is a process-wide singleton, so the
 * retriever, metadata fields, listener, task and bitmap list are shared by every caller and
 * overwritten by each new getVideoThumb call. The three- and four-argument getVideoThumb overloads
 * run initMediaRetriever to fill the metadata, then start ThumbAsyncTask, which reports each frame
 * through getCurrTimeBitmap and finally calls getThumbs. releaseTask should run when the caller is
 * done, since it frees the retriever, cancels the task and recycles the held bitmaps.
 */
package com.brarofen.common.utils.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.common.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * @description: 加载视频工具类
 */
public class VideoBitmpUtils {

    private static VideoBitmpUtils sInstance;

    private VideoBitmpUtils() {

    }

    public static VideoBitmpUtils getInstance() {
        if (sInstance == null) {
            synchronized (VideoBitmpUtils.class) {
                if (sInstance == null) {
                    sInstance = new VideoBitmpUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Created anew by each initMediaRetriever call; getCurrTimeBitMap reads frames from it, so it
     * must be set before a task runs.
     */
    private MediaMetadataRetriever mediaRetriever;

    /**
     * Raw rotation metadata such as "90"; it may be null, and then frames are returned unrotated.
     */
    private String rotation;

    /**
     * Duration in milliseconds; it stays 0 when the duration string is missing or cannot be
     * parsed.
     */
    private long videoTime;
    private int videoWidth;
    private int videoHeight;
    /**
     * Display size after rotation: a 1920x1080 stream tagged 90 or 270 gives 1080 wide and 1920
     * high.
     */
    private int realVideoWidth;
    private int realVideoHeight;

    /**
     * getCurrTimeBitmap is called on the task's background thread, once per frame index, so it
     * must not touch views directly; getThumbs is called on the main thread from onPostExecute.
     */
    public interface GetVideoThumbListener {
        void getCurrTimeBitmap(Bitmap bitmap, int currIndex);

        void getThumbs(ArrayList<Bitmap> bitmaps);
    }

    /**
     * Returns false when the file is missing, when width or height metadata is absent (after
     * showing a toast), or on any exception. A missing or bad duration still returns true, with
     * videoTime left at 0.
     */
    public boolean initMediaRetriever(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            mediaRetriever = new MediaMetadataRetriever();
            mediaRetriever.setDataSource(path);
            mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            String METADATA_KEY_VIDEO_WIDTH = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String METADATA_KEY_VIDEO_HEIGHT = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            rotation = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (METADATA_KEY_VIDEO_WIDTH != null && METADATA_KEY_VIDEO_HEIGHT != null) {
                // Width and height go through parseFloat and then a cast, so a value written as
                // "1920.0" still yields 1920.
                videoWidth = (int) Float.parseFloat(METADATA_KEY_VIDEO_WIDTH);
                videoHeight = (int) Float.parseFloat(METADATA_KEY_VIDEO_HEIGHT);
                if ("90".equals(rotation) || "270".equals(rotation)) {
                    realVideoWidth = videoHeight;
                    realVideoHeight = videoWidth;
                } else {
                    realVideoWidth = videoWidth;
                    realVideoHeight = videoHeight;
                }

                String time = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                // 播放时长单位为毫秒
                videoTime = 0;
                try {
                    videoTime = Long.parseLong(time);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                BaseToastUtils.getInstance().showToast("选择的视频不存在");
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private Activity activity;
    private GetVideoThumbListener thumbListener;
    private ThumbAsyncTask mVideoThumbTask;
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Starts at -1; the scale overload goes on only while it is zero or less, and then sets it to
     * 1.
     */
    private int position = -1;
    private int bitmapCount;
    private int scale;

    /**
     * Does not set thumbListener, so frames go to whatever listener an earlier call stored. A
     * previous task is cancelled before the new one starts.
     */
    public void getVideoThumb(final Activity activity, final String path, final int thumbCount) {
        this.activity = activity;
        boolean resultSuccess = initMediaRetriever(path);
        if (!resultSuccess) return;
        if (mVideoThumbTask != null) {
            mVideoThumbTask.cancel();
        }
        LogUtil.e("bitmaps times1:" + System.currentTimeMillis());
        mVideoThumbTask = new ThumbAsyncTask(this.activity, thumbCount);
        mVideoThumbTask.execute();
    }

    private String uploadVideoPath;

    /**
     * When the init fails it shows a toast and finishes the activity if it is still alive, so the
     * calling screen closes.
     */
    public void getVideoThumb(final Activity activity, final String path, final int thumbCount, GetVideoThumbListener thumbListener2) {
        this.activity = activity;
        this.thumbListener = thumbListener2;
        this.uploadVideoPath = path;
        try {
            if (!initMediaRetriever(path)) {
                BaseToastUtils.getInstance().showToast("该视频文件已损坏,请重新添加");
                if (this.activity != null && !this.activity.isDestroyed()) {
                    this.activity.finish();
                }
                return;
            }
            if (mVideoThumbTask != null) {
                mVideoThumbTask.cancel();
            }
            mVideoThumbTask = new ThumbAsyncTask(this.activity, thumbCount);
            mVideoThumbTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the width, height and duration fields as they stand after the two init calls. It
     * rejects a width or height of zero or less and a duration of 4000 ms or less, so a clip of
     * exactly 4 s is refused; each rejection shows a toast and finishes the activity.
     */
    public void getVideoThumb(final Activity activity, final String path, final int thumbCount, final int scale, GetVideoThumbListener thumbListener2) {
        this.activity = activity;
        this.bitmapCount = thumbCount;
        this.scale = scale;
        this.thumbListener = thumbListener2;
        boolean isSuccess = initMediaMetadataRetrieverWrapper(path) && initMediaRetriever(path);
        if (this.videoWidth <= 0 || this.videoHeight <= 0) {
            BaseToastUtils.getInstance().showToast("选择的视频有误");
            if (this.activity != null && !this.activity.isDestroyed()) {
                this.activity.finish();
            }
            return;
        } else {
            if (this.videoTime <= 4000) {
                BaseToastUtils.getInstance().showToast("选择的视频长度不能小于4s");
                if (this.activity != null && !this.activity.isDestroyed()) {
                    this.activity.finish();
                }
                return;
            }

        }
        if (isSuccess && position <= 0) {
            position = 1;
            if (bitmaps == null)
                bitmaps = new ArrayList<>();
            bitmaps.clear();
            getBitmaps();
        } else {
            if (this.activity != null && !this.activity.isDestroyed()) {
                this.activity.finish();
            }
        }
    }

    private boolean initMediaMetadataRetrieverWrapper(String path) {

        return false;
    }

    private void getBitmaps() {
        long beishu = videoTime / bitmapCount;

    }

    /**
     * Returns the rotation-adjusted width, which is 0 before any successful initMediaRetriever.
     */
    public int getVideoWidth() {
        return realVideoWidth;//返回真实展示出来的视频
    }

    public int getVideoHeight() {
        return realVideoHeight;
    }

    /**
     * The catch is needed because release declares IOException.
     */
    public void releaseMediaRetriever() {
        try {
            if (mediaRetriever != null) {
                mediaRetriever.release();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Frees the retriever first, then cancels the task, then recycles every bitmap in the bitmaps
     * list. After that, a caller that still holds one of those bitmaps must not draw it.
     */
    public void releaseTask() {
        releaseMediaRetriever();
        if (mVideoThumbTask != null) {
            mVideoThumbTask.cancel();
            mVideoThumbTask = null;
        }
        if (bitmaps != null && bitmaps.size() > 0) {
            for (int i = 0; i < bitmaps.size(); i++) {
                bitmaps.get(i).recycle();
            }
            bitmaps.clear();
        }
    }

    // 异步任务. 获取视频的前几帧.
    private class ThumbAsyncTask extends AsyncTask<Void, Void, ArrayList<Bitmap>> {
        private final Object mLock = new Object();
        /**
         * A weak reference lets a closed activity be collected while the task runs; doInBackground
         * returns null once the activity is gone or destroyed.
         */
        private WeakReference<Activity> mActivity;
        private int thumbCount;

        void cancel() {
            cancel(true);
        }

        ThumbAsyncTask(Activity activity, int thumbCount) {
            this.mActivity = new WeakReference<>(activity);
            this.thumbCount = thumbCount;
        }

        @Override
        protected void onPreExecute() {
            Activity activity = mActivity.get();
            if (activity != null) {
                activity.isDestroyed();
            }
        }

        /**
         * Each frame index first tries its slot time, then 1 ms later. If both fail it repeats the
         * last good frame, so the listener can see one bitmap under several indices.
         */
        @Override
        protected ArrayList<Bitmap> doInBackground(Void... params) {
            Activity activity = mActivity.get();
            // 当页面不可用时, 更新UI操作将抛出异常.
            if (activity == null || activity.isDestroyed()) {
                return null;
            }
            try {
                ArrayList<Bitmap> bitmapslist1 = new ArrayList<>();
                bitmapslist1.clear();
                Bitmap bitmap;
                // Long division happens before the float conversion. For 10000 ms and 5 thumbs the
                // step is 2000 ms, and frames are requested at 2,000,000 to 10,000,000 µs, ending
                // at the last slot. A thumbCount of 0 throws ArithmeticException here, which the
                // catch turns into an early return.
                float total = videoTime / thumbCount;
                for (int i = 0; i < thumbCount; i++) {
                    // first-time get first video frame equivalent to get video at 0.
                    // but the android SDK is odd, so if get bitmap at 0 will return null.
                    long startime = (long) ((i + 1) * total * 1000);
                    bitmap = getCurrTimeBitMap(startime);
                    if (bitmap != null) {
                        bitmapslist1.add(bitmap);
                        if(thumbListener != null){
                            thumbListener.getCurrTimeBitmap(bitmap, i);
                        }
                    } else {
                        // The offset is 1000 µs, that is 1 ms past the slot time, because
                        // getFrameAtTime takes microseconds.
                        bitmap = getCurrTimeBitMap(startime + 1000);
                        if (bitmap != null) {
                            bitmapslist1.add(bitmap);
                            if(thumbListener != null){
                                thumbListener.getCurrTimeBitmap(bitmap, i);
                            }
                        } else {
                            // When there is still no frame and none has been found yet, nothing is
                            // reported for index i.
                            if(thumbListener != null && bitmapslist1.size() > 0){
                                thumbListener.getCurrTimeBitmap(bitmapslist1.get(bitmapslist1.size() - 1), i);
                            }
                        }

                    }
                }
            }catch (Exception e){
                return  bitmaps;
            }
            return bitmaps;
        }

        /**
         * Runs on the main thread and only when the task was not cancelled; thumbs is null when
         * the activity was already gone.
         */
        @Override
        protected void onPostExecute(final ArrayList<Bitmap> thumbs) {
            if (thumbListener != null) {
                thumbListener.getThumbs(thumbs);
            }
        }

    }

    /**
     * timesus is in microseconds, and mediaRetriever must already be set by initMediaRetriever. A
     * rotation string that is null or not a number leaves degree at 0, and the frame comes back
     * unrotated.
     */
    private Bitmap getCurrTimeBitMap(long timesus) {
        Bitmap bitmap;
        bitmap = mediaRetriever.getFrameAtTime(timesus, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (bitmap == null) {
            // 取不到同步帧时退回到最接近的帧
            bitmap = mediaRetriever.getFrameAtTime(timesus, MediaMetadataRetriever.OPTION_CLOSEST);
        }
        int degree = 0;
        try {
            degree = Integer.parseInt(rotation);
        } catch (Exception e) {

        }
        if (degree == 0) {
            return bitmap;
        } else {
            return rotaingImageView(degree, bitmap);
        }
    }
    /**
     * 旋转一定角度
     */
    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        // Creates a filtered, rotated copy, so a 1920x1080 frame rotated 90 comes back 1080x1920.
        // The input is recycled only when a different bitmap was made, and after an
        // OutOfMemoryError the input is returned unrotated. A null input fails on getWidth, lands
        // in the outer catch and yields null.
        Bitmap returnBm = null;
        // 根据旋转角度，生成旋转矩阵
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            try {
                // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            } catch (OutOfMemoryError e) {
            }
            if (returnBm == null) {
                returnBm = bitmap;
            }
            if (bitmap != returnBm) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnBm;
    }

    /**
     * 视频旋转角度获取
     */
    public String getVideoRotation() {
        // Raw metadata string from the last initMediaRetriever; it may be null.
        return rotation;
    }
}
