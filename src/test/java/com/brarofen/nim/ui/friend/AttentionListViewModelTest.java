/*
 * Drives AttentionListViewModel against a local StubServer. The server's handler records every
 * "page=" query part and answers with the JSON held in reply. Setup launches a coroutine on the
 * immediate main dispatcher that collects the view model's event flow into events. Each test then
 * calls refresh or loadMore and pumps the Robolectric main looper until enough events have
 * arrived. The tests check how the first page's two lists are merged, and that a failed load-more
 * asks for the same page again.
 */
package com.brarofen.nim.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarofen.commonnet.StubServer;
import com.brarofen.nim.bean.AttentionUserBean;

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
 * The follow list (my attentions) loads through ImNetApiService from a server on 127.0.0.1 that
 * the settings name.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionListViewModelTest {

    private StubServer server;
    /**
     * The server's handler thread writes these pages while the test thread reads them, which is
     * why the list is copy-on-write.
     */
    private final List<String> pages = new CopyOnWriteArrayList<>();
    /**
     * Marked volatile so the handler thread sees a reply the test set just before calling refresh
     * or loadMore.
     */
    private volatile String reply = "";

    private final AttentionListViewModel viewModel = new AttentionListViewModel();
    private final List<AttentionListViewModel.Event> events = new CopyOnWriteArrayList<>();
    /**
     * Kept so stop can cancel the collecting coroutine, which would otherwise stay alive in
     * GlobalScope after the test ends.
     */
    private Job collector;

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            for (String part : exchange.getRequestURI().getQuery().split("&")) {
                if (part.startsWith("page=")) pages.add(part);
            }
            return reply;
        });
        // Collection has to start before any refresh so no emitted event is missed. The immediate
        // main dispatcher runs it on the main looper, and the idle call below drains that looper.
        collector = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT,
                (scope, continuation) -> viewModel.getEvent().collect((event, c) -> {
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

    private void awaitEvents(int count) throws InterruptedException {
        // Polls every 20 ms for up to 30 seconds, idling the main looper each round so work posted
        // to the main thread after a reply can run. On timeout it returns quietly and leaves the
        // failure to the assertions.
        long end = System.currentTimeMillis() + 30_000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> userIds(List<AttentionUserBean> list) {
        List<String> ids = new ArrayList<>();
        for (AttentionUserBean bean : list) ids.add(bean.getUserId());
        return ids;
    }

    @Test
    public void firstPageShowsTheGroupThenADividerThenTheFollowed() throws Exception {
        reply = "{\"error\":0,\"attnum\":5,\"captain\":true,"
                + "\"glist\":[{\"teacherid\":\"1\"},{\"teacherid\":\"2\"}],"
                + "\"flist\":[{\"teacherid\":\"3\"},{\"teacherid\":\"4\"},{\"teacherid\":\"5\"}]}";

        viewModel.refresh();
        awaitEvents(1);

        assertEquals(1, events.size());
        AttentionListViewModel.Event.GetListSuccess list = (AttentionListViewModel.Event.GetListSuccess) events.get(0);
        // glist ids 1 and 2 come first, then one entry with a null userId and type 1, then flist
        // ids 3, 4 and 5. That makes six entries from five users.
        assertEquals(Arrays.asList("1", "2", null, "3", "4", "5"), userIds(list.getData()));
        assertEquals(1, list.getData().get(2).getType());
        assertEquals(5, list.getAttentionNum());
        assertTrue(list.isMyCaptain());
        assertEquals(Arrays.asList("page=1"), pages);
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        reply = "{\"error\":0,\"flist\":[{\"teacherid\":\"3\"}]}";
        viewModel.refresh();
        awaitEvents(1);

        // With status set to 500 the load-more request fails, and the view model emits a Toast
        // instead of a list. The next loadMore asks for page 2 again, so the pages recorded are
        // page=1, page=2, page=2.
        server.status = 500;
        viewModel.loadMore();
        awaitEvents(2);
        server.status = 200;
        viewModel.loadMore();
        awaitEvents(3);

        assertEquals(Arrays.asList("page=1", "page=2", "page=2"), pages);
        assertTrue(events.get(1) instanceof AttentionListViewModel.Event.Toast);
        assertEquals(Arrays.asList("3"), userIds(((AttentionListViewModel.Event.GetListSuccess) events.get(2)).getData()));
    }
}
