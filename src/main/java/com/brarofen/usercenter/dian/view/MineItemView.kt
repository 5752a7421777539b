/*
 * A reusable row view shows a left icon, a name label and an optional animated red dot inside a
 * FrameLayout. The layout is inflated and attached when the view is built, and init then copies
 * the name and src XML attributes into the label and the icon. Callers can later replace the text
 * or the icon one at a time. They can also call flushItemData, which loads a remote icon, sets the
 * name and toggles the dot in one step. The dot container holds at most one SVGA view, which is
 * created the first time the dot is shown and removed when it is hidden.
 */
package com.brarofen.usercenter.dian.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcMineItemViewBinding

/**
 * @description 我的页面item条目中的试图  图标 + 名字
 */
class MineItemView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0 ,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers and init blocks run in declaration order, so binding must stay above
     * the init block; otherwise initView would touch an uninitialized binding.
     */
    private val binding: UcMineItemViewBinding = UcMineItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initView()
    }

    private fun initView() {
        // Both values are read into locals before recycle, because a recycled TypedArray must not
        // be read again. When src is absent, the icon keeps whatever the layout defines.
        context.obtainStyledAttributes(attrs, R.styleable.MineItemView).apply{
            val name = getString(R.styleable.MineItemView_name)
            val src = getDrawable(R.styleable.MineItemView_src)
            recycle()
            binding.tvName.text = name
            src?.let { binding.ivLeftIcon.setImageDrawable(it) }
        }
    }

    /**
     * 设置名字
     */
    fun setName(itemName: String?){
        binding.tvName.text = itemName
    }

    /**
     * item消息提醒红点
     */
    fun itemMsgTipViewVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.flRadDot.visibility = View.VISIBLE
            // The child count check stops repeated show calls from stacking extra SVGA views or
            // decoding the asset again; hiding clears the children, so the next show builds the
            // view again.
            if (binding.flRadDot.childCount == 0) {
                val svgaImageView = SVGAImageView(context)
                binding.flRadDot.addView(svgaImageView)
                SVGAParser.shareParser()
                    .decodeFromAssets("red_dot.svga", object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            val drawable = SVGADrawable(videoItem)
                            svgaImageView.setImageDrawable(drawable)
                            svgaImageView.startAnimation()
                        }

                        // If decoding fails, the container stays visible but holds an empty image
                        // view.
                        override fun onError() {
                        }
                    })
            }
        } else {
            binding.flRadDot.removeAllViews()
            binding.flRadDot.visibility = View.GONE
        }
    }

    /**
     * 设置左边的图标
     */
    fun setImageResource(@DrawableRes id: Int) {
        binding.ivLeftIcon.setImageResource(id)
    }

    /**
     * flush 布局内容
     */
    fun flushItemData(redDot :Boolean, iconUrl: String, itemName : String){
        GlideTools.loadImageCenterCrop(context,iconUrl,binding.ivLeftIcon,0,0)
        binding.tvName.text = itemName
        // The dot follows the same rules here as in a direct call: it is built lazily when true
        // and torn down when false.
        itemMsgTipViewVisible(redDot)
    }
}
