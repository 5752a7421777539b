package com.brarofen.socket.global;

import static org.junit.Assert.assertEquals;

import com.brarofen.android.entity.globalsocket.GlobalSocketReceiveEvent;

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
 * A message from the global socket reaches the EventBus receivers as GlobalSocketReceiveEvent with
 * its typeid and data; the login reply (typeid 0) and text that is not a message reach nobody.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSocketServiceTest {

    private final List<String> received = new ArrayList<>();

    @Subscribe
    public void onEvent(GlobalSocketReceiveEvent event) {
        received.add(event.getTypeId() + " " + event.getMessage());
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void socketMessageReachesItsReceiverAndLoginReplyDoesNot() {
        GlobalSocketService service = GlobalSocketService.getInstance();
        service.onMessage("{\"typeid\":0,\"data\":{}}");
        service.onMessage("not json");
        service.onMessage("{\"typeid\":2000,\"data\":{\"type\":7}}");

        assertEquals(1, received.size());
        assertEquals("2000 {\"type\":7}", received.get(0));
    }
}
