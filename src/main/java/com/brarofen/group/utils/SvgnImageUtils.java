/*
 * Loads SVGA animations into an SVGAImageView, from a URL or from app assets, and starts them once
 * decoded. One shared instance is created eagerly and returned by getInstance. All three loaders
 * apply the same playback setup on completion: endless looping, holding the last frame and keeping
 * the drawing after stop. A decode error leaves the view as it was.
 */
package com.brarofen.group.utils;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

public class SvgnImageUtils {

    private static SvgnImageUtils svgnImageUtils = new SvgnImageUtils();

    public static SvgnImageUtils getInstance() {
        if (svgnImageUtils == null) {
            svgnImageUtils = new SvgnImageUtils();
        }
        return svgnImageUtils;
    }

    /**
     * A malformed svgnPath is caught before any decode starts; only its stack trace is printed,
     * and nothing is shown.
     */
    public void loadSvgnNet(SVGAParser svgaParser, final SVGAImageView svgaImageView, String svgnPath) {
        try {
            svgaParser.decodeFromURL(new URL(svgnPath), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    // A loop count of 0 makes SVGAImageView repeat the animation without end.
                    svgaImageView.setLoops(0);
                    // Forward fill holds the final frame when playback stops, and with
                    // clearsAfterStop false that frame stays drawn instead of the view being
                    // cleared.
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always decodes the bundled voice_host.svga asset; exceptions raised while starting the
     * decode are caught and ignored.
     */
    public void loadSvgnAssetsHost(SVGAParser svgaParser, final SVGAImageView svgaImageView) {
        try {
            svgaParser.decodeFromAssets("voice_host.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Decodes the asset named by svgaName with the same playback setup; the loop count is fixed at
     * 0 rather than taken from a parameter.
     */
    public void loadSvgnAssetsResLoops(String svgaName, SVGAParser svgaParser, final SVGAImageView svgaImageView) {
        try {
            svgaParser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(0);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                    svgaImageView.setClearsAfterStop(false);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
        }
    }

}
