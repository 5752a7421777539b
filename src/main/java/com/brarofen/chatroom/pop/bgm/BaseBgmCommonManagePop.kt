/*
 * Builds a small manage popup whose rows are plain TextViews appended to the ll_bgm_manage_list
 * container of pop_bgm_order_manage. The init block picks the rows from popType: one fixed row for
 * MY_SONG_ORD_MANAGE, otherwise rows that arrive later from the playlist request on a main-thread
 * coroutine scope. The same scope runs the add request. Cancelling it in onDismiss stops any
 * request still running once the popup closes.
 */
package com.brarofen.chatroom.pop.bgm

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brarofen.android.R
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.BmgEvenBusBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.activity.EditNetBGMSongListActivity
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.ui.bgmusic.repository.BGMNetRecRepository
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.toResult
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

/**
 * 网络曲库的管理小窗，按 [PopType]：
 * - TUI_JIAN_ADD / MY_SONG_ADD：列出我的歌单（MY_SONG_ADD 不列当前歌单），点一个把歌曲加进去
 *   （bgm/addSongToPlaylist），成功后通知该歌单刷新；
 * - MY_SONG_ORD_MANAGE：管理歌单（打开编辑歌单页）。
 */
class BaseBgmCommonManagePop(
    activity: Context,
    private val popType: PopType,
    private val songCode: String = "",
    private val playlistId: String = "",
    private val songData: BgmNetSongsResp? = null
) : BasePopupWindow(activity) {

    /**
     * Form for callers without a playlist id. playlistId becomes empty, and an Int id never turns
     * into an empty string, so MY_SONG_ADD then offers every playlist.
     */
    constructor(activity: Context, popType: PopType, songCode: String, bean: BgmNetSongsResp?) :
            this(activity, popType, songCode, "", bean)

    private val scope = MainScope()

    init {
        if (popType == PopType.MY_SONG_ORD_MANAGE) {
            addRow("管理歌单") {
                dismiss()
                activity.startActivity(Intent(activity, EditNetBGMSongListActivity::class.java))
            }
        } else {
            // Rows appear only after the request returns, so the popup can show empty at first. On
            // failure the exception message is shown, or a fallback text when it has none, and no
            // rows are added.
            scope.launch {
                val result = BGMNetRecRepository.getPlaylist()
                if (result is Failure<*>) {
                    BaseToastUtils.getInstance().showToast(result.exception.message ?: "歌单加载失败")
                    return@launch
                }
                for (list in result.get() ?: emptyList()) {
                    // Ids are compared as strings because playlistId arrives as text; for example,
                    // playlistId "12" hides the list whose id is 12.
                    if (popType == PopType.MY_SONG_ADD && list.id.toString() == playlistId) continue
                    addRow(list.name ?: "") { addSong(list.id) }
                }
            }
        }
    }

    private fun addRow(text: String, onClick: () -> Unit) {
        val row = TextView(context)
        row.text = text
        row.setPadding(24, 24, 24, 24)
        row.setOnClickListener { onClick() }
        findViewById<LinearLayout>(R.id.ll_bgm_manage_list).addView(row)
    }

    /**
     * On success, event code 3 with the list id goes on the default EventBus so that list can
     * reload. The popup closes only on success, so a failed add leaves it open for another pick.
     */
    private fun addSong(listId: Int) {
        scope.launch {
            val result = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .addSongToPlaylist(songCode, listId.toString()).toResult()
            if (result is Failure<*>) {
                BaseToastUtils.getInstance().showToast(result.exception.message ?: "加入失败")
            } else {
                BaseToastUtils.getInstance().showToast("已加入歌单")
                EventBus.getDefault().post(BmgEvenBusBean(3, listId))
                dismiss()
            }
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.pop_bgm_order_manage)

    /**
     * Cancelling after super.onDismiss ends both the playlist load and any add still in flight, so
     * a late result never touches the closed popup.
     */
    override fun onDismiss() {
        super.onDismiss()
        scope.cancel()
    }
}
