/*
 * Binds each net-library song row: the name through the overridable songName, the singer or empty
 * text, and a playing marker.
 */
package com.brarofen.chatroom.adapter

import android.view.View
import com.brarofen.android.R
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 网络曲库的歌曲列表：歌名、歌手，正在播放的那首带标记；点加号（ivAddSongToList）走子控件点击。
 */
open class BGMNetMusicListAdapter :
    BaseQuickAdapter<BgmNetSongsResp, BaseViewHolder>(R.layout.item_bgm_net_music) {

    init {
        addChildClickViewIds(R.id.ivAddSongToList)
    }

    override fun convert(holder: BaseViewHolder, item: BgmNetSongsResp) {
        holder.setText(R.id.tvBgmSongName, songName(item))
        holder.setText(R.id.tvBgmSinger, item.singer ?: "")
        val current = BGMNetPlayManager.getInstance().getCurrentSong()
        // The marker shows only when the row's song code equals the current song's code. A null
        // code on either side never matches, so songs without a code are never marked.
        val playing = current != null && current.song_code != null && current.song_code == item.song_code
        holder.getView<View>(R.id.ivSongPlaying).visibility = if (playing) View.VISIBLE else View.GONE
    }

    protected open fun songName(item: BgmNetSongsResp): CharSequence = item.name ?: ""
}
