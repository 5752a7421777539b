/*
 * A centred popup that lists two queues of users, red and blue, and lets the host put a queued
 * user on the mic or clear both queues. Each action is sent as a room socket message through the
 * EventBus and is reflected locally at once by editing the list that backs the matching adapter.
 * The lists are changed only in place, so the adapters bound in initData keep seeing them. setData
 * replaces both queues from outside, and sendMsgUpWheat builds the pair of messages behind each
 * row's button.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.R
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.bean.MikePersonsListBean
import com.brarofen.chatroom.bean.OrderBean
import com.brarofen.chatroom.bean.TeacherClearQueueMikeBean
import com.brarofen.chatroom.bean.TeacherUpMikeBean
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.socket.chatroom.RoomSocketEvent

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 麦序管理
 */
class BasePkWheatPop(private val mContext: Context, val typeid: Int, val cid: Int) : BasePopupWindow(mContext) {

    /**
     * These stay null if the layout lacks the id, so every later use goes through a safe call and
     * is silently skipped.
     */
    private var recyclerRed: RecyclerView? = null
    private var recyclerBlue: RecyclerView? = null
    private var ivClose: View? = null
    private var tvClearWheat: View? = null

    /**
     * Adapter for the red queue, built around listRed itself, so edits to listRed appear after
     * notifyDataSetChanged.
     */
    internal var mAdapter: CommonAdapter<MikePersonsListBean.DataBean>? = null
    private var mAdapterBlue: CommonAdapter<MikePersonsListBean.DataBean>? = null

    /**
     * Backing lists for the two adapters; they are only cleared, filled or trimmed, never
     * reassigned, so each adapter keeps the list it was given at construction.
     */
    internal var listRed: MutableList<MikePersonsListBean.DataBean> = mutableListOf()
    internal var listBlue: MutableList<MikePersonsListBean.DataBean> = mutableListOf()

    /**
     * Grows from 10% to full size about the centre over 360 ms.
     */
    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow()
    }


    /**
     * Shrinks from full size to 10% about the centre over 360 ms.
     */
    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow()
    }

    /**
     * Views are looked up first because both the listeners and the adapters attach to the views
     * found there.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.base_80000000)
        initViews()
        initListener()
        initData()
    }

    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_pk_wheat)
    }

    private fun initViews() {
        recyclerRed = findViewById(com.brarofen.chatroom.R.id.recyclerRed)
        recyclerBlue = findViewById(com.brarofen.chatroom.R.id.recyclerBlue)
        tvClearWheat = findViewById(com.brarofen.chatroom.R.id.tvClearWheat)
        ivClose = findViewById(com.brarofen.chatroom.R.id.ivClose)
    }

    private fun initListener() {

        ivClose?.let {
            it.setOnClickListener { dismiss() }
        }
        tvClearWheat?.let {
            it.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    // Asks the server to clear both the order and queue lists, then empties both
                    // local lists straight away without waiting for a reply.
                    val typeMikeBean = TeacherClearQueueMikeBean()
                    typeMikeBean.types = listOf("order", "queue")
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("clearQueue", typeMikeBean))
                    listRed.clear()
                    mAdapter?.notifyDataSetChanged()
                    listBlue.clear()
                    mAdapterBlue?.notifyDataSetChanged()
                }
            })
        }
    }

    private fun initData() {

        // Each red row shows nickname and avatar; its up-mic button sends the red messages for
        // that uid and drops the row at the position it was bound with.
        mAdapter = object : CommonAdapter<MikePersonsListBean.DataBean>(mContext, com.brarofen.chatroom.R.layout.item_pop_pk_wheat_user, listRed) {
            override fun convert(holder: ViewHolder, bean: MikePersonsListBean.DataBean, position: Int) {
                holder.setText(com.brarofen.chatroom.R.id.tvNickName, bean.nickname)
                GlideTools.loadImageCenterCrop(this@BasePkWheatPop.context, bean.avatar, holder.getView<ImageView>(com.brarofen.chatroom.R.id.ivUserAvatar), 1, com.brarofen.chatroom.R.color.room_transparent)
                holder.setOnClickListener(com.brarofen.chatroom.R.id.tvUpWheat, object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View) {
                        sendMsgUpWheat(true, bean.uid)
                        listRed.removeAt(position)
                        mAdapter?.notifyDataSetChanged()
                    }
                })
            }
        }
        recyclerRed?.let {
            it.layoutManager = LinearLayoutManager(mContext)
        }
        recyclerRed?.let {
            it.itemAnimator = DefaultItemAnimator()
        }
        recyclerRed?.let {
            it.isNestedScrollingEnabled = false
        }
        recyclerRed?.let {
            it.adapter = mAdapter
        }


        // Mirror of the red adapter over listBlue, sending with red set to false.
        mAdapterBlue = object : CommonAdapter<MikePersonsListBean.DataBean>(mContext, com.brarofen.chatroom.R.layout.item_pop_pk_wheat_user, listBlue) {
            override fun convert(holder: ViewHolder, bean: MikePersonsListBean.DataBean, position: Int) {
                holder.setText(com.brarofen.chatroom.R.id.tvNickName, bean.nickname)
                GlideTools.loadImageCenterCrop(this@BasePkWheatPop.context, bean.avatar, holder.getView<ImageView>(com.brarofen.chatroom.R.id.ivUserAvatar), 1, com.brarofen.chatroom.R.color.room_transparent)
                holder.setOnClickListener(com.brarofen.chatroom.R.id.tvUpWheat, object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View) {
                        sendMsgUpWheat(false, bean.uid)
                        listBlue.removeAt(position)
                        mAdapterBlue?.notifyDataSetChanged()
                    }
                })
            }
        }
        recyclerBlue?.let {
            it.layoutManager = LinearLayoutManager(mContext)
        }
        recyclerBlue?.let {
            it.itemAnimator = DefaultItemAnimator()
        }
        recyclerBlue?.let {
            it.isNestedScrollingEnabled = false
        }
        recyclerBlue?.let {
            it.adapter = mAdapterBlue
        }

    }

    /**
     * Replaces both queues wholesale; an empty list for a side leaves that side empty, and both
     * adapters are refreshed after both lists are filled.
     */
    fun setData(red: List<MikePersonsListBean.DataBean>, blue: List<MikePersonsListBean.DataBean>) {
        //红方麦序
        listRed.clear()
        listRed.addAll(red)
        listBlue.clear()
        listBlue.addAll(blue)
        mAdapter?.notifyDataSetChanged()
        mAdapterBlue?.notifyDataSetChanged()
    }

    /**
     * Posts two messages in order: setwheat with TeacherUpMikeBean(uid, 3 for red or 4 for blue,
     * cid, 0, typeid), then setorder for red or setqueue for blue with OrderBean(-1, cid, socket
     * cookie, uid). For example red=true with uid 42 sends setwheat carrying 3, then setorder
     * carrying 42.
     */
    internal fun sendMsgUpWheat(red: Boolean, uid: Int) {
        //上麦
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", TeacherUpMikeBean(uid, if (red) 3 else 4, cid, 0, typeid)))
        EventBus.getDefault().post(RoomSocketEvent.createMessage(if (red) "setorder" else "setqueue", OrderBean(-1, cid, PublicUtils.getSocketCookieStr(), uid)))
    }

}
