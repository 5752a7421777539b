/*
 * The constructor builds the view in code: an SVGAImageView sized by iconSizeDp above a 12sp
 * TextView coloured by textColor. Subclasses change only these two hooks. setData sets the text,
 * then either plays the given entity or starts an asynchronous decode of svgaUrl, whose completion
 * calls play.
 */
package com.brarofen.game.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.DimensionUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

/**
 * One reward of a game's sign-in / return reward pop: its animated icon (an SVGA, the preloaded
 * entity when there is one, else fetched from its address) over its text.
 */
public class GameSignSuccessIteamView extends LinearLayout {

    protected final SVGAImageView ivIcon;
    protected final TextView tvText;

    public GameSignSuccessIteamView(Context context) {
        this(context, null);
    }

    public GameSignSuccessIteamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ivIcon = new SVGAImageView(context);
        // iconSizeDp and textColor are called from this constructor, before any subclass field is
        // initialised, so overrides must return constants, as both versions shown do.
        int size = DimensionUtil.dp2px(iconSizeDp());
        addView(ivIcon, new LayoutParams(size, size));
        tvText = new TextView(context);
        tvText.setTextColor(textColor());
        tvText.setTextSize(12);
        tvText.setGravity(Gravity.CENTER);
        addView(tvText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int iconSizeDp() {
        return 64;
    }

    protected int textColor() {
        return Color.WHITE;
    }

    public void setData(String text, String svgaUrl, SVGAParser parser, SVGAVideoEntity entity) {
        // Null text is shown as empty.
        tvText.setText(text == null ? "" : text);
        // A preloaded entity wins: the address and the parser are ignored.
        if (entity != null) {
            play(entity);
            return;
        }
        // With no entity, an empty address or a null parser leaves the icon blank while the text
        // is still set.
        if (TextUtils.isEmpty(svgaUrl) || parser == null) {
            return;
        }
        // A malformed address throws from new URL; the exception is printed and the icon stays
        // blank.
        try {
            parser.decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    play(videoItem);
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void play(SVGAVideoEntity entity) {
        ivIcon.setImageDrawable(new SVGADrawable(entity));
        // Zero loops keeps the animation repeating.
        ivIcon.setLoops(0);
        ivIcon.startAnimation();
    }
}
