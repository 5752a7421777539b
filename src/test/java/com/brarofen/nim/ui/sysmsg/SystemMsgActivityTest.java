/*
 * Launches SystemMsgActivity under Robolectric against a StubServer. The server answers the
 * getTypes request with two categories, the getList request with one message, and any other path
 * with code 1. The test waits for the category list to fill, clicks the second row, and checks the
 * started intent's SYSTEM_ID extra. It then builds SystemMsgContentActivity from that same intent
 * and checks its title, its single message row, and that the list request carried type=8.
 */
package com.brarofen.nim.ui.sysmsg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.nim.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * System messages: the categories come from the server; a category opens its own page, which
 * lists that category's messages from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {

    private StubServer server;
    /**
     * Holds each request URI together with its query, so the test can find the type parameter of
     * the list request.
     */
    private final List<String> asked = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(exchange.getRequestURI().toString());
            String reply;
            if (path.endsWith("systemMessage/getTypes")) {
                reply = "{\"code\":0,\"data\":[{\"id\":7,\"name\":\"活动通知\"},{\"id\":8,\"name\":\"订单通知\"}]}";
            } else if (path.endsWith("systemMessage/getList")) {
                reply = "{\"code\":0,\"data\":{\"list\":[{\"s_type\":1,\"content\":\"周末双倍经验\",\"created_at\":\"2026-12-18 20:00:00\"}]}}";
            } else {
                reply = "{\"code\":1}";
            }
            return reply;
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void settle(RecyclerView list) throws InterruptedException {
        // Pumps the main looper every 20 ms until the adapter reports at least one item or 30
        // seconds pass. Because rows are not laid out yet, the list is then measured and laid out
        // at 1080 by 1920 so that getChildCount and getChildAt see row views.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) break;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aCategoryOpensItsMessagesFromTheServer() throws Exception {
        SystemMsgActivity activity = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rvSystemCategory);
        settle(categories);
        // Both categories fit within the 1920-pixel height, so both have a child row.
        assertEquals(2, categories.getChildCount());
        assertEquals("订单通知", ((TextView) categories.getChildAt(1).findViewById(R.id.tvCategoryName)).getText().toString());

        categories.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMsgContentActivity.class.getName(), opened.getComponent().getClassName());
        // Id 8 belongs to the second category in the getTypes reply, so clicking row 1 has to pass
        // 8.
        assertEquals(8, opened.getIntExtra("SYSTEM_ID", 0));

        SystemMsgContentActivity page = Robolectric.buildActivity(SystemMsgContentActivity.class, opened).setup().get();
        RecyclerView messages = page.findViewById(R.id.rvMsgList);
        settle(messages);
        // The content page's title is the second category's name, carried over through the intent.
        assertEquals("订单通知", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(1, messages.getChildCount());
        assertEquals("周末双倍经验", ((TextView) messages.getChildAt(0).findViewById(R.id.tvMsgContent)).getText().toString());
        // Finds the list request among every recorded URI, so requests made in any order still
        // match.
        assertEquals(true, asked.stream().anyMatch(u -> u.contains("systemMessage/getList") && u.contains("type=8")));
    }
}
