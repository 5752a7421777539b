package com.brarofen.commonlist.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.commonlist.entity.LabelTagBean;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

/**
 * The home page's row of top tabs: one tab per label, titled with the label's name, bound to the
 * pager of the labels' pages.
 */
public class ClHomeRoomsSlidingTabLayoutOne extends SlidingTabLayout {

    public ClHomeRoomsSlidingTabLayoutOne(Context context) {
        super(context);
    }

    public ClHomeRoomsSlidingTabLayoutOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp, List<LabelTagBean> labels, FragmentManager fragmentManager, List<? extends Fragment> fragments) {
        String[] titles = new String[labels.size()];
        for (int i = 0; i < labels.size(); i++) {
            titles[i] = labels.get(i).getName() == null ? "" : labels.get(i).getName();
        }
        setViewPager(vp, titles, fragmentManager, fragments);
    }
}
