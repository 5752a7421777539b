/*
 * Shows a share card for a match (cover, match name, app name and icon, QR code) and lets the user
 * send a snapshot of that card to QQ, WeChat or WeChat Moments, or save it to the album.
 * Construction enables outside-tap dismissal and fills the card views. Each action button goes
 * through a debounced click listener into shareWithBitmap. That method renders the card layout
 * into a bitmap, passes it to the matching share or save method, then dismisses the popup. Both
 * showing and dismissing use a 200 ms fade.
 */
package com.brarofen.group.match.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.bitmap.BitmapUtil
import com.brarofen.group.R
import com.brarofen.umen.share.IShareCallback
import com.brarofen.umen.share.ShareManager
import com.brarofen.umen.share.SharePlatform

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

/**
 * @description 分享赛事弹窗
 * @param matchName 赛事名称
 * @param coverUrl 赛事封面URL
 * @param qrCodeUrl 二维码URL
 */
class CompSharePop(
    context: Context,
    private val matchName: String,
    private val coverUrl: String,
    private val qrCodeUrl: String
) : BasePopupWindow(context) {

    /**
     * initView runs at construction, so the card is filled before any caller can show the popup.
     */
    init {
        setOutSideDismiss(true)
        initView()
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.pop_comp_share)

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.IN.duration(200))
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT.duration(200))
            .toDismiss()
    }

    /**
     * The app name gets an "APP" suffix and the match name a scan-to-join prefix. The buttons map
     * to type codes 1 QQ, 2 WeChat, 3 Moments and 4 save to album.
     */
    private fun initView() {
        val ivCompCover = findViewById<ImageView>(R.id.ivCompCover)
        val tvCompName = findViewById<TextView>(R.id.tvCompName)
        val tvAppName = findViewById<TextView>(R.id.tvAppName)
        val ivQrCode = findViewById<ImageView>(R.id.ivQrCode)
        val ivAppIcon = findViewById<ImageView>(R.id.ivAppIc)

        tvAppName.text = "${PlatformUtil.getAppName()}APP"
        tvCompName.text = "扫码加入${matchName}"
        val appIconResId = PlatformUtil.getAppIcon()
        ivAppIcon.setImageResource(appIconResId)
        ivCompCover.loadCropRectImg(coverUrl)
        ivQrCode.loadCropRectImg(qrCodeUrl)

        // 分享按钮点击事件
        findViewById<View>(R.id.llShareQQ).setOnDebouncedClickListener { shareWithBitmap(1) }
        findViewById<View>(R.id.llShareWechat).setOnDebouncedClickListener { shareWithBitmap(2) }
        findViewById<View>(R.id.llShareMoments).setOnDebouncedClickListener { shareWithBitmap(3) }
        findViewById<View>(R.id.llSaveImage).setOnDebouncedClickListener { shareWithBitmap(4) }
        // Cancel closes the popup without rendering or sharing anything.
        findViewById<View>(R.id.tvCancel).setOnDebouncedClickListener { dismiss() }
    }

    // 防抖点击：两次有效点击至少间隔 interval 毫秒
    private inline fun View.setOnDebouncedClickListener(
        interval: Long = 800L,
        crossinline action: (View) -> Unit
    ) {
        // Each call creates its own lastClickTime captured by that view's listener, so every
        // button debounces on its own. Starting at 0 lets the first click through. With interval
        // 800, clicks at t=1000 and t=1500 run only the first (gap 500); a click at t=1800 runs
        // again (gap 800 >= 800).
        var lastClickTime = 0L
        setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= interval) {
                lastClickTime = currentTimeMillis
                action(view)
            }
        }
    }

    /**
     * The snapshot is taken from layoutCard at the moment of the click. A type outside 1–4 shares
     * nothing but still dismisses.
     */
    private fun shareWithBitmap(type: Int) {
        val cardView = findViewById<View>(R.id.layoutCard)
        val bitmap = createBitmapFromView(cardView)

        when (type) {
            1 -> shareToQQ(bitmap)
            2 -> shareToWechat(bitmap)
            3 -> shareToMoments(bitmap)
            4 -> saveToAlbum(bitmap)
        }
        dismiss()
    }

    /**
     * Sends the snapshot through ShareManager with the QQ platform. The WeChat and Moments methods
     * use the same builder chain and differ only in the platform value.
     */
    private fun shareToQQ(bitmap: Bitmap) {
        ShareManager.Builder(context)
            .setSharePlatform(SharePlatform.QQ)
            .setBitmap(bitmap)
            .build()
            .shareBitmap(object : IShareCallback {
                override fun onError() {}
                override fun onFailure(errorCode: Int) {
                }

                override fun onResult() {

                }
            })
    }

    private fun shareToWechat(bitmap: Bitmap) {
        ShareManager.Builder(context)
            .setSharePlatform(SharePlatform.WE_CHAT)
            .setBitmap(bitmap)
            .build()
            .shareBitmap(object : IShareCallback {
                override fun onError() {}
                override fun onFailure(errorCode: Int) {

                }

                override fun onResult() {

                }

            })
    }

    private fun shareToMoments(bitmap: Bitmap) {
        ShareManager.Builder(context)
            .setSharePlatform(SharePlatform.WE_CHAT_CIRCLE)
            .setBitmap(bitmap)
            .build()
            .shareBitmap(object : IShareCallback {
                override fun onError() {}
                override fun onFailure(errorCode: Int) {

                }

                override fun onResult() {

                }

            })
    }

    /**
     * JPEG has no alpha channel, so any transparent pixels in the card are flattened in the saved
     * image. The success toast is shown as soon as the save call returns.
     */
    private fun saveToAlbum(bitmap: Bitmap) {
        BitmapUtil.saveBitmap2Album(bitmap, Bitmap.CompressFormat.JPEG)
        BaseToastUtils.show("保存图片成功")
    }

    /**
     * Width and height come from the view's last layout pass, so the card must already be
     * measured. A 600×900 card at 4 bytes per ARGB_8888 pixel needs 2,160,000 bytes.
     */
    private fun createBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}
