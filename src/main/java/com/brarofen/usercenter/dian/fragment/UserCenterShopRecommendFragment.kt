/*
 * Shows a vertical, multi-type shop recommendation list loaded through the fragment-scoped view
 * model, and keeps per-item red-dot flags consistent across reloads. setUpView registers for
 * EventBus, builds the adapter and starts the first fetch. Retry and pull-to-refresh refetch with
 * isNeedClearMap set, while a "refreshShoppingPage" event refetches with it cleared. The list
 * observer rebuilds rows of types 0, 3, 2 and 1, either replacing the red-dot snapshot in
 * mSaveListData or copying saved dots onto the new items, then updates mListData. Click events
 * clear single dots, and checkRedPoint posts a tab event once no dot is left.
 */
package com.brarofen.usercenter.dian.fragment

import android.text.TextUtils
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.usercenter.databinding.UcFragmentCommonRecommendShopBinding
import com.brarofen.usercenter.shop.adapter.AdapterRecDiffCallBack
import com.brarofen.usercenter.shop.adapter.ShopMultiItemTypeExtendAdapter
import com.brarofen.usercenter.shop.adapter.UcCommonShopMeetingGiftItem
import com.brarofen.usercenter.shop.adapter.UcCommonShopPackItem
import com.brarofen.usercenter.shop.adapter.UcCommonShopRecommendNewItem
import com.brarofen.usercenter.shop.adapter.UcCommonShopTiltleItem
import com.brarofen.usercenter.shop.commonshop.UserCenterSubCommonShopViewModel
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import com.brarofen.usercenter.shop.entity.UcShopEventBean
import com.brarofen.usercenter.shop.entity.UcShopTabEventBean
import com.brarofen.usercenter.shop.entity.UserCenterShopRecShowData

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCenterShopRecommendFragment : BaseBindingFragment<UcFragmentCommonRecommendShopBinding>() {

    /**
     * Built over mListData in initRecyclerView, and stays null until then.
     */
    private var mAdapter: ShopMultiItemTypeExtendAdapter<UserCenterShopRecShowData>? = null
    val viewModel: UserCenterSubCommonShopViewModel by viewModels()
    /**
     * Rows currently shown. They are the old side of each DiffUtil pass and the rows that click
     * events clear dots on.
     */
    private val mListData: ArrayList<UserCenterShopRecShowData> = ArrayList()
    /**
     * Snapshot of dotted items from the last user-driven load. A type 0 entry holds only the
     * dotted recommend items, and each type 1 entry holds one dotted pack.
     */
    private val mSaveListData: ArrayList<UserCenterShopRecShowData> = ArrayList()

    /**
     * True for user-driven loads (first load, retry, pull-to-refresh), where server dots replace
     * the snapshot. False for event-driven reloads, where snapshot dots are copied onto the fresh
     * items.
     */
    var isNeedClearMap = false

    override fun setUpView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        initRecyclerView()
        // When offline at start, the net error view is shown and nothing is fetched. Only the
        // retry listener leads to a load.
        if (NetworkUtil.isAvailable(context)) {
            isNeedClearMap = true
            viewModel.getRecommendListData_2()
        } else {
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    private fun initRecyclerView() {
        mAdapter = ShopMultiItemTypeExtendAdapter(context, mListData)
        mAdapter?.addItemViewDelegate(UcCommonShopRecommendNewItem(activity) as ItemViewDelegate<UserCenterShopRecShowData>)
        mAdapter?.addItemViewDelegate(UcCommonShopPackItem(activity) as ItemViewDelegate<UserCenterShopRecShowData>)
        mAdapter?.addItemViewDelegate(UcCommonShopTiltleItem(activity) as ItemViewDelegate<UserCenterShopRecShowData>)
        mAdapter?.addItemViewDelegate(UcCommonShopMeetingGiftItem(activity,this) as ItemViewDelegate<UserCenterShopRecShowData>)
        // With no animator, updates dispatched from DiffUtil apply without item animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = mAdapter
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
    }

    override fun setUpListener() {
        binding.emptyStatusView.setRetryLoadListener {
            isNeedClearMap = true
            viewModel.getRecommendListData_2()
        }
        binding.srlList.setOnRefreshListener {
            isNeedClearMap = true
            viewModel.getRecommendListData_2()
        }
    }

    companion object {
        fun instance(): UserCenterShopRecommendFragment {
            return UserCenterShopRecommendFragment()
        }
    }

    override fun observeState() {
        viewModel.recommendListData.observe(this) {
            // Called on every result so the refresh spinner stops whether or not rows change.
            binding.srlList.finishRefresh()

            // The empty view shows only when both recommend and pack lists are empty. A result
            // that has only banners still counts as empty.
            if (it.dataList.data.isEmpty() && it.pack.data.isEmpty()) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showEmptyDataView()
            } else {
                binding.emptyStatusView.visibility = View.GONE
                binding.emptyStatusView.hideEmptyDataView()
                binding.emptyStatusView.hideNetErrorView()

                val list: ArrayList<UserCenterShopRecShowData> = ArrayList()
                if (isNeedClearMap) {
                    // A user-driven load drops old dots so the server's flags become the new
                    // baseline.
                    mSaveListData.clear()
                }

                // 条目类型：0推荐列表，1礼包，2礼包标题，3弹窗横幅
                if (it.dataList.data.isNotEmpty()) {
                    // Carry-over: a new item gets reddot = true when a saved dotted item has the
                    // same id. For example, if id 7 was saved with a dot and the server returns id
                    // 7 without one, it is shown with a dot. This path only adds dots and never
                    // removes them.
                    if (!isNeedClearMap) {
                        mSaveListData.forEach { showData ->
                            if (showData != null && showData.type == 0) {
                                if (showData.recData != null && showData.recData!!.isNotEmpty()) {
                                    showData.recData!!.forEach { data ->
                                        it.dataList.data.forEach { newdata ->
                                            if (data.reddot && data.id == newdata.id)
                                                newdata.reddot = true
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Only dotted items go into the snapshot. If none are dotted, no type 0
                        // entry is saved.
                        val listData: ArrayList<SubShoppingServiceData> = ArrayList()
                        it.dataList.data.forEach { data ->
                            if (data.reddot) {
                                listData.add(data)
                            }
                        }

                        if (listData.size > 0) {
                            mSaveListData.add(UserCenterShopRecShowData(0, null, listData, ""))
                        }
                    }
                    // The whole recommend list is a single row. Event positions with navid "0"
                    // index into this row's recData.
                    list.add(UserCenterShopRecShowData(0, null, it.dataList.data, ""))
                }

                if (it.bannerPopupList.isNotEmpty()) {
                    list.add(UserCenterShopRecShowData(3, null, null, "", it.bannerPopupList))
                }

                if (it.pack.data.isNotEmpty()) {
                    // The title row comes before one type 1 row per pack, so a pack's index in
                    // mListData is at least 1.
                    list.add(UserCenterShopRecShowData(2, null, null, it.pack.title))
                    it.pack.data.forEach { datas ->
                        if (!isNeedClearMap) {
                            //这里判断是否显示小红点
                            mSaveListData.forEach { shopdata ->
                                if (shopdata != null && shopdata.type == 1) {
                                    shopdata.packData?.let { passData ->
                                        if (passData.id == datas.id) {
                                            // Same id-matching carry-over as the recommend items,
                                            // applied to saved type 1 entries.
                                            if (passData.reddot) datas.reddot = true
                                        }
                                    }
                                }
                            }
                        } else {
                            if (datas.reddot) {
                                mSaveListData.add(UserCenterShopRecShowData(1, datas, null, ""))
                            }
                        }
                        list.add(UserCenterShopRecShowData(1, datas, null, ""))
                    }
                }

                // After the first fill, DiffUtil compares the old rows with the rebuilt list, and
                // AdapterRecDiffCallBack decides which rows match.
                if (mListData.isNotEmpty()) {
                    mAdapter?.apply {
                        val diffUtils = DiffUtil.calculateDiff(
                            AdapterRecDiffCallBack(
                                mListData, list
                            )
                        )
                        diffUtils.dispatchUpdatesTo(this)

                        mListData.clear()
                        mListData.addAll(list)
                        // The red-dot check runs only on this path, not on the first fill below.
                        checkRedPoint(mListData)
                    }
                } else {
                    mListData.addAll(list)
                    // The first fill has no previous rows to diff against, so the whole adapter is
                    // refreshed.
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }

        // A failure keeps any list already shown. The net error view replaces only an empty list.
        viewModel.failureLiveData.observe(this) {
            binding.srlList.finishRefresh()

            if (mListData.isEmpty()) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showNetErrorView()
            }
        }
    }

    //监听刷新列表Event事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(bean: BaseEvenTagBean?) {
        if (bean != null && !TextUtils.isEmpty(bean.messageStr)) {
            // Matching uses a prefix, so any message beginning with this tag triggers the reload.
            if (bean.messageStr.startsWith("refreshShoppingPage")) {
                // 更新商城页面
                isNeedClearMap = false
                viewModel.getRecommendListData_2()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventUcShopEventBeanMessage(bean: UcShopEventBean?) {
        // With navid "0", position indexes the first row's recommend items and is checked against
        // their count. With navid "1", position indexes mListData itself and must land on a row
        // with packData. Other navid values are ignored.
        if (bean != null && bean.type == "rec") {
            if (bean.navid == "0") {
                if (mListData.size > 0 && mListData[0] != null && mListData[0].recData != null && mListData[0].recData!!.isNotEmpty()) {
                    if (mListData[0].recData!!.size > bean.position) {
                        mListData[0].recData!![bean.position].reddot = false
                        checkRedPoint(mListData)
                    }
                }
            } else if (bean.navid == "1") {
                if (mListData.size > 0) {
                    if (mListData.size > bean.position && mListData[bean.position] != null && mListData[bean.position].packData != null) {
                        mListData[bean.position].packData!!.reddot = false
                        checkRedPoint(mListData)
                    }
                }
            }
        }
    }

    /**
     * The return inside forEach exits checkRedPoint itself, so the first remaining dot in a type 0
     * item or type 1 pack stops it without posting. For example, with rows [type 0 with two
     * undotted items, type 1 dotted pack], it returns at the pack; once that pack's dot is
     * cleared, the next call posts the tab event.
     */
    private fun checkRedPoint(datas: ArrayList<UserCenterShopRecShowData>) {
        datas.forEach { data ->
            if (data != null && data.type == 0) {
                data.recData?.forEach { data2 ->
                    if (data2.reddot) {
                        return
                    }
                }
            } else if (data != null && data.type == 1) {
                data.packData?.let {
                    if (it.reddot) return
                }
            }
        }

        EventBus.getDefault().post(UcShopTabEventBean("rec", ""))
    }

    override fun onDestroy() {
        super.onDestroy()

        // EventBus rejects registering one subscriber twice. This check and the one in setUpView
        // keep registration paired with the fragment's lifetime.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
