/*
 * A song search screen that sends typed text, trimmed, to BGMNetRecRepository.searchSongList in
 * pages of 50 and lists the results, where each row can open a pop-up to add the song to the
 * recommended list. Text edits, the keyboard search action and the pull-up load-more gesture all
 * go through searchData and share the searchSt keyword and the page counter. Requests run in a
 * main-thread coroutine scope that onDestroy cancels, so replies that arrive after the screen
 * closes don't touch its views. Page 1 replaces the list or shows the empty view, and later pages
 * append to it.
 */
package com.brarofen.chatroom.ui.activity

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.afterTextChanged
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.toastShort
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.BGMNetSearchMusicAdapter
import com.brarofen.chatroom.databinding.ActivityBgmNetSearchBinding
import com.brarofen.chatroom.pop.bgm.BaseBgmCommonManagePop
import com.brarofen.chatroom.pop.bgm.PopType
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSearchResp
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.ui.bgmusic.repository.BGMNetRecRepository
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 搜索页
 */
class BGMNetSearchActivity : BaseBindingActivity<ActivityBgmNetSearchBinding>() {

    private val repository = BGMNetRecRepository

    /**
     * Bound to the main dispatcher so that result handling can update views directly; onDestroy
     * cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Current trimmed keyword; while it is empty, searchData starts no request.
     */
    private var searchSt: String = ""
    /**
     * Next page to request; it is reset to 1 for each new keyword and raised by one on each load
     * more.
     */
    private var page: Int = 1
    private lateinit var mAdapter: BGMNetSearchMusicAdapter

    override fun setUpView() {
        setCurrentBarType(1)
        initRecyclerView()
        showSoftInput()
        ApmDotHelper.dotUserPath("聊天室模块", "进入歌曲搜索页面")
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            ApmDotHelper.dotUserPath("聊天室模块", "点击关闭歌曲搜索页面")
            finish()
        }


        // 加载更多
        binding.smartRefresh.setOnLoadMoreListener {
            // The page goes up before the request, so after page 1 the first load more asks for
            // page 2 with the same keyword.
            page += 1
            searchData(searchSt, page)
        }

        binding.etSearch.filters = arrayOf(SpaceFilter()) // 禁止输入空格

        // Only the IME search action is handled here; returning false leaves the editor's default
        // handling in place.
        binding.etSearch.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                val etText = binding.etSearch.text.toString().trim()
                if (etText.isNotEmpty()) {
                    page = 1
                    searchData(etText, page)
                }
                hideKeyboard()
            }
            false
        }

        // Every edit starts a fresh page-1 search, so results follow the typing without pressing
        // search; blank text clears the keyword but leaves the shown results as they are.
        binding.etSearch.afterTextChanged {
            if (it.isEmpty() || it.trim().isEmpty()) {
                searchSt = ""
                return@afterTextChanged
            }

            searchSt = it.trim()
            page = 1
            searchData(searchSt, page)
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItemOrNull(position)
            if (item is BgmNetSongsResp) {
                when (view.id) {
                    // 歌曲加入推荐歌单
                    R.id.ivAddSongToList -> {
                        val pop = BaseBgmCommonManagePop(
                            activity = this, popType = PopType.TUI_JIAN_ADD,
                            songCode = item.song_code ?: "", songData = item
                        )
                        // Moves the pop-up 53 dp right and 22 dp up from the tapped add icon.
                        pop.offsetX = DimensionUtil.dp2px(53f)
                        pop.offsetY = -DimensionUtil.dp2px(22f)
                        pop.showPopupWindow(view)
                        ApmDotHelper.dotUserPath("聊天室模块", "搜索页面点击加入歌曲推荐歌单")
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        mAdapter = BGMNetSearchMusicAdapter()
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
    }


    private fun showSoftInput() {
        // Focus and keyboard are requested 600 ms after setUpView runs.
        binding.etSearch.postDelayed({
            binding.etSearch.requestFocus()
            KeyboardUtils.showSoftInput()
        }, 600L)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    /**
     * The empty check reads the searchSt field rather than etText, and the adapter is also given
     * searchSt as its keyword; the page parameter shadows the field of the same name.
     */
    private fun searchData(etText: String, page: Int) {
        scope.launch {
            if (searchSt.isEmpty()) {
                return@launch
            }

            mAdapter.setKeyword(searchSt)
            when (val it = repository.searchSongList(etText, page, 50)) {
                is Success -> {
                    // Page 1 means a new keyword: the list is cleared and refilled, or the empty
                    // view is shown when no list or an empty list came back.
                    if (page == 1) {
                        val result: BgmNetSearchResp? = it.get()
                        if (result?.list != null && result.list!!.size > 0) {
                            mAdapter.data.clear()
                            mAdapter.notifyDataSetChanged()
                            mAdapter.setNewInstance(result.list?.toMutableList())
                            binding.emptyStatusView.hideEmptyDataView()
                            binding.recyclerView.visibility = View.VISIBLE
                        } else {  //数据为空
                            binding.emptyStatusView.showEmptyDataView()
                            binding.recyclerView.visibility = View.GONE
                            mAdapter.data.clear()
                            mAdapter.notifyDataSetChanged()
                        }
                    } else {
                        // Later pages only append, and an empty page adds nothing but still ends
                        // the load-more spinner.
                        binding.emptyStatusView.hideEmptyDataView()
                        binding.recyclerView.visibility = View.VISIBLE
                        val result: BgmNetSearchResp? = it.get()
                        if (result?.list != null && result.list!!.size > 0) {
                            mAdapter.addData(result.list!!.toMutableList())
                        }
                        binding.smartRefresh.finishLoadMore()
                    }
                }
                is Failure -> {
                    // A failure shows the exception message as a toast, or a default text when the
                    // message is null.
                    val e = it.exception as NetAppException
                    toastShort(this@BGMNetSearchActivity, e.message ?: "数据加载失败!")

                }
            }
        }
    }

    class SpaceFilter : InputFilter {

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            // Drops the input only when the inserted text is exactly one space; returning null
            // keeps the source as typed.
            return if (source == " ") {
                ""
            } else {
                return null
            }
        }
    }

    override fun finish() {
        super.finish()
        // Uses the search field's window token to close the keyboard after finishing.
        hideKeyboard()
    }

    override fun observeState() {}

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        ApmDotHelper.dotUserPath("聊天室模块", "离开页面：歌曲搜索页面")
    }
}
