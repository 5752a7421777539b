/*
 * Boots the app under Robolectric and checks that the application object it creates is YueWanApp.
 */
package com.brarofen.android.base;

import static org.junit.Assert.assertTrue;

import com.brarofen.yuewan.YueWanApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void manifestApplicationIsCreated() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YueWanApp);
    }
}
