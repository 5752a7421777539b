/*
 * The test marks the agreement as accepted and logs in a simulated account with uid 4400. It then
 * launches the launcher activity through ProgramHost and expects it to start HomeActivity and
 * finish. It builds HomeActivity from that recorded intent and idles the main looper after each
 * step so that posted fragment work runs. It then taps the message and center tabs, checking the
 * pager position and the texts each page shows. The stub server answers every request with an
 * empty JSON object.
 */
package com.brarofen.yuewan.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.common.utils.PublicUtils;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey;
import com.brarofen.commonlist.fragment.HomeNewChatRoomFragment;
import com.brarofen.commonnet.StubServer;
import com.brarofen.nim.fragment.HomeNimSessionFragment;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A user who has agreed and is logged in starts the app: the launcher opens HomeActivity and its tabs show their pages. */
@RunWith(RobolectricTestRunner.class)
public class LoggedInStartTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(exchange -> "{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loggedInStartOpensHomeAndItsTabPages() throws Exception {
        // A device has an Android ID; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "4400a1b2c3d4e5f6");
        MmkvConfigUtils.getInstance().writeBoolean(MmkvConfigKey.CONFIGKEY_IF_AGREE_XIEYI, true);
        // uid 4400 is what the center tab is expected to show as UID：4400.
        PublicUtils.simulatedAccountLogin("home4400", 4400);

        Activity splash = ProgramHost.launch();
        // Robolectric records the started intent without starting the activity, so the test builds
        // HomeActivity itself below.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opened nothing", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building from the launcher's own intent gives HomeActivity whatever extras the launcher
        // put in it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager pager = home.findViewById(R.id.vp_home_viewpager);
        assertEquals(0, pager.getCurrentItem());
        Fragment first = home.getMHomeChatFragment();
        assertTrue(first instanceof HomeNewChatRoomFragment);
        // The first page must be resumed and shown on screen, not only created.
        assertTrue(first.isResumed() && first.getView().isShown());

        home.findViewById(R.id.rl_home_im).performClick();
        ShadowLooper.idleMainLooper();
        // The message tab is pager position 3.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(home.getMHomeSessionFragment() instanceof HomeNimSessionFragment);
        assertTrue(ProgramHost.texts(home.getMHomeSessionFragment().getView()).contains("暂无会话"));

        home.findViewById(R.id.rl_home_center).performClick();
        ShadowLooper.idleMainLooper();
        // The center tab is pager position 4.
        assertEquals(4, pager.getCurrentItem());
        assertTrue(ProgramHost.texts(home.getMHomeCenterFragment().getView()).contains("UID：4400"));
    }
}
