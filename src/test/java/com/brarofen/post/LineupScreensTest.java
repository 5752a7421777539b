/*
 * Opens three lineup screens under Robolectric against one StubServer that routes by path ending.
 * Detail info, the collect list, season tags and the V2 lineup search each get a fixed JSON body;
 * everything else gets code 0. Each request is recorded as its path plus its query. The tests poll
 * with await, read the visible text of a view tree through texts, and compare that text and the
 * recorded requests with the fixed replies.
 */
package com.brarofen.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.group.R;
import com.brarofen.post.activity.LineupDetailActivity;
import com.brarofen.post.activity.TxcLineUpRecommendActivity;
import com.brarofen.post.fragment.JavaPostCollectFragment;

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
 * The lineup screens against the stand-in server: a lineup's detail page (as a lineup card's
 * comment button opens it), the collected-lineups list with its un-collect, and the lineup
 * recommend page (as group's service opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class LineupScreensTest {

    /**
     * Fills the base info, dragon road, condition, operate info and count modules, but has no
     * equipment or video module. That is why the test expects those sections to be gone.
     */
    private static final String DETAIL = "{\"code\":0,\"msg\":\"\",\"data\":{\"lineupId\":\"501\",\"moduleInfoMap\":{"
            + "\"lineup_base_info\":{\"lineupCode\":\"C501\",\"lineupName\":\"九五至尊\",\"hotValue\":\"热度999\",\"contactInfoList\":[],"
            + "\"heroInfoList\":[{\"id\":7,\"name\":\"疾风剑豪\",\"picture\":\"\",\"fee\":4,\"starLevel\":2,\"season\":12,\"heroTitle\":\"\",\"equipmentList\":[]}]},"
            + "\"lineup_dragon_road\":{\"moduleTitle\":\"龙之道\",\"name\":\"巨龙之巢\",\"desc\":\"二阶段选龙\",\"picture\":\"\"},"
            + "\"lineup_condition_info\":{\"condition\":\"三星剑豪成型\"},"
            + "\"lineup_operate_info\":{\"operateInfoList\":[{\"title\":\"前期\",\"desc\":\"连胜运营\",\"heroLocationList\":[],\"contactInfoList\":[]}]},"
            + "\"lineup_count_info\":{\"commentCount\":0,\"likeCount\":3,\"likeCountValue\":\"3\",\"collectCount\":5,\"collectCountValue\":\"5\",\"isFavs\":false}}}}";
    /**
     * Two collected lineups, ids 61 and 62, both marked as favourites. The un-collect test removes
     * the first one.
     */
    private static final String COLLECTED = "{\"code\":0,\"data\":{\"list\":["
            + "{\"lineupId\":\"61\",\"lineupCode\":\"C61\",\"name\":\"法师天团\",\"commentValue\":\"1\",\"collectValue\":\"4\",\"isFavs\":true},"
            + "{\"lineupId\":\"62\",\"lineupCode\":\"C62\",\"name\":\"刺客联盟\",\"commentValue\":\"2\",\"collectValue\":\"6\",\"isFavs\":true}]}}";
    /**
     * Season tags in the order s12 then s11. The recommend page is expected to pick the first.
     */
    private static final String SEASONS = "{\"code\":0,\"data\":[{\"id\":\"s12\",\"name\":\"S12\"},{\"id\":\"s11\",\"name\":\"S11\"}]}";
    private static final String LINEUPS = "{\"code\":0,\"data\":{\"list\":[{\"lineupId\":\"77\",\"lineupCode\":\"C77\","
            + "\"name\":\"九五至尊\",\"commentValue\":\"3\",\"collectValue\":\"5\"}]}}";

    private StubServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            // getQuery returns null when a request has no query, so such a request is stored as
            // the path followed by "?null".
            requests.add(path + "?" + exchange.getRequestURI().getQuery());
            return path.endsWith("/lineup/detailInfo") ? DETAIL
                    : path.endsWith("/lineup/collectList") ? COLLECTED
                    : path.endsWith("/queryLineupSeasonTagList") ? SEASONS
                    : path.endsWith("/searchLineupListV2") ? LINEUPS
                    : "{\"code\":0}";
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls every 20 ms for up to 30 seconds, idling the main looper each round. On timeout it
     * returns without failing and leaves the report to the assertions.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String texts(View view) {
        // Measures and lays out the whole root at 1080 by 4000 before reading, so RecyclerView
        // creates its row views. The tall height leaves room for many rows.
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Skips invisible and gone views along with their subtrees, so hidden modules add no text.
        // Each TextView's text is followed by '|', so an assertion can match a whole text rather
        // than a fragment.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void aLineupsDetailShowsItsModulesAndHidesTheMissingOnes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineupDetailActivity.class).putExtra("lineupId", "501");
        LineupDetailActivity activity = Robolectric.buildActivity(LineupDetailActivity.class, intent).setup().get();
        View content = activity.findViewById(R.id.nestScrollView);
        await(() -> texts(content).contains("九五至尊"));

        String shown = texts(content);
        // The message argument prints every collected text when the assertion fails.
        assertTrue(shown, shown.contains("九五至尊|") && shown.contains("热度999|") && shown.contains("疾风剑豪|"));
        // The operate entry's title and description share one TextView, separated by a newline.
        assertTrue(shown, shown.contains("龙之道|") && shown.contains("巨龙之巢|") && shown.contains("三星剑豪成型|") && shown.contains("前期\n连胜运营|"));
        assertEquals(View.GONE, activity.findViewById(R.id.equipmentMainC).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lineupVideoLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.clEmptyParent).getVisibility());
        assertTrue(requests.toString(), requests.contains("/BASE_URL_JCC_TUXIAOCHAN/content-web/jcc/lineup/detailInfo?format=json&lineupId=501"));
    }

    @Test
    public void unCollectingALineupInTheCollectListDropsItsRow() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its list view can be found on the next line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new JavaPostCollectFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.rvLineUpList);
        await(() -> texts(list).contains("法师天团"));
        assertTrue(texts(list), texts(list).contains("法师天团|"));
        assertEquals(2, list.getAdapter().getItemCount());
        // The fragment's first request is page 1 of the collect list.
        assertTrue(requests.toString(), requests.get(0).endsWith("/content-web/jcc/lineup/collectList?format=json&page=1"));

        // Tapping the first row's collect control sends collect with type=2 for lineup 61. The row
        // is then dropped, leaving one item.
        list.getChildAt(0).findViewById(R.id.flCollect).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);

        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.endsWith("/content-web/jcc/lineup/collect?lineupId=61&type=2")));
        String shown = texts(list);
        assertFalse(shown, shown.contains("法师天团"));
        assertTrue(shown, shown.contains("刺客联盟|"));
    }

    @Test
    public void theRecommendPageShowsTheFirstSeasonsLineups() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TxcLineUpRecommendActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TxcLineUpRecommendActivity activity = Robolectric.buildActivity(TxcLineUpRecommendActivity.class, intent).setup().get();
        // The list is looked up again on every poll because it may not exist yet when the page
        // first lays out.
        await(() -> activity.findViewById(R.id.rvLineUpList) != null && texts(activity.findViewById(R.id.rvLineUpList)).contains("九五至尊"));

        assertTrue(texts(activity.findViewById(R.id.rvLineUpList)), texts(activity.findViewById(R.id.rvLineUpList)).contains("九五至尊|"));
        assertEquals("S12", ((TextView) activity.findViewById(R.id.tvTopSeason)).getText().toString());
        String lineups = requests.stream().filter(r -> r.contains("/searchLineupListV2")).findFirst().orElse("");
        // The lineup search must carry the id of the first season from the SEASONS reply.
        assertTrue(requests.toString(), lineups.contains("seasonLabel=s12"));
    }
}
