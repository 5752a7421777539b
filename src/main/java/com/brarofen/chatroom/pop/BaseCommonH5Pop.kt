/*
 * Shows a web page in a popup built on BaseH5Pop, using the pop_common_h5 layout that holds a
 * ComForPopWebView. initView dismisses at once when the web view or url is missing; otherwise it
 * loads the url and registers a callback through which the page can close or show the popup,
 * resize an input area, and forward interactions to mOtherInteractionInter. onShowing sends a show
 * report and arms the bottom close button after a delay, and onDismiss notifies mDissmissH5Inter
 * and then destroys the web view. Every report carries the popId and popTipsLogId given to the
 * second constructor.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.views.ComForPopWebView
import com.brarofen.chatroom.views.ComForPopWebViewCallBack
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

//通用H5pop
class BaseCommonH5Pop : BaseH5Pop {
    /**
     * Assigned in initView; stays null when the layout lacks the view, and initView then
     * dismisses.
     */
    private var comForPopWebView: ComForPopWebView? = null
    private var viewEditTop: View? = null
    private var view_bottom_close: View? = null

    constructor(context: Context?, url: String?, h5OtherOperateBean: H5OtherOperateBean?) : super(context, url, h5OtherOperateBean)
    constructor(fragment: Fragment?, url: String?, h5OtherOperateBean: H5OtherOperateBean?) : super(fragment, url, h5OtherOperateBean)
    /**
     * The first constructor leaves popId and popTipsLogId at the base class's values.
     */
    constructor(context: Context?, url: String?, popId: Int, popTipsLogId: Int, h5OtherOperateBean: H5OtherOperateBean?) : super(context, url, h5OtherOperateBean) {
        this.popId = popId
        this.popTipsLogId = popTipsLogId
    }
    constructor(fragment: Fragment?, url: String?, popId: Int, popTipsLogId: Int, h5OtherOperateBean: H5OtherOperateBean?) : super(fragment, url, h5OtherOperateBean) {
        this.popId = popId
        this.popTipsLogId = popTipsLogId
    }


    override fun onCreateContentView(): View {
        val view = createPopupById(R.layout.pop_common_h5)
        return view
    }

    override fun initView() {
        view_bottom_close = findViewById(R.id.view_bottom_close)
        viewEditTop = findViewById(R.id.viewEditTop) as View?
        comForPopWebView = findViewById(R.id.comForPopWebView) as ComForPopWebView?

        if (comForPopWebView == null || TextUtils.isEmpty(url)) {
            // With no web view or no url nothing can load, so the popup closes instead of showing
            // empty.
            dismiss()
        } else {
            if (comForPopWebView != null)
                // showPopAfterLoad is handed to the web view along with the ids, and
                // goneProgreeIcon decides whether the refresh loading indicator shows.
                comForPopWebView!!.initViewData(url!!, ComForPopWebView.COMMON_TYPE, mH5ParameterBean, showPopAfterLoad, popId, popTipsLogId)
            if (comForPopWebView != null) {
                comForPopWebView!!.setReFreshLoadingVisibility(!goneProgreeIcon)
            }
            if (comForPopWebView != null) {
                comForPopWebView!!.setOnComForPopWebViewCallBack(object : ComForPopWebViewCallBack {
                    override fun publicInteraction(type: Int, id: String) {
                        mOtherInteractionInter?.publicInteraction(type, id)
                        // Every interaction is forwarded first; type 51 also resizes viewEditTop,
                        // e.g. id "300" on a 2000 px screen gives 600 px, while a non-numeric id
                        // throws in toInt and the catch leaves the layout unchanged.
                        if (type == 51) {
                            try {
                                // id carries the input area height in thousandths of the screen height, -1 turns adjusting off
                                val heightPermille = id.toInt()
                                if (viewEditTop != null) {
                                    if (heightPermille == -1) {
                                        setAdjustInputMethod(false)
                                        // Returns from publicInteraction without touching the
                                        // height.
                                        return
                                    }
                                    val params = viewEditTop!!.layoutParams as RelativeLayout.LayoutParams
                                    params.height = (DimensionUtil.screenHeight() * (heightPermille * 1.0 / 1000.0)).toInt()
                                    viewEditTop!!.layoutParams = params
                                    setAdjustInputMethod(true)
                                    setAdjustInputMode(R.id.viewEditTop, 589824)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }

                    override fun callClosePop() {
                        // The isShowing checks make repeated close or show calls from the page
                        // harmless.
                        if (isShowing) {
                            dismiss()
                        }
                    }

                    override fun callShowPop() {
                        if (!isShowing) {
                            showPopupWindow()
                        }
                    }

                    override fun callTopTitleText(msg: String?) {

                    }

                    override fun onShareClick(platform: Int, id: String) {

                    }
                })
            }

            try {
                // The url report is sent only when setPageName returns true, and reporting errors
                // are ignored so setup still finishes.
                if (ReportEvenUtils.setPageName("web_html")) {
                    addReport()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun addReport() {
        if (url != null) {
            val pageName = HashMap<String, String>()
            pageName["url"] = url ?:""
            ReportEvenUtils.reportEven(pageName)
        }
    }

    override fun onShowing() {
        super.onShowing()
        // Sends report code 2 on each show; the close button sends code 4, both tagged with popId
        // and popTipsLogId.
        comForPopWebView!!.addReport(popId, popTipsLogId, 2, 0)
        if (view_bottom_close != null) {
            // The listener is attached only 1000 ms after showing, so taps on view_bottom_close
            // during the first second do nothing.
            view_bottom_close!!.postDelayed({
                view_bottom_close!!.setOnClickListener {
                    comForPopWebView!!.addReport(popId, popTipsLogId, 4, 0)
                    if (isShowing)
                        dismiss()
                }
            }, 1000)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The dismiss listener is notified before the web view is destroyed, and any exception
        // from either step is swallowed.
        try {
            //联系到传递的dismiss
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
