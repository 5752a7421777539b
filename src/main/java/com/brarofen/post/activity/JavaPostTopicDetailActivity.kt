/*
 * Shows a topic's detail header above one "最新" list of posts filtered by label ids. setUpView
 * reads the intent extras, binds views, builds the label filter for the list fragment, then calls
 * initData to show loading and request the detail from the view model. observeState collects the
 * view model's event flow and sends results to postDetailSuccess or postDetailFail, which switch
 * clEmptyParent and pageStatusView between loading, empty, error and hidden.
 * PlatformUtil.isUseTxcUI() picks the layout and is checked again when choosing labels, fading the
 * header and forwarding labels, so every branch follows the same flag.
 */
package com.brarofen.post.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.utils.TextUtils
import com.flyco.roundview.RoundConstraintLayout
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.brarofen.android.ui.base.BaseActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.android.widget.SpannableFoldTextView
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.group.R
import com.brarofen.group.bean.JavaPostDetailBean
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.bean.JavaLabelInfoBean
import com.brarofen.post.bean.JavaPostListTypeBean
import com.brarofen.post.fragment.JavaPostListFragment
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * The layout is chosen once at construction, so the later isUseTxcUI() branches assume the views
 * from the matching layout.
 */
class JavaPostTopicDetailActivity: BaseActivity(if (PlatformUtil.isUseTxcUI()) R.layout.activity_group_java_post_topic_detail else R.layout.activity_group_java_post_topic_detail_yw) {
    /**
     * Filled from the "postId" extra; toString() on a missing extra gives the text "null", not an
     * empty string.
     */
    private var mPostId: String = ""

    lateinit var tvTopTital: TextView
    lateinit var ivTopBack: ImageView
    lateinit var tabLayout : SlidingTabLayout
    lateinit var vpContent: ViewPager
    lateinit var pageStatusView: EmptyStatusView
    /**
     * Label list used by the isUseTxcUI() path; the other path uses the single labelBeanPass, and
     * both are forwarded when opening the release screen.
     */
    private var listPass: ArrayList<JavaLabelInfoBean>? = null
    private var labelBeanPass : JavaLabelInfoBean? = null
    private val viewModel: JavaPostTopicDetailViewModel by viewModels()

    lateinit var appbar: AppBarLayout
    lateinit var rclTopicHeader: RoundConstraintLayout
    lateinit var ivRelease: ImageView
    lateinit var tvDesc: SpannableFoldTextView
    lateinit var clEmptyParent: ConstraintLayout
    lateinit var ivImage: ImageView
    lateinit var ivHeaderTopBg: ImageView
    lateinit var ivHeaderTop: ImageView
    lateinit var cardviewHeaderTop: CardView
    lateinit var tvTopicTitle: TextView
    lateinit var tvListCount: TextView
    lateinit var tvTopicHot: TextView
    lateinit var ivBanner: ImageView
    lateinit var cvBanner: CardView
    override fun setUpView() {
        setCurrentBarType(2)
        mPostId = intent.getStringExtra("postId").toString()
        listPass = intent.getSerializableExtra("labelList") as ArrayList<JavaLabelInfoBean>?
        labelBeanPass = intent.getParcelableExtra("labelBean")
        tvTopTital = findViewById(R.id.tvTopTital)
        tabLayout = findViewById(R.id.tabLayout)
        ivTopBack = findViewById(R.id.ivTopBack)
        vpContent = findViewById(R.id.vpContent)
        pageStatusView = findViewById(R.id.pageStatusView)
        appbar = findViewById(R.id.appbar)
        rclTopicHeader = findViewById(R.id.rclTopicHeader)
        ivHeaderTopBg = findViewById(R.id.iv_header_top_bg)
        ivRelease = findViewById(R.id.iv_release)
        tvDesc = findViewById(R.id.tvDesc)
        clEmptyParent = findViewById(R.id.clEmptyParent)
        ivImage = findViewById(R.id.ivImage)
        tvTopicTitle = findViewById(R.id.tvTopicTitle)
        tvListCount = findViewById(R.id.tvListCount)
        tvTopicHot = findViewById(R.id.tvTopicHot)
        cvBanner = findViewById(R.id.cvBanner)
        ivBanner = findViewById(R.id.ivBanner)
        cardviewHeaderTop = findViewById(R.id.cardviewHeaderTop)
        ivHeaderTop = findViewById(R.id.iv_header_top)
        tvTopTital.text = "话题"

        // Joins the label ids with commas and no trailing comma; ids 3, 7, 9 give "3,7,9", and a
        // null or empty list leaves "".
        var labelStr = ""
        if (PlatformUtil.isUseTxcUI()) {
            val size = listPass?.size ?: 0
            listPass?.forEachIndexed { index, labelInfoBean ->
                if (size - 1 == index) {
                    labelStr += labelInfoBean.id
                } else {
                    labelStr += labelInfoBean.id+","
                }
            }
        } else {
            // Without the flag only one label is used, falling back to "" when the bean extra is
            // absent.
            labelStr = labelBeanPass?.id ?: ""
        }

        var bean = JavaPostListTypeBean()
        bean.postType = 8
        bean.labelList = labelStr.toString()
        // One tab and one fragment, built from the label filter, are attached to the pager.
        tabLayout.setViewPager(vpContent, arrayOf<String>("最新"), supportFragmentManager, arrayListOf(JavaPostListFragment.getInstance(bean)))
        vpContent.offscreenPageLimit = vpContent.childCount -1
        // Must run after the views above are bound, because initData touches clEmptyParent and
        // pageStatusView.
        initData()
    }

    override fun setUpListener() {
        // Retry sends the same request again but does not show the loading view itself.
        pageStatusView.setRetryLoadListener {
            viewModel.getJavaPostDetailInfo(mPostId)
        }
        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val totalScrollRange = appBarLayout.totalScrollRange
                // Fraction of the header collapsed: offset 0 gives 0, offset -200 with a range of
                // 400 gives 0.5, and full collapse gives 1.
                val percentage: Float = ((-verticalOffset) / (totalScrollRange * 1.0)).toFloat()
                // The topic header fades out as the bar collapses, from fully opaque at 0 to
                // transparent at 1.
                rclTopicHeader.alpha = 1 - percentage.toFloat()
                // Only this layout fades the top card and title in, the reverse of the header
                // fade.
                if (!PlatformUtil.isUseTxcUI()) {
                    cardviewHeaderTop.alpha = 1 * percentage
                    tvTopTital.alpha = 1 * percentage
                }
            }
        })

        ivTopBack.setOnClickListener {
            finish()
        }

        ivRelease.setOnClickListener {
            val intent = Intent(this@JavaPostTopicDetailActivity, JavaReleaseDynamicsActivity::class.java)
            if (PlatformUtil.isUseTxcUI()) {
                intent.putExtra("labelList", listPass as Serializable?)
            } else {
                // The single label bean is wrapped in a list so the release screen gets the same
                // "labelList" shape in both layouts.
                intent.putExtra("labelList", arrayListOf(labelBeanPass) as Serializable)
            }
            startActivity(intent)
        }
    }

    private fun initData() {
        // The container and loading view are shown before the request so the success or failure
        // handler can hide or replace them.
        clEmptyParent.visibility = View.VISIBLE
        pageStatusView.showLoadingView()
        viewModel.getJavaPostDetailInfo(mPostId)
    }

    override fun observeState() {
        // Collection is tied to the activity's lifecycle scope and routes each event type to its
        // handler.
        lifecycleScope.launch {
            viewModel.javaPostDetailFlow.collect { even ->
                if (even is JavaPostTopicDetailViewModel.JavaPostDetailEven.PostDetailSuccess) {
                    postDetailSuccess(even.javaPostDetailBean)
                } else if (even is JavaPostTopicDetailViewModel.JavaPostDetailEven.PostDetailFail) {
                    postDetailFail(even.errorMsg)
                } else if (even is JavaPostTopicDetailViewModel.JavaPostDetailEven.Toast) {
                    // Toast events only show a message and leave the page state unchanged.
                    BaseToastUtils.getInstance().showToast(even.message)
                }
            }
        }

    }

    fun postDetailSuccess(javaPostDetailBean: JavaPostDetailBean) {
        // Both branches hide the status container; when data is null the fallback at the end of
        // this method shows the empty view again.
        javaPostDetailBean.data?.apply {
            clEmptyParent.visibility = View.GONE
            pageStatusView.hideAllView()
        }?: run {
            clEmptyParent.visibility = View.GONE
            pageStatusView.hideAllView()
        }
        javaPostDetailBean.data?.run {

            // Only the first attachment's cover is used, loaded into the body image and both
            // header images.
            if (!attachments.isNullOrEmpty() && attachments?.get(0)!=null && !attachments!![0].coverUrl.isNullOrEmpty()) {
                GlideTools.loadImageCenterCrop(this@JavaPostTopicDetailActivity, attachments!![0].coverUrl, ivImage, 0, -1)
                GlideTools.loadImageCenterCrop(this@JavaPostTopicDetailActivity, attachments!![0].coverUrl, ivHeaderTopBg, 0, -1)
                GlideTools.loadImageCenterCrop(this@JavaPostTopicDetailActivity, attachments!![0].coverUrl, ivHeaderTop, 0, -1)
            }

            if (PlatformUtil.isUseTxcUI()) {
                tvTopicTitle.text = title
            } else {
                // This layout also puts the title into the top bar, replacing the default "话题".
                tvTopTital.text = title
                tvTopicTitle.text = title
            }

            // The fold label and the expand reset are applied before the new content is set.
            tvDesc.setFoldText("全文")
            tvDesc.reSetExpand()
            tvDesc.setText(postContent)
            // The dynamics count shown is the detail's commentCount.
            tvListCount.text = "${commentCount}个动态"
            tvTopicHot.text = "${hotCount}热度"

            this.activityInfo?.run {
                // The banner shows only when an activity image exists; a missing activityInfo also
                // hides it.
                if (!TextUtils.isEmpty(this.activityImage)) {
                    cvBanner.visibility = View.VISIBLE
                    GlideTools.loadImageCenterCrop(this@JavaPostTopicDetailActivity, this.activityImage, ivBanner, 0, -1)
                    cvBanner.setOnClickListener {
                        val chatRoomService: ChatRoomService? = ARouterUtil.navigationChatRoomService()
                        // The link opens only if the router returns a ChatRoomService; otherwise
                        // the tap does nothing.
                        chatRoomService?.startWebActivity(this.activityLink, false)
                    }
                } else {
                    cvBanner.visibility = View.GONE
                }
            } ?: run {
                cvBanner.visibility = View.GONE
            }

        } ?: run {
            BaseToastUtils.getInstance().showToast("详情页加载失败")
            pageStatusView.showEmptyDataView()
            clEmptyParent.visibility = View.VISIBLE
        }
    }

    fun postDetailFail(errorMsg: String?) {
        // An empty or null message skips the toast, but the network error view and container are
        // still shown.
        if (!errorMsg.isNullOrEmpty()) {
            BaseToastUtils.getInstance().showToast(errorMsg)
        }
        pageStatusView.showNetErrorView()
        clEmptyParent.visibility = View.VISIBLE
    }
}
