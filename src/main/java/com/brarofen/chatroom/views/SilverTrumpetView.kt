/*
 * Shows a silver-styled trumpet message: the sender name, the content text, an avatar and SVGA
 * decorations. The view starts fully transparent, with clipping turned off so children may draw
 * outside its bounds. setTrumpet fills the text and images and hands the trumpet style and the
 * silver resources to loadNetAssertTrumpet. runMarquee waits two seconds, starts scrolling content
 * that is too wide, and plays the wipe animation once. Only the latest runMarquee job survives,
 * because a newer call cancels the pending one.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.Trumpet
import com.brarofen.chatroom.utils.SvgnImageUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SilverTrumpetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : FrameLayout(context, attrs, defStyleAttr), TrumpetView {
    private lateinit var tvContent: TextView
    private lateinit var tvUserName: TextView
    private lateinit var ivAvatar: ImageView
    private lateinit var svgaWipes: SVGAImageView
    private lateinit var svgaStarts: SVGAImageView
    private lateinit var ivAvatarOut: SVGAImageView
    private lateinit var ivTrumpetTail: ImageView
    private lateinit var ivBg: ImageView

    init {
        clipChildren = false
        clipToPadding = false
        LayoutInflater.from(context).inflate(R.layout.view_room_silver_trumpet, this, true)
        alpha = 0f
        initView()
    }

    private fun initView() {
        tvUserName = findViewById(R.id.tvUserName)
        tvContent = findViewById(R.id.tvContent)
        ivAvatar = findViewById(R.id.ivAvatar)
        svgaWipes = findViewById(R.id.svgaWipes)
        svgaStarts = findViewById(R.id.svgaStarts)
        ivAvatarOut = findViewById(R.id.ivAvatarOut)
        ivTrumpetTail = findViewById(R.id.ivTrumpetTail)
        ivBg = findViewById(R.id.ivBg)
    }

    override fun setTrumpet(nextTrumpet: Trumpet, loadSVGACallback: () -> Unit) {
        // A full-width colon follows the nickname, so "abc" is shown as "abc：".
        tvUserName.text = String.format("%s：", nextTrumpet.nickname)
        tvContent.text = nextTrumpet.content
        GlideApp.with(context).load(nextTrumpet.avatar).randomPlaceHolderAll().into(ivAvatar)
        SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.shareParser(), "trumpet_silver_stars.svga", svgaStarts)
        // Passes the trumpet's style together with the silver avatar animation and the background
        // and tail drawables. loadSVGACallback is forwarded unchanged, so the caller hears of
        // completion only through loadNetAssertTrumpet.
        loadNetAssertTrumpet(
            context,
            nextTrumpet.trumpet_style,
            ivAvatarOut,
            "trumpet_silver_avatar.svga",
            ivBg,
            R.drawable.bg_room_silver_trumpet,
            ivTrumpetTail,
            R.drawable.room_ic_silver_trumpet_end_icon,
            loadSVGACallback
        )
    }

    override fun runMarquee(nextTrumpet: Trumpet) {
        if (nextTrumpet.content.isNullOrEmpty()) return
        // Both widths are read now, before the delay. If the view has not been laid out yet, its
        // width is 0, so any non-empty content counts as too wide.
        val parentWidth: Int = tvContent.width
        val conentWidth: Float = tvContent.paint.measureText(nextTrumpet.content.toString())
        tvContent.isSelected = false
        // Cancelling the earlier job stops a stale delayed step from selecting the text or
        // replaying the wipe after a newer trumpet has arrived.
        job?.cancel()
        job = mainScope.launch {
            delay(2000)
            // 内容超出显示宽度时才开始滚动
            if (conentWidth > parentWidth) {
                // Selection is what makes a marquee-ellipsized TextView scroll; it was cleared
                // above, so short content stays still.
                tvContent.isSelected = true
            }
            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("trumpet_silver_wipes.svga", SVGAParser.shareParser(), svgaWipes, false, SvgnImageUtils.SvgaLoadBack { })
        }
    }

    private val mainScope = MainScope()
    private var job: Job? = null
}
