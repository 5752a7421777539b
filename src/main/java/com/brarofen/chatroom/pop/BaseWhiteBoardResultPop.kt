package com.brarofen.chatroom.pop

import android.content.Context
import android.widget.ImageView
import com.brarofen.chatroom.bean.UserDrawResultBean
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid53Bean

/**
 * The draw-and-guess round's result: the painter, the word, the drawing and its likes. The
 * drawing comes with the round or later (upDateDrawResult); gifts sent to the painter show their
 * animation's name. [sendGift] is the seat view's gift sender (gift id, receiver uid).
 */
class BaseWhiteBoardResultPop(
    context: Context,
    private val bean: AppTypeid53Bean,
    drawResult: UserDrawResultBean?,
    val sendGift: (Int, Int) -> Unit
) : RoomPlainPop(context) {
    private val tvLikes = panel.addItem("")
    private val tvGift = panel.addItem("")
    private var ivDraw: ImageView? = null

    init {
        val data = bean.data
        panel.title((data?.userName ?: "") + " 的作品")
        panel.content(data?.word?.joinToString(" / ") { it.word ?: "" } ?: data?.msg)
        tvLikes.text = "点赞 ${data?.likeCount ?: 0}"
        upDateDrawResult(drawResult ?: data?.userDrawResult?.let { UserDrawResultBean(data.userId, it) })
        panel.sure("关闭") { dismiss() }
    }

    /** The painter's drawing (a picture address). */
    fun upDateDrawResult(result: UserDrawResultBean?) {
        val url = result?.userDrawResult ?: return
        ivDraw?.let { panel.llItems.removeView(it) }
        ivDraw = panel.addImage(url)
    }

    /** The likes of the painter [userId]. */
    fun setData(likeCount: Int, userId: Int) {
        val drawer = bean.data?.drawerUserId ?: 0
        if (drawer == 0 || drawer == userId) {
            tvLikes.text = "点赞 $likeCount"
        }
    }

    /** A gift reached the painter: its animation's name. */
    fun netGift(svgaStr: String?) {
        tvGift.text = if (svgaStr.isNullOrEmpty()) "" else "收到礼物 $svgaStr"
    }
}
