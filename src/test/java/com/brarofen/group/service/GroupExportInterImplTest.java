package com.brarofen.group.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.StubServer;
import com.brarofen.commonservice.commongroup.CommonGroupService;
import com.brarofen.group.R;
import com.brarofen.group.activity.GroupDetailsActivity;
import com.brarofen.group.fragment.group.dian.HomeNewSquareFragment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The group provider as the other modules reach it (ARouter, "/common_group/GroupServiceImpl"):
 * the room opens a group's details through it, and the home page takes its group page from it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupExportInterImplTest {

    private static final String TABS = "{\"code\":0,\"data\":{\"defaultId\":3912,\"list\":["
            + "{\"parentId\":3911,\"title\":\"推荐\"},{\"parentId\":3912,\"title\":\"开黑\"}]}}";

    private StubServer server;
    private final List<String> queries = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            queries.add(path + "?" + exchange.getRequestURI().getQuery());
            return path.endsWith("/post/tabList") ? TABS : "{\"code\":0}";
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void roomOpensTheGroupDetailsAndHomeGetsTheSquarePageWithTheServersTabs() throws Exception {
        CommonGroupService service = ARouterUtil.navigationCommonGroupService();
        service.startGroupDetailActivity(3902, 39, null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3902, started.getIntExtra("group_id", 0));
        assertEquals(39, started.getIntExtra("cid", 0));

        Fragment page = service.obtainGroupRecommendFragment();
        assertTrue(page instanceof HomeNewSquareFragment);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewPager pager = page.getView().findViewById(R.id.vp_home_type);
        await(() -> pager.getAdapter() != null);

        assertTrue(queries.toString(), queries.stream().anyMatch(q -> q.contains("/post/tabList?tabType=square")));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("开黑", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(1, pager.getCurrentItem());
    }
}
