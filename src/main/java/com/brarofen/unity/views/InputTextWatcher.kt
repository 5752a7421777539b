/*
 * Forwards every edit in the dialog's field to Unity: after each change the whole current text,
 * keyed by the dialog's tag, is serialized to JSON and sent over the bridge.
 */
package com.brarofen.unity.views

import android.text.Editable
import android.text.TextWatcher
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.unity.bean.CommonData
import com.brarofen.unity.bean.ReturnResult
import com.unity3d.player.bridge.UnityBridgeHelper

class InputTextWatcher(private val returnResult: ReturnResult, private val dialog: CustomInputEditDialog) :
    TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The same ReturnResult instance is overwritten on each change, not copied; a null
        // Editable becomes the text "null".
        returnResult.backType = 10
        returnResult.data = CommonData(inputtext = s.toString(), inputtextkey = dialog.tag)
        UnityBridgeHelper.main2Unity(GsonUtil.toJson(returnResult))
    }
}
