/*
 * Extension functions for ImageView and SVGAImageView that load tab icons and backgrounds from
 * URLs. A selector image is built by loading two Glide drawables into a StateListDrawable and
 * installing it only after both arrive. SVGA backgrounds and tab icons keep their URLs and
 * selected flag in view tags. Those tags let a later call skip a reload, ignore stale decode
 * results and switch selection through updateTabIconSelection without the URLs being passed again.
 * clearSvga resets all of these tags.
 */
@file:JvmName("ViewExtKt")

package com.brarofen.commonlist.utils

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.brarofen.android.uitl.isAvailable
import com.brarofen.commonlist.R

import java.net.URL

/**
 * 加载网络图片作为未选中/选中状态的选择器
 */
fun ImageView.loadNetSelector(picUnselected: String?, picSelected: String?) {
    // Returns without loading if either URL is null or empty, so a selector is installed only when
    // both images exist.
    if (!context.isAvailable() || picUnselected.isNullOrEmpty() || picSelected.isNullOrEmpty()) return
    var selectAble = object : StateListDrawable() {
        // Starts an animatable current drawable when state_selected is in the new state set and
        // stops it otherwise, so an animated selected image plays only while the view is selected.
        override fun onStateChange(stateSet: IntArray): Boolean {
            val state = super.onStateChange(stateSet)

            val current = current
            current?.let {
                if (it is Animatable) {
                    var selectedState = false
                    for (index in stateSet) {
                        if (index == android.R.attr.state_selected) {
                            selectedState = true;
                            break
                        }
                    }
                    if (selectedState) {
                        (it as? Animatable)?.start()
                    } else {
                        (it as? Animatable)?.stop()
                    }
                }
            }
            return state


        }
    }

    // 标记两个状态资源是否都已加载完成
    var unselectedReady = false
    // The two targets capture both flags, so whichever load finishes second sees the other flag
    // already set and installs the drawable.
    var selectedReady = false

    // 加载未选中状态（默认状态）
    val unselectedTarget = object : CustomTarget<Drawable>() {

        // The unselected entry uses the negated state_selected, so the two entries never match the
        // same state. Which load finishes first therefore does not change which image shows.
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // 加载完成后添加未选中状态
            selectAble.addState(
                intArrayOf(-android.R.attr.state_selected),
                resource
            )
            unselectedReady = true

            // 同时确保两个状态都准备好后设置drawable
            setDrawableIfReady(unselectedReady, selectedReady, this@loadNetSelector, selectAble)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // 这里可以处理资源被清理的情况
        }
    }

    // 加载选中状态
    val selectedTarget = object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // 加载完成后添加选中状态
            selectAble.addState(
                intArrayOf(android.R.attr.state_selected),
                resource
            )
            selectedReady = true

            // 同时确保两个状态都准备好后设置drawable
            setDrawableIfReady(unselectedReady, selectedReady, this@loadNetSelector, selectAble)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // 这里可以处理资源被清理的情况
        }
    }

    // 开始加载资源
    Glide.with(context).asDrawable().load(picUnselected).into(unselectedTarget)
    Glide.with(context).asDrawable().load(picSelected).into(selectedTarget)
}

// 辅助函数确保两个状态都加载完成后才设置drawable
private fun setDrawableIfReady(
    unselectedReady: Boolean,
    selectedReady: Boolean,
    view: ImageView,
    o: StateListDrawable,
) {
    // Until both flags are true, the view keeps whatever drawable it already had.
    if (unselectedReady && selectedReady) {
        view.setImageDrawable(o)
        // 如果当前是选中状态，启动动画
        if (view.isSelected) {
            (o.current as? Animatable)?.start()
        }
    }
}

fun SVGAImageView.loadTabBgSvga(svgaUrl: String?, selected: Boolean) {
    if (!context.isAvailable() || svgaUrl.isNullOrBlank()) return

    // The selected flag is stored before any early return, so a decode still in progress applies
    // the latest value when it completes.
    setTag(R.id.cl_tab_bg_svga_selected, selected)

    // The same URL with a drawable already present means the animation is loaded, so only the play
    // state changes.
    if (svgaUrl == getTag(R.id.cl_tab_bg_svga_url) && drawable != null) {
        updateTabBgSvgaPlayState(selected)
        return
    }

    setTag(R.id.cl_tab_bg_svga_url, svgaUrl)
    // Keeping the drawable after a stop lets a deselected tab still show a frame, and it keeps
    // drawable non-null for the reuse check above.
    clearsAfterStop = false
    fillMode = SVGAImageView.FillMode.Forward
    loops = 0
    try {
        SVGAParser.shareParser().decodeFromURL(URL(svgaUrl), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Drops the result if the view was given another URL, or was cleared, while
                // decoding, for example after a tab view is reused.
                if (getTag(R.id.cl_tab_bg_svga_url) != svgaUrl) return
                setImageDrawable(SVGADrawable(videoItem))
                val selected = getTag(R.id.cl_tab_bg_svga_selected) as? Boolean ?: false
                updateTabBgSvgaPlayState(selected)
            }

            override fun onError() {
                if (getTag(R.id.cl_tab_bg_svga_url) == svgaUrl) {
                    // Forgetting the URL lets a later call with the same URL decode again instead
                    // of taking the reuse path.
                    setTag(R.id.cl_tab_bg_svga_url, null)
                }
            }
        })
    } catch (e: Exception) {
        // Reached, for example, when URL rejects a malformed string; the URL is forgotten here as
        // well.
        setTag(R.id.cl_tab_bg_svga_url, null)
    }
}

/**
 * 释放 SVGA 相关状态。
 */
fun SVGAImageView.clearSvga() {
    // Clearing the URL tag makes the next loadTabBgSvga decode again, even for the same URL.
    // Clearing the icon tags makes a later updateTabIconSelection hide the view until loadTabIcon
    // runs again.
    setTag(R.id.cl_tab_bg_svga_url, null)
    setTag(R.id.cl_tab_bg_svga_selected, null)
    setTag(R.id.cl_tab_icon_unselected, null)
    setTag(R.id.cl_tab_icon_selected, null)
    stopAnimation(true)
    setImageDrawable(null)
}

fun SVGAImageView.updateTabBgSvgaPlayState(selected: Boolean) {
    setTag(R.id.cl_tab_bg_svga_selected, selected)
    // Without a drawable there is nothing to play; the stored flag is picked up when a pending
    // decode completes.
    if (drawable == null) return
    if (selected) {
        startAnimation()
    } else {
        stopAnimation(false)
    }
}

/**
 * Ignores the query string, so "a.svga?v=2" counts as SVGA; null or blank gives false.
 */
private val String?.isSvgaUrl: Boolean
    get() = this?.takeIf { it.isNotBlank() }
        ?.substringBefore('?')
        ?.endsWith(".svga", ignoreCase = true)
        ?: false

/**
 * 按选中状态加载 iconSelected / iconUnselected：
 * - .svga: 由 SVGAImageView 播放，播放 = selected
 * - 其他: 使用 Glide 加载
 */
fun ImageView.loadTabIcon(
    iconUnselected: String?,
    iconSelected: String?,
    isSelected: Boolean,
) {
    if (!context.isAvailable()) return

    // 保存当前状态的URL，用于后续切换
    setTag(R.id.cl_tab_icon_unselected, iconUnselected)
    setTag(R.id.cl_tab_icon_selected, iconSelected)

    val icon = if (isSelected) iconSelected else iconUnselected
    // A missing URL for the current state hides the view rather than showing the other state's
    // image.
    if (icon.isNullOrBlank()) {
        visibility = View.GONE
        return
    }

    visibility = View.VISIBLE

    if (icon.isSvgaUrl) {
        val svgaView = this as? SVGAImageView
        if (svgaView != null) {
            svgaView.loadTabBgSvga(icon, isSelected)
        } else {
            Glide.with(context).load(icon).into(this)
        }
        return
    }
    if (this is SVGAImageView) {
        // Stopping the animation and forgetting the SVGA URL keeps the old animation from running
        // under the Glide image. It also makes a later switch back to the same SVGA URL decode
        // again.
        stopAnimation(false)
        setTag(R.id.cl_tab_bg_svga_url, null)
    }
    Glide.with(context).load(icon).into(this)
}

/**
 * 根据保存的地址更新Tab选中状态
 */
fun ImageView.updateTabIconSelection(isSelected: Boolean) {
    // A missing or non-string tag becomes null, and loadTabIcon then hides the view for that
    // state.
    val unselectedUrl = getTag(R.id.cl_tab_icon_unselected) as? String
    val selectedUrl = getTag(R.id.cl_tab_icon_selected) as? String
    loadTabIcon(unselectedUrl, selectedUrl, isSelected)
}
