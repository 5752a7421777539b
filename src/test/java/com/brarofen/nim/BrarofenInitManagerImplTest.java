/*
 * Each test puts a received message into the local IM store with saveMessageToLocal, opens
 * P2PMessageActivity for the sender through openChat, and then checks the single row that the
 * RecyclerView draws. The check reads which view holder bound the row from the row's tag and reads
 * the text body view of that holder. Both tests first call initNim through the router and log in
 * as the local user. The order matters because initNim must run before the chat opens for the
 * custom holders to be in place. After each test, stop removes both sessions so they do not show
 * up in other classes that share the IM state.
 */
package com.brarofen.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.nim.activity.P2PMessageActivity;
import com.brarofen.nim.custommsg.BaseCustomAttachParser;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderBrarofenText;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderGift;
import com.brarofen.nim.fragment.MessageFragment;
import com.brarofen.nim.uikit.utils.NoUnderlineSpan;
import com.brarofen.nim.view.InterceptUrlSpan;
import com.netease.nimlib.sdk.NIMClient;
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

/**
 * The custom-message view holders that BrarofenInitManagerImpl registers when the IM starts draw the custom messages
 * of the one-to-one chat: a gift that arrived from 3711 shows as the gift holder's row, and a text
 * message from 3721 as the text holder's row, its link opening in the app and drawn without an
 * underline.
 */
@RunWith(RobolectricTestRunner.class)
public class BrarofenInitManagerImplTest {

    /**
     * Both accounts are deleted after every test, whichever test ran, so neither session stays
     * behind in the shared IM for later test classes.
     */
    @After
    public void stop() {
        NIMClient.getService(MsgService.class).deleteRecentContact2("3711", SessionTypeEnum.P2P);
        NIMClient.getService(MsgService.class).deleteRecentContact2("3721", SessionTypeEnum.P2P);
    }

    private static RecyclerView openChat(String account) {
        // The chat reads its peer from the "account" extra, and setup() drives the activity
        // through create, start and resume.
        P2PMessageActivity activity = Robolectric.buildActivity(P2PMessageActivity.class,
                new Intent().putExtra("account", account)).setup().get();
        // Idling the main looper runs posted work, such as the fragment commit and the history
        // load, before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        MessageFragment fragment = (MessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ll_content);
        RecyclerView list = fragment.requireView().findViewById(R.id.messageListView);
        // RecyclerView only creates and binds rows during a layout pass, so without this fixed
        // 1080x1920 measure and layout getChildCount would stay 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aReceivedGiftShowsAsTheGiftRowInTheChat() {
        // The false flag is passed as it stands. This call must come before openChat so the custom
        // parser and holders are registered when the row is bound.
        ARouterUtil.INSTANCE.navigationImService().initNim(RuntimeEnvironment.getApplication(), false);
        NIMClient.getService(AuthService.class).login(new LoginInfo("3710", "token"));

        // The app's own parser turns the JSON into the attachment, and the holder is expected to
        // render title "rose" and number 3 as "rose x3".
        IMMessage gift = MessageBuilder.createCustomMessage("3711", SessionTypeEnum.P2P,
                new BaseCustomAttachParser().parse("{\"type\":11,\"title\":\"rose\",\"number\":3}"));
        // Direction In together with from-account 3711 makes this a message received from the
        // peer, not one sent by the logged-in 3710.
        gift.setDirect(MsgDirectionEnum.In);
        gift.setFromAccount("3711");
        // The message is stored without being sent, so the chat finds it as history when it opens.
        NIMClient.getService(MsgService.class).saveMessageToLocal(gift, true);

        RecyclerView list = openChat("3711");

        // Exactly one row is expected, the seeded message, which also shows that no other message
        // sits in this session.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertTrue(row.getTag(R.id.nim_recycler_item_holder) instanceof MsgViewHolderGift);
        assertEquals("rose x3", ((TextView) row.findViewById(R.id.nim_message_item_text_body)).getText().toString());
    }

    @Test
    public void aReceivedTextShowsAsTheTextRowWithItsLink() {
        ARouterUtil.INSTANCE.navigationImService().initNim(RuntimeEnvironment.getApplication(), false);
        NIMClient.getService(AuthService.class).login(new LoginInfo("3720", "token"));

        // The text holds a URL so the holder has a link to turn into spans.
        IMMessage text = MessageBuilder.createTextMessage("3721", SessionTypeEnum.P2P, "see https://example.org/a");
        text.setDirect(MsgDirectionEnum.In);
        text.setFromAccount("3721");
        NIMClient.getService(MsgService.class).saveMessageToLocal(text, true);

        RecyclerView list = openChat("3721");

        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertTrue(row.getTag(R.id.nim_recycler_item_holder) instanceof MsgViewHolderBrarofenText);
        TextView body = row.findViewById(R.id.nim_message_item_text_body);
        assertEquals("see https://example.org/a", body.getText().toString());
        // The cast works only because the holder sets spanned text, and a plain String would throw
        // here.
        Spanned spanned = (Spanned) body.getText();
        // "see " is 4 characters, so link is 4, and getSpans(4, 4) returns the spans that cover
        // that point of the URL.
        int link = spanned.toString().indexOf("https");
        assertTrue(spanned.getSpans(link, link, ClickableSpan.class)[0] instanceof InterceptUrlSpan);
        // One link gives exactly one NoUnderlineSpan over the whole text, and a second span would
        // mean the link was styled twice.
        assertEquals(1, spanned.getSpans(0, spanned.length(), NoUnderlineSpan.class).length);
        // For this received plain text the holder's second body view must stay hidden.
        assertEquals(View.GONE, row.findViewById(R.id.nim_message_item_text_body1).getVisibility());
    }
}
