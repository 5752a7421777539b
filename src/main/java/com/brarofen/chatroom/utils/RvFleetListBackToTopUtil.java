/*
 * Wires a RecyclerView to a back-to-top view. The view starts hidden, and a scroll listener shows
 * it while the first visible item is past SHOW_POSITION. Clicking the view jumps to the top and
 * hides it.
 */
package com.brarofen.chatroom.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 车队列表的"回到顶部"：列表滚出首屏后显示按钮，点击回到顶部
 */
public class RvFleetListBackToTopUtil {

    /**
     * 第一个可见项超过此位置时显示按钮
     */
    private static final int SHOW_POSITION = 4;

    public static void setBackToTop(final RecyclerView recyclerView, final View backToTopView) {
        if (recyclerView == null || backToTopView == null) {
            return;
        }
        backToTopView.setVisibility(View.GONE);
        backToTopView.setOnClickListener(v -> {
            // scrollToPosition jumps straight to the top rather than animating there.
            recyclerView.scrollToPosition(0);
            backToTopView.setVisibility(View.GONE);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                // Only a LinearLayoutManager reports a first visible position here; with any other
                // layout manager the view keeps its current visibility.
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                // Example: a first visible item of 5 shows the view; 4 or less hides it.
                backToTopView.setVisibility(first > SHOW_POSITION ? View.VISIBLE : View.GONE);
            }
        });
    }
}
