/*
 * Drives three diamond recharge screens under Robolectric against a stub HTTP server whose handler
 * records every request URI and answers by path: pay-info gets two packs with a notice,
 * activity-data gets a balance and two packs, and anything else gets a bare success code. Each
 * test builds its activity, polls the main looper until the reply shows in the views, and performs
 * the user's clicks. It then checks that the recorded recharge URI carries the chosen pack's money
 * and the expected recharge type. The server is started before each test and stopped after it.
 */
package com.brarofen.usercenter.diamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.popwindow.BaseNewRechargePayPop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The diamond recharge screens the user centre opens: their packs load from a server on
 * 127.0.0.1, and paying a chosen pack from the balance sends its amount.
 */
@RunWith(RobolectricTestRunner.class)
public class DiamondsScreensTest {

    private StubServer server;
    /**
     * A copy-on-write list, because the server thread appends while the test thread streams over
     * it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            // Paths are matched by substring, so query parameters never affect which reply is
            // sent.
            if (uri.contains("Diamond/payinfo")) {
                return "{\"code\":0,\"data\":{\"diamond\":120,\"explain\":\"pay notice\","
                        + "\"list\":[{\"diamond\":60,\"money\":6},{\"diamond\":300,\"money\":30}]}}";
            } else if (uri.contains("Diamond/getActivityData")) {
                return "{\"code\":0,\"data\":{\"actid\":\"7\",\"balance\":\"88\","
                        + "\"list\":[{\"diamond\":\"100\",\"money\":10},{\"diamond\":\"500\",\"money\":50}]}}";
            }
            return "{\"code\":0}";
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Checks the condition every 20 ms and idles the main looper each round so posted callbacks
     * run. It gives up silently after 30 s, so a timeout shows up as the following assertion
     * failing.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * True when any recorded URI contains the fragment. It serves both as a wait condition and as
     * the final check.
     */
    private boolean requested(String part) {
        return requests.stream().anyMatch(r -> r.contains(part));
    }

    @Test
    public void diamondPacksFillTheTilesAndTheBalancePaysTheChosenOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiamondsActivity.class);
        DiamondsActivity activity = Robolectric.buildActivity(DiamondsActivity.class, intent).setup().get();
        TextView secondTile = activity.findViewById(R.id.diamond2);
        // The second tile showing 300, the second pack's diamond count, means the pay-info reply
        // has been applied.
        await(() -> "300".contentEquals(secondTile.getText()));

        // The second pack's money value of 30, shown with the currency sign.
        assertEquals("￥30", ((TextView) activity.findViewById(R.id.diaMon2)).getText().toString());
        assertEquals("pay notice", ((TextView) activity.findViewById(R.id.tvExplain)).getText().toString());
        // Order matters: pay type, then the second tile, then the pay button. The expected URI has
        // money=30 from that tile and rechargeType=1.
        activity.findViewById(R.id.rbPaytypeYwb).performClick();
        activity.findViewById(R.id.myLinear2).performClick();
        activity.findViewById(R.id.needPays).performClick();
        await(() -> requested("Diamond/recharge"));
        assertTrue(requests.toString(), requested("Diamond/recharge?format=json&money=30&rechargeType=1"));
    }

    @Test
    public void activityPacksBecomeButtonsAndAPackPaysThroughThePayChoice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiamondsType2Activity.class);
        DiamondsType2Activity activity = Robolectric.buildActivity(DiamondsType2Activity.class, intent).setup().get();
        LinearLayout packs = activity.findViewById(R.id.llRechargeContent);
        // One child per pack in the activity-data reply.
        await(() -> packs.getChildCount() == 2);

        // 88 is the balance string from the activity-data reply.
        assertEquals("88", ((TextView) activity.findViewById(R.id.diamondNum)).getText().toString());
        packs.getChildAt(1).performClick();
        // The pop is read from the activity's private field by reflection. Renaming that field
        // makes this throw NoSuchFieldException.
        Field field = DiamondsType2Activity.class.getDeclaredField("baseNewRechargePayPop");
        field.setAccessible(true);
        BaseNewRechargePayPop pop = (BaseNewRechargePayPop) field.get(activity);
        // Clicking child 1 picked the 500-diamond pack, whose money of 50 the pop shows as its
        // amount.
        assertEquals("￥50", ((TextView) pop.findViewById(R.id.tvPayAmount)).getText().toString());
        pop.findViewById(R.id.tvPayBalance).performClick();
        await(() -> requested("Diamond/recharge"));
        // On this screen the balance choice sends rechargeType=0.
        assertTrue(requests.toString(), requested("Diamond/recharge?format=json&money=50&rechargeType=0"));
    }

    @Test
    public void theWolfScreensPayChoiceSaysWhatItBuysAndPaysFromTheBalance() throws Exception {
        // The intent passes rechargeType 1, while the request expected below carries
        // rechargeType=2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WolfDiamondsActivity.class).putExtra("rechargeType", 1);
        WolfDiamondsActivity activity = Robolectric.buildActivity(WolfDiamondsActivity.class, intent).setup().get();
        // A pack's custom amount (the "buy" button) opens the pay choice.
        activity.payPackPop(30);
        // Robolectric's latest popup window for the application, so it must be the last one shown
        // before this line.
        android.view.View pop = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("￥30 紫晶", ((TextView) pop.findViewById(R.id.tvPayAmount)).getText().toString());
        pop.findViewById(R.id.tvPayBalance).performClick();
        // The trailing '?' makes the match require the query delimiter right after the path.
        await(() -> requested("Diamond/recharge?"));
        assertTrue(requests.toString(), requested("Diamond/recharge?format=json&money=30&rechargeType=2"));
    }
}
