/*
 * Shows a sectioned list of user labels, where rows are either a title row or a row holding a flow
 * layout of tappable tags. Each bind of a tag row builds a fresh TagAdapter over that section's
 * labels. Its select and unselect callbacks flip each label's is_true flag, keep the shared
 * selectedLabelSet in step, restyle the tag and report the new count through onClickSelectedLabel.
 * When a row is bound again, the is_true flags are read back to restore which tags show as
 * selected. PlatformUtil.isUseTxcUI() chooses between two visual styles for every row.
 */
package com.brarofen.usercenter.mine.label

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil.dp2px
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.widget.flowlayout.TagAdapter
import com.brarofen.usercenter.widget.flowlayout.TagFlowLayout
import com.brarofen.usercenter.widget.flowlayout.UcFlowLayout

/**
 * Passing null to the base adapter starts it with no rows, so sections must be supplied later
 * through the base adapter's data methods.
 */
class AddUserLabelAdapter(
    context: Context,
    viewModel: AddUserLabelViewModel,
) :
    BaseMultiItemQuickAdapter<UserLabelSection, BaseViewHolder>(null) {
    private val inflater by lazy { LayoutInflater.from(context) }
    /**
     * Holds the labels selected across all sections, so the limit in onSelected counts selections
     * in every section and not just the tapped row.
     */
    private val selectedLabelSet by lazy { mutableSetOf<AddUserLabel>() }
    /**
     * Each read copies the set into a new list, so callers cannot change the selection through it.
     */
    val selectedUserLabels get() = selectedLabelSet.toList()

    /**
     * Called after every accepted select or unselect with the selection size across all sections,
     * and not called when a selection is refused by the limit.
     */
    var onClickSelectedLabel: ((selectCount: Int) -> Unit)? = null

    /**
     * Selection cap checked in onSelected. While it stays 0, every selection attempt is refused
     * with the toast, so callers must set it before the user taps.
     */
    var maxSelectedLabelCount: Int = 0

    init {
        // 1: section title, 2: tag list
        addItemType(1, R.layout.uc_item_add_user_lable_title)
        addItemType(2, R.layout.uc_item_add_user_lable_tag)
    }

    /**
     * Binds by view type: type 1 fills the title row and type 2 wires up the tag flow layout.
     */
    override fun convert(holder: BaseViewHolder, item: UserLabelSection) {
        when (holder.itemViewType) {
            1 -> {
                holder.setText(R.id.tvLabelTitle, item.labelTitleName)
                // In the TXC style the title row gets 5dp side margins, a 10dp top margin, rounded
                // top corners and a white background, which makes it the top of a card above the
                // tag row. The label icon is hidden in this style.
                if (PlatformUtil.isUseTxcUI()) {
                    val llLabelTitle = holder.getView<RoundLinearLayout>(R.id.llLabelTitle)
                    llLabelTitle.updateLayoutParams<RecyclerView.LayoutParams> {
                        this.marginStart = dp2px(5f)
                        this.marginEnd = dp2px(5f)
                        topMargin = dp2px(10f)
                    }
                    llLabelTitle.delegate.setCornerRadius_TL(10)
                    llLabelTitle.delegate.setCornerRadius_TR(10)
                    llLabelTitle.delegate.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    llLabelTitle.setPadding(dp2px(10f), dp2px(10f), dp2px(10f), dp2px(7.5f))
                    val tvLabelTitle = holder.getView<TextView>(R.id.tvLabelTitle)
                    tvLabelTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    tvLabelTitle.updateLayoutParams<LinearLayout.LayoutParams> {
                        this.marginStart = dp2px(0f)
                    }
                    holder.setGone(R.id.ivLabel, true)
                } else {
                    // Only the non-TXC style loads the section icon.
                    holder.getView<ImageView>(R.id.ivLabel).loadCropRectImg(item.labelTitleIcon)
                }
            }
            2 -> {
                val flowLayout = holder.getView<TagFlowLayout>(R.id.flowLayout)
                // The matching 5dp side margins and the drawable background join the tag row to
                // the title row above it in the TXC style.
                if (PlatformUtil.isUseTxcUI()) {
                    flowLayout.updateLayoutParams<RecyclerView.LayoutParams> {
                        this.marginStart = dp2px(5f)
                        this.marginEnd = dp2px(5f)
                    }
                    flowLayout.background =
                        ResUtil.getDrawable(R.drawable.uc_bg_ffffff_noline_bottomround10)
                    flowLayout.setPadding(dp2px(2.5f),
                        dp2px(0f),
                        dp2px(2.5f),
                        dp2px(17.5F))
                }
                // A new adapter is created on every bind and captures item, so its callbacks
                // update the labels of the section currently bound to this holder.
                val tagAdapter = object : TagAdapter<AddUserLabel>(item.labels) {
                    override fun getView(
                        parent: UcFlowLayout,
                        position: Int,
                        addUserLabel: AddUserLabel
                    ): View {
                        // The tag is inflated without attaching it to parent and cast to
                        // RoundTextView, so both layouts must have a RoundTextView root or the
                        // cast throws.
                        val tagView = inflater.inflate(if (PlatformUtil.isUseTxcUI()) {
                            R.layout.uc_item_add_user_label_txc
                        } else {
                            R.layout.uc_item_add_user_label
                        }, parent, false) as RoundTextView
                        tagView.text = addUserLabel.label_name
                        return tagView
                    }

                    override fun onSelected(position: Int, view: View) {
                        super.onSelected(position, view)
                        if (view is RoundTextView) {
                            // Refuses when the set already holds maxSelectedLabelCount labels.
                            // With a cap of 3, a tap at size 3 tests 3 > 2 and shows the toast,
                            // while a tap at size 2 tests 2 > 2, proceeds and reaches 3. A refusal
                            // leaves the flags and colors unchanged.
                            if (selectedLabelSet.size > maxSelectedLabelCount - 1) {
                                BaseToastUtils.getInstance()
                                    .showToast("最多添加${maxSelectedLabelCount}个标签")
                                return
                            }
                            // Recording is_true on the label itself lets the restore loop at the
                            // end of convert read it back on rebind. Because getOrNull is used, a
                            // null labels list or an out-of-range position makes this a no-op.
                            item.labels?.getOrNull(position)?.is_true = 1
                            item.labels?.getOrNull(position)?.let { selectedLabelSet.add(it) }
                            // The selected colors depend on the style, and unSelected sets the
                            // unselected colors for the same style.
                            if (PlatformUtil.isUseTxcUI()) {
                                view.delegate.setBackgroundColor(ResUtil.getColor(R.color.uc_color_ffffff))
                                view.setTextColor(ResUtil.getColor(R.color.uc_color_ff9901))
                                view.delegate.setStrokeColor(ResUtil.getColor(R.color.uc_color_ff9901))
                            } else {
                                view.delegate.setBackgroundColor(ResUtil.getColor(R.color.uc_color_ff6691))
                                view.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                            }
                            onClickSelectedLabel?.invoke(selectedLabelSet.size)
                        }
                    }

                    // Reverses onSelected by dropping the label from the shared set and clearing
                    // its flag. There is no limit check here, so unselecting is never refused.
                    override fun unSelected(position: Int, view: View) {
                        if (view is RoundTextView) {
                            item.labels?.getOrNull(position)?.let { selectedLabelSet.remove(it) }
                            item.labels?.getOrNull(position)?.is_true = 0
                            if (PlatformUtil.isUseTxcUI()) {
                                view.delegate.setBackgroundColor(ResUtil.getColor(R.color.uc_color_f1f5f9))
                                view.setTextColor(ResUtil.getColor(R.color.uc_color_5e6671))
                                view.delegate.setStrokeColor(ResUtil.getColor(R.color.uc_color_f1f5f9))
                            } else {
                                view.delegate.setBackgroundColor(ResUtil.getColor(R.color.uc_color_f5f7f8))
                                view.setTextColor(ResUtil.getColor(R.color.uc_color_333333))
                            }
                            onClickSelectedLabel?.invoke(selectedLabelSet.size)
                        }
                    }
                }
                flowLayout.setAdapter(tagAdapter)
                // Collects the positions whose label has is_true equal to 1, so flags [0,1,0,1]
                // give {1,3}. These are handed to the tag adapter so that a rebound row shows the
                // stored selection.
                val selectedSet = mutableSetOf<Int>()
                item.labels?.forEachIndexed { index, addUserLabel ->
                    if (addUserLabel.is_true == 1) {
                        selectedSet.add(index)
                    }
                }
                tagAdapter.setSelectedList(selectedSet)
            }
        }
    }
}
