/*
 * Obtains the square fragment through the router's group service, the same way other modules get
 * it, and attaches it to a bare FragmentActivity. The stub answers the tab list with two tabs and
 * defaultId 2, and answers every other request with a bare code 0. The test polls until the tab
 * layout holds two tabs, then checks the second tab's title and that the pager and the tab strip
 * both sit on index 1.
 */
package com.brarofen.group.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.StubServer;
import com.brarofen.group.R;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The home page's group page, as the group provider hands it out: the server's square tabs, the
 * pager opened on the server's default tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewSquareFragmentTest {

    @Test
    public void theSquarePageShowsTheServersTabs() throws Exception {
        // Only the tab list path returns data, so the pages behind the tabs load with no content.
        StubServer server = StubServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("/jcc/post/tabList")
                ? "{\"code\":0,\"data\":{\"defaultId\":2,\"list\":[{\"parentId\":1,\"title\":\"推荐\"},{\"parentId\":2,\"title\":\"攻略\"}]}}"
                : "{\"code\":0}");
        try {
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
            // Applied before setup so that onCreate and every later inflation see the app's theme
            // attributes.
            controller.get().setTheme(com.brarofen.android.R.style.AppTheme_NoActionBar);
            FragmentActivity activity = controller.setup().get();
            Fragment square = ARouterUtil.navigationCommonGroupService().obtainGroupRecommendFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
            SlidingTabLayout tabs = activity.findViewById(R.id.tl_home_type);
            long end = System.currentTimeMillis() + 30_000;
            while (tabs.getTabCount() < 2 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, tabs.getTabCount());
            assertEquals("攻略", tabs.getTitleView(1).getText().toString());
            ViewPager pager = activity.findViewById(R.id.vp_home_type);
            // Index 1 is the entry whose parentId equals defaultId 2, and the tab strip must
            // follow the pager to that same index.
            assertEquals(1, pager.getCurrentItem());
            assertEquals(1, tabs.getCurrentTab());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server bound.
            server.stop();
        }
    }
}
