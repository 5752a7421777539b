/*
 * Builds the activity page through its getInstance and commits it into a bare activity, with MMKV
 * initialised in setup. The stub server records every request as path plus query. It answers
 * getActivityList with two banner cards and any other path with error 0. The test polls until the
 * adapter holds two items, measures and lays out the list by hand so its children exist, and then
 * checks the request's navid and tagid and the second card's texts.
 */
package com.brarofen.commonlist.home.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonlist.R;
import com.brarofen.commonnet.StubServer;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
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
 * The activity page of the home chat-room tab, made as CommonRoomPagerFragment makes it for an
 * activity sub-tag: it asks the server on 127.0.0.1 for the tag's activities and shows each
 * card's title and time.
 */
@RunWith(RobolectricTestRunner.class)
public class HallListActivityFragmentTest {

    private StubServer server;
    /**
     * Every request the page makes, as path?query, in arrival order; filtered later for the
     * activity list.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            // A request without a query is stored with "?null", since a null query concatenates as
            // that text.
            queries.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            boolean activities = exchange.getRequestURI().getPath().endsWith("/chatroom/getActivityList");
            return activities
                    ? "{\"banner\":[{\"title\":\"周末派对\",\"describe\":\"周六 20:00\",\"pic\":\"\"},"
                    + "{\"title\":\"新人福利\",\"describe\":\"每日 12:00\",\"pic\":\"\"}]}"
                    : "{\"error\":0}";
        });
        // Initialised before any page is made, so the page can use MMKV as soon as it is created.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theActivityPageShowsTheTagsActivitiesFromTheServer() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 12 and 35 are expected back as navid and tagid; the third argument is not asserted.
        Fragment page = HallListActivityFragment.getInstance(12, 35, 3);
        // commitNow attaches the page synchronously, so requireView works right after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(R.id.rvList);
        long end = System.currentTimeMillis() + 30_000;
        // Stops once two items are in or after 30 s; each pass sleeps for the network thread and
        // then advances the looper by 100 ms.
        while (System.currentTimeMillis() < end && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2)) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Laid out by hand so the list creates its child views; 4000 px is tall enough for both
        // cards, so the child count matches the item count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // Falls back to none? so that, with no request made, the assertion fails and shows that
        // text as its message.
        String query = queries.stream().filter(q -> q.contains("getActivityList")).findFirst().orElse("none?");
        assertTrue(query, query.contains("navid=12") && query.contains("tagid=35"));
        assertEquals(2, list.getChildCount());
        // Child 1 is the second card from the server's banner array.
        View second = list.getChildAt(1);
        assertEquals("新人福利", ((TextView) second.findViewById(R.id.tv_item_activity_name)).getText().toString());
        assertEquals("每日 12:00", ((TextView) second.findViewById(R.id.tv_item_activity_time)).getText().toString());
    }
}
