/*
 * A centred dialog that binds a phone number in two steps. First getCode asks AppUtils to send a
 * verification code and starts a 60-second countdown on the code button. Then bindPhone encrypts
 * the number and code and posts them to editMobile. The countdown label also works as a lock,
 * since getCode only proceeds while the button shows its idle text. The outcome goes to
 * BindIMPhoneBack.
 */
package com.brarofen.nim.pop;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.entity.CountryEntity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.common.bean.login.Login;
import com.brarofen.common.utils.Base64Utils;
import com.brarofen.common.utils.RSAUtils;
import com.brarofen.common.utils.Urls;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.login.bean.BindIMPhonePopBean;
import com.brarofen.login.service.LoginApiService;
import com.brarofen.login.utils.AppUtils;
import com.brarofen.nim.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import razerdp.basepopup.BasePopupWindow;

/**
 * 私信前绑定手机：填手机号取验证码，再以手机号与验证码绑定（与登录模块的绑定手机同一接口）；结果交给 BindIMPhoneBack
 */
public class BaseIMBindPhonePop extends BasePopupWindow {

    /**
     * failYanZheng receives null when no server message is available, as on an encryption or
     * network failure.
     */
    public interface BindIMPhoneBack {
        void sucessYanZheng();

        void failYanZheng(String msg);
    }

    private final BindIMPhoneBack back;
    private final EditText etPhone;
    private final EditText etCode;
    private final TextView tvGetCode;
    private CountryEntity countryEntity;

    private final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: with 59,400 ms left the button shows (59s)可重发.
            tvGetCode.setText("(" + millisUntilFinished / 1000 + "s)可重发");
        }

        @Override
        public void onFinish() {
            // Restoring the idle label is what lets getCode run again.
            tvGetCode.setText("获取验证码");
        }
    };

    public BaseIMBindPhonePop(Activity context, BindIMPhoneBack back) {
        super(context);
        this.back = back;
        setPopupGravity(Gravity.CENTER);
        etPhone = findViewById(R.id.et_bind_phone_number);
        etCode = findViewById(R.id.et_bind_phone_code);
        tvGetCode = findViewById(R.id.tv_bind_phone_get_code);
        tvGetCode.setOnClickListener(v -> getCode());
        findViewById(R.id.tv_bind_phone_sure).setOnClickListener(v -> bindPhone());
        findViewById(R.id.iv_bind_phone_close).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_im_bind_phone);
    }

    public void updateCurrCountryEntity(CountryEntity countryEntity) {
        this.countryEntity = countryEntity;
    }

    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        // Needs exactly 11 characters after trimming. A tap during the countdown is dropped
        // because the label then differs from the idle text.
        if (phone.length() != 11 || !"获取验证码".equals(tvGetCode.getText().toString())) {
            return;
        }
        AppUtils.verificationCode(new AppUtils.VerificationCodeBack() {
            @Override
            public void verificationsuccess(String sessionid) {
                BaseToastUtils.getInstance().showToast("验证码已发送");
                // The countdown starts only after a successful send, so a failed send can be
                // retried at once.
                timer.start();
            }

            @Override
            public void verificationfails(int error, String msg) {
                BaseToastUtils.getInstance().showToast(msg);
            }
        }, phone, "3");
    }

    private void bindPhone() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            // The phone is checked before the code, so when both are empty the phone prompt is
            // shown.
            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(phone) ? "请输入手机号" : "请输入验证码");
            return;
        }
        String data;
        try {
            // The payload is a fixed prefix plus the bean's JSON, RSA-encrypted with the public
            // key from Urls and Base64-encoded into the single data field.
            String plain = "||brarofen|" + GsonUtil.toJson(new BindIMPhonePopBean(phone, code));
            data = Base64Utils.encode(RSAUtils.encryptData(plain.getBytes(), RSAUtils.loadPublicKey(Urls.PUCLIC_KEY)));
        } catch (Exception e) {
            // Any failure while building the payload reports failure with no message and sends
            // nothing.
            back.failYanZheng(null);
            return;
        }
        CommonServiceFactory.getInstance().createService(LoginApiService.class).editMobile(data, "json")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Login>() {
                    @Override
                    public void onNext(Login info) {
                        super.onNext(info);
                        // Only a non-null reply with code 0 closes the dialog, and it closes
                        // before the callback runs; otherwise the dialog stays open.
                        if (info != null && info.getCode() == 0) {
                            dismiss();
                            back.sucessYanZheng();
                        } else {
                            back.failYanZheng(info != null ? info.getMsg() : null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        back.failYanZheng(null);
                    }
                });
    }

    @Override
    public void onDismiss() {
        // Without this cancel the timer would keep ticking and rewriting the label after the
        // dialog is gone.
        timer.cancel();
        super.onDismiss();
    }
}
