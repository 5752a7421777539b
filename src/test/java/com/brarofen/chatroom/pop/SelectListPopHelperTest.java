/*
 * Shows a two-entry list through SelectListPopHelper.showSimple with 8 as the current value, then
 * takes the popup Robolectric recorded last. Its rows are checked for text and colour, and a click
 * on the first row must close the window and pass that row's position to the callback.
 */
package com.brarofen.chatroom.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CurrencyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The create-room drop-down list (PHP game form): the current entry is drawn white, the others
 * dimmed, and a tap closes the list and reports the tapped position.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectListPopHelperTest {

    @Test
    public void highlightsTheCurrentEntryAndReportsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView anchor = new TextView(activity);
        activity.setContentView(anchor);
        // Collects every position the callback receives, so the final equality also shows it fired
        // exactly once.
        List<Integer> picked = new ArrayList<>();

        // The current value 8 matches the second entry, so "8 players" is drawn in base_white and
        // "5 players" in room_4dffffff.
        SelectListPopHelper.showSimple(activity, anchor,
                Arrays.asList(new CurrencyData("5 players", 5), new CurrencyData("8 players", 8)),
                8, false, position -> {
                    picked.add(position);
                    return null;
                });
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow window = shadowOf(activity.getApplication()).getLatestPopupWindow();
        RecyclerView list = window.getContentView().findViewById(R.id.recyclerView);
        // Idling the looper does not lay out the popup's content, so the list is measured and laid
        // out here on a 1080 by 1920 area; only then does the RecyclerView create the rows that
        // getChildAt(0) and getChildAt(1) return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        TextView firstText = first.findViewById(R.id.tv_item_text);
        TextView secondText = list.getChildAt(1).findViewById(R.id.tv_item_text);
        assertEquals("5 players", firstText.getText().toString());
        assertEquals(ResUtil.getColor(R.color.room_4dffffff), firstText.getCurrentTextColor());
        assertEquals(ResUtil.getColor(com.brarofen.android.R.color.base_white), secondText.getCurrentTextColor());

        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The callback gets the tapped row's index, 0, not the entry's value 5.
        assertEquals(Arrays.asList(0), picked);
        assertFalse(window.isShowing());
    }
}
