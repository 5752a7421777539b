/*
 * Lists the player's tasks from TaskUtils in a plain ListView: load() refills tasks and rebuilds
 * the adapter, and a tap on a task with status 1 asks TaskUtils to receive it and then loads
 * again.
 */
package com.brarofen.game.ui

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.brarofen.game.bean.LYDailyTaskListResp
import com.brarofen.game.utils.TaskUtils

/**
 * 乐园每日任务: the player's daily tasks, one row each; tapping a done one takes its prize and the
 * list is loaded again.
 */
class LeyuanDailyTaskActivity : AppCompatActivity() {

    private lateinit var listView: ListView
    private val tasks = ArrayList<LYDailyTaskListResp.LYDailyTask>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "每日任务"
        listView = ListView(this)
        setContentView(listView)
        listView.setOnItemClickListener { _, _, position, _ ->
            val task = tasks.getOrNull(position) ?: return@setOnItemClickListener
            if (task.status == 1) {
                TaskUtils.getInstance().receive(task)
                // The reload is started right after receive returns, without waiting on any result
                // of it.
                load()
            }
        }
        load()
    }

    private fun load() {
        TaskUtils.getInstance().loadTasks { list ->
            if (isFinishing) return@loadTasks
            tasks.clear()
            tasks.addAll(list)
            // Row text is the title, empty when null, with a marker appended for status 1.
            listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
                tasks.map { (it.title ?: "") + if (it.status == 1) "（可领取）" else "" })
        }
    }
}
