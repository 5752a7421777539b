/*
 * start launches a local StubServer whose handler records request paths and picks a canned reply
 * by path suffix: the set menu, the effects-blocking result, the pay info, or a bare code 0. The
 * menu test opens the top bar in a FragmentActivity and clicks its set button. It finds the shown
 * PopupWindow through Robolectric's application shadow and waits for the server's items to fill
 * the sub-menu. The recharge test shows the pop, waits for its two rows, lays them out, and checks
 * their texts and the pay amount before and after a tap. texts walks a view tree depth-first,
 * joining the visible TextView texts with '|', so whole rows and menus can be compared as one
 * string.
 */
package com.brarofen.chatroom.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.room.RoomTopBtnView;
import com.brarofen.commonnet.StubServer;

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
 * Two room pops against the stand-in server: the room menu the top bar's set button opens (its
 * entries, the server's extra items, and the effects item that renames itself when tapped), and the
 * recharge pop (the server's amounts as rows; a tapped row sets the amount to pay).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSetAndRechargePopsTest {

    /**
     * Two server items for the sub-menu; id 1000 is the item that the effects reply later renames.
     */
    private static final String MENU = "{\"code\":0,\"data\":[{\"id\":1000,\"name\":\"屏蔽特效\"},{\"id\":7,\"name\":\"其他\"}]}";
    private static final String BLOCKED = "{\"code\":0,\"data\":{\"id\":1000,\"name\":\"取消屏蔽特效\"}}";
    /**
     * Two amounts, 6 for 60 and 30 for 300; only the second has extraData, whose titles are joined
     * into one label on its row.
     */
    private static final String PAY_INFO = "{\"code\":0,\"data\":{\"money\":0,\"number\":0,\"diamond\":120,\"list\":["
            + "{\"money\":6,\"diamond\":60},{\"money\":30,\"diamond\":300,\"extraData\":[{\"title\":\"送\"},{\"title\":\"30钻\"}]}]}}";

    private StubServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            // Matched by suffix because the client puts a base segment ahead of each path, as the
            // asserted /BASE_URL_PAPI/ paths show.
            return path.endsWith("/Chatroom/getSetMenu") ? MENU
                    : path.endsWith("/Chatroom/setEffectsBlocking") ? BLOCKED
                    : path.endsWith("/Diamond/payinfo") ? PAY_INFO
                    : "{\"code\":0}";
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms for up to 30 s, idling the main looper each time; on timeout it returns
     * quietly and leaves the failure to the next assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * A fixed width with at most 4000 of height, then laid out at the measured height so every row
     * gets real bounds.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** The visible texts under view, each followed by '|'. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Any non-VISIBLE view, INVISIBLE included, cuts off its whole subtree; children are
        // visited in index order, so the string follows the layout's child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void theTopBarsSetButtonOpensTheRoomMenuWithTheServersItems() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomTopBtnView topBar = new RoomTopBtnView(activity);
        activity.setContentView(topBar);
        // Idles once so any work the top bar posts after being attached runs before the click.
        idle();

        topBar.findViewById(R.id.ivRoomSet).performClick();
        idle();
        // The menu is a plain PopupWindow, found as the latest one the application shadow
        // recorded.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window != null && window.isShowing());
        View menu = window.getContentView();
        ViewGroup subMenu = menu.findViewById(R.id.llSubMenu);
        // Two children means both server items were added to the sub-menu.
        await(() -> subMenu.getChildCount() == 2);

        String shown = texts(menu);
        // The server's two items come first, fixed entries follow with the cancel entry last, and
        // one fixed entry must be absent for this room.
        assertTrue(shown, shown.startsWith("屏蔽特效|其他|") && shown.contains("举报房间|") && shown.contains("退出房间|")
                && shown.endsWith("取消|") && !shown.contains("解散白板游戏"));
        assertTrue(requests.toString(), requests.contains("/BASE_URL_PAPI/Chatroom/getSetMenu"));

        // Tapping the first item requests setEffectsBlocking, and the item takes the new name the
        // reply carries.
        subMenu.getChildAt(0).performClick();
        await(() -> "取消屏蔽特效".contentEquals(((TextView) subMenu.getChildAt(0)).getText()));
        assertEquals("取消屏蔽特效", ((TextView) subMenu.getChildAt(0)).getText().toString());
        assertTrue(requests.toString(), requests.contains("/BASE_URL_PAPI/Chatroom/setEffectsBlocking"));

        // The close entry dismisses the window itself.
        menu.findViewById(R.id.tv_close).performClick();
        idle();
        assertFalse(window.isShowing());
    }

    @Test
    public void theRechargePopShowsTheServersAmountsAndATappedRowSetsTheAmountToPay() throws Exception {
        // Taps with a finger keep the windows in touch mode: there the amount field doesn't take
        // the focus back when a row's tap clears it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseComRechargePop pop = new BaseComRechargePop(activity, null, 2001);
        pop.showPopupWindow();
        idle();
        RecyclerView rows = pop.findViewById(R.id.recyclerView);
        // Waits until the adapter exists and holds the two pay-info rows, since the request
        // completes asynchronously.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        layout(rows);

        // A row's texts come in order: diamond count, price with ￥, then any extra label; the
        // first row has none.
        assertEquals("60|￥6|", texts(rows.getChildAt(0)));
        assertEquals("300|￥30|送30钻|", texts(rows.getChildAt(1)));
        TextView pay = pop.findViewById(R.id.tvPay);
        // Before any tap, the first amount, 6, is already the one to pay.
        assertEquals("需支付￥6", pay.getText().toString());

        // Tapping the 30 row moves the amount to pay to 30.
        rows.getChildAt(1).performClick();
        idle();
        assertEquals("需支付￥30", pay.getText().toString());
    }
}
