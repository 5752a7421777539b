/*
 * Builds a StateContext holding five plain views and lets Type65State set their visibility, first
 * through init and then through two updateTeam calls. Only the second argument changes between
 * those calls. Rl_xiache shows for false, while Rl_fache and Rl_jiesan show for true, and
 * Rl_CheduiLiebiao stays visible throughout.
 */
package com.brarofen.chatroom.seatview.state;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The team bar of a type 65 room: the team list and create buttons always show; on a seat a
 * member may leave, while the leader departs or disbands instead.
 */
@RunWith(RobolectricTestRunner.class)
public class Type65StateTest {

    @Test
    public void memberMayLeaveAndLeaderDepartsOrDisbands() {
        Context context = RuntimeEnvironment.getApplication();
        // Type65State changes only the views set on this context, so each view it touches must be
        // set before init.
        StateContext bar = new StateContext();
        bar.setRlCheduiliebiao(new View(context));
        bar.setRlCreateChedui(new View(context));
        bar.setRl_xiache(new View(context));
        bar.setRl_fache(new View(context));
        bar.setRl_jiesan(new View(context));
        Type65State state = new Type65State(bar);
        state.init();
        assertEquals(View.VISIBLE, bar.getRlCreateChedui().getVisibility());
        assertEquals(View.GONE, bar.getRl_xiache().getVisibility());

        state.updateTeam(true, false, true);
        assertEquals(View.VISIBLE, bar.getRl_xiache().getVisibility());
        assertEquals(View.GONE, bar.getRl_fache().getVisibility());
        assertEquals(View.GONE, bar.getRl_jiesan().getVisibility());

        // Only the second argument differs from the call above, and it alone swaps Rl_xiache for
        // Rl_fache and Rl_jiesan.
        state.updateTeam(true, true, true);
        assertEquals(View.GONE, bar.getRl_xiache().getVisibility());
        assertEquals(View.VISIBLE, bar.getRl_fache().getVisibility());
        assertEquals(View.VISIBLE, bar.getRl_jiesan().getVisibility());
        assertEquals(View.VISIBLE, bar.getRlCheduiliebiao().getVisibility());
    }
}
