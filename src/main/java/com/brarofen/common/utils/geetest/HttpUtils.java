/*
 * Requests an SMS code after a captcha pass, always fetching the tgid first. getCode calls getTgid
 * and does its work inside the tgidFinish callback. getTgid fires that callback whether the tgid
 * call succeeds or fails, so the code request goes out either way. The body is a prefixed
 * RequestCodeBean string, RSA-encrypted and Base64-encoded, sent with the captcha fields parsed
 * from the result JSON. The outcome reaches the caller through VerificationCodeBack on the main
 * thread.
 */
package com.brarofen.common.utils.geetest;

import android.text.TextUtils;

import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.bean.Gt4CodeBean;
import com.brarofen.common.bean.RequestCodeBean;
import com.brarofen.common.bean.login.Login;
import com.brarofen.common.utils.Base64Utils;
import com.brarofen.common.utils.RSAUtils;
import com.brarofen.common.utils.Urls;
import com.brarofen.common.utils.geetest.inter.TgidBack;
import com.brarofen.common.utils.geetest.inter.VerificationCodeBack;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;

public class HttpUtils {


    /**
     * 验证
     */
    public static void getCode(boolean iflogin, String editPhoneNum, String result, VerificationCodeBack verificationCodeBack) {

        // Everything below runs only after the tgid call ends, on the main thread.
        getTgid(new TgidBack() {
            @Override
            public void tgidFinish() {
                try {
                    Gt4CodeBean gt4Bean = GsonUtil.fromJson(result, Gt4CodeBean.class);
                    RequestCodeBean requestCodeBean = new RequestCodeBean(editPhoneNum, "", "", "");
                    // "sms_login" marks a login code request; any other request sends an empty
                    // value.
                    requestCodeBean.setG(iflogin ? "sms_login" : "");
                    //拼接前缀后用RSA公钥加密请求参数
                    String jsonStr = "||brarofen|" + requestCodeBean.toString();
                    PublicKey publicKey = RSAUtils.loadPublicKey(Urls.PUCLIC_KEY);
                    byte[] encryptByte = RSAUtils.encryptData(jsonStr.getBytes(), publicKey);
                    String encodeStr = Base64Utils.encode(encryptByte);
                    // Sent on an io thread and observed on the main thread.
                    CommonServiceFactory.getInstance().createService(GeetestService.class).gtRequestCode(encodeStr, gt4Bean.captcha_id, gt4Bean.lot_number, gt4Bean.pass_token, gt4Bean.gen_time, gt4Bean.captcha_output).
                            subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<Login>() {
                                @Override
                                public void onNext(Login response) {
                                    super.onNext(response);
                                    // Code 0 is success. Any other code reports that code with the
                                    // server message, or a fixed fallback text.
                                    if (response != null && response.getCode() == 0) {
                                        verificationCodeBack.verificationsuccess();
                                    } else {
                                        String message = response != null && !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : "验证码获取失败";
                                        verificationCodeBack.verificationfails(response != null ? response.getCode() : -1, response.getData(), message);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    // Network errors fail with code -1 and the fixed text.
                                    verificationCodeBack.verificationfails(-1, null, "验证码获取失败");
                                }
                            });
                } catch (Exception e) {
                    // Setup failures, such as bad result JSON or encryption errors, also fail with
                    // code -1. Asynchronous errors go through onError.
                    e.printStackTrace();
                    verificationCodeBack.verificationfails(-1, null, "验证码获取失败");
                }
            }
        });
    }


    /**
     * 获取tgid
     */
    public static void getTgid(TgidBack tgidBack) {
        CommonServiceFactory.getInstance().createService(GeetestService.class).gtGetTGID().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<EmptyBean>() {
                    @Override
                    public void onNext(EmptyBean response) {
                        super.onNext(response);
                        // The response content is ignored; only completion matters.
                        tgidBack.tgidFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors also call tgidFinish, so a failed tgid fetch never blocks the
                        // code request.
                        tgidBack.tgidFinish();
                    }
                });
    }
}
