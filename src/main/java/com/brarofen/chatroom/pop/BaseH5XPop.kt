/*
 * Base for popups that show web content: the constructor stores the URL and unpacks an optional
 * H5OtherOperateBean into protected fields, then calls the subclass's initView so it can build its
 * view from them. The Context passed in must be non-null, and mContext also needs it to be an
 * Activity. With no H5OtherOperateBean every field keeps its default.
 */
package com.brarofen.chatroom.pop

import android.app.Activity
import android.content.Context

import com.lxj.xpopup.core.BasePopupView
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.brarofen.commonservice.chartroom.bean.H5ParameterBean
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter
import com.brarofen.commonservice.im.DissmissH5Inter

/**
 * xpop 展示h5的弹窗基类
 * */
abstract class BaseH5XPop : BasePopupView {

    protected var goneProgreeIcon: Boolean = false

    protected var url: String? = ""

    protected var popId: Int = 0
    protected var popTipsLogId: Int = 0

    /**
     * Casts the view's context, so creating the popup with anything other than an Activity throws
     * ClassCastException.
     */
    protected var mContext: Activity? = context as Activity

    protected var mOtherInteractionInter: OtherInteractionInter? = null
    protected var mDissmissH5Inter: DissmissH5Inter? = null
    protected var mH5ParameterBean: H5ParameterBean? = null

    protected var showPopAfterLoad: Boolean = false

    /**
     *
     * @param url  h5的 l链接
     * @param h5OtherOperateBean
     */
    constructor(
        context: Context?,
        url: String?,
        h5OtherOperateBean: H5OtherOperateBean?
    ) : super(context!!) {
        // The property initializers above have already run at this point, so their defaults cannot
        // overwrite the values that initPop sets.
        this.initPop(
            url,
            h5OtherOperateBean
        )
    }

    /**
     *
     * @param url  h5的 l链接
     * @param h5OtherOperateBean
     */
    private fun initPop(
        url: String?,
        h5OtherOperateBean: H5OtherOperateBean?
    ) {
        this.url = url

        if (h5OtherOperateBean != null) {
            popId = h5OtherOperateBean.id
            popTipsLogId = h5OtherOperateBean.tipsLogId
        }
        // Each optional member is copied only when it is non-null, so the field otherwise keeps
        // its null default.
        if (h5OtherOperateBean != null && h5OtherOperateBean.otherInteractionInter != null) {
            mOtherInteractionInter = h5OtherOperateBean.otherInteractionInter
        }
        if (h5OtherOperateBean != null && h5OtherOperateBean.dissmissH5Inter != null) {
            mDissmissH5Inter = h5OtherOperateBean.dissmissH5Inter
        }
        if (h5OtherOperateBean != null && h5OtherOperateBean.h5ParameterBean != null) {
            mH5ParameterBean = h5OtherOperateBean.h5ParameterBean
        }
        if (h5OtherOperateBean != null) {
            goneProgreeIcon = h5OtherOperateBean.isGoneProgressIcon
            showPopAfterLoad = h5OtherOperateBean.isShowPopAfterLoad
        }
        initView()
    }


    /**
     * Called from the base constructor before any subclass property initializers run, so
     * implementations should read only the protected fields set here.
     */
    protected abstract fun initView()
}
