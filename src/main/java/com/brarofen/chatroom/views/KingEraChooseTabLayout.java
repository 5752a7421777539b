/*
 * applyShader gives the shader to the current tab's title paint and clears it from every other
 * tab. It runs when the shader is set, when a ViewPager is attached, and on each page selection.
 */
package com.brarofen.chatroom.views;

import android.content.Context;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 王者时代选择页的标签栏：SlidingTabLayout，选中的标签文字用 setTextShader 给的渐变绘制。
 */
public class KingEraChooseTabLayout extends SlidingTabLayout {

    /**
     * While null, the selected tab draws in its normal text color like the rest.
     */
    private Shader textShader;

    public KingEraChooseTabLayout(Context context) {
        super(context);
    }

    public KingEraChooseTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextShader(Shader shader) {
        this.textShader = shader;
        applyShader();
    }

    @Override
    public void setViewPager(ViewPager vp, String[] titles) {
        super.setViewPager(vp, titles);
        // Each setViewPager call adds one more listener; every listener runs the same re-apply.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                applyShader();
            }
        });
        // Applies once now so the starting tab is styled before any page change.
        applyShader();
    }

    private void applyShader() {
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            if (title != null) {
                title.getPaint().setShader(i == getCurrentTab() ? textShader : null);
                title.invalidate();
            }
        }
    }
}
