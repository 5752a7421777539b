/*
 * Launches the app through ProgramHost without writing the consent flag, then checks that the
 * panel is visible and that its text names the user agreement.
 */
package com.brarofen.yuewan.ui.activitykotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.yuewan.R;
import com.brarofen.yuewan.host.ProgramHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With no stored consent the launcher (SplashActivity) shows its consent panel. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void withoutConsentShowsConsentPanel() throws Exception {
        // Unlike HomeActivityJobsTest, nothing is stored first, so the launcher has no consent to
        // skip the panel with.
        Activity activity = ProgramHost.launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_xieyi).getVisibility());
        CharSequence text = ((TextView) activity.findViewById(R.id.tv_content)).getText();
        assertTrue(text.toString().contains("《用户协议》"));
    }
}
