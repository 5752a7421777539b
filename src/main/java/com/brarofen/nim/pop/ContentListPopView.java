/*
 * A focusable PopupWindow whose content is a FrameLayout holding a vertical white list of item
 * views built by the caller and collected through Builder. Each item's tag supplies its click
 * action, which is wrapped so the menu dismisses first. updateMargin then moves the list inside
 * the frame.
 */
package com.brarofen.nim.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 锚在按钮下方的菜单：一列条目（见 PopItemFactory），点条目后菜单关闭
 */
public class ContentListPopView extends PopupWindow {

    private final LinearLayout listView;

    private ContentListPopView(Activity activity, List<View> items) {
        super(new FrameLayout(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background together with outside touch lets a tap outside the menu dismiss
        // it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        listView = new LinearLayout(activity);
        listView.setOrientation(LinearLayout.VERTICAL);
        listView.setBackgroundColor(Color.WHITE);
        for (View item : items) {
            // The tag must be a View.OnClickListener or null, or this cast throws; any listener
            // already set on the item is replaced.
            item.setOnClickListener(new DismissThenClick((View.OnClickListener) item.getTag()));
            listView.addView(item);
        }
        ((FrameLayout) getContentView()).addView(listView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 菜单到锚点下边缘的距离 top 与右侧留白 right（像素）
     */
    public void updateMargin(int top, int right) {
        // The cast holds because the list was added to the frame with FrameLayout.LayoutParams;
        // for example, (24, 16) puts the list 24px down and 16px in from the right.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        params.topMargin = top;
        params.rightMargin = right;
        listView.setLayoutParams(params);
    }

    private class DismissThenClick implements View.OnClickListener {
        private final View.OnClickListener click;

        DismissThenClick(View.OnClickListener click) {
            this.click = click;
        }

        @Override
        public void onClick(View v) {
            dismiss();
            if (click != null) {
                click.onClick(v);
            }
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<View> items = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addItem(View item) {
            // Items appear top to bottom in the order they were added.
            items.add(item);
            return this;
        }

        public ContentListPopView build() {
            return new ContentListPopView(activity, items);
        }
    }
}
