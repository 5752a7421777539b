package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.PlatformUtil;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 首页充值支付弹窗：选择微信（1）或支付宝（2）并确认，把支付方式、金额和订单 id 交给
 * BaseRechargePayNewImpl；金额由 setData 设置。确认每个弹窗只生效一次。
 */
public class BaseRechargePayNewPop extends BasePopupWindow implements View.OnClickListener {

    private ImageView cvImgPayWeiXin;
    private ImageView cvImgPayZhiFuBao;
    private LinearLayout cvLlyPayWeiXin;
    private LinearLayout cvLlyPayZhiFuBao;
    private TextView cvPrice;
    private TextView cvSure;
    private TextView tvTital;

    private boolean ifCanClick = true;
    /**
     * 当前支付方式，默认微信
     */
    private int way = 1;
    private float price = 0;
    /**
     * 1 for the first-recharge offer, 2 for a recharge pop of the home queue.
     */
    private int type;
    private int id;
    private BaseRechargePayNewImpl payBack;

    public BaseRechargePayNewPop(Context context, BaseRechargePayNewImpl payBack, int id) {
        super(context);
        this.payBack = payBack;
        this.id = id;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_50black);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM
                        .duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM
                        .duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_recharge_pay_new);
    }

    private void initView() {
        cvLlyPayWeiXin = findViewById(com.brarofen.yuewan.R.id.cv_lly_pay_weixin);
        cvLlyPayZhiFuBao = findViewById(com.brarofen.yuewan.R.id.cv_lly_pay_zhifubao);
        cvImgPayWeiXin = findViewById(com.brarofen.yuewan.R.id.cv_img_pay_weixin);
        cvImgPayZhiFuBao = findViewById(com.brarofen.yuewan.R.id.cv_img_pay_zhifubao);
        cvPrice = findViewById(com.brarofen.yuewan.R.id.cv_tv_pay_price);
        cvSure = findViewById(com.brarofen.yuewan.R.id.tv_pop_payment_submit);
        tvTital = findViewById(com.brarofen.yuewan.R.id.cv_tv_pay_time);
    }

    private void initListener() {
        cvLlyPayWeiXin.setOnClickListener(this);
        cvLlyPayZhiFuBao.setOnClickListener(this);
        cvSure.setOnClickListener(this);
    }

    /**
     * price is the amount to pay and money its text as the server gave it; type is 1 for the
     * first-recharge offer and 2 otherwise.
     */
    public void setData(float price, String money, int type) {
        this.price = price;
        this.type = type;
        if (PlatformUtil.userWolfRechargeMode()) {
            cvPrice.setText((int) price * 10 + "钻石");
        } else {
            cvPrice.setText(price + "点点币");
        }
        tvTital.setText("￥" + money);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Each option swaps the two check images so that exactly one shows as checked.
        if (viewId == com.brarofen.yuewan.R.id.cv_lly_pay_weixin) {
            way = 1;
            cvImgPayZhiFuBao.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_normal);
            cvImgPayWeiXin.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_checked);
        } else if (viewId == com.brarofen.yuewan.R.id.cv_lly_pay_zhifubao) {
            way = 2;
            cvImgPayWeiXin.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_normal);
            cvImgPayZhiFuBao.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_checked);
        } else if (viewId == com.brarofen.yuewan.R.id.tv_pop_payment_submit) {
            if (ifCanClick) {
                ifCanClick = false;
                if (payBack != null) {
                    payBack.clickRechargePay(way, price, id);
                }
                dismiss();
            }
        }
    }

    public interface BaseRechargePayNewImpl {
        void clickRechargePay(int way, float money, int id);
    }
}
