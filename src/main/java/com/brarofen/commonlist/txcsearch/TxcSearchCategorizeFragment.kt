/*
 * Each tab keeps its kind and its current word in its arguments. onViewCreated builds a multi-type
 * adapter over rows and calls load, and search() replaces the stored word and reloads if the view
 * exists. load asks for page 1 on the view's coroutine scope and ignores the answer if the word
 * has changed since. It then rebuilds rows, wrapping each entry in a TxcSearchTypeItem whose view
 * type is this tab's kind, and shows the error, empty or content view.
 */
package com.brarofen.commonlist.txcsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.commonlist.R
import com.brarofen.commonlist.data.CommonListNetworkApi
import com.brarofen.commonlist.txcsearch.entity.TxcSearchTypeItem
import com.brarofen.commonlist.txcsearch.multiitem.TxcSearchLineupItem
import com.brarofen.commonlist.txcsearch.multiitem.TxcSearchRoomItem
import com.brarofen.commonlist.txcsearch.multiitem.TxcSearchUserItem
import kotlinx.coroutines.launch

/**
 * One tab of the search page: the first page of content-web/jcc/search/common for its kind
 * (searchInfoType) and word, each entry a row of that kind; an empty answer shows the empty view,
 * a failed one the network-error view (retry searches again).
 */
class TxcSearchCategorizeFragment : Fragment() {

    /**
     * The adapter is built over this list, and load clears and refills it in place before
     * notifying the adapter.
     */
    private val rows = ArrayList<TxcSearchTypeItem>()
    private var adapter: MultiItemTypeAdapter<TxcSearchTypeItem>? = null
    private var emptyStatusView: EmptyStatusView? = null

    /**
     * Read from the arguments on each access; requireArguments throws if the fragment was made
     * without newInstance.
     */
    private val type: Int get() = requireArguments().getInt(KEY_TYPE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.cl_fragment_search_categorize_txc, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // All three delegates are registered whatever the tab's kind; the rows carry that kind as
        // their view type.
        adapter = MultiItemTypeAdapter(context, rows)
            .addItemViewDelegate(TxcSearchLineupItem(context, type, 0))
            .addItemViewDelegate(TxcSearchUserItem(context))
            .addItemViewDelegate(TxcSearchRoomItem(context).apply { setSource(type) })
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        emptyStatusView = view.findViewById(R.id.emptyStatusView)
        // Retry reloads with whatever word the arguments hold at that moment.
        emptyStatusView?.setRetryLoadListener { load() }
        load()
    }

    /** Searches this tab's kind for another word (the page's later searches). */
    fun search(keyword: String) {
        // The word is stored even before the view exists, so the load in onViewCreated picks up
        // the newest one.
        requireArguments().putString(KEY_WORD, keyword)
        // Without a view, viewLifecycleOwner would throw inside load, so the stored word is loaded
        // later by onViewCreated.
        if (view != null) {
            load()
        }
    }

    private fun load() {
        val keyword = requireArguments().getString(KEY_WORD, "")
        val searchType = type
        // Bound to the view's lifecycle, so the request is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val answer = try {
                CommonListNetworkApi.create().getTxcSearchResultList(searchType, 1, PAGE_SIZE, keyword, "")
            } catch (e: Exception) {
                null
            }
            // Drops stale answers: if "b" is searched while "a" is still loading, the answer for
            // "a" no longer matches the stored "b" and is ignored.
            if (keyword != requireArguments().getString(KEY_WORD, "")) {
                return@launch
            }
            // Rows are cleared even on failure, so an error never leaves the previous word's
            // results on screen.
            rows.clear()
            if (answer != null && answer.code == 0) {
                answer.data?.forEach { rows.add(TxcSearchTypeItem(searchType, it)) }
            }
            adapter?.notifyDataSetChanged()
            when {
                // A failure is checked before emptiness, so a failed call shows the network-error
                // view and never the empty one.
                answer == null || answer.code != 0 -> emptyStatusView?.showNetErrorView()
                rows.isEmpty() -> emptyStatusView?.showEmptyDataView()
                else -> emptyStatusView?.hideAllView()
            }
        }
    }

    companion object {
        private const val KEY_TYPE = "searchInfoType"
        private const val KEY_WORD = "keyword"
        /**
         * Only page 1 is requested, so a tab shows at most 20 rows.
         */
        private const val PAGE_SIZE = 20

        fun newInstance(searchInfoType: Int, keyword: String) = TxcSearchCategorizeFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_TYPE, searchInfoType)
                putString(KEY_WORD, keyword)
            }
        }
    }
}
