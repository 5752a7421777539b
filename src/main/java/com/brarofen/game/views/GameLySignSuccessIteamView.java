package com.brarofen.game.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * One reward of the paradise-style (platform 124) sign-in / return reward pops: the same icon over
 * text as GameSignSuccessIteamView, smaller, with the paradise text colour.
 */
public class GameLySignSuccessIteamView extends GameSignSuccessIteamView {

    public GameLySignSuccessIteamView(Context context) {
        super(context);
    }

    public GameLySignSuccessIteamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int iconSizeDp() {
        return 75;
    }

    @Override
    protected int textColor() {
        return Color.parseColor("#FFF27C");
    }
}
