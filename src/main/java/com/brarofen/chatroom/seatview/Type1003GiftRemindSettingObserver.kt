package com.brarofen.chatroom.seatview

import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

/**
 * 不处理数据
 */
class Type1003GiftRemindSettingObserver :CommonObserver<ErrorMsgBean>() {
}
