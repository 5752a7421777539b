package com.brarofen.chatroom.views

import com.brarofen.chatroom.bean.typebean.TypeId33Type49

/**
 * 房间活动轮播图的点击回调
 */
interface ClickBannerCallBack {

    /**
     * 以房间内网页弹窗打开活动
     */
    fun callActivityWebPop(dataBean: TypeId33Type49.DataBean?)

    /**
     * 打开活动页面
     */
    fun callEnterActivity(appurl: String?)
}
