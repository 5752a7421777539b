/*
 * Shows a full-screen preview of a background whose name and URL arrive as the BG_NAME_EXT and
 * BG_URL_EXT intent extras. setUpView reads both extras and binds the views. It hides the
 * navigation bar and moves the toolbar below the status bar. It then picks a renderer from the
 * URL's file extension: svga files play in the SVGAImageView, and any other file loads as a still
 * picture into the ImageView. The unused view is hidden. setUpListener attaches the back button to
 * the ivBack view that setUpView binds.
 */
package com.brarofen.nim.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.base.BaseActivity
import com.brarofen.android.uitl.loadImage
import com.brarofen.nim.R
import com.brarofen.nim.utils.SvgnImageUtils
import java.util.Locale

class ImBgPreviewActivity : BaseActivity(R.layout.activity_im_bg_preview) {

    companion object{
        const val BG_NAME_EXT = "BG_NAME_EXT"
        const val BG_URL_EXT = "BG_URL_EXT"
    }

    private lateinit var ivBack : ImageView
    private lateinit var tvName : TextView
    private lateinit var ivPreview : ImageView
    private lateinit var svgaPreview : SVGAImageView
    private lateinit var toolbar : RelativeLayout

    private var previewResName : String? = null
    private var previewResUrl : String? = null

    override fun setUpView() {
        previewResName = intent.getStringExtra(BG_NAME_EXT)
        previewResUrl = intent.getStringExtra(BG_URL_EXT)

        // Both extras are required, so the screen closes before any view is bound if either one is
        // absent.
        if (previewResName == null || previewResUrl == null){
            finish()
            return
        }

        ivBack = findViewById<ImageView>(R.id.ivBack)
        tvName = findViewById<TextView>(R.id.tvName)
        ivPreview = findViewById<ImageView>(R.id.ivPreview)
        svgaPreview = findViewById<SVGAImageView>(R.id.svgaPreview)
        toolbar = findViewById<RelativeLayout>(R.id.toolbar)

        tvName.setText(previewResName)

        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()

        // The status bar stays visible while the navigation bar is hidden, so the toolbar's top
        // margin is set to the status bar height to keep it from sitting under the bar.
        val param = toolbar.layoutParams as RelativeLayout.LayoutParams
        param.topMargin = ImmersionBar.getStatusBarHeight(this)
        toolbar.layoutParams = param

        // File extension of the URL without its query string
        val fileType = "${previewResUrl!!.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].substring(previewResUrl!!.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].lastIndexOf(".")+1)}".lowercase(Locale.getDefault())
        if (fileType.equals("svga",true)){
            svgaPreview.visibility = View.VISIBLE
            ivPreview.visibility = View.GONE

            SvgnImageUtils.getInstance().loadSvga(previewResUrl, SVGAParser.shareParser(),svgaPreview)
        }else{
            svgaPreview.visibility = View.GONE
            ivPreview.visibility = View.VISIBLE
            ivPreview.loadImage(previewResUrl.orEmpty())
        }
    }

    override fun setUpListener() {

        ivBack.setOnClickListener {
            finish()
        }
    }

    override fun observeState() {
    }
}
