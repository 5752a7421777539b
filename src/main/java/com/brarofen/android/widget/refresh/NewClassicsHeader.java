/*
 * A SmartRefreshLayout pull-to-refresh header that shows one centred line of text. onStateChanged
 * sets the text for pulling, release and refreshing. onFinish shows the result and keeps it for a
 * fixed 500 ms before the header springs back. setTextWhiteColor changes the text colour and can
 * be called at any time after construction.
 */
package com.brarofen.android.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Pull-to-refresh header for SmartRefreshLayout: one centered line of text that follows the
 * refresh state; setTextWhiteColor turns the text white for dark pages.
 */
public class NewClassicsHeader extends SimpleComponent implements RefreshHeader {

    private TextView mHeaderText;

    public NewClassicsHeader(Context context) {
        super(context, null, 0);
        initView(context);
    }

    public NewClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    private void initView(Context context) {
        mHeaderText = new TextView(context);
        mHeaderText.setTextSize(13.5f);
        mHeaderText.setTextColor(Color.parseColor("#999999"));
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setText("下拉刷新");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mHeaderText, lp);
        // The header is at least 60dp tall, with the text centred in it.
        setMinimumHeight(SmartUtil.dp2px(60));
        // Uses the Translate spinner style, and no setter here changes it.
        mSpinnerStyle = SpinnerStyle.Translate;
    }

    public void setTextWhiteColor() {
        // Nothing here sets the grey back, so the text stays white once this is called.
        mHeaderText.setTextColor(Color.WHITE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mHeaderText.setText(success ? "刷新完成" : "刷新失败");
        // A fixed delay; unlike the footer, there is no setter for it.
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Other states keep the text last set.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText("下拉刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                mHeaderText.setText("正在刷新...");
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("释放立即刷新");
                break;
        }
    }
}
