/*
 * Shows a paged list of photo-wall items for one user, either as a two-column staggered grid of
 * photos or, for LIST_TYPE_LIKE_MINE, as a vertical list that supports multi-select deletion.
 * setUpView reads the arguments to fix listType and the just-watched mode, builds the adapter over
 * mListData and requests the first page. observeState appends each page returned by
 * PagePhotoWallViewModel and advances the searchAfter cursor, which setUpListener's refresh and
 * load-more handlers reset or reuse. EventBus messages from other screens patch items in mListData
 * in place or trigger a reload. The adapter wraps mListData directly, so each change to that list
 * is followed by an adapter notify.
 */
package com.brarofen.group.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.android.uitl.hideLoading
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.showLoading
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.activity.PhotoWallPublishActivity
import com.brarofen.group.activity.PhotoWallReviewActivity
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.databinding.GroupFragmentPhotoWallListBinding
import com.brarofen.group.fragment.viewmodel.PagePhotoWallViewModel
import com.brarofen.group.multiItem.photowall.UserPhoteItemVertical
import com.brarofen.group.multiItem.photowall.UserPhotoILikeMeItem
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.pop.BaseTxcSureTextPop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 照片墙 列表
 */
class PhotoWallListFragment : BaseBindingFragment<GroupFragmentPhotoWallListBinding>() {

    /**
     * List type codes passed as the type argument; setUpView maps 101 and 102 according to isMine,
     * and a type of 99 with a stored just-watched id becomes LIST_TYPE_OTHER_PW.
     */
    companion object {
        const val LIST_TYPE_MINE_LIKE = 10 //我赞过的列表
        const val LIST_TYPE_LIKE_MINE = 11 //赞过我的列表
        const val LIST_TYPE_MINE_PW = 101 //我的照片墙列表
        const val LIST_TYPE_OTHER_PW = 102 //他人的照片墙列表

        @JvmStatic
        fun getInstance(
            uid: Int,
            isMine: Boolean,
            type: Int,
            isTransBg: Boolean? = false
        ): PhotoWallListFragment {
            // A null isTransBg is stored as false, because only an explicit true passes the ==
            // true check; setUpView reads the same keys back.
            val fragment = PhotoWallListFragment()
            val bundle = Bundle()
            bundle.putInt("uid", uid)
            bundle.putBoolean("isMine", isMine)
            bundle.putInt("type", type)
            bundle.putBoolean("isTransBg", isTransBg == true)
            fragment.arguments = bundle

            return fragment
        }
    }

    //是否删除模式
    var isItemDeleteMode = false
        set(value) {
            // The delegate exists only for LIST_TYPE_LIKE_MINE, so for other list types only the
            // rebind of every loaded row happens.
            userPhotoILikeMeItem?.setItemDeleteMode(value)
            mAdapter?.notifyItemRangeChanged(0, mListData.size)
            field = value
        }

    //item选中 全选 or 全部取消
    // 1 全选  2 取消全选
    var itemSelectedMode = 0
        set(value) {
            // Only the LIKE_MINE list changes isChecked: 1 checks every loaded item and 2 clears
            // them, while 0 or any other value leaves the flags alone but still rebinds all rows.
            // observeState reads 1 to pre-check later pages, and deleteItemRecord reads it to
            // choose delete-all.
            if (listType == LIST_TYPE_LIKE_MINE) {
                when (value) {
                    1 -> {
                        mListData.forEach {
                            it.isChecked = true
                        }
                    }
                    2 -> {
                        mListData.forEach {
                            it.isChecked = false
                        }
                    }
                }
            }
            mAdapter?.notifyItemRangeChanged(0, mListData.size)
            field = value
        }

    //模式切换 选中回调
    // 第一个参数 当前项是否选中  第二个参数 是否还有选中项
    var isSelectedListener: ((Boolean, Boolean) -> Unit)? = null
    private var isMine = false //是否是我自己
    private var isTransBg = false
    private var uid = 0 //用户id
    /**
     * Set once in setUpView and then used by the adapter setup, the click routing, the refresh
     * switch and the view model requests.
     */
    private var listType = 0 //列表类型
    
    private var mAdapter: MultiItemTypeAdapter<PhotoWallItem>? = null
    /**
     * Non-null only for LIST_TYPE_LIKE_MINE; it is kept so that isItemDeleteMode can reach the row
     * delegate.
     */
    private var userPhotoILikeMeItem: UserPhotoILikeMeItem? = null
    /**
     * Overwritten in setUpView with half of the screen width minus 37dp; for example, at a density
     * of 3 on a 1080px screen, (1080 - 111) / 2 = 484px.
     */
    private var itemWidth = DimensionUtil.dp2px(169f)
    private val viewModel: PagePhotoWallViewModel by viewModels()
    /**
     * The same list instance is given to the adapter, so any add, remove or field change needs a
     * matching notify to show.
     */
    private val mListData = arrayListOf<PhotoWallItem>()
    /**
     * Paging cursor sent with each request; an empty value means the first page, and both
     * observers use it to tell a refresh from a load-more.
     */
    private var searchAfter = ""

    //写在进去这个页面前显示新对我展示页面的照片id
    private var showJustWatchPostId = ""
    private var showJustWatchedModel = false
    /**
     * Index in mListData of the item whose postCommentId matches showJustWatchPostId, or -1 until
     * a loaded page contains it.
     */
    private var indexJustWatchCur = -1


    override fun setUpView() {
        // Guarded so that a repeated setUpView does not register twice; onDestroy removes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            uid = it.getInt("uid", 0)
            var type = it.getInt("type", 0)
            isMine = it.getBoolean("isMine", false)
            isTransBg = it.getBoolean("isTransBg", false)
            // The stored id is read for every list type, but it only matters when type is 99.
            showJustWatchPostId = MmkvDataUtils.getInstance().readString("showJustWatchPostId")
            // A type of 99 with an empty stored id falls into the else branch and is kept as
            // listType 99 unchanged.
            if (type == 99 && !TextUtils.isEmpty(showJustWatchPostId)) {
                //确定了这个列表是新对我展示照片墙
                showJustWatchedModel = true
                listType = LIST_TYPE_OTHER_PW
            } else {
                showJustWatchedModel = false
                // Wall types follow isMine rather than the passed code; for example, 102 with
                // isMine true becomes 101, while 10 and 11 pass through unchanged.
                if (type == LIST_TYPE_MINE_PW || type == LIST_TYPE_OTHER_PW) {
                    type = if (isMine) LIST_TYPE_MINE_PW else LIST_TYPE_OTHER_PW
                }
                listType = type
            }
        }
        //用于屏幕展示几张图片 计算itemwidth
        itemWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(37f)) / 2
        // Under the TXC UI the loading view stays up until the first success or failure response
        // hides or replaces it.
        if (PlatformUtil.isUseTxcUI()) {
            binding.tvUpLoadPhoto.delegate.setBackgroundColor(
                ResUtil.getColor(R.color.group_bg_0398fc)
            )
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showLoadingView()
        }
        if (isTransBg) {
            binding.smartRefreshLayout.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent))
        }
        // initRecyclerView reads listType and showJustWatchedModel, so it has to run after the
        // argument parsing above.
        initRecyclerView()
        getUserPhotoWall()
        // This runs as a separate request; its result only posts justWatchShowSwitch with value 1
        // when the view model reports true.
        if (showJustWatchedModel) {
            //获取写在进去这个页面前显示新对我展示页面的照片
            viewModel.getShowJustWatchPhotoWall(uid, showJustWatchPostId)
        }
    }

    /**
     * Sends the current cursor; refresh paths clear searchAfter first, and load-more keeps the
     * value stored by the last page.
     */
    private fun getUserPhotoWall() {
        viewModel.getUserPhotoWall(listType, searchAfter, uid)
    }

    private fun initRecyclerView() {
        // The adapter is built over mListData itself, so later edits to that list are what the
        // RecyclerView displays.
        mAdapter = MultiItemTypeAdapter(context, mListData)
        when (listType) {
            // The like-me list uses a vertical linear layout; the layout manager is set only while
            // the fragment is attached to an activity.
            LIST_TYPE_LIKE_MINE -> {
                userPhotoILikeMeItem = UserPhotoILikeMeItem()
                mAdapter?.addItemViewDelegate(userPhotoILikeMeItem)

                this@PhotoWallListFragment.activity?.let {
                    val linearLayoutManager by lazy {
                        LinearLayoutManager(
                            it,
                            RecyclerView.VERTICAL,
                            false
                        )
                    }
                    binding.recyclerView.layoutManager = linearLayoutManager
                }
            }


            else -> {
                // Photo walls use two staggered columns; GAP_HANDLING_NONE stops items from being
                // moved between spans after scrolling.
                val staggeredGridLayoutManager by lazy {
                    StaggeredGridLayoutManager(
                        2,
                        StaggeredGridLayoutManager.VERTICAL
                    )
                }
                binding.recyclerView.layoutManager = staggeredGridLayoutManager
                staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                // The delegate receives the just-watched flag and id so that it can render that
                // photo differently.
                mAdapter?.addItemViewDelegate(
                    UserPhoteItemVertical(
                        context,
                        isMine,
                        listType,
                        showJustWatchedModel,
                        showJustWatchPostId
                    )
                )
            }
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only the just-watched mode with a staggered grid is handled. The visible range
                // is the smallest first position and the largest last position across spans; for
                // example, firsts [4,5] and lasts [9,10] give 4..10. The switch-off event is
                // posted on every scroll callback while the item stays in that range.
                if (showJustWatchedModel) {
                    when (val layoutManager = recyclerView.layoutManager) {
                        is StaggeredGridLayoutManager -> {
                            val firstVisibleItemPosition = layoutManager.let {
                                val into =
                                    IntArray(it.spanCount)
                                it.findFirstVisibleItemPositions(into)
                                into.minOrNull() ?: 0
                            }
                            val lastVisibleItemPosition = layoutManager.let {
                                val into =
                                    IntArray(it.spanCount)
                                it.findLastVisibleItemPositions(into)
                                into.maxOrNull() ?: 0
                            }

                            //这里写在进去这个页面前显示新对我展示页面的照片位置变没了，就消掉新对我展示
                            if (indexJustWatchCur > -1 && indexJustWatchCur in firstVisibleItemPosition..lastVisibleItemPosition) {
                                EventBus.getDefault().post(
                                    BaseEvenTagBean().apply {
                                        this.messageStr = "justWatchShowSwitch"
                                        this.value = 0
                                    }
                                )
                            }
                        }
                    }
                }
            }
        })

        binding.recyclerView.setHasFixedSize(true)
        //关掉动画，防止布局乱
        binding.recyclerView.itemAnimator = null
        // Item animations are disabled above, so the range notifies used in this class redraw rows
        // without animated movement.
        binding.recyclerView.adapter = mAdapter

        //点击 预览
        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // getOrNull ignores positions that no longer exist in mListData.
                mListData.getOrNull(position)?.let {
                    // Marking the just-watched item as clicked happens before delete mode or the
                    // privacy gate can return.
                    if (showJustWatchedModel && it.postCommentId == showJustWatchPostId) {
                        //置为已点击
                        it.hasClickedJustWatch = true
                        mAdapter?.notifyItemChanged(position)
                    }

                    // In delete mode a click only toggles the check; for example, unchecking the
                    // last checked item reports (false, false).
                    if (LIST_TYPE_LIKE_MINE == listType && isItemDeleteMode) {
                        it.isChecked = !it.isChecked
                        mAdapter?.notifyItemChanged(position)
                        val anyCheckTrue = mListData.any { it.isChecked }
                        isSelectedListener?.invoke(it.isChecked, anyCheckTrue)
                        return
                    }
                    when (listType) {
                        LIST_TYPE_LIKE_MINE -> {
                            it.userInfo?.let {
                                // Opens the profile of the user who liked the photo, passing 5 as
                                // the second argument.
                                ARouterUtil.navigationCommonUserCenterService()
                                    ?.startUserCenterActivity(it.userId, 5)
                            }
                        }

                        else -> {

                            if (!isMine && 1 == it.privacyStatus) {
                                if (1 != it.myFollowStatus || 1 != it.followMeStatus) {
                                    if (1 == it.myFollowStatus) {
                                        BaseToastUtils.show("请等待对方回关")
                                    } else {
                                        if (PlatformUtil.isUseTxcUI()) {
                                            BaseTxcSureTextPop(
                                                requireContext(),
                                                "温馨提示",
                                                "该照片仅互关好友可见",
                                                "取消",
                                                "关注",
                                                true,
                                                object : BaseTxcSureTextPop.BaseSureBack {

                                                    override fun clickSure() {
                                                        followUser(it)
                                                    }

                                                    override fun clickNo() {

                                                    }

                                                }
                                            )
                                                .showPopupWindow()
                                        } else {
                                            val pop = BaseCommonSureTextPop(
                                                requireContext(),
                                                true,
                                                object : BaseCommonSureTextPop.BaseSureBack {
                                                    override fun clickSure() {
                                                        followUser(it)
                                                    }

                                                    override fun clickNo() {

                                                    }

                                                }
                                            )
                                            pop.updataUi(
                                                "提示",
                                                "该照片仅互关好友可见",
                                                "取消",
                                                "关注"
                                            )
                                            pop.showPopupWindow()
                                        }

                                    }

                                    return
                                }
                            }
                            // The preview receives only the items the viewer may open. Own walls
                            // and LIKE_MINE pass the full list, while other walls drop hidden
                            // items and lower currPosition by one for each hidden item before the
                            // clicked one.
                            context?.let { context ->
                                val intent = Intent(context, PhotoWallReviewActivity::class.java)
                                val hasData = arrayListOf<PhotoWallItem>()
                                var currPosition = position
                                if (LIST_TYPE_MINE_PW == listType
                                    || LIST_TYPE_LIKE_MINE == listType
                                ) {
                                    hasData.addAll(mListData)
                                } else {
                                    mListData.forEachIndexed { index, photoWallItem ->
                                        //自己 全部可见；别人 1互关可见需要过滤 0产品展示 或者 1 互关
                                        if (photoWallItem.privacyStatus == 0 || (1 == photoWallItem.privacyStatus
                                                    && 1 == photoWallItem.myFollowStatus && 1 == photoWallItem.followMeStatus)
                                        ) {
                                            hasData.add(photoWallItem)

                                        } else {
                                            // For example, if item 0 is hidden, item 1 is visible
                                            // and item 2 is clicked, currPosition becomes 1 in the
                                            // filtered list; the clicked item itself passed the
                                            // privacy gate above.
                                            if (position > index) {
                                                currPosition--
                                            }
                                        }

                                    }

                                }

                                // Cursor and hasNext let the preview continue paging from where
                                // this list stopped; hasNext defaults to true when the view model
                                // holds no page yet.
                                intent.putExtra("data", hasData)
                                intent.putExtra("currPosition", currPosition)
                                intent.putExtra("uid", it.userInfo?.userId)
                                intent.putExtra("listType", listType)
                                intent.putExtra("searchAfter", searchAfter)
                                intent.putExtra("hasNext", viewModel.getPhotoWallData_2()?.hasNext ?: true)
                                context.startActivity(intent)
                            }
                        }
                    }
                }

            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                // Long presses are not consumed.
                return false
            }

        })
    }


    override fun observeState() {
        // On failure, the refresh or load-more indicator that matches the cursor is closed.
        // Already loaded items stay on screen, and the empty handling runs only when nothing is
        // loaded: own lists show the upload prompt and post photoDataIsEmpty with value 0, and
        // other lists show the network error view.
        viewModel.failureLiveData.observe(this, {
            if (TextUtils.isEmpty(searchAfter)) {
                binding.smartRefreshLayout.finishRefresh()
            } else {
                binding.smartRefreshLayout.finishLoadMore()
            }

            if (mListData.isEmpty()) {
                if (isMine) {
                    binding.llNoData.visibility = View.VISIBLE
                    EventBus.getDefault().post(BaseEvenTagBean().apply {
                        messageStr = "photoDataIsEmpty"
                        value = 0
                    })
                    binding.emptyStatusView.visibility = View.GONE
                    binding.emptyStatusView.hideLoadingView()

                } else {
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyStatusView.showNetErrorView()
                }

            }
        })

        viewModel.photoWallJustWatchData.observe(this, {
            it?.let {
                // Only a true flag posts an event; false changes nothing.
                if (it.data) {
                    //新对我展示还开启的时候在展示这个提示
                    EventBus.getDefault().post(BaseEvenTagBean().apply {
                        this.messageStr = "justWatchShowSwitch"
                        this.value = 1
                    })
                }

            }
        })

        viewModel.photoWallData.observe(this, {
            // searchAfter still holds the request's cursor here because it is only replaced at the
            // end of this observer, so an empty value marks a first-page response, which also
            // re-enables load-more.
            if (TextUtils.isEmpty(searchAfter)) {
                binding.smartRefreshLayout.finishRefresh()
                binding.smartRefreshLayout.finishLoadMore()
                binding.smartRefreshLayout.setEnableLoadMore(true)
            }
            // An empty page with existing items means the end of the data, so load-more is turned
            // off; with no items at all it shows the own-list upload prompt or the empty view.
            if (it.list.isNullOrEmpty()) {
                if (mListData.isNotEmpty()) {
                    binding.smartRefreshLayout.finishLoadMore()
                    binding.smartRefreshLayout.setEnableLoadMore(false)
                    BaseToastUtils.show("没有更多数据了")

                } else {
                    if (isMine) {
                        binding.llNoData.visibility = View.VISIBLE
                        EventBus.getDefault().post(BaseEvenTagBean().apply {
                            messageStr = "photoDataIsEmpty"
                            value = 0
                        })
                        binding.emptyStatusView.visibility = View.GONE
                        binding.emptyStatusView.hideLoadingView()

                    } else {
                        binding.emptyStatusView.visibility = View.VISIBLE
                        binding.emptyStatusView.showEmptyDataView()
                    }

                }

            } else {
                if (TextUtils.isEmpty(searchAfter)) {
                    mListData.clear()
                } else {
                    binding.smartRefreshLayout.finishLoadMore()
                }
                binding.llNoData.visibility = View.GONE
                binding.emptyStatusView.visibility = View.GONE
                // Tells listeners that this list now has data, the counterpart of the value 0
                // posts in the empty branches.
                EventBus.getDefault().post(BaseEvenTagBean().apply {
                    messageStr = "photoDataIsEmpty"
                    value = 1
                })

                // On load-more the new rows are inserted after the existing ones; for example, 20
                // loaded items plus a page of 10 insert positions 20 to 29.
                val oldSize = mAdapter!!.datas.size
                if (searchAfter.isEmpty()) {
                    mListData.clear()
                } else {
                    binding.smartRefreshLayout.finishLoadMore()
                }
                // While select-all is active, newly loaded LIKE_MINE items arrive already checked,
                // so select-all also covers later pages.
                if (listType == LIST_TYPE_LIKE_MINE && itemSelectedMode == 1) {
                    it.list.forEach { it.isChecked = true }
                }
                mListData.addAll(it.list)

                mAdapter!!.notifyItemRangeInserted(oldSize, it.list.size)
                if (showJustWatchedModel) {
                    // The whole list is searched on every page; return@forEachIndexed only skips
                    // to the next element, so the last match wins, and indexJustWatchCur keeps its
                    // old value when there is no match.
                    mListData.forEachIndexed { index, photoWallItem ->
                        if (photoWallItem.postCommentId == showJustWatchPostId) {
                            indexJustWatchCur = index
                            return@forEachIndexed
                        }
                    }
                    // The view scrolls only when the page is flagged isJustWatch; the post lets
                    // the inserted rows lay out before the scroll.
                    if (it.isJustWatch && indexJustWatchCur > -1) {
                        //如果是新对我展示，让rv定位到查看过来的那个position
                        binding.recyclerView.post {
                            binding.recyclerView.smoothScrollToPosition(indexJustWatchCur)
                        }
                    }
                }


                // Stored last, so the next load-more continues from this page.
                searchAfter = it.searchAfter

                // Load-more stays off until a first-page response re-enables it.
                if (!it.hasNext) {
                    binding.smartRefreshLayout.setEnableLoadMore(false)
                }
            }
        })

        collectLastLifecycleFlow(viewModel.event) {
            when (it) {
                is PagePhotoWallViewModel.Event.RecordDeleteResult -> {
                    // Loading is hidden whatever the result; a failed delete leaves the list
                    // untouched.
                    hideLoading()
                    if (!it.isSuccess) return@collectLastLifecycleFlow
                    if (it.isAllDelete) {
                        mListData.clear()
                        mAdapter?.notifyDataSetChanged()
                    } else if (it.deleteItemPosition.isNotEmpty()) {

                        //排序，从大到小
                        it.deleteItemPosition.sortedDescending().forEach { pos ->
                            if (pos!! >= 0 && pos < mListData.size) {
                                mListData.removeAt(pos)
                            }
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                    if (mListData.isEmpty()) {
                        binding.emptyStatusView.visibility = View.VISIBLE
                        binding.emptyStatusView.showEmptyDataView()
                    }
                }

            }
        }

    }

    override fun setUpListener() {
        // Pull-to-refresh is off for own and other photo walls and for the just-watched mode, and
        // on for the like lists.
        if (LIST_TYPE_MINE_PW == listType || LIST_TYPE_OTHER_PW == listType || showJustWatchedModel) {
            //关闭了下拉刷新
            binding.smartRefreshLayout.setEnableRefresh(false)
        } else {
            binding.smartRefreshLayout.setEnableRefresh(true)
        }
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A LIKE_MINE refresh posts innerRefresh and resets the select mode to 0, which
                // rebinds the rows without changing any checks.
                if (listType == LIST_TYPE_LIKE_MINE) {
                    EventBus.getDefault().post(BaseEvenTagBean("innerRefresh"))
                    itemSelectedMode = 0
                }
                searchAfter = ""
                getUserPhotoWall()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Keeps the stored cursor, so the next page follows the last loaded one.
                getUserPhotoWall()
            }
        })
        // Retry reuses the current cursor, so it repeats whichever request failed.
        binding.emptyStatusView.setRetryLoadListener {
            getUserPhotoWall()
        }
        //没有照片跳转上传照片页
        binding.llNoData.setOnClickListener {
            context?.let {
                val intent = Intent(it, PhotoWallPublishActivity::class.java)
                it.startActivity(intent)
            }
        }
        //添加照片按钮点击 跳转上传照片页
        binding.flPhotoAdd.setOnClickListener {
            context?.let {
                val intent = Intent(it, PhotoWallPublishActivity::class.java)
                it.startActivity(intent)
            }
        }
    }

    /**
     * Reloads from the first page without touching the selection state; the event handlers below
     * use it.
     */
    fun onRefresh() {
        searchAfter = ""
        getUserPhotoWall()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(bean: EvenReleseBean?) {
        // Only the user's own list reloads, and only for a non-null event with layout_type 5 and
        // evenCode 70019.
        if (bean != null && (5 == bean.layout_type) && bean.evenCode == 70019 && isMine) {
            onRefresh()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(bean: BaseEvenTagBean) {

        // A tag of 100 reloads before messageStr is checked at all.
        if (100 == bean.tag) {
            onRefresh()
            return
        }
        if (TextUtils.isEmpty(bean.messageStr)) {
            return
        }
        //裁剪了封面
        if (bean.messageStr.startsWith("setPhotoCover#") || bean.messageStr.startsWith("setPhotoTopOrCancel#")) {
            onRefresh()
            return
        }
        if (bean.messageStr == "followChanged") {
            // Every item with privacyStatus 1 takes bean.tag as its myFollowStatus, whichever user
            // posted it.
            mListData.forEachIndexed { index, photoWallItem ->
                if (1 == photoWallItem.privacyStatus) {
                    photoWallItem.myFollowStatus = bean.tag
                    mAdapter?.notifyItemChanged(index)
                }
            }
            return
        }
        //删除照片
        if (bean.messageStr.startsWith("setPhotoDel#")) {
            val split = bean.messageStr.split("#")
            // Exactly two fields are required; for example, "setPhotoDel#" alone or an id
            // containing '#' is ignored.
            if (split.size != 2 || TextUtils.isEmpty(split[1])) {
                return
            }
            try {
                var targetPosition = -1
                val targetId = split[1]
                // The loop keeps overwriting targetPosition, so only the last item with that id is
                // removed.
                mListData.forEachIndexed { index, photoWallItem ->
                    if (targetId == photoWallItem.postCommentId) {
                        targetPosition = index
                    }

                }
                if (targetPosition >= 0) {
                    mListData.removeAt(targetPosition)
                    mAdapter?.notifyItemRemoved(targetPosition)
                }
                //不管是否有相齐数据都要走这处
                if(mListData.isEmpty()){
                    if(isMine){
                        binding.llNoData.visibility = View.VISIBLE
                        EventBus.getDefault().post(BaseEvenTagBean().apply {
                            messageStr = "photoDataIsEmpty"
                            value = 0
                        })
                    }else {
                        binding.emptyStatusView.visibility = View.VISIBLE
                        binding.emptyStatusView.showEmptyDataView()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return
        }
        //贴修改了标题
        if (bean.messageStr.startsWith("updatePostTitle#")) {
            val split = bean.messageStr.split("#")
            // Exactly three fields are required, so a title that contains '#' is rejected.
            if (split.size != 3 || TextUtils.isEmpty(split[1]) || TextUtils.isEmpty(split[2])) {
                return
            }
            try {
                var targetPosition = -1
                val targetId = split[1]
                mListData.forEachIndexed { index, photoWallItem ->
                    if (targetId == photoWallItem.postCommentId) {
                        targetPosition = index
                    }

                }
                if (targetPosition >= 0) {
                    // The title changes without a notify, so the visible row shows it on its next
                    // rebind.
                    mListData[targetPosition].postTitle = split[2]
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return
        }
        //更新了计数
        if (bean.messageStr.startsWith("updatePhotoCount#")) {
            val split = bean.messageStr.split("#")
            if (split.size != 2 || TextUtils.isEmpty(split[1])) {
                return
            }
            try {
                var targetPosition = -1
                val targetId = split[1]
                mListData.forEachIndexed { index, photoWallItem ->
                    if (targetId == photoWallItem.postCommentId) {
                        targetPosition = index
                    }

                }
                if (targetPosition >= 0) {
                    val count = bean.value
                    // bean.tag selects the counter: 1 for flowers, 2 for likes, 3 for downloads;
                    // any other tag changes nothing. Only the like case notifies the row.
                    when (bean.tag) {
                        1 -> {
                            mListData[targetPosition].flowerCount = count
                        }
                        2 -> {
                            // The like state follows the direction of the count change: 7 to 8
                            // sets isLike to 1, 8 to 7 sets it to 0, and an equal count leaves it
                            // unchanged.
                            if (mListData[targetPosition].likeCount < count) {
                                mListData[targetPosition].isLike = 1
                            } else if (mListData[targetPosition].likeCount > count) {
                                mListData[targetPosition].isLike = 0
                            }
                            mListData[targetPosition].likeCount = count
                            mAdapter?.notifyItemChanged(targetPosition)
                        }
                        3 -> {
                            mListData[targetPosition].downloadCount = count
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return
        }
        //看完了新对我展示的照片
        if (bean.messageStr.startsWith("clickJustWatch") && showJustWatchedModel) {
            var targetPosition = -1

            mListData.forEachIndexed { index, photoWallItem ->
                if (photoWallItem.postCommentId == showJustWatchPostId) {
                    targetPosition = index
                }

            }
            if (targetPosition > -1) {
                binding.recyclerView.smoothScrollToPosition(targetPosition)
            } else {
                //没得到的原因是这条分页数据请求了
                binding.smartRefreshLayout.finishRefresh()
                binding.smartRefreshLayout.finishLoadMore()
                //请求到跟我时间按照的照片cursor
                viewModel.getOthersPageToRecentPhotoWall(searchAfter, uid, showJustWatchPostId)
            }
        }

    }

    fun followUser(data: PhotoWallItem?) {
        // A missing or non-positive user id returns before any request is made.
        val otherUid = data?.userInfo?.userId ?: 0
        if (otherUid <= 0) {
            return
        }
        val client = CommonServiceFactory.getInstance().createService(GroupService::class.java)
            .addAttention(
                (data?.userInfo?.userId ?: 0).toString()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        client.subscribe(object : CommonObserver<ErrorMsgBean>() {
            override fun onNext(response: ErrorMsgBean) {
                super.onNext(response)
                // An error of 0 means success: every item with privacyStatus 1 that is not yet
                // followed is marked as followed, whoever posted it, and followAdd is broadcast.
                // Any other value shows the server's message.
                if (response.error == 0) {
                    //通知关注状态更改
                    //遍历刷新列表
                    mListData.forEachIndexed { index, photoWallItem ->
                        if (1 == photoWallItem.privacyStatus &&  1 != photoWallItem.myFollowStatus ) {
                            photoWallItem.myFollowStatus = 1
                            mAdapter?.notifyItemChanged(index)
                        }

                    }
                    EventBus.getDefault().post(BaseEvenTagBean().apply {
                        messageStr = "followAdd"
                    })
                } else {
                    BaseToastUtils.getInstance().showToast(response.error_msg)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                BaseToastUtils.getInstance().showToast("网络异常")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in setUpView, so events stop reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun deleteItemRecord() {
        // The loading indicator is hidden by the RecordDeleteResult handler in observeState. With
        // select-all active everything is deleted; otherwise the whole loaded list goes to the
        // view model, and the positions it returns are read as indexes into mListData.
        showLoading()
        if (itemSelectedMode == 1) {
            viewModel.deleteItemRecordAll()
        } else {
            viewModel.deleteItemRecord(mListData)
        }
    }

}
