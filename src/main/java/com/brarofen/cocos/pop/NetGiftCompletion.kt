package com.brarofen.cocos.pop

import android.graphics.Color
import android.text.TextPaint
import android.widget.ImageView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.brarofen.chatroom.R
import com.brarofen.cocos.bean.FullScreenBeanGame

/**
 * Plays one decoded welcome animation in its GameWelcomeSVGAView, with the entry's texts and
 * pictures put in by key. When the animation ends, or when it can't be decoded, the entry leaves
 * the head of the view's list and the next one starts.
 */
class NetGiftCompletion(
    private val svgaAttrs: List<FullScreenBeanGame.AttrBean>,
    private val welcomeView: GameWelcomeSVGAView,
    private val isCar: Boolean,
    private val isFit: Boolean
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val imageView = welcomeView.findViewById<SVGAImageView>(R.id.svga)
        if (imageView == null) {
            playNext()
            return
        }
        // Fitted animations fill the view; car entrances keep their shape at the bottom; the rest
        // keep their shape in the middle.
        imageView.scaleType = when {
            isFit -> ImageView.ScaleType.CENTER_CROP
            isCar -> ImageView.ScaleType.FIT_END
            else -> ImageView.ScaleType.FIT_CENTER
        }
        imageView.loops = 1
        imageView.clearsAfterStop = true
        imageView.callback = object : SVGACallback {
            override fun onPause() {
            }

            override fun onFinished() {
                playNext()
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        imageView.setImageDrawable(SVGADrawable(videoItem, dynamicEntity()))
        imageView.startAnimation()
    }

    override fun onError() {
        playNext()
    }

    /**
     * A picture replaces the image of its key; a title is drawn in its color (default white) and
     * size (default 24 px). Entries without a key are skipped.
     */
    private fun dynamicEntity(): SVGADynamicEntity {
        val entity = SVGADynamicEntity()
        for (attr in svgaAttrs) {
            val key = attr.skey
            if (key.isNullOrEmpty()) {
                continue
            }
            if (!attr.pic.isNullOrEmpty()) {
                entity.setDynamicImage(attr.pic!!, key)
            }
            if (!attr.title.isNullOrEmpty()) {
                val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
                paint.color = try {
                    Color.parseColor(attr.color)
                } catch (e: Exception) {
                    Color.WHITE
                }
                paint.textSize = attr.size?.toFloatOrNull() ?: 24f
                entity.setDynamicText(attr.title!!, paint, key)
            }
        }
        return entity
    }

    private fun playNext() {
        welcomeView.svgaLinkedList.pollFirst()
        welcomeView.startNextWelcome()
    }
}
