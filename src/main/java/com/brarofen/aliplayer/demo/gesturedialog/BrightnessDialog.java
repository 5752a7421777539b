package com.brarofen.aliplayer.demo.gesturedialog;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The brightness shown while a player's brightness gesture runs; getActivityBrightness gives the
 * screen brightness a player starts from.
 */
public class BrightnessDialog extends Dialog {

    public BrightnessDialog(Activity context) {
        super(context);
    }

    /**
     * The activity window's brightness in percent (0 to 100); a window that follows the system
     * setting gives the system brightness (0 to 255) in percent.
     */
    public static int getActivityBrightness(Activity activity) {
        if (activity == null) {
            return 0;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        float brightness = params.screenBrightness;
        if (brightness < 0) {
            int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
            return Math.round(system * 100f / 255f);
        }
        return Math.round(Math.min(brightness, 1f) * 100);
    }
}
