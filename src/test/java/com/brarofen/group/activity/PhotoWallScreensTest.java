/*
 * Drives two photo-wall activities under Robolectric against a StubServer whose handler records
 * every request's path and query and answers by path suffix. Each test builds its activity and
 * then polls with await, which alternates short sleeps with draining the main looper so that
 * replies handled off the main thread reach the views. JUnit builds a fresh test instance per
 * test, so queries starts empty each time, while start and stop bring the server up and down
 * around every test.
 */
package com.brarofen.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.group.R;
import com.tencent.mmkv.MMKV;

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
 * The photo wall's publish screen and its list pages, opened as their callers open them (the
 * photo wall home starts the publish screen with a bare intent; the provider starts the like
 * record screen, whose two tabs are PhotoWallListFragment pages), against a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoWallScreensTest {

    /**
     * Canned photo list reply with a single item whose likeCount is 7 and whose file URL is empty,
     * so the record list gets exactly one row whose like counter the test can read.
     */
    private static final String PHOTOS = "{\"code\":0,\"data\":{\"total\":1,\"page\":1,\"hasNext\":false,\"list\":["
            + "{\"postCommentId\":\"91\",\"postTitle\":\"湖边\",\"likeCount\":7,\"userInfo\":{\"userId\":3911},"
            + "\"attachment\":{\"fileUrl\":\"\",\"fileType\":1}}]}}";

    private StubServer server;
    /**
     * CopyOnWriteArrayList because the server's handler thread appends to it while the test thread
     * streams over it in an assertion.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            queries.add(path + "?" + exchange.getRequestURI().getQuery());
            // The photo list path gets PHOTOS and the switch config path gets myselfSwitch 1,
            // which the publish test expects to make the self-photo row visible; any other path
            // gets a bare code 0.
            String reply = path.endsWith("/content-web/dd/photo/list") ? PHOTOS
                    : path.endsWith("/content-web/dd/conf/switch") ? "{\"code\":0,\"data\":{\"myselfSwitch\":1}}"
                    : "{\"code\":0}";
            return reply;
        });
        // MMKV must be initialized before any MMKV instance is used; doing it here keeps it ahead
        // of every activity the tests build.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls for up to 30 seconds, 20 ms at a time, idling the main looper after each sleep; on
     * timeout it returns silently, so each caller asserts the condition again afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A toast without a custom view is a plain text toast whose text ShadowToast keeps; a
        // custom view is either a TextView itself or holds one under android.R.id.message.
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        View view = toast.getView();
        TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void publishScreenShowsTheServersSelfPhotoSwitchAndAsksForATitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoWallPublishActivity.class);
        PhotoWallPublishActivity activity = Robolectric.buildActivity(PhotoWallPublishActivity.class, intent).setup().get();
        View selfPhoto = activity.findViewById(R.id.llPhoneMine);
        // The row changes visibility only after the switch reply is handled on the main looper, so
        // the test waits before asserting.
        await(() -> selfPhoto.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, selfPhoto.getVisibility());
        TextView publish = activity.findViewById(R.id.tvPublish);
        assertEquals("发布", publish.getText().toString());
        assertTrue(publish.isShown());
        // The title is still empty, so the click is expected to raise the toast asking for a title
        // of 1 to 10 characters.
        publish.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请添加标题（1~10个字）", latestToast());
    }

    @Test
    public void likeRecordScreenListsThePhotosFromTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoWallRecordActivity.class);
        // 3911 equals the userId of the canned photo item.
        intent.putExtra("curUid", 3911);
        // visible() attaches the activity's window, which isShown needs before it can return true
        // for the list.
        PhotoWallRecordActivity activity = Robolectric.buildActivity(PhotoWallRecordActivity.class, intent).setup().visible().get();
        // One-slot array lets the polling lambda hand back the view it found, since a lambda may
        // only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            // Looked up on every poll because the pager page may not have inflated its
            // RecyclerView yet.
            list[0] = activity.findViewById(R.id.recyclerView);
            return list[0] != null && list[0].getChildCount() > 0;
        });

        // Both pager pages ask at once; the shown first page is the one for listType 10.
        assertTrue(queries.toString(), queries.stream().anyMatch(q -> q.startsWith("/BASE_URL_AURA/content-web/dd/photo/list?") && q.contains("listType=10")));
        assertTrue(list[0].isShown());
        // The first row binds likeCount 7 from PHOTOS, which should show as the text "7".
        TextView likes = list[0].getChildAt(0).findViewById(R.id.tvLikeNum);
        assertEquals("7", likes.getText().toString());
    }
}
