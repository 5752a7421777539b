/*
 * Maps each home event from the view model's flow onto the fragment's UI. Success events end the
 * refresh and go to fragment handlers. A failure shows a toast, and shows the network-error view
 * only when no banner data is held. Hall refreshes rebuild the fleet list, and CP match results
 * open a popup. The collector keeps no state and acts only through the fragment it was given.
 */
package com.brarofen.post.fragment

import android.view.View
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.post.fragment.TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven
import com.brarofen.post.fragment.TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven.CPMatchResult
import com.brarofen.post.fragment.TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven.HomeDataFail
import com.brarofen.post.fragment.TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven.HomeDataFleetSuccess
import com.brarofen.post.fragment.TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven.HomeDataSuccess
import com.brarofen.post.fragment.TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven.HomeHallDataRefresh
import com.brarofen.post.pop.PcMatchPop
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveStateCollector<T>(
    private val fragment: TxcNewHomeFragment
) : FlowCollector<JavaTxcNewHomeEven> {
    override suspend fun emit(value: JavaTxcNewHomeEven) {
        when (value) {
            is HomeDataSuccess -> {
                fragment.finishRefresh()
                fragment.getHomeDataSuccess(value)
            }
            is HomeDataFail -> {
                fragment.finishRefresh()
                fragment.binding.flLoading.visibility = View.GONE
                BaseToastUtils.getInstance().showToast(value.errorMsg)
                // The error view appears only when no banner data has loaded yet, so a failed
                // refresh leaves content that is already shown in place.
                if (fragment.mDataBanner == null) {
                    fragment.binding.emptyStatusView.visibility = View.VISIBLE
                    fragment.binding.emptyStatusView.showNetErrorView()
                }
            }
            is HomeDataFleetSuccess -> {
                fragment.getHomeDataFleetSuccess(value)
            }
            is HomeHallDataRefresh -> {
                fragment.updateFleetListUi(value.dataFleet)
            }
            is CPMatchResult -> {
                // The popup needs a host activity, so a result that arrives while the fragment is
                // detached is dropped.
                if(fragment.activity != null) {
                    PcMatchPop(fragment.activity!!, value.cpMatchResult).showPopupWindow()
                }
            }
        }
    }
}
