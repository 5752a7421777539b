/*
 * Shows a centered popup with a grid of rank rewards and a button that claims them from the
 * server. `rankType` and `timeDimension` are passed unchanged to the claim request. On code 0 it
 * calls `onGetRewardSuccess`, dismisses the popup and shows a success toast; otherwise the popup
 * stays open and shows a failure toast.
 */
package com.brarofen.group.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.group.R
import com.brarofen.group.bean.RankRewardItemBean
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.group.utils.PhotoWallRewardSpaceID
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class BaseRankListMyRewardPop(
    context: Context,
    private val rewards: List<RankRewardItemBean>,
    private val rankType: Int,
    private val timeDimension: Int,
    private val onGetRewardSuccess: () -> Unit
) : BasePopupWindow(context) {

    /**
     * Filled once in `initView` with the constructor's `rewards`; nothing refreshes it later.
     */
    private val itemAdapter = RewardItemAdapter()

    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.group_bg_80000000)
        initView()
    }

    override fun onCreateContentView(): View {
        // The layout file depends on the platform UI flag, and both layouts must provide
        // `rvReword` and `tvGet`.
        val layoutId = if (PlatformUtil.isUseTxcUI()) {
            R.layout.pop_pw_rank_list_reward_txc
        } else {
            R.layout.pop_pw_rank_list_reward
        }
        return createPopupById(layoutId)
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withScale(
            ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)
        ).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withScale(
            ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)
        ).toShow()
    }

    private fun initView() {
        val rvReward = findViewById<RecyclerView>(R.id.rvReword)
        val tvGet = findViewById<TextView>(R.id.tvGet)
        // Exactly four rewards produce a 2×2 vertical grid; any other count, such as 3, is laid
        // out side by side in one horizontal row.
        if (rewards.size == 4) {
            rvReward.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        } else {
            rvReward.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
        }
        // The spacing values are given in dp and converted to pixels before they reach the
        // decoration.
        rvReward.addItemDecoration(
            PhotoWallRewardSpaceID(
                DimensionUtil.dp2px(16f),
                DimensionUtil.dp2px(8f),
                DimensionUtil.dp2px(16f),
                DimensionUtil.dp2px(8f)
            )
        )
        rvReward.adapter = itemAdapter
        itemAdapter.setList(rewards)

        // Each tap sends a separate claim request.
        tvGet.setOnClickListener {
            getReward()
        }
    }

    private fun getReward() {
        CommonServiceFactory.getInstance().createService(
            GroupNetApiService::class.java
        ).getPwRankReward(rankType, timeDimension).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(response: BaseResp<RespNoData>) {
                    super.onNext(response)
                    // A non-zero code keeps the popup open and shows the server message, or a
                    // default failure text when the message is null.
                    if (response.code == 0) {
                        onGetRewardSuccess()
                        dismiss()
                        BaseToastUtils.getInstance().showToast("奖品领取成功~")
                    } else {
                        BaseToastUtils.getInstance().showToast(response.message ?: "奖品领取失败~")
                    }
                }

                // A request error also keeps the popup open, shows the generic failure toast and
                // does not call `onGetRewardSuccess`.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("奖品领取失败~")
                }
            })
    }
}
