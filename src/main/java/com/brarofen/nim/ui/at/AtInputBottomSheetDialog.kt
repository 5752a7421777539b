/*
 * Shows the @-mention picker in a group. An optional "everyone" row is added first, and then the
 * current team members arrive asynchronously from the team service and are appended. Tapping a row
 * passes it to the listener as a one-element list and dismisses the dialog. If no listener is set,
 * a tap only dismisses.
 */
package com.brarofen.nim.ui.at

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.TeamMember
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.SelectUser

/**
 * 群聊里输入 "@" 后弹出的选人列表：群管理员多一项「所有人」，其余为群成员；点一项即选中并关闭
 */
class AtInputBottomSheetDialog(private val teamId: String, private val isTeamManager: Boolean) : BottomSheetDialogFragment() {

    /**
     * Typed as a list, though this dialog only ever delivers a single selection.
     */
    private var selectAtUserListener: ((List<SelectUser>) -> Unit)? = null

    private val adapter = object : BaseQuickAdapter<SelectUser, BaseViewHolder>(R.layout.nim_item_at_user) {
        override fun convert(holder: BaseViewHolder, item: SelectUser) {
            holder.setText(R.id.tv_at_user_name, item.nickname)
        }
    }

    fun setSelectAtUserListener(listener: (List<SelectUser>) -> Unit) {
        selectAtUserListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.nim_dialog_at_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rv_at_users)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            selectAtUserListener?.invoke(listOf(adapter.getItem(position)))
            dismiss()
        }
        // Added before the member query, so it is always the first row.
        if (isTeamManager) {
            adapter.addData(SelectUser(null, "所有人"))
        }
        // The result code is not checked. A null result adds no members and leaves at most the
        // "everyone" row.
        NIMClient.getService(TeamService::class.java).queryMemberList(teamId)
            .setCallback(object : RequestCallbackWrapper<List<TeamMember>>() {
                override fun onResult(code: Int, result: List<TeamMember>?, exception: Throwable?) {
                    // Members no longer in the team are dropped. Those without a team nickname are
                    // listed by their account.
                    result?.filter { it.isInTeam }?.forEach { adapter.addData(SelectUser(it.account, it.teamNick ?: it.account)) }
                    // For a manager the "everyone" row keeps the list non-empty, so the empty hint
                    // shows only for non-managers with no members.
                    view.findViewById<TextView>(R.id.tv_at_empty).visibility =
                        if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
                }
            })
    }
}
