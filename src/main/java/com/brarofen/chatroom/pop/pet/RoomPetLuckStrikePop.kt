/*
 * Shows a centered popup listing critical-hit log entries for room mCid, fetched once while the
 * popup is built. The list starts empty and is filled in place when the request answers. Entries
 * are appended to mListData and the adapter is notified, or an empty-state view replaces the list
 * when the server reports an error or sends no rows. A failed request shows a toast and closes the
 * popup. getBuilderText turns an entry's text into a span with level badges and a hanging indent.
 */
package com.brarofen.chatroom.pop.pet

import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseListBean1
import com.brarofen.chatroom.bean.RoomPetLuckStrikeData
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.views.drawee.DraweeSpan
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import java.util.regex.Pattern

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/** 宝箱暴击记录 */
class RoomPetLuckStrikePop(mFragment: Fragment, private var mCid: Int) :
    BasePopupWindow(mFragment) {
    private lateinit var recyclerView: RecyclerView
    private var commonAdapter: CommonAdapter<RoomPetLuckStrikeData>? = null
    /**
     * Handed to the adapter at creation and only grown by addAll afterwards; the response handler
     * notifies the adapter after each append.
     */
    private var mListData = ArrayList<RoomPetLuckStrikeData>()
    private lateinit var ivCancel: View
    private lateinit var flRootView: View
    private lateinit var ivTitle: ImageView
    private lateinit var tvLuckNoData: View
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pet_luck_strike_pop)
    }

    /**
     * Views must be bound before listeners and the adapter are set up. The adapter must exist
     * before the request starts, so the response has something to notify.
     */
    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_4d000000)
        setOutSideDismiss(true)
        setBackPressEnable(true)
        initView()
        initListener()
        initRecycleView()
        getChatroomLotteryCriticalLog()
    }

    /**
     * Grows the popup from 10% to full size around its center in 200 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(
            ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(200)
        ).toShow()
    }

    private fun initView() {
        ivCancel = findViewById(R.id.ivClose)
        flRootView = findViewById(R.id.flRootView)
        ivTitle = findViewById(R.id.ivTitle)
        tvLuckNoData=findViewById(R.id.tvLuckNoData)
        recyclerView = findViewById(R.id.recyclerView)
    }

    private fun initListener() {
        ivCancel.setOnClickListener { dismiss() }
        // A tap on the root layout also closes the popup.
        flRootView.setOnClickListener { dismiss() }
    }

    private fun initRecycleView() {
        // The adapter is given this popup along with the shared list.
        commonAdapter = RoomPetLuckStrikeAdapter(
            this,
            context,
            R.layout.item_pet_luck_strike_view,
            mListData
        )
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = commonAdapter
    }

    private fun getChatroomLotteryCriticalLog() {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getChatroomLotteryCriticalLog(mCid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseListBean1<RoomPetLuckStrikeData>>() {
                override fun onNext(response: BaseListBean1<RoomPetLuckStrikeData>) {
                    super.onNext(response)
                    // Skips all view updates when the popup has no activity or that activity is
                    // finishing, since the response can arrive after the screen is gone.
                    if (context == null) return
                    if (context != null && context!!.isFinishing) return

                    // A nonzero error code shows the empty-state view without a toast.
                    if (response.error != 0) {
                        tvLuckNoData.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                        return
                    }
                    if(response.data!=null&&response.data.size>0){
                        recyclerView.visibility=View.VISIBLE
                        tvLuckNoData.visibility = View.GONE
                        // Rows are appended, so a second response would add to the list rather
                        // than replace it.
                        mListData.addAll(response.data!!)
                        commonAdapter?.notifyDataSetChanged()
                    }else{
                        tvLuckNoData.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (context == null) return
                    if (context != null && context!!.isFinishing) return
                    // Unlike server errors, request failures close the popup after a toast saying
                    // there was a network error.
                    BaseToastUtils.getInstance().showToast("网络错误")
                    dismiss()
                }
            })
    }

    //    这是设置等级图标
    internal fun getBuilderText(textContent: String, levelUrl: String): SpannableString {
        val ssb = SpannableString.valueOf(textContent as CharSequence?)
        val m = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH)
            .matcher(textContent as CharSequence?)
        while (m.find()) {
            val bindStr = m.group()
            if (bindStr.contains("等级")) {
                ssb.setSpan(
                    DraweeSpan.Builder(levelUrl)
                        .setPlaceHolderImage(ColorDrawable(ResUtil.getColor(com.brarofen.android.R.color.base_transparent)))
                        .setLayout(
                            DimensionUtil.dp2px(30f),
                            DimensionUtil.dp2px(14f)
                        ).setShowAnimaImmediately(true).build(), m.start(), m.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Indents every line after the first by 33 dp, while the first line starts at the margin;
        // the span covers the whole text.
        ssb.setSpan(
            LeadingMarginSpan.Standard(0, DimensionUtil.dp2px(33f)),
            0,
            textContent.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return ssb
    }
}
