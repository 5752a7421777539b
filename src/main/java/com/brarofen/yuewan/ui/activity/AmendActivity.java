/*
 * Screen for changing or resetting an account password using a phone number, an SMS code and a new
 * password. initViews reads the intent's tag extra and binds the views. initListener wires text
 * watchers that enable submit only while all three fields are filled and the number has 11
 * characters, and initData starts submit disabled. Tapping the code button asks AppUtils for an
 * SMS code and starts the 60-second timer, whose label blocks repeat requests. Submit RSA-encrypts
 * the fields, posts them through YueWanService.smsLogin, then clears stored user info and either
 * finishes or routes back to login.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.KeyboardUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.R;
import com.brarofen.common.bean.login.Login;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.router.login.ModelLogin;
import com.brarofen.common.utils.Base64Utils;
import com.brarofen.common.utils.RSAUtils;
import com.brarofen.common.utils.geetest.GeetestUtils;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.AmendPhoneLoginBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.login.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;
import java.util.HashMap;

public class AmendActivity extends BaseAppActivity implements View.OnClickListener {

    /**
     * True while the password field shows plain text; it is flipped after each tap on
     * rl_register_look.
     */
    private boolean look = false;

    private ImageView iv_titlebar_back, iv_register_look;

    private RelativeLayout rl_register_look;

    private EditText et_register_number;
    private TextView btn_register_get;
    private EditText et_register_ma;
    private EditText et_register_pas;
    private TextView btn_register, kfss;

    private TextView title_reg;

    /**
     * Captured at construction so the network callback can show toasts, since inside the observer
     * "this" is not the activity.
     */
    private Context context = AmendActivity.this;

    private String user;
    private String pwd;
    private String ma;

    /**
     * Copied from the intent extra "tag" (default 0). A value of 1 selects the forgot-password
     * title and, on success, only finishes; any other value is the change-password flow, which
     * also sends the user back to login.
     */
    private int tag;

    @Override
    protected int getContentViewId() {
        return com.brarofen.yuewan.R.layout.activity_amend;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tag = getIntent().getIntExtra("tag", 0);

        View rootView = findViewById(com.brarofen.yuewan.R.id.rootView);

        kfss = (TextView) findViewById(com.brarofen.yuewan.R.id.register_kfss);
        title_reg = findViewById(com.brarofen.yuewan.R.id.title_reg);
        iv_titlebar_back = (ImageView) findViewById(com.brarofen.yuewan.R.id.iv_titlebar_back);
        iv_register_look = findViewById(com.brarofen.yuewan.R.id.iv_register_look);

        rl_register_look = findViewById(com.brarofen.yuewan.R.id.rl_register_look);
        et_register_number = (EditText) findViewById(com.brarofen.yuewan.R.id.et_register_number);
        et_register_ma = (EditText) findViewById(com.brarofen.yuewan.R.id.et_register_ma);
        et_register_pas = (EditText) findViewById(com.brarofen.yuewan.R.id.et_register_pas);
        btn_register_get = (TextView) findViewById(com.brarofen.yuewan.R.id.btn_register_get);
        btn_register = (TextView) findViewById(com.brarofen.yuewan.R.id.btn_register);

        // Touching empty space in the root view hides the soft keyboard.
        KeyboardUtils.clickBlankArea2HideSoftInput(rootView);
    }

    @Override
    protected void initListener() {
        btn_register_get.setOnClickListener(this);
        rl_register_look.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        iv_titlebar_back.setOnClickListener(this);
        et_register_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code button takes the active colour only when the trimmed number has exactly
                // 11 characters and the label still reads the idle text. During a countdown it
                // stays grey even for a valid number.
                String trim = s.toString().trim();
                if (!TextUtils.isEmpty(trim) && trim.length() == 11) {
                    String trim1 = btn_register_get.getText().toString().trim();
                    if (trim1.equals("获取验证码")) {
                        btn_register_get.setTextColor(ResUtil.getColor(R.color.color_5A6BFF));
                    } else {
                        btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_d8d8d8));
                    }
                } else {
                    btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_d8d8d8));
                }
                // Submit's clickable and selected states are both set from the same gate, so the
                // selected look always matches whether it can be tapped.
                btn_register.setClickable(ifCanClickLogin());
                btn_register.setSelected(ifCanClickLogin());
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
                btn_register.setClickable(ifCanClickLogin());
                btn_register.setSelected(ifCanClickLogin());
            }
        });

        et_register_pas.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btn_register.setClickable(ifCanClickLogin());
                btn_register.setSelected(ifCanClickLogin());

            }
        });

        // Opens the customer-service page only when the IM service route resolves. The stored
        // cookie decides the call: the two-argument call when no cookie is stored, otherwise the
        // call with an extra false argument.
        kfss.setOnClickListener(v -> {
            addReport("customer");
            if (ARouterUtil.navigationImService()!=null){
                if (TextUtils.isEmpty(MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE))){
                    ARouterUtil.navigationImService().launchQiYuKfPage(AmendActivity.this,"我的客服");
                }else{
                    ARouterUtil.navigationImService().launchQiYuKfPage(AmendActivity.this,"我的客服",false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Starts disabled because the watchers only run after a text change, so an untouched form
        // never evaluates the gate.
        btn_register.setClickable(false);
        title_reg.setText(tag == 1 ? "忘记密码" : "修改密码");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brarofen.yuewan.R.id.btn_register_get) {
            addReport("verification");
            final String strPhoneNum = et_register_number.getText().toString().trim();
            String text = btn_register_get.getText().toString().trim();
            // A request is sent only for an 11-character trimmed number and only while the label
            // shows the idle text, so taps during the countdown do nothing.
            if (strPhoneNum.length() == 11 && "获取验证码".equals(text)) {
                AppUtils.verificationCode(new AppUtils.VerificationCodeBack() {
                    @Override
                    public void verificationsuccess(String msg) {
                        BaseToastUtils.getInstance().showToast("验证码已发送");
                        btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_d8d8d8));
                        // Starting the timer replaces the idle label, and that is what locks the
                        // button until onFinish restores it.
                        timer.start();
                    }

                    @Override
                    public void verificationfails(int state, String msg) {
                        // State 9 opens a GT4 Geetest check for this number instead of failing.
                        // Its success callback repeats the toast, grey colour and timer start of a
                        // direct success. Any other state closes the loading dialog and shows the
                        // returned message.
                        if (state == 9) {
                            GeetestUtils.openGT4GeetestUtils(GeetestUtils.getGT4GeetestUtils(AmendActivity.this), true, GeetestUtils.getGT4SuccessListener(strPhoneNum), GeetestUtils.getGT4FailsListener(), new GeetestUtils.GetCodeSuccessBack() {
                                @Override
                                public void getCodeSuccessBack() {
                                    BaseToastUtils.getInstance().showToast("验证码已发送");
                                    btn_register_get.setTextColor(ResUtil.getColor(R.color.bg_d8d8d8));
                                    timer.start();
                                }
                            });
                            return;
                        }
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast(msg);
                    }
                }, strPhoneNum, "1");
            }
        } else if (id == com.brarofen.yuewan.R.id.rl_register_look) {
            // When look is true the password is visible, so this branch masks it. Both branches
            // move the cursor to the end so it stays after the last character when the
            // transformation changes.
            if (look) {
                iv_register_look.setImageResource(com.brarofen.yuewan.R.drawable.ic_login_pwd_unlook);
                et_register_pas.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_register_pas.setSelection(et_register_pas.getText().length());
            } else {
                iv_register_look.setImageResource(com.brarofen.yuewan.R.drawable.ic_login_pwd_look);
                et_register_pas.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_register_pas.setSelection(et_register_pas.getText().length());
            }
            look = !look;
        } else if (id == com.brarofen.yuewan.R.id.btn_register) {
            registerNmber();
        } else if (id == com.brarofen.yuewan.R.id.iv_titlebar_back) {
            finish();
        }
    }

    /**
     * Returns true only when number, code and password are all non-empty and the untrimmed number
     * is exactly 11 characters. For example, a leading space plus ten digits passes here even
     * though the trimmed check in onClick would reject it.
     */
    private boolean ifCanClickLogin() {
        String phone = et_register_number.getText().toString();
        String ma = et_register_ma.getText().toString();
        String psd = et_register_pas.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(ma) || TextUtils.isEmpty(psd) || phone.length() != 11) {
            return false;
        }
        return true;
    }

    /**
     * 60-second countdown that ticks once a second. onTick shows whole seconds left, so 45300 ms
     * remaining displays "(45s)" followed by the resend text.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btn_register_get.setText("(" + millisUntilFinished / 1000 + "s)" + "可重发");
        }

        @Override
        public void onFinish() {
            // Restoring the idle label reopens the code button, because onClick and the number
            // watcher both compare against this exact text. The colour is recomputed from the
            // current untrimmed number length.
            btn_register_get.setText("获取验证码");
            btn_register_get.setTextColor(ResUtil.getColor(et_register_number.getText().toString().length() == 11 ? R.color.color_5A6BFF : R.color.bg_d8d8d8));
        }
    };

    /**
     * Reads the three fields into user, pwd and ma, then shows a toast for each empty case it
     * checks. The request is sent only when all three are non-empty.
     */
    private void registerNmber() {
        addReport("register");
        pwd = et_register_pas.getText().toString();
        user = et_register_number.getText().toString();
        ma = et_register_ma.getText().toString();
        // These checks do not return, so one tap can show several toasts; the request below has
        // its own guard.
        if (user.isEmpty() & pwd.isEmpty()) {
            Toast.makeText(this, "请输入账号或密码", Toast.LENGTH_SHORT).show();
        }
        if (!user.isEmpty() & pwd.isEmpty()) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        }
        if (ma.isEmpty()) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        }
        //applogin 公有 key

        final String tgid = "";
        if (!user.isEmpty() & !pwd.isEmpty() & !ma.isEmpty()) {
            // The loading dialog opened here is closed in onNext and in onError.
            CommonDialog.show(this, "", false, null);
            // The plaintext is this fixed prefix followed by AmendPhoneLoginBean.toString(), so
            // changing that toString changes what the server receives. The result is RSA-encrypted
            // with the embedded public key and then Base64-encoded.
            String s = "||brarofen|";
            AmendPhoneLoginBean amendPhoneLoginBean = new AmendPhoneLoginBean(user, ma, pwd);
            s += amendPhoneLoginBean.toString();
            String post = "";
            try {
                PublicKey publicKey = RSAUtils.loadPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvOu4FgejFeYZwEc64Tm3UYi0XONSaO0sv4rGCJZ11k8MG8LfbxWvuXAH9f5MlclvHuYVR4wXNby/gZB4c/CxlaHRzOsN3aU4WXcgkTSpnY7jHP2kHIon8d9F/b3j5vOBywNrx4b2hcURutgh7xxEjZga/O1jnju3mT6GxJvhG+zIQlnr/gQpnONM1/3Hxi0eEWloaCwbxxoswvWHbYM5Ud7Ty+v21uru4Gp5H5uvHG/MEI85czJSzvXeqKxUetFrg2nlLdylz2ZGMjaz0yo9j/euI2Cc+y7VMWP1rw4nqs7W8fgQ4DLc8lkAZaN6u7xRS/cOSrKcMVvOspbRh0pidQIDAQAB");
                byte[] encryptByte = RSAUtils.encryptData(s.getBytes(), publicKey);
                post = Base64Utils.encode(encryptByte);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A tgid held in the config store takes precedence; the local empty tgid is used only
            // when none is stored.
            String readTGId = MmkvConfigUtils.getInstance().readString("tgid");
            // The request runs on the IO scheduler and results arrive on the main thread, where
            // views and toasts are touched.
            CommonServiceFactory.getInstance().createService(YueWanService.class)
                    .smsLogin(
                            post,
                            "json",
                            !TextUtils.isEmpty(readTGId) ? readTGId : tgid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<Login>() {

                        @Override
                        public void onNext(Login loginModel) {
                            super.onNext(loginModel);

                            CommonDialog.cancelDialog();

                            String showMsgTxt = "修改失败";

                            // Code 0 means success. Any other code shows the server message when
                            // it is non-empty, otherwise the default failure text. A null body
                            // also shows the default text.
                            if (loginModel != null) {
                                if (loginModel.getCode() == 0) {
                                    // Both flows first clear all stored user info and log out of
                                    // the IM account. For tag other than 1 the code also leaves
                                    // the chat room and routes to phone login with the back stack
                                    // cleared.
                                    MmkvInfoUtils.getInstance().clear();
                                    if (ARouterUtil.navigationImService()!=null){
                                        ARouterUtil.navigationImService().loginOutAccont();
                                    }
                                    if (tag != 1) {
                                        Toast.makeText(context, "修改密码成功，请重新登录", Toast.LENGTH_SHORT).show();
                                        if (ARouterUtil.navigationChatRoomService()!=null){
                                            ARouterUtil.navigationChatRoomService().exitChatRoom();
                                        }
                                        ModelLogin.routerToPhoneLoginClearTop(true);
                                    } else {
                                        Toast.makeText(context, "修改密码成功", Toast.LENGTH_SHORT).show();
                                    }
                                    finish();
                                } else {
                                    if (!TextUtils.isEmpty(loginModel.getMsg())) {
                                        showMsgTxt = loginModel.getMsg();
                                    }

                                    BaseToastUtils.getInstance().showToast(showMsgTxt);
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast("修改失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast("修改失败");
                        }
                    });


        }
    }

    /**
     * Returns false for a null or empty name. Otherwise it returns true exactly when the
     * PackageManager finds application info for the package; the GET_UNINSTALLED_PACKAGES flag
     * also counts packages uninstalled with their data kept.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports under the page name forget_pass on every resume, whatever the tag value.
        ReportEvenUtils.setPageNameAndReport("forget_pass");
    }

    /**
     * Sends one event map holding a single "action" key. Reporting exceptions are printed and
     * swallowed, so the tap's main work still runs.
     */
    private void addReport(String action) {
        try {
            HashMap<String, String> data = new HashMap<>();
            data.put("action", action);
            ReportEvenUtils.reportEven(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
