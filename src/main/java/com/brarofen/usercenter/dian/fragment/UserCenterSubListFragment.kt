/*
 * Shows a three-column grid of shop items for one type and navid pair, both read from fragment
 * arguments in initView, which must run before loads because the loads require both to be
 * non-null. Data is requested from the view model on lazy load, on pull-to-refresh and on a
 * matching EventBus refresh message, and each success state replaces the adapter's list. Red-dot
 * flags are kept in mSaveListData across refreshes that do not clear it. When no shown item
 * carries a red dot, a UcShopTabEventBean for this pair is posted.
 */
package com.brarofen.usercenter.dian.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.fragment.BaseLazyLoadFragment
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.adapter.CommonShopGoodsAdapter
import com.brarofen.usercenter.shop.commonshop.SubShopListEvent
import com.brarofen.usercenter.shop.commonshop.SubShopListUiState
import com.brarofen.usercenter.shop.commonshop.UserCenterSubCommonShopViewModel
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import com.brarofen.usercenter.shop.entity.UcShopEventBean
import com.brarofen.usercenter.shop.entity.UcShopTabEventBean
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCenterSubListFragment : BaseLazyLoadFragment() {

	val viewModel: UserCenterSubCommonShopViewModel by viewModels()

	private var recyclerView: RecyclerView? = null

	var emptyStatusView: EmptyStatusView? = null

	private var type: String? = null
	private var navid: String? = null

	var mAdapter: CommonShopGoodsAdapter? = null
	var mListData: ArrayList<SubShoppingServiceData> = arrayListOf()

	// 在刷新时记录那些需要reddot提示的项目
	var mSaveListData: ArrayList<SubShoppingServiceData> = arrayListOf()
	/**
	 * When true, the next success rebuilds mSaveListData from the fresh data; when false, saved
	 * red dots are reapplied. Lazy load and pull-to-refresh set it true, while the EventBus
	 * refresh sets it false.
	 */
	var isNeedClearMap = false

	var srlList: SmartRefreshLayout? = null

	var pbLoading: ProgressBar? = null

	companion object {

		/**
		 * The two values are stored under keys that initView reads back.
		 */
		fun getInstance(
			type: String?,
			navid: String?
		): Fragment {
			val fragment = UserCenterSubListFragment()

			val bundle = Bundle()
			bundle.putString("type", type)
			bundle.putString("navid", navid)
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun getLayoutResId(): Int = R.layout.uc_fragment_sub_shop_list

	//用于设置fragment视图的绑定
	override fun initView() {
		// The check stops a second registration if initView runs again; onDestroy undoes it.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}

		arguments?.let {
			type = it.getString("type")
			navid = it.getString("navid")
		}

		srlList = rootView.findViewById(R.id.srlList)
		recyclerView = rootView.findViewById(R.id.recyclerView)
		emptyStatusView = rootView.findViewById(R.id.emptyStatusView)
		pbLoading = rootView.findViewById(R.id.pbLoading)

		initRecyclerView()
	}

	override fun initListener() {
		srlList?.apply {
			setOnRefreshListener {
				isNeedClearMap = true
				viewModel.getShopInfoByTypeV2(type!!, navid!!)
			}
		}

		// 子分类列表内容数据流监听
		lifecycleScope.launch {
			viewModel.subShopListState.flowWithLifecycle(
				lifecycle
			).collect {
				when (it) {
					SubShopListUiState.Init -> {
						pbLoading?.visibility = View.VISIBLE
					}
					is SubShopListUiState.OnSuccess -> {
						srlList?.finishRefresh()
						pbLoading?.visibility = View.GONE
						val data = it.data
						// On empty data only the empty view is shown; mListData and the adapter
						// keep their previous items.
						if (data.isNullOrEmpty()) {
							emptyStatusView?.visibility = View.VISIBLE
							emptyStatusView?.showEmptyDataView()
						} else {
							emptyStatusView?.hideEmptyDataView()
							mListData.clear()
							mListData.addAll(data)

							// The merge only turns flags on: a saved item with id 5 and reddot
							// true sets reddot on the fresh item with id 5, even if the server
							// sent false.
							if (!isNeedClearMap) {
								if (mSaveListData.size > 0) {
									mSaveListData.forEach { save ->
										mListData.forEach { data ->
											if (save.id == data.id && save.reddot) {
												data.reddot = true
											}
										}
									}
								}
							} else {
								// Only items the fresh data flags are remembered for later
								// refreshes.
								mSaveListData.clear()
								mListData.forEach {
									if (it.reddot) {
										mSaveListData.add(it)
									}
								}
							}

							mAdapter?.setNewData(mListData)

							checkRedout()
						}
					}
				}
			}
		}

		// 事件流监听
		lifecycleScope.launch {
			viewModel.subShopListEvent.flowWithLifecycle(
				lifecycle
			).collect {
				when (it) {
					SubShopListEvent.FinishLoad -> {
						srlList?.finishRefresh()
					}
				}
			}
		}
	}

	override fun lazyLoadData() {
		isNeedClearMap = true
		viewModel.getShopInfoByTypeV2(type!!, navid!!)
	}

	private fun initRecyclerView() {
		activity?.let {
			mAdapter = CommonShopGoodsAdapter(it, type!!, navid!!)
		} ?: kotlin.run { mAdapter = null }

		// With no animator, replacing the list through setNewData shows no item change animations.
		recyclerView?.itemAnimator = null
		recyclerView?.layoutManager = GridLayoutManager(activity, 3)
		recyclerView?.adapter = mAdapter
	}

	override fun onDestroy() {
		super.onDestroy()
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this)
		}
	}

	/**
	 * 收到以refreshShoppingPage开头、以_navid结尾的消息时刷新此页面的数据
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun eventTagBeanMessage(event: BaseEvenTagBean?) {
		val beanStr = event?.messageStr
		if (!beanStr.isNullOrEmpty()) {
			if (beanStr.startsWith("refreshShoppingPage")) {
				if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(navid)) {
					// With navid "12", both "refreshShoppingPage_12" and
					// "refreshShoppingPage_x_12" match, because only the prefix and the suffix are
					// tested.
					if (beanStr.endsWith("_${navid!!}")) {
						isNeedClearMap = false
						viewModel.getShopInfoByTypeV2(type!!, navid!!)
					}
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun eventUcShopEventBeanMessage(event: UcShopEventBean?) {
		// Events typed "rec" are ignored, and only events for this fragment's own type and navid
		// are handled.
		if (event != null && event.type != "rec") {
			/**
			 * 如果查看了相应的商品数据，把保存的列表中对应商品的红点清除，
			 * 如果商品列表中已没有红点，那么就发送消息
			 */
			if (event.type == type && event.navid == navid) {
				if (mListData.size > 0) {
					// event.position indexes mListData directly, so it must lie within the current
					// list.
					val itemId = mListData[event.position].id
					mListData[event.position].reddot = false

					mSaveListData.forEach {
						if (it.id == itemId) {
							it.reddot = false
						}
					}

					// This return leaves the whole handler because forEach is inline, so the tab
					// event is posted only when no item still has a red dot.
					mListData.forEach {
						if (it.reddot) {
							return
						}
					}
					EventBus.getDefault().post(
						UcShopTabEventBean(event.type, event.navid)
					)
				}
			}
		}
	}

	/**
	 * The same non-local return applies here: one flagged item suppresses the post, and an empty
	 * list always posts.
	 */
	fun checkRedout() {
		mListData.forEach {
			if (it.reddot) {
				return
			}
		}
		EventBus.getDefault().post(
			UcShopTabEventBean(type!!, navid!!)
		)
	}
}
