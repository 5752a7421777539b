/*
 * Shows a centered popup on a dimmed background that offers to start an answer session. Callers
 * fill its fields through setData before showing it. onBeforeShow then copies the hint into the
 * view and sends a showPopReport request for the room. Confirming either opens
 * WolfAppDanUpgradeAnswerActivity with the room fields as extras or, when h5Url is set, opens that
 * URL through the chat room service. Every button ends by dismissing the popup.
 */
package com.brarofen.game.pop

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View

import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.databinding.PopWerewolfDanUpgradeAnswerTipStyleOneBinding
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.game.ui.answer.WolfAppDanUpgradeAnswerActivity

import razerdp.basepopup.BaseLazyPopupWindow

/**
 * 开始答题提示弹窗
 */
class WerewolfAppDanUpgradeAnswerTipPop(context: Context) : BaseLazyPopupWindow(context) {
    private lateinit var binding: PopWerewolfDanUpgradeAnswerTipStyleOneBinding
    private var msgHint: String? = null
    /**
     * Room fields default to -1 and stay so if setData is never called; they are passed unchanged
     * as intent extras and report arguments.
     */
    private var roomType = -1
    private var roomNum = -1
    private var verTypeid = -1
    private var gameArea = ""
    private var is_u3d = 0
    private var h5Url:String?=null

    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.room_80000000)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_werewolf_dan_upgrade_answer_tip_style_one)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // binding is lateinit and assigned only here, so onBeforeShow relies on the content view
        // having been created first.
        binding = PopWerewolfDanUpgradeAnswerTipStyleOneBinding.bind(contentView)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvSure.setOnClickListener {
            // A null or empty h5Url selects the native activity; any other value opens the web
            // page instead.
            if (h5Url.isNullOrEmpty()) {
                val intent=Intent(context, WolfAppDanUpgradeAnswerActivity::class.java)
                intent.putExtra("BUNDLE_ROOM_TYPE", roomType)
                intent.putExtra("BUNDLE_ROOM_AREA", gameArea)
                intent.putExtra("BUNDLE_ROOM_NUMBER", roomNum)
                intent.putExtra("BUNDLE_ROOM_VERTYPEID", verTypeid)
                intent.putExtra("is_u3d", is_u3d)
                context.startActivity(intent)
            }else{
                // entrance_type=76 is appended with '&', so h5Url is expected to already carry a
                // query string. If the chat room service resolves to null, nothing opens but the
                // popup is still dismissed.
                ARouterUtil.navigationChatRoomService()
                    ?.startWebActivity("$h5Url&entrance_type=76", false, true, false, true)
            }
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        // A null or empty hint keeps whatever text the layout already shows.
        if (!msgHint.isNullOrEmpty()) {
            binding.tvContent.text = msgHint
        }
        // The report is fire-and-forget: its result goes to an empty CommonObserver and does not
        // affect showing.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .showPopReport(roomType, roomNum)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Any>() {})
        return super.onBeforeShow()
    }

    fun setData(
        msgHint: String,
        roomType: Int,
        roomNum: Int,
        verTypeid: Int,
        gameArea: String?,
        is_u3d: Int,
        h5Url:String?
    ) {
        this.msgHint = msgHint
        this.roomType = roomType
        this.roomNum = roomNum
        this.verTypeid = verTypeid
        this.gameArea = gameArea ?: ""
        this.is_u3d = is_u3d
        this.h5Url = h5Url
    }
}
