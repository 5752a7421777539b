/*
 * Drives TxcNewLineUpInfoFragmentViewModel's lineup news paging against a StubServer and checks
 * the emitted events and the query parameters of each request. The handler records "path?query"
 * and answers with reply, and a test can switch the HTTP status through server.status to make a
 * request fail. A collector coroutine started in start stores every event from getJavaNewHomeFlow
 * in events, and awaitEvents pumps the main looper until the wanted number of events has arrived.
 * The view model is created per test instance, so its paging state starts fresh in each test.
 */
package com.brarofen.post.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarofen.commonnet.StubServer;
import com.brarofen.post.bean.JavaLineupNewsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lineup news list (the news tab of the lineup screen) loads its pages through
 * GroupNetApiService from a server on 127.0.0.1 that the settings name.
 */
@RunWith(RobolectricTestRunner.class)
public class TxcNewLineUpInfoFragmentViewModelTest {

    /**
     * One page of two news items whose cursor fields (hasNext true, searchAfter "s2") are expected
     * on the next-page requests.
     */
    private static final String TWO_NEWS = "{\"code\":0,\"data\":{\"hasNext\":true,\"searchAfter\":\"s2\",\"list\":["
            + "{\"postId\":\"1\",\"postTitle\":\"九五至尊\",\"likeValue\":12,\"topNum\":1},"
            + "{\"postId\":\"2\",\"postTitle\":\"法师阵容\",\"likeValue\":5,\"topNum\":0}]}}";

    private StubServer server;
    private final List<String> queries = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the server thread reads it on each request.
     */
    private volatile String reply = TWO_NEWS;

    private final TxcNewLineUpInfoFragmentViewModel viewModel = new TxcNewLineUpInfoFragmentViewModel();
    private final List<TxcNewLineUpInfoFragmentViewModel.JavaTxcNewLineUpEven> events = new CopyOnWriteArrayList<>();
    private Job collector;

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            queries.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            return reply;
        });
        // The collector is started and the looper idled before any test asks for data, so the
        // first emission has a subscriber. A SharedFlow does not deliver earlier values unless it
        // replays them.
        collector = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT,
                (scope, continuation) -> viewModel.getJavaNewHomeFlow().collect((event, c) -> {
                    events.add(event);
                    return Unit.INSTANCE;
                }, continuation));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        collector.cancel(null);
        server.stop();
    }

    /**
     * Sleeps 20 ms between main-looper idles, for at most 30 seconds, without failing on timeout.
     */
    private void awaitEvents(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first query part starting with key, or null; for "?page=1&postLabelId=7" with
     * "page=" it returns "page=1".
     */
    private static String pick(String query, String key) {
        for (String part : query.substring(query.indexOf('?') + 1).split("&")) {
            if (part.startsWith(key)) return part;
        }
        return null;
    }

    @Test
    public void theFirstPageOfTheCategorysNewsComesFromTheServer() throws Exception {
        // A first load for label "7" and season "S13".
        viewModel.getLineupNewsData(true, "7", "S13");
        awaitEvents(1);

        TxcNewLineUpInfoFragmentViewModel.JavaTxcNewLineUpEven.HomeLineupDataSuccess page =
                (TxcNewLineUpInfoFragmentViewModel.JavaTxcNewLineUpEven.HomeLineupDataSuccess) events.get(0);
        List<String> titles = new ArrayList<>();
        for (JavaLineupNewsItem item : page.getDataLineUpNews()) titles.add(item.getPostTitle());
        assertEquals(Arrays.asList("九五至尊", "法师阵容"), titles);
        // A first load is reported as a refresh, and hasNext is passed through from the answer.
        assertEquals(true, page.getRefresh());
        assertEquals(true, page.getHasNext());
        String query = queries.get(0);
        assertEquals("/BASE_URL_JCC_TUXIAOCHAN/content-web/jcc/search/news", query.substring(0, query.indexOf('?')));
        // The first page asks for page 1 with an empty cursor and sends the label and season as
        // postLabelId and seasonLabel.
        assertEquals(Arrays.asList("page=1", "postLabelId=7", "searchAfter=", "seasonLabel=S13"),
                Arrays.asList(pick(query, "page="), pick(query, "postLabelId="), pick(query, "searchAfter="), pick(query, "seasonLabel=")));
    }

    @Test
    public void aFailedNextPageIsAskedForAgainWithTheSameCursorAndAFailedSecondPageCountsAsARefresh() throws Exception {
        viewModel.getLineupNewsData(true, "7", "S13");
        awaitEvents(1);

        // The next request is answered with HTTP status 500, so it fails before any body is used.
        server.status = 500;
        viewModel.getLineupNewsData(false, "7", "S13");
        awaitEvents(2);
        server.status = 200;
        viewModel.getLineupNewsData(false, "7", "S13");
        awaitEvents(3);

        // The failed request and its retry both ask for page 2 with cursor "s2", so a failure does
        // not advance the page number or the cursor.
        assertEquals(Arrays.asList("page=2", "searchAfter=s2"), Arrays.asList(pick(queries.get(1), "page="), pick(queries.get(1), "searchAfter=")));
        assertEquals(Arrays.asList("page=2", "searchAfter=s2"), Arrays.asList(pick(queries.get(2), "page="), pick(queries.get(2), "searchAfter=")));
        TxcNewLineUpInfoFragmentViewModel.JavaTxcNewLineUpEven.HomeLineupDataFail fail =
                (TxcNewLineUpInfoFragmentViewModel.JavaTxcNewLineUpEven.HomeLineupDataFail) events.get(1);
        // The failed second-page request is reported with refresh true, while the retried page
        // that succeeds is reported with refresh false.
        assertEquals(true, fail.getRefresh());
        assertEquals(false, ((TxcNewLineUpInfoFragmentViewModel.JavaTxcNewLineUpEven.HomeLineupDataSuccess) events.get(2)).getRefresh());
    }
}
