/*
 * Shows an H5 page in a popup that stays hidden until the page calls callShowPop, or until five
 * seconds pass without a load, when the error layout is shown instead. initView loads the web
 * view, starts that timer and routes its callbacks. onDismiss sets the onDismiss flag that both
 * show paths check, so a dismissed popup does not reopen.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.brarofen.chatroom.R
import com.brarofen.chatroom.views.ComForPopWebView
import com.brarofen.chatroom.views.ComForPopWebViewCallBack
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

/**
 * 描述：公用交互H5框
 */
class BaseCommonSocketH5Pop(context:Context,_url:String?,_h5OtherOperateBean:H5OtherOperateBean)
    : BaseH5Pop(context,_url,_h5OtherOperateBean) {

    private var comForPopWebView:ComForPopWebView? = null
    private var handler: Handler? = null
    /**
     * Set to true in onDismiss and never reset, so any show request after dismissal is ignored.
     */
    var onDismiss = false

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_common_socket_h5)
    }

    override fun initView() {

        this.setOutSideDismiss(false)

        comForPopWebView = findViewById(R.id.comForPopWebView)

        // There is nothing to display without the web view or a url, so the popup closes at once;
        // this also keeps url!! below from throwing.
        if(comForPopWebView == null || TextUtils.isEmpty(url)){
            dismiss()
            return
        }

        comForPopWebView?.setWebViewVisibility(false)

        comForPopWebView?.initViewData(url!!,ComForPopWebView.COMMON_SOCKET_TYPE,mH5ParameterBean,showPopAfterLoad,popId,popTipsLogId)

        Log.d("H5PopUrl","BaseCommonSocketH5Pop - Url：${url}")

        // Handler() binds to the looper of the thread running initView.
        handler = Handler()
        handler?.postDelayed({
            // Skips the fallback when the hosting screen is finishing or destroyed, because
            // showing a window there would fail.
            if (context != null && !context.isFinishing && !context.isDestroyed){
                //判断是否加载成功
                if(!onDismiss && !comForPopWebView!!.getIsWebViewloadSuccess()){
                    if(this != null && !isShowing){
                        comForPopWebView!!.setShowErrorLayout()
                        showPopupWindow()
                    }
                }
            }
        },5000)

        comForPopWebView?.setOnComForPopWebViewCallBack(object : ComForPopWebViewCallBack {
            override fun publicInteraction(type: Int, id2: String) {
                mOtherInteractionInter?.publicInteraction(type,id2)
            }

            override fun callShowPop() {
                if(this != null && !isShowing && !onDismiss){
                    showPopupWindow()
                }
            }

            override fun callClosePop() {
                if(isShowing){
                    dismiss()
                }
            }

            override fun callTopTitleText(str: String?) {
            }

            override fun onShareClick(type: Int, imgurl: String) {
            }

        })
    }

    override fun onDismiss() {
        super.onDismiss()
        try {
            onDismiss = true
            // Drops the pending five-second fallback so it cannot reopen the popup after
            // dismissal.
            handler?.removeCallbacksAndMessages(null)
            mDissmissH5Inter?.dissmiss()
            comForPopWebView?.callDestroy()
        }catch (e : Exception){}
    }
}
