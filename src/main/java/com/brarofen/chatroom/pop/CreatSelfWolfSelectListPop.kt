/*
 * Shows a dropdown list of CurrencyData entries below an anchor view, highlights the entry whose
 * id equals currentId, and reports the tapped row's position through onSelect. The companion
 * functions do nothing for a missing, destroyed or finishing activity or for a null or empty list;
 * otherwise they build the popup, shift it up 3.5dp, link it to the anchor and show it.
 * showWithArrow also flips an arrow image while the popup is open. Construction runs initView,
 * which sizes the divider and list to the anchor width, caps the content height and wires the
 * adapter.
 */
package com.brarofen.chatroom.pop

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CurrencyData
import razerdp.basepopup.BasePopupWindow

/**
 * The constructor is private, so instances are created only by the companion functions, after
 * their activity and data checks have passed.
 */
class CreatSelfWolfSelectListPop private constructor(
    private val activity: Activity,
    private val data: List<CurrencyData>,
    val currentId: Int,
    private val viewWidth: Int,
    private val onSelect: (Int) -> Unit
) :
    BasePopupWindow(activity) {

    companion object {
        @JvmStatic
        fun show(
            activity: Activity?,
            data: List<CurrencyData>?,
            currentId: Int,
            anchorView: View,
            onSelect: (Int) -> Unit
        ) {
            // Returns without showing anything when there is no live activity to attach the popup
            // to.
            if (activity == null ||
                activity.isDestroyed ||
                activity.isFinishing
            ) return
            // A null or empty list also shows nothing, so the adapter never receives an empty
            // list.
            if (data.isNullOrEmpty()) return

            // viewWidth is the anchor's current width in pixels, which initView uses so the list
            // is as wide as the anchor.
            val pop = CreatSelfWolfSelectListPop(
                activity, data, currentId, anchorView.width, onSelect
            )
            // A negative offsetY moves the popup up so it overlaps the anchor's bottom edge; at
            // density 2, 3.5dp gives -7px.
            pop.offsetY = -DimensionUtil.dp2px(3.5f)
            pop.linkTo(anchorView)
            pop.showPopupWindow(anchorView)
        }

        @JvmStatic
        fun showWithArrow(
            activity: Activity?,
            data: List<CurrencyData>?,
            currentId: Int,
            anchorView: View,
            arrowView: ImageView,
            onSelect: (Int) -> Unit
        ) {
            if (activity == null ||
                activity.isDestroyed ||
                activity.isFinishing
            ) return
            if (data.isNullOrEmpty()) return

            val popupWindow = CreatSelfWolfSelectListPop(activity, data, currentId, anchorView.width, onSelect)
            popupWindow.offsetY = -DimensionUtil.dp2px(3.5f)
            popupWindow.linkTo(anchorView)
            popupWindow.showPopupWindow(anchorView)
            // The arrow stays rotated 180 degrees while the popup is open, and the dismiss
            // listener sets it back to 0.
            arrowView.rotation = 180f
            popupWindow.onDismissListener = object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    arrowView.rotation = 0f
                }
            }
        }
    }

    /**
     * Runs after the constructor parameters are stored, because initView reads viewWidth, data and
     * activity.
     */
    init {
        initView()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_creat_self_wolf_select_list)
    }

    private fun initView() {
        setBackground(com.brarofen.android.R.color.base_transparent)
        val line = findViewById<View>(R.id.line)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        run {
            val layoutParams = line.layoutParams
            // The divider is 18dp narrower than the anchor; for example, a 300px anchor at density
            // 2 gives 300 - 36 = 264px.
            layoutParams.width = viewWidth - DimensionUtil.dp2px(18f)
            line.layoutParams = layoutParams
        }
        run {
            val layoutParams = recyclerView.layoutParams
            layoutParams.width = viewWidth
            recyclerView.layoutParams = layoutParams
        }
        // Cap the popup content height
        val maxHeight = DimensionUtil.dp2px(245f)
        // Checks the height after every layout pass. A taller view is pinned to maxHeight, which
        // causes one more layout at exactly that height; that pass no longer exceeds the cap, so
        // the resizing stops.
        contentView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            if (view.height > maxHeight) {
                val layoutParams = view.layoutParams
                layoutParams.height = maxHeight
                view.layoutParams = layoutParams
            }
        }
        initRecyclerView(recyclerView)
        setTouchable(true)
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        val adapter = object : CommonAdapter<CurrencyData>(
            activity,
            R.layout.item_pop_self_wolf_select_list,
            data
        ) {
            override fun convert(
                holder: ViewHolder,
                item: CurrencyData,
                position: Int
            ) {
                // Both branches set the background, the marker visibility and the text color,
                // because recycled holders keep their last styling and would otherwise keep a
                // stale highlight.
                val isSelected = currentId == item.id
                val tvItemImg = holder.getView<View>(R.id.tv_item_img)
                val itemRoot = holder.getView<View>(R.id.itemRoot)
                val tvItemText = holder.getView<TextView>(R.id.tv_item_text)
                if (isSelected) {
                    itemRoot.setBackgroundColor(ResUtil.getColor(R.color.room_e8e7df))
                    tvItemImg.visibility = View.VISIBLE
                    tvItemText.setTextColor(ResUtil.getColor(R.color.room_3f372f))
                } else {
                    itemRoot.setBackgroundColor(ResUtil.getColor(R.color.room_f3f2e9))
                    tvItemImg.visibility = View.GONE
                    tvItemText.setTextColor(ResUtil.getColor(R.color.room_b33f372f))
                }
                holder.getView<View>(R.id.tv_item_text).background = null
                // A null showName shows empty text.
                holder.setText(R.id.tv_item_text, item.showName ?: "")
            }
        }
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The popup closes before the callback runs. The callback receives the adapter
                // position, not item.id, so the caller must look the entry up in its own list.
                dismiss()
                onSelect(position)
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                // Long presses are not reported as handled.
                return false
            }
        })
        recyclerView.layoutManager =
            LinearLayoutManager(this.activity)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
    }

}
