package com.brarofen.android.uitl

/**
 * 界面要提示给用户的一条错误或结果信息
 */
data class UiError(val message: String)
