/*
 * Bottom-anchored popup that shows a title, a close button and a single-choice list of options.
 * Each option is a Pair whose first value is the shown text and whose second value is the data
 * matched against selectedValue. The inner adapter marks the row at selectedIndex as checked.
 * Tapping a row updates selectedIndex, passes both strings to onSelected and dismisses the popup.
 */
package com.brarofen.usercenter.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.usercenter.R

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class SimpleOptionPickerPop(
    context: Context,
    title: String,
    private val options: List<Pair<String, String>>, // Pair<优先显示, 数据>
    selectedValue: String?,
    private val onSelected: (String, String) -> Unit
) : BasePopupWindow(context) {

    /**
     * Index of the first option whose data equals selectedValue, or -1 when there is no match or
     * selectedValue is null, so no row starts checked; with duplicate values only the first one is
     * marked.
     */
    private var selectedIndex = options.indexOfFirst {
        it.second == selectedValue
    }.takeIf { it >= 0 } ?: -1

    init {
        popupGravity = Gravity.BOTTOM
        setBackground(com.brarofen.android.R.color.base_80000000)
        // These lookups rely on the content view from onCreateContentView already being in place
        // when init runs.
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = OptionAdapter()
        }
    }

    /**
     * Slides the popup up from the bottom over 200 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow()
    }

    /**
     * Slides the popup back down to the bottom over the same 200 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_pop_simple_option_picker)
    }

    private inner class OptionAdapter : RecyclerView.Adapter<OptionAdapter.VH>() {
        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvOption: TextView = view.findViewById(R.id.tvOption)
            val ivCheck: ImageView = view.findViewById(R.id.ivCheck)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.uc_item_pop_simple_option, parent, false)
            return VH(view)
        }

        /**
         * The row whose position equals selectedIndex gets the selected icon and every other row
         * gets the unselected one.
         */
        override fun onBindViewHolder(holder: VH, position: Int) {
            val (show, value) = options[position]
            holder.tvOption.text = show
            holder.ivCheck.setImageResource(if (position == selectedIndex) R.drawable.uc_ic_option_selected
            else R.drawable.uc_ic_option_unselected)
            holder.itemView.setOnClickListener {
                // Stores the tapped position and rebinds every row so that only this row shows the
                // check, before reporting the choice and closing.
                selectedIndex = position
                notifyDataSetChanged()
                onSelected(show, value)
                dismiss()
            }
        }

        override fun getItemCount() = options.size
    }
}
