package com.brarofen.chatroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Entering a room the way the other modules do: the chat-room provider (ARouter) gets the room's
 * entry data, JoinInRoomUtils starts the room screen, and the screen asks the server for the
 * room's details and shows its name, id and seats.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonChatRoomActivityTest {

    private StubServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + "?" + exchange.getRequestURI().getRawQuery());
            if (path.endsWith("Agora/appv2info")) {
                return "{\"error\":0,\"data\":{\"uid\":3301,\"title\":\"Evening room\",\"channel\":\"ch3301\","
                        + "\"cid\":3301,\"access\":1,\"typeid\":7,\"live\":0}}";
            }
            return "{\"code\":0,\"error\":0}";
        });
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void joiningARoomOpensTheRoomScreenWithItsDetails() {
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID, 3301);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ARouterUtil.INSTANCE.navigationChatRoomService().jumpChatRoomActivity(home, null,
                GsonUtil.toJson(new JoinInRoomBean(7, "ch3301", 0, true)));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonChatRoomActivity.class.getName(), intent.getComponent().getClassName());

        CommonChatRoomActivity room = Robolectric.buildActivity(CommonChatRoomActivity.class, intent).setup().get();
        TextView title = room.findViewById(R.id.tvRoomNameTitle);
        waitFor(() -> "Evening room".contentEquals(title.getText()));
        assertTrue(requests.stream().anyMatch(r -> r.contains("Agora/appv2info") && r.contains("channel=ch3301")));
        assertEquals("ID:3301", ((TextView) room.findViewById(R.id.tv_room_id)).getText().toString());
        assertEquals(1, ((ViewGroup) room.findViewById(R.id.flSeatContent)).getChildCount());
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
