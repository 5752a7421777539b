package com.brarofen.usercenter.mine.popwindow

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment
import com.brarofen.usercenter.R

/**
 * One werewolf game's replay: its name and each player's seat, name, role and result. The field
 * names are our reading of the server's answer; no file names them.
 */
class WerewolfReviewGameData {
    var gameTypeDesc: String? = null
    var players: List<Player>? = null

    class Player {
        var seat: Int = 0
        var nickname: String? = null
        var roleName: String? = null
        var outcome: Int = 0
    }
}

/**
 * The war record screen's replay dialog: the game's name, then one line per player
 * ("1号 name role 胜利/失败"), and a close button.
 */
class BaseWerewolfReviewGame(context: Context) : TWBaseDialogFragment(context) {

    private var data: WerewolfReviewGameData? = null

    fun setRequestData(data: WerewolfReviewGameData) {
        this.data = data
    }

    override fun getLayoutRes(): Int = R.layout.uc_pop_werewolf_review_game

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tvReviewTitle).text = data?.gameTypeDesc ?: "对局回看"
        val list = view.findViewById<LinearLayout>(R.id.llReviewPlayers)
        data?.players.orEmpty().forEach { player ->
            list.addView(TextView(view.context).apply {
                text = "${player.seat}号 ${player.nickname.orEmpty()} ${player.roleName.orEmpty()} " +
                        if (player.outcome == 1) "胜利" else "失败"
                setTextColor(0xFF333333.toInt())
                setPadding(0, 8, 0, 8)
            })
        }
        view.findViewById<View>(R.id.tvReviewClose).setOnClickListener { dismiss() }
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
