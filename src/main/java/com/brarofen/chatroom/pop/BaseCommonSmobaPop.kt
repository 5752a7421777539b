package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.brarofen.chatroom.R
import com.brarofen.chatroom.views.ComForPopWebView
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

/**
 * The game-account page of the partner game (binding or its room link, [url]) in the H5 popup's
 * web view (pop_common_h5); closes at once without a url.
 */
class BaseCommonSmobaPop(context: Context?, url: String?, h5OtherOperateBean: H5OtherOperateBean?) :
    BaseH5Pop(context, url, h5OtherOperateBean) {

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_common_h5)
    }

    override fun initView() {
        val webView = findViewById<View>(R.id.comForPopWebView) as ComForPopWebView?
        if (webView == null || TextUtils.isEmpty(url)) {
            dismiss()
            return
        }
        webView.initViewData(url!!, ComForPopWebView.COMMON_TYPE, mH5ParameterBean, showPopAfterLoad, popId, popTipsLogId)
        findViewById<View>(R.id.view_bottom_close)?.setOnClickListener { dismiss() }
    }
}
