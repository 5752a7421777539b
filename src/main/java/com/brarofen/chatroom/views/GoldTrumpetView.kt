/*
 * Shows one gold-styled trumpet message. setTrumpet fills in the name, content and avatar, starts
 * the star animation, and passes the avatar ring, background and tail images to
 * loadNetAssertTrumpet along with the caller's callback. runMarquee, called afterwards, waits two
 * seconds, then makes the content scroll if it is too wide and plays the wipe animation once. The
 * view starts fully transparent, so its alpha has to be raised elsewhere to show it, and one job
 * shared across runMarquee calls keeps only the latest delay alive.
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

internal class GoldTrumpetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr), TrumpetView {

    private lateinit var tvUserName: TextView
    lateinit var tvContent: TextView
    private lateinit var ivAvatar: ImageView
    lateinit var svgaWipes: SVGAImageView
    private lateinit var svgaStarts: SVGAImageView
    private lateinit var ivAvatarOut: SVGAImageView
    private lateinit var ivTrumpetTail: ImageView
    private lateinit var ivBg: ImageView
    private val mainScope = MainScope()
    private var job: Job? = null

    init {
        // Turning off clipping lets children such as the animations draw past the bounds of this
        // layout.
        clipChildren = false
        clipToPadding = false
        LayoutInflater.from(context).inflate(R.layout.view_room_gold_trumpet, this, true)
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
        // A full-width colon separates the name from the message text.
        tvUserName.text = "${nextTrumpet.nickname}："
        tvContent.text = nextTrumpet.content
        GlideApp.with(context).load(nextTrumpet.avatar)
            .randomPlaceHolderAll()
            .into(ivAvatar)

        SvgnImageUtils.getInstance().loadSvgnAssets(
            SVGAParser.shareParser(),
            "trumpet_gold_stars.svga",
            svgaStarts
        )

        loadNetAssertTrumpet(
            context,
            nextTrumpet.trumpet_style,
            ivAvatarOut,
            "trumpet_gold_avatar.svga",
            ivBg,
            R.drawable.bg_room_gold_trumpet,
            ivTrumpetTail,
            R.drawable.room_ic_gold_trumpet_end_icon,
            loadSVGACallback
        )
    }

    override fun runMarquee(nextTrumpet: Trumpet) {
        if (nextTrumpet.content.isNullOrEmpty()) return
        // 判断滚动条件
        val tvWidth = tvContent.width
        val textWidth = tvContent.paint.measureText(nextTrumpet.content.toString())
        // Selection drives marquee scrolling, so it is reset here, and cancelling the previous job
        // stops a stale delay from selecting it again for old text.
        tvContent.isSelected = false
        job?.cancel()
        job = mainScope.launch {
            delay(2000L)
            if (textWidth > tvWidth) {
                tvContent.isSelected = true
            }
            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                "trumpet_gold_wipes.svga",
                SVGAParser.shareParser(),
                svgaWipes,
                false,
                SvgnImageUtils.SvgaLoadBack { }
            )
        }
    }

}
