package com.brarofen.chatroom.pop.pet

import android.widget.EditText
import android.text.InputType
import androidx.fragment.app.Fragment
import com.brarofen.chatroom.bean.RoomPetExchangeData
import com.brarofen.chatroom.bean.RoomPetExchangeResult
import com.brarofen.chatroom.pop.RoomPlainPop
import com.brarofen.chatroom.service.KChatRoomCallApiService

/**
 * Opens the pet's lottery box: each way to open from [exchangePayList] (and a typed count where
 * custom counts are allowed) draws (pet/doLottery); the result shows in RoomPetExchangeResultPop
 * and the pet pop reloads with its pools.
 */
class RoomPetExchangePop(private val roomPopup: Fragment, val cid: Int, private val exchangePayList: RoomPetExchangeData) :
    RoomPlainPop(roomPopup.requireContext()) {
    init {
        panel.title("开启宝箱")
        panel.cancel("关闭") { dismiss() }
        exchangePayList.list?.forEach { item ->
            panel.addItem((item.title ?: "") + "  x${item.num}  ${item.price}") { draw(item.num) }
        }
        if (exchangePayList.canCustomLotteryTimes) {
            val input = EditText(roomPopup.requireContext())
            input.inputType = InputType.TYPE_CLASS_NUMBER
            input.hint = "自定义次数"
            panel.llItems.addView(input)
            panel.sure("开启") {
                val num = input.text.toString().toIntOrNull() ?: 0
                if (num > 0) draw(num) else petToast("请输入次数")
            }
        }
    }

    private fun draw(num: Int) {
        petCall<RoomPetExchangeResult>(KChatRoomCallApiService.create().doLottery(cid, exchangePayList.dailyLevel, num, 0)) {
            if (it != null) {
                dismiss()
                refreshPetPop(true)
                RoomPetExchangeResultPop(roomPopup, exchangePayList.lotterySvga ?: "", it.awards ?: emptyList()).showPopupWindow()
            }
        }
    }
}
