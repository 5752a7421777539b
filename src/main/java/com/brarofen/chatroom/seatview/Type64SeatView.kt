/*
 * Lays out a row of seven seats next to a container that hosts a web game, and passes that game's
 * callbacks to the room. initView inflates the layout and builds the seats from the screen width,
 * and registers each seat in viewMap under its room position; setData later uses that position to
 * route each person to a seat. initSeat must run after initView, because it hands gameContentView
 * and this view, as the listener, to WebViewManager. The game then calls onWebManageCallBack to
 * hide the loading page, open a profile card through seatClickListener, or ask for the seated
 * users' ids.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameSeatClickBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.game.service.WebCallBackListener
import com.brarofen.game.utils.WebViewManager
import eightbitlab.com.blurview.BlurView
import org.json.JSONObject

class Type64SeatView @JvmOverloads constructor(
    context: Context
) : BaseSeatView(context), WebCallBackListener {

    companion object {
        private const val SEAT_COUNT = 7
        /**
         * A seat's width is its avatar size in pixels times 1.5, truncated, so a 35 px avatar
         * gives a 52 px slot.
         */
        private const val SEAT_CONTENT_SCALE = 1.5f
        private const val HOST_POSITION = 2
        private const val CENTER_INDEX = 3

        /**
         * Maps each visual index, left to right, to a room position: index 3, the centre seat,
         * gets position 2, which is HOST_POSITION, and the others step outward with odd positions
         * on the left and even ones on the right.
         */
        private val SEAT_POSITIONS = intArrayOf(7, 5, 3, 2, 4, 6, 8)
    }

    private lateinit var mLayoutInflate: LayoutInflater
    private var cardViewWeb: CardView? = null
    private lateinit var gameContentView: FrameLayout
    /**
     * Holds the seat items, each placed by an absolute left margin from the container's left edge.
     */
    private lateinit var flSeatContent: FrameLayout

    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_64_seat, this)
        cardViewWeb = findViewById(R.id.cardViewWeb)
        gameContentView = findViewById(R.id.gameContentView)
        flSeatContent = findViewById(R.id.flSeatContent)
        // Seat sizes depend only on the screen width, so the seats are built once when the layout
        // is inflated.
        initDynamicSeats()

    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        // Nothing starts unless room data and game info exist and the context is a
        // FragmentActivity, which initWebView takes as its first argument.
        if (webRoomDetailsBean?.data != null && context is FragmentActivity && webRoomDetailsBean.data.game_info != null) {
            val fleetid = webRoomDetailsBean.data.game_info.fleetid
            val gameid = webRoomDetailsBean.data.game_info.gameid
            val gameUrl = webRoomDetailsBean.data.game_info.game_url
            val cid = webRoomDetailsBean.data.cid

            val defImg = webRoomDetailsBean.data.game_info.def_img
            val butImg = webRoomDetailsBean.data.game_info.but_img
            val butBottomDimension = webRoomDetailsBean.data.game_info.butBottomDimension
            val remoteGameMinifestUrl = webRoomDetailsBean.data.game_info.remoteGameMinifestUrl
            // The last constructor argument is left empty, and the branches below fill the fields
            // that each game path uses.
            val bean = JoinGameBean(fleetid, cid, gameid, "")
            // gameid 5 gets the game URL and only the two images; any other id gets the HallGame
            // source plus the button bottom dimension and the manifest URL instead.
            if (gameid == 5) {
                bean.gameUrl = gameUrl
                val nationalGameInfo = JoinGameBean.NationalGameInfo()
                nationalGameInfo.def_img = defImg
                nationalGameInfo.but_img = butImg
                bean.typeId = typeid
                bean.nationalGameInfo = nationalGameInfo
            } else {
                bean.enterSource = "HallGame"
                bean.typeId = typeid
                val nationalGameInfo = JoinGameBean.NationalGameInfo()
                nationalGameInfo.def_img = defImg
                nationalGameInfo.but_img = butImg
                nationalGameInfo.butBottomDimension = butBottomDimension
                nationalGameInfo.remoteGameMinifestUrl = remoteGameMinifestUrl
                bean.nationalGameInfo = nationalGameInfo
            }

            // gameContentView becomes the web game's container, and this view becomes the listener
            // that receives onWebManageCallBack.
            WebViewManager.getInstance()
                .initWebView(
                    context as FragmentActivity, gameContentView,
                    gameid, bean, false, this
                )

        }
    }

    /**
     * 按可用宽度动态分配7个座位，剩余宽度按6个间距平均分配，除不尽的余数逐个补到间距上。
     */
    private fun initDynamicSeats() {
        // Clearing first keeps a repeated call from stacking duplicate seats in the container.
        flSeatContent.removeAllViews()
        val contentPadding = DimensionUtil.dp2px(2f)
        // Both sides lose the 2dp padding, and the seven seats and six gaps must together fill
        // this width.
        val availableWidth = DimensionUtil.screenWidth() - contentPadding * 2

        val seatSizes = IntArray(SEAT_COUNT)
        for (i in 0 until SEAT_COUNT) {
            val isCenterSeat = i == CENTER_INDEX
            seatSizes[i] = getSeatContentWidth(isCenterSeat)
        }

        val gapCount = 6
        val gapRemainder = availableWidth - seatSizes.sum()
        // Integer division truncates toward zero, so the part left for distributeGapRemainder lies
        // between -5 and 5. It is negative when the seats are wider than the screen.
        val baseGap = gapRemainder / gapCount
        val gapRemainderDistribution = distributeGapRemainder(gapRemainder, gapCount, baseGap)

        // Each seat's margin is the running sum of all earlier seat widths and gaps.
        var leftMargin = 0

        for (index in 0 until SEAT_COUNT) {
            val itemWidth = seatSizes[index]
            addSeatItem(index, leftMargin, itemWidth)
            // The seventh seat has no gap after it, so nothing is added once the last seat is
            // placed.
            if (index < gapCount) {
                leftMargin += itemWidth + baseGap + gapRemainderDistribution[index]
            }
        }
    }

    private fun addSeatItem(index: Int, leftMargin: Int, itemWidth: Int) {
        val position = SEAT_POSITIONS[index]
        val isCenterSeat = index == CENTER_INDEX
        val seatItem = createSeatItemView(isCenterSeat, itemWidth)
        // Seats are aligned to the bottom, and the side seats sit 7dp above the larger centre
        // seat.
        val layoutParams = FrameLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.leftMargin = leftMargin
            gravity = android.view.Gravity.BOTTOM
            if (!isCenterSeat) {
                bottomMargin = DimensionUtil.dp2px(7f)
            }
        }

        // The tag is read when the click happens, so it holds whatever user id was last stored on
        // the seat; a missing or non-Int tag is sent as -1. Only the centre seat, position 2,
        // reports itself as host.
        seatItem.setOnClickListener {
            if (null != seatClickListener) {
                val seatClickBean = SeatClickBean(
                    it,
                    -1,
                    (seatItem.tag as? Int) ?: -1,
                    position == HOST_POSITION,
                    false,
                    false
                )
                // Position is not a constructor argument, so it is set after construction.
                seatClickBean.position = position
                seatClickListener?.seatClick(seatClickBean)
            }
        }
        viewMap.put(position, seatItem)
        flSeatContent.addView(seatItem, layoutParams)
    }

    /**
     * Spreads what integer division lost across the gaps, one pixel per gap starting from the
     * left. Example: remaining 1004 with baseGap 167 leaves 2 and gives [1,1,0,0,0,0]; remaining
     * -13 with baseGap -2 leaves -1 and gives [-1,0,0,0,0,0]. The leftover is always smaller than
     * gapCount, so the loop ends in the first pass.
     */
    private fun distributeGapRemainder(remaining: Int, gapCount: Int, baseGap: Int): IntArray {
        val result = IntArray(gapCount)
        var leftover = remaining - baseGap * gapCount
        var index = 0
        while (leftover != 0 && index < gapCount * 2) {
            val slot = index % gapCount
            if (leftover > 0) {
                result[slot]++
                leftover--
            } else {
                result[slot]--
                leftover++
            }
            index++
        }
        return result
    }

    private fun getSeatAvatarSize(isCenterSeat: Boolean): Int {
        // The centre avatar is 57dp and the side avatars are 35dp, both returned in pixels.
        return DimensionUtil.dp2px(if (isCenterSeat) 57f else 35f)
    }

    private fun getSeatContentWidth(isCenterSeat: Boolean): Int {
        val seatAvatarSize = getSeatAvatarSize(isCenterSeat)
        return (seatAvatarSize * SEAT_CONTENT_SCALE).toInt()
    }

    /**
     * The name is as wide as the avatar. The centre seat gets role type 1, 10dp name text and a
     * name raised 6dp; the side seats get role type 2 and 8dp text.
     */
    private fun createSeatItemView(isCenterSeat: Boolean, itemWidth: Int): BaseSeatItemView {
        val seatAvatarSize = getSeatAvatarSize(isCenterSeat)
        return BaseSeatItemView(context).apply {
            // Children are not clipped, so content larger than the slot can draw past its bounds.
            clipChildren = false
            clipToPadding = false
            svgaAvatarSize = seatAvatarSize
            seatContentSize = itemWidth
            seatNameViewWidth = getSeatAvatarSize(isCenterSeat).toFloat()
            seatRoleType = if (isCenterSeat) 1 else 2
            seatNameTextSize = (if (isCenterSeat) DimensionUtil.dp2px(10f) else DimensionUtil.dp2px(8f)).toFloat()
            seatNameTextMarginTop = if (isCenterSeat) -DimensionUtil.dp2px(6f) else 0

        }
    }

    override fun setData(mikePersonsListBean: MikePersonsBean?) {
        super.setData(mikePersonsListBean)

        if (mikePersonsListBean?.data != null) {
            val seatPersons = mikePersonsListBean.data
            // Indexing by position lets each seat find its person directly; if two persons share a
            // position, the later one wins.
            val seatMap = seatPersons.associateBy { it.position }

            // Every registered seat is updated, and a position with no person is passed null.
            for ((position, seat) in viewMap) {
                if (seat is BaseSeatItemView) {
                    seat.setData(
                        seatMap[position],
                        typeid,
                        -1,
                        SVGAParser.shareParser()
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Types other than 11, 29 and 30 are ignored.
     */
    override fun onWebManageCallBack(type: Int, params: String?, backType: String?) {
        when (type) {
            // 11：隐藏加载页并停止模糊自动刷新
            11 -> {
                // The loading view and blur are looked up in the ancestor three levels up; if that
                // ancestor is not a ViewGroup, this step is skipped.
                val rewardPage = parent.parent.parent as? ViewGroup
                if (rewardPage != null) {
                    val rlLoadingRoom = rewardPage.findViewById<ViewGroup>(R.id.rl_loading_room)
                    rlLoadingRoom?.visibility = View.GONE
                    val blurView = rewardPage.findViewById<BlurView>(R.id.blurView)
                    blurView.setBlurAutoUpdate(false)
                    Log.d("Type64SeatView", "setBlurAutoUpdate:")
                }
            }

            29 -> {
                Log.e("CocosWebBridge", "29 弹出个人资料卡")
                // Null or empty params skip the card, and malformed JSON makes the JSONObject
                // constructor throw.
                if (!TextUtils.isEmpty(params)) {
                    val jsonObject = JSONObject(params)
                    // optInt returns 0 when a key is absent.
                    val uid = jsonObject.optInt("uid")
                    val gameOwner = jsonObject.optInt("gameOwner")
                    // The second argument is true only when the current user is the room host.
                    val gameSeatClickBean = GameSeatClickBean(
                        uid,
                        hostUid == currUid,
                        gameOwner
                    )

                    if (null != seatClickListener) {
                        seatClickListener?.gameSeatClick(gameSeatClickBean)
                    }
                }
            }

            30 -> {
                Log.e("CocosWebBridge", "30 获取大厅麦位")

                // This shadows the params argument, and the reply carries hostAndGuests under
                // uidList.
                val params = HashMap<String, Any>()
                params["uidList"] = hostAndGuests
                // The reply echoes the game's backType and puts 0 in the second field.
                val json = GsonUtil.toJson(
                    NativeToCocosData(
                        backType,
                        0,
                        params
                    )
                )
                // Sent back through the same WebViewManager instance that started the game.
                WebViewManager.getInstance().onWebCallBack(json)


            }

        }
    }
}
