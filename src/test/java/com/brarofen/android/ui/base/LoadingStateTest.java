/*
 * PageActivity is the smallest BaseActivity: its content is the platform layout holding one
 * TextView with id text1, and setUpView only sets a toolbar whose title is a fixed string, so the
 * title can be found by its text. open builds each screen the same way, and title fails unless
 * that text appears exactly once in the window.
 */
package com.brarofen.android.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarofen.android.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A screen on the base activity: its content is decorated at creation, the toolbar comes from the
 * delegate pool that the base module registers at app start, and state views take the content's
 * place below the toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingStateTest {

    public static class PageActivity extends BaseActivity {
        public PageActivity() {
            // The platform's simple_list_item_1 layout holds a single TextView with id text1,
            // which the tests treat as the content view.
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        public void setUpView() {
            // Passes a null listener; the first test then expects the navigation button to finish
            // the activity.
            setToolbar(this, "我的钻石", NavBtnType.ICON, null);
        }

        @Override
        public void setUpListener() {
        }

        @Override
        public void observeState() {
        }
    }

    private static PageActivity open() {
        ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class);
        // Set on the activity before setup, because setup creates the views and they read the
        // theme.
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        return controller.setup().get();
    }

    private static TextView title(PageActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole decor view, so the title is found wherever the toolbar is placed.
        activity.getWindow().getDecorView().findViewsWithText(found, "我的钻石", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return (TextView) found.get(0);
    }

    @Test
    public void toolbarTitlesTheScreenAboveItsContentAndGoesBack() {
        PageActivity activity = open();
        assertTrue(title(activity).isShown());
        assertTrue(activity.findViewById(android.R.id.text1).isShown());

        ((ViewGroup) title(activity).getParent()).getChildAt(1).performClick();
        // The click above hits the title's sibling at index 1 in the toolbar row; with the null
        // listener from setUpView that button finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stateViewsTakeTheContentsPlaceAndAnUnregisteredStateFails() {
        PageActivity activity = open();
        View content = activity.findViewById(android.R.id.text1);
        ProgressBar[] loading = new ProgressBar[1];
        // Only a LOADING delegate is registered; the ProgressBar it builds is kept in a one-slot
        // array so the test can reach it after onCreateView runs.
        activity.registerView(new LoadingStateView.ViewDelegate(ViewType.LOADING) {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
                loading[0] = new ProgressBar(parent.getContext());
                return loading[0];
            }
        });

        activity.showLoadingView();
        assertEquals(View.GONE, content.getVisibility());
        // Same parent as the content: the loading view replaces the content in place, which is why
        // the toolbar title stays shown beside it.
        assertSame(content.getParent(), loading[0].getParent());
        assertTrue(loading[0].isShown() && title(activity).isShown());

        activity.showContentView();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, loading[0].getVisibility());

        // No ERROR delegate was registered, so asking for the error view throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, activity::showErrorView);
    }
}
