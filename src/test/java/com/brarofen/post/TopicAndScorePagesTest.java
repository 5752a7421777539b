/*
 * Checks two screens of the post module. The topic detail screen loads its header from the post
 * detail endpoint of a StubServer, which returns TOPIC for paths ending in /jcc/post/detail and a
 * bare code 0 for everything else. The release-score screen refuses to publish until it has a name
 * and an avatar, which the test reads back from toasts. Each request is recorded as "path?query"
 * in requests for the final checks, and await pumps the main looper until a condition holds or 30
 * seconds pass.
 */
package com.brarofen.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.group.R;
import com.brarofen.post.activity.JavaPostTopicDetailActivity;
import com.brarofen.post.activity.JavaReleaseScoreActivity;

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
import org.robolectric.shadows.ShadowToast;

/**
 * A topic's page (its header from the post detail answer, the topic's posts below) and the
 * add-score-object page's checks, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicAndScorePagesTest {

    /**
     * Topic answer with a title, commentCount 12, hotCount 345, no attachments and an activityInfo
     * block carrying a banner image and link.
     */
    private static final String TOPIC = "{\"code\":0,\"data\":{\"postCommentId\":\"91\",\"title\":\"新赛季开荒\",\"postContent\":\"聊聊新赛季\","
            + "\"commentCount\":12,\"hotCount\":345,\"attachments\":[],"
            + "\"activityInfo\":{\"activityImage\":\"http://127.0.0.1/a.png\",\"activityLink\":\"http://127.0.0.1/a\"}}}";

    private StubServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + "?" + exchange.getRequestURI().getQuery());
            return path.endsWith("/jcc/post/detail") ? TOPIC : "{\"code\":0}";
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

    /**
     * Returns null when no toast was shown. A toast without a custom view yields its plain text.
     * Otherwise the text is read from the view itself if it is a TextView, or from its
     * android.R.id.message child.
     */
    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        View view = toast.getView();
        TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aTopicsPageShowsItsTitleCountsAndBanner() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JavaPostTopicDetailActivity.class).putExtra("postId", "91");
        JavaPostTopicDetailActivity activity = Robolectric.buildActivity(JavaPostTopicDetailActivity.class, intent).setup().get();
        // Waits until the count field shows the commentCount, which means the detail answer has
        // been bound.
        await(() -> text(activity, R.id.tvListCount).contains("12"));

        assertEquals("新赛季开荒", text(activity, R.id.tvTopicTitle));
        // commentCount 12 is shown with the "个动态" suffix, and hotCount 345 with "热度" below.
        assertEquals("12个动态", text(activity, R.id.tvListCount));
        assertEquals("345热度", text(activity, R.id.tvTopicHot));
        // The banner is shown when the answer carries activityInfo, and the empty-state view is
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvBanner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.clEmptyParent).getVisibility());
        // The header request goes to the detail endpoint with the topic's id as the id parameter.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("/content-web/jcc/post/detail?") && r.contains("id=91")));
    }

    @Test
    public void aScoreObjectNeedsANameAndAnAvatar() throws Exception {
        // Release is pressed with an empty name field, so the first toast asks for the name.
        JavaReleaseScoreActivity activity = Robolectric.buildActivity(JavaReleaseScoreActivity.class).setup().get();
        activity.findViewById(R.id.tvRelease).performClick();
        await(() -> "输入评分对象名称（最多30个字）".equals(latestToast()));
        assertEquals("输入评分对象名称（最多30个字）", latestToast());

        ((EditText) activity.findViewById(R.id.etContentEdit)).setText("  疾风剑豪 ");
        // With a non-empty name (surrounded by spaces) entered but no avatar, the next release
        // asks for the avatar instead.
        activity.findViewById(R.id.tvRelease).performClick();
        await(() -> "请添加评分对象的头像".equals(latestToast()));
        assertEquals("请添加评分对象的头像", latestToast());
        // Neither refusal closes the screen.
        assertFalse(activity.isFinishing());
    }
}
