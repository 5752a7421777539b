/*
 * Drives a slider captcha and, once it passes, either an account-password login or an SMS code
 * request. Callers take a client from getGT4GeetestUtils and listeners from getGT4SuccessListener
 * and getGT4FailsListener. They then start verification with openGT4GeetestUtils for the SMS path
 * or openGT4ForPwd for the password path. Both open methods write static state (loginType,
 * loginEntity, iflogin, the success callback), which the shared success listener reads later to
 * decide what to do with the captcha result. A second verification started before the first
 * finishes overwrites that state.
 */
package com.brarofen.common.utils.geetest;

import android.content.Context;
import android.text.TextUtils;

import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.R;
import com.brarofen.common.bean.AccPwdRequestCodeBean;
import com.brarofen.common.bean.Gt4CodeBean;
import com.brarofen.common.bean.login.Login;
import com.brarofen.common.bean.login.LoginEntity;
import com.brarofen.common.router.login.ModelLogin;
import com.brarofen.common.utils.Base64Utils;
import com.brarofen.common.utils.OnVerifySuccessBack;
import com.brarofen.common.utils.RSAUtils;
import com.brarofen.common.utils.UnLoginQiYuUtil;
import com.brarofen.common.utils.Urls;
import com.brarofen.common.utils.geetest.inter.VerificationCodeBack;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;

/**
 * 极验验证工具类
 */
public class GeetestUtils {
    /**
     * Captcha id passed to every client init.
     */
    private static String captchaId = "YOUR_GEETEST_CAPTCHA_ID";
    /**
     * Holds only the client last returned by getGT4GeetestUtils; destroy releases this one.
     */
    private static GTCaptcha4Client mGTCaptcha4Client;
    /**
     * Phone number the SMS path sends the code to. It is set by getGT4SuccessListener and read
     * when the captcha succeeds.
     */
    public static String editPhoneNum = "";
    /**
     * Picks the branch in gt4SuccessListener: 0 means password login, and any other value means
     * SMS code request. It starts at -1, and openGT4GeetestUtils resets it to -1.
     */
    private static int loginType = -1;
    /**
     * Credentials for the password path, set by openGT4ForPwd and checked by accPwdLogin before
     * any request.
     */
    private static LoginEntity loginEntity;
    /**
     * Fired after a successful login or code send. Each open call replaces it.
     */
    private static GetCodeSuccessBack getCodeSuccessBack;
    /**
     * Passed to HttpUtils.getCode to choose the login form of the code request.
     */
    public static boolean iflogin = false;

    /**
     * Built lazily by whichever open method runs first and then shared, so every later
     * verification uses the same language, 5000 ms timeout and outside-touch setting.
     */
    private static GTCaptcha4Config gtCaptcha4Config;


    /**
     * 获取极验
     */
    public static GTCaptcha4Client getGT4GeetestUtils(Context context) {
        // Replaces the stored client on every call, so destroy affects only the most recent one.
        mGTCaptcha4Client = GTCaptcha4Client.getClient(context);
        return mGTCaptcha4Client;
    }

    public interface GetCodeSuccessBack {
        void getCodeSuccessBack();
    }

    /**
     * 开始验证
     *
     * @param isLogin     是否用于登录的验证，true-登录验证， false = 其他验证
     * @param onSuccess   成功回调
     * @param onFailure   失败回调
     */
    public static void openGT4GeetestUtils(GTCaptcha4Client client, boolean isLogin, GTCaptcha4Client.OnSuccessListener onSuccess, GTCaptcha4Client.OnFailureListener onFailure, GetCodeSuccessBack getCodeSuccessBack) {
        // Tears down any earlier verification on this client before it is set up again with new
        // listeners.
        if (client != null) {
            client.destroy();
        }
        // Reset so that a password flow started earlier cannot route this captcha's result into
        // accPwdLogin.
        loginType = -1;
        setGetCodeSuccessBack(getCodeSuccessBack);
        setIflogin(isLogin);
        if (gtCaptcha4Config == null) {
            gtCaptcha4Config = new GTCaptcha4Config.Builder()
                    .setDebug(false)                //是否开启debug
                    .setLanguage("zh")              //设置语言
                    .setTimeOut(5000)               //设置请求超时
                    .setCanceledOnTouchOutside(true)//设置点击灰色区域是否消失
                    .build();
        }

        // The outcome arrives later through the listeners added here.
        client.init(captchaId, gtCaptcha4Config);
        client.addOnSuccessListener(onSuccess)
                .addOnFailureListener(onFailure)
                .verifyWithCaptcha();
    }

    /**
     * 登录密码登录 验证
     */
    public static void openGT4ForPwd(GTCaptcha4Client client, int loginType, LoginEntity loginEntity, GTCaptcha4Client.OnSuccessListener onSuccess, GTCaptcha4Client.OnFailureListener onFailure, GetCodeSuccessBack getCodeSuccessBack) {
        if (client != null) {
            client.destroy();
        }
        setGetCodeSuccessBack(getCodeSuccessBack);
        // Only 0 selects password login. Any other value falls to the SMS path, using whatever
        // editPhoneNum and iflogin were last set.
        GeetestUtils.loginType = loginType;
        GeetestUtils.loginEntity = loginEntity;
        if (gtCaptcha4Config == null) {
            gtCaptcha4Config = new GTCaptcha4Config.Builder()
                    .setDebug(false)                //是否开启debug
                    .setLanguage("zh")              //设置语言
                    .setTimeOut(5000)               //设置请求超时
                    .setCanceledOnTouchOutside(true)//设置点击灰色区域是否消失
                    .build();
        }
        // With a null client the state is stored but no verification starts.
        if (client != null) {
            client.init(captchaId, gtCaptcha4Config);
            client.addOnSuccessListener(onSuccess)
                    .addOnFailureListener(onFailure)
                    .verifyWithCaptcha();
        }
    }


    /**
     * Records the phone number for the SMS path and returns the one shared listener. Each call
     * overwrites the number.
     */
    public static GTCaptcha4Client.OnSuccessListener getGT4SuccessListener(String phoneNum) {
        setEditPhoneNum(phoneNum);
        return gt4SuccessListener;
    }


    public static GTCaptcha4Client.OnFailureListener getGT4FailsListener() {
        return gt4FailsListener;
    }


    /**
     * Shared by all verifications. It reads loginType when the result arrives, so it acts on
     * whatever the last open call set. A result with isSuccess false is ignored.
     */
    public static GTCaptcha4Client.OnSuccessListener gt4SuccessListener = new GTCaptcha4Client.OnSuccessListener() {

        @Override
        public void onSuccess(boolean isSuccess, String result) {
            if (isSuccess) {
                if (loginType == 0) {
                    accPwdLogin(result, new VerificationCodeBack() {
                        @Override
                        public void verificationsuccess() {
                            if (getCodeSuccessBack != null) {
                                getCodeSuccessBack.getCodeSuccessBack();
                            }
                        }

                        @Override
                        public void verificationfails(int code, Login.DataBean data, String mesage) {
                            // Codes -1008, -1009 and -1010 open the verification page with type 0,
                            // 1 and 2. Only -1008 passes the phone and masked phone from data,
                            // with empty strings when data or a field is missing.
                            if (code == -1008) {
                                int type = 0;
                                String tel = "";
                                String maskedTel = "";
                                if (data != null && data.getTel() != null) {
                                    tel = data.getTel();
                                }
                                if (data != null && data.getEncrypted_tel() != null) {
                                    maskedTel = data.getEncrypted_tel();
                                }
                                ModelLogin.routerLoginVerificationPage(type, tel, maskedTel, false, false);
                            } else if (code == -1009) {

                                int type = 1;
                                ModelLogin.routerLoginVerificationPage(type, "", "", false, false);
                            } else if (code == -1010) {

                                int type = 2;
                                ModelLogin.routerLoginVerificationPage(type, "", "", false, false);
                            } else {
                                // Any other code only shows its message. An empty message, as with
                                // -7600 where accPwdLogin leaves it empty and handles the retry
                                // itself, shows nothing.
                                if (!TextUtils.isEmpty(mesage)) {
                                    BaseToastUtils.getInstance().showToast(mesage);
                                }
                            }
                        }
                    });
                } else {
                    // result is the captcha's JSON output. getCode fetches the tgid first and then
                    // parses result for the captcha fields sent with the request.
                    HttpUtils.getCode(isIflogin(), editPhoneNum, result, new VerificationCodeBack() {
                        @Override
                        public void verificationsuccess() {
                            BaseToastUtils.getInstance().showToast("验证码发送成功");
                            if (getCodeSuccessBack != null) {
                                getCodeSuccessBack.getCodeSuccessBack();
                            }
                        }

                        @Override
                        public void verificationfails(int code, Login.DataBean data, String message) {
                            // Falls back to a fixed failure text when the server gave none.
                            message = TextUtils.isEmpty(message) ? "验证码发送失败" : message;
                            BaseToastUtils.getInstance().showToast(message);
                        }
                    });
                }
            }
        }
    };

    /**
     * Only records the failure in the user path log; the user sees no message.
     */
    public static GTCaptcha4Client.OnFailureListener gt4FailsListener = new GTCaptcha4Client.OnFailureListener() {

        @Override
        public void onFailure(String s) {
            /**
             * 拉取失败的情况返回
             */
            ApmDotHelper.dotUserPath("登录模块", "极验滑块：GTCaptcha4Client触发失败，error = " + s);
        }
    };

    public static String getEditPhoneNum() {
        return editPhoneNum;
    }

    public static void setEditPhoneNum(String editPhoneNum) {
        GeetestUtils.editPhoneNum = editPhoneNum;
    }

    public static GetCodeSuccessBack getGetCodeSuccessBack() {
        return getCodeSuccessBack;
    }

    public static void setGetCodeSuccessBack(GetCodeSuccessBack getCodeSuccessBack) {
        GeetestUtils.getCodeSuccessBack = getCodeSuccessBack;
    }

    public static boolean isIflogin() {
        return iflogin;
    }

    public static void setIflogin(boolean iflogin) {
        GeetestUtils.iflogin = iflogin;
    }

    /**
     * 账号登录
     */
    public static void accPwdLogin(String result, VerificationCodeBack verificationCodeBack) {
        try {
            // A missing entity, or an empty username or password, fails at once with code -1 and a
            // prompt string, before the dialog is shown or any request is made.
            if (loginEntity == null || TextUtils.isEmpty(loginEntity.password) || TextUtils.isEmpty(loginEntity.username)) {
                int type = -1;
                String message = AppContext.mAppContext.getString(R.string.toast_enter_account_or_password);
                verificationCodeBack.verificationfails(type, null, message);
                return;
            }
            // The dialog opens on the top activity and is closed in onNext, onError and the catch
            // block.
            CommonDialog.show(AppManager.getAppManager().getTopActivity(), "", false, null);
            Gt4CodeBean gt4Bean = GsonUtil.fromJson(result, Gt4CodeBean.class);
            //拼接前缀后用RSA公钥加密请求参数
            String jsonStr = "||brarofen|" + GsonUtil.toJson(new AccPwdRequestCodeBean(loginEntity.username, loginEntity.password, "", "", ""));
            PublicKey publicKey = RSAUtils.loadPublicKey(Urls.PUCLIC_KEY);
            byte[] encryptByte = RSAUtils.encryptData(jsonStr.getBytes(), publicKey);
            String encodeStr = Base64Utils.encode(encryptByte);
            // The request runs on an io thread and its results come back on the main thread, so
            // the callbacks can touch the UI.
            CommonServiceFactory.getInstance().createService(GeetestService.class).accPwdLogin(encodeStr, gt4Bean.captcha_id, gt4Bean.lot_number, gt4Bean.pass_token, gt4Bean.gen_time, gt4Bean.captcha_output).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<Login>() {
                        @Override
                        public void onNext(Login response) {
                            super.onNext(response);
                            if (response != null && response.getCode() == 0) {
                                verificationCodeBack.verificationsuccess();
                            } else {
                                // A null response is reported as code -1.
                                int code = response != null ? response.getCode() : -1;
                                ApmDotHelper.dotUserPath("登录模块", "账号密码登录失败，code = " + code);
                                String message = "";
                                // For -1008 and -1009, the server message is passed on only if
                                // present; otherwise it stays empty.
                                if (code == -1008 || code == -1009) {
                                    if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                                        message = response.getMsg();
                                    }
                                } else if (code == -7600 && response.getData() != null && !TextUtils.isEmpty(response.getData().getToken())) {
                                    String token = response.getData().getToken();
                                    UnLoginQiYuUtil.loginErrorHandle(token, new OnVerifySuccessBack() {
                                        @Override
                                        public void onVerifySucReLogin() {
                                            accPwdLogin(result, verificationCodeBack);
                                        }
                                    });
                                } else {
                                    // Other codes use the server message or a fixed failure text.
                                    message = response != null && !TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : "登陆失败";
                                }
                                verificationCodeBack.verificationfails(code, response == null ? null : response.getData(), message);
                            }
                            // Runs after both branches, so the dialog closes on failure too. A
                            // -7600 retry opens it again.
                            CommonDialog.cancelDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Network or stream errors fail with code -1.
                            verificationCodeBack.verificationfails(-1, null, "登陆失败");
                            CommonDialog.cancelDialog();
                            ApmDotHelper.dotUserPath("登录模块", "账号密码登录失败，网络异常");
                        }
                    });
        } catch (Exception e) {
            // Catches failures in the synchronous setup, such as JSON parsing or encryption.
            // Errors after subscribe arrive in onError instead.
            e.printStackTrace();
            CommonDialog.cancelDialog();
            int type = -1;
            String message = "登陆失败";
            verificationCodeBack.verificationfails(type, null, message);
            ApmDotHelper.dotUserPath("登录模块", "账号密码登录失败，进入Exception");
        }
    }

    /**
     * 用于退出
     */
    public static void destroy() {
        // Only the stored client is destroyed and cleared. Clients passed straight to the open
        // methods are not tracked here.
        if (mGTCaptcha4Client != null) {
            mGTCaptcha4Client.destroy();
            mGTCaptcha4Client = null;
        }
    }
}
