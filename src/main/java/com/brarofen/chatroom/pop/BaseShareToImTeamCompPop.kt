/*
 * A centred popup that fetches recommended IM group chats once when it is built and lists them,
 * each with a send button. Tapping send hands that group's id to the callback given to the
 * constructor and closes the popup. An empty or failed fetch shows the empty-state view instead of
 * the list. Tapping outside or the close button also dismisses it, and the close button ignores
 * repeat taps within 800 ms.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CompImTeamBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.NetApiHelper

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

/**
 * 分享到IM群聊
 */
class BaseShareToImTeamCompPop(
        private val mContext: Context,
        private val mOnSendClickListener: (imTeamId: String?) -> Unit
) : BasePopupWindow(mContext) {

    private var rvHall: RecyclerView? = null
    private var ivClose: View? = null
    private var emptyStatusView: EmptyStatusView? = null

    /**
     * Created on first access, which happens in initView when it is attached to the list.
     */
    private val mAdapter by lazy { ShareToHallAdapter() }

    /**
     * initView runs before loadData so the adapter and its click listener are in place before any
     * result arrives.
     */
    init {
        popupGravity = Gravity.CENTER
        setOutSideDismiss(true)
        initView()
        loadData()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_txc_comp_share_im_team)
    }

    /**
     * Fades in over 200 ms.
     */
    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.IN.duration(200))
                .toShow()
    }

    /**
     * Fades out over 200 ms.
     */
    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT.duration(200))
                .toDismiss()
    }

    private fun initView(){

        rvHall = findViewById(R.id.rvHall)
        ivClose = findViewById(R.id.ivClose)
        emptyStatusView = findViewById(R.id.emptyStatusView)

        rvHall?.layoutManager = LinearLayoutManager(mContext)
        rvHall?.adapter = mAdapter
        // clickTime starts at 0, so the first tap always passes; taps at t and t+500 ms dismiss
        // only once, while a tap at t+800 ms would pass again.
        ivClose?.setOnClickListener(object : View.OnClickListener{
            var clickTime = 0L
            override fun onClick(view: View) {
                val currentClick = System.currentTimeMillis()
                if (currentClick - clickTime >= 800){
                    clickTime = currentClick
                    dismiss()
                }
            }
        })
        // Only the send button is handled; a null or empty groupId shows a toast instead of
        // calling back, and the popup is dismissed in both cases.
        mAdapter.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.btnSend) {
                val entity = mAdapter.getItem(i)
                if (entity.groupId.isNullOrEmpty()){
                    BaseToastUtils.show("异常~")
                }else{
                    mOnSendClickListener.invoke(entity.groupId)
                }
                dismiss()
            }
        }

    }

    /**
     * On success a null response or null or empty data shows the empty view, otherwise the empty
     * view is hidden and the list is replaced; on failure the empty view is shown.
     */
    private fun loadData() {
        NetApiHelper.call(ChatRoomService.create().getRecommendCompImTeamList(), {
            if (it?.data.isNullOrEmpty()){
                emptyStatusView?.visibility = View.VISIBLE
                emptyStatusView?.showEmptyDataView()
            }else{
                emptyStatusView?.visibility = View.GONE
                mAdapter.setList(it?.data)
            }
        }, {
            emptyStatusView?.visibility = View.VISIBLE
            emptyStatusView?.showEmptyDataView()
        })
    }

    /**
     * Registers btnSend as a child-click id so the popup's item child listener receives its taps;
     * each row binds the group name and a cropped avatar.
     */
    class ShareToHallAdapter : BaseQuickAdapter<CompImTeamBean, BaseViewHolder>(layoutResId = R.layout.item_txc_comp_share_to_im_team) {

        init {
            addChildClickViewIds(R.id.btnSend)
        }

        override fun convert(holder: BaseViewHolder, item: CompImTeamBean) {
            holder.setText(R.id.tvName, item.groupName)
            holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(item.groupAvatar)
        }

    }

}
