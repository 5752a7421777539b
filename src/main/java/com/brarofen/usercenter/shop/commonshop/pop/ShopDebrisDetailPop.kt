/*
 * Builds a centred pop titled with the given kind followed by "碎片" and fills llDebrisList with one
 * text row per debris activity, creating each row in code rather than from a layout. All binding
 * happens once in the constructor, so the rows show the list as it was passed and do not change
 * afterwards.
 */
package com.brarofen.usercenter.shop.commonshop.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.FragmentActiveData
import razerdp.basepopup.BasePopupWindow

/**
 * How the shop's debris of one kind (title: "坐骑", "角色") is got: one line per debris activity.
 */
class ShopDebrisDetailPop(
    context: Context,
    title: String,
    activities: List<FragmentActiveData>?,
) : BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.CENTER)
        findViewById<TextView>(R.id.tvDebrisTitle).text = "${title}碎片"
        val list = findViewById<LinearLayout>(R.id.llDebrisList)
        // A null list adds no rows, leaving only the title and the close button.
        activities.orEmpty().forEach {
            list.addView(TextView(context).apply {
                // An empty desc shows the title alone, so no dangling "：" appears after it.
                text = if (it.desc.isEmpty()) it.title else "${it.title}：${it.desc}"
                // The literal exceeds Int range, so Kotlin types it as Long; toInt keeps its bits
                // as the int colour setTextColor takes.
                setTextColor(0xFF333333.toInt())
                // These are raw pixels, not dp.
                setPadding(0, 8, 0, 8)
            })
        }
        findViewById<View>(R.id.tvDebrisClose).setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.uc_pop_shop_debris_detail)
}
