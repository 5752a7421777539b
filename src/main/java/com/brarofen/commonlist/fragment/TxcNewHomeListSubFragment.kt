/*
 * Loads room categories and banner ads from the network, then builds one CommonRoomPagerFragment
 * page per category in a ViewPager driven by a tab indicator. setUpView registers for EventBus and
 * sets up the banner. lazyLoadData or a retry calls getAppNavData. Its success handler records the
 * special-section positions, fills the banner, copies the categories into mLabelTags and calls
 * initViewPager, which rebuilds mFragments. The two lists stay index-aligned, and every position
 * field refers to that shared index. A selection request that arrives by EventBus before any page
 * exists is held in mTag/mValue or defaultSelectId/defaultSubSelectId, then applied after the
 * pages are built.
 */
package com.brarofen.commonlist.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.base.BaseBindingLazyFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.databinding.ClFragmentTxcNewSubConListBinding
import com.brarofen.commonlist.entity.BannerBean
import com.brarofen.commonlist.entity.ClHomeChatRoomLabelBean
import com.brarofen.commonlist.entity.LabelTagBean
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonlist.wiget.ImageBannerAdapter
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.youth.banner.indicator.CircleIndicator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TxcNewHomeListSubFragment : BaseBindingLazyFragment<ClFragmentTxcNewSubConListBinding>(), RoomClickItemInter {

    /**
     * Taken from active_num of the latest response and handed to each page fragment when it is
     * created.
     */
    private var mActivityNumber = 0
    private var screenWith = 0
    /**
     * Set false when the device was offline or the load failed. reflushFragment only fetches again
     * while this is false.
     */
    private var ifHasNetWork = true

    /**
     * Index i here always matches mLabelTags[i], because initViewPager builds page i from label i.
     */
    private val mFragments = ArrayList<CommonRoomPagerFragment>()
    private val mLabelTags = ArrayList<LabelTagBean>()
    /**
     * Category ids compared against each nav entry's id to find the followed section and the
     * single-radio section.
     */
    var TABIDGUANZHU = 1    //关注id
    var TABIDSINGLERADIO = 5
    /**
     * Index of the last nav entry with selected == 1. It keeps its previous value (0 at first)
     * when no entry is marked.
     */
    private var defaultOutTabPosition = 0   //默认单专区下，默认选油Tab的position
    /**
     * Both positions stay -1 until a response contains a matching id, and a later response does
     * not reset them.
     */
    private var positionGZ = -1            //关注专区的position -1：无
    private var positionSingleRadio = -1   //单选专区的position
    /**
     * Nothing sets this back to true, so the default tab is applied on the first build only, not
     * on later rebuilds.
     */
    private var firstGlobalIndicator = true        //一次设置Viewpager数据，只执行一次默认选中

    /**
     * Applied by initViewPager only when both this and defaultSubSelectId are above -1.
     */
    private var defaultSelectId = -1//从其他页面跳转过来，默认专区 id
    private var defaultSubSelectId = -1 //从其他页面跳转过来，默认专区下的二级id
    private var bannerLeftAdapter: ImageBannerAdapter? = null
    /**
     * Counts rebuilds so page ids differ between builds. Page 0 gets id 20 on the first build and
     * 40 on the second.
     */
    private var initCount = 0

    companion object {
        @JvmStatic
        fun getInstance(): Fragment {
            return TxcNewHomeListSubFragment()
        }
    }

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber registers
     * twice.
     */
    override fun setUpView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initBanner()
    }

    /**
     * init List Banner
     */
    private fun initBanner() {
        // Created with no data. getAppNavData later supplies the list through setDatas.
        bannerLeftAdapter = ImageBannerAdapter(null, activity, true)
        binding.bannerLeft.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setBannerRound(DimensionUtil.dp2px(10f).toFloat())
                .isAutoLoop(true)
                .setLoopTime(3500)
                .setAdapter(bannerLeftAdapter)
                .setIndicator(CircleIndicator(activity))
                .setOnBannerListener { data: Any?, position: Int ->
                    if (data != null) {
                        val todaySuggestBannerBean: BannerBean = data as BannerBean
                        var chatRoomService = ARouterUtil.navigationChatRoomService()
                        chatRoomService?.clickItemBaner(todaySuggestBannerBean.typeid, todaySuggestBannerBean.value, GsonUtil.toJson(todaySuggestBannerBean))
                    }
                }
    }

    override fun observeState() {

    }

    /**
     * Offline, the net-error view is shown and ifHasNetWork is cleared, so the retry listener will
     * fetch later.
     */
    override fun lazyLoadData() {
        if (NetworkUtil.isAvailable(context)) {
            binding.flLoading.visibility = View.VISIBLE
            binding.emptyStatusView.hideNetErrorView()
            getAppNavData(false)
        } else {
            ifHasNetWork = false
            binding.emptyStatusView.showNetErrorView()
            binding.flLoading.visibility = View.GONE
        }
    }

    //重试
    override fun setUpListener() {
        binding.emptyStatusView.setRetryLoadListener {
            reflushFragment()
        }


    }

    override fun onResume() {
        super.onResume()
        // Called on every resume so the followed-section page reloads its data each time the
        // fragment comes back.
        reflushGuanZhu()
    }


    //刷新关注专区
    fun reflushGuanZhu() {
        // Only acts once a followed section exists and its page is built. Exceptions from the page
        // refresh are printed and swallowed.
        if (-1 != positionGZ) {
            if (mFragments.size > positionGZ) {
                try {
                    mFragments[positionGZ].reflushRoomGuanZhuData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * 给Fragment，请求好数据合格进行赋值
     */
    private fun initViewPager() {
        // Each label becomes a page whose starting sub-tab is its last tag with selected == 1.
        // Tags marked [0,1,1] start on 2, and tags with none marked start on 0.
        initCount++
        mFragments.clear()
        for (i in mLabelTags.indices) {
            val tabBean = mLabelTags[i].tag
            var position = 0
            for (j in tabBean.indices) {
                if (tabBean[j].selected == 1) {
                    position = j
                }
            }

            val mCommonListPagerFragment = CommonRoomPagerFragment(this, mLabelTags[i].tag, mLabelTags[i].id, mLabelTags[i].name, (initCount * 20 + i).toLong(), mActivityNumber, false)
            mCommonListPagerFragment.setDeafultPage(position)
            mFragments.add(mCommonListPagerFragment)
        }

        // Views and childFragmentManager are only touched while the activity is alive and the
        // fragment is attached.
        if (null != activity && !activity!!.isDestroyed && isAdded) {
            binding.magicIndicator.setViewPager(binding.vpRoomlist, mLabelTags, childFragmentManager, mFragments)
            if (mFragments.size > defaultOutTabPosition && defaultOutTabPosition >= 0) {
                // Selecting the default tab waits for the indicator's first layout. layoutListener
                // then removes itself.
                binding.magicIndicator.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
            //添加页面切换TAB效果
            binding.vpRoomlist.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Tells the page it became current and reports a "switch". It also reloads the
                // single-radio page whenever the selected label's id is TABIDSINGLERADIO.
                override fun onPageSelected(position: Int) {
                    if (position >= 0 && mFragments.size > position) {
                        mFragments[position].parentPagerSelectCurentFragment()
                        mFragments[position].addReport("switch",true)
                        if ( mLabelTags.size>position && mLabelTags[position].id== TABIDSINGLERADIO){
                            reflushSingleRaidoFragment();
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            // Keeps every page in memory. ViewPager raises a limit below 1, such as 0 for a single
            // page, up to 1.
            binding.vpRoomlist.offscreenPageLimit = mFragments.size - 1
            if (defaultSelectId > -1 && defaultSubSelectId > -1) {
                // Posted so it runs after the pager has attached the new pages. A request stored
                // in mTag/mValue takes precedence and is cleared once applied.
                binding.vpRoomlist.post {
                    if (mTag > -1 && mValue > -1 && mFragments.isNotEmpty()) {
                        setRoomlistCurrentItem(mTag, mValue)
                        mTag = -1
                        mValue = -1
                        return@post
                    }
                    val selectPagerIndex: Int = mLabelTags.indices.firstOrNull { defaultSelectId == mLabelTags[it].id } ?: -1
                    if (selectPagerIndex >= 0 && selectPagerIndex < mFragments.size) {
                        binding.vpRoomlist.currentItem = selectPagerIndex
                        val defaultSubSelectIdFinal = defaultSubSelectId
                        mFragments[selectPagerIndex].setDeafultTabId(defaultSubSelectIdFinal)
                    }
                }
                defaultSelectId = -1
                defaultSubSelectId = -1
            }
        }
    }

    //刷新单专区下的fragment
    fun reflushSingleRaidoFragment() {
        // Does nothing until a single-radio section has been seen and its page exists.
        if (positionSingleRadio >= 0) {
            if (mFragments.size > positionSingleRadio) {
                mFragments[positionSingleRadio].reflushData()
            }
        }
    }

    /**
     * 重新回调fragment刷新
     */
    fun reflushFragment() {
        // When online, data is fetched again only after an earlier offline or failed state.
        // Otherwise the call has no effect.
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            if (!ifHasNetWork) {//没网络
                binding.emptyStatusView.hideNetErrorView()
                getAppNavData(false)
            }
        } else {
            ifHasNetWork = false
            binding.emptyStatusView.showNetErrorView()
            BaseToastUtils.getInstance().showToast("暂无网络")
        }
    }

    /**
     * 获取列表专区大类
     * isInitLabel 为 true 时，即使已经存在分类，也重新初始化分类
     */
    fun getAppNavData(isInitLabel: Boolean) {
        // Pages are rebuilt only when the response has at least one category and either no pages
        // exist yet or isInitLabel is true. Otherwise only the loading and status views change.
        binding.flLoading.visibility = View.VISIBLE;
        CommonServiceFactory.getInstance()
                .createService(CommonListService::class.java)
                .appNavV4
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ClHomeChatRoomLabelBean>() {
                    override fun onNext(roomLabelBean: ClHomeChatRoomLabelBean) {
                        ifHasNetWork = true
                        if (null != activity && !activity!!.isDestroyed && isAdded) {
                            if (roomLabelBean.nav != null && roomLabelBean.nav.size > 0 && (mFragments.isEmpty() || isInitLabel)) {
                                // If several entries match an id or are marked selected, the last
                                // one wins.
                                for (i in roomLabelBean.nav.indices) {
                                    if (roomLabelBean.nav[i].id == TABIDSINGLERADIO) {
                                        positionSingleRadio = i
                                    }
                                    if (roomLabelBean.nav[i].id == TABIDGUANZHU) {
                                        positionGZ = i
                                    }
                                    if (roomLabelBean.nav[i].selected == 1) {//有默认选中
                                        defaultOutTabPosition = i
                                    }
                                }
                                //广告
                                val listBanner = roomLabelBean.banner
                                if (listBanner != null && listBanner.isNotEmpty()) {
                                    binding.flBanner.visibility = View.VISIBLE
                                    binding.bannerLeft.setDatas(roomLabelBean.banner)
                                    // Restarts the banner from its first item after new data is
                                    // set.
                                    binding.bannerLeft.setStartPosition(0)
                                } else {
                                    binding.flBanner.visibility = View.GONE
                                }
                                mLabelTags.clear()
                                mLabelTags.addAll(roomLabelBean.nav)
                                //专区
                                mActivityNumber = roomLabelBean.active_num
                                initViewPager()
                            }

                            binding.flLoading.visibility = View.GONE
                            binding.emptyStatusView.hideNetErrorView()
                            // An empty page list shows the empty-data view. A non-empty list
                            // clears both overlays.
                            if (mFragments.size == 0) {
                                binding.emptyStatusView.showEmptyDataView()
                            } else {
                                binding.emptyStatusView.hideEmptyDataView()
                                binding.emptyStatusView.hideNetErrorView()
                            }
                        }
                    }

                    // Pages that already loaded stay visible after a failed refresh. The net-error
                    // view with its retry appears only when there are no pages.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (null != activity && !activity!!.isDestroyed && isAdded) {
                            ifHasNetWork = false
                            binding.flLoading.visibility = View.GONE
                            BaseToastUtils.getInstance().showToast("首页数据加载失败")
                            if (mFragments.size == 0) {
                                binding.emptyStatusView.showNetErrorView()
                            } else {
                                binding.emptyStatusView.hideEmptyDataView()
                                binding.emptyStatusView.hideNetErrorView()
                            }
                        }

                    }
                })
    }

    /**
     * 设置默认标签与二级标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(evenTagBean: BaseEvenTagBean?) {
        if (evenTagBean != null) {
            // Tag 5053 forces a reload that rebuilds every page, even when pages already exist.
            if (evenTagBean.tag == 5053) {
                getAppNavData(true)
                return
            }
            if (!TextUtils.isEmpty(evenTagBean.messageStr)) {

                // For "switchTabIndex" messages, tag holds the category id and value the
                // sub-category id.
                if (evenTagBean.messageStr.contains("switchTabIndex")) {
                    try {
                        setRoomlistCurrentItem(evenTagBean.tag, evenTagBean.value)
                        // Before the first load, the request is also kept as the default selection
                        // for initViewPager.
                        if (mLabelTags.isEmpty() && mFragments.isEmpty()) {
                            defaultSelectId = evenTagBean.tag
                            defaultSubSelectId = evenTagBean.value
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                }

            }
        }

    }


    /**
     * 找都选择的专区ViewPager 下标 ，默认指定二级专区
     * setRoomlistCurrentItem
     */
    private fun setRoomlistCurrentItem(tabId: Int, value: Int) {
        // Selects the first label whose id equals tabId, then sets that page's sub-tab to value.
        // With ids [1,5,7] and tabId 7, page 2 is shown. An unknown id changes nothing. With no
        // pages yet, the request is stored instead.
        if (mFragments.isEmpty()) {
            mTag = tabId
            mValue = value
            return
        }
        mTag = -1
        mValue = -1
        var selectPagerIndex = -1
        for (i in mLabelTags.indices) {
            if (tabId == mLabelTags[i].id) {
                selectPagerIndex = i
                break
            }
        }

        if (selectPagerIndex >= 0 && selectPagerIndex < mFragments.size) {

            binding.vpRoomlist.currentItem = selectPagerIndex
            mFragments[selectPagerIndex].setDeafultTabId(value)
        }
    }

    /**
     * Pending selection from setRoomlistCurrentItem, where -1 means none. initViewPager's posted
     * block consumes it.
     */
    private var mTag = -1
    private var mValue = -1

    val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on the first layout after registration and removes itself on every call. The report
        // is sent only if the fragment is resumed.
        override fun onGlobalLayout() {
            synchronized(this@TxcNewHomeListSubFragment) {
                if (firstGlobalIndicator) {
                    firstGlobalIndicator = false
                    binding.vpRoomlist.setCurrentItem(defaultOutTabPosition)
                    if (isResumed)
                        mFragments[defaultOutTabPosition].addReport("",true)
                }
                binding.magicIndicator.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    /**
     * Builds the event map only when reporting is allowed and leaves out empty values. Any
     * exception is printed and swallowed.
     */
    private fun addReport(action: String, type: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String>()
                if (!TextUtils.isEmpty(action)) {
                    map["action"] = action
                }
                if (!TextUtils.isEmpty(type)) {
                    map["type"] = type
                }
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Also removed here in case the indicator never completed a layout after the listener was
        // added.
        binding.magicIndicator.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

}
