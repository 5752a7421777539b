package com.brarofen.chatroom.seatview

import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

/**
 * 设置礼物提醒 回调
 */
class Type41SeatViewGiftRemindObserver internal constructor() : CommonObserver<ErrorMsgBean>() {
}
