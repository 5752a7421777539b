/*
 * Runs the room screen end to end against a StubServer and EventBus. The server answers HTTP
 * requests by path suffix and logs each one. The test collects the socket messages the screen
 * posts and posts room messages back as TypeNMessage events. Each test first stores a room-details
 * answer, then enters the room through the ARouter provider from a host activity. It then clicks
 * through the screen and waits for server requests, sent payloads or view text. Polling goes
 * through waitFor, which idles the main looper, because the answers arrive from other threads.
 */
package com.brarofen.chatroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.message.MessageListUtils;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.StubServer;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.RoomSocketUtils;
import com.brarofen.socket.chatroom.message.Type1Message;
import com.brarofen.socket.chatroom.message.Type36Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Entering a room the way the other modules do: the chat-room provider (ARouter) gets the room's
 * entry data, JoinInRoomUtils starts the room screen, and the screen asks the server for the
 * room's details and shows its name, id and seats. Then the room's jobs as a user drives them:
 * the server's side of the room socket is played by the test (what the screen sends reaches
 * EventBus as RoomSocketEvent; what the room sends back is posted as the socket's TypeNMessage).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonChatRoomActivityTest {

    /**
     * Started fresh for each test, and its port becomes the room's socket port in roomDetails.
     */
    private StubServer server;
    /**
     * Each request is stored as path plus "?" plus raw query, so checks can look for both the
     * endpoint and its parameters.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** Answers by the end of the request's path; the rest get a plain success. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** What the room screen sends on its socket: event name and payload. */
    private final List<RoomSocketEvent> sent = new CopyOnWriteArrayList<>();
    /** The screen the room was entered from. */
    private ActivityController<FragmentActivity> home;

    /**
     * Only TYPE_MESSAGE events are kept, and sentPayload picks out the ones with a given name.
     */
    @Subscribe
    public void onSocketSend(RoomSocketEvent event) {
        if (event.type == RoomSocketEvent.TYPE_MESSAGE) {
            sent.add(event);
        }
    }

    @Before
    public void start() throws Exception {
        // Answers are checked by path suffix in the map's iteration order, which is not fixed, so
        // no key should be a suffix of another key that could match the same path.
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + "?" + exchange.getRequestURI().getRawQuery());
            for (Map.Entry<String, String> answer : answers.entrySet()) {
                if (path.endsWith(answer.getKey())) {
                    return answer.getValue();
                }
            }
            return "{\"code\":0,\"error\":0}";
        });
        // Registering in @Before and unregistering in @After keeps each test's instance from
        // receiving later tests' socket events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void joiningARoomOpensTheRoomScreenWithItsDetails() {
        // For uid 3301 the details say title "Room 3301", channel ch3301, cid 3301, typeid 7 and 9
        // seats; the assertions below check the title, the ID text and the appv2info request
        // carrying the channel.
        roomDetails(3301, "ch3301", "\"live\":0");
        CommonChatRoomActivity room = enterRoom(3301, "ch3301");
        TextView title = room.findViewById(R.id.tvRoomNameTitle);
        assertEquals("Room 3301", title.getText().toString());
        assertTrue(requests.stream().anyMatch(r -> r.contains("Agora/appv2info") && r.contains("channel=ch3301")));
        assertEquals("ID:3301", ((TextView) room.findViewById(R.id.tv_room_id)).getText().toString());
        assertEquals(1, ((ViewGroup) room.findViewById(R.id.flSeatContent)).getChildCount());
    }

    @Test
    public void theRoomsAnchorTakesTheHostSeatAndLeavesIt() throws Exception {
        // The user entered as 3310 is listed in anchor_ids, which is the case that lets the host
        // seat click ask to take the seat.
        roomDetails(3310, "ch3310", "\"live\":0,\"anchor_ids\":[\"3310\"]");
        CommonChatRoomActivity room = enterRoom(3310, "ch3310");
        View hostSeat = room.findViewById(R.id.rl_host_one);
        TextView seatName = hostSeat.findViewWithTag("name");

        hostSeat.performClick();
        clickSureInLatestPop();
        // The first setwheat carries arg3 0, and the second one below carries -1.
        JSONObject up = sentPayload("setwheat", 1);
        assertEquals(3310, up.getInt("uid"));
        assertEquals(3310, up.getInt("cid"));
        assertEquals(0, up.getInt("arg3"));

        // The seat only shows the name once the room's seat list (typeid 1) puts uid 3310 at
        // position 2; the click alone leaves it unchanged.
        seatList(3310, "[{\"uid\":3310,\"position\":2,\"nickname\":\"Anchor 3310\"}]");
        assertEquals("Anchor 3310", seatName.getText().toString());

        hostSeat.performClick();
        clickSureInLatestPop();
        JSONObject down = sentPayload("setwheat", 2);
        assertEquals(3310, down.getInt("uid"));
        assertEquals(-1, down.getInt("arg3"));

        // An empty seat list returns the host seat's name to the placeholder text.
        seatList(3310, "[]");
        assertEquals("\u865a\u4f4d\u4ee5\u5f85", seatName.getText().toString());
    }

    @Test
    public void aChatMessageGoesOutOnTheRoomSocketAndShowsWhenTheRoomSendsItBack() throws Exception {
        roomDetails(3311, "ch3311", "\"live\":0,\"speaking\":1");
        answers.put("Chatroom/getUserInfo", "{\"error\":0,\"mobile\":1,\"data\":[{\"uid\":3311,\"nickname\":\"Talker 3311\"}]}");
        CommonChatRoomActivity room = enterRoom(3311, "ch3311");

        room.findViewById(R.id.tvRoomChat2).performClick();
        idle();
        Fragment roomFragment = room.getSupportFragmentManager().findFragmentByTag("CommonChatFragment");
        DialogFragment input = (DialogFragment) roomFragment.getChildFragmentManager().findFragmentByTag("RoomChatInput");
        ((EditText) input.requireDialog().findViewById(R.id.et_text)).setText("hello room 3311");
        input.requireDialog().findViewById(R.id.tv_send).performClick();

        // The payload's "data" field is itself a JSON string, so it is parsed a second time to
        // read the message text.
        JSONObject message = new JSONObject(sentPayload("message", 1).getString("data"));
        assertEquals("hello room 3311", message.getString("message"));

        // the room sends the message to everyone in it, the sender too
        message.put("version", "1");
        Type36Message back = new Type36Message();
        back.obj1 = 36;
        // The echo goes out as a Type36Message whose obj3 holds typeid 36, the room cid, the
        // sender uid as a string, and the sent message as data.
        back.obj3 = "{\"typeid\":36,\"cid\":3311,\"uid\":\"3311\",\"data\":" + message + "}";
        EventBus.getDefault().post(back);
        idle();
        // Posting the echo does not update the view directly, so the test waits on the
        // MessageListUtils singleton until a message with this room text appears.
        waitFor(() -> MessageListUtils.getInstance().getMessageList().stream().anyMatch(m -> m.getRoomTextBean() != null
                && "hello room 3311".equals(m.getRoomTextBean().getRoomtext())));
    }

    @Test
    public void theInputsEmojiButtonOpensTheEmojiPanelAndAnEmojiGoesIntoTheText() {
        roomDetails(3315, "ch3315", "\"live\":0,\"speaking\":1");
        answers.put("Chatroom/getUserInfo", "{\"error\":0,\"mobile\":1,\"data\":[{\"uid\":3315,\"nickname\":\"Talker 3315\"}]}");
        answers.put("Chatroom/getEmotion", "{\"error\":0,\"data\":[{\"id\":1,\"mark\":\"[wave]\"}]}");
        CommonChatRoomActivity room = enterRoom(3315, "ch3315");

        room.findViewById(R.id.tvRoomChat2).performClick();
        idle();
        Fragment roomFragment = room.getSupportFragmentManager().findFragmentByTag("CommonChatFragment");
        DialogFragment input = (DialogFragment) roomFragment.getChildFragmentManager().findFragmentByTag("RoomChatInput");
        View emojiPanel = input.requireDialog().findViewById(R.id.panel_emotion);
        // The panel is hidden until the emoji button is clicked and shown right after, but its
        // emoji list comes from the getEmotion answer, which is waited for.
        assertEquals(View.GONE, emojiPanel.getVisibility());
        input.requireDialog().findViewById(R.id.rl_open_Emoji).performClick();
        assertEquals(View.VISIBLE, emojiPanel.getVisibility());
        waitFor(() -> showsText(emojiPanel, "[wave]"));
        clickText(emojiPanel, "[wave]");

        // Clicking the "[wave]" entry puts its mark into the input as the whole text.
        assertEquals("[wave]", ((EditText) input.requireDialog().findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void aGiftToTheSeatGoesToTheServerAndThePanelShowsTheNewBalance() {
        roomDetails(3313, "ch3313", "\"live\":0");
        answers.put("Teacher/getGiftList", "{\"error\":0}");
        answers.put("Chatroom/getUserInfo", "{\"error\":0,\"mobile\":1,\"data\":[{\"uid\":3314,\"nickname\":\"Singer 3314\"}]}");
        answers.put("Teacher/giftLists", "{\"error\":0,\"tabs\":[{\"id\":0,\"title\":\"Gifts\"}],"
                + "\"data\":[{\"id\":501,\"title\":\"Rose\",\"price\":10,\"type\":0}]}");
        answers.put("Diamond/giftMore", "{\"error\":0,\"giftinfo\":{\"id\":501,\"num\":1,\"uids\":\"3314\",\"title\":\"Rose\"}}");
        answers.put("Teacher/getMoney", "{\"diamond\":\"100\",\"diamond_str\":\"100\"}");
        CommonChatRoomActivity room = enterRoom(3313, "ch3313");
        // Puts uid 3314 on seat position 2 so the gift panel has a receiver; the getUserInfo
        // answer supplies the same uid.
        seatList(3313, "[{\"uid\":3314,\"position\":2,\"nickname\":\"Singer 3314\"}]");

        room.findViewById(R.id.iv_room_gift).performClick();
        View panel = room.getWindow().getDecorView();
        // the balance, the gift list and the chosen receivers come in separate answers, in any order
        waitFor(() -> showsText(panel, "100") && showsText(panel, "Rose") && panel.findViewById(R.id.tv_send_person_name) != null
                && ((TextView) panel.findViewById(R.id.tv_send_person_name)).length() > 0);
        // The balance answer changes to 90 before sending, so the panel reaches 90 only if it
        // fetches the balance again after the gift.
        answers.put("Teacher/getMoney", "{\"diamond\":\"90\",\"diamond_str\":\"90\"}");
        panel.findViewById(R.id.tv_send).performClick();

        // The gift request must carry the gift id 501, the seated receiver 3314 and the room cid
        // 3313.
        waitFor(() -> requests.stream().anyMatch(r -> r.contains("Diamond/giftMore") && r.contains("id=501")
                && r.contains("uids=3314") && r.contains("cid=3313")));
        waitFor(() -> "90".contentEquals(((TextView) panel.findViewById(R.id.tv_diamond)).getText()));
    }

    @Test
    public void backPutsTheRoomInItsFloatBallAndClosingTheBallLeavesTheRoom() {
        roomDetails(3312, "ch3312", "\"live\":0");
        // The socket holder is a singleton that outlives each test, so the old socket is recorded
        // first and the test waits for a different instance.
        Object oldSocket = RoomSocketUtils.getInstance().getmSocket();
        CommonChatRoomActivity room = enterRoom(3312, "ch3312");
        waitFor(() -> RoomSocketUtils.getInstance().getmSocket() != null && RoomSocketUtils.getInstance().getmSocket() != oldSocket);

        room.findViewById(R.id.ivBack).performClick();
        idle();
        // no overlay permission: the room offers to open the setting; the user declines
        ViewGroup prompt = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(showsText(prompt, "\u53d6\u6d88"));
        clickText(prompt, "\u53d6\u6d88");
        // Declining the overlay prompt still finishes the room screen.
        assertTrue(room.isFinishing());

        // Pausing and resuming the host screen brings the float ball's close button onto it.
        home.pause().resume();
        View close = home.get().findViewById(R.id.ivClose);
        close.performClick();
        waitFor(() -> requests.stream().anyMatch(r -> r.contains("dot/reportLeaveRoom") && r.contains("cid=3312")));
        // After closing the ball and reporting the room left, the close button is gone from the
        // host screen.
        assertNull(home.get().findViewById(R.id.ivClose));
    }

    private void roomDetails(int uid, String channel, String extra) {
        // The socket domain and port point at the stub server; its port is read from baseUrl, so
        // each test's room uses that test's server.
        answers.put("Agora/appv2info", "{\"error\":0,\"data\":{\"uid\":" + uid + ",\"title\":\"Room " + uid + "\",\"channel\":\""
                + channel + "\",\"cid\":" + uid + ",\"access\":1,\"typeid\":7,\"seats\":9,"
                + "\"socketDomain\":\"127.0.0.1\",\"socketPort\":" + java.net.URI.create(server.baseUrl()).getPort()
                + "," + extra + "}}");
    }

    private CommonChatRoomActivity enterRoom(int uid, String channel) {
        // The same uid is stored as the current user and used as the room's uid and cid, so in
        // each test the user is the room's own uid.
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID, uid);
        home = Robolectric.buildActivity(FragmentActivity.class).setup();

        // Typeid 7 in the join bean matches the typeid in roomDetails.
        ARouterUtil.INSTANCE.navigationChatRoomService().jumpChatRoomActivity(home.get(), null,
                GsonUtil.toJson(new JoinInRoomBean(7, channel, 0, true)));
        // Robolectric does not launch the started activity, so the intent is taken from the host
        // and the room screen is built from it by hand.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(CommonChatRoomActivity.class.getName(), intent.getComponent().getClassName());

        CommonChatRoomActivity room = Robolectric.buildActivity(CommonChatRoomActivity.class, intent).setup().get();
        TextView title = room.findViewById(R.id.tvRoomNameTitle);
        // The title fills in only after the details request answers, so entering waits for it.
        waitFor(() -> title.getText().length() > 0);
        return room;
    }

    /** The room socket's seat list (typeid 1) for room cid. */
    private static void seatList(int cid, String seats) {
        // obj1 holds the type number and obj3 holds the message JSON; the seats array goes into
        // data unchanged.
        Type1Message message = new Type1Message();
        message.obj1 = 1;
        message.obj3 = "{\"typeid\":1,\"cid\":" + cid + ",\"data\":" + seats + "}";
        // Idling afterwards runs anything the post queued on the main looper before the caller
        // checks views.
        EventBus.getDefault().post(message);
        idle();
    }

    /** The payload of the count-th message the screen sent on the room socket under this name. */
    private JSONObject sentPayload(String name, int count) {
        // Example: for count 2 it waits until two "setwheat" events exist, then skips the first
        // and returns the second one's obj2.
        waitFor(() -> sent.stream().filter(e -> name.equals(e.obj1)).count() >= count);
        return (JSONObject) sent.stream().filter(e -> name.equals(e.obj1)).skip(count - 1).findFirst().get().obj2;
    }

    private static void clickSureInLatestPop() {
        idle();
        // The confirm button tv_queding is looked up in the latest popup, so this must run after
        // the click that opens it.
        PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_queding).performClick();
        idle();
    }

    private static void clickText(View view, String text) {
        // Matches the whole text exactly and clicks every match, not just the first, idling after
        // each view it visits.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
        idle();
    }

    private static boolean showsText(View view, String text) {
        // Unlike clickText, this matches when the text contains the string, and it stops at the
        // first match.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        // Runs the tasks now due on the paused main looper, including results that other threads
        // posted to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls for up to 30 seconds, idling the looper and sleeping 50 ms each round; on timeout
        // the final assert fails the test, while an interrupt restores the flag and returns
        // without asserting.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
