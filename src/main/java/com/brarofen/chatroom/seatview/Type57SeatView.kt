/*
 * Lays out a two-team PK seat area: the room's seat count is split into a left and a right list of
 * seat positions, and each list drives its own two-column grid whose first cell spans the full
 * width. Seat item views register themselves in the base class's viewMap through addItemSeat, and
 * setData later fills them from the mic list keyed by position_order. Support buttons, a rules
 * link and an end-PK button forward to the seat click listener, an H5 pop or a confirm dialog.
 * Score and seat-exchange push messages update the VS strip or ask the user to approve a swap
 * through the chat room service.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type160
import com.brarofen.chatroom.bean.typebean.TypeId33Type161
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.seatview.gameseat.PkVsStripView
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

class Type57SeatView(context: Context) : BaseSeatView(context) {
    val TAG = "Type57SeatView"

    /**
     * Kept so that the click handlers can check whether the view sits in an AppCompatActivity and
     * can pass it to pops and the H5 page.
     */
    private val mContext: Context = context
    private lateinit var mLayoutInflate: LayoutInflater

    private lateinit var recLeft: RecyclerView
    private lateinit var recRight: RecyclerView

    private lateinit var ivSupportRed: ImageView
    private lateinit var ivSupportBlue: ImageView
    private lateinit var pkVsStripView: PkVsStripView
    private lateinit var ivHelp: ImageView

    private lateinit var tvEndPk: TextView

    /**
     * Seat positions of the left team, filled only by initSeat; getLeftTeamList and the
     * exchange-icon logic read it.
     */
    val leftPositionList = arrayListOf<Int>()
    private val rightPositionList = arrayListOf<Int>()

    override fun initView() {
        // Inflating into this view attaches the layout, so the findViewById calls below can find
        // its children; initListener must come last because it touches those lateinit views.
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_57_seat, this)

        recLeft = findViewById(R.id.recLeft)
        recRight = findViewById(R.id.recRight)

        ivSupportRed = findViewById(R.id.ivSupportRed)
        ivSupportBlue = findViewById(R.id.ivSupportBlue)
        pkVsStripView = findViewById(R.id.pkVsStripView)
        ivHelp = findViewById(R.id.ivHelp)
        tvEndPk = findViewById(R.id.tvEndPk)

        initListener()
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)

        if (webRoomDetailsBean.data != null) {
            // Seats 2 and 3 lead each team; the rest alternate between the teams in pairs
            val toCount = webRoomDetailsBean.data.seats - 1
            if (toCount > 0) {
                for (i in 0..toCount) {
                    if (i == 0) {
                        leftPositionList.add(i + 2)
                    } else if (i == 1) {
                        rightPositionList.add(i + 2)
                    } else {
                        if ((i + 2) % 4 == 0 || (i + 2) % 4 == 1) {
                            leftPositionList.add(i + 2)
                        } else {
                            rightPositionList.add(i + 2)
                        }
                    }
                }

                initRecycleWheat(recLeft,leftPositionList)

                initRecycleWheat(recRight,rightPositionList)
            }
        }

    }

    private fun initRecycleWheat(recyclerView: RecyclerView,positionList: ArrayList<Int>) {
        // Each grid gets its own adapter over its position list, so the first item of each list,
        // seat 2 or 3, is the one shown full width by SpanSizeLookup.
        val mAdapter: CommonAdapter<Int> = WheatAdapter(positionList, this@Type57SeatView, mContext, R.layout.item_type_57_wheat)
        val mLayoutManager = GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false)
        mLayoutManager.spanSizeLookup = SpanSizeLookup()
        recyclerView.layoutManager = mLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is off so the grids do not scroll on their own inside the seat layout.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = mAdapter
    }

    private fun initListener() {
        ivSupportRed.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The argument picks the team to support: 1 for the red button here, 2 for the
                // blue one.
                seatClickListener?.onClickOpenGift(1)
            }
        })

        ivSupportBlue.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    seatClickListener.onClickOpenGift(2)
                }
            }
        })

        ivHelp.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    // The rules page address is the domain configured under "BASE_URL_Y" with
                    // "pkRules" appended; nothing opens if the chat room service cannot be
                    // obtained.
                    val url = DomainManager.fetchDomainUrl("BASE_URL_Y") + "pkRules"
                    ARouterUtil.navigationChatRoomService()?.let {
                        it.openCommonH5Pop(mContext, url, H5OtherOperateBean())
                    }
                }
            }

        })

        tvEndPk.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    // Only shows a confirm dialog; the end request is sent from endPk's confirm
                    // callback.
                    endPk()
                }
            }
        })
    }

    /**
     * Gives the first item two spans and every other item one, so the leading seat fills a row and
     * the rest sit two per row.
     */
    class SpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (position == 0) {
                2
            } else {
                1
            }
        }
    }

    /**
     * Registers a seat view under its position so setData and the team lists can find it later. On
     * click the uid comes from the view's tag, or -1 when the seat has no tag; any parse error is
     * caught and printed instead of crashing.
     */
    internal fun addItemSeat(relativeLayout: RelativeLayout, position: Int) {
        relativeLayout.setOnClickListener {
            try {
                if (seatClickListener != null) {
                    val seatClickBean: SeatClickBean
                    var uid = -1
                    if (relativeLayout.tag != null) uid = relativeLayout.tag.toString().toInt()
                    seatClickBean = SeatClickBean(it, -1, uid, false, true, false)
                    seatClickBean.position = position
                    seatClickListener.seatClick(seatClickBean)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        viewMap[position] = relativeLayout
    }

    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)

        if (seatData == null || seatData.data == null) {
            return
        }
        // Two lookups are rebuilt on every update: map goes from position_order to the seated
        // user, and viewTrueMap goes from uid to that user's position value.
        val map = HashMap<Int, MikePersonsBean.DataBean>()
        map.clear()
        viewTrueMap.clear()
        val data = seatData.data
        if (data != null && !DataSetUtils.isNullOrEmpty(data)) {
            for (i in data.indices) {
                map[data[i].position_order] = data[i]
                viewTrueMap[data[i].uid] = data[i].position
            }
        }
        viewMap.entries.forEach {
            val view = it.value
            var data = map[it.key]
            if (view is BaseSeatItemView) {
                // Every registered seat is refreshed, including empty ones, which get null data;
                // the exchange icon is hidden first and shown again below only for the current
                // user's team.
                view.setData(data, typeid, -1, SVGAParser.shareParser())
                view.set57PkExchangeIconShow(false)
                // Seats 2 and 3 keep the role the item view gives them; every other seat defaults
                // to "队员".
                if ((it.key != 2 && it.key != 3)) {
                    view.setGuestSeatCapRole("队员")
                }
                // Seats other than 2 and 3 take their label from the user's position value as
                // well: 2 gives "主持", 3 gives "领队", anything else "队员".
                if ((it.key != 2 && it.key != 3 && viewTrueMap.containsKey(data?.uid))) {
                    if (viewTrueMap.getValue(data?.uid) != 2 && viewTrueMap.getValue(data?.uid) != 3) {
                        view.setGuestSeatCapRole("队员")
                    } else if (viewTrueMap.getValue(data?.uid) == 2) {
                        view.setGuestSeatCapRole("主持")
                    } else if (viewTrueMap.getValue(data?.uid) == 3) {
                        view.setGuestSeatCapRole("领队")
                    }
                }
            }

        }

        // A user can only request swaps inside their own team, so the icon shows on occupied seats
        // of that team other than their own; a user in neither team sees no icons.
        if (ifInLeftSeat(currUid)) {
            leftPositionList.forEach {
                val relateView = viewMap[it]
                val userInfo = map[it]
                if (relateView is BaseSeatItemView) {
                    relateView.set57PkExchangeIconShow(userInfo != null && userInfo.uid != currUid)
                }
            }
        } else if (ifInRightSeat(currUid)) {
             rightPositionList.forEach {
                val relateView = viewMap[it]
                val userInfo = map[it]
                if (relateView is BaseSeatItemView) {
                    relateView.set57PkExchangeIconShow(userInfo != null && userInfo.uid != currUid)
                }
            }
        }

        var isHost = hostUid == currUid
        // The end-PK button is shown only to the room host and recomputed on every mic update.
        tvEndPk.visibility = if(isHost)VISIBLE else GONE
    }

    //57/58分数变化回调
    override fun update57Or58PkScoreView(typeId33Type161: TypeId33Type161?) {
        super.update57Or58PkScoreView(typeId33Type161)
        if (typeId33Type161 == null || typeId33Type161.data == null) {
            return
        }
        // A message with no data is ignored above, so the strip keeps its previous scores.
        val scoreLeft = typeId33Type161.data!!.score1 //左边队伍的积分
        val scoreRight = typeId33Type161.data!!.score2 //右边队伍的积分
        pkVsStripView.updateScore(scoreLeft, scoreRight)
    }

    override fun show57PkExchangeView(typeId33Type160: TypeId33Type160) {
        super.show57PkExchangeView(typeId33Type160)

        // A message without an exchange id cannot be confirmed, so no dialog is shown.
        if (typeId33Type160.data == null || TextUtils.isEmpty(typeId33Type160.data?.id)) {
            return
        }
        // The nickname stays empty when user_info is missing, and the prompt then starts directly
        // with the fixed text.
        var nickName = ""
        if (typeId33Type160.data != null && typeId33Type160.data!!.user_info != null) {
            nickName = typeId33Type160.data!!.user_info!!.nickname
        }
        val baseSureText = BaseSureTextPop(mContext, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                // Agreeing sends the room id and the exchange id from the message; cancelling
                // sends nothing.
                confirmPositionPk(cid, typeId33Type160.data!!.id)
            }

            override fun clickNo() {

            }

        })
        baseSureText.updataUi("温馨提示", "$nickName" + "想和你交换位置，是否同意", "取消", "同意")
        baseSureText.showPopupWindow()
    }

    //发起交换位置
    internal fun exchangePositionPk(cid: Int, position: Int) {
        CommonServiceFactory
                .getInstance().createCommonService(com.brarofen.chatroom.service.ChatRoomService::class.java)
                .exchangePositionPk(cid, position)
                .compose(RxUtil.io_main())
                .subscribe(ExchangePositionPkObserver())
    }

    //确认交换位置
    private fun confirmPositionPk(cid: Int, pkId: String) {
        CommonServiceFactory
                .getInstance().createCommonService(com.brarofen.chatroom.service.ChatRoomService::class.java)
                .confirmPositionPk(cid, pkId)
                .compose(RxUtil.io_main())
                .subscribe(ConfirmPositionPkObserver())
    }

    private fun endPk() {
        // Ending needs an explicit confirmation; only clickSure sends the request.
        val baseSureText = BaseSureTextPop(mContext, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                conformEndPk(cid)
            }

            override fun clickNo() {

            }

        })
        baseSureText.updataUi("温馨提示", "是否结束PK", "取消", "确定")
        baseSureText.showPopupWindow()
    }

    //结束PK
    private fun conformEndPk(cid: Int) {
        // Uses the room id held by the base class; the outcome is handled by ConformEndPkObserver.
        CommonServiceFactory
                .getInstance().createCommonService(com.brarofen.chatroom.service.ChatRoomService::class.java)
                .confirmEndPk(cid)
                .compose(RxUtil.io_main())
                .subscribe(ConformEndPkObserver())
    }

    /**
     * Collects uids from the tags of the left team's seat views; untagged seats and non-positive
     * uids are skipped, so empty seats leave no entry.
     */
    fun getLeftTeamList(): List<Int> {
        val uidList = arrayListOf<Int>()
        leftPositionList.forEach {
            if(viewMap[it]?.getTag() != null){
                val uid = viewMap[it]?.getTag().toString().toInt()
                if(uid>0)uidList.add(uid)
            }
        }
        return uidList
    }

    /**
     * Same as getLeftTeamList but over the right team's positions.
     */
    fun getRightTeamList(): List<Int> {
        val uidList = arrayListOf<Int>()
        rightPositionList.forEach {
            if(viewMap[it]?.getTag() != null){
                val uid = viewMap[it]?.getTag().toString().toInt()
                if(uid>0)uidList.add(uid)
            }
        }
        return uidList
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the VS strip's values when the seat view is torn down.
        pkVsStripView.clearValue()
    }

}
