/*
 * The stub server answers the gift-rank path with two entries and records its query string, and
 * answers every other path with a null-data success. The test opens the screen with tag 0 and
 * checks that the pager has three pages and sits on the first. It then polls for the middle slot's
 * name, with 20 ms sleeps and main looper idles, for up to 30 seconds, and checks each slot.
 * Finally, clicking the honor tab moves the pager to position 2.
 */
package com.brarofen.yuewan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarofen.commonnet.StubServer;
import com.brarofen.yuewan.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ranking screen opens on the page its intent names, with its three ranking pages; the
 * popularity page loads its week list through YueWanService from a server on 127.0.0.1 and fills
 * the top slots (the first entry in the middle slot, missing places with the placeholder).
 */
@RunWith(RobolectricTestRunner.class)
public class GameRankingActivityTest {

    private StubServer server;
    /**
     * Only gift-rank queries are recorded, so index 0 is the first gift-rank request.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String body = "{\"code\":0,\"data\":null}";
            if (exchange.getRequestURI().getPath().endsWith("/Playteach/getGiftRank")) {
                queries.add(exchange.getRequestURI().getQuery());
                // Two entries for three slots: the first (total 88) goes to the middle slot, the
                // second to slot one, and slot three gets the placeholder text.
                body = "{\"data\":[{\"teacherid\":3901,\"nickname\":\"阿青\",\"total\":88},"
                        + "{\"teacherid\":3902,\"nickname\":\"小白\",\"total\":66}]}";
            }
            return body;
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void opensOnTheNamedPageAndShowsTheWeekRanking() throws Exception {
        // tag 0 names the first page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameRankingActivity.class).putExtra("tag", 0);
        GameRankingActivity activity = Robolectric.buildActivity(GameRankingActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // The manager's fragment 0 is taken to be the popularity page, which assumes it was added
        // first.
        View page = activity.getSupportFragmentManager().getFragments().get(0).requireView();
        TextView middle = page.findViewById(R.id.tv_two_name);
        long end = System.currentTimeMillis() + 30_000;
        // Polls inline the same way the other tests' `await` does: stop when the name shows or
        // after 30 seconds, then let the assertions report.
        while (!"阿青".contentEquals(middle.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The week list is requested with limit=50.
        assertTrue(queries.get(0).contains("limit=50"));
        assertEquals("阿青", middle.getText().toString());
        assertEquals("88", ((TextView) page.findViewById(R.id.tv_two_values)).getText().toString());
        assertEquals("小白", ((TextView) page.findViewById(R.id.tv_one_name)).getText().toString());
        assertEquals("虚位以待", ((TextView) page.findViewById(R.id.tv_three_name)).getText().toString());
        // Both entries went into the top slots, and the no-more-data view is expected to be
        // visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_jifen_no_more_data).getVisibility());

        activity.findViewById(R.id.tv_tab_honor).performClick();
        // The pager is at 2 right after the click, without idling the looper, so the tab switch
        // happens synchronously.
        assertEquals(2, pager.getCurrentItem());
    }
}
