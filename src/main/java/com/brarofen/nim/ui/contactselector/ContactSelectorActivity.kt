/*
 * Lists contacts as checkboxes and creates a group from the checked ones. Contacts load once from
 * contactListService into contacts. selected keeps the checked uids apart from the recycled row
 * views. The confirm button joins those uids with commas and sends them, with the group name from
 * the intent, to createTeam. A success toast then closes the page.
 */
package com.brarofen.nim.ui.contactselector

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.toResult
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.ApiServiceManager
import com.brarofen.nim.ui.data.IMServer
import com.brarofen.nim.ui.data.model.ContractUserInfo
import kotlinx.coroutines.launch

/**
 * 选择联系人：ACTION_PAGE 为 0 时是发起群聊，勾选联系人后以 team_create_name 为群名创建群组
 */
class ContactSelectorActivity : AppCompatActivity() {

    private val contacts = arrayListOf<ContractUserInfo>()
    /**
     * A linked set drops duplicates and keeps check order. Checking "3" and then "1" sends "3,1",
     * and unchecking removes the uid.
     */
    private val selected = linkedSetOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nim_activity_contact_selector)
        // Without the extra, an empty group name is sent.
        val teamName = intent.getStringExtra("team_create_name").orEmpty()
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = object : CommonAdapter<ContractUserInfo>(this, R.layout.nim_item_contact_selector, contacts) {
            override fun convert(holder: ViewHolder, item: ContractUserInfo, position: Int) {
                val checkBox = holder.getView<CheckBox>(R.id.cb_contact)
                // The old listener is cleared first. Otherwise setting isChecked on a recycled row
                // would fire the previous item's listener and change that item's selection.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.text = item.nickname
                // Check state is restored from selected, not kept in the view.
                checkBox.isChecked = selected.contains(item.uid)
                checkBox.setOnCheckedChangeListener { _, checked ->
                    val uid = item.uid ?: return@setOnCheckedChangeListener
                    if (checked) selected.add(uid) else selected.remove(uid)
                }
            }
        }
        findViewById<View>(R.id.tv_sure).setOnClickListener { createTeam(teamName) }
        lifecycleScope.launch {
            // If the service is absent or the request fails, the list stays empty and no message
            // is shown.
            val list = ApiServiceManager.contactListService?.loadContactList()
            if (list != null) {
                contacts.addAll(list)
                recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun createTeam(teamName: String) {
        // With nothing selected, no request is made.
        if (selected.isEmpty()) {
            BaseToastUtils.getInstance().showToast("请选择联系人")
            return
        }
        lifecycleScope.launch {
            IMServer.getIMApiService().createTeam(teamName, TextUtils.join(",", selected), "").toResult()
                .onSuccess {
                    BaseToastUtils.getInstance().showToast("创建成功")
                    finish()
                }
                .onFailure {
                    // A failure without a message falls back to a generic text.
                    BaseToastUtils.getInstance().showToast(it?.message ?: "群创建异常~")
                }
        }
    }
}
