package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData

/**
 * The centre area of a game seat view for one game stage: inflates the stage's layout, keeps the
 * game, stage and sub-stage it was built for, the viewer's role and the room id, and reports taps
 * on its children to the seat view.
 */
abstract class BaseGameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The seats that the stage shows in the centre area, in the order the stage fills them. */
    val centerSeatViews = mutableListOf<View>()

    /** 0: room owner, 1: crew, 2: audience. */
    var role = 2

    var roomCid = -1

    var gameId = -1
    var gameStatus = -1
    var gameSubStatus = -1

    private var onChildViewClick: OnChildViewClick? = null

    init {
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
        initListener()
    }

    abstract fun getGameLayoutId(): Int

    abstract fun initView()

    abstract fun initListener()

    open fun setData(gameData: BaseGameStatusData) {
        gameId = gameData.game_id
        gameStatus = gameData.stage
        gameSubStatus = gameData.sub_stage
        role = gameData.role
    }

    fun setOnChildViewClickListener(onChildViewClick: OnChildViewClick?) {
        this.onChildViewClick = onChildViewClick
    }

    /** Hands a tap on one of the stage's children to the seat view. */
    protected fun onChildClick(childView: View) {
        onChildViewClick?.onChildViewClick(childView, gameId, gameStatus, gameSubStatus)
    }

    /** The room owner tells the server that the stage's countdown ran out. */
    fun hostMsg2ServerGameEnd() {
        if (role != 0 || roomCid == -1) {
            return
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .msg2GameEnd(roomCid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {})
    }

    interface OnChildViewClick {
        fun onChildViewClick(childView: View, gameId: Int, status: Int, subStatus: Int)
    }
}
