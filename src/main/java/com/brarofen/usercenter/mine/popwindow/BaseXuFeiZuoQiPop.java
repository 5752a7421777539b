/*
 * Builds a centered popup for renewing one ZuoQiListBean.DataListBean item. It shows a title,
 * either an SVGA animation or a static image of the item's icon, an optional intro, the remaining
 * time and up to two renewal price buttons. All content is filled once in the constructor, in the
 * order views, listeners, data. Clicking a price button closes the popup and reports the item with
 * that price's index to the ClickXuFei callback.
 */
package com.brarofen.usercenter.mine.popwindow;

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
 * @desction: 坐骑处理
 */
public class BaseXuFeiZuoQiPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_tital;
    private TextView tv_toast_one;
    private TextView tv_toast_two;
    private TextView tv_one;
    private TextView tv_two;
    private SVGAImageView zuoji_svga;
    private ImageView iv_zuoqi;

    private Context context;

    private ZuoQiListBean.DataListBean dataBean;
    private ClickXuFei clickXuFei;
    private String titleName;

    /**
     * dataListBean must be non-null with a non-null icon, because initData calls endsWith on it;
     * clickXuFei must be non-null before any price button is clicked.
     */
    public BaseXuFeiZuoQiPop(Context context, ZuoQiListBean.DataListBean dataListBean, ClickXuFei clickXuFei, String titleName) {
        super(context);
        this.context = context;
        this.dataBean = dataListBean;
        this.clickXuFei = clickXuFei;
        this.titleName = titleName;

        setPopupGravity(Gravity.CENTER);
        // Sets the color resource drawn behind the popup content.
        setBackground(com.brarofen.usercenter.R.color.uc_color_b3000000);
        initPopView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(0.1f, 1f)
                        .duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(1f, 0.1f)
                        .duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.usercenter.R.layout.uc_pop_xufei_zuoqi);
    }

    /**
     * Instance initializers run right after super(context) returns, so these options are ready
     * when initData uses them at the end of the constructor. The same white color stands in while
     * loading, on error and when the URL is null.
     */
    private RequestOptions options = new RequestOptions()
            //占位图
            .placeholder(R.color.base_white)
            //错误图
            .error(R.color.base_white)
            //请求地址为null时显示的图片
            .fallback(R.color.base_white)
            // 设置居中方式为 CenterInside
            .centerInside()
            //优先级
            .priority(Priority.IMMEDIATE)
            //磁盘缓存
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    @Override
    public void onClick(View v) {
        if (v.getId() == com.brarofen.usercenter.R.id.tv_one) {
            dismiss();
            clickXuFei.clickXuFei(dataBean, 0);
        } else if (v.getId() == com.brarofen.usercenter.R.id.tv_two) {
            dismiss();
            clickXuFei.clickXuFei(dataBean, 1);
        }
    }

    private void initPopView() {
        tv_tital = findViewById(com.brarofen.usercenter.R.id.tv_tital);
        iv_zuoqi = findViewById(com.brarofen.usercenter.R.id.iv_zuoqi);
        zuoji_svga = findViewById(com.brarofen.usercenter.R.id.zuoji_svga);

        tv_toast_one = findViewById(com.brarofen.usercenter.R.id.tv_toast_one);
        tv_toast_two = findViewById(com.brarofen.usercenter.R.id.tv_toast_two);

        tv_one = findViewById(com.brarofen.usercenter.R.id.tv_one);
        tv_two = findViewById(com.brarofen.usercenter.R.id.tv_two);
    }

    private void initListener() {
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
    }

    private void initData() {
        tv_tital.setText(titleName + "续费");
        // The suffix test is case-sensitive and accepts only two spellings: "a.svga" and "a.SVGA"
        // go to the SVGA player, while "a.Svga" goes to Glide. Exactly one of the two views is
        // left visible.
        if (dataBean.getIcon().endsWith("svga") || dataBean.getIcon().endsWith("SVGA")) {
            iv_zuoqi.setVisibility(View.GONE);
            zuoji_svga.setVisibility(View.VISIBLE);
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), zuoji_svga, dataBean.getIcon());
        } else {
            iv_zuoqi.setVisibility(View.VISIBLE);
            zuoji_svga.setVisibility(View.GONE);
            GlideTools.glideLoadeCrossFade300(context, dataBean.getIcon(), iv_zuoqi, options);
        }
        // An empty or null intro hides the first hint line instead of showing blank text.
        if (TextUtils.isEmpty(dataBean.getIntro())) {
            tv_toast_one.setVisibility(View.GONE);
        } else {
            tv_toast_one.setText(dataBean.getIntro());
            tv_toast_one.setVisibility(View.VISIBLE);
        }

        // A timeout value of 1 shows the expired text; any other value formats the remaining time
        // from getEtime() through TimeUtils.
        if (dataBean.getTimeout() == 1) {
            tv_toast_two.setText("剩余时间：已失效");
        } else {
            tv_toast_two.setText("剩余时间：" + TimeUtils.geDressUptDistanceTime(dataBean.getEtime()));
        }

        // Labels are diamond, unit, "/" and name joined, e.g. diamond 30, unit "U", name "N" gives
        // "30U/N". Only the first two renewal entries get a button; an empty or null list hides
        // both.
        if (dataBean.getRenewMoneys() != null && dataBean.getRenewMoneys().size() > 0) {
            tv_one.setText(dataBean.getRenewMoneys().get(0).getDiamond() + dataBean.getRenewMoneys().get(0).getUnit() + "/" + dataBean.getRenewMoneys().get(0).getName());
            tv_one.setVisibility(View.VISIBLE);
        } else {
            tv_one.setVisibility(View.GONE);
        }

        if (dataBean.getRenewMoneys() != null && dataBean.getRenewMoneys().size() > 1) {
            tv_two.setText(dataBean.getRenewMoneys().get(1).getDiamond() + dataBean.getRenewMoneys().get(1).getUnit() + "/" + dataBean.getRenewMoneys().get(1).getName());
            tv_two.setVisibility(View.VISIBLE);
        } else {
            tv_two.setVisibility(View.GONE);
        }

    }

    /**
     * position is the index into getRenewMoneys() of the chosen price, 0 or 1.
     */
    public interface ClickXuFei {
        void clickXuFei(ZuoQiListBean.DataListBean dataListBean, int position);
    }
}
