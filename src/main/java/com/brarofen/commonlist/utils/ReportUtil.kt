package com.brarofen.commonlist.utils

import com.brarofen.android.uitl.RxUtil
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.entity.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

/**
 * Reports of the home lists to the app's server.
 */
object ReportUtil {

    /**
     * 首页标签点击上报: sends the clicked item, as JSON, to the tips click log.
     */
    @JvmStatic
    fun reportTipsClickLog(content: String) {
        CommonServiceFactory.getInstance().createCommonService(CommonListService::class.java)
            .addTipsClickLog("json", content)
            .compose(RxUtil.io_main())
            .subscribe(CommonObserver<ErrorMsgBean>())
    }
}
