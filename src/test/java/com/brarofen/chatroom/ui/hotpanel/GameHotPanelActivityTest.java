/*
 * Drives the hot game panel end to end against a local stub server. The provider call only starts
 * an activity, so the test reads back the started intent and builds the panel from it. It then
 * waits for the list to fill from the stubbed banner and list answers, taps the card, and checks
 * the query of the match request. The handler routes by path suffix, records each match query in a
 * thread-safe list, and answers every other path with an empty success. waitFor mixes real sleeps
 * with draining the main looper, because the answers arrive off the main thread and their
 * callbacks are posted to it.
 */
package com.brarofen.chatroom.ui.hotpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.StubServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The hot game panel as the other modules open it (the chat-room provider's
 * startGameHotPanelActivity): its tab's list shows a section title and a game card, and a tap on
 * the card asks the server to match a room of that game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHotPanelActivityTest {

    private StubServer server;
    /**
     * Written by the stub server's handler thread and read by the test thread, hence the
     * copy-on-write list; each entry is the raw query string of one match request.
     */
    private final List<String> matches = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("gameType/banner")) {
                return "{\"code\":0,\"data\":{\"bannerList\":[{\"itemType\":1,\"des\":\"热门\"}]}}";
            }
            if (path.endsWith("gameType/list")) {
                // Two items in adapter order: the itemType 1 title sits at position 0, and the
                // itemType 0 game card sits at position 1. The card's roomType 12 and gameMode
                // classic are expected back in the match query.
                return "{\"code\":0,\"data\":{\"recTypes\":[{\"itemType\":1,\"itemTitle\":\"推理\"},"
                        + "{\"itemType\":0,\"gameType\":12,\"gameMode\":\"classic\",\"preViewDesc\":\"128人在玩\",\"roomType\":12}]}}";
            }
            if (path.endsWith("chat/mateRoomByGameTypes")) {
                matches.add(exchange.getRequestURI().getQuery());
                // The reply's content is not asserted; only the recorded query matters to the
                // test.
                return "{\"code\":1,\"message\":\"暂无房间\"}";
            }
            // Other paths get a well-formed empty success, so any other request the panel makes
            // still has something to parse.
            return "{\"code\":0,\"data\":null}";
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls every 20 ms for up to 30 s, sleeping first so the background request can progress,
     * then idling the main looper so posted callbacks run. It returns quietly on timeout, and the
     * assertions that follow report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theListShowsTitleAndCardAndACardTapAsksForAMatch() throws Exception {
        // The provider needs an activity to start from, and Robolectric records the start instead
        // of launching, so the intent is read back with getNextStartedActivity.
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        ARouterUtil.INSTANCE.navigationChatRoomService().startGameHotPanelActivity(home.get(), 1);
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(GameHotPanelActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<GameHotPanelActivity> controller = Robolectric.buildActivity(GameHotPanelActivity.class, intent);
        // Set before setup() so that onCreate inflates the panel's views under this theme.
        controller.get().setTheme(com.brarofen.android.R.style.AppTheme_NoActionBar);
        GameHotPanelActivity panel = controller.setup().get();

        // Position 1 is bound only after both stubbed answers have become list items, so waiting
        // for its view holder waits for the whole load.
        waitFor(() -> {
            RecyclerView list = panel.findViewById(R.id.recyclerView);
            return list != null && list.findViewHolderForAdapterPosition(1) != null;
        });
        RecyclerView list = panel.findViewById(R.id.recyclerView);
        assertEquals("推理", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
        TextView preview = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvPreHot);
        assertEquals("128人在玩", preview.getText().toString());

        // The tap goes to panelItemRoot inside the card at position 1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.panelItemRoot).performClick();
        // The request runs off the main thread, so the recorded list is polled rather than read at
        // once.
        waitFor(() -> !matches.isEmpty());
        // Exactly one request; a second would mean the tap was handled twice.
        assertEquals(1, matches.size());
        // The query itself is the failure message, so a mismatch shows what was actually sent.
        assertTrue(matches.get(0), matches.get(0).contains("roomTypes=12"));
        assertTrue(matches.get(0), matches.get(0).contains("gameModes=classic"));
    }
}
