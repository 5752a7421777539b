/*
 * Opens FilesPlayActivity with a list of FilesPlayBean extras and a start position. It checks
 * which page the pager shows and the "page/total" counter, and that an empty list makes the
 * activity finish. open prepares MMKV and the media player shadow before building the activity,
 * then idles the main looper so posted work has run.
 */
package com.brarofen.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarofen.group.R;
import com.brarofen.group.bean.FilesPlayBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The files viewer pages through the passed attachments from the asked position, and closes
 * when it is given none.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesPlayActivityTest {

    /**
     * Called once per test; the settings it makes hold for the whole activity build that follows.
     */
    private FilesPlayActivity open(ArrayList<FilesPlayBean> list, int position) {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Robolectric's player knows no media: every source reads as one minute of sound.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilesPlayActivity.class);
        intent.putExtra("list", list);
        intent.putExtra("currentposition", position);
        FilesPlayActivity activity = Robolectric.buildActivity(FilesPlayActivity.class, intent).setup().get();
        // Runs the tasks the activity posted while being set up, so the pager and counter show the
        // start position.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensOnTheAskedPageAndCountsPages() {
        ArrayList<FilesPlayBean> list = new ArrayList<>();
        FilesPlayBean image = new FilesPlayBean();
        image.setType(1);
        image.setPicImag("/sdcard/3901.jpg");
        image.setLocation(true);
        list.add(image);
        FilesPlayBean voice = new FilesPlayBean();
        voice.setType(3);
        voice.setPicImag("/sdcard/3902.jpg");
        voice.setVoicePath("/sdcard/3902.aac");
        voice.setLocation(true);
        // Two attachments make the counter's total 2.
        list.add(voice);

        // Position 1 is the second item, so the counter reads 1 + 1 over 2, that is "2/2".
        FilesPlayActivity activity = open(list, 1);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_viewpager)).getCurrentItem());
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tv_num_pager)).getText().toString());

        ((ViewPager) activity.findViewById(R.id.vp_viewpager)).setCurrentItem(0);
        // Lets the page-change handling run before the counter is read again; page 0 gives "1/2".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.tv_num_pager)).getText().toString());
    }

    @Test
    public void closesWithoutAttachments() {
        // With no attachments the activity is already finishing by the end of setup.
        assertTrue(open(new ArrayList<>(), 0).isFinishing());
    }
}
