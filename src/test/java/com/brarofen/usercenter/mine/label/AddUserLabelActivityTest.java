/*
 * Opens the add-label activity against a stub server that records each request's URI with its
 * body. The server answers the save path with success and everything else with one group of three
 * labels, a cap of two, and label 7 already held. The test lays the list out so its holders exist,
 * then clicks the second and third tags: with Music held, Film fills the cap and Games is refused.
 * Tapping the sure button must save ids 7 and 8 and finish the screen.
 */
package com.brarofen.usercenter.mine.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.usercenter.R;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The add-label screen lists the server's label groups as a title row and a row of tags, marks
 * the labels the user has, holds picks to the server's cap, and saves the picked labels' ids.
 */
@RunWith(RobolectricTestRunner.class)
public class AddUserLabelActivityTest {

    private StubServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            // Reads the request body so a form POST's fields appear in the recorded entry after a
            // space.
            ByteArrayOutputStream form = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(form);
            String uri = exchange.getRequestURI().toString();
            requests.add(uri + " " + form.toString(StandardCharsets.UTF_8));
            // Every path other than saveUserLabel, the list load included, gets the label data.
            String reply = uri.contains("saveUserLabel") ? "{\"code\":0,\"message\":\"\"}"
                    : "{\"code\":0,\"data\":{\"max_num\":2,\"list\":[{\"title\":\"Hobby\",\"icon\":\"\",\"list\":["
                    + "{\"id\":7,\"label_name\":\"Music\",\"is_true\":1},{\"id\":8,\"label_name\":\"Film\",\"is_true\":0},"
                    + "{\"id\":9,\"label_name\":\"Games\",\"is_true\":0}]}]}}";
            return reply;
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // A 10 s limit here, shorter than the other screens' 30 s.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void labelsListCapHoldsAndPicksAreSaved() throws Exception {
        AddUserLabelActivity screen = Robolectric.buildActivity(AddUserLabelActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvUserLabel);
        // Waits for any rows; the exact count is checked next.
        await(() -> list.getAdapter().getItemCount() > 0);
        // One group yields two rows: a title row and a tags row.
        assertEquals(2, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Hobby", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvLabelTitle)).getText().toString());
        // Row 1 holds the tags; its flow layout has one child per label, in the order 7, 8, 9.
        ViewGroup tags = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.flowLayout);
        assertEquals(3, tags.getChildCount());

        // Music is held; Film reaches the cap of 2, so Games is refused
        tags.getChildAt(1).performClick();
        tags.getChildAt(2).performClick();
        // Reads the activity's adapter field directly, which works because the test sits in the
        // same package.
        assertEquals(2, screen.addUserLabelAdapter.getSelectedUserLabels().size());

        screen.findViewById(R.id.tvSure).performClick();
        // The screen finishes only after the save has gone through, so this waits on it.
        await(() -> screen.isFinishing());
        assertTrue(screen.isFinishing());
        // The comma between ids is URL-encoded as %2C, so 7%2C8 is ids 7 and 8 in that order.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("user/saveUserLabel")
                && r.contains("label_ids=7%2C8")));
    }
}
