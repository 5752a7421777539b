/*
 * A centred dialog that shows the server's notes and reads a group name. Confirming closes the
 * dialog and then hands the trimmed name to onConfirm; cancel only dismisses.
 */
package com.brarofen.nim.pop

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.nim.R
import razerdp.basepopup.BasePopupWindow

/**
 * 创建群聊前输入群名：显示服务端给的说明 msg 与说明条目 msgList，确认后把群名交给 onConfirm
 */
class InputTeamNamePop(
    context: Context,
    msg: String?,
    msgList: List<String>?,
    private val onConfirm: (String) -> Unit
) : BasePopupWindow(context) {

    init {
        popupGravity = Gravity.CENTER
        findViewById<TextView>(R.id.tv_team_name_tip).text =
            listOfNotNull(msg).plus(msgList.orEmpty()).joinToString("\n")
        val etName = findViewById<EditText>(R.id.et_team_name)
        findViewById<View>(R.id.tv_team_name_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_team_name_sure).setOnClickListener {
            val name = etName.text.toString().trim()
            // Blank input keeps the dialog open, and onConfirm is not called.
            if (TextUtils.isEmpty(name)) {
                BaseToastUtils.getInstance().showToast("请输入群名称")
                return@setOnClickListener
            }
            dismiss()
            onConfirm(name)
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.nim_pop_input_team_name)
}
