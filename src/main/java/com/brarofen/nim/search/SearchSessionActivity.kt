/*
 * Searches recent sessions as the user types and lists the matches, newest first. Every text
 * change cancels the previous search job. An empty keyword clears the list, and any other keyword
 * launches a coroutine on nikeNameSearch that replaces the contents of results. The adapter and
 * the click handler both read that same list, so a tapped position maps straight to a contact id,
 * which opens either a team page or a one-to-one chat.
 */
package com.brarofen.nim.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.nim.R
import com.brarofen.nim.demo.session.SessionHelper
import com.brarofen.nim.ui.team.TeamMessageActivity
import com.brarofen.nim.uikit.cache.NimUserInfoCache
import com.brarofen.nim.uikit.cache.TeamDataCache
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 搜索会话：按昵称或群名在最近会话里查找，点开进入会话
 */
class SearchSessionActivity : AppCompatActivity() {

    /**
     * Each pair holds a contact id (a team id for team sessions, otherwise an account) and its
     * record. The adapter is built over this list and is notified after every change to it.
     */
    private val results = arrayListOf<Pair<String, ChatRecordEntity>>()
    /**
     * Holds the latest search only. Cancelling it stops an earlier search that is still suspended
     * from replacing newer results.
     */
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nim_activity_search_session)
        findViewById<View>(R.id.tv_cancel).setOnClickListener { finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = object : CommonAdapter<Pair<String, ChatRecordEntity>>(this, R.layout.nim_item_search_session, results) {
            override fun convert(holder: ViewHolder, item: Pair<String, ChatRecordEntity>, position: Int) {
                // The name comes from the team cache or the user cache depending on the session
                // type. If either returns null, the id itself is shown.
                val name = if (item.second.sessionType == SessionTypeEnum.Team) {
                    TeamDataCache.getInstance().getTeamById(item.first)?.name
                } else {
                    NimUserInfoCache.getInstance().getUserName(item.first)
                }
                holder.setText(R.id.tv_session_name, name ?: item.first)
                holder.setText(R.id.tv_session_content, item.second.content)
            }
        }
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // results is indexed directly, so it must still match what the adapter displayed.
                val (contactId, record) = results[position]
                if (record.sessionType == SessionTypeEnum.Team) {
                    // Team sessions open TeamMessageActivity, with the team id carried in the
                    // "account" extra.
                    startActivity(Intent(this@SearchSessionActivity, TeamMessageActivity::class.java).putExtra("account", contactId))
                } else {
                    SessionHelper.startP2PSession(this@SearchSessionActivity, contactId)
                }
            }

            // Returning false leaves long presses unconsumed.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean = false
        })
        recyclerView.adapter = adapter
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The keyword is trimmed, so input of only spaces counts as empty.
                val keyWord = s?.toString()?.trim().orEmpty()
                // This runs before the empty check, so a pending search for the old text cannot
                // refill a list that was just cleared.
                searchJob?.cancel()
                if (keyWord.isEmpty()) {
                    results.clear()
                    adapter.notifyDataSetChanged()
                    return
                }
                searchJob = lifecycleScope.launch {
                    // Example: typing "ab" and then "abc" cancels the "ab" job, and only matches
                    // for "abc" are shown.
                    val found = nikeNameSearch(keyWord)
                    results.clear()
                    // Sorting by time descending puts the most recent conversation first, so times
                    // 300, 100, 200 display as 300, 200, 100.
                    results.addAll(found.toList().sortedByDescending { it.second.time })
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
