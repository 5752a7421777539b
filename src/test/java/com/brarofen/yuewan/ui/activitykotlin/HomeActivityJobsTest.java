/*
 * Runs HomeActivity under Robolectric against a local stub server, which records each request path
 * and answers api/getTips with TIPS and any other path with an empty object. startHome stores
 * consent and a simulated login so the splash forwards to HomeActivity, then builds that activity
 * from the forwarded intent. Server answers arrive on another thread, so the tests poll with
 * waitFor while it advances the main looper, until a pop, a dialog or a server request shows up.
 */
package com.brarofen.yuewan.ui.activitykotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import com.brarofen.common.utils.PublicUtils;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey;
import com.brarofen.commonnet.StubServer;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.host.ProgramHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The home screen's own jobs: the pops the server queues for it, the back key's exit warning and the pay result's toast. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityJobsTest {
    /**
     * The queue holds two entries, and the test expects them on screen in this order: first the
     * gift pop with the one listed item, then the agreement dialog.
     */
    private static final String TIPS = "{\"error\":0,\"data\":["
            + "{\"tips_type\":5,\"newreg\":{\"moneyImg\":\"\",\"lists\":["
            + "{\"title\":\"新人礼包\",\"desc\":\"钻石x10\",\"typeid\":1,\"value\":10}]}},"
            + "{\"tips_type\":12}]}";

    private StubServer server;
    /**
     * Copy-on-write because the server's handler thread appends while the test thread streams the
     * list inside waitFor.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The path is recorded before the answer is chosen, so requests that get "{}" are still
        // visible to the tests.
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            return path.endsWith("api/getTips") ? TIPS : "{}";
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The consent flag makes the splash forward instead of showing its consent panel; a user id of
     * 4750 logs in as "home4750". If the splash starts anything other than HomeActivity, the
     * assertion fails before setup() runs create, start, resume and visible.
     */
    private ActivityController<HomeActivity> startHome(int uid) throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "4750a1b2c3d4e5f6");
        MmkvConfigUtils.getInstance().writeBoolean(MmkvConfigKey.CONFIGKEY_IF_AGREE_XIEYI, true);
        PublicUtils.simulatedAccountLogin("home" + uid, uid);
        Activity splash = ProgramHost.launch();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next).setup();
    }

    @Test
    public void serverQueuedPopsShowOneAfterAnother() throws Exception {
        ActivityController<HomeActivity> controller = startHome(4750);
        HomeActivity home = controller.get();
        controller.windowFocusChanged(true);

        // The new-user gift pop shows the server's entry; its button closes it.
        PopupWindow[] gift = new PopupWindow[1];
        // A one-slot array lets the lambda hand the found popup out, because a lambda can only
        // capture effectively final locals.
        waitFor(() -> (gift[0] = shadowOf(home.getApplication()).getLatestPopupWindow()) != null
                && gift[0].isShowing());
        assertTrue(ProgramHost.texts(gift[0].getContentView()).contains("新人礼包"));
        assertTrue(ProgramHost.texts(gift[0].getContentView()).contains("钻石x10"));
        gift[0].getContentView().findViewById(R.id.iv_sure).performClick();

        // Then the queue's next entry: the changed-agreement pop; agreeing tells the server.
        DialogFragment[] agreement = new DialogFragment[1];
        waitFor(() -> (agreement[0] = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("BaseAddAgreementDialogFragment")) != null);
        assertFalse(gift[0].isShowing());
        // Runs pending main-thread work so the dialog's views hold their text before they are
        // read.
        ShadowLooper.idleMainLooper();
        String text = ProgramHost.texts(agreement[0].getDialog().getWindow().getDecorView()).toString();
        assertTrue(text, text.contains("《隐私协议》"));
        agreement[0].getDialog().findViewById(R.id.tv_sure).performClick();
        // Agreeing must reach the server, and that request lands on the server thread, so this
        // polls rather than asserting at once.
        waitFor(() -> requests.stream().anyMatch(p -> p.endsWith("api/confirmNotify")));
        // Lets the dismissal finish, so the fragment is gone from the manager before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("BaseAddAgreementDialogFragment") == null);
    }

    @Test
    public void backKeyWarnsBeforeExitAndPayResultIsToasted() throws Exception {
        HomeActivity home = startHome(4751).get();

        // Only one back press is sent, so the activity must warn and keep running; a second press
        // is not exercised here.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        // The pay screen hands its result back to the home.
        home.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Polls for up to 30,000 ms of wall time. Each round advances the main looper by 100 ms of
     * simulated time and then sleeps 50 ms of real time, which gives the server thread time to
     * answer, so there are at most about 600 rounds. On timeout the final assertion fails the
     * test; on interrupt it restores the flag and returns without asserting.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
