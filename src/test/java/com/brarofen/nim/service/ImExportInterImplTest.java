/*
 * The provider is reached only through ARouterUtil.INSTANCE.navigationImService(), the way other
 * modules call it. Some tests start a StubServer that returns one fixed answer for every path, and
 * some record the requested URIs. Pages started by the provider are captured as intents and then
 * built with Robolectric. Work done on other threads is waited for with await, which idles the
 * main looper, while layOut idles and lays out three times so views added late are measured. stop
 * logs out, removes the 3702 session and stops the server if one was started.
 */
package com.brarofen.nim.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.StubServer;
import com.brarofen.commonservice.im.IMService;
import com.brarofen.yuewan.host.ProgramHost;
import com.brarofen.nim.R;
import com.brarofen.nim.activity.NimArticleActivity;
import com.brarofen.nim.activity.TxcImChatActivity;
import com.brarofen.nim.constant.ImConstants;
import com.brarofen.nim.mmkv.MmkvImUtils;
import com.brarofen.nim.mmkv.key.MmkvImKey;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * The messaging provider that the other modules reach through ARouter: the home page's session
 * list, the IM login and logout, the system notices page, the Txc chat page and the room's chat
 * contact list.
 */
@RunWith(RobolectricTestRunner.class)
public class ImExportInterImplTest {

    /**
     * This stays null in the tests that need no HTTP, which is why stop checks it.
     */
    private StubServer server;

    @After
    public void stop() {
        NIMClient.getService(MsgService.class).deleteRecentContact2("3702", SessionTypeEnum.P2P);
        // Logging out after every test keeps the next test from starting with the previous test's
        // account.
        NIMClient.getService(AuthService.class).logout();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void homeSessionListShowsTheContactWhoseMessageArrives() {
        NIMClient.getService(AuthService.class).login(new LoginInfo("3701", "token"));
        Fragment home = ARouterUtil.INSTANCE.navigationImService().obtainHomeNimSessionFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The home list is laid out before the message arrives, so the test checks that the
        // session is added while the page is showing.
        layOut(activity.getWindow().getDecorView());

        IMMessage message = MessageBuilder.createTextMessage("3702", SessionTypeEnum.P2P, "hello from 3702");
        message.setFromAccount("3702");
        message.setDirect(MsgDirectionEnum.In);
        // The incoming message is stored locally rather than sent, and the session list must pick
        // it up.
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
        layOut(activity.getWindow().getDecorView());

        RecyclerView list = home.requireView().findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_message)).getText().toString());
        }
        // The assert message prints every row text so a failure shows what was listed instead.
        assertTrue(texts.toString(), texts.contains("hello from 3702"));
    }

    @Test
    public void loginThenLogoutClearsTheImSession() throws Exception {
        // The login reply gives accid 3703 with a token and appkey. The provider must log into the
        // IM with them and store the account under KEY_IM_ACCOUNT.
        startServer(new ArrayList<>(), "{\"error\":0,\"accid\":3703,\"token\":\"t3703\",\"appkey\":\"k\"}");

        IMService service = ARouterUtil.INSTANCE.navigationImService();
        AtomicBoolean loggedIn = new AtomicBoolean();
        service.moduleImLogin(new IMService.OnImLoginCallBack() {
            @Override
            public void loginSuccess() {
                loggedIn.set(true);
            }

            @Override
            public void loginError(int code, String msg) {
            }
        });
        // loginError is empty, so a failed login shows only as the 30 s wait running out and the
        // status assert failing.
        await(loggedIn::get);
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals("3703", NIMClient.getCurrentAccount());
        assertEquals("3703", MmkvImUtils.getInstance().readString(MmkvImKey.KEY_IM_ACCOUNT));

        // The three asserts right after this call need logout to change the status and clear the
        // stored account before it returns.
        service.loginOutAccont();

        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertNull(NIMClient.getCurrentAccount());
        assertTrue(android.text.TextUtils.isEmpty(MmkvImUtils.getInstance().readString(MmkvImKey.KEY_IM_ACCOUNT)));
    }

    @Test
    public void systemNoticeAccountOpensTheArticleListFromTheServer() throws Exception {
        List<String> requests = new ArrayList<>();
        // One article is answered, and its title and content must both be drawn on the page.
        startServer(requests, "{\"error\":0,\"data\":{\"list\":[{\"title\":\"Notice A\",\"content\":\"first notice\",\"publish_time_int\":1000}]}}");

        // The false flag is passed as it stands. The system notice account is expected to open
        // NimArticleActivity instead of a chat.
        ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, ImConstants.SYSTEM_NOTICE_ACCOUNT);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(NimArticleActivity.class, started).setup().get();
        View root = page.getWindow().getDecorView();
        // The page loads over HTTP, so each poll lays the page out again before searching its
        // texts.
        await(() -> {
            layOut(root);
            return ProgramHost.texts(root).contains("Notice A");
        });

        assertTrue(ProgramHost.texts(root).toString(), ProgramHost.texts(root).contains("first notice"));
        // The first page of type 0 must be requested with format=json.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.contains("article/list?format=json&type=0&page=1")));
    }

    @Test
    public void txcChatPageListsThePlayedWithUsersFromTheServer() throws Exception {
        List<String> requests = new ArrayList<>();
        // One played-with user is answered, with the room title under "chatroom".
        startServer(requests, "{\"data\":[{\"uid\":3706,\"nickname\":\"Player 3706\",\"show_type\":4,"
                + "\"show_type_str\":\"in game\",\"chatroom\":{\"title\":\"Room 3706\"}}]}");

        ARouterUtil.INSTANCE.navigationImService().startTxcImChatPage();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(TxcImChatActivity.class, started).setup().get();
        View root = page.getWindow().getDecorView();
        await(() -> {
            layOut(root);
            return ProgramHost.texts(root).contains("Player 3706");
        });

        List<String> texts = ProgramHost.texts(root);
        // The row must show the room title and the join label.
        assertTrue(texts.toString(), texts.contains("Room 3706") && texts.contains("加入房间"));
    }

    @Test
    public void roomChatContactListCountsTheUnreadOfAnArrivingMessage() {
        NIMClient.getService(AuthService.class).login(new LoginInfo("3705", "token"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> counts = new ArrayList<>();
        // The pop hands each unread count it works out to counts::add, so the last entry is the
        // current count.
        ARouterUtil.INSTANCE.navigationImService().showBaseChatContactListPop(activity, counts::add);
        shadowOf(Looper.getMainLooper()).idle();
        // counts.get(size - 1) throws if the pop has not reported a count by this point.
        int before = counts.get(counts.size() - 1);

        IMMessage message = MessageBuilder.createTextMessage("3704", SessionTypeEnum.P2P, "hi 3705");
        message.setFromAccount("3704");
        message.setDirect(MsgDirectionEnum.In);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
        shadowOf(Looper.getMainLooper()).idle();

        // One incoming message from a new peer must raise the last reported count by exactly 1.
        assertEquals(before + 1, (int) counts.get(counts.size() - 1));
        // This test cleans up its own 3704 session and the pop's state, since stop removes only
        // 3702.
        ARouterUtil.INSTANCE.navigationImService().onDestory();
        NIMClient.getService(MsgService.class).deleteRecentContact2("3704", SessionTypeEnum.P2P);
    }

    /**
     * Every path gets the same answer, and the full URI of each request is added to the given
     * list.
     */
    private void startServer(List<String> requests, String answer) throws Exception {
        server = StubServer.start(exchange -> {
            requests.add(exchange.getRequestURI().toString());
            return answer;
        });
    }

    /**
     * await returns when done is true or after 30 s, and it never fails itself, so the caller's
     * asserts decide the result.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void layOut(View root) {
        // Three passes with an idle before each let views that the previous pass caused to be
        // added, such as rows posted by an adapter update, be measured too.
        for (int pass = 0; pass < 3; pass++) {
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }
}
