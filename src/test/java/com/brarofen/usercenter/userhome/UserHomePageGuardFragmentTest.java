/*
 * The server answers every path with the same three-guardian list and rule text, and records each
 * URI. The test hosts the tab in a bare FragmentActivity and commits it synchronously so that its
 * view exists. It then polls until the rule text arrives, draining the main looper between 20 ms
 * sleeps, for up to 30 seconds, and checks the list and the request.
 */
package com.brarofen.usercenter.userhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.usercenter.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The user home page's guardian tab, made as the home page makes it, loads the user's guardians
 * through ApiUserCenterService from a server on 127.0.0.1: the first fills the top slot, the
 * others become rows, and the server's rule text shows under the list.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageGuardFragmentTest {

    private StubServer server;
    /**
     * Copy-on-write because the server thread appends while the test thread streams it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            requests.add(exchange.getRequestURI().toString());
            // Scores 30, 20 and 10 for Ann, Bob and Cid. The test expects the adapter to report 3
            // items for these three entries.
            return ("{\"error\":0,\"rule_desc\":\"guard rules\",\"data\":[{\"name\":\"Ann\",\"score\":\"30\"},"
                    + "{\"name\":\"Bob\",\"score\":\"20\"},{\"name\":\"Cid\",\"score\":\"10\"}]}")
                    ;
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void guardiansLoadFromTheServer() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The uid 3801 given here reappears as uid=3801 in the request checked at the end.
        UserHomePageGuardFragment tab = UserHomePageGuardFragment.Companion.getInstance(3801);
        // `commitNow` attaches the fragment before returning, so `requireView()` on the next line
        // does not throw.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TextView rule = tab.requireView().findViewById(R.id.tvRule);
        // The rule text arrives with the list in the same answer, so once it shows, the list count
        // can be checked.
        await(() -> "guard rules".contentEquals(rule.getText()));

        RecyclerView list = tab.requireView().findViewById(R.id.rvGuard);
        assertEquals("guard rules", rule.getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        // page=1 is the first page, requested on load.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("user/getUserEuDemon?format=json&uid=3801&page=1")));
    }
}
