/*
 * Starts the report screen through the chat-room provider with user 4551 and a name, then builds
 * the activity from the started intent under the app's theme. It checks the title and the user
 * line, then waits for the reason tags and taps the third one. After entering a description and
 * submitting, it waits for the screen to finish. The stub server records the query of each
 * Compliant/report request and gives every other path a success with null data. The one recorded
 * query is decoded and checked for the content, tag id, type id and user id.
 */
package com.brarofen.chatroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Reporting a user the way the other modules do (the chat-room provider's startReportActivity):
 * the report screen shows its title, the user and the reason tags; a tapped tag, a description
 * and submit send the report to the server, and the screen closes on success.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private StubServer server;
    /**
     * Holds only Compliant/report queries, so its size counts submitted reports.
     */
    private final List<String> reports = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("Compliant/report")) {
                reports.add(exchange.getRequestURI().getQuery());
                return "{\"error\":0,\"error_msg\":\"\"}";
            }
            // Every other request gets a success with null data.
            return "{\"code\":0,\"error\":0,\"data\":null}";
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Sleeps before idling so answers from other threads can reach the main looper. Unlike the
     * room test's version, it never asserts, so each caller checks its own result after it
     * returns.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aTaggedReportOfAUserGoesToTheServer() throws Exception {
        // ARouter makes the provider once per run and keeps it: hand it this test's application, as ARouter does when it makes it
        ARouterUtil.INSTANCE.navigationChatRoomService().init(RuntimeEnvironment.getApplication());
        ARouterUtil.INSTANCE.navigationChatRoomService().startReportActivity(4551L, 0, "阿青");
        // The provider was called with no activity, so the started intent is read from the
        // application.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ReportActivity> controller = Robolectric.buildActivity(ReportActivity.class, intent);
        // The theme is set before setup, so it is in place when onCreate inflates the layout.
        controller.get().setTheme(com.brarofen.android.R.style.AppTheme_NoActionBar);
        ReportActivity report = controller.setup().get();
        assertEquals("投诉举报", ((TextView) report.findViewById(R.id.tv_tital)).getText().toString());
        assertTrue(((TextView) report.findViewById(R.id.tv_report_top)).getText().toString().contains("阿青"));

        RecyclerView tags = report.findViewById(R.id.recyclerView);
        // The tags are bound some time after setup, so the test polls until the holder at position
        // 2 exists.
        waitFor(() -> tags.findViewHolderForAdapterPosition(2) != null);
        TextView abuse = tags.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_report_tag);
        assertEquals("辱骂", abuse.getText().toString());
        // The tag at position 2 reads "辱骂" and is sent as tagid=6, so the id comes from the tag's
        // data, not from its position.
        tags.findViewHolderForAdapterPosition(2).itemView.performClick();

        ((EditText) report.findViewById(R.id.et_report_dec)).setText("语音里骂人");
        // The character counter ends with the limit 500.
        assertTrue(((TextView) report.findViewById(R.id.tv_edit_num)).getText().toString().endsWith("/500"));
        report.findViewById(R.id.tv_submit_report).performClick();

        // The screen finishes only after the report succeeds, so by then the report request has
        // reached the server.
        waitFor(() -> report.isFinishing());
        assertEquals(1, reports.size());
        // Any percent or plus encoding left in the query is decoded so the Chinese description can
        // be matched as plain text.
        String query = java.net.URLDecoder.decode(reports.get(0), "UTF-8");
        assertTrue(query, query.contains("content=语音里骂人"));
        assertTrue(query, query.contains("tagid=6"));
        assertTrue(query, query.contains("typeid=2"));
        assertTrue(query, query.contains("vid=4551"));
        assertTrue(report.isFinishing());
    }
}
