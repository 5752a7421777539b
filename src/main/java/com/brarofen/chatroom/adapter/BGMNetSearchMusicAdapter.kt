/*
 * Reuses the song list rows and overrides songName to color every case-insensitive match of the
 * set keyword.
 */
package com.brarofen.chatroom.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp

/**
 * 曲库搜索结果：同歌曲列表，歌名里的搜索词标色。
 */
class BGMNetSearchMusicAdapter : BGMNetMusicListAdapter() {

    private var keyword: String = ""

    fun setKeyword(keyword: String?) {
        this.keyword = keyword ?: ""
    }

    override fun songName(item: BgmNetSongsResp): CharSequence {
        val name = item.name ?: ""
        // An empty keyword returns the plain name. Without this check, indexOf of an empty string
        // would match at every index and the loop would not end.
        if (keyword.isEmpty()) return name
        val span = SpannableString(name)
        var start = name.indexOf(keyword, ignoreCase = true)
        while (start >= 0) {
            span.setSpan(ForegroundColorSpan(Color.parseColor("#FF6A00")), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after each match, so matches never overlap. For example, "aa" in
            // "aaaa" colors 0–2 and 2–4, never 1–3.
            start = name.indexOf(keyword, start + keyword.length, ignoreCase = true)
        }
        return span
    }
}
