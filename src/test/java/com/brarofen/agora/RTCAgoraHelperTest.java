/*
 * Each test registers Seat handlers under keys 1 and 2, joins room-7 as uid 42 with the microphone
 * track unpublished, and idles the main looper so the join event reaches the seats. tearDown
 * unregisters both keys and destroys the engine, so the shared helper keeps no seats from an
 * earlier test.
 */
package com.brarofen.agora;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarofen.agora.android.RTCAgoraHelper;
import com.brarofen.agora.api.RTCAgoraApi;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.RtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice room on Agora RTC: RTCAgoraHelper starts the engine through RTCAgoraApi and passes
 * its events on to every handler registered for a seat.
 */
@RunWith(RobolectricTestRunner.class)
public class RTCAgoraHelperTest {

    private final List<String> heard = new ArrayList<>();

    /**
     * One seat's handler: logs its name, channel and uid, and throws after logging when throwing
     * is set.
     */
    private class Seat extends RTCAgoraHelper {
        private final String name;
        private final boolean throwing;

        Seat(String name, boolean throwing) {
            this.name = name;
            this.throwing = throwing;
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            heard.add(name + " joined " + channel + " as " + uid);
            if (throwing) {
                throw new IllegalStateException("seat view gone");
            }
        }
    }

    @Before
    public void setUp() {
        RTCAgoraHelper.getInstance().initRTCEngine(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() {
        RTCAgoraHelper.getInstance().unSetIRtcEngineEventHandler(1);
        RTCAgoraHelper.getInstance().unSetIRtcEngineEventHandler(2);
        RtcEngine.destroy();
    }

    private void join() {
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.publishMicrophoneTrack = false;
        RTCAgoraApi.getInstance().joinChannel("token", "room-7", "", 42, options);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void joiningTheChannelReachesEverySeat() {
        RTCAgoraHelper.getInstance().setIRtcEngineEventHandler(1, new Seat("a", false));
        RTCAgoraHelper.getInstance().setIRtcEngineEventHandler(2, new Seat("b", false));

        join();

        // Sorted so the assertion does not depend on the order in which the seats are told.
        heard.sort(null);
        assertEquals(List.of("a joined room-7 as 42", "b joined room-7 as 42"), heard);
    }

    @Test
    public void aFailingSeatDoesNotStopTheOthers() {
        RTCAgoraHelper.getInstance().setIRtcEngineEventHandler(1, new Seat("a", true));
        RTCAgoraHelper.getInstance().setIRtcEngineEventHandler(2, new Seat("b", true));

        join();

        // Each seat logs before it throws, so two entries show the second seat was still told
        // after the first one threw.
        assertEquals(2, heard.size());
    }
}
