package com.brarofen.commonlist.wiget;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds a title indicator to a pager whose pages skip some titles: the titles at the indexes in
 * noPageIndexes have no page, so page n is shown under the n-th title that has one.
 */
public class TwViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager, final List<Integer> noPageIndexes) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(titleIndex(position, noPageIndexes), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(titleIndex(position, noPageIndexes));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * The title index of a page: the page index moved past each title without a page before it.
     */
    static int titleIndex(int pageIndex, List<Integer> noPageIndexes) {
        int index = pageIndex;
        if (noPageIndexes != null) {
            List<Integer> sorted = new ArrayList<>(noPageIndexes);
            Collections.sort(sorted);
            for (int noPage : sorted) {
                if (noPage <= index) {
                    index++;
                }
            }
        }
        return index;
    }
}
