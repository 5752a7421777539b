/*
 * Handles the server reply to a delete, pin or unpin request and reports the outcome through
 * toasts. The type passed in picks the action: 1 is delete, 2 is pin and 3 is unpin, and any other
 * value shows nothing. A successful delete also posts an EventBus event and may close the hosting
 * screen.
 */
package com.brarofen.post.multiItem.javapost

import android.app.Activity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.group.bean.ErrorMsgV2Bean
import com.brarofen.group.bean.JavaPostEvenBean
import org.greenrobot.eventbus.EventBus

internal class DeletePostObserver(private val type: Int, private val multiItem: JavaPostBaseMultiItem) : CommonObserver<ErrorMsgV2Bean>() {

    public override fun onNext(errorMsgV2Bean: ErrorMsgV2Bean) {
        super.onNext(errorMsgV2Bean)
        // A code of 0 counts as success; any other code leads to the failure toasts below.
        if (errorMsgV2Bean.code == 0) {
            when (type) {
                1 -> {
                    BaseToastUtils.getInstance().showToast("删除成功")
                    // When the context is not a live Activity, the event and the finish are
                    // skipped, but the toast has already shown.
                    if (multiItem.context != null && multiItem.context is Activity && !(multiItem.context as Activity).isFinishing && !(multiItem.context as Activity).isDestroyed) {

                        val javaPostEvenBean = JavaPostEvenBean()
                        javaPostEvenBean.evenCode = 70002
                        javaPostEvenBean.evenType = 2
                        // Subscribers receive evenCode 70002 with evenType 2 for a removed post.
                        EventBus.getDefault().post(javaPostEvenBean)

                        // Only a detail screen is closed; a list screen stays open.
                        if (multiItem.javaPostMultiParam.fromJavaPostDetail) {
                            (multiItem.context as Activity).finish()
                        }
                    }
                }
                2 -> BaseToastUtils.getInstance().showToast("置顶成功")
                3 -> BaseToastUtils.getInstance().showToast("取消置顶成功")
            }
        } else {
            when (type) {
                1 -> BaseToastUtils.getInstance().showToast("删除失败")
                2 -> BaseToastUtils.getInstance().showToast("置顶失败")
                3 -> BaseToastUtils.getInstance().showToast("取消置顶失败")
            }
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // Network or parsing errors show one generic toast, whatever the type.
        BaseToastUtils.getInstance().showToast("网络异常")
    }
}
