/*
 * Shows a centered, dimmed picture dialog for a DataBean and hands the whole bean to a
 * BaseUniversalPicSureBack when the picture is tapped. The constructor runs initView, initListener
 * and initData in order. initData sizes the picture from the screen shape and the data's width and
 * height, then loads getPic() with the shared Glide options. A tap outside the content or on
 * iv_close_pop closes the dialog without calling back.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.R;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.yuewan.entity.HomeTipsBean;

import razerdp.basepopup.BasePopupWindow;

public class BaseUniversalPicPop extends BasePopupWindow implements View.OnClickListener {
    private RequestOptions options = new RequestOptions()
            .placeholder(R.color.base_transparent) // 占位图
            .error(R.color.base_transparent) // 报错图
            .fallback(R.color.base_transparent) // url为空的图
            .fitCenter()
            .priority(Priority.IMMEDIATE)  // 优先级
            // 设置缓存
            .diskCacheStrategy(DiskCacheStrategy.ALL); // 缓存源资源和转换后的资源


    private Context context;
    private HomeTipsBean.DataBean dataBean;

    private ImageView iv_imageview;
    private ImageView iv_close_pop;
    /**
     * Called with the same dataBean passed to the constructor, and only on a picture tap.
     */
    private BaseUniversalPicSureBack baseUniversalPicSureBack;

    public BaseUniversalPicPop(Context context, HomeTipsBean.DataBean dataBean, BaseUniversalPicSureBack baseUniversalPicSureBack) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;
        this.baseUniversalPicSureBack = baseUniversalPicSureBack;
        setPopupGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setBackground(R.color.base_30black);
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    /**
     * The content scales from 10% to full size and fades in over 360 ms; the dismiss animator
     * reverses this.
     */
    @Override
    public Animator onCreateShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", new float[]{0.1f, 1f})
                        .setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", new float[]{0.1f, 1f})
                        .setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", new float[]{0f, 1f})
                        .setDuration(360));
        return set;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", new float[]{1f, 0.1f})
                        .setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", new float[]{1f, 0.1f})
                        .setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", new float[]{1f, 0f})
                        .setDuration(360));
        return set;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_universal_pic);
    }

    public void initView() {
        iv_imageview = (ImageView) findViewById(com.brarofen.yuewan.R.id.iv_imageview);
        iv_close_pop = (ImageView) findViewById(com.brarofen.yuewan.R.id.iv_close_pop);
    }

    private void initListener() {
        iv_close_pop.setOnClickListener(this);
        iv_imageview.setOnClickListener(this);
    }

    private void initData() {
        int screenWidth = DimensionUtil.screenWidth();
        int screenHeight = DimensionUtil.screenHeight();
        // Both the bean and its nested data must be present; otherwise the dialog dismisses itself
        // during construction and loads nothing.
        if (dataBean == null || dataBean.getData() == null) {
            dismiss();
            return;
        }
        // 横屏或宽高比不小于0.75时按半屏宽缩放，否则按屏宽减去边距缩放
        if (screenWidth >= screenHeight || Float.valueOf((float) screenWidth / (float) screenHeight) >= 0.75) {
            // Example: on a 1200x1600 screen the ratio is exactly 0.75, so this branch runs. The
            // width becomes 600, and a 400x300 picture gets a height of 600*300/400 = 450.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
            p.width = screenWidth / 2;
            // Multiplying by 1.0 switches to double arithmetic before the divide, and the int cast
            // then truncates.
            p.height = (int) ((p.width * dataBean.getData().getHeight() * 1.0) / dataBean.getData().getWidth());
            iv_imageview.setLayoutParams(p);
        } else {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
            // Only the height changes here: the screen width less 100 dp is scaled by height over
            // width, while the width keeps its layout value. A 720x1440 screen with dp2px(100) =
            // 200 gives a base of 520, and a 500x1000 picture gets a height of 1040.
            p.height = screenWidth - DimensionUtil.dp2px(100);
            p.height = (int) ((p.height * dataBean.getData().getHeight() * 1.0) / dataBean.getData().getWidth());
            iv_imageview.setLayoutParams(p);
        }
        GlideTools.glideLoadeCrossFade300(context, dataBean.getData().getPic(), iv_imageview, options);
    }

    /**
     * Implemented by the opener, and receives the full DataBean rather than just the picture's
     * fields.
     */
    public interface BaseUniversalPicSureBack {
        void clickUniversalPicSure(HomeTipsBean.DataBean dataBean);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.brarofen.yuewan.R.id.iv_close_pop) {
            dismiss();
        } else if (id == com.brarofen.yuewan.R.id.iv_imageview) {
            // The callback runs first, while the dialog is still showing, and then the dialog
            // closes.
            baseUniversalPicSureBack.clickUniversalPicSure(dataBean);
            dismiss();
        }
    }
}
