/*
 * Opens the lineup video screen with the same extras the lineup lists pass: a list of video beans
 * and a lineup id. It checks that the ViewPager2 holds one page per video, that the first page
 * shows that video's nickname and description, and that its copy row puts that video's lineup code
 * on the clipboard. The screen is made visible and the main looper is idled before any view holder
 * is read.
 */
package com.brarofen.post.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import com.brarofen.group.R;
import com.brarofen.post.bean.TxcLineupVideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The lineup video screen opens from the lineup lists' intent with one page per video, and the
 * copy row puts the lineup's code on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class LineupVideoActivityTest {

    @Test
    public void opensWithOnePagePerVideoAndCopiesTheLineupCode() {
        ArrayList<TxcLineupVideoBean> videos = new ArrayList<>();
        // Only the first video has a lineup code ("CODE-77"); the second has an empty one. Its
        // sixth and eighth values are what the first page is expected to show as nickname and
        // description.
        videos.add(new TxcLineupVideoBean("1", "t1", "", "http://127.0.0.1/1.mp4", "77", "Ann", "", "first", "CODE-77", "Lineup A"));
        videos.add(new TxcLineupVideoBean("2", "t2", "", "http://127.0.0.1/2.mp4", "77", "Bob", "", "second", "", "Lineup A"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineupVideoActivity.class);
        intent.putExtra("videoInfoList", videos);
        intent.putExtra("lineupId", "77");

        // visible() attaches the window so ViewPager2 lays out and binds its first page.
        LineupVideoActivity activity = Robolectric.buildActivity(LineupVideoActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager2 viewPager = activity.findViewById(R.id.viewPager);
        assertEquals(2, viewPager.getAdapter().getItemCount());
        // ViewPager2 keeps its pages in a RecyclerView that is its first child.
        // findViewHolderForAdapterPosition returns a holder here only because page 0 has been laid
        // out.
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        View first = pages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", ((TextView) first.findViewById(R.id.tvNickName)).getText().toString());
        assertEquals("first", ((TextView) first.findViewById(R.id.tvDesc)).getText().toString());

        first.findViewById(R.id.llCopyCode).performClick();
        // The click's work is idled through before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE-77", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
