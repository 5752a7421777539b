/*
 * Observer for the gift remind setting request that overrides nothing, so it keeps
 * CommonObserver's default handling.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

class GiftRemindSettingObserver : CommonObserver<ErrorMsgBean>()
