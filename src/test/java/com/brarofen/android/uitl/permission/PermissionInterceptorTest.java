/*
 * Drives PermissionInterceptor on a bare activity: requesting RECORD_AUDIO with the audio
 * description must run the request callback at once and add one view to the decor view. That view
 * must stay while the window loses focus and be removed when focus returns; both focus changes are
 * fired by calling dispatchOnWindowFocusChange on the decor's ViewTreeObserver through reflection.
 */
package com.brarofen.android.uitl.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class PermissionInterceptorTest {
    @Test
    public void showsTheDescriptionWhileTheSystemDialogIsUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Counts children first, so the description view is measured against whatever the decor
        // already holds.
        int before = decor.getChildCount();
        AtomicBoolean requested = new AtomicBoolean();

        new PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO)
                .launchPermissionRequest(activity, Collections.singletonList("android.permission.RECORD_AUDIO"),
                        () -> requested.set(true));

        assertTrue(requested.get());
        assertEquals(before + 1, decor.getChildCount());
        // the system permission dialog takes the focus, and gives it back when it closes
        ReflectionHelpers.callInstanceMethod(decor.getViewTreeObserver(), "dispatchOnWindowFocusChange",
                ClassParameter.from(boolean.class, false));
        // Losing focus alone must leave the description in place.
        assertEquals(before + 1, decor.getChildCount());
        ReflectionHelpers.callInstanceMethod(decor.getViewTreeObserver(), "dispatchOnWindowFocusChange",
                ClassParameter.from(boolean.class, true));
        assertEquals(before, decor.getChildCount());
    }
}
