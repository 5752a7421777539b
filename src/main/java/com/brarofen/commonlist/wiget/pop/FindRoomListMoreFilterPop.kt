/*
 * Shows a popup that slides in from the top with two tag grids, one for partner conditions and one
 * for game-way conditions, and keeps their selection in step with FollowRoomUtil. On creation,
 * each Condition's isSelected is set from the stored ids and the lists go to two FilterTagAdapter
 * instances. Tapping a tag toggles it, stores the change and redraws just that item, while the
 * clear button unselects everything. After every tap and every clear, reloadData writes the
 * selected id sets for both types and calls onDismiss with isPlayersSelected and whether the last
 * action left everything cleared.
 */
package com.brarofen.commonlist.wiget.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.Condition
import com.brarofen.commonlist.utils.FilterTagType
import com.brarofen.commonlist.utils.FollowRoomUtil
import com.brarofen.commonlist.wiget.rvdecoration.GridLayoutSpacing

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 *房间列表更多筛选
 */
class FindRoomListMoreFilterPop(
    context: Context,
    private val mateFilterList: MutableList<Condition>,
    private val gameWayFilterList: MutableList<Condition>,
    private val isPlayersSelected: Boolean,
    private val onDismiss: ((isPlayers: Boolean, isAllClear: Boolean) -> Unit)? = null,
) : BasePopupWindow(context) {
    /**
     * These lookups run in property initializers after the BasePopupWindow constructor, so they
     * rely on the layout from onCreateContentView already being in place.
     */
    private val rvFindMateList: RecyclerView = findViewById(R.id.rvFindMateList)
    private val rvFindGameWayList: RecyclerView = findViewById(R.id.rvFindGameWayList)
    private val tvMoreFilter: TextView = findViewById(R.id.tvMoreFilter)
    private val tvClearFilter: TextView = findViewById(R.id.tvClearFilter)
    private val root: RelativeLayout = findViewById(R.id.root)

    private val findMeatAdapter = FilterTagAdapter()
    private val findGameWayAdapter = FilterTagAdapter()

    //是否清空所有标签
    private var isActionAllClearOnDismiss: Boolean = false

    init {
        setBackground(com.brarofen.android.R.color.base_transparent)
        initView()
        initListener()

        // The root background colour depends on platform checks: one colour when the new-UI check
        // passes, another for one specific platform value, and white otherwise.
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            root.setBackgroundColor(ResUtil.getColor(R.color.cl_color_fffdf7))
        } else {
            if ("124" == PlatformUtil.getPlatform()) {
                root.setBackgroundColor(ResUtil.getColor(R.color.cl_color_f4f5ef))
            } else {
                root.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.cl_pop_find_room_more_filter)
    }

    /**
     * Binds a Condition's name and its selected or unselected look into one tag item.
     */
    class FilterTagAdapter : BaseQuickAdapter<Condition, BaseViewHolder>(
        R.layout.cl_layout_room_filter_tag_item
    ) {

        override fun convert(holder: BaseViewHolder, item: Condition) {
            val tvFilterTag = holder.getView<TextView>(R.id.tvFilterTag)
            holder.setText(R.id.tvFilterTag, item.name)
            itemSelected(tvFilterTag, item.isSelected)
        }

        private fun itemSelected(tvFilterTag: TextView, isSelected: Boolean) {
            if (isSelected) {
                tvFilterTag.setBackgroundResource(R.drawable.cl_dd_bg_tab_wolf_room_selected)
                tvFilterTag.setTextColor(
                    ResUtil.getColor(com.brarofen.android.R.color.base_white)
                )
            } else {
                tvFilterTag.setBackgroundResource(
                    R.drawable.cl_dd_bg_tab_wolf_room_unselected
                )
                tvFilterTag.setTextColor(ResUtil.getColor(R.color.cl_color_3b3b3b))
            }
        }

        /**
         * A non-empty payload, such as the "isSelected" sent by the click handlers, only restyles
         * the selection and keeps the bound text; an empty payload does a full bind.
         */
        override fun convert(holder: BaseViewHolder, item: Condition, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            if (payloads.isEmpty()) {
                convert(holder, item)
            } else {
                val tvFilterTag = holder.getView<TextView>(R.id.tvFilterTag)
                itemSelected(tvFilterTag, item.isSelected)
            }
        }
    }


    private fun initView() {
        // One decoration instance is shared by both lists.
        val itemDecoration = GridLayoutSpacing(3, DimensionUtil.dp2px(7f))
        rvFindMateList
            .addItemDecoration(itemDecoration)
        rvFindMateList
            .adapter = findMeatAdapter

        rvFindGameWayList
            .addItemDecoration(itemDecoration)
        rvFindGameWayList
            .adapter = findGameWayAdapter

        // Marks are written into the Condition objects of the constructor lists themselves, so the
        // caller's lists carry the restored selection too; any id that is not stored leaves its
        // item unselected.
        val localSelectedIds = FollowRoomUtil.getFilterSelectedIds(FilterTagType.PARTNER)
        mateFilterList.forEach {
            it.isSelected = localSelectedIds.contains(it.id)
        }
        val localSelectedGameIds = FollowRoomUtil.getFilterSelectedIds(FilterTagType.GAME_WAY)
        gameWayFilterList.forEach {
            it.isSelected = localSelectedGameIds.contains(it.id)
        }
        findMeatAdapter.setList(mateFilterList)
        findGameWayAdapter.setList(gameWayFilterList)
    }

    private fun reloadData() {
        // Selected ids are read from each adapter's data and reduced to sets, so duplicate ids
        // collapse; e.g. partner tags 2 and 5 selected with no game-way tag writes {2, 5} and an
        // empty set, and the flag becomes false.
        val mateFilterIds = findMeatAdapter.data
            .filter {
                it.isSelected
            }
            .map {
                it.id
            }
            .toSet()
        val gameWayFilterIds = findGameWayAdapter.data
            .filter {
                it.isSelected
            }
            .map {
                it.id
            }
            .toSet()
        FollowRoomUtil.writeFilterTagIds(FilterTagType.PARTNER, mateFilterIds)
        FollowRoomUtil.writeFilterTagIds(FilterTagType.GAME_WAY, gameWayFilterIds)
        if (mateFilterIds.isNotEmpty() || gameWayFilterIds.isNotEmpty()) {
            //选了标签,重置数据
            isActionAllClearOnDismiss = false
        }
        // This runs after every tap and every clear, not only when the popup closes; isAllClear
        // stays true only from a clear until the next tag tap, which always selects something.
        onDismiss?.invoke(isPlayersSelected, isActionAllClearOnDismiss)
    }

    private fun initListener() {
        //找队友标签
        findMeatAdapter.setOnItemClickListener { adapter, _, position ->
            val data = findMeatAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            // Stores the single change before flipping the flag; reloadData below then writes the
            // full set for this type again.
            if (data.isSelected) {
                FollowRoomUtil.removeFilterTagIds(FilterTagType.PARTNER, data.id)
                data.isSelected = false
            } else {
                FollowRoomUtil.addFilterTagIds(FilterTagType.PARTNER, data.id)
                data.isSelected = true
            }
            adapter.notifyItemChanged(position, "isSelected")
            reloadData()
        }

        //找游戏标签
        findGameWayAdapter.setOnItemClickListener { adapter, _, position ->
            val data = findGameWayAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            if (data.isSelected) {
                FollowRoomUtil.removeFilterTagIds(FilterTagType.GAME_WAY, data.id)
                data.isSelected = false
            } else {
                FollowRoomUtil.addFilterTagIds(FilterTagType.GAME_WAY, data.id)
                data.isSelected = true
            }
            adapter.notifyItemChanged(position, "isSelected")
            reloadData()
        }

        tvMoreFilter.setOnClickListener {
            // Only closes the popup, because the tap handlers have already stored the selections.
            dismiss()
        }
        tvClearFilter.setOnClickListener {
            // The constructor lists hold the same Condition objects the adapters show, so clearing
            // them and then notifying redraws every tag as unselected.
            mateFilterList.forEach {
                it.isSelected = false
            }
            gameWayFilterList.forEach {
                it.isSelected = false
            }
            findMeatAdapter.notifyDataSetChanged()
            findGameWayAdapter.notifyDataSetChanged()
            isActionAllClearOnDismiss = true
            //清空全部标签
            FollowRoomUtil.cleaFilterAll()
            // With both sets now empty, reloadData leaves the flag true and reports isAllClear as
            // true.
            reloadData()
        }
    }

    /**
     * The popup slides in from the top edge.
     */
    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper
            .asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
    }
}
