/*
 * Shows a wedding red-envelope popup. init fills in the two partners' avatars, nicknames and
 * optional SVGA avatar frames from dataBean, and tapping the envelope image requests
 * getWeddingRedEnvelope with dataBean.tradeno. The request result goes to an OpenRedObserver built
 * with the tapped view and this popup. flushRedStatus swaps the unopened layout for a result panel
 * with the amount or error text, the claimed counts and the claimer list. mListData is the backing
 * list shared with the adapter that initUserRecyclerView builds.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.RoundImageView
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GetRedEnvelopeBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type40
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.commonnet.CommonServiceFactory

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

//红包

class WeddingRedEnvelopePop(context: Context, val dataBean: TypeId33Type40.DataBean) :
    BasePopupWindow(context) {
    /**
     * Public backing list for the claimer adapter, refilled only when a response carries a
     * non-empty list.
     */
    var mListData = arrayListOf<GetRedEnvelopeBean.UserBean>()
    /**
     * Assigned in initUserRecyclerView, which flushRedStatus calls before touching it.
     */
    private lateinit var mAdapter: CommonAdapter<Any>
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_wedding_red_envelope)
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
        initView()
    }

    private fun initView() {
        // Per the inline comments, userinfo fills the groom side and userinfo2 the bride side.
        val iv_bridegroom_avatar =
            findViewById<ImageView>(R.id.iv_bridegroom_avatar) as ImageView//新郎头像
        val svga_bridegroom_outer_board =
            findViewById<SVGAImageView>(R.id.svga_bridegroom_outer_board) as SVGAImageView//新郎头像框
        val tv_bridegroom_nick_name =
            findViewById<TextView>(R.id.tv_bridegroom_nick_name) as TextView//新郎昵称

        val iv_bride_avatar =
            findViewById<ImageView>(R.id.iv_bride_avatar) as ImageView//新娘头像
        val svga_bride_outer_board =
            findViewById<SVGAImageView>(R.id.svga_bride_outer_board) as SVGAImageView//新娘头像框
        val tv_bride_nick_name =
            findViewById<TextView>(R.id.tv_bride_nick_name) as TextView//新娘昵称
        GlideTools.loadImageCenterCrop(
            context,
            dataBean.userinfo.avatar,
            iv_bridegroom_avatar,
            1,
            -1
        )
        GlideTools.loadImageCenterCrop(
            context,
            dataBean.userinfo2.avatar,
            iv_bride_avatar,
            1,
            -1
        )
        // One img_head frame is played on both avatars. When img_head is empty, the frame views
        // keep their layout visibility.
        if (!TextUtils.isEmpty(dataBean.img_head)) {
            svga_bridegroom_outer_board.visibility = View.VISIBLE
            svga_bride_outer_board.visibility = View.VISIBLE
            SvgnImageUtils.getInstance().loadSvgnNet(
                SVGAParser.shareParser(),
                svga_bridegroom_outer_board,
                dataBean.img_head
            )
            SvgnImageUtils.getInstance().loadSvgnNet(
                SVGAParser.shareParser(),
                svga_bride_outer_board,
                dataBean.img_head
            )
        }
        tv_bridegroom_nick_name.text = dataBean.userinfo.nickname
        tv_bride_nick_name.text = dataBean.userinfo2.nickname
        findViewById<ImageView>(R.id.bg_red_envelop).setOnClickListener { view ->
            //打开红包
            if (!dataBean.tradeno.isNullOrEmpty()) {
                // Disabling the envelope blocks repeat taps from sending a second claim request.
                // The view is passed on to the observer together with this popup.
                view.isEnabled = false

                CommonDialog.show(context, "", false, null)
                //请求接口
                dataBean.tradeno.let {
                    openRed(it, view)
                }

            }
        }
    }

    //发送红包请求
    fun openRed(redEnvelopeId: String, view: View) {
        // Every result goes to an OpenRedObserver built with the tapped view and this popup.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getWeddingRedEnvelope(redEnvelopeId).compose(RxUtil.io_main())
            .subscribe(OpenRedObserver(view, this))
    }

    /**
     * 根据错误码选择展现样式：errorCode 为 3 时显示错误信息，否则显示金额
     */
    fun flushRedStatus(baseBean: GetRedEnvelopeBean, errorCode: Int, errorMsg: String) {
        // INVISIBLE keeps the unopened layout's space while the result panel is shown.
        findViewById<ConstraintLayout>(R.id.cl_unopen).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.rl_all_userlist).visibility = View.VISIBLE
        val riv_header = findViewById<RoundImageView>(R.id.riv_header)
        GlideTools.loadImageCenterCrop(
            context,
            baseBean.pic,
            riv_header,
            2,
            -1
        )
        findViewById<TextView>(R.id.tv_send_nikename).text =
            if (baseBean.title.isNullOrEmpty()) "" else baseBean.title
        val tv_toast_two = findViewById<TextView>(R.id.tv_toast_two)
        // Any code other than 3 shows the amount, e.g. money 50 gives "50钻". Code 3 shows
        // errorMsg, or an empty string if it is empty.
        if (errorCode != 3) {
            tv_toast_two.text = "${baseBean.money}钻"
        } else {
            tv_toast_two.text = if (TextUtils.isEmpty(errorMsg)) "" else errorMsg
        }
        // With giveNum 3 and totalNum 10 this reads 已领取3/10.
        findViewById<TextView>(R.id.tv_red_has_num).text = "已领取" + baseBean.giveNum + "/" + baseBean.totalNum
        // Remaining is totalMoney minus giveMoney: 1000 and 300 give 剩余 700/1000钻.
        findViewById<TextView>(R.id.tv_red_has_price).text =
            "剩余 ${baseBean.totalMoney - baseBean.giveMoney}/${baseBean.totalMoney}钻"
        // A new adapter over mListData is created on each call, so this must run before the notify
        // below.
        initUserRecyclerView()
        // A null or empty list leaves mListData unchanged.
        if (baseBean.list != null && baseBean.list!!.isNotEmpty()) {
            mListData.clear()
            mListData.addAll(baseBean.list!!)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Binds rv_user_list to a UserListAdapter over mListData with a vertical linear layout. Nested
     * scrolling is turned off for the list inside the popup.
     */
    fun initUserRecyclerView() {
        val mRecyclerview = findViewById<RecyclerView>(R.id.rv_user_list)
        mAdapter = UserListAdapter(
            this,
            context,
            R.layout.item_pop_weddingred_userlist,
            mListData
        )
        mRecyclerview!!.layoutManager = LinearLayoutManager(context)
        mRecyclerview!!.itemAnimator = DefaultItemAnimator()
        mRecyclerview.isNestedScrollingEnabled = false
        mRecyclerview.adapter = mAdapter
    }

    /**
     * Scales in from 10% to full size around the center.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f))
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f))
            .toShow()
    }
}
