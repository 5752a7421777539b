/*
 * Restricts the code box to the ten ASCII digits; TYPE_CLASS_NUMBER asks for a numeric keyboard.
 */
package com.brarofen.usercenter.setting.bindaccount

import android.text.InputType
import android.text.method.NumberKeyListener

/** The code box takes digits only. */
class InputPhoneMsgCodeKeyListener : NumberKeyListener() {

    override fun getInputType(): Int = InputType.TYPE_CLASS_NUMBER

    override fun getAcceptedChars(): CharArray = "0123456789".toCharArray()
}
