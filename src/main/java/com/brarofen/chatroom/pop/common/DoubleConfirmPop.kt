/*
 * Adds no behaviour of its own and passes every constructor argument straight to
 * AppDoubleConfirmPop.
 */
package com.brarofen.chatroom.pop.common

import android.content.Context
import com.brarofen.yuewan.view.pop.AppDoubleConfirmPop

/**
 * 二次确认弹窗：即 [AppDoubleConfirmPop]（desStr 为提示内容，左按钮回调 clickLeft，右按钮回调
 * clickRight，回调后关闭），以房间调用方所用的名字。
 */
class DoubleConfirmPop(
    context: Context?,
    desStr: String,
    doubleConfirmBack: DoubleConfirmBack
) : AppDoubleConfirmPop(context, desStr, doubleConfirmBack) {

    /**
     * Room callers implement this subtype, and any implementation also satisfies the parent's
     * callback type.
     */
    interface DoubleConfirmBack : AppDoubleConfirmPop.DoubleConfirmBack
}
