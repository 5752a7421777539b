/*
 * Calls GroupSocketService.onMessage directly and collects what this test's own EventBus
 * subscriber receives.
 */
package com.brarofen.socket.group;

import static org.junit.Assert.assertEquals;

import com.brarofen.android.entity.bus.group.GroupSocketBackBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A seat list from the group socket reaches the group page's receiver as GroupSocketBackBean with
 * its typeid and JSON body.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSocketServiceTest {

    private final List<String> received = new ArrayList<>();

    /**
     * EventBus's default thread mode calls this on the posting thread, so the event is already
     * recorded when onMessage returns.
     */
    @Subscribe
    public void onBack(GroupSocketBackBean bean) {
        received.add(bean.getTypeid() + " " + bean.getMessage());
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Unregistering stops the default bus from holding this test instance after the test.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void seatListReachesTheReceiver() {
        GroupSocketService.getInstance().onMessage("{\"typeid\":1,\"data\":{\"hosts\":[]}}");

        assertEquals(1, received.size());
        // The bean's message is the data object's JSON text, not the whole frame.
        assertEquals("1 {\"hosts\":[]}", received.get(0));
    }
}
