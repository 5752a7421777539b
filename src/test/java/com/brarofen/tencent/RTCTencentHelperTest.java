/*
 * Each test inits the Tencent engine through RTCTencentHelper, registers two recording handlers
 * under keys 1 and 2, and then calls RTCTencentEngineApi directly. Callbacks are posted to the
 * main looper, so each test idles it before comparing the recorded lists. tearDown unregisters
 * both keys and destroys the engine so the next test starts from a fresh init.
 */
package com.brarofen.tencent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarofen.tencent.android.RTCTencentHelper;
import com.brarofen.tencent.android.TencentEventHandler;
import com.brarofen.tencent.api.RTCTencentEngineApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice room on Tencent RTC: the engine's events reach every handler registered with
 * RTCTencentHelper, a failed join as an error, background music as audio-mixing states.
 */
@RunWith(RobolectricTestRunner.class)
public class RTCTencentHelperTest {

    private final List<String> seatA = new ArrayList<>();
    private final List<String> seatB = new ArrayList<>();

    /**
     * Records three callbacks as strings: "joined", "error " plus the code, and "music " plus the
     * state and error code.
     */
    private static TencentEventHandler recorder(List<String> events) {
        return new TencentEventHandler() {
            @Override
            public void onJoinRoomSuccess() {
                events.add("joined");
            }

            @Override
            public void onError(int errCode) {
                events.add("error " + errCode);
            }

            @Override
            public void onAudioMixingStateChanged(int state, int errorCode) {
                events.add("music " + state + " " + errorCode);
            }
        };
    }

    @Before
    public void setUp() {
        // Init must come before any handler is registered or any engine call is made.
        RTCTencentHelper.getInstance().initRTCEngine(true, 1400000001);
        RTCTencentHelper.getInstance().setIRtcEngineEventHandler(1, recorder(seatA));
        RTCTencentHelper.getInstance().setIRtcEngineEventHandler(2, recorder(seatB));
    }

    @After
    public void tearDown() {
        RTCTencentHelper.getInstance().unSetIRtcEngineEventHandler(1);
        RTCTencentHelper.getInstance().unSetIRtcEngineEventHandler(2);
        RTCTencentEngineApi.destroy();
    }

    @Test
    public void joiningTheRoomReachesEveryHandler() {
        RTCTencentEngineApi.enterRoom("1001", "42", "sig");
        shadowOf(Looper.getMainLooper()).idle();

        // Each list holds exactly one "joined", so every registered handler got the event once.
        assertEquals(List.of("joined"), seatA);
        assertEquals(List.of("joined"), seatB);
    }

    @Test
    public void joinWithoutARoomIdIsAnError() {
        // An empty first argument is expected to give an error callback instead of a join.
        RTCTencentEngineApi.enterRoom("", "42", "sig");
        shadowOf(Looper.getMainLooper()).idle();

        // Only the first handler is checked, and its list must hold only this error.
        assertEquals(List.of("error -3318"), seatA);
    }

    @Test
    public void musicThatCannotOpenIsState4WithTheEngineCode() {
        RTCTencentEngineApi.startPlayMusic(0, "/sdcard/bgm.mp3", 0L);
        shadowOf(Looper.getMainLooper()).idle();

        // The music cannot open, so the handler gets state 4 with the engine's error code.
        assertEquals(List.of("music 4 -4001"), seatA);
    }
}
