/*
 * Shows a tabbed room list whose tab setup comes from a navigation request. setUpView checks the
 * network, shows the loading overlay and calls getAppNavData. Its result is passed to
 * initViewPager, which builds a fixed 大厅 tab and, when the server switch allows it, a second H5
 * tab. ifHasNetWork records whether the last check or load succeeded, and reflushFragment uses it
 * to decide whether a retry reloads. Page switches and onResume send report events through
 * addReport.
 */
package com.brarofen.commonlist.fragment

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.AdapterViewPager
import com.brarofen.commonlist.databinding.ClFragmentTxcNewConListBinding
import com.brarofen.commonlist.entity.ClHomeChatRoomLabelBean
import com.brarofen.commonlist.home.list.H5NoRefreshListFragment
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.txcapp.yuewan.TxcYuewanService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import java.util.ArrayList
import java.util.HashMap

class TxcNewHomeListComFragment : BaseBindingFragment<ClFragmentTxcNewConListBinding>(), RoomClickItemInter {


    /**
     * Starts true, so reflushFragment reloads only after setUpView, reflushFragment or onError has
     * set it false.
     */
    private var ifHasNetWork = true
    /**
     * Pages of the pager, kept index-aligned with tabNameList. After a load, whether it is empty
     * decides between the empty or error view and the content.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()
    //tab
    private val tabNameList: MutableList<String> = ArrayList()
    private var ifFirstLoad = true

    companion object{

        @JvmStatic
        fun getInstance(): Fragment {
            return TxcNewHomeListComFragment()
        }
    }


    override fun setUpView() {
        if (NetworkUtil.isAvailable(context)) {
            binding.flLoading.visibility = View.VISIBLE
            binding.emptyStatusView.hideNetErrorView()
            getAppNavData(false)
        } else {
            // Marks the failure so a later retry through reflushFragment performs the load.
            ifHasNetWork = false
            binding.emptyStatusView.showNetErrorView()
            binding.flLoading.visibility = View.GONE
        }

    }




    override fun setUpListener() {
        // Retry reloads only when ifHasNetWork is false; otherwise reflushFragment returns at
        // once.
        binding.emptyStatusView.setRetryLoadListener { reflushFragment() }


        binding.ivSearch.setOnClickListener {

            ARouterUtil.navigationCommonListService()?.routerToSearchPage()
        }

        binding.ivCup.setOnClickListener {
            if(ARouterUtil.navigationTxcYueWanService() != null) {
                val service: TxcYuewanService? = ARouterUtil.navigationTxcYueWanService()
                service!!.routerToGameRankingActivity()
            }
        }
    }

    override fun observeState() {

    }


    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageName("chatroom")
        // The action is empty, so only chatroom_title goes into the report map.
        addReport("", "大厅")

    }

    private fun initViewPager(needShowJcc: Boolean, url: String) {
        // Both lists are cleared before the lifecycle check, so an early return leaves no pages
        // and getAppNavData then shows the empty view.
        mFragments.clear()
        tabNameList.clear()


        val activity = activity ?: return
        if (activity.isDestroyed || !isAdded) return
        tabNameList.add("大厅")
        mFragments.add(TxcNewHomeListSubFragment.getInstance())

        if (needShowJcc) {
            tabNameList.add("铲铲会")
            mFragments.add(H5NoRefreshListFragment.getInstance(url))
        }
        // Titles follow the same order as mFragments, so the title at index 1 belongs to the H5
        // page.
        val ss: Array<CharSequence> = tabNameList.toTypedArray<CharSequence>()

        binding.vpRoomlist.adapter = AdapterViewPager(childFragmentManager, mFragments, ss, 1)
        binding.magicIndicator.setViewPager(binding.vpRoomlist)
        binding.vpRoomlist.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Guards the index; 0 maps to 大厅 and any other valid index to 铲铲会, the only second
                // tab.
                if (position >= 0 && mFragments.size > position) {
                    addReport("switch", if (position == 0) "大厅" else "铲铲会")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Keeps every page alive: one tab gives 0, two tabs give 1. ViewPager raises values below
        // 1 to 1.
        binding.vpRoomlist.setOffscreenPageLimit(mFragments.size - 1)
    }

    /**
     * Online with ifHasNetWork true, it does nothing. Online after a failure, it hides the error
     * and reloads. Offline, it marks the failure, shows the error view and a toast.
     */
    fun reflushFragment() {
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            if (ifHasNetWork) {
                return
            }
            binding.emptyStatusView.hideNetErrorView()
            getAppNavData(false)
        } else {
            ifHasNetWork = false
            binding.emptyStatusView.showNetErrorView()
            BaseToastUtils.getInstance().showToast("暂无网络")
        }
    }


    /**
     * 获取首页大导航
     */
    fun getAppNavData(isInitLabel: Boolean) {
        binding.flLoading.visibility = View.VISIBLE
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can touch binding.
        CommonServiceFactory.getInstance().createService(com.brarofen.commonlist.CommonListService::class.java)
                .getAppNavV4().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ClHomeChatRoomLabelBean>() {
                    override fun onNext(roomLabelBean: ClHomeChatRoomLabelBean) {
                        // Set before the lifecycle check, so a success that arrives after
                        // detachment still blocks later retries.
                        ifHasNetWork = true
                        val activity = activity ?: return
                        if (activity.isDestroyed || !isAdded) {
                            return
                        }
                        if (roomLabelBean.txc_squad_switch != null) {
                            // The second tab needs both isShow and a non-empty url. For example,
                            // isShow true with url "" gives a single 大厅 tab.
                            val ifNeedJcc = roomLabelBean.txc_squad_switch.isShow && !TextUtils.isEmpty(roomLabelBean.txc_squad_switch.url)
                            val url = roomLabelBean.txc_squad_switch.url ?: ""
                            initViewPager(ifNeedJcc, url)
                                     } else {
                            initViewPager(false,"")
                        }
                        binding.flLoading.visibility = View.GONE
                        binding.emptyStatusView.hideNetErrorView()
                        // mFragments is empty here only if initViewPager returned early.
                        if(mFragments.size == 0){
                            binding.emptyStatusView.showEmptyDataView()
                        }else{
                            binding.emptyStatusView.hideEmptyDataView()
                            binding.emptyStatusView.hideNetErrorView()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // The base observer handles the error first; the UI updates below run only
                        // while the fragment is attached.
                        super.onError(e)
                        val activity = activity ?: return
                        if (activity.isDestroyed || !isAdded) {
                            return
                        }
                        // Lets the next reflushFragment call retry the load.
                        ifHasNetWork = false
                        binding.flLoading.visibility = View.GONE
                        BaseToastUtils.getInstance().showToast("首页数据加载失败")
                        // When an earlier load already built pages, they stay visible and only the
                        // toast signals the failure.
                        if (mFragments.size == 0) {
                            binding.emptyStatusView.showNetErrorView()
                        } else {
                            binding.emptyStatusView.hideEmptyDataView()
                            binding.emptyStatusView.hideNetErrorView()
                        }
                    }
                })
    }




    /**
     * A key is added only when its value is non-empty. Any exception from reporting is caught and
     * printed, so it does not reach the caller.
     */
    private fun addReport(action: String, chtroom_title: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String?>()
                if (!TextUtils.isEmpty(action)) {
                    map["action"] = action
                }
                if (!TextUtils.isEmpty(chtroom_title)) {
                    map["chatroom_title"] = chtroom_title
                }
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    //返回声通二级分区大厅
    fun selectHallFragment() {
        if (binding.vpRoomlist == null) {
            return
        }
        // Returns to the first tab, 大厅, when pages exist and another tab is showing.
        if (binding.vpRoomlist.getCurrentItem() != 0 && mFragments.isNotEmpty()) {
            binding.vpRoomlist.setCurrentItem(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }



}
