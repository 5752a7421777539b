/*
 * Checks after a failed login whether the account is banned and, when the server offers an unban
 * through face verification, takes the user through it. loginErrorHandle asks the ban endpoint
 * about the token. A qualifying reply shows a confirm popup whose confirm button starts
 * faceRiskCertify; any other reply shows the banned-account popup. faceRiskCertify initializes
 * verification by uid, runs the face verification SDK, then reports its outcome to the server, and
 * calls onVerifySucReLogin only on full success. Each failure ends in a toast plus a user-path log
 * entry.
 */
package com.brarofen.common.utils

import android.app.Activity
import android.text.TextUtils

import com.brarofen.android.base.AppManager
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.verify.tencent.TencentCallback
import com.brarofen.android.uitl.verify.tencent.TencentVerifyBean
import com.brarofen.android.uitl.verify.tencent.TencentVerifyUtils
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.common.CommonService
import com.brarofen.common.bean.ErrorBean
import com.brarofen.common.bean.FaceRiskCertifyInitBean
import com.brarofen.common.bean.UserInfoOfQiYu
import com.brarofen.common.pop.UserBannedPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import kotlin.jvm.JvmStatic

object UnLoginQiYuUtil {

    /**
     * 封禁检测
     */
    @JvmStatic
    fun loginErrorHandle(token: String, verifySuccessBack: OnVerifySuccessBack) {
        // The activity is captured before the request, so popups attach to the screen that was
        // current when the check began, not whichever is on top when the reply arrives.
        val currentActivity = AppManager.getAppManager().currentActivity
        CommonServiceFactory.getInstance()
                .createService(CommonService::class.java)
                .userBanned(token, "1")
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<UserInfoOfQiYu>>() {
                    override fun onNext(response: BaseResp<UserInfoOfQiYu>) {
                        super.onNext(response)
                        // 首先判断 activity 是否存在
                        if (currentActivity == null || currentActivity.isFinishing)
                            return
                        // Both conditions must hold; a null uid makes the left side null, and null
                        // == true is false. For example, code 1 with uid "" falls through to the
                        // banned popup.
                        if (response.code == 1 && response.data.uid?.isNotEmpty() == true) {
                            // The server's desc wins; a null or empty desc falls back to the
                            // built-in prompt.
                            val desc = if (response.data.desc.isNullOrEmpty()) "亲爱的小队长，本次通过人脸识别可无责解封账号，请点击确认进行认证。" else response.data.desc
                            val baseCommonSureTextPop = BaseCommonSureTextPop(currentActivity, object : BaseCommonSureTextPop.BaseSureBack {
                                override fun sure() {
                                    // The same uid and callback are carried into the face
                                    // verification step, which starts only when the user confirms.
                                    faceRiskCertify(currentActivity, response.data.uid, verifySuccessBack)
                                }
                            })
                            baseCommonSureTextPop.updataUi("解封认证", desc, "取消", "确认")
                            baseCommonSureTextPop.showPopupWindow()
                            ApmDotHelper.dotUserPath("登录模块", "登录时，弹出人脸识别弹窗")
                            // Returning here keeps the banned popup from also showing over the
                            // confirm popup.
                            return
                        }
                        //展示封号显示页面
                        val userBannedPop = UserBannedPop(currentActivity, response.data)
                        userBannedPop.showPopupWindow()
                        ApmDotHelper.dotUserPath("登录模块", "登录时，弹起联系七鱼客服的弹窗")
                    }

                    // Request or parsing failure only toasts and logs; the caller gets no callback
                    // and login stays failed.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("登录失败")
                        ApmDotHelper.dotUserPath("登录模块", "登录时，检查封禁状态接口失败，网络异常")
                    }
                })
    }

    /**
     * Chains three steps: server init by uid, the SDK verification, then a server report of the
     * result. Each step starts only from the previous step's success callback.
     */
    private fun faceRiskCertify(currentActivity: Activity, uid: String, verifySuccessBack: OnVerifySuccessBack) {
        CommonServiceFactory.getInstance()
                .createService(CommonService::class.java)
                .faceRiskCertifyInitByUid(uid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<FaceRiskCertifyInitBean>() {
                    override fun onNext(faceBean: FaceRiskCertifyInitBean) {
                        super.onNext(faceBean)
                        // A non-zero error stops before the SDK is launched, showing the server's
                        // message or a default one.
                        if (faceBean.error != 0) {
                            val errorMsg = if (faceBean.error_msg.isNullOrEmpty()) "初始化认证失败" else faceBean.error_msg
                            BaseToastUtils.getInstance().showToast(errorMsg)
                            ApmDotHelper.dotUserPath("登录模块", "登录时，人脸识别弹窗信息初始化失败，$errorMsg")
                            return
                        }
                        val dataWx = faceBean.data.dataWx
                        val faceId = dataWx.faceId
                        val orderNo = dataWx.orderNo
                        val nonce = dataWx.nonce
                        val userId = dataWx.userId
                        val sign = dataWx.sign
                        // The five fields from the init reply are passed to TencentVerifyBean in
                        // this constructor order.
                        val tencentVerifyBean = TencentVerifyBean(faceId, orderNo, nonce, userId, sign)

                        TencentVerifyUtils.requestTencentVerify(currentActivity, tencentVerifyBean, object : TencentCallback {
                            // Fires for success and failure alike, so the result is reported to
                            // the server in both cases, with the SDK error string included.
                            override fun onResponse(isSuccess: Boolean, error: String) {
                                ApmDotHelper.dotUserPath("登录模块", "登录时，弹出人脸识别弹窗内的人脸回调，isSuccess = $isSuccess , error = $error")
                                CommonServiceFactory.getInstance()
                                        .createService(CommonService::class.java)
                                        .tencentRiskCertifyCallback(uid, dataWx.orderNo, 1, error, "人脸识别")
                                        .compose(RxUtil.io_main())
                                        .subscribe(object : CommonObserver<ErrorBean>() {
                                            override fun onNext(response: ErrorBean) {
                                                super.onNext(response)
                                                // Success needs both the SDK and the server. For
                                                // example, an SDK success with server error 3 still
                                                // shows the failure toast with the server's message.
                                                if (response.error == 0 && isSuccess) {
                                                    BaseToastUtils.getInstance().showToast("认证成功")
                                                    // The only path that calls back to the caller for a
                                                    // retry of login.
                                                    verifySuccessBack.onVerifySucReLogin()
                                                    ApmDotHelper.dotUserPath("登录模块", "登录时，人脸识别成功")
                                                } else {
                                                    val errorMsg = if (TextUtils.isEmpty(response.error_msg)) "认证失败" else response.error_msg
                                                    BaseToastUtils.getInstance().showToast(errorMsg)
                                                    ApmDotHelper.dotUserPath("登录模块", "登录时，人脸识别失败，$errorMsg")
                                                }
                                            }

                                            // The "-2" suffix marks a failed result report, as
                                            // opposed to "-1" for a failed init request.
                                            override fun onError(e: Throwable) {
                                                super.onError(e)
                                                BaseToastUtils.getInstance().showToast("网络异常")
                                                ApmDotHelper.dotUserPath("登录模块", "登录时，人脸识别失败，网络异常-2")
                                            }
                                        })
                            }
                        })
                    }

                    // The init request failed, so the SDK never ran; the log entry ends in "-1".
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("网络异常")
                        ApmDotHelper.dotUserPath("登录模块", "登录时，人脸识别失败，网络异常-1")
                    }
                })
    }
}
