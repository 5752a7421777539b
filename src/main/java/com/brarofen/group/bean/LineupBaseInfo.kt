package com.brarofen.group.bean

/**
 * The lineup detail's base module (title, code, heroes, videos): the chat room's bean, as for
 * LineupDetailBean.
 */
typealias LineupBaseInfo = com.brarofen.chatroom.bean.lineup.LineupBaseInfo
