package com.brarofen.group.bean

/**
 * The lineup detail answer is the chat room's lineup bean; the group's screens name it here.
 */
typealias LineupDetailBean = com.brarofen.chatroom.bean.lineup.LineupDetailBean
