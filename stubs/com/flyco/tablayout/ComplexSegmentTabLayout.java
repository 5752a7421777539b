/*
 * Stand-in for the tab library's ComplexSegmentTabLayout (not in FlycoTabLayout; not served): a
 * segment row of titles, each with its own segment row of subtitles shown under it while that
 * title is selected. A tap on either row tells the sub-tab listener the flat page: the title's
 * index times the subtitle count, plus the subtitle's index.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ComplexSegmentTabLayout extends LinearLayout {

    public interface OnSubTabSelectedListener {
        void onSubTabSelected(int position);
    }

    private final SegmentTabLayout titleLayout;
    private final FrameLayout subContainer;
    private final List<SegmentTabLayout> subLayouts = new ArrayList<>();
    private OnSubTabSelectedListener subTabListener;

    public ComplexSegmentTabLayout(Context context) {
        this(context, null);
    }

    public ComplexSegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleLayout = new SegmentTabLayout(context, attrs);
        subContainer = new FrameLayout(context);
        int rowHeight = (int) (32 * getResources().getDisplayMetrics().density);
        addView(titleLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        addView(subContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        titleLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showSubLayout(position);
                notifySubTab();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    public void setTabData(List<SubTitles> tabData) {
        subContainer.removeAllViews();
        subLayouts.clear();
        String[] titles = new String[tabData.size()];
        for (int i = 0; i < tabData.size(); i++) {
            SubTitles subTitles = tabData.get(i);
            titles[i] = subTitles.title;
            SegmentTabLayout sub = new SegmentTabLayout(getContext());
            List<String> names = subTitles.subTitles != null ? subTitles.subTitles : new ArrayList<>();
            sub.setTabData(names.toArray(new String[0]));
            sub.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    notifySubTab();
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
            subContainer.addView(sub, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            subLayouts.add(sub);
        }
        titleLayout.setTabData(titles);
        showSubLayout(titleLayout.getCurrentTab());
    }

    public int getCurrentTab() {
        return titleLayout.getCurrentTab();
    }

    public void setCurrentTab(int currentTab) {
        titleLayout.setCurrentTab(currentTab);
        showSubLayout(titleLayout.getCurrentTab());
    }

    /**
     * The number of subtitles under the selected title.
     */
    public int getSubTabLayoutSize() {
        SegmentTabLayout sub = getCurSubTabLayout(getCurrentTab());
        return sub == null ? 0 : sub.getTabCount();
    }

    public SegmentTabLayout getCurSubTabLayout(int position) {
        return position >= 0 && position < subLayouts.size() ? subLayouts.get(position) : null;
    }

    public void setSubTabOnSelectedListener(OnSubTabSelectedListener listener) {
        this.subTabListener = listener;
    }

    public void showDot(int position, int subPosition) {
        SegmentTabLayout sub = getCurSubTabLayout(position);
        if (sub != null) {
            sub.showDot(subPosition);
        }
    }

    public void hideMsg(int position, int subPosition) {
        SegmentTabLayout sub = getCurSubTabLayout(position);
        if (sub != null) {
            sub.hideMsg(subPosition);
        }
    }

    private void showSubLayout(int position) {
        for (int i = 0; i < subLayouts.size(); i++) {
            subLayouts.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }

    private void notifySubTab() {
        SegmentTabLayout sub = getCurSubTabLayout(getCurrentTab());
        if (subTabListener != null && sub != null) {
            subTabListener.onSubTabSelected(getCurrentTab() * sub.getTabCount() + sub.getCurrentTab());
        }
    }
}
