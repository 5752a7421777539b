package com.brarofen.chatroom.pop

import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.commonnet.CommonObserver

/**
 * 玩法说明弹窗展示上报（howToPlay/showPop）的结果：只上报，结果不影响弹窗。
 */
class PopReportObserver : CommonObserver<EmptyBean>()
