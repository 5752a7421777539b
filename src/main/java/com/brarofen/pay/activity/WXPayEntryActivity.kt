/*
 * Receives WeChat SDK callbacks: each intent that starts or is re-delivered to this activity is
 * passed to the SDK, which reports the result through onResp. The result code is mapped onto the
 * pay callback held by WeChatCallbackSingleton. The callback is removed once it has been
 * consulted. The activity finishes in every case.
 */
package com.brarofen.pay.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatCallbackSingleton

/**
 *
 * 微信支付回调
 */
open class WXPayEntryActivity : Activity(), IWXAPIEventHandler
{
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        val weiXinAppId = PayManager.getWeiXinAppId()

        // Without an app id, api stays null, so neither this intent nor later ones reach the SDK.
        if (weiXinAppId != null)
        {
            api = WXAPIFactory.createWXAPI(this, weiXinAppId)
            api?.handleIntent(intent, this)
        }

    }


    override fun onNewIntent(intent: Intent?)
    {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent returns the newest delivery.
        setIntent(intent)
        api?.handleIntent(intent, this)

    }


    override fun onResp(baseResp: BaseResp)
    {
        val result: Int = baseResp.errCode

        val callBackInstance = WeChatCallbackSingleton.getInstance()

        val callback = callBackInstance.payCallBack()

        callback?.let {
            when (result)
            {
                BaseResp.ErrCode.ERR_OK ->
                {
                    //支付成功
                    it.onSuccess()
                }
                BaseResp.ErrCode.ERR_USER_CANCEL ->
                {
                    //用户取消
                    it.onFailure(-2, "用户取消")

                }
                BaseResp.ErrCode.ERR_COMM ->
                {
                    //支付失败
                    it.onFailure(-1, "错误")
                }
                else ->
                {
                    // For a pay response with any other code neither callback method is called,
                    // though the callback is still removed below.
                    if (baseResp.type != ConstantsAPI.COMMAND_PAY_BY_WX)
                    {
                        //支付失败
                        it.onFailure(-1, "没有使用微信支付")
                    }
                }
            }
            // Removing it after any response makes each registered callback receive at most one
            // result.
            callBackInstance.removeWeiXinCallback()

        }

        finish()
    }

    override fun onReq(baseReq: BaseReq)
    {

    }


}
