package com.brarofen.chatroom.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarofen.chatroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The volume pop that a room message (type 99, window 1) opens for the named user: it shows the
 * volume bars first, with the music bar at 70 when nothing was saved; the flip button turns it to
 * the sound-card notes with the message's text, and back.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomVolumeSetPopTest {

    @Test
    public void opensOnTheVolumeBarsAndFlipsToTheSoundCardNotes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseRoomVolumeSetPop pop = new BaseRoomVolumeSetPop(activity, "", "插上声卡后请打开耳返");
        pop.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pop.isShowing());
        View volume = pop.findViewById(R.id.ll_volume_adjust_view);
        View notes = pop.findViewById(R.id.ll_sound_card_view);
        TextView title = (TextView) pop.findViewById(R.id.tv_tital);
        TextView flip = (TextView) pop.findViewById(R.id.tv_flip_view);
        assertEquals(View.VISIBLE, volume.getVisibility());
        assertEquals(View.GONE, notes.getVisibility());
        assertEquals(70, ((SeekBar) pop.findViewById(R.id.bgmSeekBar)).getProgress());

        flip.performClick();

        assertEquals(View.GONE, volume.getVisibility());
        assertEquals(View.VISIBLE, notes.getVisibility());
        assertEquals("手机声卡说明", title.getText().toString());
        assertEquals("插上声卡后请打开耳返", ((TextView) pop.findViewById(R.id.tv_sound_card)).getText().toString());

        flip.performClick();

        assertEquals(View.VISIBLE, volume.getVisibility());
        assertEquals("音量调节", title.getText().toString());
        assertEquals("声卡使用者说明", flip.getText().toString());
    }
}
