/*
 * Lets a signed-in user bind a phone number. The user enters an 11-digit number, requests an SMS
 * code through AppUtils, then submits number and code, which bindPhone wraps, RSA-encrypts and
 * Base64-encodes before calling editMobile. Two text watchers recolor the code button and the bind
 * button as input changes. The code button's label "获取验证码" doubles as the flag that no 60-second
 * countdown is running. A server code 0 posts an event and returns the number to the caller, code
 * -1 logs the account out, and anything else shows a toast.
 */
package com.brarofen.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.R;
import com.brarofen.common.bean.login.Login;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.Base64Utils;
import com.brarofen.common.utils.RSAUtils;
import com.brarofen.common.utils.Urls;
import com.brarofen.common.utils.geetest.GeetestUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.login.bean.BindIMPhonePopBean;
import com.brarofen.login.service.LoginApiService;
import com.brarofen.login.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号页面
 */
public class NewBindPhoneActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * Result-intent key under which the bound phone number is returned together with RESULT_OK.
     */
    public static final String EXTRA_BIND_PHONE = "EXTRA_BIND_PHONE";

    private TextView register_kfss;

    private View mViewBack;
    private EditText et_register_number;
    private EditText et_register_ma;
    private TextView btn_register_get;
    private TextView btn_register;
    /**
     * Captured from the inputs only when the bind button is pressed, so bindPhone and the success
     * callback use the values that passed the emptiness checks.
     */
    private String user;
    private String yanZhengNum;
    /**
     * Encrypted request body built by bindPhone; an empty value makes bindPhone show a failure
     * toast instead of sending.
     */
    private String step = "";

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        // The layout and view ids come from the login module's R, while the colors and drawables
        // below come from the imported common R.
        return com.brarofen.login.R.layout.activity_new_bind_phone_num;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        register_kfss = findViewById(com.brarofen.login.R.id.register_kfss);
        mViewBack = findViewById(com.brarofen.login.R.id.rl_back);

        et_register_number = findViewById(com.brarofen.login.R.id.et_register_number);
        et_register_ma = findViewById(com.brarofen.login.R.id.et_register_ma);
        btn_register_get = findViewById(com.brarofen.login.R.id.btn_register_get);
        btn_register = findViewById(com.brarofen.login.R.id.btn_register);
        // Records entry to this page in the user-path log; onDestroy records the matching exit.
        ApmDotHelper.dotUserPath("登录模块", "加入页面：绑定手机号页面");
    }

    @Override
    protected void initListener() {
        // All four views share this activity as listener, and onClick dispatches by view id.
        register_kfss.setOnClickListener(this);
        btn_register_get.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        mViewBack.setOnClickListener(this);

        et_register_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {//s:变化后的所有字符
                String phoneNum = s.toString().trim();
                // The code button is highlighted only for exactly 11 trimmed characters and only
                // while its label reads "获取验证码". During a countdown it stays grey, which matches
                // the check getYanZhengMa applies before sending.
                if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11 && btn_register_get.getText().toString().trim().equals("获取验证码")) {
                    btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_ff6691));
                } else {
                    btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_8889a0));
                }
                // Recomputed from both fields on every edit, so the background stays correct
                // whichever field the user changes.
                btn_register.setBackground(ResUtil.getDrawable(ifCanClickLogin() ? R.drawable.bg_ff6691_noline_round24 : R.drawable.bg_c3c4d6_noline_round24));
            }
        });

        et_register_ma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the bind button is refreshed here; the code field has no effect on the code
                // button's color.
                btn_register.setBackground(ResUtil.getDrawable(ifCanClickLogin() ? R.drawable.bg_ff6691_noline_round24 : R.drawable.bg_c3c4d6_noline_round24));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.brarofen.login.R.id.btn_register_get) {//获取验证码
            ApmDotHelper.dotUserPath("登录模块", "点击“获取验证码”");
            getYanZhengMa();
        } else if (i == com.brarofen.login.R.id.btn_register) {//绑定手机号
            // Unlike the watchers, this path neither trims nor requires 11 digits; only an empty
            // field blocks the request.
            user = et_register_number.getText().toString();
            yanZhengNum = et_register_ma.getText().toString();
            if (TextUtils.isEmpty(user)) {
                BaseToastUtils.getInstance().showToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(yanZhengNum)) {
                BaseToastUtils.getInstance().showToast("请输入验证码");
                return;
            }
            bindPhone();// 绑定手机号
        } else if (i == com.brarofen.login.R.id.rl_back) {
            ApmDotHelper.dotUserPath("登录模块", "点击返回");
            finish();

        } else if (i == com.brarofen.login.R.id.register_kfss) {
            // The customer-service page opens only when the IM service can be routed, but the path
            // log is written either way.
            if (ARouterUtil.navigationImService() != null)
                ARouterUtil.navigationImService().launchQiYuKfPage(this, "我的客服", false);
            ApmDotHelper.dotUserPath("登录模块", "点击“我的客服”");
        }
    }


    /**
     * 手机号为11位且验证码已填写时可点击绑定
     */
    private boolean ifCanClickLogin() {
        String phoneNum = et_register_number.getText().toString();
        String code = et_register_ma.getText().toString();

        // Length is measured on the untrimmed text. For example, "1380013800 " with a trailing
        // space counts as 11 here, while the phone watcher trims it to 10.
        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(code) && phoneNum.length() == 11) {
            return true;
        }
        return false;
    }


    /**
     * 绑定手机号
     */
    private void bindPhone() {
        // The request body is RSA-encrypted, then Base64-encoded. The plaintext is the fixed
        // "||brarofen|" prefix followed by the JSON of the phone number and the code.
        String bindPhone = "||brarofen|" + GsonUtil.toJson(new BindIMPhonePopBean(user, yanZhengNum));
        // Any exception from key loading, encryption or encoding is caught and printed, and the
        // emptiness check on step below then decides whether to send.
        try {
            // 加密处理
            PublicKey publicKey = RSAUtils.loadPublicKey(Urls.PUCLIC_KEY);
            byte[] encryptByte = RSAUtils.encryptData(bindPhone.getBytes(), publicKey);
            String afterencrypt = Base64Utils.encode(encryptByte);
            // 绑定手机号
            step = afterencrypt;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(step)) {
            // The progress dialog is dismissed in both onNext and onError, so every outcome of the
            // subscription closes it.
            CommonDialog.show(this, "", false, null); // 进度框
            // The request runs on the io scheduler and its results arrive on the main thread,
            // where the toasts, the dialog and finish() must run.
            CommonServiceFactory.getInstance().createService(LoginApiService.class).editMobile(step, "json")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<Login>() {
                        @Override
                        public void onNext(Login info) {
                            super.onNext(info);
                            CommonDialog.cancelDialog();

                            if (info != null && info.getCode() == 0) {
                                BaseToastUtils.getInstance().showToast("手机号码绑定成功");
                                ApmDotHelper.dotUserPath("登录模块", "手机号码绑定成功");
                                // Posts tag 10000 to the default EventBus in addition to returning
                                // the result, so code other than the caller can react to the
                                // binding.
                                EventBus.getDefault().post(new BaseEvenTagBean(10000));
                                //绑定成功后将手机号返回
                                Intent intent = new Intent();
                                intent.putExtra(EXTRA_BIND_PHONE, user);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (info != null && info.getCode() == -1) {
                                // A message from the server replaces this default text when
                                // present; afterwards the account is logged out through the router
                                // service if that service is available.
                                String message = "当前登陆信息cookie失效，请重新登陆";
                                if (!TextUtils.isEmpty(info.getMsg())) {
                                    message = info.getMsg();
                                }
                                BaseToastUtils.getInstance().showToast(message);
                                ApmDotHelper.dotUserPath("登录模块", "绑定失败，message = " + message);
                                // 清空登录账号信息 退出当前账号
                                if (ARouterUtil.navigationDianDianYueWanService() != null)
                                    ARouterUtil.navigationDianDianYueWanService().loginOutAccount(NewBindPhoneActivity.this);
                            } else {
                                // Any other code, or a null response, falls here. A null response
                                // shows the fixed text and skips the path log.
                                String message = "手机号码绑定失败";
                                if (info != null) {
                                    if (!TextUtils.isEmpty(info.getMsg())) {
                                        message = info.getMsg();
                                    }
                                    BaseToastUtils.getInstance().showToast(message);
                                    ApmDotHelper.dotUserPath("登录模块", "绑定失败，message = " + message);
                                } else {
                                    BaseToastUtils.getInstance().showToast("手机号码绑定失败");
                                }
                            }
                        }

                        // Network or stream failures show the generic failure toast, because no
                        // server message is available on this path.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast("手机号码绑定失败");
                            ApmDotHelper.dotUserPath("登录模块", "绑定失败，网络异常");
                        }
                    });
        } else {
            BaseToastUtils.getInstance().showToast("绑定手机号失败");
        }
    }


    /**
     * 点击获取验证码,
     */
    private void getYanZhengMa() {
        // Trimmed, so surrounding spaces don't count toward the 11 digits.
        final String strPhoneNum = et_register_number.getText().toString().trim();
        // While the countdown shows a label such as "(59s)可重发", the equality check below fails and
        // taps are silently ignored.
        final String strText = btn_register_get.getText().toString().trim();
        // 用户如果未输入手机号或者已经发送成功之后则不可执行获取验证码的操作
        if (strPhoneNum.length() == 11 && "获取验证码".equals(strText)) {
            // Passes the number and the literal "3" to AppUtils. A success starts the countdown,
            // and a failure is routed by its code.
            AppUtils.verificationCode(new AppUtils.VerificationCodeBack() {
                @Override
                public void verificationsuccess(String verificationCode) {
                    BaseToastUtils.getInstance().showToast("验证码已发送");
                    btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_8889a0));
                    // From its first tick the countdown replaces the label, which blocks further
                    // requests until onFinish restores it.
                    timer.start();
                    ApmDotHelper.dotUserPath("登录模块", "获取验证码成功");
                }

                @Override
                public void verificationfails(int code, String msg) {
                    // Failure code 9 opens the GT4 slider. After it passes, GetCodeSuccessBack
                    // repeats the success steps: toast, grey color and countdown.
                    if (code == 9) { // 弹起滑块
                        GeetestUtils.openGT4GeetestUtils(GeetestUtils.getGT4GeetestUtils(NewBindPhoneActivity.this), false, GeetestUtils.getGT4SuccessListener(strPhoneNum), GeetestUtils.getGT4FailsListener(), new GeetestUtils.GetCodeSuccessBack() {
                            @Override
                            public void getCodeSuccessBack() {
                                BaseToastUtils.getInstance().showToast("验证码发送成功");
                                btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_8889a0));
                                timer.start();
                                ApmDotHelper.dotUserPath("登录模块", "获取验证码成功");
                            }
                        });
                        ApmDotHelper.dotUserPath("登录模块", "弹起滑块弹窗");
                    } else {
                        // Any other failure code shows the message returned with it.
                        BaseToastUtils.getInstance().showToast(msg);
                        ApmDotHelper.dotUserPath("登录模块", "获取验证码失败，code = " + code);
                    }
                }
            }, strPhoneNum, "3");
        }
    }

    // 验证倒计时
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // The timer runs 60000 ms in 1000 ms ticks. The integer division turns, for example, 59400
        // ms into "(59s)可重发".
        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时过程中显示剩余秒数，如 (59s)可重发
            btn_register_get.setText("(" + millisUntilFinished / 1000 + "s)可重发");
        }

        // Restoring the exact label "获取验证码" re-enables requests. The color is set here because
        // changing the button's text does not fire the phone field's watcher.
        @Override
        public void onFinish() {
            btn_register_get.setText("获取验证码");
            String user = et_register_number.getText().toString();
            // Checks the untrimmed length, unlike the phone watcher, so the two can disagree when
            // the input has surrounding spaces.
            if (user.length() == 11) {
                btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_ff6691));
            } else {
                btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_8889a0));
            }
        }
    };

    /**
     * Returns true when the package manager finds the name, with GET_UNINSTALLED_PACKAGES passed
     * as the flag. A null or empty name returns false without any lookup.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Geetest state that the slider path in getYanZhengMa may have opened.
        GeetestUtils.destroy();
        ApmDotHelper.dotUserPath("登录模块", "离开页面：绑定手机号页面");
    }

}
