/*
 * Each test builds ChatMessageBeans the way the socket handlers do: through ChatUtil for gifts and
 * boxes, and by hand for the lottery. It collects them into a list and hands that list to
 * ChatRoomToolHelper, which sets up the RecyclerView's adapter for either a music room or a
 * coronation room. showList then lays the list out at a fixed size so the rows exist, and rowText
 * reads one row's text view by id. The assertions match the composed text by substring, prefix or
 * suffix, so any content ahead of the checked part is not pinned.
 */
package com.brarofen.chatroom.multiltem.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.SendGiftBean;
import com.brarofen.chatroom.bean.typebean.TypeId33BoxBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type26;
import com.brarofen.chatroom.inter.ChatRoomClickInter;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ChatUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's message list, set up as the room's message view does it, shows the gift, lottery and
 * box messages that the socket events turn into, each in its own row.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMessageListRowsTest {

    /**
     * Sender JSON shared by every message in both tests; its nickname Tom is what each row is
     * checked for.
     */
    private static final String SENDER = "{\"uid\":4600,\"nickname\":\"Tom\",\"color\":\"#8382ff\"}";

    /**
     * The theme is set on the activity before setup, so it is in place when onCreate runs. The
     * coronation flag picks which of the two room initialisers configures the list and its
     * adapter.
     */
    private RecyclerView showList(boolean coronation, List<ChatMessageBean> messages) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.brarofen.android.R.style.AppTheme_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        // An empty anonymous class compiles only because every method of ChatRoomClickInter has a
        // default body; no clicks are exercised here.
        ChatRoomClickInter clickInter = new ChatRoomClickInter() {
        };
        if (coronation) {
            ChatRoomToolHelper.initCoronationChatRoomMessages(activity, messages, list, 0, clickInter);
        } else {
            ChatRoomToolHelper.initMusicChatRoomMessages(activity, messages, list, 0, clickInter);
        }
        // Without an explicit measure and layout pass the RecyclerView would have no child rows to
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String rowText(RecyclerView list, int index, int textId) {
        return ((TextView) list.getChildAt(index).findViewById(textId)).getText().toString();
    }

    @Test
    public void musicRoomShowsGiftAndLotteryRows() {
        List<ChatMessageBean> messages = new ArrayList<>();
        SendGiftBean gift = new Gson().fromJson("{\"giftname\":\"Rose\",\"giftid\":7,\"count\":3,\"userinfo\":" + SENDER
                + ",\"touserinfo\":[{\"userid\":4601,\"username\":\"Ann\",\"color\":\"#ff6691\"}]}", SendGiftBean.class);
        // Of the two callbacks, only the chat-message one keeps its result, appending the bean the
        // gift turned into; the animation callback is ignored.
        ChatUtil.initLeftScreenAnimation(gift, false, null, new ChatUtil.LeftScreenInterBack() {
            @Override
            public void interNotifyDataSetChangedToBottom(ChatMessageBean chatMessageBean) {
                messages.add(chatMessageBean);
            }

            @Override
            public void interStartLeftGiftAnimation(com.brarofen.chatroom.bean.SocketUserInfo userInfo,
                                                    com.brarofen.chatroom.bean.ChatUserInfo toUserInfo, SendGiftBean sendGiftBean, int i) {
            }
        });
        // As the presenter builds it from the lottery event.
        TypeId33Type26 lottery = new Gson().fromJson("{\"data\":{\"giftUserName\":\"Tom\",\"taskName\":\"Daily\",\"gift\":\"Star\",\"giftNum\":2,\"userInfo\":"
                + SENDER + "}}", TypeId33Type26.class);
        // Type 19 selects the lottery row; the bean carries both the lottery data and the sender,
        // so the row can name Tom.
        ChatMessageBean lotteryMessage = new ChatMessageBean(19);
        lotteryMessage.setLotteryBean(lottery.getData());
        lotteryMessage.setChatUserInfo(lottery.getData().getUserInfo());
        messages.add(lotteryMessage);

        RecyclerView list = showList(false, messages);

        // One gift row and one lottery row, in the order they were added to the list.
        assertEquals(2, list.getChildCount());
        String giftText = rowText(list, 0, R.id.tv_test_text);
        // Tom gives Ann a gift with count 3: the text holds sender, the fixed verb and receiver,
        // and it ends with the count "x 3".
        assertTrue(giftText, giftText.contains("Tom 打赏 Ann") && giftText.endsWith("x 3"));
        String lotteryText = rowText(list, 1, R.id.tv_test_text);
        // The task name and gift are joined with fixed words, and giftNum 2 follows the gift name
        // with no space, giving "Starx2".
        assertTrue(lotteryText, lotteryText.endsWith("Tom 领取 Daily 获得 Starx2"));
    }

    @Test
    public void coronationRoomShowsSentAndOpenedBoxRows() {
        List<ChatMessageBean> messages = new ArrayList<>();
        // Every box message that sendBoxMessage produces is appended, in call order.
        ChatUtil.BoxMessageInterBack collect = messages::add;
        // Shared tail of both box events: one Magic box whose gift Star went 5 times to Ann. Only
        // the leading self flag differs between the two events.
        String gifts = ",\"boxname\":\"Magic\",\"boxnum\":1,\"userinfo\":" + SENDER
                + ",\"giftinfo\":[{\"giftname\":\"Star\",\"giftpic\":\"\",\"users\":[{\"num\":5,\"nickname\":\"Ann\",\"color\":\"#ff6691\"}]}]}}";
        // self 0 yields the sent-to-someone row, self 1 the opened-by-oneself row, checked in that
        // order below.
        ChatUtil.sendBoxMessage(new Gson().fromJson("{\"data\":{\"self\":0" + gifts, TypeId33BoxBean.class), collect);
        ChatUtil.sendBoxMessage(new Gson().fromJson("{\"data\":{\"self\":1" + gifts, TypeId33BoxBean.class), collect);

        RecyclerView list = showList(true, messages);

        assertEquals(2, list.getChildCount());
        // The top text view of each row ends with the sender's name; the box detail sits in the
        // separate bottom text view.
        assertTrue(rowText(list, 0, R.id.tv_test_text).endsWith("Tom"));
        String sent = rowText(list, 0, R.id.tv_test_text_bottom);
        // For self 0 the bottom text names the receiver Ann, then the bracketed box marker with "x
        // 1", then the gift with "x 5".
        assertTrue(sent, sent.startsWith("赠送 Ann [魔法图标] x 1 获得 Star x 5"));
        assertTrue(rowText(list, 1, R.id.tv_test_text).endsWith("Tom"));
        String opened = rowText(list, 1, R.id.tv_test_text_bottom);
        // For self 1 no receiver is named; the text starts straight from the box marker.
        assertTrue(opened, opened.startsWith("打开 [魔法图标] x 1 获得 Star x 5"));
    }
}
