/*
 * Shows a centered TextView reading 商店 as its whole content; it reads no intent extras, makes no
 * request and keeps no state.
 */
package com.brarofen.game.ui

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * 狼人杀商店页。ChatRoomExportInterImpl.startWolfShopsActivity 只打开它，不带任何参数，
 * 没有文件给出商品的接口或内容：页面只有标题。
 */
class WolfShopsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "商店"
            gravity = Gravity.CENTER
        })
    }
}
