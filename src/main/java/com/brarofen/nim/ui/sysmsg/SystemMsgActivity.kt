/*
 * Shows the list of system-message categories and opens a category's messages when one is tapped.
 * setUpView builds the list adapter, asks the view model to load categories, and clears the unread
 * count of the ImConstants.SYSTEM_PUSH_HONGBAO P2P session on every call. observeState passes the
 * activity to the view model's observeStateBlock inside lifecycleScope, so loaded data reaches the
 * screen through that call. A tap hides the red tip in that row and starts
 * SystemMsgContentActivity with the category's name and id.
 */
package com.brarofen.nim.ui.sysmsg

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.nim.R
import com.brarofen.nim.constant.ImConstants
import com.brarofen.nim.databinding.NimActivitySystemMsgBinding
import com.brarofen.nim.ui.data.model.SystemMsgCategoryItem
import kotlinx.coroutines.launch

class SystemMsgActivity : BaseBindingActivity<NimActivitySystemMsgBinding>() {

    private val viewModel: SystemMsgViewModel by viewModels()
    private lateinit var systemMsgCategoryItemAdapter: SystemMsgCategoryItemAdapter

    override fun setUpView() {
        setCurrentBarType(1)
        systemMsgCategoryItemAdapter = SystemMsgCategoryItemAdapter()
        binding.rvSystemCategory.adapter = systemMsgCategoryItemAdapter
        viewModel.fetchSystemCategory()

        systemMsgCategoryItemAdapter.setOnItemClickListener { adapter, view, position ->
            val systemMsgCategory = adapter.data.getOrNull(position) as? SystemMsgCategoryItem ?: return@setOnItemClickListener
            view.findViewById<View>(R.id.ivRedMsgTip).visibility = View.GONE
            val intent = Intent(this@SystemMsgActivity, SystemMsgContentActivity::class.java).apply {
                // The extra keys are plain strings, so the content screen must read exactly
                // "TITLE_EXT" and "SYSTEM_ID".
                putExtra("TITLE_EXT", systemMsgCategory.name)
                putExtra("SYSTEM_ID", systemMsgCategory.id)
            }
            // A negative request code means Android delivers no result back to this activity.
            startActivityForResult(intent, -1, null)
        }
        NIMClient.getService(MsgService::class.java).clearUnreadCount(ImConstants.SYSTEM_PUSH_HONGBAO, SessionTypeEnum.P2P)
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun observeState() {
        // The inner launch runs observeStateBlock as a child coroutine, so it is cancelled when
        // the activity's lifecycle is destroyed.
        lifecycleScope.launch {
            launch {
                viewModel.observeStateBlock(this@SystemMsgActivity)
            }
        }
    }
}
