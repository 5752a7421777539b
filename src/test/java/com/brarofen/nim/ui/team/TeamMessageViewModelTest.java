/*
 * Checks TeamMessageViewModel.fetchTeamInfoAndMembers against a StubServer. Any Im/groupInfo
 * request gets a team with two members and a four-part announcement; every other request gets code
 * 500. Events are collected on the immediate main dispatcher, and the test expects exactly one
 * TeamInfo event. The wait also requires two recorded requests, so the failing request has run
 * before the count is checked.
 */
package com.brarofen.nim.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brarofen.commonnet.StubServer;
import android.os.Looper;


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
 * The team chat's header data (team info with its announcement, and the match banner) load
 * through TeamRepo and ImNetApiService from a server on 127.0.0.1 that the settings name.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamMessageViewModelTest {

    private StubServer server;
    /**
     * Records full request URIs including their queries. The server's handler thread writes them.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final TeamMessageViewModel viewModel = new TeamMessageViewModel();
    private final List<TeamMessageViewModel.Event> events = new CopyOnWriteArrayList<>();
    private Job collector;

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().toString();
            paths.add(path);
            String reply = path.contains("Im/groupInfo")
                    ? "{\"code\":0,\"data\":{\"type\":2,\"is_owner\":1,\"list\":[{},{}],"
                    + "\"announcement\":[{\"type\":0,\"content\":\"Hi\"},{\"type\":1},{\"type\":0,\"content\":\"\"},{\"type\":2}]}}"
                    : "{\"code\":500,\"message\":\"no match\"}";
            return reply;
        });
        // Collection starts before the fetch so no event is lost.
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

    @Test
    public void teamInfoGivesTheMembersAndTheAnnouncementSummary() throws Exception {
        viewModel.fetchTeamInfoAndMembers("77");
        long end = System.currentTimeMillis() + 30_000;
        // Loops until at least one event has arrived and two requests have been recorded, or until
        // 30 seconds pass.
        while ((events.isEmpty() || paths.size() < 2) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further pause and idle give any event caused by the failing request time to arrive, so
        // the exact count of 1 below means something.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(paths.contains("/BASE_URL_Y_API/Im/groupInfo?format=json&group_id=77"));
        assertEquals(1, events.size());
        TeamMessageViewModel.Event.TeamInfo info = (TeamMessageViewModel.Event.TeamInfo) events.get(0);
        assertEquals(2, info.getMembers().size());
        // Announcement parts resolve as follows: type 0 with "Hi" adds its text, type 1 adds
        // "[图片]", type 0 with empty content adds nothing, and type 2 adds "[视频]". Together they
        // give the expected summary.
        assertEquals("Hi[图片][视频]", info.getAnnouncement());
        assertEquals(Integer.valueOf(2), info.getType());
        assertTrue(info.isOwner());
    }
}
