/*
 * Collects one trimmed text value in a full-height dialog anchored at the bottom. onCreate sizes
 * the window and then calls initView. initView binds the views, pre-fills initialSource and keeps
 * the confirm text colour tied to whether the input holds non-blank text. It also opens the
 * keyboard after a short delay. Confirm passes the trimmed text to onConfirm only when it is
 * non-empty, while the cancel paths dismiss first and then call onCancel.
 */
package com.brarofen.group.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.group.R

/**
 * 描述 ：转载来源输入弹窗
 */
class RepostSourceInputDialog(
    context: Context,
    private val initialSource: String = "",
    private val onCancel: (() -> Unit)? = null,
    private val onConfirm: (String) -> Unit
) : Dialog(context, R.style.MatchConfirmDialogStyle) {

    /**
     * Assigned in initView. The overridden dismiss reads etSource, so dismissing relies on
     * onCreate having run.
     */
    private lateinit var etSource: EditText
    private lateinit var tvConfirm: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pop_repost_source_input)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            // ADJUST_RESIZE shrinks the window above the keyboard, keeping the bottom-anchored
            // input visible.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            val display = windowManager.defaultDisplay
            val attributes = attributes
            attributes.width = display.width
            // With full height, flRoot covers the whole screen, so a tap anywhere outside the
            // input container reaches its cancel listener.
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            this.attributes = attributes
        }
        initView()
    }

    private fun initView() {
        etSource = findViewById(R.id.etSource)
        tvConfirm = findViewById(R.id.tvConfirm)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        
        findViewById<View>(R.id.flRoot)?.setOnClickListener {
            dismiss()
            onCancel?.invoke()
        }
        
        findViewById<View>(R.id.llInputContainer)?.setOnClickListener {
            // 阻止事件传递到外层
        }
        
        // 设置默认状态
        val hasContent = initialSource.isNotEmpty()
        // This check is set explicitly because the prefill below happens before the watcher is
        // attached. It uses isNotEmpty without trim, so an initialSource of "  " starts at full
        // colour until the user edits it.
        updateConfirmState(hasContent)
        
        // 如果有初始值，填充到输入框
        if (initialSource.isNotEmpty()) {
            etSource.setText(initialSource)
            etSource.setSelection(initialSource.length)
        }
        
        // 监听输入变化
        etSource.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimmed here, so typing "  " counts as empty and gives the half-alpha colour.
                val hasContent = s?.toString()?.trim()?.isNotEmpty() == true
                updateConfirmState(hasContent)
            }
        })
        
        tvCancel.setOnClickListener {
            dismiss()
            onCancel?.invoke()
        }
        
        tvConfirm.setOnClickListener {
            val source = etSource.text.toString().trim()
            // Blank input shows a toast and keeps the dialog open, without calling either
            // callback.
            if (source.isEmpty()) {
                BaseToastUtils.show("请输入转载来源")
                return@setOnClickListener
            }
            // onConfirm runs before dismiss, the opposite order to the cancel paths.
            onConfirm(source)
            dismiss()
        }

        // 延迟弹出键盘
        etSource.postDelayed({
            // Runs 200 ms after initView posts it. It then requests focus and asks for the
            // keyboard with SHOW_IMPLICIT.
            etSource.requestFocus()
            etSource.isFocusable = true
            etSource.isFocusableInTouchMode = true
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(etSource, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    private fun updateConfirmState(hasContent: Boolean) {
        // Despite its name, colorRes holds a resolved colour int, chosen by the platform flag.
        val colorRes = if (PlatformUtil.isUseTxcUI()) {
            ContextCompat.getColor(context, R.color.group_color_2dc1e2)
        } else {
            ContextCompat.getColor(context, R.color.group_bg_ff6691)
        }
        
        if (hasContent) {
            tvConfirm.setTextColor(colorRes)
        } else {
            // Keeps the same RGB with alpha 128 of 255, roughly half opacity, for the empty state.
            val alphaColor = Color.argb(
                128,
                Color.red(colorRes),
                Color.green(colorRes),
                Color.blue(colorRes)
            )
            tvConfirm.setTextColor(alphaColor)
        }
    }

    override fun dismiss() {
        // 关闭键盘
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard using the input's window token before the dialog itself closes.
        imm.hideSoftInputFromWindow(etSource.windowToken, 0)
        super.dismiss()
    }
}
