/*
 * Receives the outcome of a successful face verification as a BaseVerifyBean.
 */
package com.brarofen.android.uitl.certification

interface BaseVerifyBack{
	fun onResponse(taskVerifyBean:BaseVerifyBean)
}
