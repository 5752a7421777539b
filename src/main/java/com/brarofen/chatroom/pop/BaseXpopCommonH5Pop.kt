/*
 * Hosts a web page in a popup. initView loads url into ComForPopWebView and wires its callbacks,
 * through which the page can show, close or resize the popup. onShow registers for EventBus and
 * arms the close control, and onDismiss unregisters and destroys the web view. Reports are sent on
 * show (code 2) and on a close tap (code 4), keyed by popId and popTipsLogId.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.views.ComForPopWebView
import com.brarofen.chatroom.views.ComForPopWebViewCallBack
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BaseXpopCommonH5Pop : BaseH5XPop {

    private var comForPopWebView: ComForPopWebView? = null
    private var view_bottom_close: View? = null
    private var viewEditTop: View? = null

    constructor(context: Context?, url: String?, h5OtherOperateBean: H5OtherOperateBean?) : super(context, url, h5OtherOperateBean) {

    }

    /**
     * This form also stores the ids that the web view and its reports use; the other form leaves
     * them as the base class holds them.
     */
    constructor(context: Context?, url: String?, popId: Int, popTipsLogId: Int, h5OtherOperateBean: H5OtherOperateBean?) : super(context, url, h5OtherOperateBean) {
        this.popId = popId
        this.popTipsLogId = popTipsLogId
    }

    override fun getPopupLayoutId(): Int {
        return R.layout.pop_common_h5
    }

    override fun initView() {
        view_bottom_close = findViewById(R.id.view_bottom_close)
        viewEditTop = findViewById(R.id.viewEditTop)
        comForPopWebView = findViewById(R.id.comForPopWebView)
        // A missing web view or an empty url dismisses at once, skipping the callback and report
        // setup.
        if (comForPopWebView == null || TextUtils.isEmpty(url)) {
            dismiss()
            return
        }

        comForPopWebView!!.initViewData(url!!, ComForPopWebView.COMMON_TYPE, mH5ParameterBean,
                showPopAfterLoad, popId, popTipsLogId)
        comForPopWebView!!.setReFreshLoadingVisibility(!goneProgreeIcon)
        comForPopWebView!!.setOnComForPopWebViewCallBack(object : ComForPopWebViewCallBack {
            override fun callTopTitleText(title: String?) {

            }

            override fun onShareClick(channelSharManager: Int, id: String) {}
            override fun publicInteraction(type: Int, id: String) {
                mOtherInteractionInter?.publicInteraction(type, id)
                // Type 51 carries a height in thousandths of the screen height: id "400" on a
                // 2000px screen sets viewEditTop to 800px. A value of -1 leaves the height alone.
                // A non-numeric id, or a parent that is not a RelativeLayout, throws and is
                // swallowed. Every type is first forwarded to mOtherInteractionInter.
                if (type == 51) {
                    try {
                        val height = id.toInt()
                        if (viewEditTop != null && height != -1) {
                            val rootParams = viewEditTop!!.layoutParams as RelativeLayout.LayoutParams
                            rootParams.height = (DimensionUtil.screenHeight() * (height * 1.0 / 1000)).toInt()
                            viewEditTop!!.layoutParams = rootParams
                        }
                    } catch (e: Exception) {

                    }
                }
            }

            // Show and close requests from the page are ignored when the popup is already in that
            // state.
            override fun callShowPop() {
                if (!isShow) {
                    show()
                }
            }

            override fun callClosePop() {
                if (isShow) {
                    dismiss()
                }
            }
        })
        try {
            // The url is reported only when setPageName("web_html") returns true; exceptions are
            // swallowed so reporting cannot stop initialisation.
            if (ReportEvenUtils.setPageName("web_html")) {
                addReport()
            }
        } catch (e: Exception) {

        }
    }

    fun addReport() {
        if (url != null) {
            val hashMap = HashMap<String, String>()
            hashMap["url"] = url!!
            ReportEvenUtils.reportEven(hashMap)
        }
    }


    override fun onShow() {
        super.onShow()
        // The check stops repeated shows from registering twice, which EventBus would reject with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        comForPopWebView!!.addReport(popId, popTipsLogId, 2,0)
        if (view_bottom_close != null) {
            // The close listener is attached one second after showing, so taps on
            // view_bottom_close before then do nothing.
            view_bottom_close!!.postDelayed({
                view_bottom_close!!.setOnClickListener {
                    comForPopWebView!!.addReport(popId, popTipsLogId, 4,0)
                    if (isShow) {
                        dismiss()
                    }
                }
            }, 1000)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventVolcAudioStream(evenTagBean: BaseEvenTagBean?) {
        if ("dismissCommonH5Pop" == evenTagBean?.messageStr) {
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The dismiss listener runs first and shares the try block, so if it throws, callDestroy
        // is skipped.
        try {
            if (mDissmissH5Inter != null) {
                mDissmissH5Inter!!.dissmiss()
            }
            if (comForPopWebView != null) {
                comForPopWebView!!.callDestroy()
            }
        } catch (e: Exception) {

        }
    }
}
