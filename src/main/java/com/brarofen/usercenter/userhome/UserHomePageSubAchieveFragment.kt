/*
 * Shows the achievement badges for one user and type id in a three-column grid, loaded through
 * PageAchieveViewModel. Each non-empty response is split into lit (is_light == 1) and unlit
 * entries, but the adapter content is set only by updateLightData, which orders them lit-first
 * (1), unlit-first (2) or as received (any other value) and remembers that choice. Lit and unlit
 * counts are posted over EventBus under a key built from "achieveLightNum" and the chosen order,
 * when data arrives while resumed and again on each resume. Tapping an item opens a web page and
 * clears its red dot; once no red dot remains and a tab index was given, an event carrying that
 * tab index is posted.
 */
package com.brarofen.usercenter.userhome

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator

import com.brarofen.android.R
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.commonnet.DomainManager
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.databinding.UcFragmentUserGiftWallAllBinding
import com.brarofen.usercenter.userhome.entity.AchieveData
import com.brarofen.usercenter.userhome.entity.AchieveEntity
import com.brarofen.usercenter.widget.CustomGridLayoutManager

import org.greenrobot.eventbus.EventBus

/**
 * 个人主页成就列表子Fragment
 */
class UserHomePageSubAchieveFragment : BaseBindingFragment<UcFragmentUserGiftWallAllBinding>() {

    private val viewModel by viewModels<PageAchieveViewModel>()
    /**
     * Lit entries of the last non-empty response; together with mNotLightListData they feed the
     * ordered lists built in updateLightData.
     */
    private val mLightListData = mutableListOf<AchieveEntity>()
    private val mNotLightListData = mutableListOf<AchieveEntity>()
    /**
     * Created with the fragment; isMySelf is copied into it in initRecyclerView.
     */
    private val mAdapter = UserAchieveAdapter()

    private var uid = 0
    private var typeId = 0
    private var tabIndex = 0
    private var isMySelf = false

    /**
     * Last order passed to updateLightData, starting at 0; it is appended to the count event key,
     * so 0 gives "achieveLightNum0".
     */
    private var chooseType = 0

    companion object {
        const val EVENT_ACHIEVE_REFRESH_RED_DOT = "EVENT_ACHIEVE_REFRESH_RED_DOT"
        fun getInstance(
            uid: Int,
            typeId: Int,
            tabIndex: Int,
            isMySelf: Boolean
        ): UserHomePageSubAchieveFragment {
            val fragment = UserHomePageSubAchieveFragment()
            val bundle = Bundle()
            bundle.putInt("uid", uid)
            bundle.putInt("typeId", typeId)
            bundle.putInt("tabIndex", tabIndex)
            bundle.putBoolean("isMySelf", isMySelf)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUpView() {
        arguments?.let {
            uid = it.getInt("uid")
            typeId = it.getInt("typeId")
            // Defaults to -1 when the argument is absent, which turns off the red-dot event in the
            // click handler.
            tabIndex = it.getInt("tabIndex", -1)
            isMySelf = it.getBoolean("isMySelf")
        }

        // The request starts before the list is set up; its result arrives through the observers
        // in observeState.
        viewModel.getUserAchieveList(uid, typeId)
        initRecyclerView()
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        val layoutManager = CustomGridLayoutManager(context, 3)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        // Load-more is off, so only pull-to-refresh reloads the list.
        binding.smartRefresh.setEnableLoadMore(false)
        binding.smartRefresh.setBackgroundColor(ResUtil.getColor(R.color.base_white))
        // The cast requires the refresh layout's parent to be a LinearLayout; both side margins
        // are 3.5dp converted to pixels.
        val layoutParams = binding.smartRefresh.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = DimensionUtil.dp2px(3.5f)
        layoutParams.rightMargin = DimensionUtil.dp2px(3.5f)
        mAdapter.isMySelf = isMySelf
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.getItemOrNull(position)?.let {
                ARouterUtil.navigationChatRoomService()?.startWebActivityMap(
                    mapOf(
                        "url" to it.url,
                        "from_achievement" to false,
                        "isKnighthood" to true,
                        "toolbarRightUrl" to "${DomainManager.fetchDomainUrl("BASE_URL_Y")}apparticle?id=223"
                    )
                )
                // The red dot is cleared locally and the item is redrawn with the "red_dot"
                // payload for a partial bind.
                it.red_dot = false
                mAdapter.notifyItemChanged(position, "red_dot")
                // Scans every adapter item for a remaining red dot; only when none is found and a
                // tab index exists is the event posted, with value set to tabIndex.
                val isRedDot = mAdapter.data.find {
                    it.red_dot
                }
                if (isRedDot == null && tabIndex != -1) {
                    val beanEven = BaseEvenTagBean()
                    beanEven.messageStr = EVENT_ACHIEVE_REFRESH_RED_DOT
                    beanEven.value = tabIndex
                    EventBus.getDefault().post(beanEven)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reposts the counts from the data cached in the view model, so whichever page is resumed
        // reports its own numbers.
        viewModel.achieveLists?.let(::updateLightNum)
    }

    override fun observeState() {
        // A failure shows the network error view only while the adapter is empty; shown data stays
        // as it is.
        viewModel.failureLiveData.observe(this) {
            if (mAdapter.data.isEmpty()) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showNetErrorView()
            }
        }
        // The list is always split first; counts are posted only while the fragment is added and
        // resumed, otherwise the next onResume posts them.
        viewModel.achieveListData.observe(this) {
            updateDataList(it.list)
            if (isAdded && isResumed && it != null) {
                updateLightNum(it)
            }
        }
    }

    /**
     * 更新列表数据
     */
    private fun updateDataList(list: List<AchieveEntity>) {
        // An empty list shows the empty view and keeps the previous lit and unlit lists untouched.
        if (list.isEmpty()) {
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showEmptyDataView()
        } else {
            binding.emptyStatusView.visibility = View.GONE
            mLightListData.clear()
            mNotLightListData.clear()
            list.forEach {
                if (it.is_light == 1) {
                    mLightListData.add(it)
                } else {
                    mNotLightListData.add(it)
                }
            }
        }
    }

    /**
     * 更新点亮徽章数量
     */
    private fun updateLightNum(achieveList: AchieveData) {
        val beanEven = BaseEvenTagBean()
        beanEven.messageStr = "achieveLightNum"
        // A negative order leaves the key as plain "achieveLightNum"; with chooseType 2 the key is
        // "achieveLightNum2", tag carries light_num and value no_light_num.
        if (chooseType >= 0) {
            beanEven.messageStr += chooseType
        }
        beanEven.tag = achieveList.light_num
        beanEven.value = achieveList.no_light_num
        EventBus.getDefault().post(beanEven)
    }

    override fun setUpListener() {
        // Pull-to-refresh and the retry button both reload the same uid and type id.
        binding.smartRefresh.setOnRefreshListener { viewModel.getUserAchieveList(uid, typeId) }
        binding.emptyStatusView.setRetryLoadListener { viewModel.getUserAchieveList(uid, typeId) }
    }


    fun onRefresh() {
        viewModel.getUserAchieveList(uid, typeId)
    }


    /**
     * Does nothing when detached or when the view model has no cached data, and in that case
     * chooseType stays unchanged.
     */
    fun updateLightData(type: Int) {
        if (isDetached) return
        viewModel.achieveLists?.let { it ->
            when (type) {
                1 -> {
                    mAdapter.setNewInstance(mutableListOf<AchieveEntity>().apply {
                        addAll(mLightListData)
                        addAll(mNotLightListData)
                    })
                }
                2 -> {
                    mAdapter.setNewInstance(mutableListOf<AchieveEntity>().apply {
                        addAll(mNotLightListData)
                        addAll(mLightListData)
                    })
                }
                else -> {
                    // Any other type restores the order the server returned.
                    mAdapter.setNewInstance(it.list.toMutableList())
                }
            }
            chooseType = type
        }
    }

}
