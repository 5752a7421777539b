/*
 * Shows a full-height bottom dialog where the user types text for a post, with an optional
 * thumbnail of a captured view. onCreate sizes the window, binds the views, wires the clicks,
 * registers a keyboard listener and then raises the keyboard after a short delay. Closing the
 * keyboard, tapping the close icon or ll_content, or sending non-blank text all end in dismiss.
 * dismiss releases the thumbnail bitmap before closing, and createSnapshotFromView makes such
 * bitmaps by drawing a view and scaling it to fixed dimension sizes.
 */
package com.brarofen.chatroom.pop

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.utils.SoftKeyBoardListener

/**
 * The dialog takes ownership of snapshot: dismiss recycles it, so the caller must not draw or
 * reuse that bitmap afterwards.
 */
class PublishDynamicDialog(
    context: Context,
    private val defaultContent: String = "",
    private var snapshot: Bitmap? = null
) : Dialog(context, R.style.comment_dialog), View.OnClickListener {

    // 视图控件
    private lateinit var llContent: View
    private lateinit var etText: EditText
    private lateinit var tvSend: TextView
    private lateinit var ivClose: ImageView
    private lateinit var ivThumb: ImageView

    // 上下文引用
    private val activity: Activity? = context as? Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_publish_dynamic)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // The window takes the default display's width so it spans the screen, and
            // MATCH_PARENT height with ADJUST_RESIZE lets the content shrink above the keyboard.
            val display = windowManager.defaultDisplay
            val layoutParams = attributes
            layoutParams.width = display.width
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = layoutParams
        }
        initView()
        initListener()
        initData()
        // The keyboard is requested last because etText is only bound in initView; an earlier call
        // would touch an uninitialized lateinit field.
        showKeyboard(etText, activity)
    }

    private fun initView() {
        // 初始化输入框相关视图
        etText = findViewById(R.id.et_text)
        tvSend = findViewById(R.id.tv_send)
        ivClose = findViewById(R.id.iv_close)
        ivThumb = findViewById(R.id.iv_thumb)
        llContent = findViewById(R.id.ll_content)
        // 配置输入法选项和默认内容
        etText.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
        if (defaultContent.isNotEmpty()) {
            etText.setText(defaultContent)
            // The cursor goes after the prefilled text so typing continues at its end.
            etText.setSelection(defaultContent.length)
        }

        // 配置截图显示
        snapshot?.let {
            if (!it.isRecycled) {
                ivThumb.setImageBitmap(it)
                // Returning here skips the hide below, so a null or already recycled snapshot
                // falls through to GONE.
                return
            }
        }

        ivThumb.visibility = View.GONE
    }

    private fun initListener() {
        tvSend.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        llContent.setOnClickListener(this)
    }

    private fun initData() {
        // Without an Activity no keyboard listener is registered, so hiding the keyboard will not
        // close the dialog.
        val activity = activity ?: return
        SoftKeyBoardListener(activity)
            .setOnSoftKeyBoardChangeListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    // 键盘显示时无需特殊处理
                }

                override fun keyBoardHide(height: Int) {
                    // Hiding the keyboard closes the whole dialog, not just the input.
                    dismiss()
                }
            })
    }

    /**
     * 延迟弹出键盘
     */
    private fun showKeyboard(editText: EditText, activity: Activity?) {
        if (activity == null || activity.isDestroyed) return
        editText.requestFocus()
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        // The 200 ms delay lets the window come up and take focus before showSoftInput is asked to
        // show the keyboard.
        activity.window.decorView.postDelayed({
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
        }, 200L)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_send -> {
                val content = etText.text.toString().trim()
                // Input made only of whitespace trims to empty and is rejected with a toast, which
                // keeps the dialog open.
                if (TextUtils.isEmpty(content)) {
                    BaseToastUtils.getInstance().showToast("请输入动态内容")
                    return
                }
                publishDynamic(content)
                dismiss()
            }
            R.id.iv_close, R.id.ll_content -> dismiss()
        }
    }

    private fun publishDynamic(content: String) {
    }

    override fun dismiss() {
        // Every close path runs through this override, so the bitmap is released however the
        // dialog ends.
        releaseSnapshot()
        super.dismiss()
    }

    private fun releaseSnapshot() {
        // The image view is cleared first so it no longer draws a bitmap that is about to be
        // recycled; nulling snapshot makes a second dismiss leave it alone.
        ivThumb.setImageDrawable(null)
        snapshot?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        snapshot = null
    }

    companion object {

        fun createSnapshotFromView(context: Context, view: View): Bitmap? {
            val width = view.width
            val height = view.height
            // An unmeasured or zero-size view returns null instead of making createBitmap fail.
            if (width <= 0 || height <= 0) {
                return null
            }

            // The output size is fixed by the dimen_123 and dimen_64 resources, whatever the
            // view's aspect ratio.
            val targetWidth = context.resources.getDimensionPixelSize(com.brarofen.android.R.dimen.dimen_123)
            val targetHeight = context.resources.getDimensionPixelSize(com.brarofen.android.R.dimen.dimen_64)

            val originBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(originBitmap))

            val scaledBitmap = Bitmap.createScaledBitmap(
                originBitmap,
                targetWidth,
                targetHeight,
                true
            )
            // createScaledBitmap can return the source itself when the size already matches, so
            // the original is recycled only when a distinct copy was made.
            if (scaledBitmap != originBitmap) {
                originBitmap.recycle()
            }
            return scaledBitmap
        }
    }
}
