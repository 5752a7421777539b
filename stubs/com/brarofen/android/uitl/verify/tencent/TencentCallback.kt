/*
 * Stand-in for the app's Tencent Cloud face-verification wrapper (see TencentVerifyUtils): told the
 * result of one face verification, with the SDK's error text.
 */
package com.brarofen.android.uitl.verify.tencent

interface TencentCallback {
    fun onResponse(isSuccess: Boolean, error: String)
}
