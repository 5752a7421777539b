package com.brarofen.chatroom.views

import com.brarofen.twmusic.TwMusicCallBack

/**
 * Scoring callback started by ComForPopWebView.startYsdMusicScore: each scored lyric line is
 * reported to the server through commitMusicScore.
 */
class YsdMusicScoreCallBack(
    private val channel: String,
    private val songCode: String,
    private val highPart: Int,
    private val webView: ComForPopWebView,
    private val cid: Int,
    private val playId: Int
) : TwMusicCallBack() {

    override fun onLineScore(musicCode: String?, score: Int, lineScoreId: Int) {
        webView.commitMusicScore(cid, playId, score, musicCode ?: songCode, lineScoreId)
    }
}
