/*
 * Opens the post list activity for postType 2 against a StubServer whose list endpoint returns one
 * voice post, then reads the texts of the rendered rows. The server answers any path ending in
 * /post/list2 with LIST and every other path with a bare code 0. rowTexts forces a measure and
 * layout so the RecyclerView has child rows, and texts walks them depth first collecting visible
 * TextView text. await polls that text while pumping the main looper until the post content
 * appears.
 */
package com.brarofen.post;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.group.R;
import com.brarofen.post.activity.JavaComPostListActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A voice post (one attachment of fileType 3) in the post list page, from a stand-in of the app's server. */
@RunWith(RobolectricTestRunner.class)
public class PostVoiceRowTest {

    /**
     * A single voice post with a topic label and a 65000 duration. The test expects that duration
     * shown as "01:05", i.e. 65 seconds.
     */
    private static final String LIST = "{\"code\":0,\"data\":{\"base\":{\"hasNext\":false,\"list\":["
            + "{\"postCommentId\":\"4201\",\"postContent\":\"清唱一段\",\"subLableName\":\"K歌之王\","
            + "\"attachments\":[{\"fileType\":3,\"duration\":65000,\"fileUrl\":\"http://127.0.0.1/v.aac\"}],"
            + "\"userInfo\":{\"userId\":4200,\"nickName\":\"麦霸\"}}]}}}";

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("/post/list2") ? LIST : "{\"code\":0}");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Measures and lays out the whole window at an exact 1080 by 4000 so the RecyclerView binds
     * and attaches its rows. The text of every row is then joined into one string.
     */
    private static String rowTexts(RecyclerView list) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) texts(list.getChildAt(i), out);
        return out.toString();
    }

    /**
     * Skips a view and everything under it unless it is VISIBLE. Each text ends with '|', so a
     * check such as "麦霸|" matches a whole field rather than part of a longer one.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Polls done every 20 ms, idling the main looper each time, and gives up silently after 30
     * seconds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aVoicePostShowsItsRowWithItsTopicLabelAndLength() throws Exception {
        // The activity reads postType from this extra; 2 selects the list the server answers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JavaComPostListActivity.class).putExtra("postType", 2);
        JavaComPostListActivity activity = Robolectric.buildActivity(JavaComPostListActivity.class, intent).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // The one-element array lets the lambda store the RecyclerView it finds. The condition
        // holds once the view exists and a row shows the post content.
        await(() -> (list[0] = activity.findViewById(R.id.rvPostList)) != null && rowTexts(list[0]).contains("清唱一段"));

        String shown = rowTexts(list[0]);
        assertTrue(shown, shown.contains("麦霸|") && shown.contains("清唱一段|"));
        // The topic label is shown with a leading '#'.
        assertTrue(shown, shown.contains("#K歌之王|"));
        assertTrue(shown, shown.contains("01:05|"));
    }
}
