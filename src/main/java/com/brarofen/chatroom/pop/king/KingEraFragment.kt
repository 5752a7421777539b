/*
 * Shows every hero of one era in a five-column grid, where each group's title row spans the full
 * width. getInstance stores cid and eraId in the arguments, and setUpView reads them back,
 * attaches the adapter and then requests the era's hero list. The reply is flattened into
 * mListData as a header item per group followed by its heroes, and a single notifyDataSetChanged
 * redraws the grid. Failures only show a toast.
 */
package com.brarofen.chatroom.pop.king

import android.app.Activity
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.adapter.KingEraGridAdapter
import com.brarofen.chatroom.bean.KingEraHeroListData
import com.brarofen.chatroom.bean.KingHeroListItem
import com.brarofen.chatroom.databinding.FragmentRoomKingEraBinding
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

/**
 * 王者英雄时代对应的英雄数据列表页
 */
class KingEraFragment: BaseBindingFragment<FragmentRoomKingEraBinding>() {

    private var commonAdapter: KingEraGridAdapter? = null
    /**
     * The adapter is built with this list, and the response handler clears and refills it in
     * place.
     */
    private var mListData = ArrayList<KingHeroListItem>()
    private var cid = 0
    private var eraId = 1   // 当前查看的时代id

    companion object {
        fun getInstance(cid: Int, eraId: Int): KingEraFragment {
            val fragment = KingEraFragment()
            val args = Bundle()
            args.putInt("cid", cid)
            args.putInt("eraId", eraId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setUpView() {
        // Without arguments, cid stays 0 and eraId stays 1.
        arguments?.let {
            cid = it.getInt("cid")
            eraId = it.getInt("eraId")
        }

        initRecycleView()
        getKingEraData()
    }

    override fun observeState() {
    }

    override fun setUpListener() {
    }

    private fun initRecycleView() {
        commonAdapter =  KingEraGridAdapter(mListData)
        val gridLayoutManager = GridLayoutManager(context, 5)
        binding.recyclerView.layoutManager = gridLayoutManager
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Headers take all 5 spans and heroes take 1, so a group of 7 heroes gives a
                // header row, a full row of 5 and a row of 2.
                return if (commonAdapter?.isHeader(position) == true) {
                    gridLayoutManager.spanCount
                } else {
                    1
                }
            }
        }
        binding.recyclerView.adapter = commonAdapter
    }

    /**
     * 获取对应时代的全部英雄数据
     */
    private fun getKingEraData() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getEraHeroList(eraId)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<KingEraHeroListData>>() {
                override fun onNext(result: BaseResp<KingEraHeroListData>) {
                    super.onNext(result)
                    context?.let {
                        // Nothing happens once the activity is finishing, and a detached fragment
                        // has a null context, so it skips the update too.
                        if (it is Activity && it.isFinishing) return
                        // Only a zero code with a non-empty list replaces the rows; any other
                        // reply, including an empty list, keeps the old rows and shows the error
                        // toast.
                        if (result.code == 0 && result.data?.list?.isNullOrEmpty() == false) {
                            mListData.clear()
                            result.data.list?.forEach { item ->
                                val heroItem = KingHeroListItem()
                                // Each group becomes a header item with its name and id, followed
                                // by its heroes, so two groups of 3 heroes give 8 rows.
                                heroItem.isHeader = true
                                heroItem.name = item.name
                                heroItem.id = item.id
                                mListData.add(heroItem)

                                item.list?.let { heros ->
                                    heros.forEach { listItem ->
                                        mListData.add(listItem)
                                    }
                                }
                            }

                            commonAdapter?.notifyDataSetChanged()
                            return
                        }

                        BaseToastUtils.getInstance().showToast("网络失败")
                    }
                }

                override fun onError(temp: Throwable) {
                    super.onError(temp)
                    context?.let {
                        // Errors get the same guard and toast and leave the list unchanged.
                        if (it is Activity && it.isFinishing) return
                        BaseToastUtils.getInstance().showToast("网络失败")
                    }
                }
            })
    }
}
