/*
 * `answer` maps each request path to canned JSON: the home page (name Mira and three tabs), the
 * user's labels, gift suits and received gifts, achievement categories, one category's badges, and
 * a null-data success for anything else. The server records each URI before answering. The test
 * drives the page tab by tab and waits on texts that only those answers contain. `showsText` walks
 * the whole view tree depth first and ignores visibility, so a match can come from any attached
 * page, not only the one on screen. `await` polls with 20 ms sleeps and main looper idles and
 * gives up after 30 seconds.
 */
package com.brarofen.usercenter.userhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarofen.commonnet.StubServer;
import com.brarofen.usercenter.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The user home page, opened for a user as its caller opens it, loads the user from a server on
 * 127.0.0.1: the header shows the name, the info tab the user's labels, the gift wall tab the
 * suits and received gifts, and the achievement tab the badges of a category.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageActivityTest {

    private StubServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * Matching is by substring on the full URI, tested in this order, and the first match wins.
     */
    private static String answer(String path) {
        if (path.contains("user/getHomePage")) {
            // Tab values 1, 4 and 6, with the first one selected. The test takes pager positions 1
            // and 2 to be the gift wall and achievement tabs, following this list order.
            return "{\"error\":0,\"data\":{\"nick_name\":\"Mira\",\"uid\":\"3811\",\"image_photo\":[],"
                    + "\"tab_list\":[{\"name\":\"资料\",\"value\":1,\"selected\":true},"
                    + "{\"name\":\"礼物墙\",\"value\":4,\"selected\":false},"
                    + "{\"name\":\"成就\",\"value\":6,\"selected\":false}]}}";
        }
        if (path.contains("user/getUserMaterial")) {
            return "{\"error\":0,\"data\":{\"label_list\":[{\"label_id\":7,\"label_name\":\"夜猫子\"}]}}";
        }
        if (path.contains("user/getUserGiftList")) {
            // The suit has now_num 1 of num 2, which the page is expected to show as the "春日 1/2"
            // text asserted below. The second received gift has num 0.
            return "{\"error\":0,\"data\":{\"redot\":1,"
                    + "\"suit_list\":[{\"id\":5,\"name\":\"春日\",\"now_num\":1,\"num\":2,\"status\":2,"
                    + "\"gift_list\":[{\"id\":\"11\",\"is_collect\":1,\"pic\":\"\",\"title\":\"花\",\"h5_url\":\"\"}]}],"
                    + "\"list\":[{\"gift_id\":21,\"num\":3,\"pic\":\"\",\"title\":\"星星\",\"h5_url\":\"\"},"
                    + "{\"gift_id\":22,\"num\":0,\"pic\":\"\",\"title\":\"月亮\",\"h5_url\":\"\"}]}}";
        }
        if (path.contains("user/getUserAchieveTab")) {
            return "{\"error\":0,\"data\":{\"type_list\":[{\"id\":9,\"name\":\"社交\"}]}}";
        }
        // One lit and one unlit badge, and both names are expected on screen.
        if (path.contains("user/getUserAchieveList")) {
            return "{\"error\":0,\"data\":{\"light_num\":1,\"no_light_num\":1,\"list\":["
                    + "{\"id\":1,\"name\":\"初见\",\"is_light\":1},{\"id\":2,\"name\":\"常客\",\"is_light\":0}]}}";
        }
        // Any other path gets a success with null data.
        return "{\"error\":0,\"data\":null}";
    }

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            return answer(uri);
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
     * Depth-first recursion that compares each TextView's whole text and returns on the first
     * match. It returns false for a leaf view without the text.
     */
    private static boolean showsText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void homePageLoadsInfoGiftWallAndAchievements() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserHomePageActivity.class);
        // The uid is an int extra, and it reappears as uid=3811 in the material and gift requests
        // checked below.
        intent.putExtra("BUNDLE_KEY_UID", 3811);
        ActivityController<UserHomePageActivity> controller = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup();
        UserHomePageActivity page = controller.get();
        View root = page.getWindow().getDecorView();

        // The label comes from getUserMaterial, so this waits until the info tab's data has
        // loaded.
        await(() -> showsText(root, "夜猫子"));
        assertEquals("Mira", ((TextView) page.findViewById(R.id.toolbarUserName)).getText().toString());
        assertTrue("labels", showsText(root, "夜猫子"));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("user/getUserMaterial?format=json&uid=3811")));

        ViewPager pager = page.findViewById(R.id.viewPager);
        // Position 1 is the gift wall, the second entry of tab_list.
        pager.setCurrentItem(1);
        await(() -> showsText(root, "星星"));
        assertTrue("gift", showsText(root, "星星"));
        assertTrue("suit", showsText(root, "春日 1/2"));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("user/getUserGiftList?format=json&uid=3811")));

        // Position 2 is the achievement tab, whose badges come from getUserAchieveList for the
        // single category 9.
        pager.setCurrentItem(2);
        await(() -> showsText(root, "初见"));
        assertTrue("badge", showsText(root, "常客"));
        // Takes the activity down to destroy before `stop()` shuts the server.
        controller.pause().stop().destroy();
    }
}
