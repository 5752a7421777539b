package com.brarofen.game.bean

/**
 * 乐园每日任务列表 (ChatRoomService.getDailyTask, dailyTask/userList) 的数据: nothing of it is
 * read yet.
 */
class LYDailyTaskListResp
