/*
 * A StubServer runs before each test: it answers imAuth with an echo of the typed text and every
 * other path with error 1, and it records every requested URI. The tests then drive
 * P2PMessageActivity on the main looper. The first test opens the chat through the same start call
 * the program uses, sends a text and polls the IM history until it arrives. The second test
 * delivers a new intent to a live activity. The third walks the recharge and payment popups and
 * polls the recorded requests for the order URL. stop removes the 3701 session and shuts the
 * server down.
 */
package com.brarofen.nim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.nim.R;
import com.brarofen.nim.fragment.MessageFragment;
import com.brarofen.nim.view.MessageBtmView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The one-to-one chat screen: opened the way the program opens it (P2PMessageActivity.start), it
 * puts the message list of the account into its page, and a typed text goes through the IM to
 * that list.
 */
@RunWith(RobolectricTestRunner.class)
public class P2PMessageActivityTest {

    private StubServer server;
    /**
     * A CopyOnWriteArrayList is used because the server handler adds to it on its own thread while
     * the test thread streams over it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        // The full URI is recorded, query string included, since the recharge test looks for order
        // parameters in it.
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestURI().toString());
            // An imAuth reply of error 0 whose data.text equals the sent text lets the send go
            // through to the IM.
            String reply = path.contains("imAuth") ? "{\"error\":0,\"data\":{\"text\":\"see you at eight\"}}" : "{\"error\":1}";
            return reply;
        });
        // Every test runs logged in as 3700.
        NIMClient.getService(AuthService.class).login(new LoginInfo("3700", "token"));
    }

    @After
    public void stop() {
        // The IM stand-in is shared by the test classes: the session made here goes again.
        NIMClient.getService(MsgService.class).deleteRecentContact2("3701", SessionTypeEnum.P2P);
        server.stop();
    }

    @Test
    public void aChatOpensWithTheAccountsListAndATextGoesThrough() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The null arguments are passed as they stand. The activity is not launched; Robolectric
        // only records the intent, which is read on the next line.
        P2PMessageActivity.start(from, "3701", null, null);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), started.getComponent().getClassName());

        // Building from the recorded intent tests exactly the extras that start put in it.
        P2PMessageActivity activity = Robolectric.buildActivity(P2PMessageActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MessageFragment fragment = (MessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ll_content);
        assertNotNull(fragment);
        // The activity must hand its account to the fragment as the "account" argument.
        assertEquals("3701", fragment.requireArguments().getString("account"));

        MessageBtmView bottom = fragment.getMessageBtmView();
        bottom.mEt.setText("see you at eight");
        bottom.mBtnSend.performClick();
        // This polls for up to 30 s in 20 ms steps and idles the main looper each time so the
        // imAuth callback and the IM send can finish. It stops as soon as history holds a message,
        // and on timeout the asserts below fail.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && history("3701").isEmpty(); ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<IMMessage> sent = history("3701");
        // Exactly one message is expected, with the same text that was typed and echoed back by
        // imAuth.
        assertEquals(1, sent.size());
        assertEquals("see you at eight", sent.get(0).getContent());
        assertTrue(shownTexts(fragment).contains("see you at eight"));
    }

    @Test
    public void aChatForAnotherAccountOnTheSameScreenShowsThatAccountsList() {
        Intent first = new Intent().putExtra("account", "3702");
        org.robolectric.android.controller.ActivityController<P2PMessageActivity> controller =
                Robolectric.buildActivity(P2PMessageActivity.class, first).setup();
        // newIntent reaches the same activity instance that was set up for 3702, and the page must
        // then belong to 3703.
        controller.newIntent(new Intent().putExtra("account", "3703"));
        shadowOf(Looper.getMainLooper()).idle();

        MessageFragment fragment = (MessageFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.ll_content);
        assertEquals("3703", fragment.requireArguments().getString("account"));
    }

    @Test
    public void aGiftRechargeOrdersTheChosenWayForItsType() throws Exception {
        P2PMessageActivity activity = Robolectric.buildActivity(P2PMessageActivity.class,
                new Intent().putExtra("account", "4350")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The gift panel asks for an amethyst recharge (type 1).
        activity.clickRecharge(0f, 1);
        // The recharge popup is the latest popup shown by the application.
        View recharge = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) recharge.findViewById(R.id.et_recharge_money)).setText("30");
        recharge.findViewById(R.id.tv_recharge_sure).performClick();
        // Idling lets the confirm click open the payment popup before it is fetched as the latest
        // one.
        shadowOf(Looper.getMainLooper()).idle();

        View pay = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // The amount 30 typed above comes back formatted as a float with one decimal, so the label
        // reads "￥30.0".
        assertEquals("￥30.0", ((TextView) pay.findViewById(com.brarofen.yuewan.R.id.cv_tv_pay_time)).getText().toString());
        pay.findViewById(com.brarofen.yuewan.R.id.cv_lly_pay_zhifubao).performClick();
        pay.findViewById(com.brarofen.yuewan.R.id.tv_pop_payment_submit).performClick();
        // The order goes out asynchronously, so the test polls up to 30 s for a recorded request
        // whose URI contains "aliapppay".
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end
                && requests.stream().noneMatch(r -> r.contains("aliapppay")); ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // orElse("") makes the assert message show an empty string instead of throwing when no
        // order request came.
        String order = requests.stream().filter(r -> r.contains("aliapppay")).findFirst().orElse("");
        // The order must carry the typed amount as aid=30.0 and typeid=2200.
        assertTrue(order, order.contains("aid=30.0") && order.contains("typeid=2200"));
    }

    /**
     * A fresh unsent empty message serves as the anchor for "now". Up to 20 older and 20 newer
     * messages are queried, and isTheSame drops any message already collected. Only what the
     * callbacks delivered by the time the looper is idled is returned.
     */
    private static List<IMMessage> history(String account) {
        List<IMMessage> out = new ArrayList<>();
        IMMessage now = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, "");
        for (QueryDirectionEnum direction : new QueryDirectionEnum[]{QueryDirectionEnum.QUERY_OLD, QueryDirectionEnum.QUERY_NEW}) {
            NIMClient.getService(MsgService.class).queryMessageListEx(now, direction, 20, true)
                    .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                        @Override
                        public void onResult(int code, List<IMMessage> result, Throwable exception) {
                            for (IMMessage message : result) {
                                if (out.stream().noneMatch(message::isTheSame)) out.add(message);
                            }
                        }
                    });
        }
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    /**
     * The list is laid out at a fixed size so rows exist, and every row is assumed to have the
     * text body view.
     */
    private static List<String> shownTexts(MessageFragment fragment) {
        RecyclerView list = fragment.requireView().findViewById(R.id.messageListView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.nim_message_item_text_body)).getText().toString());
        }
        return texts;
    }
}
