/*
 * Shows a paged guardian ranking for one user id taken from the fragment arguments, fetched
 * through ApiUserCenterService.getUserEuDemon with the current page number. After initData the
 * list begins with a type-0 header entry, which receives the first record of each refresh; every
 * other record becomes a type-1 row. A refresh resets the page to 1 and rebuilds the list, a
 * load-more advances the page and appends, and a failed request moves the page counter back.
 * onLoadSuccess hands the host user's nickname and photo to the adapter, and the rule text below
 * the list comes from each response.
 */
package com.brarofen.usercenter.userhome

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.fragment.BaseBindFragment
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentUserGuardBinding
import com.brarofen.usercenter.userhome.entity.GuardItemBean
import com.brarofen.usercenter.userhome.entity.GuardItemEntity
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Description：守护神榜
 */
class UserHomePageGuardFragment : BaseBindFragment<UcFragmentUserGuardBinding>() ,OnRefreshLoadMoreListener ,OnLoadDataSuccess{

    /**
     * Read from the "userUid" argument in initExtra; stays 0 when the fragment has no arguments.
     */
    private var uid = 0
    private var guardAdapter: GuardAdapter? = null
    /**
     * REFLUSH_LIST and LOADMORE_LIST are the status flags passed to flushPagerData, choosing
     * between rebuilding the list and appending to it.
     */
    private var REFLUSH_LIST = 0
    /**
     * Page number sent with every request: reset to 1 on refresh, raised before a load-more and
     * lowered again if that load fails.
     */
    private var pager: Int = 1
    private var LOADMORE_LIST = 1
    /**
     * Backing list handed to the adapter in initViews; it is then edited in place and followed by
     * notify calls.
     */
    private val mListData = ArrayList<GuardItemEntity>()

    companion object {
        // Stores the uid under "userUid", the same key initExtra reads back.
        fun getInstance(userUid: Int): UserHomePageGuardFragment {
            val userHomePageGuardFragment = UserHomePageGuardFragment()
            val bundle = Bundle()
            bundle.putInt("userUid", userUid)
            userHomePageGuardFragment.arguments = bundle
            return userHomePageGuardFragment
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup): UcFragmentUserGuardBinding {
        return UcFragmentUserGuardBinding.inflate(inflater, container, false)
    }

    override fun initExtra() {
        super.initExtra()
        if (arguments != null) {
            uid = requireArguments().getInt("userUid", 0)
        }
    }

    override fun onResume() {
        super.onResume()
        ApmDotHelper.dotUserPath("个人中心模块","加入页面：个人主页守护神页")
    }
    override fun onPause() {
        super.onPause()
        ApmDotHelper.dotUserPath("个人中心模块","离开页面：个人主页守护神页")
    }

    override fun initViews() {
        super.initViews()
        guardAdapter = GuardAdapter()
        binding.rvGuard.adapter = guardAdapter
        guardAdapter?.setNewInstance(mListData)
        // With the TXC UI flag the rule text gets a 12dp size and a grey colour and the spacer is
        // shown; otherwise the spacer is hidden.
        if (PlatformUtil.isUseTxcUI()) {
            binding.tvRule.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            binding.tvRule.setTextColor(ResUtil.getColor(R.color.uc_color_aaaaaa))
            binding.viewSpace.visibility = View.VISIBLE
        } else {
            binding.viewSpace.visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()
        mListData.clear()
        // Empty header entry of type 0 so the header row exists before the first response arrives.
        mListData.add(GuardItemEntity(0, null))
        guardAdapter?.notifyDataSetChanged()
        onRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pager = 1
        flushPagerData(REFLUSH_LIST)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // If nothing is loaded yet, a load-more asks for page 1 instead of skipping ahead.
        if (mListData.isEmpty()) {
            pager = 1
        } else {
            ++pager
        }
        flushPagerData(LOADMORE_LIST)
    }

    override fun onLoadSuccess(userInf: UserHomeInfoEntity?) {
        if (userInf != null) {
            guardAdapter?.setTeacherData(userInf.nick_name, userInf.user_photo)
        }
    }


    /**
     * Argument-less refresh called from initData; does the same as the listener version.
     */
    override fun onRefresh() {
        pager = 1
        flushPagerData(REFLUSH_LIST)
    }

    /***
     * 刷新分页数据
     */
    private fun flushPagerData(status: Int) {
        val apiUserCenterService = CommonServiceFactory.getInstance()!!.createCommonService(ApiUserCenterService::class.java)
        apiUserCenterService.getUserEuDemon(uid, pager)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<GuardItemBean>() {
                override fun onNext(guardItemBean: GuardItemBean) {
                    super.onNext(guardItemBean)
                    // A response that arrives after the host activity is gone or finishing is
                    // dropped, so no views are touched.
                    if (attachActivity == null || attachActivity.isFinishing) {
                        return
                    }
                    if (status == REFLUSH_LIST) {
                        mListData.clear()
                        guardAdapter?.notifyDataSetChanged()
                        // The header is re-added right after the clear so index 0 exists when the
                        // first record is written into it; for example three records give the
                        // header holding record 0 plus two type-1 rows, three entries in all.
                        mListData.add(GuardItemEntity(0, null))
                        val codeBean = guardItemBean.error
                        // A non-zero error or null data leaves the list holding only the empty
                        // header.
                        if (codeBean == 0 && null != guardItemBean.data) {
                            for (i in guardItemBean.data.indices) {
                                if (i == 0) {
                                    mListData[0].setData(guardItemBean.data[i])
                                } else {
                                    mListData.add(GuardItemEntity(1, guardItemBean.data[i]))
                                }
                            }
                        }
                        guardAdapter?.notifyDataSetChanged()
                    } else {
                        // Index where appended rows start; with 5 existing entries and 3 new
                        // records the notified range starts at 5 with a count of 3.
                        val oldItemSize = mListData.size
                        if (guardItemBean.error == 0) {
                            val list = guardItemBean.data
                            if (list != null) {
                                val addItemSize = list.size
                                for (item in list) {
                                    mListData.add(GuardItemEntity(1, item))
                                }
                                guardAdapter?.notifyItemRangeChanged(oldItemSize, addItemSize)
                            }
                        }
                    }
                    // The rule text is shown after every successful response, but its text is
                    // replaced only when rule_desc is non-empty, so earlier text stays otherwise.
                    binding.tvRule.visibility = View.VISIBLE
                    if(!TextUtils.isEmpty(guardItemBean.rule_desc)){
                        binding.tvRule.text = guardItemBean.rule_desc
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On failure a refresh keeps page 1, while a load-more steps back so the next
                    // load-more asks for the same page again.
                    if (status == REFLUSH_LIST) {
                        pager = 1
                    } else {
                        --pager
                    }
                }
            })
    }
}
