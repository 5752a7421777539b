/*
 * Shows one of two dropdown list popups below a TextView anchor and reports the picked id through
 * onSelect. The main show picks the popup class by isLeYuanApp and gives it the anchor's width. It
 * then shifts the popup up, links it to the anchor and shows it there, and can swap the anchor's
 * right-side drawable while the popup is open. The other overloads pass null for the missing
 * drawables and forward to it. @JvmStatic exposes each one as a static method for Java callers.
 */
package com.brarofen.chatroom.pop

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.TextView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.bean.CurrencyData
import com.brarofen.chatroom.utils.ColorUtils

import razerdp.basepopup.BasePopupWindow

/**
 * 下拉选择列表（CreatLeyuanSelectListPop / CreatPhpSelectListPop）统一入口。
 */
object SelectListPopHelper {

    /**
     * @param isLeYuanApp 是否乐园应用，决定使用哪种列表弹窗
     * @param drawableUp 弹出时锚点右侧的箭头图标
     * @param drawableDown 关闭后恢复的图标，传 null 则用 drawableUp
     */
    @JvmStatic
    fun show(
        activity: Activity?,
        anchorView: TextView,
        selectList: List<CurrencyData>,
        currentId: Int,
        isLeYuanApp: Boolean,
        drawableUp: Drawable? = null,
        drawableDown: Drawable? = null,
        onSelect: (Int) -> Unit
    ) {
        // Returns without showing anything when the activity is null, finishing or destroyed, or
        // when the list is empty.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        if (selectList.isEmpty()) return
        // The width is read at call time, so an anchor that has not been laid out yet gives 0.
        val anchorWidth = anchorView.width
        val pop = if (isLeYuanApp) {
            CreatLeyuanSelectListPop(activity, selectList, currentId, anchorWidth) { onSelect(it) }
        } else {
            CreatPhpSelectListPop(activity, selectList, currentId, anchorWidth) {
                onSelect(it)
            }.apply {
                setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"))
            }
        }
        // Moves the popup up by 40dp for the LeYuan popup and by 4dp for the other one.
        pop.setOffsetY(-DimensionUtil.dp2px(
            if (isLeYuanApp) 40f else 4f
        ))
        pop.linkTo(anchorView)
        pop.showPopupWindow(anchorView)
        if (null != drawableUp) {
            anchorView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null)
        }
        // The dismiss listener is installed only when at least one drawable is given; on dismiss
        // it restores drawableDown, or drawableUp when drawableDown is null.
        if (drawableUp != null || drawableDown != null) {
            pop.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    anchorView.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, drawableDown ?: drawableUp, null
                    )
                }
            })
        }
    }

    @JvmStatic
    fun showSimple(
        activity: Activity?,
        anchorView: TextView,
        selectList: List<CurrencyData>,
        currentId: Int,
        isLeYuanApp: Boolean,
        onSelect: (Int) -> Unit
    ) {
        show(activity, anchorView, selectList, currentId, isLeYuanApp, null, null, onSelect)
    }

    @JvmStatic
    fun show(
        activity: Activity?,
        anchorView: TextView,
        selectList: List<CurrencyData>,
        currentId: Int,
        isLeYuanApp: Boolean,
        drawableUp: Drawable?,
        onSelect: (Int) -> Unit
    ) {
        show(activity, anchorView, selectList, currentId, isLeYuanApp, drawableUp, null, onSelect)
    }

    @JvmStatic
    fun show(
        activity: Activity?,
        anchorView: TextView,
        selectList: List<CurrencyData>,
        currentId: Int,
        isLeYuanApp: Boolean,
        onSelect: (Int) -> Unit
    ) {
        show(activity, anchorView, selectList, currentId, isLeYuanApp, null, null, onSelect)
    }
}
