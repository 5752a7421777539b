/*
 * Opens BaseSituationPuzzleSureTextPop over a bare activity with a question, then checks how it
 * answers through a BaseSureBack that records "sure" or "no" into a shared list. One test clicks
 * confirm. The other sends the same outside touch to one pop built without outside cancelling and
 * one built with it, and expects exactly one "no".
 */
package com.brarofen.chatroom.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brarofen.chatroom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The situation-puzzle game's second confirm: the pop opens over the room with its question, a
 * tap on confirm closes it and answers "sure", and a tap outside (when allowed) counts as cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class SituationPuzzleSureTextPopTest {

    /**
     * Shared by every pop a test opens, so one list shows which of them answered.
     */
    private final List<String> answers = new ArrayList<>();
    private Activity activity;

    private final BaseSituationPuzzleSureTextPop.BaseSureBack back = new BaseSituationPuzzleSureTextPop.BaseSureBack() {
        @Override
        public void clickSure() {
            answers.add("sure");
        }

        @Override
        public void clickNo() {
            answers.add("no");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The text is set with updateUi before the pop is shown, and the looper is idled so the pop is
     * showing when this returns.
     */
    private BaseSituationPuzzleSureTextPop open(boolean outsideCancels) {
        BaseSituationPuzzleSureTextPop pop = new BaseSituationPuzzleSureTextPop(activity, null, outsideCancels, back);
        pop.updateUi("End the game?");
        pop.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        return pop;
    }

    @Test
    public void opensWithTheQuestionAndConfirmClosesAndAnswersSure() {
        BaseSituationPuzzleSureTextPop pop = open(true);
        assertTrue(pop.isShowing());
        assertEquals("End the game?", ((TextView) pop.findViewById(R.id.tvContent)).getText().toString());

        pop.findViewById(R.id.ivConfirm).performClick();
        // Runs whatever the click queued on the main looper before the answer and the closed state
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("sure"), answers);
        assertFalse(pop.isShowing());
    }

    @Test
    public void outsideTapCancelsOnlyWhenAllowed() {
        long now = SystemClock.uptimeMillis();
        // A down event at (1, 1) with no meta state; the same event goes to both pops and is
        // recycled at the end.
        MotionEvent tap = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);

        BaseSituationPuzzleSureTextPop kept = open(false);
        kept.onOutSideTouch(tap, true);
        assertTrue(answers.isEmpty());

        // Both pops write to the same list, so exactly ["no"] here also shows that the pop built
        // with false added nothing.
        BaseSituationPuzzleSureTextPop cancelled = open(true);
        assertTrue(cancelled.onOutSideTouch(tap, true));
        assertEquals(Arrays.asList("no"), answers);
        tap.recycle();
    }
}
