/*
 * Shows a centered, fading popup that lists recommended chat rooms fetched from the network as
 * soon as it is constructed. Tapping a row's send button hands that row's RecShareChatRoomBean to
 * the caller's callback and then closes the popup. The close button dismisses with an 800 ms
 * debounce.
 */
package com.brarofen.group.match.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.commonnet.NetApiHelper
import com.brarofen.group.R
import com.brarofen.group.match.bean.RecShareChatRoomBean
import com.brarofen.group.service.GroupNetApiService

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class BaseShareToHallPop(private val mContext: Context, private val mOnSendClickListener: ((RecShareChatRoomBean) -> Unit)) : BasePopupWindow(mContext) {

    private var rvHall: RecyclerView? = null
    private var ivClose: View? = null
    /**
     * Created on first access, which happens in initView.
     */
    private val mAdapter by lazy { ShareToHallAdapter() }

    init {
        popupGravity = Gravity.CENTER
        isOutSideDismiss = true
        initView()
        // initView runs first so the RecyclerView already has its layout manager and adapter when
        // results arrive.
        loadData()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_txc_comp_share_to_hall)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.IN.duration(200L))
                .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT.duration(200L))
                .toDismiss()
    }

    private fun initView() {
        rvHall = findViewById(R.id.rvHall)
        ivClose = findViewById(R.id.ivClose)
        rvHall?.layoutManager = LinearLayoutManager(mContext)
        rvHall?.adapter = mAdapter

        // Ignore clicks arriving within 800 ms of the last accepted one
        var lastClickTime = 0L
        ivClose?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= 800L) {
                lastClickTime = currentTimeMillis
                dismiss()
            }
        }

        // Only btnSend child clicks act, and the callback runs before dismiss, while the popup is
        // still open.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btnSend) {
                val item = mAdapter.getItem(position)
                mOnSendClickListener.invoke(item)
                dismiss()
            }
        }
    }

    private fun loadData() {
        val option = GroupNetApiService.create().getRecommendChatRoomList()
        NetApiHelper.call(option, onSuccess = {
            if (it != null && !it.data.isNullOrEmpty()) {
                mAdapter.setList(it.data)
            }
        }, onFailure = {

        })
    }
}
