/*
 * Hosts a web page inside a popup built on BaseH5Pop. Construction subscribes to EventBus, binds
 * the top bar and the web view, and installs a callback. Through that callback the page can close
 * or reopen the popup, share, set the title, open a nested popup of this class, or forward other
 * interactions. Bus events tagged 30001 or 30002 are passed into the page as JavaScript call
 * 55100. Dismissal unsubscribes, notifies mDissmissH5Inter and destroys the web view.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.chatroom.R
import com.brarofen.chatroom.views.ComForPopWebView
import com.brarofen.chatroom.views.ComForPopWebViewCallBack
import com.brarofen.chatroom.views.NewWebPopTopView
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * popType and title are handed to the top bar view.
 */
class BaseUnityH5Pop(context: Context?, url: String?,
                    private val popType: Int,
                     /**
                      * 标题title
                      */
                    private val title: String, h5OtherOperateBean: H5OtherOperateBean?) : BaseH5Pop(context, url, h5OtherOperateBean) {
    /**
     * 父布局
     */
    private var rlParent: RelativeLayout? = null
    /**
     * webView pop
     */
    private var comForPopWebView: ComForPopWebView? = null
    private var newWebPopTopView: NewWebPopTopView? = null
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_room_cocos_h5)
    }

    /**
     * Left empty; all setup happens in initUnityView, called from the init block.
     */
    override fun initView() {}

    /**
     * 初始化页面数据
     */
    private fun initUnityView() {
        // The guard matters because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rlParent = findViewById(R.id.rl_parent)
        newWebPopTopView = findViewById(R.id.newWebPopTopView)
        comForPopWebView = findViewById(R.id.comForPopWebView)
        // A missing web view or an empty url closes the popup at once. The url!! calls below rely
        // on this check.
        if (comForPopWebView == null || TextUtils.isEmpty(url)) {
            dismiss()
            return
        }
        setAdjustInputMethod(false)
        newWebPopTopView?.initViewData(url!!, this, popType, title)
        comForPopWebView?.initViewData(url!!, ComForPopWebView.COMMON_COCOS_TYPE, mH5ParameterBean,
                showPopAfterLoad, popId, popTipsLogId)
        comForPopWebView?.setOnComForPopWebViewCallBack(object : ComForPopWebViewCallBack {
            override fun onShareClick(channelId: Int, params: String) {
                if (null != onThirdShareClickListener) {
                    onThirdShareClickListener!!.onClick(channelId, params)
                }
            }

            override fun callClosePop() {
                // The isShowing guards stop repeated close or show requests from the page.
                if (isShowing) {
                    dismiss()
                }
            }

            override fun callShowPop() {
                if (!isShowing) {
                    showPopupWindow()
                }
            }

            override fun publicInteraction(type: Int, url: String) {
                //type 52 时用传回的链接新开一个 BaseUnityH5Pop
                if (type == 52) {
                    if (!TextUtils.isEmpty(url)) {
                        // A URL containing "full_screen=1" opens with popType 4, otherwise 0. The
                        // nested popup gets an empty title and no H5OtherOperateBean, and its
                        // listeners stay unset.
                        val webPopType = if (url.contains("full_screen=1")) 4 else 0
                        BaseUnityH5Pop(context, url, webPopType, "", null).showPopupWindow()
                    }
                    // Type 52 is handled here and never reaches mOtherInteractionInter.
                    return
                }
                if (null != mOtherInteractionInter) {
                    mOtherInteractionInter?.publicInteraction(type, url)
                }
            }

            override fun callTopTitleText(title: String?) {
                newWebPopTopView?.setUnityTopTitleText(title)
            }
        })
    }

    private var onThirdShareClickListener: OnThirdShareClickListener? = null
    fun setOnThirdShareClickListener(onThirdShareClickListener: OnThirdShareClickListener?) {
        this.onThirdShareClickListener = onThirdShareClickListener
    }

    /**
     * 事件监听
     *
     * @param event 事件返回
     */
    @Subscribe
    fun onEvent(event: BaseEvenTagBean?) {
        if (event != null && (event.tag == 30001
                        || event.tag == 30002)) {
            // Null or empty messages are dropped instead of being sent to the page.
            if (event.messageStr == null || event.messageStr!!.isEmpty()) {
                return
            }
            comForPopWebView?.callWebViewJavaScript(55100, event.messageStr)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Unregistering first stops events from reaching a web view that is about to be destroyed.
        // Exceptions are swallowed so dismissal still completes if a step fails.
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            if (null != mDissmissH5Inter) {
                mDissmissH5Inter!!.dissmiss()
            }
            comForPopWebView?.callDestroy()
        } catch (e: Exception) {
        }
    }

    /**
     * This block must stay below the field declarations. Kotlin runs property initializers in
     * order, so a "= null" placed after it would wipe the views assigned in initUnityView.
     */
    init {
        //初始化页面数据
        initUnityView()
    }

    interface OnThirdShareClickListener {
        fun onClick(platform: Int, params: String)
    }
}
