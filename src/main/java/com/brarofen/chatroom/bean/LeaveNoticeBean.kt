/*
 * Tells which mic-leave prompt to show (-1 shows none), its texts, and remaining empty-seat leave
 * uses.
 */
package com.brarofen.chatroom.bean

data class LeaveNoticeBean(
    val leave_type: Int = 0,//-1=都不显示，1=显示下麦提示弹窗，2=显示空位离开按钮弹窗
    val left_count: Int = 0,//空位离开按钮剩余次数
    val confirm_text: String = "",//确认文本
    val leave_text: String ="",//离下麦文本
)
