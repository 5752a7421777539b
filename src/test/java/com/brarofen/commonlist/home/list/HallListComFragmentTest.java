/*
 * Checks a room list page of the home tab against a stub server that answers getAppNewListV3 with
 * two rooms and one hot room, and error 0 elsewhere. The page is made by getInstance with nav 12
 * and tag 34 and committed into a bare activity. The test polls until the adapter has at least
 * five items and lays the list out by hand. It then collects the visible, non-empty texts in tree
 * order with texts and compares them with one exact expected sequence, so both content and order
 * are fixed.
 */
package com.brarofen.commonlist.home.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonlist.R;
import com.brarofen.commonnet.StubServer;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.ArrayList;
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
 * A room list page of the home chat-room tab, made as CommonRoomPagerFragment makes a page that
 * is not the first shown: it asks the server on 127.0.0.1 for its nav and tag and shows the
 * rooms, then the hot rooms under their header.
 */
@RunWith(RobolectricTestRunner.class)
public class HallListComFragmentTest {

    /**
     * Two rooms in data and one in hots. Each row shows title_simple rather than title, and the
     * second room has no host, so its row is expected to show 暂无主持.
     */
    private static final String ROOMS = "{\"error\":0,\"data\":["
            + "{\"cid\":3901,\"title\":\"开黑房\",\"title_simple\":\"周末开黑\",\"host\":\"小满\",\"num\":12},"
            + "{\"cid\":3902,\"title\":\"【点歌】\",\"title_simple\":\"点歌台\",\"num\":3}],"
            + "\"hots\":[{\"cid\":3903,\"title_simple\":\"热门闲聊\",\"host\":\"阿青\",\"num\":40}]}";

    private StubServer server;
    /**
     * Every request as path?query, appended on the server's thread; filtered later for the room
     * list request.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            queries.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            // Only the room list path gets the rooms; any other request gets error 0 and nothing
            // else.
            boolean rooms = exchange.getRequestURI().getPath().endsWith("/Chatroom/getAppNewListV3");
            return (rooms ? ROOMS : "{\"error\":0}");
        });
        // Initialised before any page is made, so the page can use MMKV as soon as it is created.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Collects texts depth-first in child order. A view that isn't VISIBLE is skipped with its
     * whole subtree, and a TextView adds its text only when it is non-empty and is never descended
     * into.
     */
    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void thePageLoadsItsTagsRoomsAndShowsThemWithTheHotRooms() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 12 and 34 are expected back as navid and tagid; the other arguments are not asserted.
        Fragment page = HallListComFragment.getInstance(12, "开黑", 34, "全部", 0, false, false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(R.id.rvList);
        long end = System.currentTimeMillis() + 30_000;
        // Waits for at least five adapter items or for 30 s, whichever comes first; each pass
        // sleeps, then advances the looper 100 ms.
        while (System.currentTimeMillis() < end && (list.getAdapter() == null || list.getAdapter().getItemCount() < 5)) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Laid out by hand so the list creates child views for texts to walk; 4000 px leaves room
        // for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        String query = queries.stream().filter(q -> q.contains("getAppNewListV3")).findFirst().orElse("none?");
        // The path before the query is compared exactly, including its /BASE_URL_PAPI prefix.
        assertEquals("/BASE_URL_PAPI/Chatroom/getAppNewListV3", query.substring(0, query.indexOf('?')));
        assertTrue(query, query.contains("navid=12") && query.contains("tagid=34"));
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        // Order matters: each room's title, host line and count, with the second room's missing
        // host shown as 暂无主持, then the header, then the hot room.
        assertEquals(List.of("周末开黑", "[主持] 小满", "12",
                "点歌台", "暂无主持", "3",
                "热门分类",
                "热门闲聊", "[主持] 阿青", "40"), shown);
    }
}
