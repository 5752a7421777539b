/*
 * Stand-in for VAP's AnimView (outside video-animation library, not served): the view that plays
 * alpha-channel MP4 animations. Video decoding is not part of this stand-in: it renders nothing,
 * and each startPlay reports onFailed on the main thread (a missing file as such), so callers
 * take their failure path and remove the view.
 */
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AnimView extends FrameLayout {
    public static final int ERROR_TYPE_FILE = 1;
    public static final int ERROR_TYPE_DECODE = 2;

    private IAnimListener animListener;
    private int loop = 1;
    private boolean mute;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private final Map<String, String> textResources = new HashMap<>();
    private final Map<String, String> imageUrls = new HashMap<>();
    private boolean version1Enabled;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    public int getLoop() {
        return loop;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Texts to put in place of the video's named text layers.
     */
    public void setFetchTextResource(Map<String, String> texts) {
        textResources.clear();
        textResources.putAll(texts);
    }

    /**
     * Image URLs to put in place of the video's named image layers.
     */
    public void setFetchImageResourceFromNetUrls(Map<String, String> urls) {
        imageUrls.clear();
        imageUrls.putAll(urls);
    }

    public void startPlay(File file, float positionX, float positionY) {
        if (file == null || !file.isFile()) {
            fail(ERROR_TYPE_FILE, "file not found: " + file);
        } else {
            fail(ERROR_TYPE_DECODE, "video animation decoding is not available");
        }
    }

    public void startPlay(File file) {
        startPlay(file, 0f, 0f);
    }

    public void startPlay(AssetManager assets, String assetsPath) {
        try (InputStream ignored = assets.open(assetsPath)) {
            fail(ERROR_TYPE_DECODE, "video animation decoding is not available");
        } catch (IOException e) {
            fail(ERROR_TYPE_FILE, "asset not found: " + assetsPath);
        }
    }

    public void stopPlay() {
    }

    /** Whether the older (version 1) VAP file layout is accepted; kept, nothing is decoded here. */
    public void enableVersion1(boolean enable) {
        version1Enabled = enable;
    }

    /** Takes this view out of the parent it was added to, if any. */
    public void removeFromParent() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isRunning() {
        return false;
    }

    private void fail(int errorType, String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (animListener != null) {
                animListener.onFailed(errorType, message);
                animListener.onAnimationEnd(this);
            }
        });
    }
}
