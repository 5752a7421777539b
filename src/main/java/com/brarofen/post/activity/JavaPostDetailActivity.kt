/*
 * Shows one post's detail page: it reads a post id from the launching intent, asks the view model
 * for the post, and renders the single returned post through a multi-type list with comment and
 * input layouts bound to the same id. View model results arrive on one flow and are routed to the
 * success, failure, share, collect and delete handlers. Bus events keep the shown post in step
 * with changes made elsewhere and drive an upload progress popup. The share popup is built from
 * the share info plus the loaded post, so sharing only works after a detail load has filled the
 * list.
 */
package com.brarofen.post.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.android.widget.pop.BaseCommonSureText2Pop
import com.brarofen.group.R
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.bean.JavaPostDetailBean
import com.brarofen.group.bean.JavaPostEvenBean
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.group.databinding.ActivityJavaPostDetailBinding
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam
import com.brarofen.post.multiItem.javapost.JavaPostMoreImagesMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostSingleImageMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostTextMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostVideoMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostVoiceMultiItem
import com.brarofen.post.pop.BaseUploadProgressPop
import com.brarofen.umen.share.SharePlatform
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity registers itself as the refresh listener, so pull-to-refresh and the retry button
 * both end up in onRefresh.
 */
class JavaPostDetailActivity : BaseBindActivity<ActivityJavaPostDetailBinding>(), OnRefreshListener {
    private val viewModel: JavaPostDetailViewModel by viewModels()

    /**
     * Filled from the intent; every detail request, comment binding and report uses this id.
     */
    private var mPostId = ""
    /**
     * Set from the loaded post's type; -1 and 6 make share and collect use javaPostDetailBeanH5
     * instead of the list item.
     */
    private var mPostType = 0
    private var passPostType = 0
    /**
     * Stays null until the first successful load, which is how first-load page reporting and the
     * onResume report are gated.
     */
    private var javaPostBean: JavaPostBean? = null
    private var javaPostDetailBeanH5: JavaPostBean? = null
    /**
     * Holds at most the one post from the last load; index 0 is the post whose counts are edited
     * in place.
     */
    private val postDetailList: MutableList<JavaPostBean> = ArrayList()
    private var postDetailAdapter: MultiItemTypeAdapter<JavaPostBean>? = null
    /**
     * Created on the first start-publish event and reused for later uploads.
     */
    private var baseUploadProgressPop: BaseUploadProgressPop? = null

    override fun onCreateViewBinding(layoutInflater: LayoutInflater) =
        ActivityJavaPostDetailBinding.inflate(layoutInflater)

    override fun setBarType(): Int {
        return TYPE_BAR_BLACK
    }

    /**
     * Styles the top bar and list margins in two variants chosen by PlatformUtil.isUseTxcUI(): a
     * white bar with back arrow, app name title and more icon, or a 40dp share icon.
     */
    override fun initViews() {
        if (!PlatformUtil.isUseTxcUI()) {
            binding.topLayout.clRootView?.setBackgroundColor(ResUtil.getColor(R.color.group_white))
            binding.topLayout.ivTopBack?.apply {
                setImageResource(R.drawable.group_ic_back_black)
                val padding1: Int = DimensionUtil.dp2px(10f)
                setPadding(padding1, padding1, padding1, padding1)
            }
            binding.topLayout.tvTopTital?.apply {
                setTextColor(ResUtil.getColor(R.color.group_bg_1a1a1a))
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the title is 17dp.
                setTextSize(1, 17f)
                text = PlatformUtil.getAppName()
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            binding.topLayout.setMoreViewShow(true)
            binding.topLayout.ivTopMore?.apply {
                setImageResource(R.drawable.group_ic_head_more)
                setPadding(0, 0, 0, 0)
                (layoutParams as ConstraintLayout.LayoutParams)
                    .apply {
                        marginEnd = DimensionUtil.dp2px(15f)
                    }.run {
                        layoutParams = this
                    }
            }
            (binding.rvPostDetail.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = DimensionUtil.dp2px(0f)
            }.run {
                binding.rvPostDetail.layoutParams = this
            }
            (binding.refreshLayout.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    // Pushes the refresh area 75dp down in this variant so it starts below the top
                    // bar.
                    topMargin = DimensionUtil.dp2px(75f)
                }.run {
                    binding.refreshLayout.layoutParams = this
                }
            binding.nestScrollView.setBackgroundColor(ResUtil.getColor(R.color.group_white))
        } else {
            binding.topLayout.ivTopMore?.setImageResource(R.drawable.group_ic_share_txc)
            binding.topLayout.ivTopMore?.setPadding(
                DimensionUtil.dp2px(9f),
                DimensionUtil.dp2px(9f),
                DimensionUtil.dp2px(9f),
                DimensionUtil.dp2px(9f)
            )
            binding.topLayout.ivTopMore?.apply {
                (layoutParams as ConstraintLayout.LayoutParams)
                    .apply {
                        width = DimensionUtil.dp2px(40f)
                        height = DimensionUtil.dp2px(40f)
                        marginEnd = DimensionUtil.dp2px(1f)
                    }.run {
                        layoutParams = this
                    }
            }
        }
    }

    override fun initExtra() {
        super.initExtra()
        // A missing extra gives null, and toString() turns it into the text "null", so mPostId is
        // never null.
        mPostId = intent.getStringExtra("postId").toString()
        // Post type defaults to 1 when the caller passes none.
        passPostType = intent.getIntExtra("postType", 1)
    }

    /**
     * Reuses the running activity for another post: the new extras replace the old ones and
     * initData reloads everything.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        mPostId = intent.getStringExtra("postId").toString()
        passPostType = intent.getIntExtra("postType", 1)
        initData()
    }

    override fun initListener() {
        super.initListener()
        // The observer is added after creation, but a lifecycle replays onCreate to late
        // observers, so bus registration still happens; the isRegistered checks stop double
        // registration or unregistering twice.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                if (!EventBus.getDefault().isRegistered(this@JavaPostDetailActivity)) {
                    EventBus.getDefault().register(this@JavaPostDetailActivity)
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                // Clears focus from the bottom input when the page leaves the foreground.
                binding.bottomLayout.clearEditFocus()
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // Only reports once a post has been loaded; the first report comes from
                // postDetailSuccess, so the first resume does not send an empty one.
                if (javaPostBean != null) {
                    reportPageName()
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                if (EventBus.getDefault().isRegistered(this@JavaPostDetailActivity)) {
                    EventBus.getDefault().unregister(this@JavaPostDetailActivity)
                }
            }
        })
        // The collector runs in lifecycleScope until the activity is destroyed and sends each view
        // model event to its handler.
        lifecycleScope.launch {
            viewModel.javaPostDetailFlow.collect {
                when (it) {
                    is JavaPostDetailViewModel.JavaPostDetailEven.PostDetailSuccess -> postDetailSuccess(
                        it.javaPostDetailBean
                    )
                    is JavaPostDetailViewModel.JavaPostDetailEven.PostDetailFail -> postDetailFail(
                        it.errorMsg
                    )
                    is JavaPostDetailViewModel.JavaPostDetailEven.PostShareInfoSuccess -> postShareInfoSuccess(
                        it.javaShareInfo
                    )
                    is JavaPostDetailViewModel.JavaPostDetailEven.PostShareCollectSuccess -> postShareCollectSuccess(
                        it.typeCollect
                    )
                    is JavaPostDetailViewModel.JavaPostDetailEven.PostShareDeleteSuccess -> postShareDeleteSuccess(
                        it.type
                    )
                    is JavaPostDetailViewModel.JavaPostDetailEven.Toast -> BaseToastUtils.getInstance()
                        .showToast(it.message)
                }
            }
        }

        binding.refreshLayout.setOnRefreshListener(this)
        binding.topLayout.setOnClickChildListener { v ->
            when (v.id) {
                R.id.ivTopMore -> {
                    // The more/share button asks for share info; the popup only opens when
                    // PostShareInfoSuccess comes back.
                    viewModel.getComSharedInfo(1005, mPostId)
                }
            }
        }

        // Retry goes through autoRefresh so the refresh animation runs and onRefresh does the
        // actual request.
        binding.pageStatusView.setRetryLoadListener {
            binding.refreshLayout.autoRefresh()
        }
    }


    /**
     * Also run from onNewIntent, so it must fully reset the page: loading view shown, adapter
     * rebuilt, detail requested and both comment views rebound to the current id.
     */
    override fun initData() {
        super.initData()
        binding.clEmptyParent.visibility = View.VISIBLE
        binding.pageStatusView.showLoadingView()
        initRecyclerView()
        viewModel.getJavaPostDetailInfo(mPostId)
        binding.layoutComment.setDetailId(mPostId, 2)
        binding.bottomLayout.resetLayout()
        binding.bottomLayout.setDetailId(mPostId, 2)
    }


    /**
     * Builds a new adapter over the same list each time; the five delegates choose the row layout
     * (text, one image, several images, video, voice) for each post.
     */
    private fun initRecyclerView() {
        postDetailAdapter = MultiItemTypeAdapter(this, postDetailList)
        val multiParam = JavaPostMultiParam(true, false, true)
        val textMultiItem = JavaPostTextMultiItem(this, multiParam)
        val singleImageMultiItem = JavaPostSingleImageMultiItem(this, multiParam)
        val moreImageMultiItem = JavaPostMoreImagesMultiItem(this, multiParam)
        val videoMultiItem = JavaPostVideoMultiItem(this, multiParam)
        val voiceMultiItem = JavaPostVoiceMultiItem(this, multiParam)
        postDetailAdapter?.addItemViewDelegate(textMultiItem)
        postDetailAdapter?.addItemViewDelegate(singleImageMultiItem)
        postDetailAdapter?.addItemViewDelegate(moreImageMultiItem)
        postDetailAdapter?.addItemViewDelegate(videoMultiItem)
        postDetailAdapter?.addItemViewDelegate(voiceMultiItem)
        binding.rvPostDetail.layoutManager = LinearLayoutManager(this)
        binding.rvPostDetail.itemAnimator = DefaultItemAnimator()
        binding.rvPostDetail.adapter = postDetailAdapter
    }

    /**
     * 获取详情数据成功
     */
    fun postDetailSuccess(javaPostDetailBean: JavaPostDetailBean) {
        javaPostDetailBean.data?.let {
            binding.clEmptyParent.visibility = View.GONE
            binding.pageStatusView.hideAllView()
        } ?: let {
            binding.clEmptyParent.visibility = View.GONE
            binding.pageStatusView.hideAllView()
        }
        // The list is cleared before the new data is checked, so a load with no data leaves it
        // empty and later share or collect calls bail out.
        postDetailList.clear()
        // Remembered before javaPostBean is overwritten, so the page name is reported once per
        // activity, on the first success.
        var isFirstLoad = false
        if (javaPostBean == null) {
            isFirstLoad = true
        }
        javaPostBean = javaPostDetailBean.data
        if (isFirstLoad) {
            reportPageName()
        }
        // 详情数据
        javaPostDetailBean.data?.let {
            mPostType = it.postType
            postDetailList.add(it)
            postDetailAdapter?.notifyDataSetChanged()
            binding.refreshLayout.finishRefresh()

            // The bottom input and the comment header get their data from the freshly filled list.
            binding.bottomLayout.setPostData(postDetailList)
            binding.layoutComment.setCommentTotalCount(if (postDetailList.isNotEmpty()) postDetailList[0].commentCount else 0)
        } ?: let {
            BaseToastUtils.getInstance().showToast("帖子详情页加载失败")
            binding.refreshLayout.finishRefresh()
            binding.pageStatusView.showEmptyDataView()
            binding.clEmptyParent.visibility = View.VISIBLE
        }
    }

    /**
     * Maps the loaded post type to a page name, for example 6 gives lineup_detail, 13 gives
     * score_detail, and any other value or no post gives moment_page, then sends a report with no
     * action.
     */
    private fun reportPageName() {
        val postType = javaPostBean?.postType
        ReportEvenUtils.setPageName(
            when (postType) {
                6 -> {
                    "lineup_detail"
                }
                13 -> {
                    "score_detail"
                }
                else -> {
                    "moment_page"
                }
            }
        )
        addReport("")
    }

    /**
     * 网络请求获取详情数据失败
     */
    fun postDetailFail(errorMsg: String?) {
        if (!errorMsg.isNullOrEmpty()) {
            BaseToastUtils.getInstance().showToast(errorMsg)
        }
        binding.refreshLayout.finishRefresh()
        binding.pageStatusView.showNetErrorView()
        binding.clEmptyParent.visibility = View.VISIBLE
    }

    /**
     * Reloads the post and the comment list; the spinner is stopped later by postDetailSuccess or
     * postDetailFail.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.getJavaPostDetailInfo(mPostId)
        binding.layoutComment.refreshData()
    }


    /**
     * 本地计算，删除评论事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventLocalCommentCountMessage(msg: BaseEvenTagBean?) {
        msg?.let {
            if (it.messageStr == "removeComment" && postDetailList.isNotEmpty()) {
                // tag carries how many comments went away; zero or less counts as one. With 2
                // comments and tag 3 the result is 0, because the count is floored at zero.
                val subCount = if (it.tag > 0) it.tag else 1
                postDetailList[0].commentCount = (postDetailList[0].commentCount - subCount).coerceAtLeast(0)
                postDetailAdapter?.notifyItemChanged(0)
            }
        }
    }

    /**
     * 发帖，点赞，评论，收藏，删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(msg: JavaPostEvenBean) {
        if (msg.evenCode == 70001) { //帖子列表的改变框架
            if (mPostId == msg.postId) {
                if (msg.evenType == 0 && (msg.updateType == 0 || msg.updateType == 2)) {//不做删除的位置变动
                    // msg.itemPosition  元素变化的位置
                    if (msg.itemPosition in postDetailList.indices) {
                        if (msg.itemID == postDetailList[msg.itemPosition].postCommentId && msg.itemPostType == postDetailList[msg.itemPosition].postType) {//ID地址相同
                            val bean = GsonUtil.fromJson(msg.itemJson, JavaPostBean::class.java)
                            // The bang operator throws if the JSON does not parse into a post.
                            postDetailList[msg.itemPosition] = bean!!
                            postDetailAdapter?.notifyItemChanged(msg.itemPosition)
                        }
                    }
                }
            }
        }
    }


    /**
     * 发帖，点赞，评论，收藏，删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(msg: EvenReleseBean?) {
        msg?.also {
            when (it.layout_type) {
                5 -> { //layout_type 为 5 时不处理
                }
                else -> {
                    when (it.evenCode) {
                        //开始发布
                        70015 -> {
                            // One popup is kept for the whole activity and only shown if not
                            // already on screen, so repeated start events do not stack popups.
                            if (baseUploadProgressPop == null) {
                                baseUploadProgressPop = BaseUploadProgressPop(this)
                            }
                            baseUploadProgressPop?.let {
                                if (!it.isShowing) {
                                    it.updateDes("正在发布中")
                                    it.showPopupWindow()
                                }
                            }
                        }
                        //发布中，显示进度
                        70016 -> {
                            baseUploadProgressPop?.let {
                                if (it.isShowing) {
                                    // The progress value is divided by ten for the text, for
                                    // example 730 shows 73%; updates are dropped when the popup is
                                    // not showing.
                                    it.updateDes("发布中${msg.currentProgressValues / 10}%")
                                }
                            }
                        }

                        //关闭进度框并重置底部输入栏
                        70017 -> {
                            baseUploadProgressPop?.let {
                                if (it.isShowing) {
                                    it.dismiss()
                                }
                            }
                            // Closing the popup also resets the bottom input, so an upload that
                            // ends this way leaves the input empty.
                            binding.bottomLayout.resetLayout()
                        }

                        //发布完成，评论类发布时评论数+1
                        70019 -> {
                            baseUploadProgressPop?.let {
                                if (it.isShowing) {
                                    it.dismiss()
                                }
                            }
                            binding.bottomLayout.resetLayout()
                            // Only layout types 2 and 3 count as comments here; for those the
                            // shown count goes up by one and row 0 is redrawn.
                            when (it.layout_type) {
                                2, 3 -> {//评论成功，评论总数+1
                                    if (postDetailList.isNotEmpty()) {
                                        postDetailList[0].commentCount = postDetailList[0].commentCount + 1
                                        postDetailAdapter?.notifyItemChanged(0)
                                    }
                                }
                            }
                        }
                        70001 -> {
                            // Handles resending: isBooParam1 flags it, intParam1 is the row and
                            // strParam1 must equal that row's post id.
                            if (it.isBooParam1) { //重发
                                if (it.intParam1 in postDetailList.indices) {
                                    if (it.strParam1 == postDetailList[it.intParam1].postCommentId) {
                                        val json = it.strParam1
                                        if (!TextUtils.isEmpty(json)) {
                                            val bean = GsonUtil.fromJson(json, JavaPostBean::class.java)
                                            postDetailList[it.intParam1] = bean!!
                                            postDetailAdapter?.notifyItemChanged(it.intParam1)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 分享信息获取成功，弹出分享框
     */
    fun postShareInfoSuccess(sharedInfoBean: SharedInfoBeanV2.DataBean) {
        if (postDetailList.size == 0) {
            BaseToastUtils.getInstance().showToast("请先获取数据")
            return
        }
        // The logged-in user id from local storage decides whether the viewer may report (not the
        // author) or delete (the author).
        val currentUid = MmkvDataUtils.getInstance().readInt("currentUid")
        // Post types -1 and 6 take the post from javaPostDetailBeanH5 and silently stop when it is
        // null; other types use the loaded list item.
        val postBean = if (mPostType == -1 || mPostType == 6) { //此时使用 H5 返回的数据
            if (javaPostDetailBeanH5 == null) {
                return
            }
            javaPostDetailBeanH5!!
        } else {
            postDetailList[0]
        }
        SharedPop.Builder(this)
            .setCoverImage(sharedInfoBean.pic)
            .setCoverDescText(sharedInfoBean.content)
            .setTitle(sharedInfoBean.title)
            .setWebUrl(sharedInfoBean.h5Url)
            .setIsShowBottomLayout(true)
            .setCanCollect(mPostType == 6, postBean.isFavs == 1) { isChecked ->
                viewModel.postShareCollect(postBean.postCommentId.toLong(), if (isChecked) 1 else 2)
            }
            .setCanReport(postBean.userInfo?.userId != currentUid) {
                val chatRoomService = ARouterUtil.navigationChatRoomService()
                if (chatRoomService != null) {
                    // Without author info the report screen gets id 0 and a fallback nickname.
                    val userId = postBean.userInfo?.userId?.toLong() ?: 0L
                    val nickName = postBean.userInfo?.nickName ?: "帖子"
                    chatRoomService.startReportActivity(userId, 0, nickName)
                }
            }
            .setCanDelete(postBean.userInfo?.userId == currentUid) {
                // Deleting asks for confirmation first; only the sure button sends the delete
                // request.
                val pop = BaseCommonSureText2Pop(this, object : BaseCommonSureText2Pop.BaseSureBack {
                    override fun clickNo() {
                    }

                    override fun clickSure() {
                        viewModel.postDelete(postBean.postCommentId.toLong(), 1)
                    }

                })
                pop.updataUi("温馨提示", "确定要删除动态吗？", "我再想想", "确认")
                pop.showPopupWindow()
            }
            .setCanShortLine(!TextUtils.isEmpty(sharedInfoBean.copyContent), object : SharedPop.OnClickListener {
                override fun onClick() { //快捷复制
                    try {
                        if (!TextUtils.isEmpty(sharedInfoBean.copyContent)) {
                            val clipboard =
                                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(
                                ClipData.newPlainText(
                                    PlatformUtil.getAppName(),
                                    sharedInfoBean.copyContent
                                )
                            )
                            BaseToastUtils.getInstance().showToast("复制成功")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            .setShareListener(object : SharedPop.AdapterShareListener() {
                // After a successful share the share is reported to the server and the local count
                // goes up by one; the row is not redrawn here.
                override fun onSuccess(platform: SharePlatform) {
                    viewModel.postShareReport(postBean.postCommentId.toLong())
                    postBean.shareCount += 1
                }
            })
            .show()
    }

    /**
     * 帖子收藏
     */
    fun postShareCollectSuccess(typeCollect: Int) {
        if (postDetailList.size == 0) {
            return
        }
        val postBean = if (mPostType == -1 || mPostType == 6) {
            if (javaPostDetailBeanH5 == null) {
                return
            }
            javaPostDetailBeanH5!!
        } else {
            postDetailList[0]
        }
        postBean.isFavs = if (typeCollect == 1) 1 else 0
        BaseToastUtils.getInstance().showToast(if (typeCollect == 1) "已收藏" else "已取消收藏")
    }


    /**
     * 帖子刪除
     */
    fun postShareDeleteSuccess(type: Int) {
        BaseToastUtils.getInstance().showToast("删除成功")
        val bean = JavaPostEvenBean()
        bean.evenCode = 70002
        bean.evenType = 2
        EventBus.getDefault().post(bean)
        finish()
    }

    /**
     * 上报事件
     * action 类型，为空时不上报
     * media_id 帖子 id
     * media_user_id 帖子作者 id
     */
    private fun addReport(action: String) {
        // Sends nothing when the app may not report; any exception while building or sending is
        // caught and printed.
        try {
            if (ReportUtils.isAppCanReport()) {
                val para: HashMap<String, String> = HashMap()
                if (!TextUtils.isEmpty(action)) {
                    para["action"] = action
                }
                para["media_id"] = mPostId
                // The author id falls back to 0 when no post or user info is loaded.
                para["media_user_id"] = (javaPostBean?.userInfo?.userId ?: 0).toString()
                ReportEvenUtils.reportEven(para)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
