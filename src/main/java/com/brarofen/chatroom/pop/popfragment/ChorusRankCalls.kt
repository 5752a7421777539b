/*
 * Shared by both rank dialogs: it sends the given call and writes either rows or a message into
 * the panel, in every case through panel.root.post.
 */
package com.brarofen.chatroom.pop.popfragment

import com.brarofen.chatroom.bean.HiSingingChartSongRankBean
import com.brarofen.chatroom.pop.RoomPlainPanel
import com.brarofen.commonnet.model.BaseResp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Runs a singing-rank request and lists its rows (at most [limit]) in [panel]. */
internal fun showSongRank(panel: RoomPlainPanel, call: Call<BaseResp<HiSingingChartSongRankBean>>, limit: Int) {
    call.enqueue(object : Callback<BaseResp<HiSingingChartSongRankBean>> {
        override fun onResponse(c: Call<BaseResp<HiSingingChartSongRankBean>>, response: Response<BaseResp<HiSingingChartSongRankBean>>) {
            panel.root.post {
                val body = response.body()
                val list = body?.data?.list
                if (list.isNullOrEmpty()) {
                    // The server message is shown only for a non-zero code that has text; a null
                    // body or a successful empty list shows 暂无数据.
                    panel.content(if (body != null && body.code != 0 && !body.message.isNullOrEmpty()) body.message else "暂无数据")
                    return@post
                }
                // take caps the rows: a limit of 10 over 25 rows adds rows 1 to 10, and
                // Int.MAX_VALUE adds them all.
                list.take(limit).forEachIndexed { index, item ->
                    panel.addItem("${index + 1}  ${item.nickname ?: ""}  ${item.name ?: ""}  ${item.score}")
                }
            }
        }

        override fun onFailure(c: Call<BaseResp<HiSingingChartSongRankBean>>, t: Throwable) {
            // A transport error replaces the content text instead of toasting.
            panel.root.post { panel.content("网络错误") }
        }
    })
}
