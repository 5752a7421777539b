/*
 * Shows a user's gift wall as expandable groups, each a header row followed by a grid of gifts,
 * with paging through a pull-to-load-more layout. Every load goes through the view model's
 * getUserGiftSuitList with the stored uid and sort type. Results return through the collectors set
 * up in observeState, which hand each page to refreshGiftWallData. That method either rebuilds the
 * container or appends to it, keeping mListData and mGiftViewList in the same order. Tapping a
 * gift either opens its H5 page or fetches its details and shows them in a popup, and an EventBus
 * message can force a reload.
 */
package com.brarofen.usercenter.userhome

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentUserGiftWallBinding
import com.brarofen.usercenter.userhome.entity.GiftWallSingleData
import com.brarofen.usercenter.userhome.entity.GiftWallSuitData
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import com.brarofen.usercenter.util.Dian9LoadUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlinx.coroutines.flow.filterNotNull
import net.cachapa.expandablelayout.ExpandableLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserHomePageGiftWallFragment : BaseBindingFragment<UcFragmentUserGiftWallBinding>(),
    OnLoadDataSuccess {

    private val viewModel: PageGiftWallViewModel by viewModels()

    /**
     * Every group loaded so far, across pages, in display order; a refresh clears it and a
     * load-more appends to it.
     */
    private val mListData = ArrayList<GiftWallSuitData>()
    private var footMarginView: View? = null
    /**
     * Holds one details view per entry in mListData, at the same index, so a header's tag can look
     * up its own details view.
     */
    val mGiftViewList = ArrayList<View>()
    private var mUserGiftWallShowOnePop: UserGiftWallShowOnePop? = null

    private var uid: Int = 0
    private var isMySelf: Boolean = false
    /**
     * Passed unchanged to every request, so load-more pages keep the sort chosen through
     * setSortType.
     */
    private var sortType = 1
    /**
     * Shared by every gift grid, so the 800 ms throttle applies across all groups, not per grid.
     */
    private var lastClickTime = 0L

    companion object {
        /**
         * Arguments are read back in setUpView, and a missing uid falls back to 0.
         */
        fun getInstance(userId: Int, isMySelf: Boolean): UserHomePageGiftWallFragment {
            val fragment = UserHomePageGiftWallFragment()
            val bundle = Bundle()
            bundle.putInt("userUid", userId)
            bundle.putBoolean("isMySelf", isMySelf)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUpView() {
        // The guard stops a re-created view from registering the same subscriber twice;
        // onDestroyView removes the registration again.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            uid = it.getInt("userUid", 0)
            isMySelf = it.getBoolean("isMySelf", false)
        }

        footMarginView = View(activity)
        footMarginView?.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DimensionUtil.dp2px(10f)
        )

        // The first page is requested as soon as the view is set up, before any listener is
        // attached.
        viewModel.getUserGiftSuitList(uid, sortType, SmartRefreshAction.RefreshAction)
    }

    override fun observeState() {
        // Errors are collected only while the fragment is started, and gift pages only while it is
        // resumed.
        lifecycleScope.launchWhenStarted {
            viewModel.error.filterNotNull()
                .collect(ErrorCollector(this@UserHomePageGiftWallFragment))
        }
        viewModel.smartRefreshUiState.observe(this) {
            // Only the load-more finish is handled here; other states fall through without effect.
            when (it) {
                SmartRefreshUiState.FinishLoadMore -> {
                    binding.smartRefresh.finishLoadMore()
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.giftSuitItemList.collect(GiftSuitItemCollector(this@UserHomePageGiftWallFragment))
        }
    }

    override fun setUpListener() {

        binding.smartRefresh.setOnLoadMoreListener {
            viewModel.getUserGiftSuitList(uid, sortType, SmartRefreshAction.LoadMoreAction)
        }
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getUserGiftSuitList(uid, sortType, SmartRefreshAction.RefreshAction)
        }
    }

    /**
     * Both callbacks reload the first page with the current sort type.
     */
    override fun onLoadSuccess(userInf: UserHomeInfoEntity) {
        viewModel.getUserGiftSuitList(uid, sortType, SmartRefreshAction.RefreshAction)
    }

    override fun onRefresh() {
        viewModel.getUserGiftSuitList(uid, sortType, SmartRefreshAction.RefreshAction)
    }

    /**
     * Ignored until the fragment is attached; otherwise it stores the sort and reloads from the
     * first page.
     */
    fun setSortType(sortType: Int){
        if (isAdded.not()) return
        this.sortType = sortType
        viewModel.getUserGiftSuitList(uid, sortType, SmartRefreshAction.RefreshAction)
    }

    /**
     * Each group adds two children to llContent, a header and then its details view, so the
     * container ends with twice as many children as mListData. On refresh, start is 0 and
     * everything is rebuilt. On load-more, start is the old size, so existing views stay. For
     * example, with 5 groups shown and 3 more loaded, positions 0 to 4 are skipped and only 5, 6
     * and 7 are built.
     */
    internal fun refreshGiftWallData(loadMore: Boolean, dataList: List<GiftWallSuitData>) {
        val start: Int
        if (loadMore.not()) {
            start = 0
            mListData.clear()
            mGiftViewList.clear()
            binding.llContent.removeAllViews()
            mListData.addAll(dataList)
        } else {
            start = mListData.size
            mListData.addAll(dataList)
        }
        for ((position, bean) in mListData.withIndex()) {
            if (position < start) continue
            var itemGroupView: View? = null
            var itemView: View
            // The header is inflated without attaching, so that it can be added explicitly after
            // its listeners are set.
            LayoutInflater.from(context)?.inflate(if (PlatformUtil.isUseTxcUI()) R.layout.uc_item_user_gift_wall_group_txc else R.layout.uc_item_user_gift_wall_group, binding.llContent, false).also {
                itemGroupView = it?.findViewById(R.id.itemView)
                // The position is kept in the tag so the click handler can find the matching entry
                // in mGiftViewList.
                itemGroupView?.tag = position
                itemView = it!!
            }

            val ivGroup = itemView.findViewById<ImageView>(R.id.ivGroup)
            val tvGroup = itemView.findViewById<TextView>(R.id.tvGroup)
            val ivRedDot = itemView.findViewById<SVGAImageView>(R.id.ivRedDot)
            val tvSuitAwad = itemView.findViewById<View>(R.id.tvSuitAwad)

            tvGroup?.text = "${bean.name} ${bean.now_num}/${bean.num}"

            // The red dot shows only on the user's own page and when status is 2, and the award
            // button dims to half alpha for any other status.
            ivRedDot?.visibility = if (bean.status == 2 && isMySelf) View.VISIBLE else View.GONE
            tvSuitAwad?.visibility = if (isMySelf) View.VISIBLE else View.GONE
            tvSuitAwad?.alpha = if (bean.status == 2) 1.0f else 0.5f
            tvSuitAwad?.setOnClickListener(SuitAwardClickListener(bean, this, ivRedDot, tvSuitAwad))

            itemGroupView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // A header with no tag gives -1, and no details view is toggled.
                    val index = (itemGroupView?.tag ?: -1) as Int
                    if (index > -1) {
                        val detailsView = mGiftViewList[index]
                        val expandableLayout = detailsView.findViewById<ExpandableLayout>(R.id.expandableLayout)
                        if (expandableLayout?.isExpanded == true) {
                            expandableLayout.collapse()
                            // Collapsing dims the header and shows the right arrow, while
                            // expanding restores full alpha and the down arrow, matching the
                            // initial states set below.
                            ivGroup?.alpha = 0.5f
                            tvGroup?.alpha = 0.5f
                            ivGroup?.setImageResource(if (PlatformUtil.isUseTxcUI()) R.drawable.uc_gift_wall_right_arrow_txc else R.drawable.uc_gift_wall_right_arrow)
                        } else {
                            expandableLayout?.expand()
                            ivGroup?.alpha = 1.0f
                            tvGroup?.alpha = 1.0f
                            ivGroup?.setImageResource(if (PlatformUtil.isUseTxcUI()) R.drawable.uc_gift_wall_down_arrow_txc else R.drawable.uc_gift_wall_down_arrow)
                        }
                    }
                }
            })
            binding.llContent.addView(itemView)

            // From here on itemView is the details view, while ivGroup and tvGroup still point
            // into the header.
            LayoutInflater.from(context)?.inflate(R.layout.uc_item_user_gift_wall_details, binding.llContent, false)?.let {
                mGiftViewList.add(it)
                itemView = it
            }

            val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
            val expandableLayout = itemView.findViewById<ExpandableLayout>(R.id.expandableLayout)

            val ivGiftBg = itemView.findViewById<View>(R.id.ivGiftBg)
            if (PlatformUtil.isUseTxcUI()) {
                // The extra padding is set only when isUseTxcUI is true.
                itemView.findViewById<ConstraintLayout>(R.id.clDetail)?.let {
                    it.setPadding(DimensionUtil.dp2px(12.5f), DimensionUtil.dp2px(5f), DimensionUtil.dp2px(12f), DimensionUtil.dp2px(9f))
                }
            }
            Dian9LoadUtils.loadDian9Tu(context, ivGiftBg, bean.bg_app)
            val adapter = GiftWallDetailsAdapter()
            recyclerView?.adapter = adapter
            // The gifts are laid out in a four-column grid.
            recyclerView?.layoutManager = GridLayoutManager(context, 4)
            adapter.addData(bean.gift_list)
            recyclerView?.addItemDecoration(GiftWallItemDecoration())
            adapter.setOnItemClickListener { adapter, view, position ->
                val newTime = Calendar.getInstance().timeInMillis
                // Clicks within 800 ms of the last accepted one are dropped. For example, with
                // clicks at 1000, 1500 and 1900 ms, the first passes, the second is 500 ms later
                // and ignored, and the third is 900 ms after the first and passes.
                if (newTime - lastClickTime > 800) {
                    lastClickTime = newTime
                    // A gift without an H5 URL is looked up by id and shown in a popup; otherwise
                    // the URL opens in a common H5 popup.
                    if (TextUtils.isEmpty(bean.gift_list[position].h5_url)) {
                        requestSingleGiftData(bean.gift_list[position].id.toInt())
                    } else {
                        ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(context, bean.gift_list[position].h5_url, null)
                    }
                }
            }
            // Groups added by load-more start collapsed; on refresh only the first three are expanded
            if (loadMore) {
                expandableLayout?.collapse()
                ivGroup?.alpha = 0.5f
                tvGroup?.alpha = 0.5f
                ivGroup?.setImageResource(if (PlatformUtil.isUseTxcUI()) R.drawable.uc_gift_wall_right_arrow_txc else R.drawable.uc_gift_wall_right_arrow)
            } else if (position > 2) {
                expandableLayout?.collapse()
                ivGroup?.alpha = 0.5f
                tvGroup?.alpha = 0.5f
                ivGroup?.setImageResource(if (PlatformUtil.isUseTxcUI()) R.drawable.uc_gift_wall_right_arrow_txc else R.drawable.uc_gift_wall_right_arrow)
            } else {
                expandableLayout?.expand()
                ivGroup?.alpha = 1.0f
                tvGroup?.alpha = 1.0f
                ivGroup?.setImageResource(if (PlatformUtil.isUseTxcUI()) R.drawable.uc_gift_wall_down_arrow_txc else R.drawable.uc_gift_wall_down_arrow)
            }
            binding.llContent.addView(itemView)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {
        event?.let {
            if ("refreshGiftWallPage" == it.messageStr) {
                onRefresh()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The request runs on the IO scheduler and its result is handled on the main thread.
     */
    private fun requestSingleGiftData(giftId: Int) {
        CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java).getSingleGiftData(uid, giftId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<GiftWallSingleData>>() {
                override fun onNext(value: BaseResp<GiftWallSingleData>) {
                    super.onNext(value)
                    if (value.code == 0) {
                        // If a popup is already showing, this response only dismisses it, so a
                        // second tap acts as a toggle instead of stacking popups.
                        if (mUserGiftWallShowOnePop != null && mUserGiftWallShowOnePop?.isShowing == true) {
                            mUserGiftWallShowOnePop?.dismiss()
                            return
                        }
                        mUserGiftWallShowOnePop = UserGiftWallShowOnePop(this@UserHomePageGiftWallFragment, uid, value.data)
                        mUserGiftWallShowOnePop?.showPopupWindow()
                    } else {
                        // A failing code shows the server message, and only when it is non-empty.
                        if (!TextUtils.isEmpty(value.message)) {
                            BaseToastUtils.getInstance().showToast(value.message)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Network or parse failures show a fixed toast, whatever the error.
                    BaseToastUtils.getInstance().showToast("操作失败，请稍后重试")
                }
            })
    }
}
