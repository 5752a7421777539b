/*
 * Plain mutable holder for one face certification result, every field with a default.
 */
package com.brarofen.android.uitl.certification

/**
 * 人脸认证的结果：是否成功、错误码与说明、认证单号（verifyId）与认证渠道（typeid，1 为腾讯云）
 */
class BaseVerifyBean {
	var isSuccess: Boolean = false
	var errorCode: String = ""
	var errorMsg: String? = null
	var verifyId: String? = null
	var typeid: Int = 0
}
