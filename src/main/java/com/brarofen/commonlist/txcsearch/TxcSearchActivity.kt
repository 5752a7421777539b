/*
 * Search page flow: setUpView shows the saved history as tappable chips, and every search path
 * (button, keyboard search key, tapped chip) goes through search(). search() cleans the word,
 * rewrites the history, hides the history views and shows the result tabs. The first search builds
 * one TxcSearchCategorizeFragment per TYPES entry and binds them to the tab layout; each later
 * search passes the new word to those same fragments. The history is a single MMKV string of words
 * joined by SEPARATOR, which readHistory reads and search writes.
 */
package com.brarofen.commonlist.txcsearch

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.common.utils.mmkv.MmkvInfoUtils
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey
import com.brarofen.commonlist.databinding.ClActivitySearchTxcBinding

/**
 * The search page the other modules open through the list provider (routerToSearchPage). A word
 * typed (search button or the keyboard's search key) or tapped in the history is searched by kind,
 * one tab each (lineups, users, rooms: TxcSearchCategorizeFragment); the words searched are kept
 * newest first, at most HISTORY_MAX, until the history is deleted.
 */
class TxcSearchActivity : BaseBindingActivity<ClActivitySearchTxcBinding>() {

    /**
     * Empty until the first search; search() checks whether it is empty to decide between building
     * the tabs and reusing them.
     */
    private val fragments = ArrayList<TxcSearchCategorizeFragment>()

    override fun setUpView() {
        showHistory()
    }

    override fun setUpListener() {
        binding.ivTopBack.setOnClickListener { finish() }
        binding.tvSearch.setOnClickListener { search(binding.etSearch.text.toString()) }
        // Returning true consumes only the search action, so other keyboard actions keep their
        // default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.etSearch.text.toString())
                true
            } else {
                false
            }
        }
        binding.ivDeleteHistory.setOnClickListener {
            // With the key removed, readHistory returns an empty list, so showHistory clears the
            // chips and hides the title and the delete button.
            MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_SEARCH_HISTORY)
            showHistory()
        }
    }

    override fun observeState() {
    }

    private fun readHistory(): List<String> {
        val saved = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_SEARCH_HISTORY)
        // Splitting on newlines works because search() turns newlines inside a word into spaces
        // before saving; a stored "b\na" gives ["b", "a"].
        return if (saved.isNullOrEmpty()) emptyList() else saved.split(SEPARATOR)
    }

    private fun showHistory() {
        val words = readHistory()
        // Removes the old chips first, so showing the history again does not duplicate them.
        binding.flTags.removeAllViews()
        for (word in words) {
            val tag = TextView(this)
            tag.text = word
            tag.setPadding(DimensionUtil.dp2px(10f), DimensionUtil.dp2px(4f), DimensionUtil.dp2px(10f), DimensionUtil.dp2px(4f))
            tag.setOnClickListener { search(word) }
            binding.flTags.addView(tag)
        }
        val shown = if (words.isEmpty()) View.GONE else View.VISIBLE
        binding.tvHistory.visibility = shown
        binding.ivDeleteHistory.visibility = shown
    }

    private fun search(typed: String) {
        // For example, " a\nb " becomes "a b", so one typed word can never be saved as two history
        // entries.
        val keyword = typed.replace(SEPARATOR, " ").trim()
        // Blank input only shows a toast; nothing is saved or searched.
        if (keyword.isEmpty()) {
            BaseToastUtils.getInstance().showToast("请输入搜索内容")
            return
        }
        // With history [x, k, y] and keyword k, the result is [k, x, y]; if ten other words are
        // already stored, the oldest falls off to keep HISTORY_MAX.
        val words = (listOf(keyword) + readHistory().filter { it != keyword }).take(HISTORY_MAX)
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_SEARCH_HISTORY, words.joinToString(SEPARATOR))
        // Writes the cleaned word into the box when it came from a chip or was changed by
        // cleaning, and moves the cursor to its end; an unchanged box is left alone, so its cursor
        // stays where it is.
        if (binding.etSearch.text.toString() != keyword) {
            binding.etSearch.setText(keyword)
            binding.etSearch.setSelection(keyword.length)
        }
        binding.tvHistory.visibility = View.GONE
        binding.ivDeleteHistory.visibility = View.GONE
        binding.flTags.visibility = View.GONE
        binding.llSearchResult.visibility = View.VISIBLE
        // The first word reaches each tab through newInstance's arguments; later words go through
        // search(keyword), which stores the word and reloads only tabs whose view exists.
        if (fragments.isEmpty()) {
            TYPES.forEach { fragments.add(TxcSearchCategorizeFragment.newInstance(it, keyword)) }
            binding.tlSearchType.setViewPager(binding.vpSearchType, TITLES, supportFragmentManager, fragments)
        } else {
            fragments.forEach { it.search(keyword) }
        }
    }

    companion object {
        private const val SEPARATOR = "\n"
        private const val HISTORY_MAX = 10

        /** searchInfoType of each tab: 1 lineups, 3 users, 4 rooms (the row kinds TxcSearchTypeItem names). */
        private val TYPES = intArrayOf(1, 3, 4)
        /**
         * Paired with TYPES by index, so both arrays must keep the same length and order.
         */
        private val TITLES = arrayOf("阵容", "用户", "房间")
    }
}
