/*
 * Builds the title bar in code: a 44 dp tall FrameLayout with a single-line title centered between
 * 56 dp side margins and a 44 dp wide back icon at the start. onCreateToolbar must run before
 * onBindToolbar, because binding writes to the lateinit views that creation makes. Binding sets
 * the title and hides the back icon when the config's nav button type is NONE. A click on the icon
 * walks the context chain to an Activity and calls onBackPressed.
 */
package com.brarofen.android.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.R
import com.brarofen.android.ui.base.BaseToolbarViewDelegate
import com.brarofen.android.ui.base.NavBtnType
import com.brarofen.android.ui.base.ToolbarConfig
import com.brarofen.android.uitl.DimensionUtil

/**
 * App 统一的标题栏：左侧返回按钮（点击即返回），居中标题
 */
class ToolbarViewDelegate : BaseToolbarViewDelegate() {
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView

    override fun onCreateToolbar(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        val toolbar = FrameLayout(context)
        toolbar.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dp2px(44f))
        tvTitle = TextView(context)
        tvTitle.setTextColor(Color.BLACK)
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        tvTitle.setSingleLine()
        tvTitle.ellipsize = TextUtils.TruncateAt.END
        // The 56 dp margins keep the centered title clear of the 44 dp back icon, and END
        // ellipsizing cuts long titles short.
        val margin = DimensionUtil.dp2px(56f)
        toolbar.addView(tvTitle, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            leftMargin = margin
            rightMargin = margin
        })
        ivBack = ImageView(context)
        ivBack.setImageResource(R.drawable.con_ic_back)
        ivBack.scaleType = ImageView.ScaleType.CENTER
        // A view's context may wrap the Activity, so it is unwrapped first; if no Activity is
        // found the click does nothing.
        ivBack.setOnClickListener { findActivity(it.context)?.onBackPressed() }
        toolbar.addView(ivBack, FrameLayout.LayoutParams(DimensionUtil.dp2px(44f),
            ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL))
        return toolbar
    }

    override fun onBindToolbar(config: ToolbarConfig) {
        tvTitle.text = config.title
        ivBack.visibility = if (config.navBtnType == NavBtnType.NONE) View.GONE else View.VISIBLE
    }

    /**
     * Follows baseContext through wrappers until it meets an Activity. It returns null once it
     * reaches a context that is not a ContextWrapper.
     */
    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
