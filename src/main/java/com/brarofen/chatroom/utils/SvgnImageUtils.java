/*
 * Wraps SVGAPlayer's SVGAParser and SVGAImageView into ready-made routines that decode an SVGA
 * animation from a URL, an asset name or an input stream, then set up and start or position
 * playback on a view the caller supplies. Every loader follows the same path: the parser decodes
 * asynchronously, and onComplete builds an SVGADrawable (sometimes with an SVGADynamicEntity that
 * puts images or text into named keys), sets loop count, fill mode and clearing flags, and starts
 * the view. Results reach callers through the nested callback interfaces. Some loaders install an
 * SVGACallback on the view so that a finish event hides or replays it, while loaders that set no
 * callback leave any earlier one on the view.
 */
package com.brarofen.chatroom.utils;

import android.app.Activity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.bean.SvgaAttrBean;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class SvgnImageUtils {
    /**
     * Created when the class loads and never set to null anywhere in this class, so getInstance
     * always hands back this same object; the class keeps no other fields, so every call works
     * only on its arguments.
     */
    private static SvgnImageUtils svgnImageUtils = new SvgnImageUtils();

    public static SvgnImageUtils getInstance(){
        if (svgnImageUtils == null){
            svgnImageUtils = new SvgnImageUtils();
        }
        return svgnImageUtils;
    }

    /**
     * Plays a decoded stream endlessly on the view. A decode failure reaches the empty onError and
     * ends silently, and an exception thrown while starting the decode is only printed.
     */
    public void loadSvgnLocation(SVGAParser parser, final SVGAImageView svga, String name, InputStream inputStream){
        try {
            // The parser runs onComplete later, after decoding, so this method returns before the
            // view has changed.
            parser.decodeFromInputStream(inputStream, name, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setImageDrawable(drawable);
                    // A loop count of 0 gives endless playback, the same meaning the doc comment
                    // on the count-based loadAttrSvgnNet gives it.
                    svga.setLoops(0);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(false);
                    svga.startAnimation();
                }

            }, true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * 支持加载动画次数
     * @param parser
     * @param svga
     * @param svgaUrl
     */
    public void loadSvgnNetByParameter(SVGAParser parser, final SVGAImageView svga, String svgaUrl,int loops,SvgaAnimationBack svgaAnimationBack){
        // Plays a network animation for the number of loops the caller chooses and reports the end
        // through svgaAnimationBack. onError calls onAnimationFinished too, so a caller that
        // chains work on that callback goes on even when the download or decode fails. A malformed
        // URL is only printed, and then the callback never fires.
        try {
            URL url = new URL(svgaUrl);
            // The URL has already been parsed at this point, so only a failure inside the parser
            // reaches onError below.
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    if (svgaAnimationBack != null){
                        svgaAnimationBack.onAnimationFinished(svga);
                    }
                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(loops);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(false);
                    // The callback goes on before startAnimation so that it is in place when this
                    // playback ends; it replaces any callback the view had before.
                    svga.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {
                        }
                        @Override
                        public void onFinished(final SVGAImageView tekController) {
                           if (svgaAnimationBack != null){
                               svgaAnimationBack.onAnimationFinished(tekController);
                           }
                        }
                        @Override
                        public void onRepeat() {
                        }

                        @Override
                        public void onStep(int frame, double percentage) {
                        }
                    });
                    svga.startAnimation();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 循环加载网络动画
     * @param parser
     * @param svga
     * @param svgaUrl
     */
    public void loadSvgnNet(SVGAParser parser, final SVGAImageView svga, String svgaUrl,SvgaLoadBack svgaLoadBack){

        // Plays a network animation endlessly. onLoadFinish fires right after startAnimation, so
        // it means the drawable is installed and running, not that playback ended, because endless
        // playback never ends by itself.
        try {
            URL url = new URL(svgaUrl);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    // Only decode failures that the parser reports land here; a malformed URL is
                    // printed in the catch below and never reaches svgaLoadBack.
                    if (svgaLoadBack != null)
                        svgaLoadBack.onLoadError();
                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setImageDrawable(drawable);
                    // Resource id 0 removes the view's background, so any placeholder shown while
                    // downloading disappears once the animation is ready.
                    svga.setBackgroundResource(0);
                    svga.setLoops(0);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(false);
                    // Unlike the three-argument loadSvgnNet, this one also asks the view to drop
                    // its animation once it is detached from the window.
                    svga.setClearsAfterDetached(true);
                    svga.startAnimation();
                    if (svgaLoadBack != null)
                    svgaLoadBack.onLoadFinish();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Plays a network animation endlessly, with per-key images or texts taken from list. Both a
     * decode failure and any exception end silently, and no callback is reported.
     */
    public void loadAttrSvgnNet(SVGAParser parser, final SVGAImageView svga, String svgaUrl, List<SvgaAttrBean> list){

        try {
            parser.decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {

                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADynamicEntity dynamicEntity = null;
                    // With a null or empty list no dynamic entity is made, and the plain drawable
                    // constructor is used below.
                    if (list != null && !list.isEmpty()){
                        dynamicEntity = new SVGADynamicEntity();
                            // Each entry is handled on its own. Entries with null data are
                            // skipped. Typeid 1 puts the image named by getPic into the key
                            // getSkey, and typeid 2 draws getTitle with the given color and size
                            // into that key. Any other typeid is ignored.
                            for (int j = 0; j < list.size(); j++){
                                if (list.get(j).getData() != null){
                                    if (list.get(j).getTypeid() == 1){
                                        dynamicEntity.setDynamicImage(list.get(j).getData().getPic(),list.get(j).getSkey());
                                    }else if (list.get(j).getTypeid() == 2){
                                        TextPaint textPaint = new TextPaint();
                                        // The entry's color string goes to ColorUtils.parseColor
                                        // with "#ffffff" as the second argument, and a fresh
                                        // TextPaint is made for each text entry so that entries do
                                        // not share styling.
                                        textPaint.setColor(ColorUtils.parseColor(list.get(j).getData().getColor(),"#ffffff"));
                                        textPaint.setTextSize(list.get(j).getData().getSize());
                                        dynamicEntity.setDynamicText(list.get(j).getData().getTitle(), textPaint, list.get(j).getSkey());
                                    }
                                }
                            }
                    }

                    // A non-empty list whose entries were all skipped still produces an empty
                    // dynamic entity, so the two-argument drawable constructor is used with
                    // nothing to replace.
                    SVGADrawable drawable = dynamicEntity == null?new SVGADrawable(videoItem):new SVGADrawable(videoItem,dynamicEntity);
                    svga.setImageDrawable(drawable);
                    svga.setBackgroundResource(0);
                    svga.setLoops(0);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(false);
                    svga.startAnimation();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 加载动态svga图片
     * @param parser
     * @param svga
     * @param svgaUrl 图片url
     * @param count 循环次数 0：永久循环 1：1次
     * @param svgaAnimationBack
     */
    public void loadAttrSvgnNet(SVGAParser parser, final SVGAImageView svga, String svgaUrl, List<SvgaAttrBean> list, int count ,SvgaAnimCallBack svgaAnimationBack){

        // Count-based loader with dynamic keys. An empty URL skips all work and reports
        // onAnimationFinished at once. Any exception, a malformed URL included, reports
        // onLoadError, and so do decode failures. Finish and per-frame step events are forwarded
        // only for a positive count, since endless playback gets no callback.
        try {
            if (!TextUtils.isEmpty(svgaUrl)){
                // Stops the current animation before the new one downloads, so the old one does
                // not keep playing through the wait.
                if (svga.isAnimating()){
                    svga.stopAnimation();
                }
                // Maps the documented "0 means forever" onto the value given to setLoops: count 0
                // or -3 becomes -1, while count 2 stays 2 and later turns on the finish callback.
                final int finalCount = count <= 0 ? -1:count;
                parser.decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                        if (svgaAnimationBack != null){
                            svgaAnimationBack.onLoadError();
                        }
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADynamicEntity dynamicEntity = null;
                        // Uses the same entry rules as the endless loadAttrSvgnNet: typeid 1 gives
                        // an image, typeid 2 gives text, and entries with null data are skipped.
                        if (list != null && !list.isEmpty()){
                            dynamicEntity = new SVGADynamicEntity();
                            for (int j = 0; j < list.size(); j++){
                                if (list.get(j).getData() != null){
                                    if (list.get(j).getTypeid() == 1){
                                        dynamicEntity.setDynamicImage(list.get(j).getData().getPic(),list.get(j).getSkey());
                                    }else if (list.get(j).getTypeid() == 2){
                                        TextPaint textPaint = new TextPaint();
                                        textPaint.setColor(ColorUtils.parseColor(list.get(j).getData().getColor(),"#ffffff"));
                                        textPaint.setTextSize(list.get(j).getData().getSize());
                                        dynamicEntity.setDynamicText(list.get(j).getData().getTitle(), textPaint, list.get(j).getSkey());
                                    }
                                }
                            }
                        }

                        SVGADrawable drawable = dynamicEntity == null?new SVGADrawable(videoItem):new SVGADrawable(videoItem,dynamicEntity);
                        svga.setImageDrawable(drawable);
                        svga.setBackgroundResource(0);
                        svga.setLoops(finalCount);
                        svga.setFillMode(SVGAImageView.FillMode.Forward);
                        svga.setClearsAfterStop(false);
                        svga.setClearsAfterDetached(true);
                        // With endless looping no SVGACallback is installed, so the caller gets
                        // neither onAnimationFinished nor onStep, and any callback set on the view
                        // earlier stays active.
                        if (finalCount > 0){
                            svga.setCallback(new SVGACallback() {
                                @Override
                                public void onPause() {

                                }

                                @Override
                                public void onFinished(SVGAImageView svgaImageView) {
                                    if (svgaAnimationBack != null){
                                        svgaAnimationBack.onAnimationFinished(svgaImageView);
                                    }
                                }

                                @Override
                                public void onRepeat() {

                                }

                                @Override
                                public void onStep(int i, double v) {
                                    // Passes on each frame index and progress value as the player
                                    // reports them, which lets the caller sync UI with playback.
                                    if (svgaAnimationBack != null){
                                        svgaAnimationBack.onStep(i, v);
                                    }
                                }
                            });
                        }
                        svga.startAnimation();
                    }
                });
            }else {
                // An empty URL counts as a finished animation, so callers waiting on the callback
                // are not left hanging.
                if (svgaAnimationBack != null){
                    svgaAnimationBack.onAnimationFinished(svga);
                }
            }
        } catch (Exception e) {
            // A malformed URL, and anything else thrown before decoding starts, is reported as a
            // load error and not as a finish.
            if (svgaAnimationBack != null){
                svgaAnimationBack.onLoadError();
            }
        }
    }

    /**
     * Plays a network animation endlessly and clears the background, with no notification of any
     * kind. A decode failure or a malformed URL leaves the view unchanged.
     */
    public void loadSvgnNet(SVGAParser parser, final SVGAImageView svgaImageView, String svgaUrl){

        try {
            URL url = new URL(svgaUrl);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setBackgroundResource(0);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reports only failure: a decode error calls svgaLoadErrorBack.onError, and success just
     * starts endless playback. A malformed URL is printed and never reaches the callback.
     */
    public void loadSvgnNetBack(SVGAParser parser, final SVGAImageView svgaImageView, String url, SvgaLoadErrorBack svgaLoadErrorBack){

        try {
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    if (svgaLoadErrorBack != null)
                    svgaLoadErrorBack.onError();
                }
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setBackgroundResource(0);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a network animation once. With Forward fill and clearsAfterStop false the final frame
     * stays on screen afterwards. Errors are silent.
     */
    public void loadSvgaNetOnce(SVGAParser parser, final SVGAImageView svga, String svgaUrl){

        try {
            URL url = new URL(svgaUrl);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(1);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(false);
                    svga.startAnimation();
                }

            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays once and then clears. svgaAnimationBack fires when decoding completes, before the view
     * is set up, and also on decode error, so it marks the end of loading, not of playback.
     */
    public void loadSvgaNetOnce(SVGAParser parser, final SVGAImageView svga, String svgaUrl, SvgaAnimationBack svgaAnimationBack){

        try {
            URL url = new URL(svgaUrl);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    if (svgaAnimationBack != null){
                        svgaAnimationBack.onAnimationFinished(svga);
                    }
                }
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // At this point the view still holds its previous drawable, because the new
                    // one is only set on the next lines.
                    if (svgaAnimationBack != null){
                        svgaAnimationBack.onAnimationFinished(svga);
                    }
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(1);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(true);
                    svga.setClearsAfterDetached(true);
                    svga.startAnimation();
                }

            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a network animation a set number of times and then clears it. The end is reported
     * through svgaAnimationBack, and an empty URL or a decode error reports it at once. A
     * malformed URL is only printed and reports nothing.
     */
    public void loadSvgaNetOnceAndClear(SVGAParser parser, final SVGAImageView svga, String svgaUrl, int count,SvgaAnimationBack svgaAnimationBack){

        try {
            if (!TextUtils.isEmpty(svgaUrl)){
                // Stops any running animation before the request goes out, so nothing old keeps
                // playing while the new file loads.
                if (svga.isAnimating()){
                    svga.stopAnimation();
                }
                // Only 0 is remapped, so 0 plays once and 3 plays three times; a negative count is
                // passed to setLoops unchanged.
                if (count == 0){
                    count = 1;
                }

                final int finalCount = count;
                URL url = new URL(svgaUrl);
                parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                        Log.i("svgaImageView","onError");
                        if (svgaAnimationBack != null){
                            svgaAnimationBack.onAnimationFinished(svga);
                        }
                    }
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        // Checks again at completion, because another load may have started
                        // playback on this view while this decode was in progress.
                        if (svga.isAnimating()){
                            svga.stopAnimation();
                        }
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svga.setImageDrawable(drawable);
                        svga.setLoops(finalCount);
                        // Clear fill mode, unlike the Forward mode most loaders here use, so the
                        // view does not keep showing the last frame after the final loop.
                        svga.setFillMode(SVGAImageView.FillMode.Clear);
                        // The callback replaces any earlier one on the view, so only the most
                        // recent load's svgaAnimationBack learns about the finish.
                        svga.setCallback(new SVGACallback() {
                            @Override
                            public void onPause() {
                            }

                            @Override
                            public void onFinished(SVGAImageView svgaImageView) {
                                if (svgaAnimationBack != null){
                                    svgaAnimationBack.onAnimationFinished(svgaImageView);
                                }
                            }

                            @Override
                            public void onRepeat() {

                            }
                            @Override
                            public void onStep(int i, double v) {

                            }
                        });
                        svga.startAnimation();
                        Log.i("svgaImageView","startAnimation");
                    }

                });
            }else {
                if (svgaAnimationBack != null){
                    svgaAnimationBack.onAnimationFinished(svga);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a network animation stopped on its end position instead of playing it. Errors are
     * silent.
     */
    public void loadSvgaNetLastFrameStop(SVGAParser parser, final SVGAImageView svgaImageView, String svgaUrl){

        try {
            URL url = new URL(svgaUrl);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(1);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    // Moves to 100% of the timeline with false as the second argument, so the view
                    // shows that position without playing toward it.
                    svgaImageView.stepToPercentage(1,false);
                }

            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a single chosen frame of an asset animation without playing it; frame is passed to the
     * player unchanged. Failures are ignored.
     */
    public void loadSvgaAssetSetFrameStop(SVGAParser parser, final SVGAImageView svga, String name,int frame){
        try {
            parser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {

                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(1);
                    // Backward fill mode, unlike the other loaders, which use Forward or Clear.
                    svga.setFillMode(SVGAImageView.FillMode.Backward);
                    svga.setClearsAfterStop(false);
                    svga.stepToFrame(frame, false);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*拍手SVGA，每次播完后延迟15秒重播*/
    public void playHandClapSvga(Activity activity,SVGAImageView svga_hand_clap){
        // Replays whatever drawable the view already holds; this method decodes nothing, so the
        // view must be loaded beforehand. The callback is installed before the first start so that
        // every finish schedules the next play. Call it once per view, since each extra call adds
        // one more pending start.
        svga_hand_clap.setCallback(new TwSVGACallback(){
            @Override
            public void onFinished(SVGAImageView svgaImageView) {
                // The next start is posted with a delay, not run here, which leaves a 15-second
                // gap between plays.
                super.onFinished(svgaImageView);
                repeatPlayHandClapSvga(activity,svga_hand_clap);
            }
        });
        repeatPlayHandClapSvga(activity,svga_hand_clap);
    }

    /**
     * Posts a start to the view's message queue after 15 * 1000 = 15000 ms. When that runs, the
     * activity is checked again, so once it is finishing no new start happens, no finish follows,
     * and the replay chain ends by itself.
     */
    public void repeatPlayHandClapSvga(Activity activity,SVGAImageView svga_hand_clap){
        svga_hand_clap.postDelayed(() -> {
            if (activity != null && !activity.isFinishing()){
                svga_hand_clap.startAnimation();
            }
        },15*1000L);
    }

    /**
     * Plays the fixed asset "voice.svga" endlessly. A failure leaves the view as it was.
     */
    public void loadSvgnAssets(SVGAParser parser, final SVGAImageView svga){
        try {
            parser.decodeFromAssets("voice.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {

                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(0);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(false);
                    svga.startAnimation();
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * Same as loadSvgnAssets but with the asset name from the caller, and it also asks the view to
     * drop the animation once detached.
     */
    public void loadSvgnAssets(SVGAParser parser,String svgaName, final SVGAImageView svga){
        try {
            parser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {

                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(0);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(false);
                    svga.setClearsAfterDetached(true);
                    svga.startAnimation();
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * Plays the fixed asset "voice_type_one.svga" endlessly, set up the same way as
     * loadSvgnAssets.
     */
    public void loadSvgnVoice(SVGAParser parser, final SVGAImageView svga){
        try {
            parser.decodeFromAssets("voice_type_one.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {

                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(0);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(false);
                    svga.startAnimation();
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * Plays the fixed asset "voice_host.svga" endlessly, set up the same way as loadSvgnAssets.
     */
    public void loadSvgnAssetsHost(SVGAParser parser, final SVGAImageView svga){
        try {
            parser.decodeFromAssets("voice_host.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {

                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(0);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(false);
                    svga.startAnimation();
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * Plays a named asset once; the caller chooses whether it is cleared after stopping.
     * onLoadFinish and start fire right after startAnimation, so they tell the caller the
     * animation has started; end and onFinished tell it has ended.
     */
    public void loadSvgnAssetsResOnce(String svgaName,SVGAParser parser, final SVGAImageView svga,boolean isClearsAfterStop,SvgaLoadBack svgaLoadBack){
        try {
            parser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    if (svgaLoadBack != null)
                        svgaLoadBack.onLoadError();
                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(1);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(isClearsAfterStop);
                    svga.startAnimation();
                    if (svgaLoadBack != null) {
                        svga.setCallback(new TwSVGACallback() {
                            @Override
                            public void onFinished(SVGAImageView svgaImageView) {
                                super.onFinished(svgaImageView);
                                svgaLoadBack.end();
                                svgaLoadBack.onFinished();
                            }
                        });
                        svgaLoadBack.start();
                        svgaLoadBack.onLoadFinish();
                    }
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * Plays a named asset once and clears it afterwards. Unlike the overload with
     * isClearsAfterStop, onLoadFinish here comes from the finish callback, so it means playback
     * ended. A decode error calls onLoadError.
     */
    public void loadSvgnAssetsResOnce(String svgaName,SVGAParser parser, final SVGAImageView svga,SvgaLoadBack svgaLoadBack){
        try {
            parser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    if (svgaLoadBack != null)
                    svgaLoadBack.onLoadError();
                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(1);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(true);
                    svga.startAnimation();
                    // The callback is installed right after startAnimation; it replaces any
                    // earlier callback on the view.
                    svga.setCallback(new TwSVGACallback(){
                        @Override
                        public void onFinished(SVGAImageView svgaImageView) {
                            super.onFinished(svgaImageView);
                            if (svgaLoadBack != null)
                            svgaLoadBack.onLoadFinish();
                        }
                    });
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * Plays a named asset endlessly, like the name-taking loadSvgnAssets but without the
     * detach-clearing flag.
     */
    public void loadSvgnAssetsResLoops(String svgaName,SVGAParser parser, final SVGAImageView svga){
        try {
            parser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {

                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(0);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(false);
                    svga.startAnimation();
                }

            });
        } catch (Exception e) {

        }
    }


    /**
     * Plays the fixed asset "new_user.svga" endlessly, set up the same way as loadSvgnAssets.
     */
    public void loadSvgnAssetsNewUser(SVGAParser parser, final SVGAImageView svga){
        try {
            parser.decodeFromAssets("new_user.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {

                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(0);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(false);
                    svga.startAnimation();
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * Plays the fixed asset "avator.svga" endlessly, set up the same way as loadSvgnAssets.
     */
    public void loadSvgnAssetsAvator(SVGAParser parser, final SVGAImageView svga){
        try {
            parser.decodeFromAssets("avator.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {

                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(0);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(false);
                    svga.startAnimation();
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * 关系进度提升动画
     * @param parser
     * @param svga
     * @param talent_stage  1,一段  2,二段 3 三段
     */
    public void loadSvgaAssetsForBindDate(SVGAParser parser, final SVGAImageView svga, int talent_stage){
        // Chooses one of three asset files by stage: 1 gives the first-stage file, 2 the second
        // and 3 the third. Any other stage chooses no file.
        try {
            String name = "";
            if (talent_stage == 1){
                name = "bind_date_state_first.svga";
            }else if (talent_stage == 2){
                name = "bind_date_state_second.svga";
            }else if (talent_stage == 3){
                name = "bind_date_state_third.svga";
            }

            // With no file chosen nothing is decoded, and the view and its callbacks stay as they
            // were.
            if (!TextUtils.isEmpty(name)){
                parser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {

                    }
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {

                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svga.setImageDrawable(drawable);
                        svga.setLoops(1);
                        svga.setFillMode(SVGAImageView.FillMode.Forward);
                        // Plays once and then clears, so the stage animation leaves nothing behind
                        // on the view.
                        svga.setClearsAfterStop(true);
                        svga.startAnimation();
                    }

                });
            }

        } catch (Exception e) {

        }
    }

    /*合唱排行*/
    public void loadChorusRankSvgaAssets(SVGAParser parser, final SVGAImageView svga,String text){
        // Stops any current playback and makes the view visible before decoding. The finish
        // callback, installed before the decode starts, hides the view again once the single play
        // ends.
        try {
            if (svga.isAnimating()){
                svga.stopAnimation();
            }
            svga.setVisibility(View.VISIBLE);
            svga.setCallback(new TwSVGACallback(){
                @Override
                public void onFinished(SVGAImageView svgaImageView) {
                    super.onFinished(svgaImageView);
                    svgaImageView.setVisibility(View.GONE);
                }
            });
            parser.decodeFromAssets("chorus_rank.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    // A decode failure is only logged, so the view stays visible, with its
                    // previous content, after the earlier setVisibility call.
                    Log.i("decodeFromAssets","onError");
                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    TextPaint textPaint = new TextPaint();
                    // The literal color is parsed through ColorUtils.parseColor with "#ffffff" as
                    // the second argument, as in the list-driven loaders.
                    textPaint.setColor(ColorUtils.parseColor("#FFD930","#ffffff"));
                    textPaint.setTextSize(37);
                    // The caller's text is drawn into the key "img_3" of the chorus asset.
                    dynamicEntity.setDynamicText(text, textPaint, "img_3");
                    SVGADrawable drawable = new SVGADrawable(videoItem,dynamicEntity);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(1);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(true);
                    svga.startAnimation();
                }

            });
        } catch (Exception e) {

        }
    }
    /*K歌评分动画*/
    public void loadKtvPrefectSvgaAssets(SVGAParser parser,int level, final SVGAImageView svga){
        // Picks a score animation by level, plays it once, and hides the view when it finishes.
        // Like the chorus loader, it stops current playback and shows the view before decoding.
        try {
            if (svga.isAnimating()){
                svga.stopAnimation();
            }
            svga.setVisibility(View.VISIBLE);
            String name = "ktv_perfect.svga";
            // Level 1, 2 or 3 picks its own file, and any other value keeps the default
            // "ktv_perfect.svga"; level 0 or 4, for example, plays the perfect animation.
            if (level == 1){
                name = "ktv_miss.svga";
            }else if (level == 2){
                name = "ktv_good.svga";
            }else if (level == 3){
                name = "ktv_great.svga";
            }
            svga.setCallback(new TwSVGACallback(){
                @Override
                public void onFinished(SVGAImageView svgaImageView) {
                    super.onFinished(svgaImageView);
                    svgaImageView.setVisibility(View.GONE);
                }
            });
            // Decode failures are ignored, and the view then stays visible without the finish
            // callback ever hiding it.
            parser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {

                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(1);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(true);
                    svga.startAnimation();
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * 数字炸弹惩罚卡片动画
     * @param parser
     * @param avatar
     * @param seatNo
     * @param svga
     * @param svgaLoadBack
     */
    public void loadNumberBombPunishmentSvgaNet(SVGAParser parser, String avatar, String seatNo,final SVGAImageView svga, SvgaLoadBack svgaLoadBack){
        // Plays the punishment card once from a fixed network file, with the avatar image and seat
        // number put into named keys. onLoadFinish fires when playback ends, through the callback
        // installed before decoding, and onLoadError fires on decode failure. Exceptions thrown
        // before decoding starts are dropped.
        try {
            if (svga.isAnimating()){
                svga.stopAnimation();
            }
            svga.setVisibility(View.VISIBLE);
            svga.setCallback(new TwSVGACallback(){
                @Override
                public void onFinished(SVGAImageView svgaImageView) {
                    super.onFinished(svgaImageView);
                    if (svgaLoadBack != null){
                        svgaLoadBack.onLoadFinish();
                    }
                }
            });

            parser.decodeFromURL(new URL("https://cdn.app.example/party_game/digital_bomb/animation_effects/frame_punish.svga"), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    if (svgaLoadBack != null){
                        svgaLoadBack.onLoadError();
                    }
                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    // avatar is passed to the dynamic entity as given and shown in the key
                    // "avatar_left".
                    dynamicEntity.setDynamicImage(avatar, "avatar_left");

                    TextPaint textPaint = new TextPaint();
                    textPaint.setColor(ResUtil.getColor(android.R.color.white));
                    textPaint.setTextSize(15);
                    // The seat number is drawn in white into the key "seat_number".
                    dynamicEntity.setDynamicText(seatNo, textPaint, "seat_number");
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    svga.setImageDrawable(drawable);
                    svga.setLoops(1);
                    svga.setFillMode(SVGAImageView.FillMode.Forward);
                    svga.setClearsAfterStop(true);
                    svga.startAnimation();
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * 播放指定帧区间的动画，endFrame 为 -1 时播放到最后一帧
     * @param parser
     * @param svgaImageView
     * @param svgaName
     * @param startFrame
     * @param endFrame
     * @param loop
     * @param svgaAnimationBack
     */
    public void loadSvgaFromRange(SVGAParser parser, final SVGAImageView svgaImageView, String svgaName, int startFrame, int endFrame, int loop , SvgaAnimationBack svgaAnimationBack){

        // Plays a frame range of an asset animation for loop repetitions and reports the end
        // through svgaAnimationBack. A decode failure also calls onAnimationFinished, so callers
        // continue either way.
        try {
            parser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    if (svgaAnimationBack != null){
                        svgaAnimationBack.onAnimationFinished(svgaImageView);
                    }
                }
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(loop);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {
                        }
                        @Override
                        public void onFinished(SVGAImageView svgaImageView) {
                            if (svgaAnimationBack != null){
                                svgaAnimationBack.onAnimationFinished(svgaImageView);
                            }
                        }
                        @Override
                        public void onRepeat() {
                        }
                        @Override
                        public void onStep(int frame, double percentage) {
                        }
                    });
                    // endFrame -1 is replaced by the total frame count: for a 60-frame file with
                    // startFrame 10 and endFrame -1, SVGARange gets (10, 60). Any other endFrame
                    // is passed through as given; false is the second argument of startAnimation.
                    svgaImageView.startAnimation(new SVGARange(startFrame, endFrame == -1 ? svgaVideoEntity.getFrames() : endFrame ),false);
                }

            });
        } catch (Exception e) {
        }
    }

    /**
     * 播放指定帧区间的动画，endFrame 为 -1 时播放到最后一帧
     * 加载网络动画
     * @param parser
     * @param svgaImageView
     * @param svgaUrl
     * @param startFrame
     * @param endFrame
     * @param loop
     * @param svgaAnimationBack
     */
    public void loadSvgaFromRange2(SVGAParser parser, final SVGAImageView svgaImageView, String svgaUrl, int startFrame, int endFrame, int loop , SvgaAnimationBack svgaAnimationBack){

        // Network form of loadSvgaFromRange: the same range rule, loop setting and finish
        // reporting. A malformed URL falls into the empty catch, so no callback fires.
        try {
            URL url = new URL(svgaUrl);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    if (svgaAnimationBack != null){
                        svgaAnimationBack.onAnimationFinished(svgaImageView);
                    }
                }
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    // Stops here if the caller passed no view, since every later step needs one.
                    if(svgaImageView == null)return;
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(loop);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {
                        }
                        @Override
                        public void onFinished(SVGAImageView svgaImageView) {
                            if (svgaAnimationBack != null){
                                svgaAnimationBack.onAnimationFinished(svgaImageView);
                            }
                        }
                        @Override
                        public void onRepeat() {
                        }
                        @Override
                        public void onStep(int frame, double percentage) {
                        }
                    });
                    svgaImageView.startAnimation(new SVGARange(startFrame, endFrame == -1 ? svgaVideoEntity.getFrames() : endFrame ),false);
                }

            });
        } catch (Exception e) {
        }
    }


    /**
     * 先完整播放一次，结束后从 startFrame 播放到最后一帧
     * @param parser
     * @param svgaImageView
     * @param svgaUrl
     * @param startFrame
     * @param loop
     */
    public void playSvgaFrame(SVGAParser parser, final SVGAImageView svgaImageView, String svgaUrl, int startFrame ,int loop ){

        // Plays the whole animation first and then keeps playing the range from startFrame. Decode
        // and URL errors are silent.
        try {
            URL url = new URL(svgaUrl);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if(svgaImageView == null)return;
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(loop);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {
                        }
                        // This callback stays on the view, so every time the player reports a
                        // finish, including after the range play started here, the range is
                        // started again.
                        @Override
                        public void onFinished(SVGAImageView svgaImageView) {
                            try {
                                if (videoItem != null){
                                    // For a 60-frame file and startFrame 20, SVGARange gets (20,
                                    // 60), the same frame-count rule that the range loaders apply
                                    // for endFrame -1.
                                    svgaImageView.startAnimation(new SVGARange(startFrame, videoItem.getFrames()),false);
                                }
                            } catch (Exception e1) {

                            }
                        }
                        @Override
                        public void onRepeat() {

                        }
                        @Override
                        public void onStep(int i, double v) {

                        }
                    });

                    svgaImageView.startAnimation();
                }

            });
        } catch (Exception e) {
        }
    }

    /**
     * Like playSvgaFrame but skips the full first pass: the range from startFrame starts at once,
     * and no callback is installed, so it does not restart after finishing. Errors are silent.
     */
    public void playSvgaFrame2(SVGAParser parser, final SVGAImageView svgaImageView, String svgaUrl, int startFrame ,int loop ){

        try {
            URL url = new URL(svgaUrl);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if(svgaImageView == null)return;
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(loop);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation(new SVGARange(startFrame, videoItem.getFrames()),false);
                }

                @Override
                public void onError() {
                }

            });
        } catch (Exception e) {
        }
    }

    /**
     * Callback for the count-based loadAttrSvgnNet. onAnimationFinished and onStep come only for
     * positive counts, while onLoadError covers decode failures and exceptions thrown before
     * decoding starts.
     */
    public interface SvgaAnimCallBack {
        /**
         * Also called straight away, without any playback, when the URL is empty.
         */
        void onAnimationFinished(SVGAImageView svgaImageView);
        void onLoadError();
        void onStep(int frame, double percentage);
    }

    /**
     * Finish callback shared by several loaders. Most of them also call it on decode failure or an
     * empty URL, so it means "done, one way or another".
     */
    public interface SvgaAnimationBack {
        void onAnimationFinished(SVGAImageView svgaImageView);
    }

    /**
     * Load callback whose timing depends on the loader: some fire onLoadFinish right after
     * playback starts, others when playback ends.
     */
    public interface SvgaLoadBack{
        void onLoadFinish();
        default void onLoadError() {
        }
        /** The animation started (told by the overload that takes isClearsAfterStop). */
        default void start() {
        }
        /** The animation played to its end (told by the overload that takes isClearsAfterStop). */
        default void end() {
        }
        /** Same moment as end(), for the callers that listen under this name. */
        default void onFinished() {
        }
    }

    /**
     * Failure-only callback used by loadSvgnNetBack; it is called only when the parser reports a
     * decode error.
     */
    public interface SvgaLoadErrorBack{
        void onError();
    }
}
