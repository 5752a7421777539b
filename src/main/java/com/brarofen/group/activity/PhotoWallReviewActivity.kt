/*
 * Shows photo wall items in a horizontal pager, starting from a list passed in the launching
 * intent and extended by paging requests through PagePhotoWallViewModel. setUpView reads the
 * intent, remaps listType, builds the pager and starts the first load. observeState merges each
 * photoWallData result into mListData and the adapter. In the default mode it appends by a
 * searchAfter cursor; in needAllPhotoData mode it appends or prepends by page, using searchAfter
 * and searchBefore cursors built from item offsets. The page-change callback refreshes the bottom
 * bar and asks for more items near either end, while the action buttons act on the item at the
 * pager's current position through GroupService calls observed on the main thread.
 */
package com.brarofen.group.activity

import android.os.Environment
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.brarofen.android.base.AppManager
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.BitmapUtil
import com.brarofen.android.uitl.giftutils.RoomGiftDownUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.group.R
import com.brarofen.group.adapter.PhotoWallPageAdapter
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.group.databinding.ActivityPhotoWallReviewBinding
import com.brarofen.group.fragment.viewmodel.PagePhotoWallViewModel
import com.brarofen.group.mmkv.MmkvGroupUtils
import com.brarofen.group.popup.BasePhotoVisiableSelectPop
import com.brarofen.group.popup.BaseSendGiftConfirmPop
import com.brarofen.group.popup.PhotoWalTitleEditDialog
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.GroupUtils
import com.brarofen.mediaplayer.player.VideoViewManager
import com.brarofen.post.pop.BaseTxcSureTextPop
import com.brarofen.umen.share.SharePlatform
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PhotoWallReviewActivity : BaseBindingActivity<ActivityPhotoWallReviewBinding>() {

    /**
     * Holds the items shown by the pager, in adapter order; handlers index it directly with
     * binding.viewPager.currentItem, so each insertion here is matched by the same insertion on
     * mAdapter.
     */
    var mListData = mutableListOf<PhotoWallItem>()

    /**
     * After the remapping in setUpView this is passed to getUserPhotoWall as the list kind, and a
     * value of 101 marks isMine.
     */
    private var listType = 0
    private var uid = 0
    /**
     * Post to open on; when non-empty, the first request is anchored on it, and in
     * needAllPhotoData mode the first response scrolls the pager to the item with this
     * postCommentId.
     */
    private var defaultPostId: String = ""

    // 当前登录用户uid
    private var curruid: Int = 0

    /**
     * True only when the remapped listType is 101; incoming 102, 10, 107 and 108 are changed
     * before this test.
     */
    private var isMine: Boolean = false

    /**
     * Cursor for later items. In the default mode it starts from the intent and is then replaced
     * by each response's searchAfter, and an empty value makes the next response replace
     * mListData. In needAllPhotoData mode it is rebuilt as "postCommentId,offset" of the last
     * item.
     */
    private var searchAfter = ""

    /**
     * Whether later items exist; taken from the intent first, then from each response's hasNext.
     */
    private var hasMore = true

    var mAdapter: PhotoWallPageAdapter? = null

    private val viewModel: PagePhotoWallViewModel by viewModels()

    /**
     * Starting index from the intent; initViewPager clamps its own copy, while onResume reads this
     * unclamped value through getOrNull.
     */
    private var currPosition: Int = 0

    /**
     * The initializer is overwritten in setUpView by the intent extra, which defaults to false; it
     * only matters when the incoming listType is 102.
     */
    private var fromRank: Boolean = true
    /**
     * Selects the paged mode, which uses page, total, hasPrev and two-way cursors instead of the
     * single searchAfter chain.
     */
    var needAllPhotoData = false

    /**
     * Page number of the most recent paged response; 0 until the first one arrives, which
     * observeState uses to tell the first response apart.
     */
    var page = 0
    /**
     * Total item count reported by the server; shown as the denominator of the position label and
     * used to stop loading once mListData.size reaches it.
     */
    var total = 1
    /**
     * Whether earlier items exist in paged mode; updated from each response's hasPrev.
     */
    private var hasPrev = true
    /**
     * True until the first photoWallData response has been handled, so the scroll to defaultPostId
     * and the extra neighbor load happen once.
     */
    var isFirstLoad = true
    /**
     * Set to true once a paged response for page 1 arrives.
     */
    private var isHasFirst = false

    /**
     * Cursor for earlier items, built as "postCommentId,offset" of the first item; empty on the
     * initial paged request.
     */
    private var searchBefore = ""

    /**
     * Reads all launch extras before building the pager, because initViewPager and the first
     * request both depend on them.
     */
    override fun setUpView() {
        setCurrentBarType(2)
        // The cast is unchecked; a missing or differently typed extra leaves the list empty rather
        // than failing.
        val list = intent.getSerializableExtra("data") as? MutableList<PhotoWallItem>
        mListData = list ?: mutableListOf()
        currPosition = intent.getIntExtra("currPosition", 0)
        uid = intent.getIntExtra("uid", 0)
        listType = intent.getIntExtra("listType", 0)
        fromRank = intent.getBooleanExtra("fromRank", false)
        // Incoming list types are remapped: 102 becomes 105 and enables paged mode when fromRank
        // is true, 10 becomes 106, 107 becomes 109 and 108 becomes 110; any other value is kept.
        // For example, 102 with fromRank true gives listType 105 with needAllPhotoData true.
        if (102 == listType) {
            listType = 105
            needAllPhotoData = fromRank
        } else if (10 == listType) {
            listType = 106
        } else if (107 == listType) {
            listType = 109
        } else if (108 == listType) {
            listType = 110
        }
        defaultPostId = intent.getStringExtra("postId") ?: ""
        isMine = listType == 101
        searchAfter = intent.getStringExtra("searchAfter") ?: ""
        hasMore = intent.getBooleanExtra("hasNext", true)

        curruid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID)

        // The screen under this one sits at size-2 in AppManager's activity list, and getOrNull
        // gives null when this is the only one. The home button is hidden but keeps its space when
        // the wall belongs to the logged-in user or the previous screen is one of the two named
        // home-page activities.
        var activityList = AppManager.getAppManager().activityList
        val activity = activityList.getOrNull(activityList.size-2)
        val isVisibility = uid == curruid || (activity != null && (activity.javaClass.simpleName == "UserHomePageActivity" || activity.javaClass.simpleName == "TxcMineHomeActivity"))
        binding.rlMineHome.visibility = if (isVisibility) View.INVISIBLE else View.VISIBLE

        if(PlatformUtil.isUseTxcUI()){
            binding.ivBack.setImageResource(R.drawable.group_ic_back_white_txc)
            binding.ivBack.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.marginStart = DimensionUtil.dp2px(3.0f)
            }
            binding.tvTime.setTextColor(ResUtil.getColor(R.color.group_bg_ccffffff))
            binding.tvPosition.setTextColor(ResUtil.getColor(R.color.group_bg_99ffffff))
            binding.ivShare.setImageResource(R.drawable.group_ic_head_more_txc)
            binding.tvMineHome.delegate.setCornerRadius(25)
            binding.tvMineHome.delegate.backgroundColor= ResUtil.getColor(R.color.group_transparent)
            binding.tvMineHome.delegate.setGradientStartColor( ResUtil.getColor(R.color.group_color_ffbf1d))
            binding.tvMineHome.delegate.setGradientEndColor( ResUtil.getColor(R.color.group_color_ff9101))
        }
        // Builds the pager and adapter from the intent list before any request, so results
        // arriving later can be added to mAdapter.
        initViewPager()
        // Exactly one start path runs. Paged mode asks around defaultPostId, a given postId
        // anchors a normal request, and otherwise a request is made only when fewer than 3 items
        // came in and more exist. For example, 2 items with hasNext true triggers one load, while
        // 5 items waits until the user pages near the end.
        if (needAllPhotoData) {
            viewModel.getOthersDetailPhotoWall(searchAfter, searchBefore, true, uid, 2, defaultPostId)
            return
        }
        if (!TextUtils.isEmpty(defaultPostId)){
            viewModel.getUserPhotoWall(listType, searchAfter, uid, defaultPostId)
            return
        }
        if (mListData.size < 3 && hasMore) {
            viewModel.getUserPhotoWall(listType, searchAfter, uid)
        }

    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivBackWhite.setOnClickListener {
            finish()
        }
        // Opens a one-to-one chat with the current item's owner (userId 0 when userInfo is null)
        // if the IM service resolves; the report is sent whenever the index is in range, even
        // without the service.
        binding.tvP2pIm.setOnClickListener {
            val posi = binding.viewPager.currentItem
            if (posi < mListData.size) {
                val imService = ARouterUtil.navigationImService()
                if (imService != null) {
                    val userId = mListData[posi].userInfo?.userId ?: 0
                    imService.startP2PMessageActivity( false, userId.toString(), 96)
                }
                addReport()
            }

        }
        // Sharing is two requests: common share info first, then the photo's own share data, both
        // handled by getComSharedInfo and showShareWindow.
        binding.ivShare.setOnClickListener {
            val position = binding.viewPager.currentItem
            if (position < mListData.size) {
                getComSharedInfo(mListData[position], position)
            }
        }
        // initPageByPosition enables this view only for the logged-in user's own items, so the
        // dialog opens only on those.
        binding.viewTitleEdit.setOnClickListener {
            val posi = binding.viewPager.currentItem
            if (posi < mListData.size) {
                val itemData = mListData[posi]
                PhotoWalTitleEditDialog(this@PhotoWallReviewActivity, itemData,
                    PhotoWallTitleInputCallBack(this@PhotoWallReviewActivity , itemData)
                ).show()
            }
        }
        binding.flPhotoWallGift.setOnClickListener {
            val posi = binding.viewPager.currentItem
            if (posi < mListData.size) {
                val itemData = mListData[posi]
                // Gifts to one's own photo are refused with a toast before any request is sent.
                if (itemData.userInfo != null && curruid == itemData.userInfo?.userId) {
                    BaseToastUtils.getInstance().showToast("仅可为他人送花哦~")
                    return@setOnClickListener
                }
                // A stored value of 2 sends the gift straight away; any other value, including the
                // default 1, first shows BaseSendGiftConfirmPop with the item's flowerAmount.
                val showPhotoGiftConfirmNotice = MmkvDataUtils.getInstance().readInt("showSendWallGiftNotice", 1)
                if (2 == showPhotoGiftConfirmNotice) {
                    sendGift(itemData)
                } else {
                    BaseSendGiftConfirmPop(this@PhotoWallReviewActivity, itemData.flowerAmount ,
                        PhotoWallSendGiftConfirmCallBack(this@PhotoWallReviewActivity , itemData)).showPopupWindow()
                }
            }
        }
        binding.flPhotoWallLiked.setOnClickListener {
            val posi = binding.viewPager.currentItem
            if (posi < mListData.size) {
                val itemData = mListData[posi]
                // Toggles the like: an item with isLike 1 sends type 2, any other value sends type
                // 1, and postLike writes the sent type back into isLike on success.
                postLike(itemData.postCommentId, if (itemData.isLike == 1) 2 else 1, itemData)
            }
        }
        binding.flPhotoWallDownLoad.setOnClickListener {
            // Requests storage write permission through an interceptor that shows the storage
            // description; the outcome goes to PhotoWallPermissionCallback.
            XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                .request(PhotoWallPermissionCallback(this@PhotoWallReviewActivity))
        }
        // The home listener is attached only if setUpView left the button visible; because this
        // return ends the method, any listener added later in setUpListener must go above it.
        if (binding.rlMineHome.visibility == View.INVISIBLE){
            return
        }
        binding.rlMineHome.setOnClickListener{
            val posi = binding.viewPager.currentItem
            if (mListData.size > posi) {
                // Passes 99 as the source when the wall belongs to someone other than the
                // logged-in user, otherwise 0, and stores the current postCommentId under
                // "showJustWatchPostId".
                ARouterUtil.navigationCommonUserCenterService()?.startUserCenterActivity(mListData[posi].userInfo?.userId
                    ?: 0, if (uid != curruid) 99 else 0)
                MmkvDataUtils.getInstance().writeString("showJustWatchPostId" , mListData[posi].postCommentId)
            }
        }
    }

    override fun observeState() {
        viewModel.failureLiveData.observe(this) {
            if (it is NetAppException) {
                // Only a NetAppException with code 11001 is handled here; it shows the error view,
                // turns the content background white and switches the bar type to 1, while other
                // failures are not handled here.
                if (11001 == it.code) {
                    binding.flErrorView.visibility = View.VISIBLE
                    binding.clContent.setBackgroundColor(ResUtil.getColor(R.color.group_white))
                    setCurrentBarType(1)
                }
            }
        }
        viewModel.photoWallData.observe(this) { user ->
            if (needAllPhotoData) {
                // dqpage keeps the page held before this response. Items are appended when it was
                // 0 (first response) or not above the new page, and prepended to both list and
                // adapter when the new page is lower. For example, holding page 3 and receiving
                // page 2 gives 3 > 2, so the items go in front.
                val dqpage = page
                this@PhotoWallReviewActivity.page = user.page
                this@PhotoWallReviewActivity.total = user.total
                hasMore = user.hasNext
                hasPrev = user.hasPrev
                if (!user.list.isNullOrEmpty()) {
                    if (0 == dqpage) {
                        mListData.addAll(user.list)
                        mAdapter?.addPhotoWallList(user.list)
                    } else if (dqpage <= page) {
                        mListData.addAll(user.list)
                        mAdapter?.addPhotoWallList(user.list)
                    } else {
                        val currId = mListData.getOrNull(binding.viewPager.currentItem)?.postCommentId
                        mListData.addAll(0, user.list)
                        mAdapter?.addBeforePhotoWallList(user.list)
                        if (!isFirstLoad) {
                            mListData.forEachIndexed { index, dataBean ->
                                if (dataBean.postCommentId == currId) {
                                }
                            }
                        }
                    }
                }
                // On the first response the pager jumps, without animation, to the last index
                // whose postCommentId equals defaultPostId; with no match position stays 0 and the
                // pager is not moved here.
                if (isFirstLoad) {
                    var position = 0
                    mListData.forEachIndexed { index, dataBean ->
                        if (dataBean.postCommentId == defaultPostId) {
                            binding.viewPager.setCurrentItem(index, false)
                            position = index
                        }
                    }
                    // From page 2 onward one more neighbor load is made: earlier items when the
                    // target is in the first four and hasPrev is true, or later items when it is
                    // among the last two and hasMore is true. For example, with 20 items a target
                    // at index 18 gives 18 > 17 and loads later items.
                    if (page > 1) {
                        if (position <= 3 && hasPrev) {
                            if (!mListData.isNullOrEmpty()) {
                                val firstItem = mListData[0]
                                searchBefore = "${firstItem.postCommentId},${firstItem.offset}"
                            }
                            // Direction 1 is used for earlier items and 2 for later ones, with the
                            // flag false for these follow-up requests.
                            viewModel.getOthersDetailPhotoWall("", searchBefore, false, uid, 1)
                        } else if (position > mListData.size - 3 && hasMore) {
                            if (!mListData.isNullOrEmpty()) {
                                val lastItem = mListData[mListData.size - 1]
                                searchAfter = "${lastItem.postCommentId},${lastItem.offset}"
                            }
                            viewModel.getOthersDetailPhotoWall(searchAfter, "", false, uid, 2)
                        }
                    }
                }
                // Cleared after any paged response, including an empty one, so the jump to
                // defaultPostId is attempted only once.
                isFirstLoad = false
                if (1 == page) {
                    isHasFirst = true
                }
                if (!user.list.isNullOrEmpty()) {
                    // Refreshes the bottom bar for the current item only when the response brought
                    // items.
                    initPageByPositionForNew(binding.viewPager.currentItem, page, total)
                }
            } else {
                // In the default mode an empty cursor means this response starts the list, so
                // earlier entries of mListData are dropped before adding.
                if (TextUtils.isEmpty(searchAfter)) {
                    mListData.clear()
                }
                if (!user.list.isNullOrEmpty()) {
                    mListData.addAll(user.list)
                    mAdapter?.addPhotoWallList(user.list)
                }
                // The next cursor and hasMore come from the response; the bottom bar is refreshed
                // only while a cursor remains.
                searchAfter = user.searchAfter
                hasMore = user.hasNext
                if (!TextUtils.isEmpty(searchAfter)) {
                    initPageByPosition(binding.viewPager.currentItem)
                }
            }
        }
    }

    /**
     * Clamps the start index to a valid range, falling back to 0, so an empty list or a stale
     * index still gives 0. For example, currPosition 7 with 5 items becomes 0.
     */
    private fun initViewPager() {
        var position = currPosition
        if (position < 0 || position >= mListData.size) {
            position = 0
        }
        // 记录自动播放及其默认位置
        MmkvGroupUtils.getInstance().writeBoolean( "AutoPlay", true)
        MmkvGroupUtils.getInstance().writeInt( "AutoPlay_DefaultPosition", position)
        // The adapter is created after the AutoPlay values are written and is filled from
        // mListData before the first page is shown.
        mAdapter = PhotoWallPageAdapter(this)

        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.adapter = mAdapter
        mAdapter?.addPhotoWallList(mListData)
        // Keeps one page on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 1
        initPageByPosition(position)

        // Sends a type 5 report for the opening photo, using the wall uid when a postId was given
        // and otherwise the opening item's owner.
        if (!TextUtils.isEmpty(defaultPostId)){
            photoOperateReport(uid, defaultPostId, 5)
        } else if (!mListData.isNullOrEmpty()) {
            if (position < mListData.size) {
                photoOperateReport(mListData[position].userInfo?.userId ?: 0, mListData[position].postCommentId, 5)
            }
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (needAllPhotoData) {
                    initPageByPositionForNew(position, page, total)
                    // Paged mode loads later items when the user lands exactly three from the end,
                    // more exist and the total is not reached. For example, with 20 items and
                    // total 50, reaching index 17 asks for items after the one at index 19.
                    // Earlier items load at index 3, only when the first item's offset is above 1.
                    if (hasMore && position == mListData.size - 3 && mListData.size < total) {
                        if (!mListData.isNullOrEmpty()) {
                            val lastItem = mListData[mListData.size - 1]
                            searchAfter = "${lastItem.postCommentId},${lastItem.offset}"
                        }
                        viewModel.getOthersDetailPhotoWall(searchAfter, "", false, uid, 2)
                    } else if (hasPrev && position == 3 && mListData.size < total && !mListData.isNullOrEmpty()) {
                        val firstItem = mListData[0]
                        searchBefore = "${firstItem.postCommentId},${firstItem.offset}"
                        if (firstItem.offset > 1) {
                            viewModel.getOthersDetailPhotoWall("", searchBefore, false, uid, 1)
                        }
                    }
                } else {
                    initPageByPosition(position)

                    // Default mode loads more at exactly three from the end, passing defaultPostId
                    // only while no cursor has been received yet.
                    if (hasMore && position == mListData.size - 3) {
                        viewModel.getUserPhotoWall(listType, searchAfter, uid, if (TextUtils.isEmpty(searchAfter)) defaultPostId else "")
                    }
                }
                // Each selected page in range sends a type 4 report for that item.
                if (position >= 0 && position < mListData.size) {
                    photoOperateReport(mListData[position].userInfo?.userId ?: 0, mListData[position].postCommentId, 4)
                }
            }
        })
        // Moves to the start page without smooth scrolling once the callback is in place.
        binding.viewPager.setCurrentItem(position, false)
    }

    /**
     * Fills the bottom bar from the item at position and ignores out-of-range indexes. The label
     * is 1-based over the loaded count, so index 0 of 12 items shows "1/12"; zero counts show
     * placeholder words instead of numbers. Edit controls appear only for the logged-in user's
     * items, and the chat button only for others'.
     */
    fun initPageByPosition(position: Int) {
        if (position >= 0 && position < mListData.size) {
            val itemData = mListData[position]
            binding.tvTime.text = itemData.showDate ?: ""
            binding.tvPosition.text = "${position + 1}/${mListData.size}"
            binding.tvPhotoTitle.text = itemData.postTitle ?: ""
            binding.tvPhotoWallLikedNum.text = if (0 == itemData.likeCount) "赞" else "" + itemData.likeCount
            setLikeView(itemData.isLike)
            binding.tvPhotoWallGiftNum.text = if (0 == itemData.flowerCount) "送花" else "" + itemData.flowerCount
            binding.tvPhotoWallDownLoadNum.text = if (0 == itemData.downloadCount) "下载" else "" + itemData.downloadCount
            binding.ivEditor.visibility = if (curruid == itemData.userInfo?.userId) View.VISIBLE else View.GONE
            binding.viewTitleEdit.isEnabled = curruid == itemData.userInfo?.userId
            binding.tvP2pIm.visibility = if (curruid == itemData.userInfo?.userId) View.GONE else View.VISIBLE
            // A label type above 0 shows the content declaration: type 3 shows the source wrapped
            // in quotes after the repost wording, and any other type shows contentLabelDesc.
            if (itemData.contentLabelType > 0) {
                 binding.llContentDeclare.visibility = View.VISIBLE
                binding.tvContentDeclare.let {
                    var contentDeclareStr = if (itemData.contentLabelType == 3) "转载自\"${itemData.contentLabelSource ?: ""}\"" else itemData.contentLabelDesc ?: ""
                    GroupUtils.genIconDeclareText(it, contentDeclareStr)
                }
            } else {
                binding.llContentDeclare.visibility = View.GONE
            }
            // Applies the same home-button rule as setUpView, but checks the current item's owner
            // instead of the wall uid.
            var activity = AppManager.getAppManager().activityList
            var prevActivity = activity.getOrNull(activity.size-2)
            binding.rlMineHome.visibility = if (itemData.userInfo?.userId == curruid  || (prevActivity != null && (prevActivity.javaClass.simpleName == "UserHomePageActivity" || prevActivity.javaClass.simpleName == "TxcMineHomeActivity"))) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Like initPageByPosition, but the label uses the item's own offset over the server total, so
     * offset 37 of 50 shows "37/50"; no content declaration is updated here.
     */
    fun initPageByPositionForNew(positionList: Int, page: Int, total: Int) {
        if (positionList >= 0 && positionList < mListData.size) {
            if (total > 20) {
                mListData.size
            }
            val itemData = mListData[positionList]
            binding.tvTime.text = itemData.showDate ?: ""
            binding.tvPosition.text = "${itemData.offset}/${total}"
            binding.tvPhotoTitle.text = itemData.postTitle ?: ""
            binding.tvPhotoWallLikedNum.text = if (0 == itemData.likeCount) "赞" else "" + itemData.likeCount
            setLikeView(itemData.isLike)
            binding.tvPhotoWallGiftNum.text = if (0 == itemData.flowerCount) "送花" else "" + itemData.flowerCount
            binding.tvPhotoWallDownLoadNum.text = if (0 == itemData.downloadCount) "下载" else "" + itemData.downloadCount
            binding.ivEditor.visibility = if (curruid == itemData.userInfo?.userId) View.VISIBLE else View.GONE
            binding.viewTitleEdit.isEnabled = curruid == itemData.userInfo?.userId
            binding.tvP2pIm.visibility = if (curruid == itemData.userInfo?.userId) View.GONE else View.VISIBLE
            var activity = AppManager.getAppManager().activityList
            var prevActivity = activity.getOrNull(activity.size-2)
            binding.rlMineHome.visibility = if (itemData.userInfo?.userId == curruid  || (prevActivity != null && (prevActivity.javaClass.simpleName == "UserHomePageActivity" || prevActivity.javaClass.simpleName == "TxcMineHomeActivity"))) View.INVISIBLE else View.VISIBLE
        }
    }
    /**
     * Without network it only shows a toast. On response code 0 it stores type in isLike, updates
     * the icon and adds 1 to likeCount for type 1 or subtracts 1 otherwise, then rewrites the
     * count label. Other codes change nothing.
     */
    private fun postLike(postId: String, type: Int, dataBean: PhotoWallItem) {
        if (!NetworkUtil.isAvailable(this@PhotoWallReviewActivity)) {
            BaseToastUtils.getInstance().showToast(resources.getString(R.string.network_is_not_available))
            return
        }
        CommonServiceFactory.getInstance().createService(GroupService::class.java)
            .photoLike(postId, 100, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(baseResp: BaseResp<RespNoData>) {
                    super.onNext(baseResp)
                    if (0 == baseResp.code) {
                        dataBean.isLike = type
                        setLikeView(type)
                        if (1 == type) {
                            dataBean.likeCount = dataBean.likeCount + 1
                        } else {
                            dataBean.likeCount = dataBean.likeCount - 1
                        }
                        binding.tvPhotoWallLikedNum.text = if (0 == dataBean.likeCount) "赞" else "" + dataBean.likeCount
                    }
                }
            })
    }

    /**
     * A value of 1 shows the liked icon, with the TXC variant when that UI is in use; any other
     * value shows the unliked icon.
     */
    fun setLikeView(isLiked: Int) {
        binding.ivPhotoWallLikedNum.setImageResource(
            if (1 == isLiked) {
                if (PlatformUtil.isUseTxcUI()){ R.drawable.group_ic_photo_item_liked_pre_txc }else{R.drawable.group_ic_photo_item_liked }
            } else {
                R.drawable.group_ic_photo_item_unlike
            }
        )
    }

    /**
     * The recipient falls back to userId 0 when the item has no userInfo; the response is handled
     * by PhotoGiftObserver.
     */
    fun sendGift(dataBean: PhotoWallItem) {
        if (!NetworkUtil.isAvailable(this)) {
            BaseToastUtils.getInstance().showToast(resources.getString(R.string.network_is_not_available))
            return
        }
        val toUid = dataBean.userInfo?.userId ?: 0
        CommonServiceFactory.getInstance().createService(GroupService::class.java)
            .sendPhotoGift(toUid.toString(), dataBean.postCommentId, dataBean.attachment?.fileUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PhotoGiftObserver(dataBean,this))
    }

    /**
     * 照片操作，如 2 置顶、3 取消置顶、4 设为封面
     */
    fun photoOperate(dataBean: PhotoWallItem, position: Int, type: Int, content: String = "") {
        // Returns silently without network. The response and any list or UI update are handled by
        // PhotoOperateObserver, which receives the type, position and content.
        if (!NetworkUtil.isAvailable(this)) {
            return
        }
        CommonServiceFactory.getInstance().createService(GroupService::class.java)
            .photoOperate(dataBean.postCommentId, type, content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PhotoOperateObserver(type,this,dataBean ,position ,content))
    }

    /**
     * Sends a report and ignores the result, since onNext is empty; without network the report is
     * dropped. This screen uses 4 for a page selection, 5 for the opening photo and 7 after a
     * successful share.
     */
    fun photoOperateReport(targetUserId: Int, postId: String, type: Int) {
        if (!NetworkUtil.isAvailable(this)) {
            return
        }
        CommonServiceFactory.getInstance().createService(GroupService::class.java)
            .photoOperateReport(targetUserId, postId, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(baseResp: BaseResp<RespNoData>) {
                }
            })
    }

    /**
     * Shows a loading dialog first. Items with fileType 2 and an sdFileUrl are downloaded into the
     * public DCIM folder by RoomGiftDownUtils; otherwise a non-empty fileUrl is saved to the album
     * by BitmapUtil.
     */
    fun saveImageOrVideo() {
        CommonDialog.show(this, "", false)
        val position = binding.viewPager.currentItem
        if (position < mListData.size) {
            val itemData = mListData[position]
            if (null != itemData.attachment && 2 == itemData.attachment.fileType && !TextUtils.isEmpty(itemData.attachment.sdFileUrl)) {
                RoomGiftDownUtils.downloadRes(itemData.attachment.sdFileUrl, itemData.attachment.sdFileUrl, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath, PhotoDownloadListener(itemData , this@PhotoWallReviewActivity ,itemData.attachment.sdFileUrl))
            } else {
                if (!TextUtils.isEmpty(itemData.attachment?.fileUrl)) {
                    BitmapUtil.saveImageRes2AlbumByNetUrl(itemData.attachment?.fileUrl, PhotoSaveResultCallback(itemData , this@PhotoWallReviewActivity))
                }
            }
        }
    }

    /**
     * Fetches common share settings for 1006; on error it still continues with null, so the share
     * window opens without the overrides.
     */
    private fun getComSharedInfo(item: PhotoWallItem, position: Int) {
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java).getComShareInfo(1006).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<SharedInfoBeanV2.DataBean?>>() {
                override fun onNext(response: BaseResp<SharedInfoBeanV2.DataBean?>) {
                    super.onNext(response)
                    showShareWindow(item, position, response.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    showShareWindow(item, position, null)
                }
            })
    }

    /**
     * Fetches the photo's own share data behind a loading dialog. A non-zero error or missing data
     * gives the failure toast instead of the share window.
     */
    private fun showShareWindow(item: PhotoWallItem, position: Int, comInfo: SharedInfoBeanV2.DataBean?) {
        CommonDialog.show(this, "", false, null)
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java).getPhotoShare(item.postCommentId, 100).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<SharedInfoBeanV2>() {
                override fun onNext(sharedInfoBean: SharedInfoBeanV2) {
                    super.onNext(sharedInfoBean)
                    CommonDialog.cancelDialog()
                    if (0 == sharedInfoBean.error && null != sharedInfoBean.data) {
                      startShare(item,position , sharedInfoBean.data,comInfo)
                    } else {
                        BaseToastUtils.getInstance().showToast("分享信息获取失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("分享信息获取失败")
                }
            })
    }

    /**
     * Title and web URL are used only for items with auditStatus 6; otherwise both are empty.
     * Non-empty comInfo values override description and image, and override the title only when
     * auditStatus is 6. For example, auditStatus 6 with a comInfo title uses that title, while any
     * other status leaves the title empty.
     */
    private fun startShare(itemData: PhotoWallItem, position: Int, shareData: SharedInfoBeanV2.DataBean, comInfo:SharedInfoBeanV2.DataBean?)  {
        var backTitle: String? = ""
        backTitle = if (6 == itemData.auditStatus) shareData.title else ""
        var backDesc = shareData.content
        var backImage = shareData.pic
        var backWebUrl: String? = shareData.h5Url
        backTitle = if (!TextUtils.isEmpty(comInfo?.title) && 6 == itemData.auditStatus)  comInfo?.title else backTitle
        backDesc = if (!TextUtils.isEmpty(comInfo?.content))  comInfo?.content else backDesc
        backImage = if (!TextUtils.isEmpty(comInfo?.icon))  comInfo?.icon else backImage
        SharedPop.Builder(this@PhotoWallReviewActivity)
            .setCoverImage(backImage)
            .setCoverDescText(backDesc)
            .setTitle(backTitle)
            .setWebUrl(if (6 == itemData.auditStatus) backWebUrl else "")
            .setIsShowBottomLayout(true)
            .setCanReport(itemData.userInfo?.userId != curruid, PhotoReportClickListener(itemData))
            .setCanDelete(itemData.userInfo?.userId == curruid) {
                // Asks for delete confirmation with the popup that matches the UI in use; the
                // callback receives the item and its position.
                if(PlatformUtil.isUseTxcUI()) {
                    BaseTxcSureTextPop(this, "温馨提示", "请确认是否删除该照片", "取消", "删除" , true ,
                        PhotoTxcDeleteCallBack(this , itemData , position)).showPopupWindow()
                }else{
                    val pop = BaseCommonSureTextPop(this@PhotoWallReviewActivity, PhotoCommonDeleteCallBack(this@PhotoWallReviewActivity , itemData , position))
                    pop.updataUi("提示", "请确认是否删除该照片", "取消", "删除")
                    pop.showPopupWindow()
                }
            }
            .setCanDealTop(itemData.userInfo?.userId == curruid, itemData.topStatus == 0) {
                // Pins when topStatus is 0 (type 2) and unpins otherwise (type 3).
                photoOperate(itemData, position, if (itemData.topStatus == 0) 2 else 3)
            }
            .setCanSetCover(itemData.userInfo?.userId == curruid) {
                photoOperate(itemData, position, 4)
            }
            .showPermissionSet(itemData.userInfo?.userId == curruid) {
                BasePhotoVisiableSelectPop(this@PhotoWallReviewActivity ,itemData.privacyStatus , PhotoVisiableSelectCallBack(this@PhotoWallReviewActivity , itemData , position)).showPopupWindow()
            }
            .setShareListener(object : SharedPop.AdapterShareListener() {
                override fun onSuccess(platform: SharePlatform) {
                    when {
                        "QQ".equals(platform.toString(), true) -> {
                        }
                        "QZONE".equals(platform.toString(), true) -> {
                        }
                        "WEIXIN".equals(platform.toString(), true) -> {
                        }
                        "WEIXIN_CIRCLE".equals(platform.toString(), true) -> {
                        }
                        "SINA".equals(platform.toString(), true) -> {
                        }
                    }
                    // Any successful share, on any platform, sends a type 7 report.
                    photoOperateReport(itemData.userInfo?.userId ?: 0, itemData.postCommentId, 7)
                }

                override fun onError(errorCode: Int, platform: SharePlatform?) {
                    super.onError(errorCode, platform)
                    // Error code -1000 gets a specific toast; other codes get only the base
                    // handling.
                    if (-1000 == errorCode) {
                        BaseToastUtils.getInstance().showToast("未审核通过的照片不能分享")
                    }
                }
            })
            .show()
    }

    /**
     * Reports the start item from currPosition, not the page currently shown; an out-of-range
     * index sends the string "null" as photo_id.
     */
    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageName("photo_detail")
        ReportEvenUtils.reportEven(
            mapOf(
                "photo_uid" to uid.toString(),
                "photo_id" to (mListData.getOrNull(currPosition)?.postCommentId.toString())
            )
        )
    }

    /**
     * Reports the chat action for the page currently shown, with "null" as photo_id when the index
     * is out of range.
     */
    private fun addReport() {
        val currPo = binding.viewPager.currentItem
        ReportEvenUtils.reportEven(
            mapOf(
                "action" to "im",
                "photo_uid" to uid.toString(),
                "photo_id" to (mListData.getOrNull(currPo)?.postCommentId).toString()
            )
        )
    }

    override fun onDestroy() {
        // Releases the shared video player before the base teardown.
        VideoViewManager.instance().releaseVideoPlayer()
        super.onDestroy()
    }

}
