/*
 * Checks the ready button of the number bomb centre view against a stub server. The server records
 * the query of each setReadyState request and answers code 0 on every path. The view is attached
 * full size to a frame and filled through initData with a stage parsed from JSON. The button is
 * then clicked twice: once in the unready state, and once after updateGameReady(true) has switched
 * it. waitFor drains the looper and sleeps until the expected number of requests has arrived.
 */
package com.brarofen.chatroom.views.numberbomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.NumberBombGameStageInfo;
import com.brarofen.commonnet.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The number bomb game's centre before the start, as a player sees it (the room's seat view builds
 * it so): "准备" tells the server the player is ready; once the room reports the player ready,
 * the button reads "取消准备" and takes the readiness back.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberBombCenterViewTest {

    /**
     * Queries of ready-state requests only, in order; appended on the server's thread, so a
     * copy-on-write list is used.
     */
    private final List<String> readyRequests = new CopyOnWriteArrayList<>();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Every path, including setReadyState, gets code 0, so both clicks see a successful
        // answer.
        server = StubServer.start(exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("bng/api/game/setReadyState")) {
                readyRequests.add(exchange.getRequestURI().getQuery());
            }
            return "{\"code\":0}";
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPlayerGetsReadyAndTakesItBack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout seatCentre = new FrameLayout(activity);
        activity.setContentView(seatCentre);
        NumberBombCenterView centre = new NumberBombCenterView(activity);
        // -1 for width and height is MATCH_PARENT, so the centre fills the frame.
        seatCentre.addView(centre, -1, -1);
        // Only the fields the test needs; cid 4651 is expected back in the ready request.
        NumberBombGameStageInfo stage = new Gson().fromJson(
                "{\"code\":1000,\"cid\":4651,\"globalId\":7,\"gameId\":8}", NumberBombGameStageInfo.class);
        // The first argument, 4650, differs from the stage's cid 4651, so finding cid=4651 in the
        // query ties it to the stage.
        centre.initData(4650, 2, false, null, 0, 0, "猜中数字的人受罚", null, stage, new HashMap<>());

        TextView ready = centre.findViewById(R.id.tvGameReady);
        assertEquals("准备", ready.getText().toString());
        ready.performClick();
        waitFor(() -> readyRequests.size() == 1);
        // The first click, made while the label reads 准备, sends state=1.
        assertTrue(readyRequests.get(0), readyRequests.get(0).contains("cid=4651") && readyRequests.get(0).contains("state=1"));

        // The label is switched by updateGameReady(true), not by the earlier click; after this
        // call the button sends state=0.
        centre.updateGameReady(true);
        assertEquals("取消准备", ready.getText().toString());
        ready.performClick();
        // Waits for a second request; a count of 2 also shows the first click sent only one.
        waitFor(() -> readyRequests.size() == 2);
        assertTrue(readyRequests.get(1), readyRequests.get(1).contains("state=0"));
    }

    /**
     * Idles the looper, then sleeps 50 ms, for up to 30 s, and asserts at the end. On interrupt it
     * restores the flag and returns without asserting.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
