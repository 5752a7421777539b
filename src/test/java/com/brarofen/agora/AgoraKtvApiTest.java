/*
 * Each test starts from a freshly initialised engine, and tearDown releases the KTV api, destroys
 * the RTCAgoraApi instance and then the RtcEngine, so that no joined room is carried between tests
 * by these shared instances. Role-switch results and player states all land in one list, heard, so
 * every test asserts on the exact order in which callbacks arrived. The rooms joined here use uid
 * 42 for the room channel and 43 for the chorus channel.
 */
package com.brarofen.agora;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarofen.agora.android.RTCAgoraHelper;
import com.brarofen.agora.api.AgoraKtvApi;
import com.brarofen.agora.api.IKTVApiEventHandler;
import com.brarofen.agora.api.ISwitchRoleStateListener;
import com.brarofen.agora.api.RTCAgoraApi;
import com.brarofen.agora.api.SwitchRoleFailReason;
import com.brarofen.twmusic.KTVSingRole;
import com.brarofen.twmusic.TwMusicCallBack;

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
 * KTV rooms on Agora: joining through RTCAgoraApi.joinKtvChannel starts the KTV api, whose singers
 * switch roles (a co-singer joins the chorus channel); the room's songs play on the engine's media
 * player and their callback hears the states.
 */
@RunWith(RobolectricTestRunner.class)
public class AgoraKtvApiTest {

    /**
     * Callbacks in arrival order; empty at the start of every test because JUnit builds a new test
     * instance for each test method.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Records a switch result as ok, or as fail followed by the reason's name.
     */
    private final ISwitchRoleStateListener listener = new ISwitchRoleStateListener() {
        @Override
        public void onSwitchRoleSuccess() {
            heard.add("ok");
        }

        @Override
        public void onSwitchRoleFail(SwitchRoleFailReason reason) {
            heard.add("fail " + reason);
        }
    };

    @Before
    public void setUp() {
        RTCAgoraHelper.getInstance().initRTCEngine(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() {
        AgoraKtvApi.Companion.get().release();
        RTCAgoraApi.getInstance().destroy();
        RtcEngine.destroy();
    }

    private void joinKtvRoom() {
        assertEquals(0, RTCAgoraApi.getInstance().joinKtvChannel("app", "token", "room-9", "rtm", "", 42, 2, new ChannelMediaOptions()));
        // Idling the main looper runs callbacks the join posted to it before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCoSingerJoinsTheChorusChannel() {
        joinKtvRoom();
        AgoraKtvApi.Companion.getKtvApiProtocol().addEventHandler(new IKTVApiEventHandler() {
            @Override
            public void onSingerRoleChanged(KTVSingRole oldRole, KTVSingRole newRole) {
                heard.add(oldRole + "->" + newRole);
            }
        });
        // Chorus channel room-9_ex with uid 43, a different channel and uid from the room's room-9
        // and 42.
        AgoraKtvApi.Companion.get().updateChorusChannelInfo("room-9_ex", "chorus-token", 43, "", false, 2);

        // The switch answers 1 here, and both the role change (old role first) and the success
        // callback have already been heard without idling the looper.
        assertEquals(1, AgoraKtvApi.Companion.get().switchSingerRole(KTVSingRole.CoSinger, listener));

        assertEquals(List.of("Audience->CoSinger", "ok"), heard);
    }

    @Test
    public void kTVCallsBeforeTheRoomJoinAnswerNotReady() {
        // Without joinKtvRoom both calls answer -2 and no callback fires.
        assertEquals(-2, AgoraKtvApi.Companion.get().switchSingerRole(KTVSingRole.LeadSinger, listener));
        assertEquals(-2, AgoraKtvApi.Companion.get().play(7L, 0L));
        assertEquals(List.of(), heard);
    }

    @Test
    public void aChorusChannelThatCannotBeJoinedFailsTheSwitch() {
        joinKtvRoom();
        // The chorus channel is given the room's own name, room-9, and the switch then reports
        // JOIN_CHANNEL_FAIL.
        AgoraKtvApi.Companion.get().updateChorusChannelInfo("room-9", "token", 43, "", false, 2);

        AgoraKtvApi.Companion.get().switchSingerRole(KTVSingRole.CoSinger, listener);

        assertEquals(List.of("fail JOIN_CHANNEL_FAIL"), heard);
    }

    @Test
    public void stoppingTheRoomSongTellsItsCallback() {
        TwMusicCallBack callBack = new TwMusicCallBack() {
            @Override
            public void onPlayerStateChanged(int state, int error) {
                heard.add(String.valueOf(state));
            }
        };
        // Both music calls are static and run here without a joined room; only the last state
        // heard is checked.
        RTCAgoraApi.openComMusic("/sdcard/song.mp3", 0, false, callBack);
        RTCAgoraApi.stopYsdMusicPlay(callBack);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("7", heard.get(heard.size() - 1));
    }
}
