/*
 * Empty callbacks: showing or hiding the gift number pad needs no reaction from the team chat
 * screen.
 */
package com.brarofen.nim.ui.team

import com.brarofen.commonservice.chartroom.callback.GifNumPopShowDissBack

/**
 * 群成员资料弹窗里送礼的数字键盘：弹窗本身盖住输入栏，群聊界面不另做处理
 */
class GifNumPopCallBack : GifNumPopShowDissBack {
    override fun onGifNumPopShow() {}

    override fun onGifNumPopDismiss() {}
}
