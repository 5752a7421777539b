/*
 * Base for popups that carry an H5 url and options from an H5OtherOperateBean, built from either a
 * Context or a Fragment. Both constructors hand the url and bean to initPop, which copies the
 * bean's values into fields, makes the popup a centered, transparent, outside-dismissible window
 * and then calls the subclass's initView.
 */
package com.brarofen.chatroom.pop

import android.app.Activity
import android.content.Context
import android.view.Gravity
import androidx.fragment.app.Fragment
import com.brarofen.android.R
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.brarofen.commonservice.chartroom.bean.H5ParameterBean
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter
import com.brarofen.commonservice.im.DissmissH5Inter
import razerdp.basepopup.BasePopupWindow

abstract class BaseH5Pop : BasePopupWindow {
    protected var url: String? = ""
    protected var mOtherInteractionInter: OtherInteractionInter? = null
    protected var mDissmissH5Inter: DissmissH5Inter? = null
    protected var mH5ParameterBean: H5ParameterBean? = null
    protected var mContext: Activity? = null
    protected var popId: Int = 0
    protected var popTipsLogId: Int = 0
    protected var goneProgreeIcon: Boolean = false
    protected var showPopAfterLoad: Boolean = false
    protected var h5OtherOperateBean: H5OtherOperateBean? = null

    constructor(context: Context?, url: String?, h5OtherOperateBean: H5OtherOperateBean?) : super(
        context
    ) {
        initPop(url, h5OtherOperateBean)
    }

    constructor(
        fragment: Fragment?,
        url: String?,
        h5OtherOperateBean: H5OtherOperateBean?
    ) : super(fragment) {
        initPop(url, h5OtherOperateBean)
    }

    /**
     * Kotlin runs this block before the body of either secondary constructor, so mContext is
     * already set when initPop and initView run.
     */
    init {
        mContext = getContext()
    }


    private fun initPop(
        url: String?,
        h5OtherOperateBean: H5OtherOperateBean?
    ) {
        this.url = url
        // With a null bean every option keeps its default: both ids 0, both flags false and the
        // three callbacks null.
        if (null != h5OtherOperateBean) {
            popId = h5OtherOperateBean.id
            popTipsLogId = h5OtherOperateBean.tipsLogId
        }
        if (null != h5OtherOperateBean && null != h5OtherOperateBean.otherInteractionInter) {
            mOtherInteractionInter = h5OtherOperateBean.otherInteractionInter
        }
        if (null != h5OtherOperateBean && null != h5OtherOperateBean.dissmissH5Inter) {
            mDissmissH5Inter = h5OtherOperateBean.dissmissH5Inter
        }
        if (null != h5OtherOperateBean && null != h5OtherOperateBean.h5ParameterBean) {
            mH5ParameterBean = h5OtherOperateBean.h5ParameterBean
        }
        if (null != h5OtherOperateBean){
            goneProgreeIcon = h5OtherOperateBean.isGoneProgressIcon
            showPopAfterLoad = h5OtherOperateBean.isShowPopAfterLoad
        }
        this.h5OtherOperateBean = h5OtherOperateBean
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.base_transparent)
        setOutSideDismiss(true)
        // initView is reached from the constructor, so subclass properties with initializers are
        // not yet assigned while a subclass implementation runs.
        initView()
    }

    protected abstract fun initView()

}
