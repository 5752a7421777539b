package com.brarofen.chatroom.ui.lyhome.followup

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.R
import kotlinx.coroutines.launch

/**
 * 乐园跟进页：跟进房间列表（RoomHallFollowUpListFragment，页签 0）和“快速加入”，
 * 后者取列表第一个房间，由 GameLeyuanFollowUpStateCollector 进入。
 */
class GameLeyuanFollowUpActivity : AppCompatActivity() {

    val viewModel: FollowUpListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leyuan_follow_up)
        findViewById<android.view.View>(R.id.tv_follow_up_back).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.tv_follow_up_quick_join).setOnClickListener { viewModel.quickJoin() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_follow_up_list, RoomHallFollowUpListFragment.getInstance(0))
                .commit()
        }
        lifecycleScope.launch {
            viewModel.uiState.collect(GameLeyuanFollowUpStateCollector(this@GameLeyuanFollowUpActivity))
        }
    }
}
