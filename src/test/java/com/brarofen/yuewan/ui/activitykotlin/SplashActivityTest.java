package com.brarofen.yuewan.ui.activitykotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.yuewan.R;
import com.brarofen.yuewan.host.ProgramHost;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With no stored consent the launcher (SplashActivity) shows its consent panel. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void withoutConsentShowsConsentPanel() throws Exception {
        // Skipped (not passed) while SplashActivity is still outside the build.
        Assume.assumeTrue("SplashActivity is not in the build yet", launcherBuilt());
        Activity activity = ProgramHost.launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_xieyi).getVisibility());
        CharSequence text = ((TextView) activity.findViewById(R.id.tv_content)).getText();
        assertTrue(text.toString().contains("《用户协议》"));
    }

    private static boolean launcherBuilt() {
        try {
            Class.forName("com.brarofen.yuewan.ui.activitykotlin.SplashActivity");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
