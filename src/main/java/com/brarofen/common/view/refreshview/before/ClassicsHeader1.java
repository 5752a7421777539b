/*
 * Draws a pull-to-refresh header for SmartRefreshLayout as a centered horizontal row: a status
 * label, a 10dp spacer and an icon. The refresh layout drives it through the RefreshHeader
 * callbacks. onStateChanged swaps the label and the reflush_one, reflush_two or reflush_three
 * drawable as the user pulls, passes the release point and refreshes. onFinish shows the outcome
 * and returns how long to wait before springing back. The drag, color and horizontal-drag
 * callbacks are empty, so the look changes only on state changes and on finish.
 */
package com.brarofen.common.view.refreshview.before;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.brarofen.android.R;
import com.brarofen.android.uitl.ResUtil;

public class ClassicsHeader1 extends LinearLayout implements RefreshHeader {

    private Context mContext;
    /**
     * Status label; it has no text until the first onStateChanged or onFinish call.
     */
    private TextView mHeaderText;
    /**
     * Status icon; it starts as reflush_one, the same drawable that the None and PullDownToRefresh
     * states show.
     */
    private ImageView mArrowView;

    public ClassicsHeader1(Context context) {
        super(context, null);
        initView(context);
    }

    public ClassicsHeader1(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    /**
     * Both constructors call this right after the super call, so the children exist before any
     * refresh callback can touch them.
     */
    private void initView(Context context) {
        mContext = context;
        setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mHeaderText.setTextSize(13.5f);
        mHeaderText.setGravity(Gravity.CENTER);
        LayoutParams lpHeaderText = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHeaderText.setLayoutParams(lpHeaderText);
        mArrowView = new ImageView(context);
        mArrowView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams lpArrow = new LayoutParams((int) ResUtil.getDimension(R.dimen.dimen_32), (int) ResUtil.getDimension(R.dimen.dimen_32));
        mArrowView.setLayoutParams(lpArrow);
        mArrowView.setImageResource(com.brarofen.common.R.drawable.reflush_one);
        // addView with an explicit width and height builds fresh LayoutParams, so the label ends
        // up dimen_60 wide and as tall as the header, not wrap_content as set above.
        addView(mHeaderText, (int) ResUtil.getDimension(R.dimen.dimen_60), LayoutParams.MATCH_PARENT);// 加入header
        addView(new Space(context), SmartUtil.dp2px(10), SmartUtil.dp2px(10));
        // The icon's earlier LayoutParams are likewise replaced here, with the same dimen_32 size.
        addView(mArrowView, (int) ResUtil.getDimension(R.dimen.dimen_32), (int) ResUtil.getDimension(R.dimen.dimen_32)); // 加入小图标
        // Keeps the header at least 65dp tall even when its children are shorter.
        setMinimumHeight(SmartUtil.dp2px(65));
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide down with the content as it is pulled instead of
        // staying fixed behind it.
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    /**
     * Left empty, so colors the refresh layout passes in do not tint the label or icon.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    /**
     * Empty: drag percent and offset are not shown, so nothing animates while pulling and only
     * state changes swap the icon.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Both outcomes show reflush_three; only the label tells success from failure.
        if (success) {
            mHeaderText.setText("刷新完成");
            mArrowView.setImageResource(com.brarofen.common.R.drawable.reflush_three);
        } else {
            mHeaderText.setText("刷新失败");
            mArrowView.setImageResource(com.brarofen.common.R.drawable.reflush_three);
        }
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    /**
     * Returning false declares that this header does not react to sideways drags.
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Any state without a case leaves the label and icon unchanged, so whatever onFinish set
        // stays visible until the next None or PullDownToRefresh.
        switch (newState) {
            // None shares the pull-down branch, so a header back at rest is reset to the pull
            // prompt and reflush_one for the next pull.
            case None:
            case PullDownToRefresh:
                mHeaderText.setText("下拉刷新");
                mArrowView.setImageResource(com.brarofen.common.R.drawable.reflush_one);
                break;
            case Refreshing:
                mHeaderText.setText("正在刷新");
                mArrowView.setImageResource(com.brarofen.common.R.drawable.reflush_three);
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("松开刷新");
                mArrowView.setImageResource(com.brarofen.common.R.drawable.reflush_two);
                break;
        }
    }
}
