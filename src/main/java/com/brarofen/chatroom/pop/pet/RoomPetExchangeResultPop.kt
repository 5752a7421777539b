/*
 * Shows a centered, dimmed reward popup that either plays an opening SVGA animation first or goes
 * straight to a grid of the rewards won. The constructor sets up the window, then binds views,
 * attaches listeners and loads data in that order, because the last two use views set by the
 * first. The animation and the reward content share one visibility swap: the animation is hidden
 * and stopped, and the content is shown. A tap on the animation or the loader's callback triggers
 * that swap.
 */
package com.brarofen.chatroom.pop.pet

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.RoomPetRewardAdapter
import com.brarofen.chatroom.bean.RoomPetAwardBean
import com.brarofen.chatroom.utils.SvgnImageUtils

import razerdp.basepopup.BasePopupWindow

class RoomPetExchangeResultPop(
    fragment: Fragment?,
    lotterySvga: String,
    roomPetAwardBeans: List<RoomPetAwardBean>
) : BasePopupWindow(fragment) {
    private lateinit var ivClose: ImageView
    private lateinit var sivRoomPetOpenBoxAnim: SVGAImageView
    private lateinit var clContent: ViewGroup
    private lateinit var ivConfirm: ImageView
    private lateinit var recyclerView: RecyclerView
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pet_reward_pop)
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_4d000000)
        setOutSideDismiss(true)
        setBackPressEnable(true)
        initView()
        initListener()
        initData(lotterySvga, roomPetAwardBeans)
    }

    private fun initView() {
        ivClose = findViewById(R.id.ivClose)
        ivConfirm = findViewById(R.id.ivConfirm)
        sivRoomPetOpenBoxAnim = findViewById(R.id.sivRoomPetOpenBoxAnim)
        // Has the animation view clear its content when it is detached from the window.
        sivRoomPetOpenBoxAnim.setClearsAfterDetached(true)
        recyclerView = findViewById(R.id.recyclerView)
        clContent = findViewById(R.id.clContent)
    }

    private fun initListener() {
        ivClose.setOnClickListener { dismiss() }
        ivConfirm.setOnClickListener { dismiss() }
        // Tapping the animation skips it.
        sivRoomPetOpenBoxAnim.setOnClickListener {
            clContent.visibility = View.VISIBLE
            sivRoomPetOpenBoxAnim.visibility = View.GONE
            sivRoomPetOpenBoxAnim.stopAnimation(true)
        }
    }

    private fun initData(lotterySvga: String, rewardBeans: List<RoomPetAwardBean>) {
        // Only a URL ending in all-lowercase or all-uppercase "svga" plays the animation, so
        // "x.Svga" or an empty string shows the rewards at once.
        if (TextUtils.isEmpty(lotterySvga) || (!lotterySvga.endsWith("svga") && !lotterySvga.endsWith(
                "SVGA"
            ))
        ) {
            clContent.visibility = View.VISIBLE
            sivRoomPetOpenBoxAnim.visibility = View.GONE
        } else {
            sivRoomPetOpenBoxAnim.visibility = View.VISIBLE
            // The trailing lambda repeats the tap handler's swap, so the content appears on
            // whichever comes first.
            SvgnImageUtils.getInstance().loadSvgaNetOnceAndClear(
                SVGAParser.shareParser(), sivRoomPetOpenBoxAnim, lotterySvga, 1
            ) {
                clContent.visibility = View.VISIBLE
                sivRoomPetOpenBoxAnim.visibility = View.GONE
                sivRoomPetOpenBoxAnim.stopAnimation(true)
            }
        }
        // GridLayoutManager needs at least one span
        val column = rewardBeans.size.coerceAtMost(4).coerceAtLeast(1)
        recyclerView.layoutManager = GridLayoutManager(context, column)
        recyclerView.adapter = RoomPetRewardAdapter(context, rewardBeans)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Removes the grid's child views once the popup has closed.
        recyclerView.removeAllViews()
    }
}
