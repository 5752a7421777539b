/*
 * Handles the result of a request to unpin a conversation. On success it resets the tag to 0,
 * saves the contact through the message service, re-sorts and refreshes the fragment's list, then
 * toasts and records the event. Failure and exception paths only toast and record.
 */
package com.brarofen.nim.fragment

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.nim.ui.data.model.ConversationInfo

/**
 * 功能：取消置顶
 */
class UnstickTopCallback(
    private val recent: ConversationInfo,
    private val fragment: TwRecentContactsFragment
) : RequestCallback<Void?> {
    override fun onSuccess(aVoid: Void?) {
        recent.tag = 0
        // The cast throws unless this ConversationInfo is also a RecentContact.
        NIMClient.getService(MsgService::class.java).updateRecent(recent as RecentContact)
        // Sorting happens before the data-set notification so the list redraws in its new order.
        fragment.sortRecentContacts(fragment.items)
        fragment.notifyDataSetChanged()
        BaseToastUtils.getInstance().showToast("取消置顶成功")
        ApmDotHelper.dotUserPath("私聊模块", "点击取消会话置顶，会话ID = " + recent.contactId)
    }

    override fun onFailed(code: Int) {
        BaseToastUtils.getInstance().showToast("取消置顶失败")
        ApmDotHelper.dotUserPath(
            "私聊模块",
            "点击取消会话置顶失败，会话ID = " + recent.contactId + " ，code = " + code
        )
    }

    override fun onException(exception: Throwable) {
        BaseToastUtils.getInstance().showToast("取消置顶异常")
        // Unlike the other branches, this event does not include the contact id.
        ApmDotHelper.dotUserPath("私聊模块", "点击取消会话置顶异常")
    }
}
