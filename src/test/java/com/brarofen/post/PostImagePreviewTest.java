/*
 * Opens the post list page with one post carrying three image attachments and taps the second
 * picture. The test then follows the started intent into ImageMojitoActivity. The preview's
 * counter must read 2/3 for the tapped picture, and 3/3 after the ViewPager found in its view tree
 * moves to index 2. The StubServer answers post/list2 with the one-post reply and any other path
 * with code 0; it starts inside the test and stops in finally.
 */
package com.brarofen.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.commonnet.StubServer;
import com.brarofen.group.R;
import com.brarofen.post.activity.JavaComPostListActivity;

import net.mikaelzero.mojito.ui.ImageMojitoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A post's pictures open in the big-picture preview at the tapped one; a swipe shows the next. */
@RunWith(RobolectricTestRunner.class)
public class PostImagePreviewTest {

    /**
     * One post with three pictures. Indexes 0 to 2 map to the counter values 1/3 to 3/3.
     */
    private static final String LIST = "{\"code\":0,\"data\":{\"base\":{\"hasNext\":false,\"list\":["
            + "{\"postCommentId\":\"41\",\"postType\":3,\"postContent\":\"三张截图\",\"attachments\":"
            + "[{\"fileType\":1,\"coverUrl\":\"a.png\"},{\"fileType\":1,\"coverUrl\":\"b.png\"},{\"fileType\":1,\"coverUrl\":\"c.png\"}],"
            + "\"userInfo\":{\"userId\":4301,\"nickName\":\"小鹿\"}}]}}}";

    /**
     * A single 20 ms pause followed by a main-looper idle.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /**
     * Depth-first search that checks the view itself before its children. It returns the first
     * view of the given type, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theTappedPictureOpensAndASwipeShowsTheNext() throws Exception {
        StubServer server = StubServer.start(exchange ->
                exchange.getRequestURI().getPath().endsWith("/post/list2") ? LIST : "{\"code\":0}");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), JavaComPostListActivity.class).putExtra("postType", 2);
            Activity list = Robolectric.buildActivity(JavaComPostListActivity.class, intent).setup().get();
            RecyclerView pictures = null;
            long end = System.currentTimeMillis() + 30_000;
            // Each round idles, lays out the whole decor view so RecyclerView creates its rows,
            // and looks the picture list up again, since it appears only once the post row is
            // bound. The loop stops when three picture cells exist or 30 seconds pass.
            while ((pictures == null || pictures.getChildCount() < 3) && System.currentTimeMillis() < end) {
                idle();
                layout(list.getWindow().getDecorView());
                pictures = list.findViewById(R.id.itemMorePic);
            }
            assertNotNull(pictures);
            // Child 1 is the second picture, so the counter starts at 2 of 3.
            pictures.getChildAt(1).performClick();

            Intent preview = shadowOf(list).getNextStartedActivity();
            assertEquals(ImageMojitoActivity.class.getName(), preview.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(ImageMojitoActivity.class, preview).setup().get();
            TextView page = screen.findViewById(R.id.tv_num_pager);
            assertEquals("2/3", page.getText().toString());

            ViewPager pager = find(screen.getWindow().getDecorView(), ViewPager.class);
            assertNotNull("the preview pages through the post's pictures", pager);
            // Index 2 is the third picture, so after the idle the counter reads 3/3.
            pager.setCurrentItem(2);
            idle();
            assertEquals("3/3", page.getText().toString());
        } finally {
            server.stop();
        }
    }
}
