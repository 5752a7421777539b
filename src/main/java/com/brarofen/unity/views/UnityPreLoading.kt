/*
 * A full-screen overlay shown while Unity starts up. On creation it inflates its layout and reads
 * the stored game ID and loading-theme settings. It then sets a background image, either decoded
 * from a local file or taken from a drawable chosen by game ID and theme. Last, it starts a
 * two-second animation of the progress bar from 0 to 10. Callers then report real progress through
 * uploadBottomLoading, switch the indicator with unityConnected and remove the overlay with hide.
 */
package com.brarofen.unity.views

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.mmkv.MmkvCocosUtils
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey

/**
 * Unity初始化过程中的加载页面
 */
class UnityPreLoading @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These are filled by findViewById in init. ivPreLoadingBg is later dereferenced with !!, so
     * the layout must contain that ID or construction throws.
     */
    private var ivPreLoadingBg: ImageView? = null
    private var vLight: View? = null
    private var pbPreLoading: ProgressBar? = null
    private var tvLoadingTip: TextView? = null
    private var ivBack: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.fl_unity_pre_loading, this)
        ivPreLoadingBg = findViewById(R.id.ivPreLoadingBg)
        vLight = findViewById(R.id.vLight)
        pbPreLoading = findViewById(R.id.pbPreLoading)
        tvLoadingTip = findViewById(R.id.tvLoadingTip)
        ivBack = findViewById(R.id.ivBack)

        // 获取游戏ID
        val gameId = MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_GAME_ID)
        // The orientation is forced only when the context is an Activity; for any other context
        // this is skipped without error.
        if( gameId == 90006){
            (context as? Activity)?.apply {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

        }

        handleGameThemeLoading(ivPreLoadingBg!!, gameId)
        tvLoadingTip?.text = "正在初始化"
        animateProgressBarInit()
    }

    /**
     * 处理游戏皮肤主题加载
     */
    private fun handleGameThemeLoading(target: ImageView, gameId: Int) {
        // The back button appears only for this game ID. Its click finishes the host only if the
        // context is an Activity.
        if (gameId == 90000) {
            ivBack?.visibility = View.VISIBLE
            ivBack?.setOnClickListener {
                (context as? Activity)?.finish()
            }
        }
        val useAvatar = MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.LOAD_THEME_ID)
        val imgPath = MmkvCocosUtils.getInstance().readString(MmkvCocosKey.LOAD_THEME_IMG_PATH)
        // Three cases fall back to a bundled drawable: a theme ID of zero or less, an empty path,
        // or a file that decodeFile cannot turn into a bitmap. For example, theme 5 with an
        // unreadable path still gets the fallback.
        if(useAvatar <= 0){
            setFallbackGameLoading(target,  useAvatar,gameId)
            return
        }
        if(imgPath.isEmpty()){
            setFallbackGameLoading(target,   useAvatar,gameId)
            return
        }
        //依据imgPath填充本地图片到target
        val bitmap = BitmapFactory.decodeFile(imgPath)
        if(bitmap == null){
            setFallbackGameLoading(target,  useAvatar,gameId)
            return
        }

        target.setImageBitmap(bitmap)
    }

    private fun setFallbackGameLoading(target: ImageView, loadThemeId: Int, gameId: Int) {
        // The branches are tested in order, so exact IDs win over the range. For example, 90006
        // gets the mahjong image even though it lies in 90005..90100, while 90050 gets the 3D wolf
        // image.
        when {
            gameId == 90000 -> target.setImageResource(R.drawable.icon_dress_up_loading)
            gameId == 90004 -> target.setImageResource(R.drawable.icon_game_small_loading)
            gameId == 90006 -> target.setImageResource(R.drawable.icon_game_mahjong_loading)
            gameId in 90005..90100 -> target.setImageResource(R.drawable.icon_3dwolf_loading)
            gameId == 10 -> target.setImageResource(R.drawable.icon_game_dd_loading)

            // The theme ID is used only when the game ID matched nothing above and the platform
            // flag is set. Only 7700001 has its own image.
            loadThemeId > 0 && PlatformUtil.isUseNewWolfUiUMenCode() -> when (loadThemeId) {
                7700001->  target.setImageResource(R.drawable.bg_game_loading_theme_7700001)
                else -> target.setImageResource(R.drawable.icon_3dwolf_loading)
            }

            else -> target.setImageResource(R.drawable.icon_3dwolf_loading)
        }
    }

    fun hide() {
        // The view is removed after 300 ms. The startup progress animation is not cancelled here.
        postDelayed({
            visibility = View.GONE
        }, 300)
    }

    /**
     * 显示Unity连接成功
     */
    fun unityConnected() {
        vLight?.background = ResUtil.getDrawable(R.drawable.room_29e71b_circle)
    }

    fun uploadBottomLoading(percent: Int, desc: String) {
        // The animated setProgress overload needs API 24. ProgressBar clamps the value to its
        // range, but the text shows the raw number, for example "desc 45%".
        pbPreLoading?.setProgress(percent, true)
        tvLoadingTip?.text = "$desc $percent%"
    }

    /**
     * 初始进度条读取
     */
    private fun animateProgressBarInit() {
        // Each frame calls uploadBottomLoading, so for up to two seconds this can overwrite
        // progress reported by callers.
        val animator = ValueAnimator.ofInt(0, 10).apply {
            duration = 2000
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                uploadBottomLoading(animatedValue, "正在初始化")
            }
        }
        animator.start()
    }
}
