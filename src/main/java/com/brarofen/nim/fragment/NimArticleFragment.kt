/*
 * Shows a list of announcements of one type, loaded from the server page by page, optionally
 * seeded from data passed in the arguments. getInstance packs the type and any existing DataBean
 * into the arguments, and initExtra unpacks them into mListData. initData then either jumps to the
 * end of that seeded list or fetches the first page. Each pull-to-refresh requests the next page
 * and inserts it above the current items. mListData is shared by the adapter, the click handler
 * and the loader, and after every change setShowTimeFlag reruns over the whole list from the top.
 */
package com.brarofen.nim.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.nim.R
import com.brarofen.nim.adapter.ArticleImgItem
import com.brarofen.nim.adapter.ArticleTextItem
import com.brarofen.nim.bean.ArticleListBean
import com.brarofen.nim.bean.ArticleListBean.ArticleBean
import com.brarofen.nim.bean.ArticleListBean.DataBean
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.utils.ARouterUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 公告列表
 */
class NimArticleFragment : BaseAppFragment() {

    private var type = 0
    private val mListData: MutableList<ArticleBean> = ArrayList()
    private var mAdapter: MultiItemTypeAdapter<ArticleBean>? = null
    private var srl_refresh: SmartRefreshLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Page number sent to getArticleList. It starts at 1, only pull-to-refresh increments it, and
     * nothing resets it.
     */
    private var page = 1

    override fun initExtra() {
        super.initExtra()
        val bundle = arguments
        if (bundle != null) {
            type = bundle.getInt("type")
            val articleDataBean = bundle.getSerializable("data") as? DataBean
            if (articleDataBean != null) {
                if (articleDataBean.list != null && articleDataBean.list.size > 0) {
                    mListData.clear()
                    val arrayList = articleDataBean.list
                    mListData.addAll(arrayList)
                    // Clearing the anchor before the pass makes the first item always show its
                    // time.
                    anchor = null
                    mListData.forEach {
                        setShowTimeFlag(it)
                    }
                }
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.nim_article_fragment
    }

    override fun initViews() {
        super.initViews()
        srl_refresh = rootView?.findViewById(R.id.srl_refresh)
        mRecyclerView = rootView?.findViewById(R.id.recyclerview)
        progressBar = rootView?.findViewById(R.id.pb_loading)
        initRecycleView()
    }

    private fun initRecycleView() {
        mAdapter = MultiItemTypeAdapter(activity, mListData).apply {
            addItemViewDelegate(ArticleImgItem(activity))
        }
        mAdapter?.addItemViewDelegate(ArticleTextItem())
        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                val mBean = mListData.getOrNull(position)
                if (mBean != null) {
                    //0 默认网址跳转，300-400 游戏跳转
                    if (mBean.jumpPage > 0) {
                        if (mBean.jumpPage in 300..399) {
                            if (activity == null) return
                            //需要跳转游戏
                            val mChatRoomService = ARouterUtil.navigationChatRoomService()
                            mChatRoomService.joinGame(
                                activity,
                                JoinGameBean.configGameEntryParamsByGameId(mBean.gameId)
                            )
                        }
                        return
                    }
                    val mChatRoomService = ARouterUtil.navigationChatRoomService()
                    mChatRoomService?.startWebActivity(mBean.h5_url, false)
                }
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                return false
            }
        })
        mRecyclerView?.itemAnimator = DefaultItemAnimator()
        mRecyclerView?.adapter = mAdapter
    }

    override fun initListener() {
        super.initListener()
        // The first pull moves page from 1 to 2, and that result is inserted above the items
        // already shown.
        srl_refresh?.setOnRefreshListener {
            //刷新
            page++
            getAllArticleData()
        }
    }

    override fun initData() {
        super.initData()
        if (mListData.size == 0) {
            //请求服务端
            getAllArticleData()
        } else {

            // Seeded data skips the first request, so the list jumps straight to its last item and
            // the spinner is hidden.
            mRecyclerView?.scrollToPosition(mListData.size - 1)
            progressBar?.visibility = View.GONE
        }
    }

    private fun getAllArticleData() {
        val imMessageService = CommonServiceFactory.getInstance()
            .createService(BrarofenImService::class.java)
        // Requests 20 items of the current type and page on an IO thread and handles the result on
        // the main thread.
        imMessageService.getArticleList(type, page, 0, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ArticleListBean>() {
                override fun onNext(articleListBean: ArticleListBean) {
                    super.onNext(articleListBean)
                    if (activity != null && !activity!!.isFinishing) {
                        progressBar?.visibility = View.GONE
                    }
                    srl_refresh?.finishRefresh()
                    // Three outcomes follow. A non-empty list is merged and the method returns. An
                    // empty list shows the no-more toast and disables refresh from then on. A
                    // nonzero error, null data or a null list falls through to the error toast,
                    // which uses error_msg when it is present.
                    if (articleListBean.error == 0 && articleListBean.data != null ){
                        if (articleListBean.data.list != null && articleListBean.data.list.size > 0) {
                            if (page == 1) {
                                mListData.clear()
                            }
                            val arrayList = articleListBean.data.list
                            // Page 1 replaces the list, while later pages go in at index 0 and
                            // push the existing items down. Only page 1 scrolls to the end.
                            mListData.addAll(0, arrayList)
                            anchor = null
                            mListData.forEach {
                                setShowTimeFlag(it)
                            }
                            mAdapter?.notifyDataSetChanged()
                            if (page == 1) {
                                mRecyclerView?.scrollToPosition(mListData.size - 1)
                            }
                            return
                        } else if (articleListBean.data.list != null && articleListBean.data.list.size == 0) {
                            //没有更多数据了
                            BaseToastUtils.getInstance().showToast("没有更多公告了")
                            srl_refresh?.setEnableRefresh(false)
                            return
                        }
                    }
                    val errorInfo = if (TextUtils.isEmpty(articleListBean.error_msg)) {
                        "公告信息获取失败"
                    } else {
                        articleListBean.error_msg
                    }
                    BaseToastUtils.getInstance().showToast(errorInfo)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (activity != null && !activity!!.isFinishing) {
                        progressBar?.visibility = View.GONE
                    }
                    BaseToastUtils.getInstance().showToast("公告信息获取失败")
                }
            })
    }

    companion object {

        @JvmStatic
        fun getInstance(type: Int, data: DataBean?): Fragment {
            val fragment = NimArticleFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            // The data is stored only when its list exists, so initExtra receives either a
            // DataBean with a list or no data at all.
            if (data != null) {
                //传递已有的列表数据
                if (data.list != null)
                    bundle.putSerializable("data", data)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The last article that showed its time. Each later item is measured against it, not against
     * its direct neighbour.
     */
    private var anchor: ArticleBean? = null
    private fun setShowTimeFlag(nowArticleBean: ArticleBean) {
        // An item shows its time if it comes first or its publish_time_int differs from the
        // anchor's by 300000 or more, and it then becomes the new anchor. With an anchor at
        // 1000000, items at 1200000 and 1400000 differ by 200000, so the first is hidden, and by
        // 400000, so the second is shown and becomes the anchor.
        if (anchor == null || Math.abs(nowArticleBean.publish_time_int - anchor!!.publish_time_int) >= 300000) {
            // 需要显示时间
            anchor = nowArticleBean
            anchor!!.isShowTime = true
        } else {
            // 不显示时间
            nowArticleBean.isShowTime = false
        }
    }
}
