package com.brarofen.game.bean

/**
 * 乐园每日任务列表 (ChatRoomService.getDailyTask, dailyTask/userList) 的数据: the player's tasks;
 * TaskUtils lists them.
 */
class LYDailyTaskListResp {
    var list: List<LYDailyTask>? = null

    /** One task: type 1 daily, 2 newcomer; status 1 done and its prize not yet taken. */
    class LYDailyTask {
        var taskId: Int = 0
        var type: Int = 1
        var title: String? = null
        var status: Int = 0
    }
}
