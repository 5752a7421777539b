/*
 * Opens the user centre's mine page and shop through the flavour service's jump methods, asserts
 * which activity each jump starts, then builds that activity from the started intent under
 * Robolectric. A stub server records URIs and answers index-info, shop index data with one car
 * tab, and a two-goods list where only the first goods has a price entry; everything else gets a
 * bare success code. The shop tests share openShopTab. It waits for the header numbers and the
 * goods list, and the callers then lay the RecyclerView out at 1080x1920 so its children exist
 * before being read or clicked.
 */
package com.brarofen.usercenter.dian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.dian.activity.UserCenterActivity;
import com.brarofen.usercenter.dian.activity.UserCenterCommonShopActivity;
import com.brarofen.usercenter.xflavor.FlavorServiceSingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The user centre's "mine" page and shop as the flavour service opens them, on a server at
 * 127.0.0.1: the page shows the user's data, the shop lists a tab's goods, and a goods item is
 * bought through its preview and confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class DianScreensTest {

    private StubServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Set by openShopTab so the buy test can reach the activity's window and application after it
     * returns.
     */
    private UserCenterCommonShopActivity shop;

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            if (uri.contains("User/indexInfo")) {
                return "{\"code\":0,\"data\":{\"uid\":3851,\"nickname\":\"dian3851\",\"sex\":1,\"age\":20,"
                        + "\"diamondStr\":\"120\",\"coins_str\":\"35\"}}";
            } else if (uri.contains("shop/getCommonShopIndexData")) {
                return "{\"code\":0,\"data\":{\"uid\":3852,\"avtar\":\"\",\"coin\":\"500\",\"diamond\":\"66\","
                        + "\"navList\":[{\"navid\":\"1\",\"title\":\"坐骑\",\"type\":\"car\",\"typeid\":11}]}}";
            } else if (uri.contains("shop/getShopInfoByTypeV2")) {
                return "{\"code\":0,\"data\":[{\"id\":71,\"title\":\"飞船\",\"type\":\"car\","
                        + "\"moneyIndexShowList\":[{\"id\":5,\"money\":100,\"unit\":\"金币\"}]},"
                        + "{\"id\":72,\"title\":\"跑车\",\"type\":\"car\"}]}";
            }
            return "{\"code\":0}";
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

    private boolean requested(String part) {
        return requests.stream().anyMatch(r -> r.contains(part));
    }

    /**
     * Casts the found view, so a missing id throws NullPointerException and a non-TextView throws
     * ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void minePageShowsTheUsersDataFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity takes the intent the jump started from Robolectric's queue of
        // started activities.
        FlavorServiceSingleton.getInstance().allJumpUserCenter(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), started.getComponent().getClassName());

        // Building from the same intent keeps any extras the jump set.
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, started).setup().get();
        View root = activity.getWindow().getDecorView();
        // The nickname appearing means the index-info reply was bound.
        await(() -> "dian3851".equals(text(root, R.id.tvUserName)));

        // The uid from the reply, shown after a prefix with a full-width colon.
        assertEquals("UID：3851", text(root, R.id.tvUserUid));
        assertEquals("120", text(root, R.id.tvDiamondAmount));
        assertEquals("35", text(root, R.id.tvGoldCoin));
    }

    private RecyclerView openShopTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FlavorServiceSingleton.getInstance().allJumpShopActivity(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UserCenterCommonShopActivity.class.getName(), started.getComponent().getClassName());

        shop = Robolectric.buildActivity(UserCenterCommonShopActivity.class, started).setup().get();
        View root = shop.getWindow().getDecorView();
        // 500 and 66 are the coin and diamond strings from the shop index reply.
        await(() -> "500".equals(text(root, R.id.tvQuickCoin)));
        assertEquals("66", text(root, R.id.tvQuickDiamond));

        // The list or its adapter may not exist yet while the tab loads, hence the null checks
        // before counting the two goods.
        await(() -> {
            RecyclerView list = root.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        // The goods request uses the tab's type car and navid 1.
        assertTrue(requests.toString(), requested("shop/getShopInfoByTypeV2?format=json&type=car&navid=1"));
        return root.findViewById(R.id.recyclerView);
    }

    @Test
    public void shopListsTheGoodsOfItsTab() throws Exception {
        RecyclerView goods = openShopTab();
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would be null without these calls.
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        assertEquals("飞船", text(goods.getChildAt(0), R.id.tvGoodsName));
        // 100 is the money of the first goods' only price entry.
        assertEquals("100", text(goods.getChildAt(0), R.id.tvGoosValue));
    }

    @Test
    public void aGoodsItemIsBoughtThroughItsPreviewAndConfirmation() throws Exception {
        RecyclerView goods = openShopTab();
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        // Clicking the first item's content opens a preview in the activity's window, which shows
        // the price followed by its unit.
        goods.getChildAt(0).findViewById(R.id.clContent).performClick();
        View decor = shop.getWindow().getDecorView();
        assertEquals("100金币", text(decor, R.id.tvPreviewPrice));
        decor.findViewById(R.id.tvPreviewBuy).performClick();

        // The confirmation is taken as the latest popup window, the one opened by the preview's
        // buy click.
        PopupWindow confirm = shadowOf(shop.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tvConfirmOk).performClick();
        await(() -> requested("shop/buyGoods"));
        // The expected buy URI carries goods id 71, price entry id 5, the tab's type and payType
        // 0.
        assertTrue(requests.toString(), requested("shop/buyGoods?format=json&id=71&payType=0&type=car&moneyId=5"));
    }
}
