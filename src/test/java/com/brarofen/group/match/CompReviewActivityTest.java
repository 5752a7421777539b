/*
 * Builds CompReviewActivity with matchId m7 against a stub server that answers the match-info path
 * with whatever JSON the test last put in match, and records that request's query string. open
 * sets the JSON first, then builds the activity and polls the main looper until the name view gets
 * text, which shows the reply has been bound. A test may call open more than once, and each later
 * screen uses the same server and the same recorded queries.
 */
package com.brarofen.group.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.group.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The competition review screen loads its match through GroupNetApiService from a server on
 * 127.0.0.1 that the settings name, and shows the audit state the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class CompReviewActivityTest {

    private StubServer server;
    private final List<String> queries = new CopyOnWriteArrayList<>();
    /**
     * volatile because the test thread writes it and the server's handler thread reads it while
     * building the reply; it stays empty until open sets it.
     */
    private volatile String match = "";

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Every path other than match info gets code 0 with null data.
            String body = "{\"code\":0,\"data\":null}";
            if (path.endsWith("/content-web/jcc/match/getMatchBaseInfo")) {
                // Only match-info queries are recorded, so queries.get(0) is the first call made
                // by the first screen opened.
                queries.add(exchange.getRequestURI().getQuery());
                body = "{\"code\":0,\"data\":" + match + "}";
            }
            return body;
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    private CompReviewActivity open(String matchJson) throws InterruptedException {
        match = matchJson;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompReviewActivity.class).putExtra("matchId", "m7");
        CompReviewActivity activity = Robolectric.buildActivity(CompReviewActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tvCompName);
        long end = System.currentTimeMillis() + 30_000;
        // Waits on the name because it fills only once the reply is bound; if it never fills, the
        // loop gives up after 30 seconds and the assertions that follow fail.
        while (name.getText().length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String text(CompReviewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMatchTheServerGives() throws Exception {
        CompReviewActivity activity = open("{\"matchId\":\"m7\",\"matchName\":\"周末杯\",\"auditStatus\":0,"
                + "\"matchStartTime\":\"2026-12-19-10-30-00\",\"matchEndTime\":\"2026-12-19 18-00-00\"}");
        // The matchId extra must travel as the only query parameter.
        assertEquals("matchId=m7", queries.get(0));
        assertEquals("周末杯", text(activity, R.id.tvCompName));
        // The two time fields use different separators, and the expected text pins exactly how the
        // screen joins start and end, so any change to that formatting breaks this line.
        assertEquals("2026.12.19.10.30-18-00", text(activity, R.id.tvCompTime));
        // auditStatus 0 should give the pending state text and hide the rlBtnImTeam row.
        assertEquals("审核中", text(activity, R.id.tvReviewState));
        assertEquals(View.GONE, activity.findViewById(R.id.rlBtnImTeam).getVisibility());
    }

    @Test
    public void auditStateDecidesWhatTheScreenOffers() throws Exception {
        // auditStatus 2 with auditContent should give the refused state, a reason line that begins
        // with the server's text, and a visible modify button.
        CompReviewActivity refused = open("{\"matchId\":\"m7\",\"matchName\":\"周末杯\",\"auditStatus\":2,\"auditContent\":\"封面不清晰\"}");
        assertEquals("审核失败", text(refused, R.id.tvReviewState));
        assertTrue(text(refused, R.id.tvAuditReason).startsWith("审核被拒：封面不清晰，"));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tvBtnModify).getVisibility());

        // A second screen opened on the same server; auditStatus 1 hides the state label and the
        // modify button and shows the rlBtnImTeam row.
        CompReviewActivity passed = open("{\"matchId\":\"m7\",\"matchName\":\"周末杯\",\"auditStatus\":1}");
        assertEquals(View.GONE, passed.findViewById(R.id.tvReviewState).getVisibility());
        assertEquals(View.GONE, passed.findViewById(R.id.tvBtnModify).getVisibility());
        assertEquals(View.VISIBLE, passed.findViewById(R.id.rlBtnImTeam).getVisibility());
    }
}
