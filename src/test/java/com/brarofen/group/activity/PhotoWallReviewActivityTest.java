/*
 * Opens PhotoWallReviewActivity with the extras the group provider uses for a room message's
 * photo, against a StubServer that returns two photos for the photo list path. It polls until the
 * title view is filled, then checks the list request's path and parameters and the first photo's
 * title and counts. MMKV is initialized after the server starts and before the activity is built.
 */
package com.brarofen.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.group.R;
import com.tencent.mmkv.MMKV;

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
 * The photo wall's review screen, opened as the group provider opens it for a room message's
 * photo (uid, list type 102, the photo's id): it asks the server on 127.0.0.1 for that user's
 * photos from that one and shows the first photo's title, position and counts.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoWallReviewActivityTest {

    /**
     * Two photos. The first, with id 77, carries the counts checked below: likes 5, flowers 0,
     * downloads 2. Empty fileUrl values give no image to load.
     */
    private static final String PHOTOS = "{\"code\":0,\"data\":{\"total\":2,\"page\":1,\"hasNext\":false,\"list\":["
            + "{\"postCommentId\":\"77\",\"postTitle\":\"海边日落\",\"likeCount\":5,\"flowerCount\":0,\"downloadCount\":2,"
            + "\"showDate\":\"昨天\",\"userInfo\":{\"userId\":3901,\"nickName\":\"阿满\"},\"attachment\":{\"fileUrl\":\"\"}},"
            + "{\"postCommentId\":\"78\",\"postTitle\":\"山顶\",\"userInfo\":{\"userId\":3901},\"attachment\":{\"fileUrl\":\"\"}}]}}";

    private StubServer server;
    private final List<String> queries = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            // Records every request; only the photo list path gets PHOTOS, and any other path a
            // bare code 0.
            queries.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            boolean photos = exchange.getRequestURI().getPath().endsWith("/content-web/dd/photo/list");
            return (photos ? PHOTOS : "{\"code\":0}");
        });
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void opensOnThePhotoFromTheServerAndShowsItsTitleAndCounts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoWallReviewActivity.class);
        // The uid must be sent as targetUserId.
        intent.putExtra("uid", 3901);
        // The intent carries list type 102, but the request is expected to carry listType=105.
        intent.putExtra("listType", 102);
        intent.putExtra("postId", "77");
        PhotoWallReviewActivity activity = Robolectric.buildActivity(PhotoWallReviewActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tvPhotoTitle);
        // The same polling as elsewhere: idle every 20 ms until the title has text, or until 30 s
        // have passed.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end && title.getText().length() == 0) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The "none?" fallback makes the startsWith check fail with a readable message.
        String query = queries.stream().filter(q -> q.contains("/photo/list")).findFirst().orElse("none?");
        assertTrue(query, query.startsWith("/BASE_URL_AURA/content-web/dd/photo/list?"));
        assertTrue(query, query.contains("listType=105") && query.contains("targetUserId=3901") && query.contains("postId=77"));
        assertEquals("海边日落", title.getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.tvPhotoWallLikedNum)).getText().toString());
        // With a flower count of 0 the gift view shows the label "送花" rather than "0".
        assertEquals("送花", ((TextView) activity.findViewById(R.id.tvPhotoWallGiftNum)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvPhotoWallDownLoadNum)).getText().toString());
    }
}
