/*
 * Hosts the fragment returned by DDLineUpFragment.Companion.getInstance("9", "") in a plain
 * FragmentActivity, against a StubServer that routes by path suffix. It expects the request order
 * to start with the season tags and then the lineup search for category 9 and the first season. It
 * then taps the second tag of the first lineup row and expects the tag's lineup to replace the
 * row's content. Every request is recorded as "path?query". texts lays the window out and collects
 * visible TextView text with '|' separators, and await pumps the main looper until a condition
 * holds or 30 seconds pass.
 */
package com.brarofen.post.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.group.R;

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
 * The lineup list group's provider hands out (DDLineUpFragment.getInstance(id, source)), against the
 * stand-in server: it asks the season tags, then that category's lineups of the first season, and a
 * tap on a lineup's tag loads the tag's lineup into the card.
 */
@RunWith(RobolectricTestRunner.class)
public class DDLineUpFragmentTest {

    /**
     * Two seasons, with s12 listed first; the lineup search is expected to use s12.
     */
    private static final String SEASONS = "{\"code\":0,\"data\":[{\"id\":\"s12\",\"name\":\"S12\"},{\"id\":\"s11\",\"name\":\"S11\"}]}";
    /**
     * One lineup with comment and collect counts 3 and 5 and two tags; the tag with id 2 is the
     * one the test taps.
     */
    private static final String LINEUPS = "{\"code\":0,\"data\":{\"list\":[{\"lineupId\":\"77\",\"lineupCode\":\"C77\","
            + "\"name\":\"九五至尊\",\"commentValue\":\"3\",\"collectValue\":\"5\","
            + "\"tagInfoList\":[{\"id\":1,\"name\":\"热门\"},{\"id\":2,\"name\":\"上分\"}]}]}}";
    /**
     * The lineup the tag endpoint returns. It shares no name with the first lineup, so its arrival
     * and the old row's removal can both be checked.
     */
    private static final String TAG_LINEUP = "{\"code\":0,\"data\":{\"lineupId\":\"88\",\"lineupCode\":\"C88\",\"name\":\"法师天团\","
            + "\"commentValue\":\"8\",\"collectValue\":\"9\"}}";

    private StubServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + "?" + exchange.getRequestURI().getQuery());
            // Any other path is answered with a bare code 0.
            return path.endsWith("/queryLineupSeasonTagList") ? SEASONS
                    : path.endsWith("/searchLineupList") ? LINEUPS
                    : path.endsWith("/tagRecommend") ? TAG_LINEUP
                    : "{\"code\":0}";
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

    /**
     * Measures and lays out the whole window at an exact 1080 by 4000 so RecyclerViews attach
     * their children, then collects the text under view.
     */
    private static String texts(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    /**
     * Hidden subtrees are skipped, and every text ends with '|' so whole values can be matched.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void theListShowsTheCategorysLineupsOfTheFirstSeasonAndATagTapLoadsItsLineup() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views exist for the
        // findViewById call below.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DDLineUpFragment.Companion.getInstance("9", "")).commitNow();
        RecyclerView list = activity.findViewById(R.id.rvLineUpList);
        await(() -> texts(list).contains("九五至尊"));

        String shown = texts(list);
        // The row shows its tag names in order, its name and both counts.
        assertTrue(shown, shown.contains("热门|上分|") && shown.contains("九五至尊|") && shown.contains("3|") && shown.contains("5|"));
        // The season tags are requested first, and the lineup search only afterwards with the
        // first season's id.
        assertTrue(requests.toString(), requests.get(0).startsWith("/BASE_URL_JCC_TUXIAOCHAN/content-web/home/queryLineupSeasonTagList"));
        String lineups = requests.get(1);
        assertTrue(lineups, lineups.startsWith("/BASE_URL_JCC_TUXIAOCHAN/content-web/jcc/lineup/home/searchLineupList?")
                && lineups.contains("categoryId=9") && lineups.contains("seasonLabel=s12"));
        // The season selector shows the chosen season's name after its "选择赛季-" prefix.
        assertTrue(texts(activity.findViewById(R.id.tvSeasonChange)), texts(activity.findViewById(R.id.tvSeasonChange)).contains("选择赛季-S12"));

        // Each lineup row has its own tag list. Child 1 of it is the second tag, id 2.
        RecyclerView tags = list.getChildAt(0).findViewById(R.id.rvLineupTabs);
        tags.getChildAt(1).performClick();
        await(() -> texts(list).contains("法师天团"));
        // The tap asks the tag endpoint with the tapped tag's id.
        assertTrue(requests.toString(), requests.contains("/BASE_URL_JCC_TUXIAOCHAN/content-web/jcc/lineup/home/tagRecommend?tagId=2"));
        assertTrue(texts(list), texts(list).contains("法师天团|") && !texts(list).contains("九五至尊"));
    }
}
