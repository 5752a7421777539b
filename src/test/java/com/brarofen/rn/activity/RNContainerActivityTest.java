/*
 * Drives the rn module the way other modules reach it: ARouter resolves the service by route, init
 * hands it the application, and the start call launches RNContainerActivity. The test then builds
 * the activity itself from that started intent. The second test builds the container from an
 * intent with no page data and runs only onCreate.
 */
package com.brarofen.rn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brarofen.commonservice.rn.CommonRnService;
import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An RN screen of the app: the rn module's service, found through its route, opens the React
 * container for the page, which mounts the page's module in its root view; a launch without a page
 * closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class RNContainerActivityTest {

    @Test
    public void invisibleVisitorPageOpensThroughTheRnService() {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter's navigation for this route returns the service object, and the cast requires it
        // to implement CommonRnService.
        CommonRnService service = (CommonRnService) ARouter.getInstance().build("/common_rn/CommonRnServiceImpl").navigation();
        service.init(app);
        service.startRnInvisibleVisitor();

        // The service starts the activity from the application, so the intent is read from the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RNContainerActivity.class.getName(), started.getComponent().getClassName());

        RNContainerActivity activity = Robolectric.buildActivity(RNContainerActivity.class, started).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The container is expected to put its ReactRootView as the first child of the content
        // view.
        ReactRootView root = (ReactRootView) content.getChildAt(0);
        assertFalse(activity.isFinishing());
        assertEquals("DDRNInvisibleVisitor", root.getJSModuleName());
    }

    @Test
    public void launchWithoutAPageCloses() {
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), RNContainerActivity.class);
        // Only create() runs; the screen is expected to finish inside onCreate when the intent
        // names no page.
        RNContainerActivity activity = Robolectric.buildActivity(RNContainerActivity.class, bare).create().get();

        assertTrue(activity.isFinishing());
    }
}
