/*
 * Manages two floating windows shown through the FloatWindow library: a small draggable helper
 * ball and a larger lineup panel. The panel switches between three pages: a home search page, a
 * hero choice page and a lineup details page. showHelperFloat builds and shows the ball; tapping
 * the ball hides it and opens the panel. The first time the panel opens it wires its views and
 * adapters, then loads data in a chain: common heroes, then a first-page lineup search and the
 * hero tab list. selectedHeroData is one list shared by several adapters and by the search request
 * body. The last position of each window is kept separately for wide (width above height) and
 * other screens, and is reapplied on screen changes; a 3 s timer folds the ball into an edge
 * image.
 */
package com.brarofen.chatroom.floatwindow

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.HeroInfo
import com.brarofen.chatroom.bean.lineup.LineupAllHeroData
import com.brarofen.chatroom.bean.lineup.LineupAllHeroDataBean
import com.brarofen.chatroom.bean.lineup.LineupCommonBean
import com.brarofen.chatroom.bean.lineup.LineupSearchBean
import com.brarofen.chatroom.bean.lineup.LineupSearchBodyBean
import com.brarofen.chatroom.bean.lineup.LineupSearchedData
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.views.lineup.LineupDetailsLayout
import com.brarofen.chatroom.views.lineup.LineupEmptyLayout
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.yhao.floatwindow.base.FloatLifecycle
import com.yhao.floatwindow.interfaces.ViewStateListener
import com.yhao.floatwindow.test.ChangeScreenInter
import com.yhao.floatwindow.util.DensityUtil
import com.yhao.floatwindow.view.FloatWindow

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implements ChangeScreenInter so that updateFloatWindow can register this object with
 * FloatLifecycle and receive changeShuPing and changeHengPing callbacks.
 */
class JCCHelperFloatWindowUtils : ChangeScreenInter {

    private val TAG = JCCHelperFloatWindowUtils::class.java.simpleName

    /**
     * Root view of the small helper window; null means initFloat must inflate and build the window
     * again, and destroyFlowWindow sets it back to null.
     */
    private var systemWindowHelperFloatView: View? = null

    /**
     * Holds the single shared instance; every caller gets the same windows, lists and positions
     * through it.
     */
    companion object {
        private var floatWindowUtils: JCCHelperFloatWindowUtils? = JCCHelperFloatWindowUtils()
        /**
         * Returns the stored instance, creating a new one only if the field has become null.
         */
        fun getInstance(): JCCHelperFloatWindowUtils {
            if (floatWindowUtils == null) {
                floatWindowUtils = JCCHelperFloatWindowUtils()
            }
            return floatWindowUtils!!
        }

        /**
         * The getter is renamed for the JVM because a Kotlin property named instance would compile
         * to getInstance(), which clashes with the function above.
         */
        val instance: JCCHelperFloatWindowUtils
            @JvmName("sharedInstance") get() = getInstance()
    }

    /**
     * Keys passed to FloatWindow.get and FloatWindow.destroy; every lookup of either window goes
     * through one of these two tags.
     */
    private val SMALL_HELPER_TAG = "small_helper_float_window_tag"
    private val LINEUP_HELPER_TAG = "lineup_helper_float_window_tag"

    private var ivHelperIcon: ImageView? = null
    private var ivHelperFoldLeft: ImageView? = null
    private var ivHelperFoldRight: ImageView? = null
    private var ivHelperFoldTop: ImageView? = null
    private var ivHelperFoldDown: ImageView? = null

    /**
     * Sizes in the units dp2px takes; the builder gets them as whole numbers, while position math
     * converts them to pixels first.
     */
    private val smallFloatWidth = 55f
    private val lineupFloatWidth = 270f
    private val lineupFloatHeight = 300f

    /**
     * X that centres the panel horizontally; for example, if screenWidth() is 1080 and dp2px(270f)
     * returns 810, lineupLeft is (1080 - 810) / 2 = 135.
     */
    private val lineupLeft = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(lineupFloatWidth)) / 2

    /**
     * Default ball position: flush with the right edge and 75% of the way down, e.g. with a 2000
     * px high screen smallFloatY starts at 1500.
     */
    private var smallFloatX = DimensionUtil.screenWidth() - DimensionUtil.dp2px(smallFloatWidth)
    private var smallFloatY = (DimensionUtil.screenHeight() * 0.75f).toInt()
    /**
     * Default ball position for wide screens: 40% across the screen at the top; onPositionUpdate
     * overwrites these after each move.
     */
    private var smallLandFloatX = (DimensionUtil.screenWidth() * 0.4f).toInt()
    private var smallLandFloatY = 0

    /**
     * Saved panel positions; the non-land pair starts centred and 5% down, and destroyFlowWindow
     * restores these same starting values.
     */
    private var lineupFloatX = lineupLeft
    private var lineupFloatY = (DimensionUtil.screenHeight() * 0.05f).toInt()
    private var lineupLandFloatX = 0
    /**
     * Computed from screenWidth() at construction time; updateLineupHelper applies it as the y
     * coordinate when isHeng is true.
     */
    private var lineupLandFloatY = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(lineupFloatHeight)) / 2

    /**
     * At most one auto-fold timer runs at a time because startCountDownTimer always cancels the
     * previous one before creating a new one.
     */
    private var cdtAutoClose: CountDownTimer? = null

    /**
     * View references inside the lineup panel; they stay null until initLineupView runs, so every
     * use goes through a safe call.
     */
    private var ivHideLineup: ImageView? = null
    private var clSearchPage: ConstraintLayout? = null

    private var recycleNormalHero: RecyclerView? = null
    private var tvNormal: TextView? = null

    private var clSelectHero: ConstraintLayout? = null
    private var ivEditLineup: ImageView? = null
    private var tvChoiceHint: TextView? = null
    private var recycleSelectedHero: RecyclerView? = null
    private var recycleSearchedLineup: RecyclerView? = null
    private var homePageEmptyLayout: LineupEmptyLayout? = null

    private var srlRefresh: SmartRefreshLayout? = null

    private var clHeroChoicePage: ConstraintLayout? = null
    private var tvChoiceTips: TextView? = null
    private var ivChoiceBackHome: View? = null
    private var tvChoiceTitle: View? = null
    private var recyclerChoiceHero: RecyclerView? = null
    private var tvConfirm: TextView? = null
    private var viewPager: ViewPager2? = null
    private var recyclerTabLayout: RecyclerView? = null

    private var clLineupDetails: ConstraintLayout? = null
    private var lineupDetailsView: LineupDetailsLayout? = null
    private var tvDetailsTitle: TextView? = null
    private var ivBackHome: ImageView? = null
    private var lineupEmptyLayout: LineupEmptyLayout? = null

    /**
     * Page states read by initLineupState and by the empty layout's retry button to decide what to
     * show and what to reload.
     */
    private val STATE_HOME = 0
    private val STATE_CHOICE_HERO = 1
    private val STATE_LINEUP_DETAILS = 2
    private var currentState = STATE_HOME

    /**
     * Adapter over normalHeroData; created in initHomePageNormalHeroRecycleView and told to redraw
     * whenever the selection changes.
     */
    var mNormalHeroAdapter: CommonAdapter<HeroInfo>? = null

    /**
     * Common hero list loaded by initLineupData; it is cleared before every load so repeated loads
     * do not append duplicates.
     */
    var normalHeroData = mutableListOf<HeroInfo>()

    private var mSelectedHeroAdapter: CommonAdapter<HeroInfo>? = null
    /**
     * The current hero selection; the home selected list, the choice page top list and the search
     * request all read this same list, so a removal must notify every adapter that shows it.
     */
    var selectedHeroData = mutableListOf<HeroInfo>()

    /**
     * Search results accumulated page by page; reqSearchLineup clears it on a refresh and appends
     * to it on load-more.
     */
    private var mSearchResultHeroAdapter: CommonAdapter<LineupSearchedData>? = null
    private val searchResultHeroData = mutableListOf<LineupSearchedData>()

    var mChoiceHeroAdapter: CommonAdapter<HeroInfo>? = null

    /**
     * Tab data for the choice page; the tab row and the ViewPager2 both size themselves from this
     * list, and currentTab keeps the two in step.
     */
    private var mSelectedHeroTabAdapter: CommonAdapter<LineupAllHeroData>? = null
    private val selectedHeroTabData = mutableListOf<LineupAllHeroData>()
    var currentTab = 0

    /**
     * The setter logs each new value; its JVM name is changed because the explicit
     * setCurrentSeasonTagId function below would otherwise have the same JVM signature.
     */
    var currentSeasonTagId = ""
        @JvmName("assignCurrentSeasonTagId")
        set(value) {
            field = value
            Log.e("lineup_dev", "currentSeasonTagId= $value")
        }

    /**
     * Paging cursor for the lineup search: empty means start from the first page, and each
     * successful response replaces it with the server's next value.
     */
    private var searchAfter = ""


    /**
     * Assigns through the property so the custom setter's logging runs.
     */
    fun setCurrentSeasonTagId(seasonTagId: String) {
        this.currentSeasonTagId = seasonTagId
    }

    /**
     * Builds the small window the first time and only reshows it on later calls; in both cases the
     * fold timer restarts at the end.
     */
    private fun initFloat() {
        if (systemWindowHelperFloatView == null) {
            systemWindowHelperFloatView = LayoutInflater.from(AppContext.mAppContext)
                .inflate(R.layout.float_window_jcc_helper, null)
            // Places the ball against the right edge and 75% down, matching the smallFloatX and
            // smallFloatY defaults, and registers the state listener below.
            FloatWindow.with(AppContext.mAppContext)
                .setView(systemWindowHelperFloatView)
                .setWidth(smallFloatWidth.toInt())  //设置控件宽高
                .setHeight(smallFloatWidth.toInt())
                .setX(
                    DensityUtil.getScreenWidth(AppContext.mAppContext) - DimensionUtil.dp2px(
                        smallFloatWidth
                    )
                ) //设置控件初始位置
                .setY(1, 0.75f)
                .setTag(SMALL_HELPER_TAG)
                .setMoveType(2)
                .setMoveStyle(500, BounceInterpolator())
                .setDesktopShow(true)
                .setMoveType1(3)
                .setViewStateListener(object : ViewStateListener {
                    // Saves the ball's new position into the pair for the current screen shape,
                    // clamped to the screen; e.g. with width 1080 and dp2px(55f) equal to 165, an
                    // x of 1000 is stored as 915.
                    override fun onPositionUpdate(x: Int, y: Int) {
                        if (DimensionUtil.screenWidth() > DimensionUtil.screenHeight()) {
                            smallLandFloatX = x
                            if (x > DimensionUtil.screenWidth() - DimensionUtil.dp2px(smallFloatWidth)) {
                                smallLandFloatX =
                                    DimensionUtil.screenWidth() - DimensionUtil.dp2px(
                                        smallFloatWidth
                                    )
                            }
                            if (smallLandFloatX < 0) {
                                smallLandFloatX = 0
                            }
                            // On wide screens the stored y is capped at the bottom limit and
                            // otherwise taken as reported.
                            if (DimensionUtil.screenHeight() - DimensionUtil.dp2px(smallFloatWidth) < y) {
                                smallLandFloatY =
                                    DimensionUtil.screenHeight() - DimensionUtil.dp2px(
                                        smallFloatWidth
                                    )
                            } else {
                                smallLandFloatY = y
                            }
                        } else {
                            smallFloatX = x
                            if (x > DimensionUtil.screenWidth() - DimensionUtil.dp2px(smallFloatWidth)) {
                                smallFloatX =
                                    DimensionUtil.screenWidth() - DimensionUtil.dp2px(smallFloatWidth)
                            }
                            if (smallFloatX < 0) {
                                smallFloatX = 0
                            }
                            // On other screens y is clamped at both ends, between 0 and screen
                            // height minus the ball size.
                            smallFloatY = y
                            if (y > DimensionUtil.screenHeight() - DimensionUtil.dp2px(
                                    smallFloatWidth
                                )
                            ) {
                                smallFloatY =
                                    DimensionUtil.screenHeight() - DimensionUtil.dp2px(
                                        smallFloatWidth
                                    )
                            }
                            if (smallFloatY < 0) {
                                smallFloatY = 0
                            }
                        }
                        // Any position change shows the full icon and hides the fold images.
                        showHelperIcon()
                    }

                    override fun onShow() {
                    }

                    override fun onHide() {}
                    override fun onDismiss() {}
                    // Showing the ball by user call starts the fold timer, and hiding it by user
                    // call stops the timer, so a hidden ball never folds.
                    override fun onShowByUesr() {
                        startCountDownTimer()
                    }

                    override fun onHideByUser() {
                        cancelCountDownTimer()
                    }

                    // The timer is stopped while the move animation runs so the ball cannot fold
                    // mid-animation; onMoveAnimEnd restarts it only if the full icon is still
                    // showing.
                    override fun onMoveAnimStart() {
                        showHelperIcon()
                        cancelCountDownTimer()
                    }

                    override fun onMoveAnimEnd() {
                        if (ivHelperIcon?.visibility == View.VISIBLE) {
                            startCountDownTimer()
                        }
                    }

                    override fun onBackToDesktop() {}
                })
                .build()

            // Looked up after build; showHelperIcon and resetBallDirection switch between the icon
            // and exactly one of the four fold images.
            ivHelperIcon = systemWindowHelperFloatView?.findViewById(R.id.ivHelperIcon)
            ivHelperFoldLeft = systemWindowHelperFloatView?.findViewById(R.id.ivHelperFoldLeft)
            ivHelperFoldRight = systemWindowHelperFloatView?.findViewById(R.id.ivHelperFoldRight)
            ivHelperFoldTop = systemWindowHelperFloatView?.findViewById(R.id.ivHelperFoldTop)
            ivHelperFoldDown = systemWindowHelperFloatView?.findViewById(R.id.ivHelperFoldDown)

            // The click body is posted to the view's queue. With the full icon showing, a tap
            // hides the ball and opens the panel; with a fold image showing, the first tap only
            // unfolds the ball and restarts the timer.
            systemWindowHelperFloatView!!.findViewById<View>(R.id.rl_main).setOnClickListener {
                it.post {
                    if (ivHelperIcon?.visibility == View.VISIBLE) {
                        if (FloatWindow.get(SMALL_HELPER_TAG) != null) {
                            FloatWindow.get(SMALL_HELPER_TAG).hideByUser()
                        }
                        initLineUpFloat()
                        addReport("extend_tool_window")
                    } else {
                        showHelperIcon()
                        startCountDownTimer()
                    }
                }
            }

            // Both the new-build path and the reuse path show the ball through showByUser, which
            // also triggers onShowByUesr.
            if (FloatWindow.get(SMALL_HELPER_TAG) != null) {
                FloatWindow.get(SMALL_HELPER_TAG).showByUser()
            }
        } else {
            if (FloatWindow.get(SMALL_HELPER_TAG) != null) {
                FloatWindow.get(SMALL_HELPER_TAG).showByUser()
            }
        }
        // Restarted on both paths so that a ball shown again still folds 3 s later.
        startCountDownTimer()
    }

    /**
     * 初始化小助手门拍面板
     */
    private var systemWindowLineupHelperFloatView: View? = null
    /**
     * The first call inflates and builds the panel, resets the page to STATE_HOME, then wires
     * views and loads data. Later calls only restore the saved position for the current screen
     * shape and show it, keeping the page state and lists.
     */
    private fun initLineUpFloat() {
        if (systemWindowLineupHelperFloatView == null) {
            currentState = STATE_HOME
            systemWindowLineupHelperFloatView = LayoutInflater.from(AppContext.mAppContext)
                .inflate(R.layout.float_window_jcc_lineup_helper, null)

            FloatWindow.with(AppContext.mAppContext)
                .setView(systemWindowLineupHelperFloatView)
                .setWidth(lineupFloatWidth.toInt())  //设置控件宽高
                .setHeight(lineupFloatHeight.toInt())
                .setX(lineupLeft) //设置控件初始位置
                .setY(1, 0.05f)
                .setTag(LINEUP_HELPER_TAG)
                .setMoveType(2, 0, -DimensionUtil.px2dp(lineupLeft.toFloat()))
                .setMoveStyle(500, BounceInterpolator())
                .setViewStateListener(object : ViewStateListener {
                    // Unlike the ball, the panel's position is stored as reported, without
                    // clamping.
                    override fun onPositionUpdate(x: Int, y: Int) {
                        if (DimensionUtil.screenWidth() > DimensionUtil.screenHeight()) {
                            lineupLandFloatX = x
                            lineupLandFloatY = y
                        } else {
                            lineupFloatX = x
                            lineupFloatY = y
                        }

                    }

                    override fun onShow() {
                    }

                    override fun onHide() {}
                    override fun onDismiss() {}
                    override fun onShowByUesr() {
                    }

                    override fun onHideByUser() {
                    }

                    override fun onMoveAnimStart() {
                    }

                    override fun onMoveAnimEnd() {
                    }

                    override fun onBackToDesktop() {}
                })
                .setDesktopShow(true)
                .build()

            // The saved position is applied before showing so the panel appears where it last was
            // for the current screen shape.
            if (FloatWindow.get(LINEUP_HELPER_TAG) != null) {
                updateLineupHelper(DimensionUtil.screenWidth() > DimensionUtil.screenHeight())
                FloatWindow.get(LINEUP_HELPER_TAG).showByUser()
            }

            // Views and adapters are wired before the data request, so the response callbacks find
            // adapters and views to update.
            initLineupView()
            initLineupData()
        } else {
            if (FloatWindow.get(LINEUP_HELPER_TAG) != null) {
                updateLineupHelper(DimensionUtil.screenWidth() > DimensionUtil.screenHeight())
                FloatWindow.get(LINEUP_HELPER_TAG).showByUser()
            }
        }
    }

    /**
     * Looks up all panel views, builds every list adapter and attaches every click handler; it
     * runs once per inflated panel.
     */
    private fun initLineupView() {
        systemWindowLineupHelperFloatView?.apply {
            ivHideLineup = findViewById(R.id.ivHideLineup)
            clSearchPage = findViewById(R.id.clSearchPage)

            recycleNormalHero = findViewById(R.id.recycleNormalHero)
            tvNormal = findViewById(R.id.tvNormal)

            clSelectHero = findViewById(R.id.clSelectHero)
            ivEditLineup = findViewById(R.id.ivEditLineup)
            tvChoiceHint = findViewById(R.id.tvChoiceHint)
            recycleSelectedHero = findViewById(R.id.recycleSelectedHero)
            recycleSearchedLineup = findViewById(R.id.recycleSearchedLineup)
            homePageEmptyLayout = findViewById(R.id.homePageEmptyLayout)

            srlRefresh = findViewById(R.id.srl_refresh)

            clHeroChoicePage = findViewById(R.id.clHeroChoicePage)
            tvChoiceTips = findViewById(R.id.tvChoiceTips)
            ivChoiceBackHome = findViewById(R.id.ivChoiceBackHome)
            tvChoiceTitle = findViewById(R.id.tvChoiceTitle)
            recyclerChoiceHero = findViewById(R.id.recyclerChoiceHero)
            tvConfirm = findViewById(R.id.tvConfirm)
            viewPager = findViewById(R.id.viewPager)
            recyclerTabLayout = findViewById(R.id.recyclerTabLayout)

            clLineupDetails = findViewById(R.id.clLineupDetails)
            lineupDetailsView = findViewById(R.id.lineupDetailsView)
            tvDetailsTitle = findViewById(R.id.tvDetailsTitle)
            ivBackHome = findViewById(R.id.ivBackHome)
            lineupEmptyLayout = findViewById(R.id.lineupEmptyLayout)

            // initLineupState makes the search page visible for STATE_HOME, but it is hidden again
            // right away; initLineupData's callbacks call initLineupState again once the common
            // hero request finishes.
            initLineupState()

            clSearchPage?.visibility = View.GONE

            // Both empty layouts start in type 3, the same type reqSearchLineup sets at the start
            // of a refresh.
            lineupEmptyLayout?.setEmptyType(3)

            homePageEmptyLayout?.setEmptyType(3)

            // The pager adapter is set up before the tab adapter. Both read selectedHeroTabData,
            // which is still empty at this point.
            initHomePageNormalHeroRecycleView()
            initHomePageSelectedHeroRecycleView()
            initHomePageSearchedHeroRecycleView()
            initChoicePageHeroRecycleView()
            initChoicePageHeroListRecycleView()
            initChoicePageHeroTabRecycleView()

            (srlRefresh?.refreshFooter as NewClassicsFooter).setFinishDuration(0)
            //srlRefresh加载更多监听器
            srlRefresh?.setOnLoadMoreListener(object : OnLoadMoreListener {
                // The next page is requested only when there are results already; with an empty
                // result list the load-more spinner is stopped at once.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    if (searchResultHeroData.size > 0) {
                        reqSearchLineup(false)
                    } else {
                        srlRefresh?.finishLoadMore()
                    }
                }
            })

            //关闭小助手
            ivHideLineup?.setOnClickListener {
                // Restores the ball at its saved position with the full icon shown
                // (isClickShowBall true), hides the panel, and restarts the fold timer.
                it.post {
                    if (FloatWindow.get(SMALL_HELPER_TAG) != null) {
                        updateSmallHelper(DimensionUtil.screenWidth() > DimensionUtil.screenHeight(), true)
                        FloatWindow.get(SMALL_HELPER_TAG).showByUser()
                    }
                    if (FloatWindow.get(LINEUP_HELPER_TAG) != null) {
                        FloatWindow.get(LINEUP_HELPER_TAG).hideByUser()
                    }
                    startCountDownTimer()
                    addReport("hide_tool_window")
                }
            }

            //点击编辑阵容拍面板
            clSelectHero?.setOnClickListener(object : NoDoubleClickListener() {
                // Opens the choice page; initLineupState fetches tab data there if none has been
                // loaded yet.
                override fun onNoDoubleClick(view: View?) {
                    currentState = STATE_CHOICE_HERO
                    initLineupState()
                }
            })


            //编辑阵容完成
            tvConfirm?.setOnClickListener(object : NoDoubleClickListener() {
                // Leaving the choice page by any of its three controls returns home and runs a
                // first-page search with the current selection.
                override fun onNoDoubleClick(view: View?) {
                    currentState = STATE_HOME
                    initLineupState()
                    reqSearchLineup(true)
                    addReport("filter_tool_pieces")
                }
            })

            ivChoiceBackHome?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    currentState = STATE_HOME
                    initLineupState()
                    reqSearchLineup(true)
                    addReport("filter_tool_pieces")
                }
            })

            tvChoiceTitle?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    currentState = STATE_HOME
                    initLineupState()
                    reqSearchLineup(true)
                    addReport("filter_tool_pieces")
                }
            })

            // Returning from the details page does not search again; the report action depends on
            // whether any hero is selected.
            ivBackHome?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    currentState = STATE_HOME
                    initLineupState()
                    if (selectedHeroData.isNotEmpty()) {
                        addReport("filter_close_tool_lineup")
                    } else {
                        addReport("close_tool_lineup")
                    }
                }
            })

            tvDetailsTitle?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    currentState = STATE_HOME
                    initLineupState()
                }
            })

            // The shared empty layout's retry reloads whatever the current page needs: all home
            // data, the tab list as a refresh, or the details view.
            lineupEmptyLayout?.setBtnClick {
                when (currentState) {
                    STATE_HOME -> {
                        initLineupData()
                    }

                    STATE_CHOICE_HERO -> {
                        reqLineupHeroTabInfo(true)
                    }

                    STATE_LINEUP_DETAILS -> {
                        lineupDetailsView?.refreshLineupDetailInfo()
                    }
                }

            }

            // The home list's own empty layout retries only the first-page search, and only while
            // on the home page.
            homePageEmptyLayout?.setBtnClick {
                if (currentState == STATE_HOME) {
                    reqSearchLineup(true)
                }
            }
        }
    }

    /**
     * Loads the common hero list, then always continues with a first-page search and a tab load,
     * whether the request succeeds or fails. The tab load uses isRefresh false, so a tab failure
     * here leaves the choice page alone.
     */
    private fun initLineupData() {
        normalHeroData.clear()
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .getCommonLineupList(currentSeasonTagId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<LineupCommonBean>() {
                override fun onNext(response: LineupCommonBean) {
                    super.onNext(response)
                    // The list is shown only if code is 0 and data is non-empty; otherwise both
                    // the title and the list are hidden.
                    if (response.code == 0 && response.data != null && response.data.size > 0) {
                        normalHeroData.addAll(response.data)
                        mNormalHeroAdapter?.notifyDataSetChanged()
                        tvNormal?.visibility = View.VISIBLE
                        recycleNormalHero?.visibility = View.VISIBLE
                    } else {
                        recycleNormalHero?.visibility = View.GONE
                        tvNormal?.visibility = View.GONE
                    }
                    mSelectedHeroTabAdapter?.notifyDataSetChanged()
                    initLineupState()
                    reqSearchLineup(true)
                    reqLineupHeroTabInfo()
                }

                // A failed request hides the common hero section but keeps the chain going.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    recycleNormalHero?.visibility = View.GONE
                    tvNormal?.visibility = View.GONE
                    initLineupState()
                    reqSearchLineup(true)
                    reqLineupHeroTabInfo()
                }
            })
    }

    /**
     * Shows exactly one of the three pages for currentState and refreshes the parts of that page
     * that depend on the selection.
     */
    private fun initLineupState() {
        if (currentState == STATE_HOME) {
            clSearchPage?.visibility = View.VISIBLE
            clHeroChoicePage?.visibility = View.GONE
            lineupEmptyLayout?.visibility = View.GONE
            clLineupDetails?.visibility = View.GONE

            // Both branches redraw the selected and common lists; they differ only in the hint
            // text and colour and in whether the selected row is visible.
            if (selectedHeroData.isEmpty()) {
                mSelectedHeroAdapter?.notifyDataSetChanged()
                mNormalHeroAdapter?.notifyDataSetChanged()
                tvChoiceHint?.text = "点击选择想玩的弈子"
                tvChoiceHint?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                recycleSelectedHero?.visibility = View.GONE
            } else {
                mSelectedHeroAdapter?.notifyDataSetChanged()
                mNormalHeroAdapter?.notifyDataSetChanged()
                tvChoiceHint?.text = "根据已选弈子推荐"
                recycleSelectedHero?.visibility = View.VISIBLE
                tvChoiceHint?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
            }
        } else if (currentState == STATE_CHOICE_HERO) {
            clSearchPage?.visibility = View.GONE
            clHeroChoicePage?.visibility = View.VISIBLE
            lineupEmptyLayout?.visibility = View.GONE
            clLineupDetails?.visibility = View.GONE
            initChoicePageTopState()
            // The choice page fetches tabs only when none are held, and passes true so a failure
            // shows the error layout instead of an empty page.
            if (selectedHeroTabData.isNullOrEmpty()) {
                reqLineupHeroTabInfo(true)
            }
        } else if (currentState == STATE_LINEUP_DETAILS) {
            clSearchPage?.visibility = View.GONE
            clHeroChoicePage?.visibility = View.GONE
            clLineupDetails?.visibility = View.VISIBLE
            // The details page shows the empty layout in type 3 on top; skipToLineupDetail then
            // passes this same layout to getLineupDetailInfo.
            lineupEmptyLayout?.visibility = View.VISIBLE
            lineupEmptyLayout?.setEmptyType(3)
        }
    }

    /**
     * Shows the selected hero row on the choice page when something is selected, otherwise shows
     * the tip text instead.
     */
    fun initChoicePageTopState() {
        if (selectedHeroData.isEmpty()) {
            mChoiceHeroAdapter?.notifyDataSetChanged()
            recyclerChoiceHero?.visibility = View.GONE
            tvChoiceTips?.visibility = View.VISIBLE
        } else {
            mChoiceHeroAdapter?.notifyDataSetChanged()
            recyclerChoiceHero?.visibility = View.VISIBLE
            tvChoiceTips?.visibility = View.GONE
        }
    }

    /**
     * A tap on a common hero toggles it in selectedHeroData, matched by id rather than by object.
     */
    private fun initHomePageNormalHeroRecycleView() {
        mNormalHeroAdapter =
            NormalHeroAdapter(R.layout.room_item_jcc_helper_normal_hero, this, AppContext.mAppContext, normalHeroData)
        mNormalHeroAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                val heroId = normalHeroData[position].id
                if (selectedHeroData.any { it.id == heroId }) {
                    selectedHeroData.removeIf { it.id == heroId }
                } else {
                    // A size above 6 means seven heroes are already selected; for example, with 7
                    // chosen an eighth tap shows the toast and returns before any redraw or
                    // search.
                    if (selectedHeroData.size > 6) {
                        BaseToastUtils.getInstance().showToast("最多可选7个弈子哦")
                        return
                    }
                    selectedHeroData.add(normalHeroData[position])
                }
                // After a change, the tapped item, the selected row and the pager are redrawn,
                // then reviewChoiceHeroLayout updates the hint and searches again.
                mNormalHeroAdapter?.notifyItemChanged(position)
                mSelectedHeroAdapter?.notifyDataSetChanged()
                refreshNormalAndLineupPager()
                reviewChoiceHeroLayout()
            }

            override fun onItemLongClick(v: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        recycleNormalHero?.layoutManager = LinearLayoutManager(AppContext.mAppContext, LinearLayoutManager.HORIZONTAL, false)
        recycleNormalHero?.itemAnimator = DefaultItemAnimator()
        recycleNormalHero?.adapter = mNormalHeroAdapter
    }

    /**
     * Syncs the home hint and selected row with the selection and starts a first-page search; the
     * report is sent only when the selection is non-empty.
     */
    private fun reviewChoiceHeroLayout() {
        if (selectedHeroData.isEmpty()) {
            tvChoiceHint?.text = "点击选择想玩的弈子"
            tvChoiceHint?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
            recycleSelectedHero?.visibility = View.GONE
        } else {
            tvChoiceHint?.text = "根据已选弈子推荐"
            tvChoiceHint?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
            recycleSelectedHero?.visibility = View.VISIBLE
            addReport("used_filter_tool_pieces")
        }
        reqSearchLineup(true)
    }


    /**
     * A tap on a selected hero removes it by position. The removal is animated here, and
     * refreshNormalAndLineupPager redraws the common list and the pager pages.
     */
    private fun initHomePageSelectedHeroRecycleView() {
        mSelectedHeroAdapter =
            HomePageSelectedHeroAdapter(R.layout.room_item_jcc_helper_normal_hero, AppContext.mAppContext, selectedHeroData)
        mSelectedHeroAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                selectedHeroData.removeAt(position)
                mSelectedHeroAdapter?.notifyItemRemoved(position)
                reviewChoiceHeroLayout()
                refreshNormalAndLineupPager()
            }

            override fun onItemLongClick(v: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        recycleSelectedHero?.layoutManager = LinearLayoutManager(AppContext.mAppContext, LinearLayoutManager.HORIZONTAL, false)
        recycleSelectedHero?.itemAnimator = DefaultItemAnimator()
        recycleSelectedHero?.adapter = mSelectedHeroAdapter
    }

    /**
     * Results are shown in a vertical list; a tap opens that lineup's details.
     */
    private fun initHomePageSearchedHeroRecycleView() {
        mSearchResultHeroAdapter =
            SearchedLineupAdapter(R.layout.room_item_jcc_helper_search_hero_result, this, AppContext.mAppContext, searchResultHeroData)
        mSearchResultHeroAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                skipToLineupDetail(position)
            }

            override fun onItemLongClick(v: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        recycleSearchedLineup?.layoutManager = LinearLayoutManager(AppContext.mAppContext)
        recycleSearchedLineup?.itemAnimator = DefaultItemAnimator()
        recycleSearchedLineup?.adapter = mSearchResultHeroAdapter
    }

    /**
     * Switches to the details page, sets the title, and asks lineupDetailsView to load by lineupId
     * and lineupCode, passing the empty layout and whether any hero is selected.
     */
    fun skipToLineupDetail(position: Int) {
        currentState = STATE_LINEUP_DETAILS
        initLineupState()
        tvDetailsTitle?.text = searchResultHeroData[position].name
        var hasChoice = false
        if (selectedHeroData.isNotEmpty()) {
            hasChoice = true
        }
        lineupDetailsView?.getLineupDetailInfo(searchResultHeroData[position].lineupId, lineupEmptyLayout, searchResultHeroData[position].lineupCode, hasChoice)
        if (hasChoice) {
            addReport("filter_open_tool_lineup")
        } else {
            addReport("open_tool_lineup")
        }
    }


    /**
     * This top row on the choice page shows the same selectedHeroData list, so a removal here also
     * notifies the home selected adapter at the same position.
     */
    private fun initChoicePageHeroRecycleView() {
        mChoiceHeroAdapter =
            ChoiceHeroAdapter(R.layout.room_item_jcc_helper_normal_hero, AppContext.mAppContext, selectedHeroData)
        mChoiceHeroAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                selectedHeroData.removeAt(position)
                mSelectedHeroAdapter?.notifyItemRemoved(position)
                mChoiceHeroAdapter?.notifyItemRemoved(position)
                refreshNormalAndLineupPager()
                initChoicePageTopState()
            }

            override fun onItemLongClick(v: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        recyclerChoiceHero?.layoutManager = LinearLayoutManager(AppContext.mAppContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerChoiceHero?.itemAnimator = DefaultItemAnimator()
        recyclerChoiceHero?.adapter = mChoiceHeroAdapter
    }

    /**
     * A tap on a new tab updates currentTab, redraws the tab row so it can mark the choice, and
     * moves the pager to that page.
     */
    private fun initChoicePageHeroTabRecycleView() {
        mSelectedHeroTabAdapter =
            ChoiceHeroTabAdapter(R.layout.room_item_jcc_helper_hero_tab, this, AppContext.mAppContext, selectedHeroTabData)
        mSelectedHeroTabAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                if (currentTab != position) {
                    currentTab = position
                    mSelectedHeroTabAdapter?.notifyDataSetChanged()
                    viewPager?.currentItem = currentTab
                }
            }

            override fun onItemLongClick(v: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        recyclerTabLayout?.layoutManager = LinearLayoutManager(AppContext.mAppContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerTabLayout?.itemAnimator = DefaultItemAnimator()
        recyclerTabLayout?.adapter = mSelectedHeroTabAdapter
    }

    /**
     * Page swipes write back to currentTab; the inequality check skips the redraw when a tab tap
     * already set the same value.
     */
    private fun initChoicePageHeroListRecycleView() {
        val adapter = LineupPagerAdapter()
        viewPager?.adapter = adapter
        // 监听 ViewPager2 的页面切换事件
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (currentTab != position) {
                    currentTab = position
                    mSelectedHeroTabAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * One page per entry in selectedHeroTabData, each showing that tab's heroes in a six-column
     * grid.
     */
    inner class LineupPagerAdapter : RecyclerView.Adapter<LineupPagerAdapter.LineupViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineupViewHolder {
            val view: View = LayoutInflater.from(AppContext.mAppContext).inflate(R.layout.room_item_jcc_helper_hero_list_page, parent, false)
            return LineupViewHolder(view)
        }

        override fun onBindViewHolder(holder: LineupViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return selectedHeroTabData.size
        }

        inner class LineupViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            private val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
            fun bind(position: Int) {
                // A fresh adapter is built on each bind with a copy of the tab's hero list, so
                // notifyDataSetChanged on the pager rebuilds every visible grid.
                val adapter = LineupHeroAdapter(R.layout.room_item_jcc_helper_hero, this@JCCHelperFloatWindowUtils, AppContext.mAppContext, getLineupDataForPage(position))
                recyclerView.layoutManager = GridLayoutManager(AppContext.mAppContext, 6)
                recyclerView.adapter = adapter
            }

            private fun getLineupDataForPage(page: Int): MutableList<HeroInfo> {
                // toMutableList returns a new list, so the grid adapter never holds the tab data's
                // own list.
                return selectedHeroTabData[page].heroInfoList.toMutableList()
            }
        }
    }

    /**
     * Redraws the common hero list and every pager page so that both reflect the current
     * selection.
     */
    private fun refreshNormalAndLineupPager() {
        mNormalHeroAdapter?.notifyDataSetChanged()
        if (viewPager?.adapter != null) {
            val adapter = viewPager?.adapter as LineupPagerAdapter
            adapter.notifyDataSetChanged()
        }
    }


    /**
     * Runs one page of the lineup search. With isRefresh true it first clears results, re-enables
     * load-more and resets the cursor; with false it appends the next page using the stored
     * cursor.
     */
    private fun reqSearchLineup(isRefresh: Boolean) {
        if (isRefresh) {
            srlRefresh?.setEnableLoadMore(true)
            searchResultHeroData.clear()
            mSearchResultHeroAdapter?.notifyDataSetChanged()
            homePageEmptyLayout?.setEmptyType(3)
            searchAfter = ""
        }
        // The body carries the cursor, the season and, only when heroes are selected, their ids. A
        // hero with multiple equal to 1 and non-empty ids adds each of those ids; for example, a
        // selection of hero id 5 plus such a hero with ids 7 and 8 gives heroList [5, 7, 8].
        val lineupSearchBodyBean = LineupSearchBodyBean().apply {
            searchAfter = this@JCCHelperFloatWindowUtils.searchAfter
            seasonLabel = currentSeasonTagId
            if (!selectedHeroData.isNullOrEmpty()) {
                val heroIdList = mutableListOf<Int>()
                selectedHeroData.forEach { heroInfo ->
                    if (heroInfo.multiple == 1 && !heroInfo.ids.isNullOrEmpty()) {
                        heroInfo.ids.forEach { heroId ->
                            heroIdList.add(heroId.toInt())
                        }
                    } else {
                        heroIdList.add(heroInfo.id)
                    }
                }
                heroList = heroIdList
            }
        }


        // The body is sent as JSON made by GsonUtil, with the application/json media type.
        val requestBody = GsonUtil.toJson(lineupSearchBodyBean).toRequestBody("application/json".toMediaTypeOrNull())
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java).getSearchLineupList(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<LineupSearchBean>() {
                override fun onNext(response: LineupSearchBean) {
                    super.onNext(response)
                    // Any non-empty page is appended and switches the empty layout to type 0; an
                    // empty page sets type 2 only on a refresh, so an empty later page leaves the
                    // existing results in place.
                    if (response.code == 0 && response.data != null) {
                        if (!response.data.list.isNullOrEmpty()) {
                            searchResultHeroData.addAll(response.data.list)
                            homePageEmptyLayout?.setEmptyType(0)
                        } else {
                            if (isRefresh) {
                                homePageEmptyLayout?.setEmptyType(2)
                            }
                        }
                        // A null cursor from the server is stored as empty.
                        searchAfter = response.data.searchAfter ?: ""
                        // With no further page, load-more is stopped and disabled. With a further
                        // page, only a load-more call has a spinner to finish.
                        if (!response.data.hasNext) {
                            srlRefresh?.finishLoadMore()
                            srlRefresh?.setEnableLoadMore(false)
                        } else {
                            if (!isRefresh) {
                                srlRefresh?.finishLoadMore()
                            }
                        }
                    } else {
                        // A non-zero code or null data always stops the spinner; on a refresh it
                        // also sets the empty layout to type 2.
                        if (!isRefresh) {
                            srlRefresh?.finishLoadMore()
                        } else {
                            homePageEmptyLayout?.setEmptyType(2)
                            srlRefresh?.finishLoadMore()
                        }
                    }
                    mSearchResultHeroAdapter?.notifyDataSetChanged()
                    mSelectedHeroTabAdapter?.notifyDataSetChanged()
                }

                // A network error sets type 1 only on a refresh, so results already shown stay
                // after a failed load-more.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (isRefresh) {
                        homePageEmptyLayout?.setEmptyType(1)
                    }
                    srlRefresh?.finishLoadMore()
                }
            })
    }

    /**
     * Replaces the tab list for the current season. isRefresh true, used by the choice page and
     * its retry, makes a failure hide the choice page and show the error layout.
     */
    private fun reqLineupHeroTabInfo(isRefresh: Boolean? = false) {
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java).getLineupHeroTabInfoList(currentSeasonTagId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<LineupAllHeroDataBean>() {
                override fun onNext(response: LineupAllHeroDataBean) {
                    super.onNext(response)
                    // The old tabs are cleared before the response is checked, so a failed
                    // response leaves the tab list empty.
                    selectedHeroTabData.clear()
                    if (response.code == 0 && response.data != null && response.data.size > 0) {
                        selectedHeroTabData.addAll(response.data)
                        // Re-renders the current page now that tabs exist.
                        initLineupState()
                    } else {
                        if (isRefresh == true) {
                            clHeroChoicePage?.visibility = View.GONE
                            lineupEmptyLayout?.setEmptyType(1)
                        }
                    }
                    // The pager is redrawn as well, so its page count follows the new tab list.
                    mSearchResultHeroAdapter?.notifyDataSetChanged()
                    mSelectedHeroTabAdapter?.notifyDataSetChanged()
                    refreshNormalAndLineupPager()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (isRefresh == true) {
                        clHeroChoicePage?.visibility = View.GONE
                        lineupEmptyLayout?.setEmptyType(1)
                    }
                }
            })
    }

    /**
     * Registers this object for screen-change callbacks with FloatLifecycle, then posts
     * FloatWindowUpdateRunnable on the ball view 300 ms later.
     */
    private fun updateFloatWindow() {
        FloatLifecycle.setChangeListener(2, this)
        systemWindowHelperFloatView?.apply {
            val mFloatIcon = findViewById<ImageView>(R.id.ivHelperIcon)
            postDelayed(FloatWindowUpdateRunnable(), 300L)
        }
    }

    /**
     * The open action is reported even when the overlay permission is missing; without that
     * permission nothing is shown.
     */
    fun showHelperFloat() {
        addReport("open_float_tool")
        if (!Settings.canDrawOverlays(AppContext.mAppContext)) {
            return
        }
        showFloatWindow()
    }

    /**
     * 显示悬浮窗
     */
    private fun showFloatWindow() {
        // The ball must exist before updateFloatWindow posts work on its view.
        initFloat()
        updateFloatWindow()
    }

    /**
     * Shows the full helper icon and hides every fold image.
     */
    private fun showHelperIcon() {
        ivHelperIcon?.visibility = View.VISIBLE
        ivHelperFoldLeft?.visibility = View.GONE
        ivHelperFoldRight?.visibility = View.GONE
        ivHelperFoldTop?.visibility = View.GONE
        ivHelperFoldDown?.visibility = View.GONE
    }

    /**
     * 小助手挂起
     */
    fun hideFloatWindow(ifDestroy: Boolean) {
        if (FloatWindow.get(SMALL_HELPER_TAG) != null) {
            FloatWindow.get(SMALL_HELPER_TAG).hideByUser()
        }
        if (FloatWindow.get(LINEUP_HELPER_TAG) != null) {
            FloatWindow.get(LINEUP_HELPER_TAG).hideByUser()
        }
        if (ifDestroy) {
            destroyFlowWindow()
        }
    }

    /**
     * 清除小助手
     */
    fun destroyFlowWindow() {
        try {
            FloatWindow.destroy(SMALL_HELPER_TAG)
            FloatWindow.destroy(LINEUP_HELPER_TAG)
            systemWindowHelperFloatView = null
            systemWindowLineupHelperFloatView = null
            normalHeroData.clear()
            selectedHeroData.clear()
            searchResultHeroData.clear()
            selectedHeroTabData.clear()
            smallFloatX = DimensionUtil.screenWidth() - DimensionUtil.dp2px(smallFloatWidth)
            smallFloatY = (DimensionUtil.screenHeight() * 0.75f).toInt()
            smallLandFloatX = (DimensionUtil.screenWidth() * 0.4f).toInt()
            smallLandFloatY = 0

            lineupFloatX = lineupLeft
            lineupFloatY = (DimensionUtil.screenHeight() * 0.05f).toInt()
            lineupLandFloatX = 0
            lineupLandFloatY = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(lineupFloatHeight)) / 2
        } catch (exception: Exception) {
        }
    }

    /**
     * True when either window exists and reports itself as showing.
     */
    fun ifShowing(): Boolean {
        val smallIfShowing = FloatWindow.get(SMALL_HELPER_TAG) != null && FloatWindow.get(SMALL_HELPER_TAG).isShowing
        val lineupHelperIfShowing = FloatWindow.get(LINEUP_HELPER_TAG) != null && FloatWindow.get(LINEUP_HELPER_TAG).isShowing
        if (smallIfShowing || lineupHelperIfShowing) {
            return true
        } else {
            return false
        }
    }

    /**
     * Both screen-change callbacks wait 100 ms on the main thread before moving the windows;
     * changeShuPing passes false and changeHengPing passes true.
     */
    override fun changeShuPing() {
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                updateFloatXY(false)
            }
        }, 100L)
    }

    override fun changeHengPing() {
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                updateFloatXY(true)
            }
        }, 100L)
    }

    /**
     * 旋转屏幕
     */
    private fun updateFloatXY(isHeng: Boolean) {
        if (FloatWindow.get(SMALL_HELPER_TAG) != null && FloatWindow.get(SMALL_HELPER_TAG).isShowing) {
            updateSmallHelper(isHeng)
        } else if (FloatWindow.get(LINEUP_HELPER_TAG) != null && FloatWindow.get(LINEUP_HELPER_TAG).isShowing) {
            updateLineupHelper(isHeng)
        }
    }

    /**
     * Applies the saved pair for isHeng, then redraws the ball's look; isClickShowBall true keeps
     * the full icon instead of folding.
     */
    private fun updateSmallHelper(isHeng: Boolean, isClickShowBall: Boolean? = false) {
        if (isHeng) {
            FloatWindow.get(SMALL_HELPER_TAG).updateX(smallLandFloatX)
            FloatWindow.get(SMALL_HELPER_TAG).updateY(smallLandFloatY)
        } else {
            FloatWindow.get(SMALL_HELPER_TAG).updateX(smallFloatX)
            FloatWindow.get(SMALL_HELPER_TAG).updateY(smallFloatY)
            Log.e(TAG, "updateSmallHelper smallX:$smallFloatX smallY:$smallFloatY")
        }
        resetBallDirection(isClickShowBall)
    }

    /**
     * Moves the panel to its saved pair for isHeng.
     */
    private fun updateLineupHelper(isHeng: Boolean) {
        if (isHeng) {
            FloatWindow.get(LINEUP_HELPER_TAG).updateX(lineupLandFloatX)
            FloatWindow.get(LINEUP_HELPER_TAG).updateY(lineupLandFloatY)
        } else {
            FloatWindow.get(LINEUP_HELPER_TAG).updateX(lineupFloatX)
            FloatWindow.get(LINEUP_HELPER_TAG).updateY(lineupFloatY)
        }
    }

    /**
     * Folds the ball 3000 ms after the start; ticks every 1000 ms are ignored.
     */
    private fun startCountDownTimer() {
        cancelCountDownTimer()
        cdtAutoClose = object : CountDownTimer(3000, 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                cancel()
                resetBallDirection()
            }
        }
        cdtAutoClose?.start()
    }

    private fun cancelCountDownTimer() {
        if (cdtAutoClose != null) {
            cdtAutoClose?.cancel()
        }
    }

    /**
     * Picks the look of the ball. A vertical up/down state shows the top or bottom fold image,
     * depending on whether y is at most 100; otherwise the left or right image is shown, depending
     * on whether x is at most 100. For example, with a non-up/down state and x 80, the left image
     * shows.
     */
    private fun resetBallDirection(isClickShowBall: Boolean? = false) {
        //判断左右上下是哪边
        var isRightOrLeft = false
        var isTop = false
        var isLeft = false
        if (FloatWindow.get(SMALL_HELPER_TAG) != null) {
            if (DimensionUtil.screenWidth() > DimensionUtil.screenHeight()) {
                isRightOrLeft = FloatWindow.get(SMALL_HELPER_TAG).isLandscapeUpOrDownState
                // On wide screens a ball at y 0 is also treated as up/down, so it folds to the top
                // image.
                if (!isRightOrLeft && FloatWindow.get(SMALL_HELPER_TAG).y == 0) {
                    isRightOrLeft = true
                }
            } else {
                isRightOrLeft = FloatWindow.get(SMALL_HELPER_TAG).isNormalUpOrDownState
            }
            val ballCenterY = FloatWindow.get(SMALL_HELPER_TAG).y
            val ballCenterX = FloatWindow.get(SMALL_HELPER_TAG).x
            isTop = ballCenterY <= 100.0f
            isLeft = ballCenterX <= 100.0f
        }

        if (isClickShowBall == true) {
            showHelperIcon()
        } else {
            ivHelperIcon?.visibility = View.GONE
            if (isRightOrLeft) {
                ivHelperFoldLeft?.visibility = View.GONE
                ivHelperFoldRight?.visibility = View.GONE
                ivHelperFoldTop?.visibility = if (isTop) View.VISIBLE else View.GONE
                ivHelperFoldDown?.visibility = if (isTop) View.GONE else View.VISIBLE
            } else {
                ivHelperFoldLeft?.visibility = if (isLeft) View.VISIBLE else View.GONE
                ivHelperFoldRight?.visibility = if (isLeft) View.GONE else View.VISIBLE
                ivHelperFoldTop?.visibility = View.GONE
                ivHelperFoldDown?.visibility = View.GONE
            }
        }
    }

    /**
     * Changing season destroys both windows and lists and then shows the ball again, so the next
     * panel load uses the new season id.
     */
    fun exchangeSeason(seasonId: String) {
        setCurrentSeasonTagId(seasonId)
        hideFloatWindow(true)
        showHelperFloat()
    }

    /**
     * Nothing is reported when ReportUtils says reporting is off. An empty action is left out of
     * the map, while season_id is always sent, even if empty.
     */
    fun addReport(action: String) {
        if (!ReportUtils.isAppCanReport()) {
            return
        }
        val extraInfo = HashMap<String, String>()
        if (!TextUtils.isEmpty(action)) {
            extraInfo["action"] = action
        }
        extraInfo["season_id"] = currentSeasonTagId
        ReportEvenUtils.reportEven(extraInfo)
    }
}
