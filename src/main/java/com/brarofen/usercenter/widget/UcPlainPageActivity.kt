package com.brarofen.usercenter.widget

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.usercenter.R

/**
 * The user centre's plain screens that no file of the first commit holds: a title bar whose back
 * closes the screen, one text and a list of tappable rows (uc_activity_plain_page).
 */
abstract class UcPlainPageActivity : BaseAppActivity() {

    abstract val pageTitle: String

    override fun getContentViewId(): Int = R.layout.uc_activity_plain_page

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tvPlainTitle).text = pageTitle
        findViewById<View>(R.id.tvPlainBack).setOnClickListener { finish() }
    }

    protected fun showContent(text: CharSequence?) {
        findViewById<TextView>(R.id.tvPlainContent).text = text ?: ""
    }

    protected fun addRow(text: CharSequence, onClick: (() -> Unit)? = null): TextView {
        val row = TextView(this)
        row.text = text
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(48, 36, 48, 36)
        row.setTextColor(0xFF333333.toInt())
        if (onClick != null) {
            row.setOnClickListener { onClick() }
        }
        findViewById<LinearLayout>(R.id.llPlainList).addView(row)
        return row
    }
}
