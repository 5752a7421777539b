/*
 * Handles the result of a request to pin a conversation. On success it sets the conversation's tag
 * to 1 and saves it back through the SDK message service. It then re-sorts and refreshes the
 * fragment's list, shows a toast and records a user-path event. Failures and exceptions only toast
 * and record the event.
 */
package com.brarofen.nim.fragment

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.nim.ui.data.model.ConversationInfo

/**
 * 功能：置顶
 */
class StickTopCallback(
    private val recent: ConversationInfo,
    private val fragment: TwRecentContactsFragment
) : RequestCallback<StickTopSessionInfo?> {
    override fun onSuccess(stickTopSessionInfo: StickTopSessionInfo?) {
        // The tag is set before updateRecent, so the saved contact carries it.
        recent.tag = 1
        // The cast throws if this ConversationInfo is not also a RecentContact.
        NIMClient.getService(MsgService::class.java).updateRecent(recent as RecentContact)
        // Re-sort before notifying so the adapter redraws in the new order.
        fragment.sortRecentContacts(fragment.items)
        fragment.notifyDataSetChanged()
        BaseToastUtils.getInstance().showToast("置顶会话成功")
        ApmDotHelper.dotUserPath("私聊模块", "点击置顶会话成功，contactId = " + recent.contactId)
    }

    override fun onFailed(code: Int) {
        // Code 419 gets its own message, saying the pin limit has been reached; every other code
        // shares one failure toast.
        if (code == 419) {
            BaseToastUtils.getInstance().showToast("置顶数量已达上限")
        } else {
            BaseToastUtils.getInstance().showToast("置顶会话失败")
        }
        ApmDotHelper.dotUserPath(
            "私聊模块",
            "点击置顶会话失败，contactId = " + recent.contactId + " , code = " + code
        )
    }

    override fun onException(exception: Throwable) {
        BaseToastUtils.getInstance().showToast("置顶会话异常")
        ApmDotHelper.dotUserPath("私聊模块", "点击置顶会话异常，contactId = " + recent.contactId)
    }
}
