package com.brarofen.chatroom.ui.lyhome.rank

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * 乐园排行榜页。ChatRoomExportInterImpl.startGameLeyuanRankActivity 只打开它，不带任何参数，
 * 没有文件给出榜单的接口或内容：页面只有标题。
 */
class GameLeyuanRankActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "乐园排行榜"
            gravity = Gravity.CENTER
        })
    }
}
