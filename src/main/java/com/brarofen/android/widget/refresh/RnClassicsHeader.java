/*
 * A pull-to-refresh header for the SmartRefreshLayout RefreshHeader contract. The constructor
 * builds one of three skins, chosen once by PlatformUtil checks, and the refresh layout's state
 * changes and finish callback then swap the arrow image and status text. Skins 1 and 2 stack an
 * image above a text line. Skin 0 builds a horizontal row of heart view, text, spacer and arrow,
 * and rearranges that row as the state changes. For skin 0, onStateChanged and onFinish drive
 * three private layout helpers that share the diandianRefreshingCompact flag and the saved layout
 * params: the refreshing layout removes text and spacer and narrows the heart, the restore helper
 * reinserts them at fixed indexes, and the pull/release layout collapses the heart and hides the
 * spacer.
 */
package com.brarofen.android.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.brarofen.android.R;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;

public class RnClassicsHeader extends LinearLayout implements RefreshHeader {

    /**
     * Fixed in the constructor; every later branch on it picks the images, and the row layout
     * helpers return early for any value other than 0.
     */
    private int stype = 0;// 0 点点类型 1 狼头类型 2 天下畅刷新类型
    /**
     * Created in all three skins, so it is the one view that every state branch updates.
     */
    private TextView mHeaderText;

    //ImageView 箭头
    private ImageView mArrowView;


    /**
     * Only built for skin 0; in skins 1 and 2 it stays null and every heart call is skipped by its
     * null check.
     */
    private NewHeartView mHeartView;

    /** 点点皮肤：文案区与心跳区的宽度 */
    private int diandianTextSlotWidth;
    /**
     * Equal to the text slot width; restore only resizes the heart when this is above zero, which
     * holds only after the skin-0 constructor branch.
     */
    private int diandianHeartSlotWidth;
    /**
     * Null outside skin 0, which makes all three row layout helpers return immediately.
     */
    private LinearLayout mDiandianContentRow;
    /** 点点：当前是否处于刷新中的紧凑布局 */
    private boolean diandianRefreshingCompact;
    /** 点点：进入刷新布局前箭头的起始外边距，恢复时使用 */
    private int diandianArrowMarginStart;
    /** 点点：刷新中移除文案与间隔前保存的布局参数，恢复时使用 */
    private LinearLayout.LayoutParams diandianTextSlotLp;
    /**
     * Spacer counterpart of the saved text params; restore sets both back to null, so a stale copy
     * is never reinserted later.
     */
    private LinearLayout.LayoutParams diandianSpacerLp;
    private Space mDiandianHeaderSpacer;

    public RnClassicsHeader(Context context) {
        this(context, null);
    }

    public RnClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.setGravity(Gravity.CENTER);
        // 设置类型
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            stype = 1; // 狼头
        } else if (PlatformUtil.isUseTxcUI()) {
            stype = 2; // 天下畅UI
        } else {
            stype = 0; // 点点
        }

        // 天下畅UI
        if (stype == 2) {
            this.setOrientation(VERTICAL);
            mHeaderText = new TextView(context);
            mHeaderText.setGravity(Gravity.CENTER);
            mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mHeaderText.setTextColor(ResUtil.getColor(R.color.base_7e7060));
            LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mHeaderText.setLayoutParams(lp);


            mArrowView = new ImageView(context);
            mArrowView.setScaleType(ImageView.ScaleType.FIT_XY);
            mArrowView.setLayoutParams(new LinearLayout.LayoutParams((int) ResUtil.getDimension(R.dimen.dimen_35), (int) ResUtil.getDimension(R.dimen.dimen_35)));

            mArrowView.setImageResource(R.drawable.icon_first_txc);


            // The image is added before the text, so in the vertical layout it sits above the
            // message.
            addView(mArrowView, (int) ResUtil.getDimension(R.dimen.dimen_35), (int) ResUtil.getDimension(R.dimen.dimen_35));
            addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            setMinimumHeight(DimensionUtil.dp2px(60));


        } else if (stype == 1) { // 新UI 狼头
            this.setOrientation(VERTICAL);
            mHeaderText = new TextView(context);
            mHeaderText.setGravity(Gravity.CENTER);
            mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mHeaderText.setTextColor(ResUtil.getColor(R.color.base_7e7060));
            LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mHeaderText.setLayoutParams(lp);


            mArrowView = new ImageView(context);
            mArrowView.setScaleType(ImageView.ScaleType.FIT_XY);
            mArrowView.setLayoutParams(new LinearLayout.LayoutParams((int) ResUtil.getDimension(R.dimen.dimen_60), (int) ResUtil.getDimension(R.dimen.dimen_60)));

            mArrowView.setImageResource(R.drawable.icon_first_wolf);


            addView(mArrowView, (int) ResUtil.getDimension(R.dimen.dimen_60), (int) ResUtil.getDimension(R.dimen.dimen_60));
            addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            setMinimumHeight(DimensionUtil.dp2px(60));
        } else { // 点点
            this.setOrientation(HORIZONTAL);
            // 文案区与心跳区同宽
            diandianTextSlotWidth = (int) ResUtil.getDimension(R.dimen.dimen_70);
            diandianHeartSlotWidth = diandianTextSlotWidth;
            mDiandianContentRow = new LinearLayout(context);
            mDiandianContentRow.setOrientation(HORIZONTAL);
            mDiandianContentRow.setGravity(Gravity.CENTER_VERTICAL);

            mHeartView = new NewHeartView(context);
            mHeartView.setGravity(Gravity.CENTER);
            mHeartView.setMinimumHeight(0);
            mHeaderText = new TextView(context);
            mHeaderText.setGravity(Gravity.CENTER);
            mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            mHeaderText.setTextColor(ResUtil.getColor(R.color.base_80000000));

            mArrowView = new ImageView(context);
            mArrowView.setScaleType(ImageView.ScaleType.FIT_XY);
            mArrowView.setImageResource(R.drawable.icon_first);
            int arrowSize = (int) ResUtil.getDimension(R.dimen.dimen_32);


            // Child order in the row is heart 0, text 1, spacer 2, arrow 3; restore reinserts text
            // and spacer at indexes 1 and 2, so any new child added before the arrow breaks that
            // reinsertion.
            LinearLayout.LayoutParams heartLp = new LayoutParams(diandianHeartSlotWidth, LayoutParams.WRAP_CONTENT);
            heartLp.gravity = Gravity.CENTER_VERTICAL;
            mDiandianContentRow.addView(mHeartView, heartLp);

            LinearLayout.LayoutParams textLp = new LayoutParams(diandianTextSlotWidth, LayoutParams.WRAP_CONTENT);
            textLp.gravity = Gravity.CENTER_VERTICAL;
            mDiandianContentRow.addView(mHeaderText, textLp);

            // 文案与箭头间距：通过 Space 显式控制（Space 也用 LinearLayout.LayoutParams）
            mDiandianHeaderSpacer = new Space(context);
            // The width gives the 6dp gap between text and arrow.
            LinearLayout.LayoutParams dividerLp = new LayoutParams(DimensionUtil.dp2px(6), DimensionUtil.dp2px(10));
            dividerLp.gravity = Gravity.CENTER_VERTICAL;
            mDiandianContentRow.addView(mDiandianHeaderSpacer, dividerLp);

            LinearLayout.LayoutParams arrowLp = new LayoutParams(arrowSize, arrowSize);
            arrowLp.gravity = Gravity.CENTER_VERTICAL;

            mDiandianContentRow.addView(mArrowView, arrowLp);
            // The row wraps its content and is centered inside this view by the gravity set at the
            // start of the constructor.
            addView(mDiandianContentRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setMinimumHeight(DimensionUtil.dp2px(60));
        }
    }
    public void setTextWhiteColor() {
        if (mHeaderText != null)
            mHeaderText.setTextColor(ResUtil.getColor(R.color.base_ffffff));
    }

    /**
     * No state branch touches the color, so a color set here stays in place across every later
     * text change.
     */
    public void setTextColor(int color) {
        if (mHeaderText != null)
            mHeaderText.setTextColor(color);
    }

    /** 点点：承载心跳、文案、间隔与箭头的横排容器，缺失时用自身 */
    private ViewGroup diandianSlot() {
        // Every current caller has already checked that the row is non-null, so in practice this
        // returns the row.
        return mDiandianContentRow != null ? mDiandianContentRow : this;
    }

    /** 点点「刷新中」心跳区宽度：三个 dimen_8 再加 8dp */
    private int diandianHeartCompactWidthPx() {
        // The cast applies to getDimension alone, so a fractional value is truncated before
        // tripling: 10.5px gives 30, and if dp2px(8) is 12px the width is 42px.
        return (int) ResUtil.getDimension(R.dimen.dimen_8) * 3 + DimensionUtil.dp2px(8);
    }

    /**
     * 点点：刷新中移除文案与间隔（保存其布局参数），心跳区收窄，箭头紧靠心跳。
     * 由 {@link #restoreDiandianIdleLayout()} 恢复。
     */
    private void applyDiandianRefreshingLayout() {
        if (stype != 0 || mDiandianContentRow == null) {
            return;
        }
        // This guard makes a second call do nothing; otherwise the saved arrow margin would be
        // replaced by the already changed compact margin.
        if (diandianRefreshingCompact) {
            return;
        }
        final ViewGroup row = diandianSlot();
        if (mHeaderText != null && mHeaderText.getParent() == row) {
            // Copying keeps the saved values separate from the view's own params object, and the
            // copy holds whatever width is current; after a pull/release layout that is
            // WRAP_CONTENT, not the constructor slot width.
            diandianTextSlotLp = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) mHeaderText.getLayoutParams());
            row.removeView(mHeaderText);
        }
        if (mDiandianHeaderSpacer != null && mDiandianHeaderSpacer.getParent() == row) {
            diandianSpacerLp = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) mDiandianHeaderSpacer.getLayoutParams());
            row.removeView(mDiandianHeaderSpacer);
        }
        if (mHeartView != null) {
            LinearLayout.LayoutParams hp = (LinearLayout.LayoutParams) mHeartView.getLayoutParams();
            // Only the width is changed here; the height keeps whatever value the previous layout
            // left.
            hp.width = diandianHeartCompactWidthPx();
            hp.gravity = Gravity.CENTER_VERTICAL;
            mHeartView.setLayoutParams(hp);
        }
        if (mArrowView != null) {
            LinearLayout.LayoutParams ap = (LinearLayout.LayoutParams) mArrowView.getLayoutParams();
            // This value is saved here and written back by restore; when a pull/release layout ran
            // first, it is that layout's 4dp rather than the constructor's 0.
            diandianArrowMarginStart = ap.getMarginStart();
            ap.setMarginStart(DimensionUtil.dp2px(4));
            ap.gravity = Gravity.CENTER_VERTICAL;
            mArrowView.setLayoutParams(ap);
        }
        diandianRefreshingCompact = true;
        requestLayout();
    }

    /** 点点：拉动/松开刷新等状态统一使用横排紧凑布局，隐藏心跳区与间隔。 */
    private void applyDiandianPullReleaseLayout() {
        if (stype != 0 || mDiandianContentRow == null) {
            return;
        }
        // Restoring first puts text and spacer back into the row, so the parent checks below find
        // them and can apply the wrap size and GONE.
        if (diandianRefreshingCompact) {
            // 从刷新中切回拉动态时，先恢复结构再布局
            restoreDiandianIdleLayout();
        }
        final ViewGroup row = diandianSlot();
        if (mHeaderText != null && mHeaderText.getParent() == row) {
            LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) mHeaderText.getLayoutParams();
            // This replaces the fixed slot width, so the text takes only the width its own string
            // needs.
            textLp.width = LayoutParams.WRAP_CONTENT;
            textLp.height = LayoutParams.WRAP_CONTENT;
            textLp.gravity = Gravity.CENTER_VERTICAL;
            mHeaderText.setLayoutParams(textLp);
        }
        if (mDiandianHeaderSpacer != null && mDiandianHeaderSpacer.getParent() == row) {
            // The spacer is only hidden, not removed; restore makes it visible again only when it
            // re-adds a parentless spacer, so after this it stays GONE until a refreshing cycle
            // removes and re-adds it.
            mDiandianHeaderSpacer.setVisibility(GONE);
        }
        if (mHeartView != null) {
            LinearLayout.LayoutParams hp = (LinearLayout.LayoutParams) mHeartView.getLayoutParams();
            // 拉动/松开时不占位
            hp.width = 0;
            // Zero in both directions so the heart takes no room while the header is pulled or
            // released.
            hp.height = 0;
            mHeartView.setLayoutParams(hp);
        }
        if (mArrowView != null) {
            LinearLayout.LayoutParams ap = (LinearLayout.LayoutParams) mArrowView.getLayoutParams();
            ap.setMarginStart(DimensionUtil.dp2px(4));
            ap.gravity = Gravity.CENTER_VERTICAL;
            mArrowView.setLayoutParams(ap);
        }
        requestLayout();
    }

    /** 点点：结束刷新或切回拉动时，恢复刷新前的横排布局 */
    private void restoreDiandianIdleLayout() {
        if (stype != 0 || mDiandianContentRow == null) {
            return;
        }
        // Without this guard, every state change would reset the heart width and arrow margin even
        // when nothing had been removed from the row.
        if (!diandianRefreshingCompact) {
            return;
        }
        final ViewGroup row = diandianSlot();
        if (mHeartView != null && diandianHeartSlotWidth > 0) {
            LinearLayout.LayoutParams heartLp = (LinearLayout.LayoutParams) mHeartView.getLayoutParams();
            heartLp.width = diandianHeartSlotWidth;
            heartLp.height = LayoutParams.WRAP_CONTENT;
            heartLp.gravity = Gravity.CENTER_VERTICAL;
            mHeartView.setLayoutParams(heartLp);
        }
        if (mArrowView != null) {
            LinearLayout.LayoutParams ap = (LinearLayout.LayoutParams) mArrowView.getLayoutParams();
            ap.setMarginStart(diandianArrowMarginStart);
            ap.gravity = Gravity.CENTER_VERTICAL;
            mArrowView.setLayoutParams(ap);
        }
        // Index 1 relies on the heart staying at 0, and text must be inserted before the spacer so
        // that index 2 lands after it; a parentless text with no saved params stays out of the
        // row.
        if (mHeaderText != null && mHeaderText.getParent() == null && diandianTextSlotLp != null) {
            row.addView(mHeaderText, 1, diandianTextSlotLp);
        }
        if (mDiandianHeaderSpacer != null && mDiandianHeaderSpacer.getParent() == null && diandianSpacerLp != null) {
            row.addView(mDiandianHeaderSpacer, 2, diandianSpacerLp);
            mDiandianHeaderSpacer.setVisibility(VISIBLE);
        }
        diandianRefreshingCompact = false;
        diandianTextSlotLp = null;
        diandianSpacerLp = null;
        requestLayout();
    }


    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // 颜色固定，不随主题变化
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        //初始化，此时视图已经被添加
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        //拖动或释放的过程中回调
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        //水平拖动的过程中回调
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;//是否响应水平拖动
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        //释放时回调，从onFinish刷新回弹到顶端之前也会回调
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Restore runs first so the text is back in the row before its message and visibility are
        // set; skin 0 then switches to the pull/release layout, collapsing the heart.
        restoreDiandianIdleLayout();
        // 刷新结束后重置状态
        if (mHeartView != null) {
            mHeartView.setVisibility(View.GONE);
            mHeartView.finishAnimation();
        }
        if (mHeaderText != null) {
            mHeaderText.setText(success ? "刷新完成" : "刷新失败");
            mHeaderText.setVisibility(View.VISIBLE);
        }
        if (mArrowView != null) {
            if (stype == 2) {
                mArrowView.setImageResource(R.drawable.icon_third_txc);
            } else if (stype == 1) {
                mArrowView.setImageResource(R.drawable.icon_third_wolf);
            } else {
                mArrowView.setImageResource(R.drawable.icon_third);
            }
        }
        if (stype == 0) {
            applyDiandianPullReleaseLayout();
        }
        return 500; // 收起前停留时长 500ms
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed in the switch leave the header exactly as it is.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // In skin 0 this resets the row only when leaving the compact refreshing layout;
                // in skins 1 and 2 it returns at once.
                restoreDiandianIdleLayout();
                if (mHeaderText != null) {
                    mHeaderText.setText("下拉刷新");
                    mHeaderText.setVisibility(View.VISIBLE);
                }
                if (mHeartView != null) {
                    mHeartView.setVisibility(View.GONE);
                    mHeartView.finishAnimation();
                }
                if (mArrowView != null) {
                    if (stype == 2) {
                        mArrowView.setImageResource(R.drawable.icon_first_txc);
                    } else if (stype == 1) {
                        mArrowView.setImageResource(R.drawable.icon_first_wolf);
                    } else {
                        mArrowView.setImageResource(R.drawable.icon_first);
                    }
                }
                if (stype == 0) {
                    applyDiandianPullReleaseLayout();
                }
                break;
            case ReleaseToRefresh:
                // 与拉动态同一套布局逻辑
                restoreDiandianIdleLayout();
                if (mHeaderText != null) {
                    mHeaderText.setText("松开刷新");
                    mHeaderText.setVisibility(View.VISIBLE);
                }
                if (mHeartView != null) {
                    mHeartView.setVisibility(View.GONE);
                    mHeartView.finishAnimation();
                }
                if (mArrowView != null) {
                    if (stype == 2) {
                        mArrowView.setImageResource(R.drawable.icon_second_txc);
                    } else if (stype == 1) {
                        mArrowView.setImageResource(R.drawable.icon_second_wolf);
                    } else {
                        mArrowView.setImageResource(R.drawable.icon_second);
                    }
                }
                if (stype == 0) {
                    applyDiandianPullReleaseLayout();
                }
                break;
            case Refreshing:
                if (mHeartView != null) {
                    // The heart is animated and shown before the row changes; skins 1 and 2 have
                    // no heart, so only their text and arrow change.
                    mHeartView.initAnimation();
                    mHeartView.startAnimation();
                    mHeartView.setVisibility(View.VISIBLE);
                }
                if (mHeaderText != null) {
                    mHeaderText.setText("正在刷新");
                    // Skin 0 hides the text, and the compact layout then removes it from the row;
                    // None, pull, release and onFinish make it visible again, while RefreshFinish
                    // only reinserts it with visibility still GONE.
                    mHeaderText.setVisibility(stype == 0 ? View.GONE : View.VISIBLE);
                }
                if (stype == 0) {
                    applyDiandianRefreshingLayout();
                }
                if (mArrowView != null) {
                    if (stype == 2) {
                        mArrowView.setImageResource(R.drawable.icon_third_txc);
                    } else if (stype == 1) {
                        mArrowView.setImageResource(R.drawable.icon_third_wolf);
                    } else {
                        mArrowView.setImageResource(R.drawable.icon_third);
                    }
                }
                break;
            case RefreshFinish:
                // Only the row structure is rebuilt here; the message, heart and arrow are left
                // for onFinish to set.
                restoreDiandianIdleLayout();
                break;
        }
    }
}
