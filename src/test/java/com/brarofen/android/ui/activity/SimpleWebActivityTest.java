/*
 * Follows one url through SimpleWebActivity: the static starter is called with the Application,
 * the test reads back the intent it started, then builds the activity from that same intent and
 * checks its WebView loaded the url unchanged.
 */
package com.brarofen.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.brarofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SimpleWebActivityTest {
    @Test
    public void startOpensTheScreenThatLoadsTheUrl() {
        Application app = RuntimeEnvironment.getApplication();
        SimpleWebActivity.startSimpleWebActiivty(app, "https://example.org/agreement");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from a non-activity context such as the Application requires this
        // flag.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        SimpleWebActivity activity = Robolectric.buildActivity(SimpleWebActivity.class, started).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://example.org/agreement", Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}
