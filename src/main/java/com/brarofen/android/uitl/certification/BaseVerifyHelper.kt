/*
 * Starts a face verification: it fetches init parameters from the backend, passes them to
 * TencentVerifyUtils, and reports success to a BaseVerifyBack. The request runs on the IO
 * scheduler, and its result is handled on the main thread, where the toasts and the verification
 * launch happen. A failure at any stage only shows a toast, and the BaseVerifyBack is called
 * solely when verification succeeds.
 */
package com.brarofen.android.uitl.certification

import android.app.Activity
import com.brarofen.android.network.BaseCommonService
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.verify.tencent.TencentCallback
import com.brarofen.android.uitl.verify.tencent.TencentVerifyBean
import com.brarofen.android.uitl.verify.tencent.TencentVerifyUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object BaseVerifyHelper {
	@JvmStatic
	fun initVerify(activity:Activity?,taskVerifyBack: BaseVerifyBack) {
		initVerify(activity,taskVerifyBack,null,null)
	}

	@JvmStatic
	fun initVerify(activity: Activity?,taskVerifyBack: BaseVerifyBack,name:String?) {
		initVerify(activity,taskVerifyBack,name,null)
	}
	@JvmStatic
	fun initVerify(activity: Activity?, taskVerifyBack: BaseVerifyBack, name:String? = null, idCard:String? = null) {
		// Does nothing when the activity is null or finishing, so no request is made for a screen
		// that is going away.
		if (activity == null || activity.isFinishing) return
		val commonService = CommonServiceFactory.getInstance().createCommonService(
			BaseCommonService::class.java
		)
		// The named request is used only when both name and idCard are non-empty. For example, a
		// name with an empty idCard falls back to faceRiskCertifyInit.
		val observable: Observable<BaseFaceRiskCertifyInitBean> = if (name.isNullOrEmpty()||idCard.isNullOrEmpty()) {
			commonService.faceRiskCertifyInit()
		} else {
			commonService.faceRiskCertifyInitByName(name,idCard)
		}
		observable
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(object : CommonObserver<BaseFaceRiskCertifyInitBean>() {
				override fun onNext(faceBean: BaseFaceRiskCertifyInitBean) {
					super.onNext(faceBean)
					// A non-zero error code stops the flow before verification is launched, and
					// the toast shows the server message or a default text.
					if (faceBean.error != 0) {
						BaseToastUtils.getInstance().showToast(
							if (faceBean.error_msg.isNullOrEmpty()) "初始化认证失败" else faceBean.error_msg
						)
						return
					}
					val baseFaceRiskCertifyInitDataWx = faceBean.data.dataWx
					val tencentVerifyBean = TencentVerifyBean(
						baseFaceRiskCertifyInitDataWx.faceId,
						baseFaceRiskCertifyInitDataWx.orderNo,
						baseFaceRiskCertifyInitDataWx.nonce,
						baseFaceRiskCertifyInitDataWx.userId,
						baseFaceRiskCertifyInitDataWx.sign
					)
					val callback = object : TencentCallback {
						// Only the success path builds a result: errorCode is "0", typeid is 1,
						// and verifyId is the init orderNo. On failure, the BaseVerifyBack is not
						// called.
						override fun onResponse(isSuccess: Boolean, error: String) {
							if (isSuccess) {
								val taskVerifyBean = BaseVerifyBean()
								taskVerifyBean.isSuccess = true
								taskVerifyBean.errorCode = "0"
								taskVerifyBean.verifyId = baseFaceRiskCertifyInitDataWx.orderNo
								taskVerifyBean.typeid = 1
								taskVerifyBack.onResponse(taskVerifyBean)
							}else{
								BaseToastUtils.getInstance().showToast("认证失败")
							}
						}
					}
					TencentVerifyUtils.requestTencentVerify(
						activity,
						tencentVerifyBean,
						callback
					)
				}

				override fun onError(e: Throwable) {
					super.onError(e)
					BaseToastUtils.getInstance().showToast("实名认证信息获取失败")
				}
			})
	}
}
