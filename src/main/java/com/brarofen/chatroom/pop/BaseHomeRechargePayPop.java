/*
 * A payment-method popup that reuses the base recharge popup. When the caller gives no choice
 * handler, it supplies its own handler that places the order and starts the payment SDK. The
 * chosen way arrives in rechargePayBack as type 1 for WeChat or 2 for Alipay. The matching request
 * runs on an IO thread, and its reply is handled on the main thread. A good reply is passed to
 * PayManager with a shared callback that toasts success and reports the constructor's tag; the
 * other failure paths end in the shared failure toast.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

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
import com.brarofen.yuewan.ui.popupwindow.BaseRechargePayPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 充值支付方式弹窗：yuewan 的 {@link BaseRechargePayPop}（微信 1、支付宝 2，确认一次后关闭）。
 * 给了 {@link BaseRechargePayPop.RechargePayBack} 时把选择交给它；否则按金额和充值类型自己下单、
 * 调起支付，成功后告诉 {@link RechargePayResultBack}（带构造时的 tag）。
 */
public class BaseHomeRechargePayPop extends BaseRechargePayPop {

    /**
     * This form passes payBack and actid on unchanged and supplies no ordering handler of its own.
     */
    public BaseHomeRechargePayPop(Context context, RechargePayBack payBack, int actid) {
        super(context, payBack, actid);
    }

    public BaseHomeRechargePayPop(Context context, RechargePayBack payBack, RechargePayResultBack resultBack, int tag, int typeid) {
        // A caller's payBack wins, and then resultBack, tag and typeid play no part. Otherwise an
        // OrderPayBack holds them. actid is always 0 on this path.
        super(context, payBack != null ? payBack : new OrderPayBack(context, resultBack, tag, typeid), 0);
    }

    /** Places the order for the chosen way and amount (wxpay1/aliapppay1) and starts the payment. */
    private static final class OrderPayBack implements RechargePayBack {
        private final Context context;
        /**
         * May be null; payCallback checks it before reporting success.
         */
        private final RechargePayResultBack resultBack;
        /**
         * Handed back unchanged through onRechargeSuccess when a payment succeeds.
         */
        private final int tag;
        /**
         * Sent as the recharge type with both the WeChat and the Alipay order requests.
         */
        private final int typeid;

        OrderPayBack(Context context, RechargePayResultBack resultBack, int tag, int typeid) {
            this.context = context;
            this.resultBack = resultBack;
            this.tag = tag;
            this.typeid = typeid;
        }

        @Override
        public void rechargePayBack(int type, float bean, int actid) {
            if (type == 1) {
                weChatPay(bean);
            } else if (type == 2) {
                aliPay(bean);
            }
        }

        private void weChatPay(float bean) {
            // The amount goes out as a string built by float concatenation, so 6f becomes "6.0".
            // The last argument is the constant 1.
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .wxpay1("json", bean + "", typeid, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<AlipayRecharge>() {
                        @Override
                        public void onNext(AlipayRecharge result) {
                            super.onNext(result);
                            // When the interceptor reports that it handled the response, this
                            // method stops here without any toast.
                            if (NetResponseInterceptorUtil.intercept(result)) {
                                return;
                            }
                            // A non-zero error, missing order data or a context that is not an
                            // Activity each lead to the failure toast. It shows the server's
                            // message, or the default text when that message is empty.
                            if (result.getError() == 0 && result.getData() != null && context instanceof Activity) {
                                AlipayRecharge.DataBean d = result.getData();
                                // Each field of the order reply is passed straight into
                                // WeChatPayData in the order its constructor takes.
                                PayManager.payWeChat((Activity) context, new WeChatPayData(d.getNoncestr(), d.getAppid(), d.getSign(),
                                        d.getPartnerid(), d.getPrepayid(), d.getTimestamp(), d.getPackageX()), payCallback());
                            } else {
                                failed(result.getError_msg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network or parse error shows the default failure text, because
                            // failed(null) falls back to it.
                            super.onError(e);
                            failed(null);
                        }
                    });
        }

        private void aliPay(float bean) {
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
                            // This path checks only the error code and the context type;
                            // result.data is handed to PayManager as the payment order.
                            if (result.getError() == 0 && context instanceof Activity) {
                                PayManager.payAli((Activity) context, result.data, payCallback());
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

        /**
         * A new callback is built for each payment, and the WeChat and Alipay paths share its
         * success and failure handling.
         */
        private IPayCallback payCallback() {
            return new IPayCallback() {
                @Override
                public void onSuccess() {
                    BaseToastUtils.getInstance().showToast("支付成功");
                    // The success toast is shown even when no resultBack was given.
                    if (resultBack != null) {
                        resultBack.onRechargeSuccess(tag);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // This code treats -2 as a cancel and shows its own text. Other codes show
                    // msg, or the default text when msg is empty.
                    failed(code == -2 ? "支付已取消" : msg);
                }
            };
        }

        /**
         * Every failure path ends here. A null or empty msg shows the default text, so
         * failed(null) and failed("") give the same toast.
         */
        private void failed(String msg) {
            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(msg) ? "支付失败" : msg);
        }
    }
}
