/*
 * Turns a Unity certification request into a TaskVerifyHelper run and reports back. onCreate reads
 * methodType and, for 30002, the parsed AuthenticationBean, then starts verification. Only the
 * TaskVerifyBack callback sends the reply through UnityBridgeHelper and finishes the page.
 */
package com.brarofen.unity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.chatroom.bean.AuthenticationBean
import com.brarofen.chatroom.bean.JSCertifyBean
import com.brarofen.chatroom.utils.certification.TaskVerifyBack
import com.brarofen.chatroom.utils.certification.TaskVerifyBean
import com.brarofen.chatroom.utils.certification.TaskVerifyHelper
import com.unity3d.player.bridge.UnityBridgeHelper

/**
 * 主进程里替 Unity 页面做实名认证的中转页：methodType 30001 直接认证，30002 用 json 里的姓名和身份证号认证。
 * 结果（JSCertifyBean）以同一 methodType 交回 Unity 页面（UnityActivity 转给它的 H5 弹窗），然后关闭。
 */
class UnityTransHelperActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as 0 and falls into the else branch, so any value other than
        // 30002, including none, verifies without a name or ID number.
        val methodType = intent.getIntExtra("methodType", 0)
        val back = object : TaskVerifyBack {
            override fun onResponse(taskVerifyBean: TaskVerifyBean) {
                // Status is 1 only when isSuccess() holds, otherwise 0. The error code and message
                // below are copied in both cases.
                val jsCertifyBean = JSCertifyBean(if (taskVerifyBean.isSuccess()) 1 else 0, taskVerifyBean.verifyId, taskVerifyBean.typeid)
                jsCertifyBean.riskErrorNo = taskVerifyBean.errorCode
                jsCertifyBean.riskErrorMsg = taskVerifyBean.errorMsg
                // finish() comes after the reply, so the page stays open until verification calls
                // back.
                UnityBridgeHelper.callUnityActivity(methodType, "", GsonUtil.toJson(jsCertifyBean))
                finish()
            }
        }
        if (methodType == 30002) {
            val bean = GsonUtil.fromJson(intent.getStringExtra("json"), AuthenticationBean::class.java)
            // A failed parse or a blank name or ID number shows a toast and closes without any
            // reply to Unity.
            if (bean == null || bean.name.isNullOrEmpty() || bean.idCard.isNullOrEmpty()) {
                BaseToastUtils.getInstance().showToast("数据异常")
                finish()
                return
            }
            TaskVerifyHelper.initVerify(this, -10000, back, bean.name, bean.idCard)
        } else {
            TaskVerifyHelper.initVerify(this, -10000, back)
        }
    }
}
