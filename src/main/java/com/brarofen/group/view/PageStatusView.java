/*
 * Keeps one full-size centered TextView and a state field. The two show methods set the state and
 * text and make the view visible, hideLayout clears the state and hides it, and the click listener
 * set in the constructor reads the state to pick which listener method to call. The view starts
 * hidden, so it covers nothing until a show method runs.
 */
package com.brarofen.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Covers a page while it has nothing to show: noNetOnTheCurrentPage and noDataOnTheCurrentPage show
 * the reason, a tap asks the listener to load again (regetDataByNoNet or regetDataByNoData after
 * the reason shown), hideLayout uncovers the page.
 */
public class PageStatusView extends FrameLayout {

    public interface PageStatusInter {
        void regetDataByNoNet();

        void regetDataByNoData();
    }

    /**
     * The value in state decides what a tap does; STATE_HIDDEN matches no branch of the click
     * listener, so a tap then calls nothing.
     */
    private static final int STATE_HIDDEN = 0;
    private static final int STATE_NO_NET = 1;
    private static final int STATE_NO_DATA = 2;

    private final TextView tvStatus;
    private PageStatusInter pageStatusInter;
    private int state = STATE_HIDDEN;

    public PageStatusView(Context context) {
        this(context, null);
    }

    public PageStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvStatus = new TextView(context);
        tvStatus.setGravity(Gravity.CENTER);
        addView(tvStatus, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Setting a click listener also makes the cover clickable, so taps on it stop here and
        // don't reach the page under it.
        setOnClickListener(v -> {
            if (pageStatusInter == null) {
                return;
            }
            if (state == STATE_NO_NET) {
                pageStatusInter.regetDataByNoNet();
            } else if (state == STATE_NO_DATA) {
                pageStatusInter.regetDataByNoData();
            }
        });
        setVisibility(GONE);
    }

    public void setPageStatusListener(PageStatusInter pageStatusInter) {
        this.pageStatusInter = pageStatusInter;
    }

    public void noNetOnTheCurrentPage() {
        show(STATE_NO_NET, "网络不给力，点击重试");
    }

    public void noDataOnTheCurrentPage() {
        show(STATE_NO_DATA, "暂无数据，点击重试");
    }

    public void hideLayout() {
        state = STATE_HIDDEN;
        setVisibility(GONE);
    }

    private void show(int state, String text) {
        this.state = state;
        tvStatus.setText(text);
        setVisibility(VISIBLE);
    }
}
