/*
 * Shows a splash ad image read from a downloaded file, runs a countdown whose length and label
 * come from MMKV config, then leaves the screen. Each timer tick updates the label. When the timer
 * finishes, or the user taps skip, or taps the image while a jump URL and cookie are both present,
 * jumpedToAnotherPage routes to login or home. The isPaused and hasJump flags hold the jump back
 * while paused, and onResume retries it.
 */
package com.brarofen.yuewan.ui.activitykotlin

import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.login.ModelLogin
import com.brarofen.common.utils.DownloadImageUtils
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.mmkv.MmkvConfigUtils
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey
import com.brarofen.yuewan.R

/**
 * 启动页广告
 */
class AdvertisingActivity : BaseAppActivity() {
    private var splashImg: ImageView? = null
    private var tvCountDown: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    var splashShowJump = false// 显示跳过按钮
    var splashShowDown = false//显示倒计时秒数
    private var hasJump = false//是否已经跳转
    private var isPaused = false//是否onPause
    /**
     * Set on every jump attempt, even one blocked by isPaused, so onResume knows a jump is still
     * pending.
     */
    private var inJumpedToAnotherPage = false //是否在要跳转其他页面的状态
    var splashTime: Long = 3 //倒计时秒数
    /**
     * Multiplier that turns splashTime seconds into the milliseconds CountDownTimer expects.
     */
    var finalTime: Long = 1000 //秒转成毫秒
    override fun getContentViewId(): Int {
        return R.layout.activity_advertising
    }

    override fun initViews() {
        super.initViews()
        splashImg = findViewById(R.id.splash_img)
        splashImg?.setImageBitmap(
                BitmapFactory.decodeFile(DownloadImageUtils.splashPath)
        )
        tvCountDown = findViewById(R.id.tv_countdown)

    }

    override fun initData() {
        super.initData()
        //取出本地存储的倒计时秒数
        splashTime = MmkvConfigUtils.getInstance().readInt(MmkvConfigKey.CONFIGKEY_SPLASH_TIME).toLong()
        splashShowJump = MmkvConfigUtils.getInstance()
                .readBoolean(MmkvConfigKey.CONFIGKEY_SPLASH_SHOW_JUMP_BTN)
        splashShowDown = MmkvConfigUtils.getInstance()
                .readBoolean(MmkvConfigKey.CONFIGKEY_SPLASH_SHOW_DOWN_BTN)
        val jumpTitle = (if (splashShowJump) "跳过" else "")
        val timeTitle = if (splashShowDown) " $splashTime" else ""
        tvCountDown?.text = "$jumpTitle$timeTitle"
        // The label is hidden only when it would show neither the skip text nor the seconds.
        tvCountDown?.visibility = if (!splashShowJump && !splashShowDown) View.GONE else View.VISIBLE
        startTime()

        // The label gets a click handler only when skip is enabled, so a seconds-only label cannot
        // be tapped.
        if (splashShowJump) {
            tvCountDown?.setOnClickListener {
                countDownTimer?.cancel()
                jumpedToAnotherPage()
            }
        }
        splashImg?.setOnClickListener {
            val splashShowJumpUrl = MmkvConfigUtils.getInstance()
                    .readString(MmkvConfigKey.CONFIGKEY_SPLASH_SHOW_JUMP_URL)
            // With an empty URL or no cookie the tap is ignored and the countdown keeps running.
            if (!TextUtils.isEmpty(splashShowJumpUrl) && !TextUtils.isEmpty(PublicUtils.getCookieStr())) {
                countDownTimer?.cancel()
                jumpedToAnotherPage(splashShowJumpUrl)
            }
        }
    }

    private fun startTime() {
        countDownTimer?.cancel()
        // The extra 300 ms makes the first tick show the full count: for 3 seconds the total is
        // 3300 ms, and the first tick gives 3300/1000 = 3 rather than 2999/1000 = 2.
        countDownTimer = object : CountDownTimer(splashTime * finalTime + 300, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                onTimeTick(millisUntilFinished);
            }

            override fun onFinish() {
                onTimeFinish()
            }
        }.start()

    }

    fun onTimeTick(millisUntilFinished: Long) {
        // Integer division floors the value, and saving it lets onResume restart the timer from
        // the seconds left.
        splashTime = millisUntilFinished / 1000
        val jumpTitle = (if (splashShowJump) "跳过" else "")
        // The count shown is clamped to at least 1, so a final tick at 800 ms (0 after flooring)
        // still shows 1.
        val timeTitle = if (splashShowDown) (if (splashTime < 1) 1 else splashTime).toString() else ""
        tvCountDown?.text = "$jumpTitle$timeTitle"
    }

    fun onTimeFinish() {
        jumpedToAnotherPage()
    }

    private fun jumpedToAnotherPage(splashShowJumpUrl: String = "") {
        inJumpedToAnotherPage = true
        // While paused the jump is deferred, and hasJump stops the timer and a click from both
        // navigating.
        if (isPaused || hasJump) {
            return
        }
        hasJump = true
        // An empty cookie counts as logged out, which leads to one-key login when the network is
        // up and phone login otherwise.
        if (TextUtils.isEmpty(PublicUtils.getCookieStr())) {
            if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
                var loginService = ARouterUtil.navigationLoginService()
                loginService?.routerToLoginByOneKeyLoginUtils(this)
            } else {
                ModelLogin.routerToPhoneLoginByAnim(this, null)
            }
        } else {
            // No transition animation is used, and jumpUrl is empty when the jump came from the
            // timer or skip. The activity finishes only once the route arrives.
            ARouter.getInstance()
                    .build("/yuewan/home")
                    .withTransition(0, 0)
                    .withString("jumpUrl", splashShowJumpUrl)
                    .navigation(this, object : NavCallback() {
                       override fun onArrival(postcard: Postcard?) {
                            finish()
                        }
                    })
        }
    }


    override fun onResume() {
        super.onResume()
        isPaused = false
        //跳转因暂停未完成时，恢复后继续跳转或重新倒计时
        if (inJumpedToAnotherPage && !hasJump) {
            if (splashTime <= 0) {
                tvCountDown?.post {
                    tvCountDown?.visibility = View.GONE
                    jumpedToAnotherPage()
                }
            } else {
                startTime()
            }
        }

    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back cancels the timer and closes the screen without routing anywhere.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            countDownTimer?.cancel()
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops onFinish from routing after the activity is gone.
        countDownTimer?.cancel()
    }
}
