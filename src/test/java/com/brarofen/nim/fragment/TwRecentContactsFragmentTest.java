/*
 * Two texts are sent through MsgService as 2001, and then TwRecentContactsFragment is hosted in a
 * plain activity. Its list is laid out, and the rows are compared with fragment.getItems(), whose
 * order the adapter follows. A long press on the second row must move that session to the front
 * with tag 1, after which the list is laid out again and the first row checked.
 */
package com.brarofen.nim.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.nim.R;
import com.brarofen.nim.ui.data.model.ConversationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The recent contacts list shows the sessions that messages went to through the IM, and a long
 * press sticks a session on top (StickTopCallback) so it sorts first.
 */
@RunWith(RobolectricTestRunner.class)
public class TwRecentContactsFragmentTest {

    @Test
    public void listShowsSessionsAndLongPressSticksOneOnTop() {
        NIMClient.getService(AuthService.class).login(new LoginInfo("2001", "token"));
        MsgService msgService = NIMClient.getService(MsgService.class);
        // The false flag to sendMessage is passed as it stands. Each send creates one P2P session
        // for the fragment to list.
        msgService.sendMessage(MessageBuilder.createTextMessage("3001", SessionTypeEnum.P2P, "first hello"), false);
        msgService.sendMessage(MessageBuilder.createTextMessage("3002", SessionTypeEnum.P2P, "second hello"), false);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TwRecentContactsFragment fragment = new TwRecentContactsFragment();
        // commitNow attaches the fragment at once, and the looper idle then lets its session query
        // finish.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        layOut(list);

        // Exactly two rows are expected, so this relies on the logged-in account having only these
        // two sessions in the IM.
        assertEquals(2, list.getChildCount());
        // Row index 1 is expected to draw item 1, which is what lets the row text be compared with
        // the item's content.
        ConversationInfo second = fragment.getItems().get(1);
        View secondRow = list.getChildAt(1);
        assertEquals(second.getContent(), ((TextView) secondRow.findViewById(R.id.tv_message)).getText().toString());

        secondRow.performLongClick();
        // The stick-top change arrives through posted work, so the looper is idled and the list
        // laid out again before checking the new order.
        shadowOf(Looper.getMainLooper()).idle();
        layOut(list);

        assertEquals(second.getContactId(), fragment.getItems().get(0).getContactId());
        // The item that was second must now be first, and its tag must be 1.
        assertEquals(1, fragment.getItems().get(0).getTag());
        assertEquals(second.getContent(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
