/*
 * Centered promotional popup that shows a remote image and offers a close area and a jump area.
 * The constructor configures the popup and then runs initView, initListener and initData in that
 * order, since the listeners and the image load need the views found in initView. The image view's
 * height is set to 1.31 times the screen width, and Glide loads imageBack into it with transparent
 * placeholders. Tapping the jump area calls ChongZhiPopBack before dismissing; tapping the close
 * area or outside only dismisses. Showing and dismissing animate scale between 0.1 and 1 together
 * with alpha over 360 ms.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.R;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;

import razerdp.basepopup.BasePopupWindow;

public class FirstStrokePop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private String imageBack;
    private ChongZhiPopBack chongZhiPopBack;
    private ImageView iv_imageview;
    private RelativeLayout rl_close_pop;
    private View view_jump;
    /**
     * Placeholder, error and fallback are all transparent, so nothing visible appears until the
     * image loads; fitCenter keeps the image's aspect inside the fixed-height box, and
     * DiskCacheStrategy.ALL caches both source and transformed data.
     */
    private RequestOptions options = new RequestOptions().placeholder(R.color.base_transparent).error(R.color.base_transparent)
            .fallback(R.color.base_transparent).fitCenter().priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL);

    @Override
    public Animator onCreateShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", 0.1f, 1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", 0.1f, 1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 0.0f, 1f).setDuration(360)
        );
        return set;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", 1.f, 0.1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", 1.f, 0.1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 1.0f, 0f).setDuration(360)
                );
        return set;
    }

    public FirstStrokePop(Context context, String imageBack, ChongZhiPopBack chongZhiPopBack) {
        super(context);
        mContext = context;
        this.imageBack = imageBack;
        this.chongZhiPopBack = chongZhiPopBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_30black);
        // A tap outside the content dismisses the popup without invoking the callback.
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        // The layout and ids come from the yuewan R, while the colors in this class come from
        // com.brarofen.android.R.
        return createPopupById(com.brarofen.yuewan.R.layout.pop_chongzhi);
    }

    public void initView() {
        iv_imageview = findViewById(com.brarofen.yuewan.R.id.iv_imageview);
        rl_close_pop = findViewById(com.brarofen.yuewan.R.id.rl_close_pop);
        view_jump = findViewById(com.brarofen.yuewan.R.id.view_jump);

        ViewGroup.LayoutParams layoutParams = iv_imageview.getLayoutParams();
        // The cast requires the image view's parent in pop_chongzhi to be a RelativeLayout,
        // otherwise a ClassCastException is thrown.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) layoutParams;
        int screenWidth = DimensionUtil.screenWidth();
        // Example: a 1080px wide screen gives 1414.8, truncated to 1414px.
        double heiht = screenWidth * 1.31;//图片高为屏幕宽的1.31倍
        int i = (int) (heiht);
        rl.height = i;
        // Setting the mutated params back requests a new layout so the height change takes effect.
        iv_imageview.setLayoutParams(layoutParams);
    }

    private void initListener() {
        rl_close_pop.setOnClickListener(this);
        view_jump.setOnClickListener(this);

    }

    private void initData() {
        // Loads the URL or path in imageBack with a 300 ms cross-fade using the transparent
        // placeholder options.
        GlideTools.glideLoadeCrossFade300(mContext, imageBack, iv_imageview, options);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brarofen.yuewan.R.id.rl_close_pop) {
            dismiss();

        } else if (id == com.brarofen.yuewan.R.id.view_jump) {
            // The callback runs before dismiss, so the caller is notified even though the popup
            // then closes.
            chongZhiPopBack.clickChongZhiPop();
            dismiss();
        }

    }

    public interface ChongZhiPopBack {
        void clickChongZhiPop();
    }
}
