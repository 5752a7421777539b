package com.brarofen.group.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;

/**
 * Measures the soft keyboard of an activity, so a panel (emoji, voice) can take its place at the
 * same height: the height it covers now, and the last height measured (kept across starts).
 */
public class EmotionKeyboard {

    private static final String PREFERENCES = "EmotionKeyboard";
    private static final String KEY_SOFT_INPUT_HEIGHT = "soft_input_height";

    private final Activity activity;
    private final SharedPreferences preferences;

    private EmotionKeyboard(Activity activity) {
        this.activity = activity;
        this.preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    /**
     * Height the soft keyboard covers now (0 when it is hidden); a positive one is kept as the
     * keyboard's height.
     */
    public int getSupportSoftInputHeight() {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int softInputHeight = decorView.getRootView().getHeight() - rect.bottom;
        if (softInputHeight > 0) {
            preferences.edit().putInt(KEY_SOFT_INPUT_HEIGHT, softInputHeight).apply();
        }
        return softInputHeight;
    }

    /**
     * The keyboard's height last measured, 0 when it was never seen.
     */
    public int getKeyBoardHeight() {
        return preferences.getInt(KEY_SOFT_INPUT_HEIGHT, 0);
    }

    public boolean isSoftInputShown() {
        return getSupportSoftInputHeight() > 0;
    }
}
