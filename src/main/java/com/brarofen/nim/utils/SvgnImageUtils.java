/*
 * Plays SVGA animations fetched from a URL through one shared instance. loadSvga is the looping
 * shortcut for loadSvgnNetByParameter, which checks the view and URL, has the given SVGAParser
 * decode the file, then sets up and starts the view. Its finish callback fires both when playback
 * ends and when decoding fails.
 */
package com.brarofen.nim.utils;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 私聊模块播放网络 svga 动画（聊天背景、爵位升级）
 */
public class SvgnImageUtils {
    /**
     * Volatile, so the double-checked null test in getInstance never sees a half-built instance
     * from another thread.
     */
    private static volatile SvgnImageUtils instance;

    private SvgnImageUtils() {
    }

    public static SvgnImageUtils getInstance() {
        if (instance == null) {
            synchronized (SvgnImageUtils.class) {
                if (instance == null) {
                    instance = new SvgnImageUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 循环播放网络动画；地址无效或解析失败时不显示
     */
    public void loadSvga(String svgaUrl, SVGAParser parser, final SVGAImageView svga) {
        // Zero loops and zero start frame mean an endless loop from the first frame with no finish
        // callback.
        loadSvgnNetByParameter(parser, svga, svgaUrl, 0, 0, null);
    }

    /**
     * 播放网络动画 loops 次（0 为一直循环）；frame 大于 0 时从这一帧播到结尾。
     * 播完或解析失败时回调 svgaAnimationBack（可为 null）
     */
    public void loadSvgnNetByParameter(SVGAParser parser, final SVGAImageView svga, String svgaUrl, int loops, int frame,
                                       final SvgaAnimationBack svgaAnimationBack) {
        // A null view or empty URL returns at once and never calls svgaAnimationBack.
        if (svga == null || svgaUrl == null || svgaUrl.isEmpty()) {
            return;
        }
        URL url;
        try {
            url = new URL(svgaUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }
        parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svga.setImageDrawable(new SVGADrawable(videoItem));
                svga.setLoops(loops);
                // Forward fill keeps the last frame on screen after playback, and
                // setClearsAfterStop(false) keeps the drawable instead of clearing it when
                // stopped.
                svga.setFillMode(SVGAImageView.FillMode.Forward);
                svga.setClearsAfterStop(false);
                svga.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onFinished() {
                        if (svgaAnimationBack != null) {
                            svgaAnimationBack.onAnimationFinished(svga);
                        }
                    }

                    @Override
                    public void onRepeat() {
                    }

                    @Override
                    public void onStep(int frame, double percentage) {
                    }
                });
                int frames = videoItem.getFrames();
                // Only a start frame inside the clip gives a partial range. With frame 30 and 100
                // frames the range starts at 30 with length 70, playing to the end. A frame of 0
                // or at least 100 plays the whole clip.
                if (frame > 0 && frame < frames) {
                    svga.startAnimation(new SVGARange(frame, frames - frame), false);
                } else {
                    svga.startAnimation();
                }
            }

            @Override
            public void onError() {
                // Decode failure reports through the same callback as a finished playback, so
                // callers need only one path to carry on.
                if (svgaAnimationBack != null) {
                    svgaAnimationBack.onAnimationFinished(svga);
                }
            }
        });
    }

    public interface SvgaAnimationBack {
        void onAnimationFinished(SVGAImageView svgaImageView);
    }
}
