/*
 * Calls PhotoWallRankViewModel.getRankTabData and collects the model's event flow, on the main
 * dispatcher, into a list. Each case sets the server's reply body or status first. awaitEvent
 * polls until any event has arrived, and then the first event is checked. Clearing the list
 * between calls in one test makes each wait see only the new event.
 */
package com.brarofen.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarofen.commonnet.StubServer;
import com.brarofen.group.bean.PwRankTabBean;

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
 * The photo-wall ranking's tabs load through GroupNetApiService from a server on 127.0.0.1 that
 * the settings name.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoWallRankViewModelTest {

    private StubServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * The server thread reads it, so it is volatile to make the test thread's writes visible
     * there.
     */
    private volatile String reply = "";

    /**
     * JUnit makes a new instance for each test, so each test gets its own view model and event
     * list.
     */
    private final PhotoWallRankViewModel viewModel = new PhotoWallRankViewModel();
    private final List<PhotoWallRankViewModel.Event> events = new CopyOnWriteArrayList<>();
    private Job collector;

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            return reply;
        });
        // Starts the collection from Java: a coroutine on the immediate main dispatcher whose body
        // collects the event flow, adding each event to the list and returning Unit.
        collector = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT,
                (scope, continuation) -> viewModel.getEvent().collect((event, c) -> {
                    events.add(event);
                    return Unit.INSTANCE;
                }, continuation));
        // Lets the launched coroutine start collecting before any test calls the view model.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        // Cancels the GlobalScope job, which is not tied to the test and would otherwise keep
        // collecting.
        collector.cancel(null);
        server.stop();
    }

    /**
     * Waits for any event, for at most 30 s, running main-looper tasks between checks.
     */
    private void awaitEvent() throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theRankTabsComeWithTheirCyclesAndRewardDots() throws Exception {
        // Two tabs. The first has a weekly cycle with one sub-cycle of type 2 and a reward flag;
        // the second has only a name.
        reply = "{\"code\":0,\"data\":[{\"rankType\":1,\"rankName\":\"人气榜\",\"hasReward\":1,"
                + "\"cycles\":[{\"cycleType\":1,\"cycleName\":\"周榜\",\"enable\":true,"
                + "\"subCycles\":[{\"subCycleType\":2,\"cycleName\":\"上周\"}]}]},"
                + "{\"rankType\":2,\"rankName\":\"魅力榜\"}]}";

        viewModel.getRankTabData(true);
        awaitEvent();

        PhotoWallRankViewModel.Event.TabData data = (PhotoWallRankViewModel.Event.TabData) events.get(0);
        // The true passed to getRankTabData comes back in the event.
        assertEquals(true, data.isInitViewPager());
        List<PwRankTabBean> tabs = data.getTabData();
        assertEquals(2, tabs.size());
        assertEquals("人气榜", tabs.get(0).getRankName());
        assertEquals(1, tabs.get(0).getHasReward());
        assertEquals(2, tabs.get(0).getCycles().get(0).getSubCycles().get(0).getSubCycleType());
        assertEquals("魅力榜", tabs.get(1).getRankName());
        // The tab request goes under the BASE_URL_AURA domain segment.
        assertEquals("/BASE_URL_AURA/content-web/dd/conf/rank/tab", paths.get(0));
    }

    @Test
    public void aServerRefusalOrAFailedCallOrAnEmptyAnswerShowsTheErrorPage() throws Exception {
        // A non-zero code gives LoadError even though data is present.
        reply = "{\"code\":1001,\"message\":\"未开放\",\"data\":[]}";
        viewModel.getRankTabData(true);
        awaitEvent();
        assertSame(PhotoWallRankViewModel.Event.LoadError.INSTANCE, events.get(0));

        events.clear();
        // An HTTP failure also gives LoadError.
        server.status = 500;
        viewModel.getRankTabData(false);
        awaitEvent();
        assertSame(PhotoWallRankViewModel.Event.LoadError.INSTANCE, events.get(0));

        events.clear();
        server.status = 200;
        // Code 0 with no data at all still gives LoadError.
        reply = "{\"code\":0}";
        viewModel.getRankTabData(false);
        awaitEvent();
        assertSame(PhotoWallRankViewModel.Event.LoadError.INSTANCE, events.get(0));
    }
}
