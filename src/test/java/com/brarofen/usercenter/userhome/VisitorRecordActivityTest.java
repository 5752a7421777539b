/*
 * The server returns one visitor (page 1 of 1, a total of 4, and a tip text) for any path and
 * records each URI. The test opens the screen with the guess_num and foot_num extras and waits,
 * for up to 30 seconds, until the list has an adapter with at least one item. It then checks the
 * row count, the guess-log request and the tip shown. `await` sleeps 20 ms and drains the main
 * looper between checks.
 */
package com.brarofen.usercenter.userhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.usercenter.R;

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
 * The visitor record screen, opened as the user home opens it, loads its visitors through
 * ApiUserCenterService from a server on 127.0.0.1 and shows them with the server's tip and count.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorRecordActivityTest {

    private StubServer server;
    /**
     * Copy-on-write because the server thread appends while the test thread streams it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            requests.add(exchange.getRequestURI().toString());
            return ("{\"code\":0,\"data\":{\"list\":[{\"uid\":7,\"nickname\":\"Amy\",\"sex\":2,\"times\":3,"
                    + "\"dates\":\"today\"}],\"page\":1,\"totalPage\":1,\"total\":4,\"tips\":\"recent visitors\"}}")
                    ;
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

    @Test
    public void visitorsLoadFromTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorRecordActivity.class)
                .putExtra("guess_num", 1).putExtra("foot_num", 2);
        VisitorRecordActivity screen = Robolectric.buildActivity(VisitorRecordActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        // The adapter may not be attached yet, so it is null-checked before counting.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // One row for the one entry in list. The total of 4 adds no rows.
        assertEquals(1, list.getAdapter().getItemCount());
        // page=1: the first page is requested on open.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("User/getGuessViewLog?format=json&page=1")));
        // The tips field fills tvDesc.
        assertEquals("recent visitors", ((TextView) screen.findViewById(R.id.tvDesc)).getText().toString());
    }
}
