/*
 * Tests the lineup details view together with the empty view handed to it. getLineupDetailInfo
 * asks the stub server for one lineup; on success the details are shown and the empty view is
 * hidden. refreshLineupDetailInfo repeats the request, and after the server is switched to HTTP
 * 500 the details hide while the empty view shows the error text. showsText searches a view tree
 * for an exact text, so the checks don't depend on which child holds it. waitFor idles the looper
 * and sleeps until a condition holds or 30 s pass, then asserts the condition.
 */
package com.brarofen.chatroom.views.lineup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.chatroom.R;
import com.brarofen.commonnet.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The JCC helper's lineup page (the float window shows it for a lineup picked in its search): it
 * asks the server for the lineup and shows its condition and stages, a stage's positions open and
 * close, and a failed load leaves the page hidden with the error on the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class LineupDetailsLayoutTest {

    /**
     * Query strings of detail requests only, in arrival order; appended on the server's thread and
     * read by the test.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(exchange -> {
            // Every other path gets an empty object and is not recorded, so the size of asked
            // counts detail requests alone.
            if (!exchange.getRequestURI().getPath().endsWith("content-web/jcc/fw/lineup/detailInfo")) {
                return "{}";
            }
            asked.add(exchange.getRequestURI().getQuery());
            // A success body with two modules: the condition text, and one operate stage with a
            // title and a description. Each is expected somewhere under the details view.
            return "{\"code\":0,\"msg\":\"\",\"data\":{\"moduleInfoMap\":{"
                    + "\"lineup_condition_info\":{\"condition\":\"两个三星主C\"},"
                    + "\"lineup_operate_info\":{\"operateInfoList\":[{\"title\":\"前期运营\",\"desc\":\"连胜拿血\"}]}}}}";
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPickedLineupShowsItsConditionAndStagesAndAFailedLoadShowsTheError() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(page);
        LineupDetailsLayout details = new LineupDetailsLayout(activity, null);
        // Its constructor takes an attribute set, so an empty one is built with Robolectric.
        LineupEmptyLayout empty = new LineupEmptyLayout(activity, Robolectric.buildAttributeSet().build());
        page.addView(details);
        page.addView(empty);

        // Only the lineup id is asserted in the request, as lineupId=L4650; the other arguments
        // are not checked here.
        details.getLineupDetailInfo("L4650", empty, "CODE4650", false);
        // The details become visible only once the answer has been handled, so by then the request
        // has been recorded.
        waitFor(() -> details.getVisibility() == View.VISIBLE);
        assertEquals("lineupId=L4650", asked.get(0));
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(showsText(details, "两个三星主C"));
        assertTrue(showsText(details, "前期运营"));
        assertTrue(showsText(details, "连胜拿血"));

        View positions = details.findViewById(R.id.clLocation);
        TextView positionsLabel = details.findViewById(R.id.tvReviewLocation);
        // The starting visibility is not assumed; the test only needs the tap to flip it and the
        // label to match the new state.
        int before = positions.getVisibility();
        details.findViewById(R.id.llReviewLocation).performClick();
        assertTrue(before != positions.getVisibility());
        assertEquals(positions.getVisibility() == View.VISIBLE ? "收起站位" : "查看站位", positionsLabel.getText().toString());

        // From here on, the stub answers with status 500, so the next request fails.
        server.status = 500;
        // Makes a second request without a new id; the test checks that it happened, not its
        // query.
        details.refreshLineupDetailInfo();
        waitFor(() -> showsText(empty, "阵容加载失败，请重试"));
        assertEquals(2, asked.size());
        assertEquals(View.GONE, details.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /**
     * Depth-first search in which a TextView matches only on exact text. Visibility is not
     * checked, so hidden views count too.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Idles before each 50 ms sleep, and the final assertion makes a timeout fail at the wait
     * itself. On interrupt it restores the flag and returns without asserting.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
