/*
 * Shows the user's network playlists in a vertical list loaded from the repository, and routes a
 * tapped row's edit popup back here for renaming or deleting. initData registers with EventBus,
 * builds the adapter over the shared mutable list, then starts the first load; a type-1 event
 * reloads it. The adapter holds the same list instance that flushList clears and refills, so
 * notifyDataSetChanged shows the new contents. onDestroy cancels pending loads and unregisters.
 */
package com.brarofen.chatroom.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.toastShort
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BmgEvenBusBean
import com.brarofen.chatroom.pop.BaseEditItemSongPop
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetMySongTypeResp
import com.brarofen.chatroom.ui.bgmusic.repository.BGMNetRecRepository
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 网络音乐 - 歌单管理页面
 */
class EditNetBGMSongListActivity : BaseAppActivity(), BaseEditItemSongPop.BackEditItem {

    private var rv_song_list: RecyclerView? = null
    private var commonAdapter: CommonAdapter<BgmNetMySongTypeResp>? = null
    /**
     * Backing list handed to the adapter by reference; it must be changed in place, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private val mAvailableList = mutableListOf<BgmNetMySongTypeResp>()
    private var ivBack: ImageView? = null
    private val repository = BGMNetRecRepository

    // 协程作用域
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun getContentViewId(): Int {
        return R.layout.activity_netbgm_edit_song
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.ivBack)
        rv_song_list = findViewById(R.id.rv_song_list)
    }

    override fun initListener() {
        super.initListener()
        // The non-null assertion relies on initViews having run first.
        ivBack!!.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // buildList must come first: flushList does nothing while commonAdapter is still null.
        buildList()
        flushList()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ivBack -> finish()
        }
    }

    private fun buildList() {
        // If the RecyclerView is not found, no adapter is created and every later load returns
        // early.
        rv_song_list?.let {
            commonAdapter = object : CommonAdapter<BgmNetMySongTypeResp>(
                this,
                R.layout.item_edit_netbgm_song,
                mAvailableList
            ) {
                override fun convert(holder: ViewHolder, t: BgmNetMySongTypeResp, position: Int) {
                    holder.setText(R.id.tv_song_name, t.name)
                    // 点击条目弹出编辑菜单，回调到本页面
                    holder.itemView.setOnClickListener {
                        BaseEditItemSongPop(
                            this@EditNetBGMSongListActivity,
                            position,
                            this@EditNetBGMSongListActivity
                        ).showPopupWindow()
                    }
                }
            }
            it.layoutManager = LinearLayoutManager(this)
            it.itemAnimator = DefaultItemAnimator()
            it.adapter = commonAdapter
        }
    }

    /**
     * 从接口刷新歌单列表
     */
    fun flushList() {
        scope.launch {
            val adapter = commonAdapter ?: return@launch
            when (val result = repository.getPlaylist()) {
                is Success -> {
                    val list = result.get()
                    // Clearing before adding means an empty result empties the screen, e.g. 3 rows
                    // followed by an empty list leaves 0 rows.
                    mAvailableList.clear()
                    if (list.isNotEmpty()) {
                        mAvailableList.addAll(list)
                    }
                    adapter.notifyDataSetChanged()
                }
                is Failure -> {
                    // On failure the current rows are kept; the server message is shown, or the
                    // fallback text when it is null.
                    val e = result.exception as NetAppException
                    toastShort(this@EditNetBGMSongListActivity, e.message ?: "数据加载失败!")
                }
            }
        }
    }

    /**
     * 编辑弹窗回调：修改歌单名字
     */
    override fun reName(position: Int) {
        // The position may be stale if a refresh shrank the list after the tap, e.g. position 3
        // with size 3 returns without opening anything.
        if (mAvailableList.size <= position) return
        val mIntent = Intent(this, ReNameBGMSongListActivity::class.java)
        mIntent.putExtra("CurrentName", mAvailableList[position].name)
        mIntent.putExtra("play_list_id", mAvailableList[position].id)
        mIntent.putExtra("fromNetBgm", true)
        // The same id is sent twice: raw under play_list_id and as a string under netPlaylistId.
        mIntent.putExtra("netPlaylistId", mAvailableList[position].id.toString())
        startActivity(mIntent)
    }

    /**
     * 编辑弹窗回调：删除歌单
     */
    override fun deleteSong(position: Int) {
        val baseSureTextPop = BaseSureTextPop(this, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                // 协程触发删除
                scope.launch {
                    // Checked again inside the coroutine because the list can be refreshed while
                    // the confirm dialog is open.
                    if (mAvailableList.size <= position) return@launch
                    toastShort(this@EditNetBGMSongListActivity, "删除歌单接口待接入")
                }
            }
            override fun clickNo() { }
        })
        baseSureTextPop.updataUi("您确定要删除此歌单吗？", "取消", "确定")
        baseSureTextPop.showPopupWindow()
    }

    /**
     * 监听歌单变更事件并刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeetingSocketEven(event: BmgEvenBusBean) {
        // Only type 1 triggers a reload; all other event types are ignored.
        if (event.type == 1) {
            flushList()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
