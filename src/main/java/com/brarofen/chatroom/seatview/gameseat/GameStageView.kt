package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.brarofen.android.R
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.TimeCountDownUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.Observable

/**
 * The plain centre view of one stage of the type 40 seat game: the stage's name, its countdown
 * (started once; when it runs out the room owner tells the server) and the stage's own buttons,
 * whose taps go on to the seat view.
 */
abstract class GameStageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseGameView(context, attrs) {

    protected lateinit var tvTitle: TextView
    protected lateinit var tvCountdown: TextView
    protected lateinit var tvUser: TextView
    protected lateinit var tvAction: TextView
    private var countdownStarted = false

    abstract fun stageTitle(): String

    override fun getGameLayoutId(): Int = R.layout.layout_type_40_game_stage

    override fun initView() {
        tvTitle = findViewById(R.id.text1)
        tvCountdown = findViewById(R.id.tvCountdown)
        tvUser = findViewById(R.id.tvNickName)
        tvAction = findViewById(R.id.tv_game_stage_action)
        tvTitle.text = stageTitle()
    }

    override fun initListener() {
    }

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        if (!countdownStarted && gameData.countdown > 0) {
            countdownStarted = true
            tvCountdown.visibility = View.VISIBLE
            TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvCountdown, gameData.countdown, true) {
                hostMsg2ServerGameEnd()
            }
        }
    }

    /** A button of the stage that only the room owner sees; its tap goes to the seat view. */
    protected fun showHostButton(id: Int, onTap: (View) -> Unit = { onChildClick(it) }) {
        val button = findViewById<View>(id)
        button.visibility = if (role == 0) View.VISIBLE else View.GONE
        button.setOnClickListener(onTap)
    }

    /** Sends a stage request for this room; a refusal shows the server's message. */
    protected fun request(call: (ChatRoomService) -> Observable<ErrorMsgBean>, onOk: () -> Unit = {}) {
        if (roomCid == -1) return
        call(CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java))
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(bean: ErrorMsgBean) {
                    super.onNext(bean)
                    if (bean.error == 0) onOk() else BaseToastUtils.getInstance().showToast(bean.error_msg)
                }
            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TimeCountDownUtils.getInstance().cancelRelease()
    }
}
