/*
 * A FrameLayout that lets a player submit a guessed number for a game, either by holding a
 * press-to-talk area for speech recognition or by typing into a text field. A press on the hold
 * area checks permissions, notifies the listener and starts HyUtil recognition. A release waits
 * one second, then stops recognition and takes the first number from the latest recognized text.
 * HyUtil callbacks store that text in currText on the UI thread, and closeXunFei reads it there.
 * Every path ends in commitNumber, which sends the ids from initData, so initData should run
 * before input is used or zeros are sent.
 */
package com.brarofen.chatroom.views.room

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.brarofen.agora.api.RTCAgoraApi
import com.brarofen.aiAudio.aicloud.AiException
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.NumberBombGamePlayInfo
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.HyUtil
import com.brarofen.chatroom.utils.SoftKeyBoardListener
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import io.agora.rtc2.RtcEngine

/**
 * Inflates its layout and builds the recognizer during construction, so mHyUtil exists only if the
 * network was available at that moment; without it, voice presses produce no recognized text.
 */
class GameAudioInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    private val TAG = "GameAudioInputView"

    /**
     * Assigned by initView; initListener reads all four, so setContentView must call initView
     * before it.
     */
    private lateinit var tvAudioInputHit: TextView        //上屏区域
    private lateinit var ivAudioInput: ImageView   //语音输入
    private lateinit var etInput: EditText         //文本输入
    private lateinit var tvConfirm: TextView       //确认

    /**
     * Stays null when the network was unavailable at construction or when the HyUtil constructor
     * threw AiException; every use goes through a safe call.
     */
    private var mHyUtil: HyUtil? = null

    private var mGameId = 0L

    private var mCid: Int = 0
    private var inputType = 0   //0：录音，1：键盘输入

    private var mListener: OnAudioInputListener? = null
    /**
     * Guards closeXunFei so only the first close after a start stops the recognizer and submits;
     * startXunFei resets it.
     */
    private var isCloseHy = false
    /**
     * Holds the last text delivered by either recognition callback, replacing the previous value
     * rather than appending. It is not cleared between presses.
     */
    private var currText: String? = null

    //游戏全局Id
    private var mGlobalGameId: Long = 0

    private var softKeyBoardListener: SoftKeyBoardListener? = null

    init {
        setContentView()
    }

    /**
     * The order matters: views are found before listeners are attached, and the recognizer is
     * created last.
     */
    private fun setContentView() {
        LayoutInflater.from(context).inflate(getViewLayoutId(), this)
        initView()
        initListener()
        initXunFei()
    }

    private fun initListener() {
        // Toggles between the two modes. Entering voice mode clears the hold area and hides the
        // keyboard; entering keyboard mode shows it. The icon shown is the one for the other mode.
        ivAudioInput.setOnClickListener {
            if (inputType == 1) {
                //不是录音
                etInput.visibility = View.GONE
                tvAudioInputHit.visibility = View.VISIBLE

                tvAudioInputHit.text = ""
                ivAudioInput.setImageResource(R.drawable.room_ic_keyboard_input)
                hideSoftInput()
                inputType = 0

            } else {
                tvAudioInputHit.visibility = View.GONE
                etInput.visibility = View.VISIBLE
                ivAudioInput.setImageResource(R.drawable.room_ic_audio_input)
                showSoftInput()
                inputType = 1
            }

        }

        tvAudioInputHit.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event!!
                if (event.action === MotionEvent.ACTION_DOWN) {        //按下

                    // When a permission is missing, a request is launched and false is returned,
                    // so the view does not consume the gesture and the later UP or CANCEL never
                    // reaches this listener; no stop is scheduled.
                    if (!isHasRecordPermission()) {   //权限判断
                        return false
                    }
                    mListener?.onAudioInputListener(true)
                    startXunFei()

                } else if (event.action === MotionEvent.ACTION_CANCEL
                    || event.action === MotionEvent.ACTION_UP
                ) {  //取消 or 松开录音
                    // A disabled view does not deliver touches to its OnTouchListener, so no new
                    // press can start during the one-second delay. Recognition keeps running until
                    // the delayed stop, so late results can still reach currText.
                    tvAudioInputHit.setEnabled(false)
                    postDelayed({
                        mListener?.onAudioInputListener(false)
                        closeXunFei()
                        tvAudioInputHit.setEnabled(true)
                    }, 1000)
                }
                return true
            }
        })

        (context as? Activity)?.let {
            // The keyboard listener is only installed when the view sits directly in an Activity
            // context.
            softKeyBoardListener = SoftKeyBoardListener(it)
            softKeyBoardListener?.setOnSoftKeyBoardChangeListener(object :
                SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    etInput.setText("")
                }

                // Hiding the keyboard submits any integer typed, with state 0 like a voice guess;
                // the confirm button uses state 1. The three-digit limit is checked only by the
                // confirm button.
                override fun keyBoardHide(height: Int) {
                    val guessNumberStr = etInput.text.toString().trim()
                    try {
                        if (!TextUtils.isEmpty(guessNumberStr)) {
                            val guessNumber = guessNumberStr.toInt()
                            commitNumber(guessNumber,0)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        BaseToastUtils.show("")
                    }
                }

            })
        }

        tvConfirm.setOnClickListener {
            val guessNumberStr = etInput.text.toString().trim()
            if (TextUtils.isEmpty(guessNumberStr)) {
                BaseToastUtils.show("")
                return@setOnClickListener
            }
            // For example, "1234" is rejected here before parsing, while "12a" passes this check
            // and then fails toInt, which shows the toast in the catch block.
            if (guessNumberStr.length > 3) {
                BaseToastUtils.show("最多只能输入三位数字")
                return@setOnClickListener
            }
            try {
                val guessNumber = guessNumberStr.toInt()
                commitNumber(guessNumber,1)
            } catch (e: Exception) {
                e.printStackTrace()
                BaseToastUtils.show("")
            }
        }
    }

    /**
     * 获取布局id
     */
    private fun getViewLayoutId(): Int {
        return R.layout.layout_room_audio_input_view
    }

    /**
     * These three values are sent unchanged with every guess by commitNumber.
     */
    fun initData(cid: Int, globalGameId: Long, gameId: Long) {
        mCid = cid
        mGlobalGameId = globalGameId
        mGameId = gameId
    }

    fun initView() {
        etInput = findViewById(R.id.etInput)
        tvAudioInputHit = findViewById(R.id.tvAudioInputHit)
        ivAudioInput = findViewById(R.id.ivAudioInput)
        tvConfirm = findViewById(R.id.tvConfirm)
    }

    /**
     * 权限判断
     */
    private fun isHasRecordPermission(): Boolean {
        context ?: return false

        val permissions: MutableList<String> = ArrayList()
        permissions.add("android.permission.RECORD_AUDIO")
        permissions.add("android.permission.READ_EXTERNAL_STORAGE")
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
        // Returns true only when all three permissions are already granted. Otherwise it starts an
        // asynchronous request and returns false. The grant callback is empty, so the user has to
        // press again after granting.
        if (XXPermissions.isGranted(
                context,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            && XXPermissions.isGranted(context, "android.permission.READ_EXTERNAL_STORAGE")
            && XXPermissions.isGranted(context, "android.permission.RECORD_AUDIO")
        ) {
            return true
        }
        XXPermissions.with(context)
            .permission(permissions)
            .interceptor(
                PermissionInterceptor(
                    PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_AUDIO
                )
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {

                }
            })
        return false
    }

    /**
     * 判断手指按下位置是否在如下区域内
     */
    private fun isInIvAudio(v: View, event: MotionEvent): Boolean {
        //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的x、y的值
        val location = IntArray(2)
        v.getLocationOnScreen(location)

        // Builds the view's screen bounds from its top-left corner: a view at (100, 200) sized
        // 50x40 gives the rectangle 100..150 by 200..240, checked against the raw touch point.
        val rect = RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + v.width).toFloat(),
            (location[1] + v.height).toFloat()
        )

        //判断触点是否在控件区域内
        return rect.contains(event.rawX, event.rawY)
    }

    /**
     * 初始化讯飞语音
     */
    private fun initXunFei() {
        try {
            // The recognizer is only created when the network is available during construction;
            // there is no later retry.
            if (NetworkUtil.isAvailable(context)) { //已联网
                val listener: HyUtil.IListener = object : HyUtil.IListener {
                    override fun onLogI(tip: String) {
                        Log.i(TAG, tip)
                    }

                    override fun onLogE(tip: String) {
                        Log.e(TAG, tip)
                    }

                    override fun onLogE(tip: String?, tr: Throwable) {
                        Log.i(TAG, tip, tr)
                    }

                    // Both result streams feed the same setter, so whichever arrives last becomes
                    // currText. Posting to the UI thread keeps the write on the thread where
                    // closeXunFei reads it.
                    override fun onIstText(text: String?) {
                        ThreadUtils.runOnUiThread {
                            setAudioInputText(text)
                        }
                    }

                    override fun onItsText(text: String?) {
                        ThreadUtils.runOnUiThread {
                            setAudioInputText(text)
                        }
                    }

                    override fun onWriteResult(ist: String, its: String) {}
                }
                // HyUtil is given the RTC engine from RTCAgoraApi, cast to a nullable RtcEngine.
                mHyUtil = HyUtil(
                    listener,
                    RTCAgoraApi.getRtcEngine() as RtcEngine?
                )
            }
        } catch (e: AiException) {
            Log.e("", "init SDK error :$e")
            e.printStackTrace()
        }
    }

    /**
     * 讯飞语音转换文字
     */
    internal fun setAudioInputText(text: String?) {
        currText = text
    }

    /**
     * 开启语音识别
     */
    private fun startXunFei() {
        isCloseHy = false
        // Clears both input areas before starting. currText is left as it was.
        etInput.setText("")
        tvAudioInputHit.text = ""
        mHyUtil?.start()
    }

    /**
     * 关闭语音识别
     */
    private fun closeXunFei() {
        if (!isCloseHy) {
            isCloseHy = true
            tvAudioInputHit.text = ""
            try {
                mHyUtil?.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // With no recognized text, a toast is shown and nothing is submitted.
            if (TextUtils.isEmpty(currText)) {
                BaseToastUtils.show("")
                return
            }
            with(currText!!) {
                val str = this.replace("", "")
                // Matches from the first pattern come before the Chinese-numeral matches in the
                // list, so listNum[0] prefers them even when a Chinese numeral appears earlier in
                // the text. If the list is empty, nothing is shown or submitted.
                val listNum = str.extractAllNumbers()
                if (listNum.isNotEmpty()) {
                    val guessNumberStr = listNum[0].toString()
                    if (!TextUtils.isEmpty(guessNumberStr)) {
                        // The recognized number is copied into the text field before it is
                        // submitted with state 0.
                        etInput.setText(guessNumberStr)
                        try {
                            val guessNumber = guessNumberStr.toInt()
                            commitNumber(guessNumber,0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            BaseToastUtils.show("未识别到数字")
                        }
                    } else {
                        BaseToastUtils.show("未识别到数字")
                    }
                }
            }


        }
    }

    /**
     * Forwards only events whose provider and extension both match, and hands them to the
     * recognizer on a background thread. Events are dropped when mHyUtil is null.
     */
    fun onAgoraEvent(
        provider: String?, extension: String?,
        key: String?, value: String?
    ) {
        if ("" == provider
            && HyUtil.EXTENSION_FILTER_NAME == extension
        ) {
            ThreadUtils.runOnSubThread { mHyUtil?.onEvent(key, value) }
        }
    }

    /**
     * 提交数字
     */
    private fun commitNumber(guessNumber: Int, state: Int) {
        // Sends the guess with the ids from initData. Only a non-zero response code or an error
        // shows feedback, using the server message when present. A successful response's body is
        // not used.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .commitGuessNumber(mCid, mGlobalGameId, mGameId, guessNumber, state)
            .compose(RxUtil.io_main())
            .subscribe(object :
                CommonObserver<BaseResp<NumberBombGamePlayInfo?>>() {
                override fun onNext(response: BaseResp<NumberBombGamePlayInfo?>) {
                    super.onNext(response)
                    if (response.code != 0) {
                        if (!TextUtils.isEmpty(response.message)) {
                            BaseToastUtils.show(response.message)
                        } else {
                            BaseToastUtils.show("猜数上报失败")
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.show("猜数上报失败")
                }

            })
    }

    /**
     * 提取字符串中的所有数字（包括汉字数字），并将汉字数字转换为对应的数字。
     *
     * @return 一个包含所有数字的列表。
     */
    fun String.extractAllNumbers(): List<Int> {
        // A member extension, so it can only be called inside this view. For Chinese numerals, the
        // alternation tries the tens form first. For example, 三十五 splits into 三 and 五, giving
        // 3*10+5 = 35. 十二 has an empty tens part, giving 1*10+2 = 12. 二十 gives 20, and 七 alone
        // gives 7. The pattern yields values from 1 to 99. 零 is in the map but is never matched.
        val regex = "".toRegex()
        // 汉字数字正则表达式
        val chineseRegex =
            "[一二三四五六七八九]?十[一二三四五六七八九]?|[一二三四五六七八九]".toRegex()
        // 汉字数字到阿拉伯数字的映射
        val chineseToArabic = mapOf(
            '零' to 0, '一' to 1, '二' to 2, '三' to 3, '四' to 4,
            '五' to 5, '六' to 6, '七' to 7, '八' to 8, '九' to 9
        )

        val numbers = mutableListOf<Int>()

        regex.findAll(this).forEach { matchResult ->
            val number = matchResult.value.toInt()
            numbers.add(number)
        }

        // 匹配所有汉字数字
        chineseRegex.findAll(this).forEach { matchResult ->
            val chineseNumber = matchResult.value
            val number = when {
                chineseNumber.contains('十') -> {
                    val parts = chineseNumber.split('十')
                    // Only the first character of each part is looked up. A character missing from
                    // the map counts as 0.
                    val ten = if (parts[0].isEmpty()) 1 else chineseToArabic[parts[0][0]] ?: 0
                    val unit = if (parts[1].isNotEmpty()) chineseToArabic[parts[1][0]] ?: 0 else 0
                    ten * 10 + unit
                }

                else -> chineseToArabic[chineseNumber[0]] ?: 0
            }
            numbers.add(number)
        }

        return numbers
    }

    /**
     * 显示键盘
     */
    fun showSoftInput() {
        // Focus is requested first. The show call is then posted, so it runs after the focus
        // change rather than inside the current call.
        etInput.requestFocus()
        etInput.isEnabled = true
        etInput.post(object : Runnable {
            override fun run() {
                val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputManager?.showSoftInput(etInput, 0)
            }
        })
    }

    /**
     * 隐藏键盘
     */
    fun hideSoftInput() {
        // Uses etInput's window token, so it hides whatever keyboard is attached to that window.
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(etInput.windowToken, 0)
    }

    /**
     * Stops the recognizer only if it is still listening. It also detaches the keyboard callback
     * and drops the listener, so later callbacks no longer reach the host.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mHyUtil != null && !mHyUtil!!.isStopListen) {
            mHyUtil?.stop()
        }
        softKeyBoardListener?.setOnSoftKeyBoardChangeListener(null)
        mListener = null
    }

    /**
     * The listener receives true when a voice press starts, and false one second after the finger
     * is lifted or the gesture is cancelled.
     */
    fun setOnAudioInputListener(listener: OnAudioInputListener) {
        mListener = listener
    }

    interface OnAudioInputListener {
        fun onAudioInputListener(start: Boolean)
    }

}
