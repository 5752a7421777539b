/*
 * The test opens NimMessageSettingActivity with the extras the chat screen passes and checks that
 * the switches start from them. It then flips each switch and reads the result back from
 * MsgService and FriendService. The test registers itself on the default EventBus only around the
 * flips, so `told` collects just the ImEvenTagBean events those flips post. Afterwards it undoes
 * the top and notify changes, which would otherwise persist in the shared IM.
 */
package com.brarofen.nim.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brarofen.android.widget.SwitchButton;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.ImEvenTagBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat settings: the switches start from the states the chat screen hands over, and turning
 * them changes the IM (top, no-disturb, black list); the black list change is told to the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class NimMessageSettingActivityTest {

    /**
     * EventBus calls onEvent on the posting thread by default, so events posted inside setChecked
     * are already in this list when the asserts run.
     */
    private final List<ImEvenTagBean> told = new ArrayList<>();

    @Subscribe
    public void onEvent(ImEvenTagBean bean) {
        told.add(bean);
    }

    @Test
    public void switchesChangeTheImAndTheChatHearsOfTheBlackList() {
        Intent intent = new Intent().putExtra("account", "3710").putExtra("in_top", false)
                .putExtra("is_no_disturb", false).putExtra("in_black_list", true);
        NimMessageSettingActivity activity = Robolectric.buildActivity(NimMessageSettingActivity.class, intent).setup().get();
        SwitchButton top = activity.findViewById(R.id.sb_top);
        SwitchButton noDisturb = activity.findViewById(R.id.sb_no_disturb);
        SwitchButton black = activity.findViewById(R.id.sb_black);
        // The account is put on the IM black list so the IM matches the checked "in_black_list"
        // extra and turning the switch off has an entry to remove.
        NIMClient.getService(FriendService.class).addToBlackList("3710");
        assertFalse(top.isChecked());
        assertTrue(black.isChecked());

        // Registration comes after setup, so any event posted while the activity starts is not
        // counted in `told`.
        EventBus.getDefault().register(this);
        try {
            top.setChecked(true);
            noDisturb.setChecked(true);
            // Only this flip is expected to post, with one event of message "update_black_state"
            // and value 0. The other two switches must post nothing.
            black.setChecked(false);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertTrue(NIMClient.getService(MsgService.class).isStickTopSession("3710", SessionTypeEnum.P2P));
        assertFalse(NIMClient.getService(FriendService.class).isNeedMessageNotify("3710"));
        assertFalse(NIMClient.getService(FriendService.class).isInBlackList("3710"));
        assertEquals(1, told.size());
        assertEquals("update_black_state", told.get(0).getMessageStr());
        assertEquals(0, told.get(0).getValue());
        // Top and notify are restored because IM state outlives the test. The black list entry was
        // already removed by the flip.
        NIMClient.getService(MsgService.class).removeStickTopSession("3710", SessionTypeEnum.P2P, "");
        NIMClient.getService(FriendService.class).setMessageNotify("3710", true);
    }
}
