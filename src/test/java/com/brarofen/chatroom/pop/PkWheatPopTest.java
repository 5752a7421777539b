/*
 * The test registers itself on the default EventBus around each test, so it captures every
 * RoomSocketEvent the pop posts. It builds the pop with two red users and one blue, shows it and
 * idles the main looper. It then lays out the red list so its rows exist, taps up wheat on the
 * first row, and checks the two events posted and the sizes of both queues afterwards.
 */
package com.brarofen.chatroom.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The PK room's wheat queue pop: it opens with the red and blue queues, and "up wheat" on a red
 * row seats that user (setwheat, then setorder for the red side) and drops the row.
 */
@RunWith(RobolectricTestRunner.class)
public class PkWheatPopTest {

    /**
     * The subscriber uses the default posting mode, so the tap's events are appended on the test
     * thread in post order.
     */
    private final List<RoomSocketEvent> sent = new ArrayList<>();

    @Subscribe
    public void onSocketEvent(RoomSocketEvent event) {
        sent.add(event);
    }

    @Before
    public void setUp() {
        // Registered before the pop exists so no event is missed, and unregistered afterwards so
        // the shared default bus holds no leftover subscriber.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * A queue entry built from JSON holding only a uid and a nickname.
     */
    private static MikePersonsListBean.DataBean user(int uid, String nickname) {
        return new Gson().fromJson("{\"uid\":" + uid + ",\"nickname\":\"" + nickname + "\"}", MikePersonsListBean.DataBean.class);
    }

    @Test
    public void opensWithBothQueuesAndUpWheatSeatsTheRedUser() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BasePkWheatPop pop = new BasePkWheatPop(activity, 41, 7);
        pop.setData(Arrays.asList(user(1, "Ann"), user(2, "Bob")), Arrays.asList(user(3, "Cid")));
        pop.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pop.isShowing());

        RecyclerView red = pop.findViewById(R.id.recyclerRed);
        RecyclerView blue = pop.findViewById(R.id.recyclerBlue);
        assertEquals(2, red.getAdapter().getItemCount());
        assertEquals(1, blue.getAdapter().getItemCount());

        // The red rows only exist as child views after this measure and layout pass.
        red.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        red.layout(0, 0, 1080, 1920);
        View row = red.getChildAt(0);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tvNickName)).getText().toString());

        row.findViewById(R.id.tvUpWheat).performClick();

        // Exactly two events, setwheat first and then setorder; obj1 names the command and obj2
        // holds its JSON payload.
        assertEquals(2, sent.size());
        assertEquals("setwheat", sent.get(0).obj1);
        assertEquals("setorder", sent.get(1).obj1);
        // The setorder payload carries uid 1, Ann's, the user in the tapped row.
        assertEquals(1, ((JSONObject) sent.get(1).obj2).getInt("uid"));
        // Red drops from 2 to 1 while blue stays at 1.
        assertEquals(1, red.getAdapter().getItemCount());
        assertEquals(1, blue.getAdapter().getItemCount());
    }
}
