/*
 * A message is sent to 3101 as 2101 so that at least one session exists. WolfNimSessionFragment is
 * then hosted in a plain activity. The test reads the ViewPager adapter: the page count, the first
 * title and the class of each page fragment. It then scans the first page's items for the 3101
 * session.
 */
package com.brarofen.nim.fragment.wolfapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.nim.R;
import com.brarofen.nim.fragment.TwRecentContactsFragment;
import com.brarofen.nim.ui.friend.WolfFriendFragment;
import com.brarofen.nim.ui.friend.WolfTogetherPlayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The messages page opens with its three pages (messages, friends, played-with) in the tab strip,
 * and its messages page lists the session a message went to.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfNimSessionFragmentTest {

    @Test
    public void pageOpensWithItsThreeTabsAndTheRecentSessions() {
        NIMClient.getService(AuthService.class).login(new LoginInfo("2101", "token"));
        NIMClient.getService(MsgService.class)
                .sendMessage(MessageBuilder.createTextMessage("3101", SessionTypeEnum.P2P, "see you"), false);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The false constructor argument is passed as it stands.
        WolfNimSessionFragment fragment = new WolfNimSessionFragment(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = fragment.requireView().findViewById(R.id.vpContent);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("消息", pager.getAdapter().getPageTitle(0).toString());
        // instantiateItem returns the fragment the adapter holds for a page, so page 0 can be cast
        // to the recent contacts fragment and queried.
        TwRecentContactsFragment recent = (TwRecentContactsFragment) pager.getAdapter().instantiateItem(pager, 0);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof WolfFriendFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof WolfTogetherPlayFragment);
        // The in-memory IM lives as long as the test JVM's sandbox, so other tests' sessions may
        // be listed too.
        boolean listed = false;
        // Other sessions may appear in any order, so every item is checked and the result only has
        // to be true once.
        for (int i = 0; i < recent.getItems().size(); i++) {
            listed |= "3101".equals(recent.getItems().get(i).getContactId());
        }
        assertTrue(listed);
    }
}
