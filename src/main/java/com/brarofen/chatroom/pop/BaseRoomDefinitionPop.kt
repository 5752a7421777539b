package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.Stream
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils

/**
 * The live video's definition chooser in full screen: blue light (only when the stream has a
 * full-HD address), super and standard; the choice goes to the seat view's
 * OnCheckedChangeListener under the inline panel's radio ids.
 */
class BaseRoomDefinitionPop(context: Context, private val listener: RadioGroup.OnCheckedChangeListener) : RoomPlainPop(context) {
    private val radioGroup = RadioGroup(context)
    private val rbBlueLight = RadioButton(context)
    private var fromCode = false

    init {
        setPopupGravity(Gravity.END or Gravity.CENTER_VERTICAL)
        panel.title("清晰度")
        addButton(rbBlueLight, R.id.rb_blue_light, "蓝光")
        addButton(RadioButton(context), R.id.rb_super_distinct, "超清")
        addButton(RadioButton(context), R.id.rb_flute, "标清")
        panel.llItems.addView(radioGroup)
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (!fromCode) {
                listener.onCheckedChanged(group, checkedId)
            }
        }
    }

    private fun addButton(button: RadioButton, id: Int, text: String) {
        button.id = id
        button.text = text
        radioGroup.addView(button)
    }

    fun setData(stream: Stream?) {
        rbBlueLight.visibility = if (stream != null && !TextUtils.isEmpty(stream.url_fhd)) View.VISIBLE else View.GONE
    }

    /** Checks the stored definition ("room_definition": 0 blue light, 2 standard, else super). */
    fun setCheckedPosition() {
        val id = when (MmkvInfoUtils.getInstance().readInt("room_definition", -1)) {
            0 -> R.id.rb_blue_light
            2 -> R.id.rb_flute
            else -> R.id.rb_super_distinct
        }
        fromCode = true
        radioGroup.check(id)
        fromCode = false
    }
}
