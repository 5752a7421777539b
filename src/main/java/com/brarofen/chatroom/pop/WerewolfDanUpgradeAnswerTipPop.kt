/*
 * Shows a centred, dimmed prompt about a werewolf rank-upgrade quiz, and on confirm opens either a
 * configured H5 page or the native quiz screen. Callers must run setData before show, because the
 * click handler and onBeforeShow read only the fields it fills. Each show also fires a report
 * request for the room. Confirm and cancel both dismiss the popup.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.databinding.PopWerewolfDanUpgradeAnswerTipBinding
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeAnswerActivity
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.game.ui.answer.WolfAppDanUpgradeAnswerActivity

import razerdp.basepopup.BaseLazyPopupWindow

class WerewolfDanUpgradeAnswerTipPop(context: Context): BaseLazyPopupWindow(context) {

    private lateinit var binding: PopWerewolfDanUpgradeAnswerTipBinding

    private var msgHint: String? = null
    /**
     * Default -1 values are what gets sent in the report and the intent extras if setData was
     * never called.
     */
    private var roomType: Int = -1
    private var gameArea: String = ""
    private var roomNum: Int = -1
    private var verTypeid: Int = -1
    private var is_u3d = 0
    private var h5Url: String? = null

    init {
        popupGravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        setBackground(R.color.room_80000000)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_werewolf_dan_upgrade_answer_tip)
    }

    /**
     * Only stores values; nothing on screen changes until onBeforeShow runs on the next show.
     */
    fun setData(msgHint: String, roomType: Int, roomNum: Int, verTypeid: Int, gameArea: String?, is_u3d: Int, h5Url: String?) {
        this.msgHint = msgHint
        this.roomType = roomType
        this.roomNum = roomNum
        this.verTypeid = verTypeid
        // A null area is kept as an empty string so the field stays non-null.
        this.gameArea = gameArea ?: ""
        this.is_u3d = is_u3d
        this.h5Url = h5Url
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopWerewolfDanUpgradeAnswerTipBinding.bind(contentView)
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        // A configured H5 URL always takes priority. Otherwise the platform flag chooses between
        // two native quiz activities, which receive identical room extras.
        binding.tvSure.setOnClickListener {
            if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                // The suffix is joined with '&', so it extends a query string the configured URL
                // already carries.
                if (!h5Url.isNullOrEmpty()) {
                    // H5跳转，后台配了 H5 就走H5
                    ARouterUtil.navigationChatRoomService()?.startWebActivity("$h5Url&entrance_type=76", false, true, false, true)
                } else {
                    context.startActivity(Intent(context, WolfAppDanUpgradeAnswerActivity::class.java).apply {
                        putExtra("BUNDLE_ROOM_TYPE", roomType)
                        putExtra("BUNDLE_ROOM_NUMBER", roomNum)
                        putExtra("BUNDLE_ROOM_VERTYPEID", verTypeid)
                        putExtra("is_u3d", is_u3d)
                    })
                }
            } else {
                if (!h5Url.isNullOrEmpty()) {
                    // H5跳转，后台配了 H5 就走H5
                    ARouterUtil.navigationChatRoomService()?.startWebActivity("$h5Url&entrance_type=76", false, true, false, true)
                } else {
                    context.startActivity(Intent(context, WolfDanUpgradeAnswerActivity::class.java).apply {
                        putExtra("BUNDLE_ROOM_TYPE", roomType)
                        putExtra("BUNDLE_ROOM_NUMBER", roomNum)
                        putExtra("BUNDLE_ROOM_VERTYPEID", verTypeid)
                        putExtra("is_u3d", is_u3d)
                    })
                }
            }
            // Runs after whichever navigation was taken, so the prompt never stays open behind the
            // new screen.
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        // A null or empty hint leaves the layout's own text in place.
        if (!msgHint.isNullOrEmpty()) {
            binding.tvContent.text = msgHint
        }
        // The report result is handled on the main thread by PopReportObserver. The popup still
        // shows whether or not the request succeeds.
        val chatRoomService = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        chatRoomService.showPopReport(roomType, roomNum).compose(RxUtil.io_main<EmptyBean>())
            .subscribe(PopReportObserver())
        return super.onBeforeShow()
    }
}
