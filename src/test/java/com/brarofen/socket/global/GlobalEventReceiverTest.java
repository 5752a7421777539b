/*
 * Starts the global socket through the chat-room provider while a FragmentActivity is in front,
 * and waits until the StubServer has seen the socket token request. It then feeds a meeting
 * message straight into GlobalSocketService.onMessage. The notice appears as a PopupWindow read
 * from the application's shadow, and clicking its join view must send joinMeeting with the
 * meeting's id and group_id. After stopGlobalSocket the same message must create no new popup,
 * which is checked by identity against the first one.
 */
package com.brarofen.socket.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.chatroom.R;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The home starts the global socket through the chat-room provider; from then until the socket
 * stops (logout), a meeting-start message (typeid 2000, type 3) shows the meeting notice over the
 * front screen, and its join button asks the server to join that meeting.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalEventReceiverTest {

    /**
     * The nickname and subject are expected in the notice's title and content; id and group_id are
     * expected in the join request.
     */
    private static final String MEETING_START = "{\"typeid\":2000,\"data\":{\"type\":3,\"data\":"
            + "{\"id\":\"4100\",\"group_id\":\"4101\",\"nickname\":\"Ann\",\"subject\":\"Weekly sync\"}}}";

    private StubServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            // The raw query keeps the parameters URL-encoded, as they were sent.
            requests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getRawQuery());
            return "{\"code\":0,\"error\":0}";
        });
    }

    @After
    public void stop() {
        // Stopping here as well means the socket does not keep running into the next test when an
        // assertion fails before the test's own stop.
        ARouterUtil.INSTANCE.navigationChatRoomService().stopGlobalSocket();
        server.stop();
    }

    @Test
    public void meetingStartShowsTheNoticeWhileTheSocketRunsAndJoinAsksTheServer() {
        // The activity is created first so the popup has a screen to show over.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouterUtil.INSTANCE.navigationChatRoomService().startGlobalSocket();
        waitFor(() -> requests.stream().anyMatch(r -> r.contains("Api/getSocToken")));

        // The message goes straight into onMessage, so the test needs only a started service, not
        // real socket traffic.
        GlobalSocketService.getInstance().onMessage(MEETING_START);
        // Runs the main-looper work that onMessage posted, including showing the popup.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow notice = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(notice != null && notice.isShowing());
        assertEquals("Ann发起了语音会议",
                ((TextView) notice.getContentView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Weekly sync",
                ((TextView) notice.getContentView().findViewById(R.id.tv_content)).getText().toString());

        notice.getContentView().findViewById(R.id.tv_join).performClick();
        waitFor(() -> requests.stream().anyMatch(r -> r.contains("Meeting/joinMeeting")
                && r.contains("id=4100") && r.contains("group_id=4101")));

        ARouterUtil.INSTANCE.navigationChatRoomService().stopGlobalSocket();
        GlobalSocketService.getInstance().onMessage(MEETING_START);
        shadowOf(Looper.getMainLooper()).idle();
        // Still the same popup object, so the message sent after the stop opened no notice.
        assertSame(notice, shadowOf(home.getApplication()).getLatestPopupWindow());
    }

    /**
     * For up to 30 seconds, idles the main looper and then sleeps 50 ms. It asserts the condition
     * at the end, so a timeout fails here. On interrupt it restores the interrupt flag and returns
     * without that check.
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
