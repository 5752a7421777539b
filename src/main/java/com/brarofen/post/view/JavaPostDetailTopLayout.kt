/*
 * Top bar view that inflates its binding into itself. It wires the back arrow to finish the
 * hosting Activity and forwards each more-icon click to the listener set last. Its setters toggle
 * the more icon and the right text and set the title.
 */
package com.brarofen.post.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brarofen.group.databinding.LayoutJavaPostTopBinding

/**
 * Top bar of the post screens: back arrow (closes the screen), title, a right text and a "more"
 * button whose clicks go to the listener given by setOnClickChildListener.
 */
class JavaPostDetailTopLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val topBinding = LayoutJavaPostTopBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These public references start as the binding's views; replacing or nulling one later does
     * not rewire the listeners attached in init.
     */
    var clRootView: ConstraintLayout? = topBinding.clRootView
    var ivTopBack: ImageView? = topBinding.ivTopBack
    var tvTopTital: TextView? = topBinding.tvTopTital
    var ivTopMore: ImageView? = topBinding.ivTopMore

    private var onClickChildListener: OnClickListener? = null

    init {
        // Back does nothing when the view's context is not itself an Activity.
        ivTopBack?.setOnClickListener { (context as? Activity)?.finish() }
        // Clicks that arrive before setOnClickChildListener is called are dropped.
        ivTopMore?.setOnClickListener { v -> onClickChildListener?.onClick(v) }
    }

    fun setMoreViewShow(show: Boolean) {
        ivTopMore?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setRightTextViewShow(show: Boolean) {
        topBinding.tvRight.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setTitle(title: String?) {
        tvTopTital?.text = title
    }

    fun setOnClickChildListener(listener: OnClickListener) {
        onClickChildListener = listener
    }
}
