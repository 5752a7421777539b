/*
 * Drives the search screen under Robolectric against a StubServer whose handler records each
 * request as "path?query" and answers the common search endpoint by searchInfoType: 1 gets one
 * lineup, 3 gets one user, and any other value gets an empty list. A test types a word and taps
 * search. It then polls, idling the main looper, until the expected text appears in the visible
 * view tree, which texts flattens into "text|" pieces. The shared requests list shows what was
 * asked. Setting server.status before an activity starts makes the server fail.
 */
package com.brarofen.commonlist.txcsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonlist.R;
import com.brarofen.commonnet.StubServer;
import com.brarofen.post.activity.TxcLineUpRecommendActivity;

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

/**
 * The search page as the other modules reach it, through the list provider
 * ("/common_list/CommonListServiceImpl"): the lineup page's search icon opens it, and a word typed
 * there is searched on the stand-in server by kind (one tab each) and kept in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class TxcSearchActivityTest {

    /**
     * Answer for searchInfoType=1; its lineupName is the text the first tab must show.
     */
    private static final String LINEUPS = "{\"code\":0,\"data\":[{\"lineupId\":\"88\",\"lineupCode\":\"C88\","
            + "\"lineupName\":\"九五法师\",\"heroList\":[]}]}";
    /**
     * Answer for searchInfoType=3; both the nickname and the city must show once the second tab is
     * selected.
     */
    private static final String USERS = "{\"code\":0,\"data\":[{\"nickname\":\"法师小明\",\"age\":20,\"sex\":1,"
            + "\"city\":\"杭州\",\"teacherid\":4251,\"isFollow\":0}]}";

    private StubServer server;
    /**
     * The server thread appends while the test thread reads and prints the list, so a
     * copy-on-write list avoids concurrent modification.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        // StubServer.start also sets DomainManager's base URL property to this server and
        // reinstalls the domains, so the activities' service calls land in this handler.
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            // A request with no query is stored as "path?null".
            requests.add(path + "?" + query);
            if (path.endsWith("/content-web/jcc/search/common")) {
                // The trailing '&' keeps searchInfoType=10 from matching searchInfoType=1. This
                // works only while the parameter is not the last one; the expected request below
                // puts it first, followed by page.
                return query.contains("searchInfoType=1&") ? LINEUPS
                        : query.contains("searchInfoType=3&") ? USERS : "{\"code\":0,\"data\":[]}";
            }
            // Any other endpoint gets code 0 and an empty list.
            return "{\"code\":0,\"data\":[]}";
        });
    }

    @After
    public void stop() {
        // Clears the base URL property and reinstalls the domains, so the next test starts from
        // the product settings.
        server.stop();
    }

    /**
     * Every 20 ms runs the pending main-looper tasks, so callbacks posted from network threads
     * reach the views. After 30 s it gives up silently and leaves the following assertion to fail
     * with the current screen text.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Measures and lays out the whole window at an exact 1080x4000 before reading, so lists that
     * add their rows during layout have them in the tree.
     */
    private static String texts(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    /**
     * Depth-first and pre-order. A view that is not VISIBLE is skipped with its whole subtree, so
     * hidden pages add nothing. Each TextView, EditTexts included, adds its text and a '|'. For
     * example, a lineup row gives "九五法师|复制阵容码|".
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void theLineupPagesSearchIconOpensTheSearchPage() {
        // ARouter keeps the provider across tests; this test's application is its context, as at start.
        ARouterUtil.INSTANCE.navigationCommonListService().init(RuntimeEnvironment.getApplication());
        // A fully set-up activity (created, started, resumed) with an explicit intent has its top
        // bar inflated and clickable.
        TxcLineUpRecommendActivity lineups = Robolectric.buildActivity(TxcLineUpRecommendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TxcLineUpRecommendActivity.class)).setup().get();

        lineups.findViewById(com.brarofen.group.R.id.ivTopSearch).performClick();

        // Robolectric records the activities started on the application; getNextStartedActivity
        // takes the oldest one not yet read, which here is the one the click started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TxcSearchActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aTypedWordIsSearchedByKindAndKeptInTheHistory() throws Exception {
        TxcSearchActivity activity = Robolectric.buildActivity(TxcSearchActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.etSearch)).setText("法师");
        activity.findViewById(R.id.tvSearch).performClick();

        View result = activity.findViewById(R.id.llSearchResult);
        await(() -> texts(result).contains("九五法师"));
        // The screen text is the failure message. The '|' suffix checks for a whole text view, not
        // just part of one.
        assertTrue(texts(result), texts(result).contains("九五法师|"));
        // The domain name is a path segment after the base URL. The first page asks page=1,
        // pageSize=20 and an empty searchAfter. getQuery returns the query decoded, so the keyword
        // appears unescaped.
        assertTrue(requests.toString(), requests.contains(
                "/BASE_URL_JCC_TUXIAOCHAN/content-web/jcc/search/common?searchInfoType=1&page=1&pageSize=20&keyword=法师&searchAfter="));

        ((ViewPager) activity.findViewById(R.id.vpSearchType)).setCurrentItem(1);
        // Selecting the second page makes the user search run; the server answers it with USERS
        // because that request carries searchInfoType=3.
        await(() -> texts(result).contains("法师小明"));
        assertTrue(texts(result), texts(result).contains("法师小明|") && texts(result).contains("杭州|"));

        // A fresh activity instance still lists the word, so the history outlives the activity
        // that searched it.
        TxcSearchActivity again = Robolectric.buildActivity(TxcSearchActivity.class).setup().get();
        View history = again.findViewById(R.id.flTags);
        // Exactly one history tag, one word typed.
        assertEquals("法师|", texts(history));
        again.findViewById(R.id.ivDeleteHistory).performClick();
        // Deleting the history hides the history heading and leaves no visible text in the tags.
        assertEquals(View.GONE, again.findViewById(R.id.tvHistory).getVisibility());
        assertEquals("", texts(history));
    }

    @Test
    public void aFailedSearchShowsTheNetworkErrorAndRetrySearchesAgain() throws Exception {
        // Set before the activity starts, so the very first search gets status 500, whatever body
        // the handler returns.
        server.status = 500;
        TxcSearchActivity activity = Robolectric.buildActivity(TxcSearchActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.etSearch)).setText("法师");
        activity.findViewById(R.id.tvSearch).performClick();

        View result = activity.findViewById(R.id.llSearchResult);
        await(() -> texts(result).contains("网络异常，点击重试"));
        assertFalse(texts(result), texts(result).contains("九五法师"));

        server.status = 200;
        // The first fragment is taken to be the first tab's page. Reading only its view keeps the
        // other tab's text out of the comparison.
        View tab = activity.getSupportFragmentManager().getFragments().get(0).getView();
        // findText returns null when nothing matches, so a missing retry text fails here with a
        // NullPointerException.
        findText(tab, "网络异常，点击重试").performClick();
        await(() -> texts(tab).contains("九五法师"));
        // An exact match, which shows that the error text has gone and only the lineup row is
        // left.
        assertEquals("九五法师|复制阵容码|", texts(tab));
    }

    /**
     * Depth-first, and the first match wins. Unlike texts, it also visits invisible views.
     * contentEquals compares the characters whatever CharSequence type the text is.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
