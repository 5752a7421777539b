/*
 * Checks the blind box result view through the callbacks it fires. open builds the view in a real
 * activity, registers a listener that records each requested open count and each result-page show
 * or hide, starts the open animation with the given gifts, and drains the main looper. Gifts are
 * built from JSON with Gson, so only id, title and one uid's num are set. The first test walks a
 * multi-gift opening through open-again, the custom input and close. The second checks the
 * single-gift line.
 */
package com.brarofen.chatroom.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.OpenBoxBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The blind box's result page: an opening lists the won gifts (one gift gets a line with its
 * count), and "open again" asks for the same count, or for the count typed in the custom input.
 */
@RunWith(RobolectricTestRunner.class)
public class ComBlindMagicResultViewTest {

    /**
     * Every number reported by onClickNum, in order; each open request appends one.
     */
    private final List<Integer> asked = new ArrayList<>();
    /**
     * Each onShowResultPage flag in order: true when the page is shown, false when it is closed.
     */
    private final List<Boolean> pageShown = new ArrayList<>();

    /**
     * Built through Gson from a JSON string. The title is spliced in as it is, so callers pass
     * plain words without quotes.
     */
    private static OpenBoxBean.DataBean gift(int id, String title, int num) {
        return new Gson().fromJson("{\"id\":" + id + ",\"title\":\"" + title + "\",\"uids\":[{\"num\":" + num + "}]}",
                OpenBoxBean.DataBean.class);
    }

    private ComBlindMagicResultView open(List<OpenBoxBean.DataBean> gifts, int num) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ComBlindMagicResultView view = new ComBlindMagicResultView(activity);
        activity.setContentView(view);
        // The animation and custom-input callbacks are left empty, because the tests only check
        // requested counts and page visibility.
        view.setOnCallBackLisentener(new ComBlindMagicResultView.GiftResultByCallBack() {
            @Override
            public void onChangeShowAnim(boolean isShowAnim) {
            }

            @Override
            public void onClickNum(int number) {
                asked.add(number);
            }

            @Override
            public void onShowCustomInput(boolean isShowCustomInput) {
            }

            @Override
            public void onShowResultPage(boolean isShow) {
                pageShown.add(isShow);
            }
        });
        // num is the count this opening was made with; the test expects the open-again button to
        // offer that count again.
        view.startPlayOpenAnim(gifts, num, true, null);
        // Runs whatever the animation start posted to the main looper, so the result page has been
        // shown by the time open returns.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void anOpeningListsTheGiftsAndOpenAgainAsksForTheSameOrTypedCount() {
        // Two gifts with counts 2 and 1, shown as the result of an opening of 10.
        ComBlindMagicResultView view = open(Arrays.asList(gift(1, "Rose", 2), gift(2, "Star", 1)), 10);
        assertEquals(Arrays.asList(true), pageShown);
        assertEquals(View.VISIBLE, view.findViewById(R.id.clViewRoot).getVisibility());
        // With more than one gift, the single-gift line stays hidden and the gifts go to the grid
        // instead.
        assertEquals(View.GONE, view.findViewById(R.id.tvSingleGiftDesc).getVisibility());
        // The grid is read as the first child of the frRecyclerView container, and it holds one
        // item per gift.
        RecyclerView grid = (RecyclerView) ((FrameLayout) view.findViewById(R.id.frRecyclerView)).getChildAt(0);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("再开启10次", ((TextView) view.findViewById(R.id.tvOpenRight2)).getText().toString());

        // Open again without a custom input reuses the opening's count of 10.
        view.findViewById(R.id.clOpenResultRight).performClick();
        assertEquals(Arrays.asList(10), asked);

        view.findViewById(R.id.llAmethysInput2).performClick();
        // Tapping the custom input shows clOpenResultRight2, where a typed count replaces the
        // opening's count.
        assertEquals(View.VISIBLE, view.findViewById(R.id.clOpenResultRight2).getVisibility());
        ((EditText) view.findViewById(R.id.etCustomInput2)).setText("5");
        view.findViewById(R.id.tvAmethysOpen2).performClick();
        // The typed 5 is appended after the earlier 10, and the label now offers 5 for the next
        // open.
        assertEquals(Arrays.asList(10, 5), asked);
        assertEquals("再开启5次", ((TextView) view.findViewById(R.id.tvOpenRight2)).getText().toString());

        // The left button closes the result: the whole view goes GONE and the listener hears false
        // after the earlier true.
        view.findViewById(R.id.clOpenResultLeft).performClick();
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(Arrays.asList(true, false), pageShown);
    }

    @Test
    public void oneGiftGetsALineWithItsCount() {
        // One gift with num 3: the line names its title and count instead of filling a grid, and
        // the opening count of 1 does not appear in it.
        ComBlindMagicResultView view = open(Arrays.asList(gift(1, "Rose", 3)), 1);
        TextView desc = view.findViewById(R.id.tvSingleGiftDesc);
        assertEquals(View.VISIBLE, desc.getVisibility());
        assertEquals("恭喜您获得 Rose 礼物3个", desc.getText().toString());
    }
}
