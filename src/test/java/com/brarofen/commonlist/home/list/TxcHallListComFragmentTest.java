/*
 * Checks the Txc hall page, made with no arguments, against a stub server that answers
 * getAppNewListV3 with two rooms and one banner entry. The activity's theme is set before setup so
 * the page inflates under it. The test waits for at least three adapter items and lays the list
 * out by hand. It then checks that the request carries navid=0 and tagid=0, that the rooms' texts
 * appear in the server's order, and that the banner container is visible. Texts are checked by
 * containment and order, not as a whole list, so other texts in the list don't fail the test.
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
import org.robolectric.android.controller.ActivityController;

/**
 * The Txc hall page (nothing in the program opens it yet: made by its getInstance) asks the server
 * on 127.0.0.1 for the hall list and shows its rooms and its banner strip.
 */
@RunWith(RobolectricTestRunner.class)
public class TxcHallListComFragmentTest {

    /**
     * Two rooms, the second without a host, and one banner entry; of the banner, only its
     * container's visibility is checked.
     */
    private static final String ROOMS = "{\"error\":0,\"data\":["
            + "{\"cid\":3721,\"title_simple\":\"周末开黑\",\"host\":\"小满\",\"num\":12},"
            + "{\"cid\":3722,\"title_simple\":\"点歌台\",\"num\":3}],"
            + "\"banner\":[{\"jump_type\":1,\"jump_url\":\"https://example.org\",\"img\":\"https://example.org/b.png\"}]}";

    private StubServer server;
    private final List<String> queries = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            queries.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            // Only the room list path gets the rooms; any other request gets error 0.
            return exchange.getRequestURI().getPath().endsWith("/Chatroom/getAppNewListV3") ? ROOMS : "{\"error\":0}";
        });
        // Initialised before the page is made, so it can use MMKV as soon as it is created.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Collects texts depth-first in child order. Any view that isn't VISIBLE is skipped with its
     * subtree, and a TextView adds its text only when it is non-empty.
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
    public void theHallPageShowsTheRoomsAndTheBannerOfTheHallList() throws Exception {
        // The controller is kept so the theme can be set on the activity before setup() runs
        // onCreate.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(com.brarofen.android.R.style.AppTheme_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        // No nav or tag is passed, and the request is expected to carry 0 for both.
        Fragment page = TxcHallListComFragment.getInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        RecyclerView list = page.requireView().findViewById(R.id.rvList);
        long end = System.currentTimeMillis() + 30_000;
        // Waits until the adapter holds at least three items or 30 s pass, advancing the looper
        // 100 ms after each short sleep.
        while (System.currentTimeMillis() < end && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3)) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Laid out by hand so the list creates the child views that texts reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        String query = queries.stream().filter(q -> q.contains("getAppNewListV3")).findFirst().orElse("none?");
        assertTrue(query, query.contains("navid=0") && query.contains("tagid=0"));
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        // containsAll ignores any other texts the list shows, and the collected list is printed if
        // the assertion fails.
        assertTrue(shown.toString(), shown.containsAll(List.of("周末开黑", "[主持] 小满", "12", "点歌台", "暂无主持", "3")));
        // The rooms keep the order the server sent them in.
        assertTrue(shown.indexOf("周末开黑") < shown.indexOf("点歌台"));
        // flBanner is looked up from the page's root view rather than inside the list.
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.flBanner).getVisibility());
    }
}
