/*
 * Lays out a hall seat panel with four clickable seats and an embedded web game view, and keeps
 * those seats in step with mic-holder data. initSeat sizes the game card from the game's ratio,
 * registers the four seat layouts in viewMap under positions 2 to 5, and starts the web view with
 * this object as its callback listener. setData then fills each registered seat by matching the
 * holder's position, storing the holder's uid in the seat's tag, which the click handler reads
 * back. onWebManageCallBack answers the web game, either raising a profile-card click or replying
 * with the seat uid list.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameSeatClickBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.game.service.WebCallBackListener
import com.brarofen.game.utils.WebViewManager
import org.json.JSONObject

/**
 * cardViewWeb and gameContentView are lateinit and only assigned in initView, so initSeat throws
 * if it runs before initView.
 */
class Type46SeatView : BaseSeatView, WebCallBackListener {
    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var cardViewWeb: CardView
    private lateinit var gameContentView: FrameLayout

    constructor(context: Context) : super(context)
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_46_seat, this)
        cardViewWeb = findViewById(R.id.cardViewWeb)
        gameContentView = findViewById(R.id.gameContentView)
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null) {
            return
        }
        if (webRoomDetailsBean.data.game_info != null && webRoomDetailsBean.data.game_info.ratio > 0f) {
            val layoutParams = cardViewWeb.layoutParams
            // Height is the available width (screen width less 24dp) divided by ratio; on a 1080px
            // screen where 24dp is 72px, a ratio of 1.5 gives 1008 / 1.5 = 672px. A ratio of zero
            // or below skips this, and the card keeps its layout height.
            layoutParams.height = ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(24f)) / webRoomDetailsBean.data.game_info.ratio).toInt()
            cardViewWeb.layoutParams = layoutParams
        }
        //主持人
        val rlHostOne: RelativeLayout = findViewById<View>(R.id.rl_host_one) as RelativeLayout
        val hostOne: RelativeLayout = findViewById<View>(R.id.host_one) as RelativeLayout
        val hostTwo: RelativeLayout = findViewById<View>(R.id.host_two) as RelativeLayout
        val hostThree: RelativeLayout = findViewById<View>(R.id.host_three) as RelativeLayout
        // These numbers are the keys matched against each holder's position in setData, and
        // position 2 is the only one for which addItemSeat sets the position == 2 flag on clicks.
        addItemSeat(rlHostOne, 2)
        addItemSeat(hostOne, 3)
        addItemSeat(hostTwo, 4)
        addItemSeat(hostThree, 5)

        // The web game only starts when the context is a FragmentActivity and game info exists;
        // otherwise onWebManageCallBack never receives calls from it.
        if (context is FragmentActivity && webRoomDetailsBean.data.game_info != null) {
            val gameId = webRoomDetailsBean.data.game_info.fleetid
            val progID = webRoomDetailsBean.data.game_info.gameid
            val roomId = webRoomDetailsBean.data.cid
            // fleetid is the first JoinGameBean argument, and gameid is also the program id passed
            // to initWebView, alongside the room's cid.
            val joinGameBean = JoinGameBean(gameId, roomId, progID, "")
            joinGameBean.enterSource = "HallGame"
            WebViewManager.getInstance().initWebView((context as FragmentActivity), gameContentView, progID, joinGameBean, true, this)
        }
    }

    private fun addItemSeat(relativeLayout: RelativeLayout, position: Int) {
        // The tag is read at click time, so the click reports whatever uid setData stored last, or
        // -1 for an empty seat.
        relativeLayout.setOnClickListener { view: View? ->
            if (seatClickListener != null) {
                // The seat index is always -1; the uid comes from tag.toString().toInt(), which
                // relies on setData storing only an Int uid or null there.
                val seatClickBean = SeatClickBean(
                    view, -1,
                    if (relativeLayout.tag == null) -1 else relativeLayout.tag.toString().toInt(),
                    position == 2, false, false
                )
                seatClickBean.position = position
                seatClickListener?.seatClick(seatClickBean)
            }
        }
        // Registering the layout here is what makes setData visit it; a seat not passed through
        // addItemSeat is never filled.
        viewMap[position] = relativeLayout
    }


    /**
     * 针对麦上用户信息处理
     */
    override fun setData(mikePersonsListBean: MikePersonsBean?) {
        super.setData(mikePersonsListBean)
        if (mikePersonsListBean == null || mikePersonsListBean.data == null) {
            return
        }
        // Holders are indexed by seat position; if two entries share a position, the later one in
        // the list wins.
        val msgMap = HashMap<Int, MikePersonsBean.DataBean>()
        msgMap.clear()
        if (!DataSetUtils.isNullOrEmpty(mikePersonsListBean.data)) {
            for (i in 0 until mikePersonsListBean.data.size) {
                msgMap[mikePersonsListBean.data[i].position] = mikePersonsListBean.data[i]
            }
        }
        // Only seats in viewMap are visited, so a holder whose position has no registered seat is
        // ignored.
        for ((key) in viewMap.entries) {
            val layoutItem = viewMap[key]!!
            val dataBean = msgMap[key]
            val name = layoutItem.findViewWithTag<TextView>("name")
            val rl_item_num: RelativeLayout? = layoutItem.findViewById(R.id.num)
            val tv_item_num: TextView? = layoutItem.findViewById(R.id.tv_item_num)
            val siv_item = ViewUtil.findChildViewByType(layoutItem, AvatarImageView::class.java) as ImageView?
            val siv_item_image: SVGAImageView = layoutItem.findViewById(R.id.siv_item_image)
            val sivItemAttr: SVGAImageView = layoutItem.findViewById(R.id.svga)
            val imageLine: View? = layoutItem.findViewById(R.id.image_line)
            if (dataBean == null) {
                // checkUserPendantData must run before the tag is cleared, because the tag still
                // holds the previous holder's uid.
                if (layoutItem.tag is Int) {
                    checkUserPendantData(layoutItem.tag as Int, 1)
                }
                layoutItem.tag = null
                if (name != null) {
                    name.text = "虚位以待"
                    name.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                }
                if (siv_item != null) {
                    // An empty URL is passed with sendorders_btn_join for all three drawable
                    // arguments, so no avatar from the previous holder is requested.
                    GlideTools.loadImageCenterCrop(
                        context,
                        "",
                        siv_item,
                        1,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join
                    )
                }
                rl_item_num?.visibility = GONE
                // Clearing the cached svga URL forces the next occupant's avatarSvga to load, even
                // if it matches the one just hidden.
                siv_item_image.tag = null
                siv_item_image.visibility = GONE //清空麦上人物svg动画
                sivItemAttr.visibility = GONE // 清空麦位属性svg
                imageLine?.visibility = INVISIBLE // 隐藏音量动画
            } else {
                layoutItem.tag = dataBean.uid
                if (name != null) {
                    name.text = dataBean.nickname
                    name.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                }
                if (siv_item != null) {
                    GlideTools.loadImageCenterCrop(
                        context,
                        dataBean.avatar,
                        siv_item,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer
                    )
                }
                // siv_item_image.tag caches the last avatarSvga applied, so the animation is only
                // reloaded when it changes; repeated setData calls for the same holder leave a
                // running animation untouched.
                if (siv_item_image.tag == null || TextUtils.isEmpty(siv_item_image.tag.toString())
                    || !TextUtils.equals(siv_item_image.tag.toString(), dataBean.avatarSvga)
                ) {
                    siv_item_image.tag = dataBean.avatarSvga
                    siv_item_image.visibility = if (TextUtils.isEmpty(dataBean.avatarSvga)) GONE else VISIBLE
                    if (!TextUtils.isEmpty(dataBean.avatarSvga)) {
                        SvgnImageUtils.getInstance()
                            .loadAttrSvgnNet(SVGAParser.shareParser(), siv_item_image, dataBean.avatarSvga, dataBean.wheat_attr)
                    }
                }
                // Uids are looked up as strings; a holder missing from usersJoinedMap is handed to
                // RoomUtils.saveUsersInfo on every setData until it appears there.
                val usersJoinedMap = RoomUsersHelp.getInstance().usersJoinedMap
                if (usersJoinedMap["" + dataBean.uid] == null) {
                    RoomUtils.saveUsersInfo("" + dataBean.uid)
                }
                // The volume line and the charm badge are shown again here because the empty-seat
                // branch hides them.
                imageLine?.visibility = VISIBLE
                rl_item_num?.visibility = VISIBLE
                tv_item_num?.text = "" + dataBean.charm
            }
        }

    }

    override fun onWebManageCallBack(type: Int, params: String?, backType: String?) {
        // Only types 29 and 30 are handled; any other type from the web game is ignored.
        when (type) {
            29 -> {
                Log.e("CocosWebBridge", "29 弹出个人资料卡")
                if (!TextUtils.isEmpty(params)) {
                    // A params string that is not valid JSON makes JSONObject throw; missing uid
                    // or gameOwner keys read as 0 through optInt.
                    val jsonObject = JSONObject(params!!)
                    val uid = jsonObject.optInt("uid")
                    val gameOwner = jsonObject.optInt("gameOwner")
                    val isHolmes = hostUid == currUid
                    val gameSeatClickBean = GameSeatClickBean(uid, isHolmes, gameOwner)
                    seatClickListener?.gameSeatClick(gameSeatClickBean)
                }
            }
            30 -> {
                Log.e("CocosWebBridge", "30 获取大厅麦位")
                val map = HashMap<String, Any>()
                map["uidList"] = getHostAndGuests()
                // backType is passed back unchanged with 0 and the uidList map, serialized by
                // GsonUtil and sent through WebViewManager.
                WebViewManager.getInstance().onWebCallBack(GsonUtil.toJson(NativeToCocosData(backType, 0, map)))
            }
        }
    }

}
