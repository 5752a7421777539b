/*
 * Holds the face certification init response: an error code and message, plus nested parameters.
 */
package com.brarofen.android.uitl.certification

/**
 * 人脸认证初始化的返回：error 为 0 时 data.dataWx 为认证 SDK 需要的参数
 */
class BaseFaceRiskCertifyInitBean {
	var error: Int = 0
	var error_msg: String? = null
	/**
	 * lateinit, so reading data before it is set throws UninitializedPropertyAccessException.
	 */
	lateinit var data: Data

	class Data {
		lateinit var dataWx: DataWx
	}

	class DataWx {
		var faceId: String? = null
		var orderNo: String? = null
		var nonce: String? = null
		var userId: String? = null
		var sign: String? = null
	}
}
