/*
 * Stand-in for the app's Tencent Cloud face-verification wrapper (its module and the face SDK it
 * drives are not in the first commit; the SDK is an outside service): the parameters the server's
 * face-verify init returns, handed to TencentVerifyUtils.
 */
package com.brarofen.android.uitl.verify.tencent

class TencentVerifyBean(
    val faceId: String?,
    val orderNo: String?,
    val nonce: String?,
    val userId: String?,
    val sign: String?
)
