/*
 * Handles the OkHttp reply for one pitch download attempt, either scheduling another attempt
 * through the manager or reporting a final result to it. Transport failures, non-2xx statuses and
 * unparsable JSON are retried after a one-second coroutine delay until the attempt counter reaches
 * 3. Server error codes and empty pitch data are reported at once without retry. On success the
 * pitch text is written to its file and that same file path is reported, with no song cache
 * update, unlike the lyric flow. Each terminal branch calls handleSongPitchFinish once, and retry
 * branches never call it.
 */
package io.agora.mccex

import com.google.gson.Gson
import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.internal.model.SongPitchResponse
import io.agora.mccex.internal.utils.LogUtils
import io.agora.mccex.utils.Utils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * One instance serves one attempt; type and requestId are only passed back to the manager so it
 * can match the outcome to its request.
 */
class PitchCallback(
    private val attempt: Int,
    private val type: Int,
    private val songCode: InternalSongCode,
    private val listener: YsdMccExManagerImpl,
    private val requestId: String
) : Callback {

    /**
     * Network-level failure: attempt 2 schedules attempt 3, while attempt 3 reports
     * STATE_REASON_HTTP_INTERNAL with an empty path.
     */
    override fun onFailure(call: Call, e: IOException) {
        LogUtils.e("getSongPitch onFailure attempt $attempt: ${e.message}")
        if (attempt < 3) {
            LogUtils.d("Retrying getSongPitch, attempt ${attempt + 1}/3")
            // The 1000 ms wait runs in a coroutine, so it suspends rather than blocking the OkHttp
            // callback thread.
            AudioGlobals.scope.launch {
                delay(1000)
                listener.makePitchRequestAttempt(
                    songCode,
                    requestId,
                    type,
                    attempt + 1
                )
            }
        } else {
            LogUtils.e("getSongPitch failed after 3 attempts.")
            listener.handleSongPitchFinish(
                false,
                type,
                requestId,
                songCode,
                "",
                MccExStateReason.STATE_REASON_HTTP_INTERNAL
            )
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is read once and reused for logging and parsing; a missing body becomes an
        // empty string, which fails JSON parsing and takes the retry path.
        val responseBody = response.body?.string() ?: ""
        LogUtils.d("getSongPitch onResponse attempt $attempt: code=${response.code}, body='${responseBody.take(500)}") // Log body snippet

        // A status outside 2xx is handled like a transport failure: retry below 3, otherwise
        // report STATE_REASON_HTTP_INTERNAL.
        if (!response.isSuccessful) {
            LogUtils.e("getSongPitch non-successful response attempt $attempt: code=${response.code}")
            if (attempt < 3) {
                LogUtils.d("Retrying getSongPitch due to non-successful response, attempt ${attempt + 1}/3")
                AudioGlobals.scope.launch {
                    delay(1000)
                    listener.makePitchRequestAttempt(
                        songCode,
                        requestId,
                        type,
                        attempt + 1
                    )
                }
                // Returning here keeps a non-2xx body from being parsed as a pitch reply.
                return
            } else {
                LogUtils.e("getSongPitch failed after 3 attempts (non-successful response).")
                listener.handleSongPitchFinish(
                    false,
                    type,
                    requestId,
                    songCode,
                    "",
                    MccExStateReason.STATE_REASON_HTTP_INTERNAL
                )
                return
            }
        }

        // A malformed body or a missing error_code or data field throws JSONException, which the
        // catch below retries.
        try {
            val jsonResponse = JSONObject(responseBody)
            val errorCode = jsonResponse.getInt("error_code")
            if (errorCode == 0) {
                val data = jsonResponse.getJSONObject("data")
                val pitchResponse = Gson().fromJson(
                    data.toString(),
                    SongPitchResponse::class.java
                )
                // A nonzero status or empty pitch text is reported as
                // STATE_REASON_RESOURCE_NOT_EXIST, not as an HTTP error, and is not retried.
                if (pitchResponse.status != 0 || pitchResponse.pitch.isEmpty()) {
                    LogUtils.i("getSongPitch pitch is null or empty or status is ${pitchResponse.status}")
                    listener.handleSongPitchFinish(
                        false,
                        type,
                        requestId,
                        songCode,
                        "",
                        MccExStateReason.STATE_REASON_RESOURCE_NOT_EXIST
                    )
                } else {
                    // The pitch text is written as received, replacing any earlier file content.
                    val fileName = AudioGlobals.pitchFilePath(songCode.songCode)
                    Utils.saveTextToFile(
                        pitchResponse.pitch,
                        fileName,
                        false
                    )
                    // The reported path is the same file name just written.
                    listener.handleSongPitchFinish(
                        true,
                        type,
                        requestId,
                        songCode,
                        fileName,
                        MccExStateReason.STATE_REASON_OK
                    )
                }
            } else {
                LogUtils.e("getSongPitch failed with error_code $errorCode on attempt $attempt")
                // Error code 200001 maps to STATE_REASON_INVALID_SIGNATURE and every other nonzero
                // code to STATE_REASON_ERROR; neither is retried.
                val reason = if (errorCode == 200001) {
                    MccExStateReason.STATE_REASON_INVALID_SIGNATURE
                } else {
                    MccExStateReason.STATE_REASON_ERROR
                }
                listener.handleSongPitchFinish(
                    false,
                    type,
                    requestId,
                    songCode,
                    "",
                    reason
                )
            }
        } catch (e: JSONException) {
            LogUtils.e("getSongPitch JSONException attempt $attempt: ${e.message}, responseBody='${responseBody.take(500)}...'") // Log snippet of responseBody
            // Same retry rule as transport failures: attempt 2 schedules attempt 3, attempt 3
            // gives up.
            if (attempt < 3) {
                LogUtils.d("Retrying getSongPitch due to JSONException, attempt ${attempt + 1}/3")
                AudioGlobals.scope.launch {
                    delay(1000)
                    listener.makePitchRequestAttempt(
                        songCode,
                        requestId,
                        type,
                        attempt + 1
                    )
                }
            } else {
                LogUtils.e("getSongPitch failed after 3 attempts (JSONException).")
                listener.handleSongPitchFinish(
                    false,
                    type,
                    requestId,
                    songCode,
                    "",
                    MccExStateReason.STATE_REASON_HTTP_INTERNAL
                )
            }
        }
    }
}
