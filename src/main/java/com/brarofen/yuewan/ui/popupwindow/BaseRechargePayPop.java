/*
 * Bottom sheet that lets the user pick one of two payment options and confirm a recharge,
 * reporting the option, the price and actid to a RechargePayBack. The caller sets the amount with
 * setData after construction, and price stays 0 until then. Confirming works once per instance and
 * then dismisses.
 */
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

public class BaseRechargePayPop extends BasePopupWindow implements View.OnClickListener {

    private ImageView cvImgPayWeiXin;
    private ImageView cvImgPayZhiFuBao;
    private LinearLayout cvLlyPayWeiXin;
    private LinearLayout cvLlyPayZhiFuBao;
    private TextView cvPrice;
    private TextView cvSure;

    private TextView tvTital;
    /**
     * Guards submit: it is set false on the first confirm and never set back, so later taps on
     * this instance do nothing.
     */
    boolean ifCanClick = true;

    /**
     * Becomes 1 after a tap on cv_lly_pay_weixin and 2 after cv_lly_pay_zhifubao, and is passed
     * unchanged to the callback.
     */
    private int tag = 1;  //当前支付方式默认微信

    private float price = 0;

    private RechargePayBack payBack;
    private int actid = 0;

    public BaseRechargePayPop(Context context, RechargePayBack payBack, int actid) {
        super(context);
        this.payBack = payBack;
        this.actid   = actid;
        // Anchored at the bottom and slid in and out vertically over 200 ms.
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_50black);
        initView();
        initListener();
        initData();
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
        return createPopupById(com.brarofen.yuewan.R.layout.pop_recharge_pay);
    }

    private void initView() {

        cvLlyPayWeiXin = (LinearLayout) findViewById(com.brarofen.yuewan.R.id.cv_lly_pay_weixin);
        cvLlyPayZhiFuBao = (LinearLayout) findViewById(com.brarofen.yuewan.R.id.cv_lly_pay_zhifubao);

        cvImgPayWeiXin = (ImageView) findViewById(com.brarofen.yuewan.R.id.cv_img_pay_weixin);
        cvImgPayZhiFuBao = (ImageView) findViewById(com.brarofen.yuewan.R.id.cv_img_pay_zhifubao);

        cvPrice = (TextView) findViewById(com.brarofen.yuewan.R.id.cv_tv_pay_price);
        cvSure = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_pop_payment_submit);
        tvTital = (TextView) findViewById(com.brarofen.yuewan.R.id.cv_tv_pay_time);

    }

    private void initListener() {
        cvLlyPayWeiXin.setOnClickListener(this);
        cvLlyPayZhiFuBao.setOnClickListener(this);
        cvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each option swaps the two check images so that exactly one shows
        // orders_selected_checked.
        if (id == com.brarofen.yuewan.R.id.cv_lly_pay_weixin) {
            tag = 1;
            cvImgPayZhiFuBao.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_normal);
            cvImgPayWeiXin.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_checked);
        } else if (id == com.brarofen.yuewan.R.id.cv_lly_pay_zhifubao) {
            tag = 2;
            cvImgPayWeiXin.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_normal);
            cvImgPayZhiFuBao.setImageResource(com.brarofen.yuewan.R.drawable.orders_selected_checked);
        } else if (id == com.brarofen.yuewan.R.id.tv_pop_payment_submit) {
            if (ifCanClick) {
                ifCanClick = false;
                // The callback runs before dismiss, with the price last given to setData.
                payBack.rechargePayBack(tag, price, actid);
                dismiss();
            }
        }
    }


    private void initData() {
    }

    public void setData(float price, float discount) {
        this.price = price;
        // The mode flag picks the unit label: the diamond branch shows the truncated price times
        // ten, and the other branch shows the raw float.
        boolean yunCoin = PlatformUtil.userWolfRechargeMode();
        if (yunCoin) {
            // The cast binds to price before the multiply, so 9.9 becomes 9 and then 90, not 99.
            cvPrice.setText((int) price * 10 + "钻石");
        } else {
            cvPrice.setText(price + "点点币");
        }
        // tvTital always shows the untruncated price, for example ￥9.9.
        tvTital.setText("￥" + price);
    }

    /**
     * tag is 1 or 2 as chosen in onClick, and actid is the value given to the constructor.
     */
    public interface RechargePayBack {
        void rechargePayBack(int tag, float price, int actid);
    }

}
