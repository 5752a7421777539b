/*
 * One lazily created instance holds the open dialog and the cid last passed to openGameTask; this
 * class stores cid but never reads it. Both requests are enqueued on a ChatRoomService built for
 * each call. loadTasks moves its result to the UI thread before handing it on, while receive shows
 * toasts straight from its callbacks. show closes any earlier list first, so this instance keeps
 * at most one task dialog open.
 */
package com.brarofen.game.utils

import android.app.Activity
import android.app.AlertDialog
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.game.bean.LYDailyTaskListResp
import com.brarofen.game.bean.LYReceiverPrizeResp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The web game's task list (methodType 33): openGameTask loads the player's daily tasks and shows
 * them over the game; tapping a done task takes its prize. dismissPop closes the list.
 */
class TaskUtils private constructor() {

    private var dialog: AlertDialog? = null
    var cid: Int = 0
        private set

    fun openGameTask(activity: Activity?, cid: Int) {
        // With a null or finishing activity no request is made and the stored cid keeps its old
        // value.
        if (activity == null || activity.isFinishing) return
        this.cid = cid
        // The finishing check is repeated on arrival because the activity can finish while the
        // request is in flight.
        loadTasks { tasks -> if (!activity.isFinishing) show(activity, tasks) }
    }

    /** The player's daily tasks, handed to onLoaded on the main thread. */
    fun loadTasks(onLoaded: (List<LYDailyTaskListResp.LYDailyTask>) -> Unit) {
        service().getDailyTask().enqueue(object : Callback<BaseResp<LYDailyTaskListResp>> {
            override fun onResponse(call: Call<BaseResp<LYDailyTaskListResp>>, response: Response<BaseResp<LYDailyTaskListResp>>) {
                // A missing body, data or list gives an empty list, so a dialog with only the
                // title and close button is still shown.
                val tasks = response.body()?.data?.list.orEmpty()
                ThreadUtils.runOnUiThread { onLoaded(tasks) }
            }

            override fun onFailure(call: Call<BaseResp<LYDailyTaskListResp>>, t: Throwable) {
                // On failure onLoaded is never called, so no dialog appears.
                BaseToastUtils.getInstance().showToast("任务加载失败")
            }
        })
    }

    fun dismissPop() {
        // With no dialog open this does nothing.
        dialog?.dismiss()
        dialog = null
    }

    private fun show(activity: Activity, tasks: List<LYDailyTaskListResp.LYDailyTask>) {
        dismissPop()
        // For example, a task titled "签到" with status 1 shows as "签到（可领取）"; a null title shows as
        // just the suffix or as empty.
        val rows = tasks.map { (it.title ?: "") + if (it.status == 1) "（可领取）" else "" }.toTypedArray()
        dialog = AlertDialog.Builder(activity)
            .setTitle("任务")
            .setItems(rows) { _, which -> receive(tasks[which]) }
            .setNegativeButton("关闭", null)
            .setOnDismissListener { dialog = null }
            .show()
    }

    /** Takes the prize of a done task; the server's answer is shown. */
    fun receive(task: LYDailyTaskListResp.LYDailyTask) {
        // A task that is not done sends no request and shows no toast.
        if (task.status != 1) return
        service().getDailyTaskReceivePrize(task.type, task.taskId).enqueue(object : Callback<BaseResp<LYReceiverPrizeResp>> {
            override fun onResponse(call: Call<BaseResp<LYReceiverPrizeResp>>, response: Response<BaseResp<LYReceiverPrizeResp>>) {
                // The server's message is shown whether or not the claim worked; a missing body
                // falls back to the failure text.
                BaseToastUtils.getInstance().showToast(response.body()?.message ?: "领取失败")
            }

            override fun onFailure(call: Call<BaseResp<LYReceiverPrizeResp>>, t: Throwable) {
                BaseToastUtils.getInstance().showToast("领取失败")
            }
        })
    }

    private fun service(): ChatRoomService =
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)

    companion object {
        // Kotlin's default lazy is synchronized, so the first getInstance from any thread creates
        // the single instance.
        private val INSTANCE by lazy { TaskUtils() }

        @JvmStatic
        fun getInstance(): TaskUtils = INSTANCE
    }
}
