/*
 * Requests a login verification code and picks the splash video location. verificationCode builds
 * a request bean, prefixes it with a fixed marker, encrypts it with the RSA public key from
 * Urls.LOGIN_KEY and Base64-encodes it, then sends it through LoginApiService. The result comes
 * back only through VerificationCodeBack, on the main thread. getSplashVideoPath prefers a cached
 * file path kept in MMKV and otherwise falls back to the packaged raw video.
 */
package com.brarofen.login.utils;

import android.text.TextUtils;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.FileUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.common.bean.GetCodeBean;
import com.brarofen.common.bean.PhoneCodeBean;
import com.brarofen.common.utils.Base64Utils;
import com.brarofen.common.utils.RSAUtils;
import com.brarofen.common.utils.Urls;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.login.R;
import com.brarofen.login.service.LoginApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.PublicKey;

public class AppUtils {

    /**
     * Callback for verificationCode: exactly one of the two methods fires per request, whether it
     * succeeds, the server rejects it, the network fails or encryption throws.
     */
    public interface VerificationCodeBack {
        void verificationsuccess(String sessionid);

        void verificationfails(int error, String msg);
    }

    /**
     * 获取验证码
     */
    public static void verificationCode(final VerificationCodeBack verificationCodeBack,
                                        String phone, String countryCode) {
        // The try only covers building, encrypting and subscribing, so in that case
        // verificationfails runs at once on the caller's thread; network errors come later through
        // onError on the main thread.
        try {
            GetCodeBean getCodeBean = new GetCodeBean("", phone, countryCode, PlatformUtil.getPlatform());
            String data = "||brarofen|" + getCodeBean.toString();
            PublicKey publicKey = RSAUtils.loadPublicKey(Urls.LOGIN_KEY);
            byte[] encryptByte = RSAUtils.encryptData(data.getBytes(), publicKey);
            String afterencrypt = Base64Utils.encode(encryptByte);

            CommonServiceFactory.getInstance().createService(LoginApiService.class).requestCode(afterencrypt, "json").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<PhoneCodeBean>() {
                        @Override
                        public void onNext(PhoneCodeBean bean) {
                            super.onNext(bean);
                            // A null bean or any non-zero error code counts as failure; for
                            // example error 1002 with an empty message calls
                            // verificationfails(1002, fallback message), and a null bean gives -1.
                            if (bean != null && bean.getError() == 0) {
                                verificationCodeBack.verificationsuccess(bean.getSessionid());
                            } else {
                                String msg = (bean != null && !TextUtils.isEmpty(bean.getError_msg())) ? bean.getError_msg() : "验证码获取失败";
                                verificationCodeBack.verificationfails(bean != null ? bean.getError() : -1, msg);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            verificationCodeBack.verificationfails(-1, "验证码获取失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            verificationCodeBack.verificationfails(-1, "验证码获取失败");
        }

    }

    /**
     * Returns a stored path only when it is non-empty and the file exists there; otherwise it
     * returns an android.resource URI pointing at R.raw.login_video in this app's package.
     */
    public static String getSplashVideoPath() {
        String localUrl = MmkvConfigUtils.getInstance().readString("login_video_path");
        if (!localUrl.isEmpty() && FileUtil.isExists(localUrl)) {
            return localUrl;
        }
        return "android.resource://" + AppContext.mAppContext.getPackageName() + "/" + R.raw.login_video;
    }
}
