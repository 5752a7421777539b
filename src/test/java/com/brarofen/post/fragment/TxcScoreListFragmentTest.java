/*
 * Opens the score-list fragment from the group module's getInstance in a bare FragmentActivity,
 * with every HTTP call answered by a local StubServer that also records each request path and
 * query. The test waits until the rows are laid out with the server's posts and checks their
 * visible texts and the first request. It then taps a star in the second row and checks both the
 * rate/rate request and the row's refreshed texts. rowTexts must run before the tap, because that
 * layout is what gives the rows and their star view real sizes.
 */
package com.brarofen.post.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.group.R;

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
 * The score list as the group module hands it out (TxcScoreListFragment.getInstance()), against a
 * stand-in of the app's server on 127.0.0.1: it shows the rated posts, and a rating sends rate/rate.
 */
@RunWith(RobolectricTestRunner.class)
public class TxcScoreListFragmentTest {

    /**
     * Two posts, 51 and 52, but rateInfoBeans holds a score only for 52. So row 51 is expected to
     * show the placeholder text, and row 52 the score, the count and its top comment.
     */
    private static final String LIST = "{\"code\":0,\"data\":{\"hasNext\":false,\"count\":2,\"list\":["
            + "{\"postCommentId\":\"51\",\"postTitle\":\"疾风剑豪\",\"postContent\":\"前期强势\",\"attachments\":[]},"
            + "{\"postCommentId\":\"52\",\"postTitle\":\"寒冰射手\",\"postContent\":\"稳定输出\",\"attachments\":[],"
            + "\"topComments\":[{\"postContent\":\"团战神器\"}]}],"
            + "\"rateInfoBeans\":[{\"postCommentId\":\"52\",\"score\":4.2,\"count\":20,\"selfStar\":0}]}}";
    /**
     * Reply to rate/rate: the row is expected to take this score and count and, with selfStar set,
     * to count as rated.
     */
    private static final String RATED = "{\"code\":0,\"data\":{\"score\":4.3,\"count\":21,\"selfStar\":4}}";

    private StubServer server;
    /**
     * The server's handler fills this while the test reads it, and a copy-on-write list lets both
     * happen without a ConcurrentModificationException.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            // A request without a query is stored as the path plus "?null", because string
            // concatenation writes a null query as "null".
            requests.add(path + "?" + exchange.getRequestURI().getQuery());
            // The reply is chosen by path suffix: the list, the rating result, or a bare success
            // body for any other call.
            String reply = path.endsWith("/rate/getRateList") ? LIST
                    : path.endsWith("/rate/rate") ? RATED
                    : "{\"code\":0}";
            return reply;
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls for up to 30 seconds, sleeping 20 ms and then running the work other threads posted to
     * the Robolectric main looper, which is how responses reach the views. On timeout it just
     * returns, and the next assertion fails with the shown text.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String rowTexts(RecyclerView list) {
        View root = list.getRootView();
        // An exact 1080 by 4000 measure and layout of the whole window makes the RecyclerView
        // create and place its rows and gives them sizes.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        // Only the list's current children are read, so rows that are not laid out add nothing.
        for (int i = 0; i < list.getChildCount(); i++) texts(list.getChildAt(i), out);
        return out.toString();
    }

    /**
     * Walks the tree depth first and appends each visible TextView's text followed by '|'. A
     * hidden view is skipped together with all its children, so a rated row yields e.g.
     * "寒冰射手|稳定输出|4.2|20铲友评分|团战神器|".
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void theScoreListShowsTheRatedPostsAndATapOnTheStarsSendsTheRating() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TxcScoreListFragment.Companion.getInstance()).commitNow();
        RecyclerView list = activity.findViewById(R.id.rvScoreList);
        // Waiting on the second post's title means both rows have been bound before anything is
        // asserted.
        await(() -> rowTexts(list).contains("寒冰射手"));

        String shown = rowTexts(list);
        assertTrue(shown, shown.contains("疾风剑豪|前期强势|") && shown.contains("评分积累中|"));
        assertTrue(shown, shown.contains("寒冰射手|稳定输出|4.2|20铲友评分|团战神器|"));
        // The list fetch must be the first request the fragment makes.
        assertTrue(requests.get(0), requests.get(0).startsWith("/BASE_URL_JCC_TUXIAOCHAN/rate/getRateList?"));

        // four of the five stars of the second row
        View stars = list.getChildAt(1).findViewById(R.id.starView);
        // The touch lands at 3.5 fifths of the width, the middle of the fourth star. For a 500 px
        // wide view x is 350, inside the fourth fifth from 300 to 400, which is expected to give
        // starCount=4.
        float x = stars.getWidth() * 3.5f / 5, y = stars.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and point make a tap.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // The new count in the row text shows the rate/rate reply has been applied.
        await(() -> rowTexts(list).contains("21铲友评分"));

        assertTrue(requests.toString(), requests.contains("/BASE_URL_JCC_TUXIAOCHAN/rate/rate?postId=52&starCount=4"));
        shown = rowTexts(list);
        // the row takes the server's new score and, now rated, offers the comment input
        assertTrue(shown, shown.contains("4.3|21铲友评分|团战神器|说说你的评分理由|"));
        // The rating must update the row in place, leaving exactly two rows.
        assertEquals(2, list.getChildCount());
    }
}
