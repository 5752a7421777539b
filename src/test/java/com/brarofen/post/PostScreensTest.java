/*
 * Exercises the group module's post screens under Robolectric against one StubServer. The server
 * records every request as its path plus its body and answers by path ending: the post list, post
 * detail, comment list and hero lookup get fixed JSON bodies, and anything else gets code 0. Read
 * tests use await until a text appears in a list's rows, then compare the rows' visible text.
 * Write tests type into an edit field, click the send control, and look for a request body that
 * carries the typed text and ids. The last test opens a hero pop through TxcHomeDataUtils and
 * reads the texts of the latest popup window.
 */
package com.brarofen.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.group.R;
import com.brarofen.post.activity.JavaComPostListActivity;
import com.brarofen.post.activity.JavaPostDetailActivity;
import com.brarofen.post.activity.JavaReleaseDynamicsActivity;
import com.brarofen.post.utils.TxcHomeDataUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The post screens as the group module opens them (the post list page, a post's detail, the post
 * release page), against a stand-in of the app's server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {

    /**
     * Four posts, one row each: text only, one sized image, two images, and a video with size and
     * duration.
     */
    private static final String LIST = "{\"code\":0,\"data\":{\"base\":{\"hasNext\":false,\"list\":["
            + "{\"postCommentId\":\"21\",\"postContent\":\"周末一起开黑吗\",\"attachments\":[],\"userInfo\":{\"userId\":4001,\"nickName\":\"小鹿\"}},"
            + "{\"postCommentId\":\"22\",\"postContent\":\"新赛季上分阵容\",\"attachments\":[{\"fileType\":1,\"width\":300,\"height\":200}],\"userInfo\":{\"userId\":4002,\"nickName\":\"阿泽\"}},"
            + "{\"postCommentId\":\"23\",\"postContent\":\"今天的截图\",\"attachments\":[{\"fileType\":1},{\"fileType\":1}],\"userInfo\":{\"userId\":4003,\"nickName\":\"青柠\"}},"
            + "{\"postCommentId\":\"24\",\"postContent\":\"五杀集锦\",\"attachments\":[{\"fileType\":2,\"width\":1920,\"height\":1080,\"duration\":75}],\"userInfo\":{\"userId\":4004,\"nickName\":\"北风\"}}]}}}";
    /**
     * Detail for post 21 with commentCount 1, which matches the single comment in COMMENTS.
     */
    private static final String DETAIL = "{\"code\":0,\"data\":{\"postCommentId\":\"21\",\"postContent\":\"周末一起开黑吗\","
            + "\"commentCount\":1,\"attachments\":[],\"userInfo\":{\"userId\":4001,\"nickName\":\"小鹿\"}}}";
    private static final String COMMENTS = "{\"code\":0,\"data\":{\"hasNext\":false,\"total\":1,\"list\":["
            + "{\"postCommentId\":\"31\",\"commentType\":0,\"content\":\"算我一个\",\"userInfo\":{\"userId\":4003,\"nickName\":\"青柠\"}}]}}";

    private static final String HERO = "{\"code\":0,\"data\":{\"name\":\"疾风剑豪\",\"picture\":\"\",\"fee\":4}}";

    private StubServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Reads the body in 4096-byte chunks until read returns 0 or -1, then decodes it as
            // UTF-8. This lets the JSON of a POST be checked for typed text; a request without a
            // body records only the path and a space.
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            requests.add(path + " " + body.toString(StandardCharsets.UTF_8.name()));
            String reply = path.endsWith("/post/list2") ? LIST
                    : path.endsWith("/post/detail") ? DETAIL
                    : path.endsWith("/queryCommentInfoList") ? COMMENTS
                    : path.endsWith("/getHeroById") ? HERO
                    : "{\"code\":0}";
            return reply;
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

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** The texts of the rows that a list shows, each row's texts joined. */
    private static String rowTexts(RecyclerView list) {
        // Lays out the whole root first so the rows exist. Only the list's direct children, its
        // rows, are walked, so text outside the rows is left out.
        layout(list.getRootView());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) texts(list.getChildAt(i), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Hidden views and their subtrees add nothing. A '|' ends each text so assertions can
        // match whole texts.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void thePostListPageShowsThePostsTheServerSends() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JavaComPostListActivity.class).putExtra("postType", 2);
        ActivityController<JavaComPostListActivity> controller = Robolectric.buildActivity(JavaComPostListActivity.class, intent).setup();
        // The one-element array lets the lambda keep the list it finds on each poll, since a
        // lambda may only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // The wait ends on the last post's text, so the rows before it have normally been bound as
        // well.
        await(() -> (list[0] = controller.get().findViewById(R.id.rvPostList)) != null && rowTexts(list[0]).contains("五杀集锦"));

        // a text post, a post with one image, one with two images and a video post, each a row
        String shown = rowTexts(list[0]);
        assertTrue(shown, shown.contains("小鹿|") && shown.contains("周末一起开黑吗|"));
        assertTrue(shown, shown.contains("阿泽|") && shown.contains("新赛季上分阵容|"));
        assertTrue(shown, shown.contains("青柠|") && shown.contains("今天的截图|"));
        assertTrue(shown, shown.contains("北风|") && shown.contains("五杀集锦|"));
        // The first recorded request has to be the list request.
        assertTrue(requests.get(0), requests.get(0).startsWith("/BASE_URL_JCC_TUXIAOCHAN/content-web/jcc/post/list2"));
    }

    @Test
    public void aPostsDetailShowsThePostAndItsComments() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JavaPostDetailActivity.class).putExtra("postId", "21");
        ActivityController<JavaPostDetailActivity> controller = Robolectric.buildActivity(JavaPostDetailActivity.class, intent).setup();
        JavaPostDetailActivity activity = controller.get();
        // Waits on the comment list, whose content comes from the queryCommentInfoList reply
        // rather than the detail reply.
        await(() -> rowTexts(activity.findViewById(R.id.recyclerView)).contains("算我一个"));

        assertTrue(rowTexts(activity.findViewById(R.id.rvPostDetail)).contains("周末一起开黑吗|"));
        String comments = rowTexts(activity.findViewById(R.id.recyclerView));
        assertTrue(comments, comments.contains("青柠|") && comments.contains("算我一个"));
    }

    @Test
    public void aCommentWrittenUnderAPostIsSentForThatPost() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JavaPostDetailActivity.class).putExtra("postId", "21");
        JavaPostDetailActivity activity = Robolectric.buildActivity(JavaPostDetailActivity.class, intent).setup().get();
        // Waits until the post shows before typing, so the page has loaded when the reply is sent.
        await(() -> rowTexts(activity.findViewById(R.id.rvPostDetail)).contains("周末一起开黑吗"));
        ((EditText) activity.findViewById(R.id.etPostReplay)).setText("我也来");
        activity.findViewById(R.id.btnPostReply).performClick();
        await(() -> requests.stream().anyMatch(r -> r.contains("/comment/publishCommentV2")));

        String sent = requests.stream().filter(r -> r.contains("/comment/publishCommentV2")).findFirst().orElse(null);
        assertNotNull(requests.toString(), sent);
        // The body has to carry the typed text as commentContent and the intent's post id as
        // subjectId.
        assertTrue(sent, sent.contains("\"commentContent\":\"我也来\"") && sent.contains("\"subjectId\":\"21\""));
    }

    @Test
    public void releasingAPostSendsItsText() throws Exception {
        ActivityController<JavaReleaseDynamicsActivity> controller = Robolectric.buildActivity(JavaReleaseDynamicsActivity.class).setup();
        JavaReleaseDynamicsActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.etContentEdit)).setText("今晚八点开黑，来人");
        activity.findViewById(R.id.tvRelease).performClick();
        await(() -> requests.stream().anyMatch(r -> r.contains("/post/publish")));

        String publish = requests.stream().filter(r -> r.contains("/post/publish")).findFirst().orElse(null);
        assertNotNull(requests.toString(), publish);
        assertTrue(publish, publish.contains("\"postContent\":\"今晚八点开黑，来人\""));
        // Once the publish request is sent, the release page is finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aHerosInfoComesFromTheServerInAPop() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TxcHomeDataUtils.showJavaHeroPop(activity, "7", 5);
        PopupWindow[] pop = new PopupWindow[1];
        // The popup is registered on the application's shadow, so the loop polls it until one
        // appears.
        await(() -> (pop[0] = shadowOf(activity.getApplication()).getLatestPopupWindow()) != null);

        assertNotNull(requests.toString(), pop[0]);
        StringBuilder texts = new StringBuilder();
        texts(pop[0].getContentView(), texts);
        // The fee of 4 in the HERO reply shows as the text "4费", followed by '|'.
        assertTrue(texts.toString(), texts.toString().contains("疾风剑豪|") && texts.toString().contains("4费|"));
        // The last recorded request has to be the hero lookup.
        String query = requests.get(requests.size() - 1);
        assertTrue(query, query.startsWith("/BASE_URL_JCC_TUXIAOCHAN/jcc/getHeroById"));
    }
}
