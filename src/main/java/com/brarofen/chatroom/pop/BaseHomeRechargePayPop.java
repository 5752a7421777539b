package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.chatroom.bean.pay.AlipayBean;
import com.brarofen.chatroom.bean.pay.AlipayRecharge;
import com.brarofen.chatroom.inter.RechargePayResultBack;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.pay.IPayCallback;
import com.brarofen.pay.PayManager;
import com.brarofen.pay.WeChatPayData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import razerdp.basepopup.BasePopupWindow;

/**
 * 充值支付方式弹窗：选择微信（1）或支付宝（2）后确认。给了 {@link RechargePayBack} 时把选择交给它；
 * 否则自己按金额和充值类型下单、调起支付，成功后告诉 {@link RechargePayResultBack}（带构造时的 tag）。
 */
public class BaseHomeRechargePayPop extends BasePopupWindow {

    private final RechargePayBack payBack;
    private final RechargePayResultBack resultBack;
    private final int actid;
    private final int tag;
    private final int typeid;
    private final ImageView ivWx;
    private final ImageView ivAli;
    private final TextView tvPrice;
    private int payType = 1;
    private float bean;
    private boolean submitted = false;

    public BaseHomeRechargePayPop(Context context, RechargePayBack payBack, int actid) {
        this(context, payBack, null, 0, 0, actid);
    }

    public BaseHomeRechargePayPop(Context context, RechargePayBack payBack, RechargePayResultBack resultBack, int tag, int typeid) {
        this(context, payBack, resultBack, tag, typeid, 0);
    }

    private BaseHomeRechargePayPop(Context context, RechargePayBack payBack, RechargePayResultBack resultBack, int tag, int typeid, int actid) {
        super(context);
        this.payBack = payBack;
        this.resultBack = resultBack;
        this.tag = tag;
        this.typeid = typeid;
        this.actid = actid;
        setPopupGravity(Gravity.BOTTOM);
        ivWx = findViewById(R.id.iv_pay_wx);
        ivAli = findViewById(R.id.iv_pay_ali);
        tvPrice = findViewById(R.id.tv_pay_price);
        findViewById(R.id.ll_pay_wx).setOnClickListener(v -> choose(1));
        findViewById(R.id.ll_pay_ali).setOnClickListener(v -> choose(2));
        findViewById(R.id.tv_pay_sure).setOnClickListener(v -> submit());
        choose(1);
    }

    private void choose(int type) {
        payType = type;
        ivWx.setSelected(type == 1);
        ivAli.setSelected(type == 2);
    }

    /**
     * @param bean  充值金额
     * @param money 优惠（显示用，可为 0）
     */
    public void setData(float bean, float money) {
        this.bean = bean;
        tvPrice.setText("￥" + bean);
    }

    private void submit() {
        if (submitted) {
            return;
        }
        submitted = true;
        if (payBack != null) {
            payBack.rechargePayBack(payType, bean, actid);
            dismiss();
        } else if (payType == 1) {
            weChatPay();
        } else {
            aliPay();
        }
    }

    private void weChatPay() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .wxpay1("json", bean + "", typeid, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge result) {
                        super.onNext(result);
                        if (NetResponseInterceptorUtil.intercept(result)) {
                            return;
                        }
                        if (result.getError() == 0 && result.getData() != null && getContext() instanceof Activity) {
                            AlipayRecharge.DataBean d = result.getData();
                            PayManager.payWeChat((Activity) getContext(), new WeChatPayData(d.getNoncestr(), d.getAppid(), d.getSign(),
                                    d.getPartnerid(), d.getPrepayid(), d.getTimestamp(), d.getPackageX()), payCallback());
                        } else {
                            failed(result.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        failed(null);
                    }
                });
    }

    private void aliPay() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .aliapppay1("json", bean + "", typeid, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean result) {
                        super.onNext(result);
                        if (NetResponseInterceptorUtil.intercept(result)) {
                            return;
                        }
                        if (result.getError() == 0 && getContext() instanceof Activity) {
                            PayManager.payAli((Activity) getContext(), result.data, payCallback());
                        } else {
                            failed(result.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        failed(null);
                    }
                });
    }

    private IPayCallback payCallback() {
        return new IPayCallback() {
            @Override
            public void onSuccess() {
                BaseToastUtils.getInstance().showToast("支付成功");
                if (resultBack != null) {
                    resultBack.onRechargeSuccess(tag);
                }
                dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                failed(code == -2 ? "支付已取消" : msg);
            }
        };
    }

    /** 下单或支付没成：提示，可以再点确认。 */
    private void failed(String msg) {
        submitted = false;
        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(msg) ? "支付失败" : msg);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_recharge_pay);
    }

    public interface RechargePayBack {
        /**
         * @param type 1 微信，2 支付宝
         */
        void rechargePayBack(int type, float bean, int actid);
    }
}
