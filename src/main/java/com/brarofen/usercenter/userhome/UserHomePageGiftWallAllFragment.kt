/*
 * Shows one user's gift wall as a three-column grid with load-more paging, fed by
 * PageGiftWallViewModel. setUpView reads uid and isMySelf from the arguments, registers with
 * EventBus and asks for the first page. observeState then copies each list state into
 * mListDataAll, and the hasGiftWall flag decides span sizes and spacing. A tap on an item opens an
 * H5 popup when the item has a URL, and otherwise fetches that one gift's details and shows them
 * in UserGiftWallShowOnePop. Sort changes, retry, load-success callbacks and a
 * "refreshGiftWallPage" bus message all reload from the first page, and onDestroyView undoes the
 * EventBus registration.
 */
package com.brarofen.usercenter.userhome

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentUserGiftWallAllBinding
import com.brarofen.common.adapter.MultiItemTypeExtendAdapter
import com.brarofen.usercenter.userhome.entity.Gift
import com.brarofen.usercenter.userhome.entity.GiftWallAllAndSuitBean
import com.brarofen.usercenter.userhome.entity.GiftWallSingleData
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import com.brarofen.usercenter.widget.CustomGridLayoutManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.filterNotNull

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserHomePageGiftWallAllFragment : BaseBindingFragment<UcFragmentUserGiftWallAllBinding>(), OnLoadDataSuccess {

    /**
     * Read from the arguments in setUpView and sent with every request; it stays 0 when the key is
     * absent.
     */
    private var uid = 0
    private var isMySelf = false
    var mAdapter: MultiItemTypeExtendAdapter<GiftWallAllAndSuitBean>? = null
    private var mUserGiftWallShowOnePop: UserGiftWallShowOnePop? = null
    private val viewModel: PageGiftWallViewModel by viewModels()
    /**
     * Sent with every page request, including load-more, so after setSortType later pages use the
     * new order.
     */
    private var sortType = 1

    /**
     * The adapter is built on this same list instance, so updates clear and refill it in place and
     * then notify the adapter rather than swapping the list.
     */
    val mListDataAll = ArrayList<GiftWallAllAndSuitBean?>()

    var callBackRedot: CallBackRedot? = null //红点回调
    /**
     * Read by the span lookup and the item decoration, so it must be set before the adapter is
     * notified of new data.
     */
    var hasGiftWall = false //是否有礼物墙

    companion object {
        //实例化对象
        fun getInstance(userId: Int, isMySelf: Boolean): UserHomePageGiftWallAllFragment {
            // The Bundle keys here must match the ones setUpView reads back.
            return UserHomePageGiftWallAllFragment().apply {
                arguments = Bundle().apply {
                    putInt("userUid", userId)
                    putBoolean("isMySelf", isMySelf)
                }
            }
        }
    }

    override fun setUpView() {
        // The check avoids a second registration when the view is recreated, because EventBus
        // throws on duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        arguments?.let {
            uid = it.getInt("userUid", 0)
            isMySelf = it.getBoolean("isMySelf", false)
        }

        // The list can arrive before initRecyclerView runs, since updates only touch mListDataAll
        // and call the adapter through a null-safe call.
        viewModel.getUserGiftList(uid,sortType,SmartRefreshAction.RefreshAction)

        if (PlatformUtil.isUseTxcUI()){
            binding.smartRefresh.setBackgroundColor(ResUtil.getColor(R.color.uc_transparent))
            binding.recyclerView.setBackgroundColor(ResUtil.getColor(R.color.uc_color_f9fbfb))
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mAdapter = MultiItemTypeExtendAdapter(context, mListDataAll)
        val giftSuitItem = GiftSuitItem(this, context as Activity?, isMySelf, object : GiftSuitItem.Callback {
            override fun onClick(giftBean: Gift) {
                if (!TextUtils.isEmpty(giftBean.h5_url)) {
                    ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(context, giftBean.h5_url, null)
                } else {
                    // Suit gifts without a URL need an id that Integer.parseInt accepts, meaning a
                    // decimal string.
                    requestSingleGiftData(Integer.parseInt(giftBean.id))
                }
            }
        })
        mAdapter?.addItemViewDelegate(giftSuitItem)
        val pictureNoSwipeItem = GiftNormalItem(context as Activity?)
        mAdapter?.addItemViewDelegate(pictureNoSwipeItem)
        binding.recyclerView?.itemAnimator = DefaultItemAnimator()
        val gridLayoutManager = CustomGridLayoutManager(context, 3)
        binding.recyclerView?.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = mAdapter
        // With 3 columns, position 0 spans all 3 when there is a gift wall, so the normal items
        // start on a fresh row at position 1.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0 && hasGiftWall) gridLayoutManager.spanCount else 1
            }
        }

        binding.recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.run {
                    getChildAdapterPosition(view)
                }

                // Position 0 never gets an inset, whether it is the full-width entry or a plain
                // cell.
                if (position == 0) return
                // With the full-width entry, rows are 1–3, 4–6 and so on, so %3==1 is the left
                // column and %3==0 the right one. For example, position 4 gets a 10.5dp left inset
                // and position 6 a 10.5dp right inset.
                if (hasGiftWall) {
                    when (position % 3) {
                        1 -> outRect.left = DimensionUtil.dp2px(10.5f)
                        0 -> outRect.right = DimensionUtil.dp2px(10.5f)
                    }
                } else {
                    // Without it, rows are 0–2, 3–5 and so on, so position 3 gets the left inset
                    // and position 5 the right one.
                    when (position % 3) {
                        0 -> outRect.left = DimensionUtil.dp2px(10.5f)
                        2 -> outRect.right = DimensionUtil.dp2px(10.5f)
                    }
                }
            }
        })

        mAdapter?.setOnItemClickListener(object : MultiItemTypeExtendAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The size check drops clicks whose position is past the current list.
                if (mListDataAll.size > position) {
                    val h5_url = mListDataAll.get(position)?.giftWallAll?.h5_url
                    if (!TextUtils.isEmpty(h5_url)) {
                        ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(context, mListDataAll.get(position)?.giftWallAll?.h5_url, null)
                    } else {
                        // Normal items pass gift_id as it is, unlike suit items, whose id is
                        // parsed from a string.
                        mListDataAll.get(position)?.giftWallAll?.let { requestSingleGiftData(it.gift_id) }
                    }
                }
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

            override fun onExtendItemClick(view: View, status: Int) {
            }
        })
    }

    override fun observeState() {
        lifecycleScope.launchWhenStarted {
            // Any non-null error stops the load-more spinner so the footer does not hang.
            viewModel.error.filterNotNull().collect {
                binding.smartRefresh.finishLoadMore()
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.redotState.filterNotNull().collect {
                // Red-dot states are dropped when no callback has been set.
                callBackRedot?.onCallBack(it)
            }
        }

        viewModel.smartRefreshUiState.observe(this) {
            when (it) {
                SmartRefreshUiState.FinishLoadMore -> binding.smartRefresh.finishLoadMore()
            }
        }

        lifecycleScope.launchWhenResumed {
            // Collection runs only while the fragment is resumed, so updates wait until then.
            // hasGiftWall is assigned before the notify so the new layout uses the matching spans.
            viewModel.giftItemList.collect { state ->
                // 刷新礼物墙列表
                hasGiftWall = state.hasGiftWall
                mListDataAll.clear()
                mListDataAll.addAll(state.list)
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnLoadMoreListener {
            viewModel.getUserGiftList(uid, sortType, SmartRefreshAction.LoadMoreAction)
        }
        // Retry always reloads from the first page with the current sortType.
        binding.emptyStatusView.setRetryLoadListener {     viewModel.getUserGiftList(uid,sortType,SmartRefreshAction.RefreshAction)}
    }

    /**
     * The entity is ignored; a successful user-info load simply triggers a first-page reload.
     */
    override fun onLoadSuccess(userInf: UserHomeInfoEntity?) {
        viewModel.getUserGiftList(uid,sortType,SmartRefreshAction.RefreshAction)
    }
    override fun onRefresh() {
        viewModel.getUserGiftList(uid,sortType,SmartRefreshAction.RefreshAction)
    }


    /**
     * 设置排序方式
     */
    fun setSortType(sortGiftValueType: Int) {
        // Before the fragment is attached the call returns without storing the new sort type, so
        // the value is lost rather than kept for later.
        if (!isAdded) return
        sortType = sortGiftValueType
        viewModel.getUserGiftList(uid,sortType,SmartRefreshAction.RefreshAction)
    }

    /**
     * 获取单个礼物的信息
     */
    private fun requestSingleGiftData(giftId: Int) {
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the popup and toasts are shown.
        CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
                .getSingleGiftData(uid, giftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<GiftWallSingleData>>() {
                    override fun onNext(response: BaseResp<GiftWallSingleData>) {
                        super.onNext(response)
                        when (response.code) {
                            0 -> {
                                // While a popup is open, a successful response only closes it and
                                // shows nothing new; the next tap opens a fresh one.
                                if (mUserGiftWallShowOnePop != null && mUserGiftWallShowOnePop?.isShowing == true) {
                                    mUserGiftWallShowOnePop?.dismiss()
                                    return
                                }
                                // Each shown popup is a new instance built from this response's
                                // data and kept so the check above can find it.
                                mUserGiftWallShowOnePop = UserGiftWallShowOnePop(this@UserHomePageGiftWallAllFragment, uid, response.data)
                                mUserGiftWallShowOnePop?.showPopupWindow()
                            }
                            else -> {
                                // Failures with a non-zero code show the server message, and show
                                // nothing when that message is empty.
                                if (!TextUtils.isEmpty(response.message)) {
                                    BaseToastUtils.getInstance().showToast(response.message)
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Transport or parsing errors get a fixed generic toast instead of a
                        // server message.
                        BaseToastUtils.getInstance().showToast("操作失败，请稍后重试")
                    }
                })
    }

    fun setOnCallBackRedot(callBackRedot: CallBackRedot) {
        this.callBackRedot = callBackRedot
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This matches the registration in setUpView, so bus events stop once the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(eventTagBean: BaseEvenTagBean?) {
        eventTagBean?.apply {
            // Only the "refreshGiftWallPage" message reloads the list; null events and other tags
            // are ignored.
            if ("refreshGiftWallPage" == eventTagBean.messageStr) {
                onRefresh()
            }
        }
    }
}
