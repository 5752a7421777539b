/*
 * setUp starts a local StubServer whose handler records each request path and answers every other
 * path with error 0. It holds the question-list request until the release latch opens, then
 * returns whatever answer the test set. Holding the reply lets a test look at the pop while the
 * request is still pending and choose when the reply lands. open builds the pop with gift info,
 * shows it and idles the main looper. waitFor polls with looper idles so the work the network
 * callback posts gets run.
 */
package com.brarofen.chatroom.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.commonnet.StubServer;
import com.hjq.toast.Toaster;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The white-lie gift pop, opened as the IM side's showWhiteLiePop opens it: it asks the server for
 * three questions and shows them with the first one marked; a tap on another question moves the
 * mark. A list that is not three questions long closes the pop.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftWhiteLiePopTest {

    private StubServer server;
    /**
     * Written on the server's thread and read on the test thread, hence a copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * volatile so the server thread sees the answer the test thread set before releasing the
     * latch.
     */
    private volatile String answer;
    /** The question list is answered once this is released. */
    private final CountDownLatch release = new CountDownLatch(1);
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Toaster.init(RuntimeEnvironment.getApplication());
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            if (!path.endsWith("/diamond/getQuestionList")) {
                return "{\"error\":0}";
            }
            try {
                // Waits at most 30 s; if the latch is never released, the handler still replies
                // with the answer set by then.
                release.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return answer;
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls every 20 ms for up to 30 s, idling the main looper each time. On timeout it returns
     * without failing, so the assertions that follow report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * True once any recorded path ends with the question-list endpoint, whatever prefix comes
     * before it.
     */
    private boolean asked() {
        return requests.stream().anyMatch(path -> path.endsWith("/diamond/getQuestionList"));
    }

    private BaseGiftWhiteLiePop open() {
        BaseGiftWhiteLiePop pop = new BaseGiftWhiteLiePop(activity);
        pop.setGiftInfoBean(1, 2, null, null, null);
        pop.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        return pop;
    }

    @Test
    public void showsTheServersThreeQuestionsAndATapMovesTheMark() throws Exception {
        answer = "{\"error\":0,\"data\":[\"你最怕什么\",\"你的初恋是谁\",\"你最近哭过吗\"]}";
        BaseGiftWhiteLiePop pop = open();
        // Released only after the pop is shown, so the reply arrives while the pop is open.
        release.countDown();
        TextView third = (TextView) pop.findViewById(R.id.tv_question_three);
        // The third text being filled shows the reply has been bound; the other two are checked
        // after it.
        waitFor(() -> third.getText().length() > 0);

        assertTrue(requests.toString(), asked());
        assertTrue(pop.isShowing());
        assertEquals("你最怕什么", ((TextView) pop.findViewById(R.id.tv_question_one)).getText().toString());
        assertEquals("你的初恋是谁", ((TextView) pop.findViewById(R.id.tv_question_two)).getText().toString());
        assertEquals("你最近哭过吗", third.getText().toString());
        // The first question is marked before any tap.
        assertEquals(View.VISIBLE, pop.findViewById(R.id.iv_select_one).getVisibility());

        // Tapping the third question's row moves the mark: the first icon becomes INVISIBLE,
        // keeping its space, and the third becomes VISIBLE.
        pop.findViewById(R.id.rl_question_three).performClick();

        assertEquals(View.INVISIBLE, pop.findViewById(R.id.iv_select_one).getVisibility());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.iv_select_three).getVisibility());
    }

    @Test
    public void aListThatIsNotThreeQuestionsClosesThePop() throws Exception {
        // A list of two questions instead of three.
        answer = "{\"error\":0,\"data\":[\"你最怕什么\",\"你的初恋是谁\"]}";
        BaseGiftWhiteLiePop pop = open();
        // The pop must still be open while the request waits; only then is the reply let through.
        waitFor(this::asked);
        assertTrue(pop.isShowing());
        release.countDown();
        waitFor(() -> !pop.isShowing());

        assertTrue(requests.toString(), asked());
        assertFalse(pop.isShowing());
        // The first question's text stays empty, so nothing from the short list was shown before
        // the pop closed.
        assertEquals("", ((TextView) pop.findViewById(R.id.tv_question_one)).getText().toString());
    }
}
