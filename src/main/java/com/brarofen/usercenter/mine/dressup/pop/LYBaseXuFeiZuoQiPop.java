/*
 * Centered popup for renewing a mount: the constructor looks up the views, wires the clicks and
 * fills the views from one ZuoQiListBean.DataListBean. The icon shows as an SVGA animation or a
 * Glide image, followed by the remaining time and up to two priced renewal buttons. Tapping a
 * button dismisses the popup and hands the bean plus the button's index to the ClickXuFei
 * callback, while the close icon only dismisses. Show and dismiss scale about the center.
 */
package com.brarofen.usercenter.mine.dressup.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.R;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.usercenter.mine.entity.ZuoQiListBean;
import com.brarofen.usercenter.util.SvgnImageUtils;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 坐骑续费弹框
 */
public class LYBaseXuFeiZuoQiPop extends BasePopupWindow implements View.OnClickListener {
    private Context context;

    private TextView tv_tital;

    private ImageView iv_zuoqi;

    private SVGAImageView zuoji_svga;


    private TextView tv_toast_one;

    private TextView tv_toast_two;

    private ImageView ivClose;

    private TextView tv_one;

    private TextView tv_two;
    /**
     * Receives the chosen renewal; it is called without a null check, so the caller must supply
     * one.
     */
    private ClickXuFei clickXuFei;
    private ZuoQiListBean.DataListBean dataBean;
    /**
     * Used only for non-SVGA icons: white shows while loading, on error and for a null URL, the
     * image is fitted inside the view, and both original and transformed versions are cached on
     * disk.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.color.base_white)
            .error(R.color.base_white)
            .fallback(R.color.base_white)
            .centerInside()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    private String titleName;


    /**
     * initListener and initData dereference the view fields that initPopView assigns, so the three
     * init calls must run in this order.
     */
    public LYBaseXuFeiZuoQiPop(Context context, ZuoQiListBean.DataListBean dataBean, ClickXuFei clickXuFei, String titleName) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;
        this.clickXuFei = clickXuFei;
        this.titleName = titleName;
        setPopupGravity(Gravity.CENTER);
        setBackground(com.brarofen.usercenter.R.color.uc_color_b3000000);
        initPopView();
        initListener();
        initData();

    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size about the center over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(0.1f, 1f)
                        .duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Shrinks from full size to 10% about the center over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(1f, 0.1f)
                        .duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.usercenter.R.layout.uc_ly_pop_xufei_zuoqi);
    }


    @Override
    public void onClick(View v) {
        // Dismisses before calling back; the index passed matches the renewMoneys entry the button
        // shows, 0 for tv_one and 1 for tv_two.
        if (v.getId() == com.brarofen.usercenter.R.id.tv_one) {
            dismiss();
            clickXuFei.clickXuFei(dataBean,0);

        } else if (v.getId() == com.brarofen.usercenter.R.id.tv_two) {
            dismiss();
            clickXuFei.clickXuFei(dataBean,1);
        } else if (v.getId() == com.brarofen.usercenter.R.id.ivClose) {
            dismiss();
        }
    }


    private void initPopView() {

        tv_tital = findViewById(com.brarofen.usercenter.R.id.tv_tital);
        iv_zuoqi = findViewById(com.brarofen.usercenter.R.id.iv_zuoqi);
        zuoji_svga = findViewById(com.brarofen.usercenter.R.id.zuoji_svga);
        tv_toast_one = findViewById(com.brarofen.usercenter.R.id.tv_toast_one);
        tv_toast_two = findViewById(com.brarofen.usercenter.R.id.tv_toast_two);
        ivClose = findViewById(com.brarofen.usercenter.R.id.ivClose);
        tv_one = findViewById(com.brarofen.usercenter.R.id.tv_one);
        tv_two = findViewById(com.brarofen.usercenter.R.id.tv_two);

    }

    private void initListener() {
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    private void initData() {

        tv_tital.setText(titleName+"续费");

        // Only an all-lower-case or all-upper-case svga suffix selects the SVGA player, so an icon
        // ending in Svga goes to Glide; the bean must carry a non-null icon because getIcon() is
        // dereferenced here.
        if (dataBean.getIcon().endsWith("svga") || dataBean.getIcon().endsWith("SVGA")) {
            iv_zuoqi.setVisibility(View.GONE);
            zuoji_svga.setVisibility(View.VISIBLE);
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), zuoji_svga, dataBean.getIcon());
        } else {
            iv_zuoqi.setVisibility(View.VISIBLE);
            zuoji_svga.setVisibility(View.GONE);
            GlideTools.glideLoadeCrossFade300(context, dataBean.getIcon(), iv_zuoqi, options);
        }
        if (TextUtils.isEmpty(dataBean.getIntro())) {
            tv_toast_one.setVisibility(View.GONE);
        } else {
            tv_toast_one.setText(dataBean.getIntro());
            tv_toast_one.setVisibility(View.VISIBLE);
        }
        // Only timeout 1 counts as expired; any other value shows the time left until getEtime().
        if (dataBean.getTimeout() == 1) {
            tv_toast_two.setText("剩余时间：已失效");
        } else {
            tv_toast_two.setText("剩余时间："+TimeUtils.geDressUptDistanceTime(dataBean.getEtime()));
        }
        // Each button's label is diamond + unit + "/" + name of its option, e.g. diamond 100, unit
        // 钻, name 7天 gives 100钻/7天. A null or empty list hides both buttons, a single option shows
        // only tv_one, and options past the second are never shown.
        if (dataBean.getRenewMoneys() != null && dataBean.getRenewMoneys().size() > 0) {
            tv_one.setText(dataBean.getRenewMoneys().get(0).getDiamond() + dataBean.getRenewMoneys().get(0).getUnit() + "/" + dataBean.getRenewMoneys().get(0).getName());
            tv_one.setVisibility(View.VISIBLE);
        } else {
            tv_one.setVisibility(View.GONE);
        }
        if (dataBean.getRenewMoneys() != null && dataBean.getRenewMoneys().size() > 1) {
            tv_two.setText(dataBean.getRenewMoneys().get(1).getDiamond() + dataBean.getRenewMoneys().get(1).getUnit() + "/" +dataBean.getRenewMoneys().get(1).getName());
            tv_two.setVisibility(View.VISIBLE);
        } else {
            tv_two.setVisibility(View.GONE);
        }



    }

    /**
     * position is the index into the bean's renewMoneys list of the option tapped, either 0 or 1.
     */
    public interface ClickXuFei {
        void clickXuFei(ZuoQiListBean.DataListBean dataBean,int position);
    }
}
