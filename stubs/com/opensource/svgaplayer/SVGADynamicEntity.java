/*
 * Stand-in for SVGAPlayer's SVGADynamicEntity: images (by URL) and texts to put in place of the
 * named layers of a movie. Kept for the drawable; nothing is drawn here.
 */
package com.opensource.svgaplayer;

import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    final Map<String, String> dynamicImageUrls = new HashMap<>();
    final Map<String, String> dynamicTexts = new HashMap<>();
    final Map<String, TextPaint> dynamicTextPaints = new HashMap<>();

    public void setDynamicImage(String url, String forKey) {
        dynamicImageUrls.put(forKey, url);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicTexts.put(forKey, text);
        dynamicTextPaints.put(forKey, textPaint);
    }
}
