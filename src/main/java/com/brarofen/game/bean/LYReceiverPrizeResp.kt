package com.brarofen.game.bean

/**
 * 乐园任务领奖 (ChatRoomService.getDailyTaskReceivePrize, dailyTask/receivePrize) 的数据:
 * nothing of it is read yet.
 */
class LYReceiverPrizeResp
