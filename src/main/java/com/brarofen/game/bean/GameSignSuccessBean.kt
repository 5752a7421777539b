package com.brarofen.game.bean

/**
 * 游戏签到领奖 (ChatRoomService.gameSigned) 的回执: nothing of it is read, the call only sends
 * the gift type.
 */
class GameSignSuccessBean
