/*
 * Each test sets authReply and logs in as 2001. It then hosts a MessageFragment in a plain
 * activity, types a text and clicks send. The send helper polls the IM history until something
 * lands or 30 s pass, and the test then compares what the IM kept and what the list shows. The
 * server thread reads authReply on every request, so its value decides whether the text is sent or
 * kept only locally.
 */
package com.brarofen.nim.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.commonnet.StubServer;
import com.brarofen.nim.R;
import com.brarofen.nim.view.MessageBtmView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The one-to-one chat: a typed text is checked by the server (imAuth) and then goes through the
 * IM to the list; a server that answers "blocked" (error 9) keeps the text only locally.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    private StubServer server;
    /**
     * The field is volatile because the test thread writes it and the server thread reads it.
     */
    private volatile String authReply = "";

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Every path other than imAuth is answered with error 1.
            return (path.contains("imAuth") ? authReply : "{\"error\":1}");
        });
        NIMClient.getService(AuthService.class).login(new LoginInfo("2001", "token"));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The fragment is hosted without P2PMessageActivity, so its two required arguments, account
     * and P2P session type, are set here by hand.
     */
    private MessageFragment openChat(String account) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment fragment = new MessageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("account", account);
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        fragment.setArguments(arguments);
        // commitNow attaches the fragment at once, so its view exists when the method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * send returns after the first message appears in history, or after 30 s with nothing. It
     * never fails itself, so a missing message shows up in the caller's asserts.
     */
    private static void send(MessageFragment fragment, String account, String text) throws InterruptedException {
        MessageBtmView bottom = fragment.getMessageBtmView();
        bottom.mEt.setText(text);
        bottom.mBtnSend.performClick();
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // The check comes after the idle so that callbacks which just ran are already counted.
            if (!history(account).isEmpty()) break;
        }
    }

    /**
     * The session's messages as the IM keeps them, oldest first (both sides of an anchor made now).
     */
    private static List<IMMessage> history(String account) {
        List<IMMessage> out = new ArrayList<>();
        IMMessage now = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, "");
        // Each direction is capped at 20, so at most 40 messages come back, with duplicates
        // removed.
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

    @Test
    public void aSentTextGoesThroughTheImAndShowsInTheList() throws Exception {
        // imAuth returns error 0 and echoes the typed text in data.text, so the fragment goes on
        // to send it.
        authReply = "{\"error\":0,\"data\":{\"text\":\"hello there\"}}";
        MessageFragment fragment = openChat("3201");

        send(fragment, "3201", "hello there");

        List<IMMessage> sent = history("3201");
        assertEquals(1, sent.size());
        assertEquals("hello there", sent.get(0).getContent());
        assertTrue(shownTexts(fragment).contains("hello there"));
        // After a successful send the input field is expected to be cleared.
        assertEquals("", fragment.getMessageBtmView().mEt.getText().toString());
    }

    @Test
    public void aBlockedTextStaysLocalWithTheServersTip() throws Exception {
        // Error 9 comes with an error_msg and an empty data.text.
        authReply = "{\"error\":9,\"error_msg\":\"对方已屏蔽你的消息\",\"data\":{\"text\":\"\"}}";
        MessageFragment fragment = openChat("3202");

        send(fragment, "3202", "are you there");

        List<IMMessage> kept = history("3202");
        // Two entries are expected: the typed text kept locally first, then a tip message that
        // carries the server's error_msg word for word.
        assertEquals(2, kept.size());
        assertEquals("are you there", kept.get(0).getContent());
        assertEquals(MsgTypeEnum.tip, kept.get(1).getMsgType());
        assertEquals("对方已屏蔽你的消息", kept.get(1).getContent());
    }
}
