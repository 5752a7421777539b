/*
 * Drives the post list view model, the post detail view model and the like call against a local
 * StubServer and checks both what the view models emit and the request paths and query parameters
 * the server receives. The server handler records each request's path and query in queries and
 * answers with whatever reply holds, so a test can change the answer between calls. collect
 * subscribes a coroutine to a view model's SharedFlow and stores each emitted event in events.
 * await then pumps the Robolectric main looper until enough events have arrived. Collectors are
 * cancelled and the server is stopped after each test.
 */
package com.brarofen.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarofen.commonnet.StubServer;
import com.brarofen.post.activity.JavaPostDetailViewModel;
import com.brarofen.post.bean.JavaPostBean;
import com.brarofen.post.bean.JavaPostListTypeBean;
import com.brarofen.post.fragment.JavaPostListViewModel;
import com.brarofen.post.utils.NetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.SharedFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The post list, a post's detail and a post's like go through the post module's own calls to a
 * server on 127.0.0.1 that the settings name.
 */
@RunWith(RobolectricTestRunner.class)
public class PostServerTest {

    /**
     * Sample list page with one topic entry and three posts whose attachments differ: none, one of
     * fileType 2, and two of fileType 1. The first test expects these to come out as kinds 12 (the
     * topic card), 1, 4 and 3. hasNext and searchAfter give the cursor that the second test
     * expects on the next-page request.
     */
    private static final String PAGE = "{\"code\":0,\"data\":{\"topic\":[{}],\"base\":{\"hasNext\":true,"
            + "\"searchAfter\":\"a1\",\"searchBefore\":\"b1\",\"list\":["
            + "{\"postCommentId\":\"11\",\"attachments\":[]},"
            + "{\"postCommentId\":\"12\",\"attachments\":[{\"fileType\":2}]},"
            + "{\"postCommentId\":\"13\",\"attachments\":[{\"fileType\":1},{\"fileType\":1}]}]}}}";

    private StubServer server;
    /**
     * Requests are appended on the server's thread and read on the test thread, so the list is a
     * CopyOnWriteArrayList. Each entry is "path?query", which lets pick split off the parameters.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();
    /**
     * Read by the server thread on every request, so volatile makes a new answer set by the test
     * visible to the next request.
     */
    private volatile String reply = PAGE;
    /**
     * Filled by collector coroutines that run on the main looper, which the test thread drives
     * through idle.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Every Job started by collect, cancelled in stop so no collector outlives its test.
     */
    private final List<Job> collectors = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Every request is answered with the current reply, whatever its path.
        server = StubServer.start(exchange -> {
            queries.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            return reply;
        });
    }

    @After
    public void stop() {
        // Cancels the flow collectors before stopping the server.
        for (Job job : collectors) job.cancel(null);
        server.stop();
    }

    /**
     * Launches the collector on Main.immediate and then idles the main looper so the coroutine is
     * subscribed before the test triggers a request. A SharedFlow does not deliver values emitted
     * before a subscriber arrives unless it replays them.
     */
    private <T> void collect(SharedFlow<T> flow) {
        collectors.add(BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT,
                (scope, continuation) -> flow.collect((event, c) -> {
                    events.add(event);
                    return Unit.INSTANCE;
                }, continuation)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sleeps 20 ms between main-looper idles so posted results can run, for at most 30 seconds. A
     * timeout does not fail here; it shows up later as a missing event or a failed assertion.
     */
    private void await(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first query part that starts with key, or null if none does. For "/p?a=1&b=2"
     * with key "b=" it returns "b=2". Keys are matched by prefix, so "type=" does not match
     * "subjectType=2".
     */
    private static String pick(String query, String key) {
        for (String part : query.substring(query.indexOf('?') + 1).split("&")) {
            if (part.startsWith(key)) return part;
        }
        return null;
    }

    @Test
    public void theFirstPageOfPostsIsShownByKindWithTheTopicCardFirst() throws Exception {
        JavaPostListViewModel viewModel = new JavaPostListViewModel(RuntimeEnvironment.getApplication());
        collect(viewModel.getJavaPostListFlow());
        JavaPostListTypeBean type = new JavaPostListTypeBean();
        type.setPostType(2);

        // A first load (true) with postType 2 on the type bean; the test expects listType=2 in the
        // query.
        viewModel.getJavaPostList(true, type, 2);
        await(1);

        JavaPostListViewModel.JavaPostListEven.PostListSuccess page = (JavaPostListViewModel.JavaPostListEven.PostListSuccess) events.get(0);
        List<Integer> kinds = new ArrayList<>();
        for (JavaPostBean post : page.getListData()) kinds.add(post.getPostType());
        // The topic card comes first, followed by the three posts in server order, each kind
        // derived from its attachments.
        assertEquals(Arrays.asList(12, 1, 4, 3), kinds);
        assertTrue(page.isMore());
        String query = queries.get(0);
        assertEquals("/BASE_URL_JCC_TUXIAOCHAN/content-web/jcc/post/list2", query.substring(0, query.indexOf('?')));
        // A first page is requested with an empty searchAfter cursor.
        assertEquals(Arrays.asList("listType=2", "searchAfter="), Arrays.asList(pick(query, "listType="), pick(query, "searchAfter=")));
    }

    @Test
    public void theNextPageFollowsTheCursorAndARefreshStartsOverAndARefusalIsReported() throws Exception {
        JavaPostListViewModel viewModel = new JavaPostListViewModel(RuntimeEnvironment.getApplication());
        collect(viewModel.getJavaPostListFlow());
        JavaPostListTypeBean type = new JavaPostListTypeBean();

        viewModel.getJavaPostList(true, type, 2);
        await(1);
        // From here on every request gets a refusal with code 1, including the final refresh, so
        // the second and third events are both failures.
        reply = "{\"code\":1,\"message\":\"请先登录\"}";
        viewModel.getJavaPostList(false, type, 2);
        await(2);
        viewModel.getJavaPostList(true, type, 2);
        await(3);

        // The next page sends the searchAfter value "a1" returned by the first page.
        assertEquals("searchAfter=a1", pick(queries.get(1), "searchAfter="));
        // A refresh resets the cursor to empty even though the previous request failed.
        assertEquals("searchAfter=", pick(queries.get(2), "searchAfter="));
        JavaPostListViewModel.JavaPostListEven.PostListFail fail = (JavaPostListViewModel.JavaPostListEven.PostListFail) events.get(1);
        assertEquals("请先登录", fail.getErrorMsg());
        // The refused request was a next-page load, so the failure does not ask the list to be
        // flushed.
        assertEquals(false, fail.getFlushList());
    }

    @Test
    public void aPostsDetailComesWithItsKindFromItsAttachment() throws Exception {
        JavaPostDetailViewModel viewModel = new JavaPostDetailViewModel(RuntimeEnvironment.getApplication());
        collect(viewModel.getJavaPostDetailFlow());
        // A detail answer whose single attachment is fileType 3; the test expects post kind 5 from
        // it.
        reply = "{\"code\":0,\"data\":{\"postCommentId\":\"11\",\"postContent\":\"一起开黑\",\"attachments\":[{\"fileType\":3}]}}";

        viewModel.getJavaPostDetailInfo("11");
        await(1);

        JavaPostBean post = ((JavaPostDetailViewModel.JavaPostDetailEven.PostDetailSuccess) events.get(0)).getJavaPostDetailBean().getData();
        assertEquals("一起开黑", post.getPostContent());
        assertEquals(5, post.getPostType());
        // The post id is sent as the id query parameter.
        assertEquals("id=11", pick(queries.get(0), "id="));
    }

    @Test
    public void aLikeGoesToTheServerAndOnlyAnAcceptedOneIsTold() throws Exception {
        List<Boolean> told = new CopyOnWriteArrayList<>();
        reply = "{\"code\":0}";
        // The callback adds whatever value it receives to told. This loop waits, against one
        // 30-second deadline shared with the wait below, until the accepted like reports back.
        NetUtils.likePost(2, 1, "11", told::add);
        long end = System.currentTimeMillis() + 30_000;
        while (told.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The unlike call is refused with code 1. The test expects no callback for it, so it waits
        // for the second request and then gives a late callback 200 ms and a looper idle to
        // arrive.
        reply = "{\"code\":1,\"message\":\"操作太频繁\"}";
        NetUtils.likePost(2, 0, "11", told::add);
        while (queries.size() < 2 && System.currentTimeMillis() < end) Thread.sleep(20);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // Only the accepted like was reported.
        assertEquals(Arrays.asList(true), told);
        String query = queries.get(0);
        assertEquals("/BASE_URL_JCC_TUXIAOCHAN/content-web/jcc/user/engagement/like", query.substring(0, query.indexOf('?')));
        // The like request carries subjectType, type (1 for the first call) and subjectId as query
        // parameters.
        assertEquals(Arrays.asList("subjectType=2", "type=1", "subjectId=11"),
                Arrays.asList(pick(query, "subjectType="), pick(query, "type="), pick(query, "subjectId=")));
    }
}
