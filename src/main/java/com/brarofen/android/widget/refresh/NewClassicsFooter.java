/*
 * A SmartRefreshLayout load-more footer that shows one centred line of text. The layout drives it
 * through onStateChanged while the user pulls. When loading ends it calls onFinish, whose return
 * value is how long the result text stays. setNoMoreData switches to a fixed text, which both
 * callbacks then leave untouched until the flag is cleared. Subclasses reach the text view through
 * mFooterText.
 */
package com.brarofen.android.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Load-more footer for SmartRefreshLayout: one centered line of text that follows the load state.
 * The spinner style and the time the result text stays (setFinishDuration) can be set.
 */
public class NewClassicsFooter extends SimpleComponent implements RefreshFooter {

    protected TextView mFooterText;
    /**
     * In milliseconds. onFinish returns it unless there is no more data.
     */
    private int mFinishDuration = 500;
    private boolean mNoMoreData = false;

    public NewClassicsFooter(Context context) {
        super(context, null, 0);
        initView(context);
    }

    public NewClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    private void initView(Context context) {
        mFooterText = new TextView(context);
        // The size is in sp, the TextView default unit.
        mFooterText.setTextSize(13.5f);
        mFooterText.setTextColor(Color.parseColor("#999999"));
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setText("上拉加载更多");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The text is centred in the footer, which is at least 48dp high.
        lp.addRule(CENTER_IN_PARENT);
        addView(mFooterText, lp);
        setMinimumHeight(SmartUtil.dp2px(48));
        // Translate is the default style; setSpinnerStyle can replace it.
        mSpinnerStyle = SpinnerStyle.Translate;
    }

    public NewClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        // A null style is ignored and the current one is kept.
        if (style != null) {
            mSpinnerStyle = style;
        }
        return this;
    }

    /**
     * Milliseconds the result text stays before the footer springs back; 0 springs back at once.
     */
    public NewClassicsFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (mNoMoreData) {
            // Returning 0 lets the footer spring back at once, without replacing the no-more-data
            // text.
            return 0;
        }
        mFooterText.setText(success ? "加载完成" : "加载失败");
        return mFinishDuration;
    }

    /**
     * With no more data the footer shows that text and stays in every state until this is called
     * with false.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The text changes only when the flag flips, so repeated calls with the same value leave
        // the text alone.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mFooterText.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // While there is no more data, state changes leave the text as it is.
        if (mNoMoreData) {
            return;
        }
        // States not listed here keep the previous text.
        switch (newState) {
            case None:
            case PullUpToLoad:
                mFooterText.setText("上拉加载更多");
                break;
            case Loading:
            case LoadReleased:
                mFooterText.setText("正在加载...");
                break;
            case ReleaseToLoad:
                mFooterText.setText("释放立即加载");
                break;
        }
    }
}
