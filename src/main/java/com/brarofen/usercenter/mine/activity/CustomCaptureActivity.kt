/*
 * A QR scan screen that turns off image analysis on the first decoded result, shows a blocking
 * dialog and routes the text by whether Gson can parse it as JSON. JSON text is read as a game
 * invitation: type "enter_game" with a data object opens the game through the chat room service
 * from the activity beneath this one, while other content shows a toast, and the screen then
 * closes. Any other text is combined with a phone login bean, RSA-encrypted with a public key,
 * Base64-encoded and posted for QR authorization. The reply opens CaptureResultActivity with the
 * server's ok flag, the scanned text and its message.
 */
package com.brarofen.usercenter.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.zxing.Result
import com.king.zxing.CaptureActivity
import com.brarofen.android.base.AppManager
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.BaseBean
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.bean.login.PhoneLoginBean
import com.brarofen.common.utils.Base64Utils
import com.brarofen.common.utils.RSAUtils
import com.brarofen.common.utils.Urls
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class CustomCaptureActivity: CaptureActivity() {
    override fun getLayoutId(): Int {
        return R.layout.uc_activity_custom_capture
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        findViewById<View>(R.id.flBack).setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                finish()
            }

        })
    }

    /**
     * The base setup runs first so cameraScan exists; this activity then registers itself for
     * results, with a beep and vibration on each successful decode.
     */
    override fun initCameraScan() {
        super.initCameraScan()
        // 是否播放扫码声音
        cameraScan.setPlayBeep(true)
            // 是否震动
            .setVibrate(true)
            .setOnScanResultCallback(this)
    }

    /**
     * Analysis is switched off before anything else, so later frames deliver no more results while
     * this one is handled. The dialog stays up until one of the branches in commitScanResult
     * cancels it.
     */
    override fun onScanResultCallback(result: Result): Boolean {
        if (cameraScan != null) {
            cameraScan.setAnalyzeImage(false)
        }
        CommonDialog.show(this, "", false, null)
        val s = result.text
        commitScanResult(s)
        return true
    }

    private fun commitScanResult(result: String) {
        if (isJsonUsingGson(result)) {
            try {
                // The text can be valid JSON without being an object, for example an array. Then
                // JSONObject throws, the catch below prints the trace, and neither finish nor the
                // toasts run.
                val json = JSONObject(result)
                // optString returns an empty string when "type" is absent, so a code without a
                // type shows "二维码失效". Any type other than "enter_game" asks the user to upgrade
                // the app.
                if (!TextUtils.isEmpty(json.optString("type"))) {
                    if (json.optString("type") == "enter_game") {
                        val dataJson = json.optJSONObject("data")
                        if (dataJson != null) {
                            // optInt gives 0 when roomId or gameType is missing or not a number,
                            // so such a code still goes on with a zero id.
                            val roomId = dataJson.optInt("roomId")
                            val gameId = dataJson.optInt("gameType")
                            val bean = JoinCocosRoomBean(roomId, -1, gameId, -1, "")
                            bean.entrance_type = 5001
                            //使用扫码页下层的页面打开游戏
                            val activityList = AppManager.getAppManager().activityList
                            var activity: Activity = this
                            // With at least two tracked activities, the second to last is used.
                            // With fewer, the game is opened from this scanner.
                            if (activityList != null && activityList.size >= 2) {
                                activity = activityList[activityList.size - 2]
                            }
                            val chatRoomService = ARouterUtil.navigationChatRoomService()
                            // When the service lookup returns null, no game opens, but the dialog
                            // is still cancelled and the screen still closes.
                            chatRoomService?.onGameInfoCheck(activity, GsonUtil.toJson(bean), null, -1, true)
                            CommonDialog.cancelDialog()
                        } else {
                            BaseToastUtils.getInstance().showToast("二维码失效")
                        }
                    } else BaseToastUtils.getInstance().showToast("请升级App再进行扫码")
                } else BaseToastUtils.getInstance().showToast("二维码失效")
                // Reached by every JSON branch that does not throw, including the toast branches.
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The plaintext is this fixed prefix followed by the string form of a login bean built
            // from "0" and the scanned text. It is RSA-encrypted and then Base64-encoded before
            // being sent.
            var s = "||brarofen|"
            val phoneLoginBean = PhoneLoginBean("0", result)
            s += phoneLoginBean
            val key = RSAUtils.loadPublicKey(Urls.PUCLIC_KEY)
            val encryptedResult = Base64Utils.encode(RSAUtils.encryptData(s.toByteArray(), key))
            CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
                .authqrcode(encryptedResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseBean<RespNoData>>() {
                    // Runs on the main thread because of observeOn. After the dialog is cancelled,
                    // the result screen opens and this scanner finishes with a
                    // slide-in-from-bottom animation for the new screen.
                    override fun onNext(response: BaseBean<RespNoData>) {
                        super.onNext(response)
                        CommonDialog.cancelDialog()
                        //网络请求结束
                        val resultIntent = Intent(this@CustomCaptureActivity, CaptureResultActivity::class.java)
                        resultIntent.putExtra("resultSuccess", response.isOk)
                        resultIntent.putExtra("scanResult", result)
                        resultIntent.putExtra("resultTips", response.msg)
                        startActivityForResult(resultIntent, RESULT_OK)
                        finish()
                        overridePendingTransition(
                            R.anim.slide_in_bottom, 0
                        )
                    }

                    // A failed request only cancels the dialog and shows a toast. The scanner
                    // stays open.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        CommonDialog.cancelDialog()
                        BaseToastUtils.getInstance().showToast("二维码识别失败")
                    }

                })
        }
    }

    /**
     * Returns true when Gson parses the whole input and false on a syntax error. Only
     * JsonSyntaxException is caught, so any other exception from the parser goes up to the caller.
     */
    fun isJsonUsingGson(input: String): Boolean {
        return try {
            JsonParser().parse(input)
            // 如果能成功解析，返回true
            true
        } catch (e: JsonSyntaxException) {
            // 如果解析失败，返回false
            false
        }
    }
}
