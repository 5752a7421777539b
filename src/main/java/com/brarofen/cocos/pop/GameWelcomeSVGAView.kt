/*
 * Plays full-screen SVGA animations from a list of FullScreenBeanGame entries. addData appends to
 * svgaLinkedList and starts playback only when the view is not already visible, so visibility acts
 * as the busy flag. showAnimation makes the view visible and decodes the animation from a URL,
 * passing this view to NetGiftCompletion. startNextWelcome plays the head of the list, or hides
 * the view when the list is empty; clearAllData empties the list.
 */
package com.brarofen.cocos.pop

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.chatroom.R
import com.brarofen.cocos.bean.FullScreenBeanGame
import java.net.MalformedURLException
import java.net.URL
import java.util.LinkedList

/**
 *文件描述：全屏svga播放类
 */
class GameWelcomeSVGAView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Reference size of the animation; resetSvgaParams uses it to keep the aspect ratio.
     */
    private var svgaWidth = 1920
    private var svgaHeight = 938


    init {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.view_top_box, this)
    }

    internal val svgaLinkedList = LinkedList<FullScreenBeanGame>()

    fun addData(screenBeanGame: FullScreenBeanGame?, parser: SVGAParser?) {
        if (screenBeanGame == null) {
            return
        }
        svgaLinkedList.add(screenBeanGame)
        // A visible view means an animation is already playing, so the new entry only waits in the
        // list.
        if (visibility == View.VISIBLE) {
            return
        }
        showAnimation(screenBeanGame)
    }

    private fun showAnimation(screenBeanGame: FullScreenBeanGame) {
        visibility = View.VISIBLE
        val pathSvga = screenBeanGame.pathSvga
        netGift(pathSvga, screenBeanGame.isFit, screenBeanGame.isCar, screenBeanGame.list)
    }

    /**
     * 播放svga的地址
     *
     * @param pathSvgn
     * @param isFit
     */
    private fun netGift(pathSvgn: String, isFit: Boolean,
        isCar:Boolean,
        svgaAttrs: List<FullScreenBeanGame.AttrBean>) {
        try {
            // If the URL is malformed, the exception is only printed and no decode starts.
            SVGAParser.shareParser()
                .decodeFromURL(URL(pathSvgn), NetGiftCompletion(svgaAttrs, this, isCar, isFit))
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

    }

    /**
     * Example: for 1080x2400, the width is below 1920 but the height is not, so height becomes
     * 2400 and width becomes 2400*1920/938, which is 4912. For 2560x1000, 1920/938 (about 2.05) is
     * below 2.56, so width becomes 2560 and height becomes 1250.
     */
    private fun resetSvgaParams(width: Int, height: Int, lp: RelativeLayout.LayoutParams) {
        if (width < svgaWidth) {
            if (height < svgaHeight) {
                lp.width = width
                lp.height = height
                return
            }
            lp.height = height
            lp.width = (height * (svgaWidth.toFloat() / svgaHeight)).toInt()
            return
        }
        if (height < svgaHeight) {
            lp.width = width
            lp.height = (width * (svgaHeight.toFloat() / svgaWidth)).toInt()
            return
        }
        if (svgaWidth.toFloat() / svgaHeight < width.toFloat() / height.toFloat()) {
            lp.width = width
            lp.height = (width * (svgaHeight.toFloat() / svgaWidth)).toInt()
            return
        }
        lp.height = height
        lp.width = (height * (svgaWidth.toFloat() / svgaHeight)).toInt()
    }

    fun startNextWelcome() {

        // With nothing in the list the view is hidden, which lets the next addData start playback
        // right away.
        if (svgaLinkedList.isEmpty()) {
            visibility = View.GONE
            return
        }
        // first() reads the head of the list without removing it.
        val first = svgaLinkedList.first()
        showAnimation(first)
    }

    fun clearAllData() {
        // Only the entries in the list are dropped; visibility and any animation that is playing
        // are left as they are.
        svgaLinkedList.clear()
    }
}
