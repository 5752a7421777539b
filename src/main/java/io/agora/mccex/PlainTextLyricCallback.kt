/*
 * Handles the HTTP reply to a plain-text lyric request for one song and reports the result through
 * handlePlainTextLyricFinish. Each path reports exactly once: a network failure, a non-2xx status,
 * a parse error or an empty lyric reports resource-not-exist, and a non-zero error_code reports an
 * error. On success the lyric text is written to the song's lyric path and the song is re-cached
 * with its offset and scoring disabled. The requestType and requestId are passed through unchanged
 * so the handler can match the reply to its request.
 */
package io.agora.mccex

import com.google.gson.Gson

import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.internal.model.SongKrcLyricResponse
import io.agora.mccex.internal.utils.LogUtils
import io.agora.mccex.utils.Utils

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

internal class PlainTextLyricCallback(
    private val requestType: Int,
    private val internalSong: InternalSongCode,
    private val resultHandler: YsdMccExManagerImpl,
    private val requestId: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        LogUtils.e("getPlainTextLyric onFailure: ${e.message}")
        resultHandler.handlePlainTextLyricFinish(false, requestType, requestId, internalSong,
            MccExStateReason.STATE_REASON_RESOURCE_NOT_EXIST)
    }

    override fun onResponse(call: Call, response: Response) {
        // A missing body becomes an empty string. JSONObject then throws JSONException, which the
        // catch below reports as resource-not-exist.
        val body = response.body?.string() ?: ""
        LogUtils.d("getPlainTextLyric onResponse: code=${response.code}, body='$body")
        if (!response.isSuccessful) {
            LogUtils.e("getPlainTextLyric non-successful response: code=${response.code}")
            resultHandler.handlePlainTextLyricFinish(false, requestType, requestId, internalSong,
                MccExStateReason.STATE_REASON_RESOURCE_NOT_EXIST)
            return
        }
        try {
            val json = JSONObject(body)
            // getInt throws JSONException when error_code is absent, so a reply without it takes
            // the catch path.
            val errorCode = json.getInt("error_code")
            if (errorCode == 0) {
                val songPlainTextLyricBean = Gson().fromJson(
                    json.getJSONObject("data").toString(),
                    SongKrcLyricResponse::class.java
                )
                // Both checks are needed: a status of 0 with an empty lyric still counts as not
                // found.
                if (songPlainTextLyricBean.status == 0 && !songPlainTextLyricBean.lyric.isNullOrEmpty()) {
                    // The file is written before the song is cached, so a cached entry with
                    // canScore false points to lyric text that is already on disk.
                    Utils.saveTextToFile(songPlainTextLyricBean.lyric, AudioGlobals.lyricPath(internalSong.songCode), false)
                    internalSong.lyricOffset = songPlainTextLyricBean.offset
                    // Plain-text lyrics carry no timing for scoring, so the player's seek skips
                    // score bookkeeping for this song.
                    internalSong.canScore = false
                    SongCache.addSong(internalSong)
                    LogUtils.i("getPlainTextLyric success, canScore set to false")
                    resultHandler.handlePlainTextLyricFinish(true, requestType, requestId, internalSong,
                        MccExStateReason.STATE_REASON_OK)
                } else {
                    LogUtils.i("getPlainTextLyric lyric is null or empty or status is ${songPlainTextLyricBean.status}")
                    resultHandler.handlePlainTextLyricFinish(false, requestType, requestId, internalSong,
                        MccExStateReason.STATE_REASON_RESOURCE_NOT_EXIST)
                }
            } else {
                LogUtils.i("getPlainTextLyric failed with error_code $errorCode")
                // Only error_code 200001 is mapped to an invalid signature; every other non-zero
                // code becomes a generic error.
                val reason = if (errorCode == 200001) MccExStateReason.STATE_REASON_INVALID_SIGNATURE else MccExStateReason.STATE_REASON_ERROR
                resultHandler.handlePlainTextLyricFinish(false, requestType, requestId, internalSong, reason)
            }
        } catch (e: JSONException) {
            LogUtils.e("getPlainTextLyric JSONException: ${e.message}, responseBody='$body")
            resultHandler.handlePlainTextLyricFinish(false, requestType, requestId, internalSong,
                MccExStateReason.STATE_REASON_RESOURCE_NOT_EXIST)
        }
    }
}
