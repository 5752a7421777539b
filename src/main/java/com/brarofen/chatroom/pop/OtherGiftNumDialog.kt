package com.brarofen.chatroom.pop

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

/**
 * The gift panel's own-count dialog: the typed count, when it is a whole number above 0, goes to
 * the panel and the dialog closes; any other input leaves it open.
 */
class OtherGiftNumDialog(context: Context, private val clickSureOtherGiftNum: ClickSureOtherGiftNum) :
    Dialog(context) {

    interface ClickSureOtherGiftNum {
        fun clickSureOtherGiftNum(giftNum: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.brarofen.android.R.layout.dialog_other_gift_num)
        val etNum = findViewById<EditText>(com.brarofen.android.R.id.etOtherGiftNum)
        findViewById<TextView>(com.brarofen.android.R.id.tvOtherGiftNumSure).setOnClickListener {
            val num = etNum.text.toString().trim().toIntOrNull() ?: 0
            if (num > 0) {
                clickSureOtherGiftNum.clickSureOtherGiftNum(num)
                dismiss()
            }
        }
    }
}
