/*
 * Each test gets a fresh FragmentActivity to host the pops, and idle drains the main looper after
 * steps whose effects are posted rather than run at once. Pops are built through their Builder,
 * shown with showPopupWindow, and their views looked up by id. The room test spans two screens:
 * the pop's edit button starts ShareEditChatRoomActivity, the test builds that activity from the
 * same intent, and saving there must change the title in the pop that is still open.
 */
package com.brarofen.android.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.R;
import com.brarofen.android.ui.activity.ShareEditChatRoomActivity;
import com.brarofen.umen.share.SharePlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The share pops: the post share pop opens with its share targets and answers a card share that
 * lacks its link with -1000; its bottom strip follows the show-bottom rule; the room share pop's
 * edit button opens the edit screen, whose save updates the open pop's card.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPopTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithItsTargetsAndACardWithoutLinkFailsWithMinus1000() {
        List<String> results = new ArrayList<>();
        SharedPop.Builder builder = new SharedPop.Builder(activity)
                .setBoardTitle("Share to")
                .setShareListener(new SharedPop.AdapterShareListener() {
                    @Override
                    public void onError(int errorCode, SharePlatform platform) {
                        results.add(errorCode + " " + platform);
                    }
                });
        razerdp.basepopup.BasePopupWindow pop = builder.create();
        pop.showPopupWindow();
        idle();

        assertTrue(pop.isShowing());
        assertEquals("Share to", ((TextView) pop.findViewById(R.id.tv_share_board_title)).getText().toString());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.rl_weixin).getVisibility());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.rl_qq).getVisibility());

        // The builder got a title and a listener but no link, so tapping WeChat reports one error
        // naming that platform and dismisses the pop.
        pop.findViewById(R.id.rl_weixin).performClick();
        idle();
        assertEquals(1, results.size());
        assertEquals("-1000 " + SharePlatform.WE_CHAT, results.get(0));
        assertFalse(pop.isShowing());
    }

    @Test
    public void bottomStripFollowsTheShowBottomRule() {
        // Delete alone leaves the bottom strip hidden.
        razerdp.basepopup.BasePopupWindow hidden = new SharedPop.Builder(activity)
                .setCanDelete(true).create();
        hidden.showPopupWindow();
        assertEquals(View.GONE, hidden.findViewById(R.id.ll_bottom).getVisibility());

        razerdp.basepopup.BasePopupWindow shortLine = new SharedPop.Builder(activity)
                .setCanReport(true, null).setCanShortLine(true, null).create();
        shortLine.showPopupWindow();
        assertEquals(View.VISIBLE, shortLine.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, shortLine.findViewById(R.id.rlCopyShortLine).getVisibility());
        assertEquals(View.GONE, shortLine.findViewById(R.id.rl_report).getVisibility());
    }

    @Test
    public void roomShareEditScreenUpdatesTheOpenCard() {
        razerdp.basepopup.BasePopupWindow pop = new SharedChatRoomPop.Builder(activity)
                .setRoomCid(12).setTitle("Old room").setCoverDescText("old des").create();
        pop.showPopupWindow();
        idle();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.ll_bottom2).getVisibility());

        pop.findViewById(R.id.iv_share_room_edit).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareEditChatRoomActivity.class.getName(), started.getComponent().getClassName());
        // Read with a default of 0, so a missing extra fails the assertion.
        assertEquals(12, started.getIntExtra("cid", 0));

        ShareEditChatRoomActivity edit = Robolectric.buildActivity(ShareEditChatRoomActivity.class, started).setup().get();
        TextView title = edit.findViewById(R.id.et_share_room_name);
        // The edit screen opens with the title the pop was built with.
        assertEquals("Old room", title.getText().toString());
        title.setText("New room");
        edit.findViewById(R.id.tv_save).performClick();
        idle();

        assertTrue(edit.isFinishing());
        assertEquals("New room", ((TextView) pop.findViewById(R.id.tv_share_room_name)).getText().toString());
        // Only the title was edited, so the description keeps its old text.
        assertEquals("old des", ((TextView) pop.findViewById(R.id.tv_share_room_des)).getText().toString());
    }
}
