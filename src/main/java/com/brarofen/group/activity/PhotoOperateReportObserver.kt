/*
 * Receives the reply to a photo operation report and adds nothing beyond the base observer's
 * handling.
 */
package com.brarofen.group.activity

import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData

/**
 * 上报给后台
 */
class PhotoOperateReportObserver : CommonObserver<BaseResp<RespNoData>>() {
    override fun onNext(value: BaseResp<RespNoData>) {
        super.onNext(value)
    }
}
