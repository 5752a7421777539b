/*
 * Sends the tags selected in the popup's adapter to the repository as one comma-joined string. On
 * success it closes the popup, shows a toast, posts BmgEvenBusBean(7) and logs a user-path dot; on
 * failure it shows and logs the error text.
 */
package com.brarofen.chatroom.pop.bgm

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.bean.BmgEvenBusBean
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import org.greenrobot.eventbus.EventBus

suspend fun BaseNetBgmTagPop.submitBgmTags() {
    var tagIds = ""
    val selectedList = mAdapter.getSelectedUserLabels()
    if (selectedList != null && selectedList.size > 0) {
        for (item in selectedList) {
            // Each id gets a trailing comma, so ids 3 and 5 give "3,5,"; a null or empty selection
            // sends an empty string.
            tagIds += item.tagId.toString() + ","
        }
    }
    val result = repository.setSongTagsUser(tagIds)
    when (result) {
        is Success<*> -> {
            dismiss()
            BaseToastUtils.getInstance().showToast("设置成功")
            EventBus.getDefault().post(BmgEvenBusBean(7))
            ApmDotHelper.dotUserPath("聊天室模块", "设置歌曲标签成功")
            this@submitBgmTags.dismiss()
        }
        is Failure<*> -> {
            var err: String = (result.exception as NetAppException).message ?: "失败"
            // A null or empty message falls back to the default text before it is shown and
            // logged.
            err = err.takeIf { it.isNotEmpty() } ?: "失败"
            BaseToastUtils.getInstance().showToast(err)
            ApmDotHelper.dotUserPath("聊天室模块", "设置歌曲标签失败，errorMsg = $err")
        }
    }
}
