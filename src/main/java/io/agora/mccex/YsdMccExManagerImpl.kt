/*
 * Connects the native YsdSdkNative engine to song info, lyric and pitch downloads and to live
 * audio scoring. Preload, pitch, lyric and score requests (types 1, 4, 8 and 16) pass through
 * requestQueue one at a time: isRequesting marks one in flight, and dealRequest, called from the
 * result handlers, clears the flag and starts the next. Downloaded lyric and pitch data are
 * written to cache files and read back into LyricScoreRecorder and LyricRefPitchRecorder when
 * scoring starts. Audio either goes straight to the engine or, when the pitch frame is longer than
 * the audio frame, is buffered and drained by a fixed-rate timer thread. Native calls hold ysdLock
 * and are skipped once released is set.
 */
package io.agora.mccex

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.agora.mccex.constants.MccExState
import io.agora.mccex.constants.MccExStateReason
import io.agora.mccex.constants.ServiceCode
import io.agora.mccex.constants.ServiceVendor
import io.agora.mccex.internal.model.PitchData
import io.agora.mccex.internal.model.ScoreInfo
import io.agora.mccex.internal.model.SongKrcLyricRequest
import io.agora.mccex.internal.model.SongPitchRequest
import io.agora.mccex.internal.model.internal.LyricLineModel
import io.agora.mccex.internal.model.internal.RequestInfo
import io.agora.mccex.internal.net.NetworkClient
import io.agora.mccex.internal.utils.LogUtils
import io.agora.mccex.internal.vendor.ysd.YsdNativeCallback
import io.agora.mccex.internal.vendor.ysd.YsdSdkNative
import io.agora.mccex.model.LineScoreData
import io.agora.mccex.model.RawScoreData
import io.agora.mccex.model.VendorConfigure
import io.agora.mccex.model.YsdVendorConfigure
import io.agora.mccex.utils.EncryptUtils
import io.agora.mccex.utils.Utils
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.collections.ArrayDeque

/**
 * MccExManager implementation for the YSD vendor.
 * This implementation handles audio processing, pitch detection, and lyric synchronization
 * for the YSD music service.
 */
internal class YsdMccExManagerImpl : BaseMccExManager(), YsdNativeCallback {
    // ============== Core Components ==============
    /** Ring buffer for accumulating audio data to exactly one pitch frame interval required by pitch detection */
    private var audioBuffer: ByteBuffer? = null
    /**
     * Byte count of one pitch frame, set on the first frame that needs buffering.
     * processBufferedAudioData waits until audioBuffer holds at least this many bytes and then
     * takes exactly this many.
     */
    private var expectedBufferSize: Int = 0
    /**
     * Reused array of expectedBufferSize bytes that receives each drained frame. It goes to native
     * processing and to the audio dump, and it is overwritten on every timer tick.
     */
    private var pitchChunk: ByteArray? = null

    /**
     * Read by the audio caller and by the timer thread. Every native call checks it again inside
     * ysdLock, and the scoring step checks it again after leaving the lock.
     */
    @Volatile
    private var released = false

    /**
     * Initializes the YSD music service for the specified application and commercial account.
     */
    fun initializeManager(vendorConfigure: VendorConfigure): Int {
        // Clearing the flag lets a manager that is initialized again accept audio and native
        // calls.
        released = false
        this.vendorConfigure = vendorConfigure
        val ret = ServiceCode.SUCCESS
        // Host for every signed pitch and lyric request. makePitchRequestAttempt,
        // makeLyricRequestAttempt and getPlainTextLyric fail with STATE_REASON_HTTP_INTERNAL when
        // it is empty.
        AudioGlobals.httpHost = "https://commercial.kugou.com"
        // initLock lives in the companion object, so native init and callback registration are
        // serialized across all instances of this class. The cast to YsdVendorConfigure throws
        // ClassCastException for any other configure type.
        synchronized(initLock) {
            YsdSdkNative.init(vendorConfigure.deviceId, vendorConfigure.appId, vendorConfigure.userId, vendorConfigure.roomId, vendorConfigure.token, (vendorConfigure as YsdVendorConfigure).chargeMode)
            YsdSdkNative.setCallback(this)
        }
        // Zero keeps the current lifetime. The value counts seconds: every freshness check
        // multiplies tokenTtlSeconds by 1000 before comparing it with elapsed milliseconds.
        if (vendorConfigure.urlTokenExpireTime != 0L) {
            AudioGlobals.tokenTtlSeconds = vendorConfigure.urlTokenExpireTime
        }
        // Call onInitializeResult in next tick
        mainHandler.post {
            // The main-handler post followed by a launch on eventScope runs initSongData only
            // after this method has returned. Callers therefore get the return code before the
            // initialize result arrives.
            AudioGlobals.eventScope.launch {
                initSongData(this@YsdMccExManagerImpl)
            }
        }
        LogUtils.d("YSDMccExManagerImpl:initialize: onInitializeResult success")
        // Returns the SUCCESS code on every path that reaches here.
        return ret.code.toInt()
    }

    /**
     * Processes incoming audio data for real-time pitch detection and scoring.
     * This method handles both audio buffering (when timer is enabled) and immediate processing.
     */
    fun processAudioData(songCode: Long, byteArray: ByteArray, sampleRate: Int, channels: Int, pts: Int,isLastFrame: Boolean) {
        // Guard against invalid songCode (0 can occur from delayed callbacks after stop)
        if (songCode == 0L) {
            // Returning here skips both buffering and native processing, so a zero songCode never
            // reaches SongCache or the engine.
            LogUtils.w("processAudioData: ignoring invalid songCode=0 (likely delayed callback after stop)")
            return
        }

        if(enableAudioDump){
            LogUtils.d("processAudioData called: songCode=$songCode, byteArraySize=${byteArray.size}, sampleRate=$sampleRate, channels=$channels, pts=$pts isLastFrame:$isLastFrame")
        }

        // Initialize YsdSdkNative on first audio data arrival
        if (!AudioGlobals.audioInitialized) {
            // The flag is global in AudioGlobals and is set before the native setup. Setup runs
            // only while the flag is false, and this method never clears it.
            AudioGlobals.audioInitialized = true

            // If the manager is already released, the lock block yields -1 instead of calling
            // setAudioParams. ret is only logged.
            val ret = synchronized(ysdLock) {
                if (released) return@synchronized -1
                YsdSdkNative.setAudioParams(songCode, sampleRate, channels)
            }
            LogUtils.d("processAudioData initialized with timer: sampleRate=$sampleRate, channels=$channels, ret=$ret")
            // Dumping is switched off first and turned back on only when the song's jsonOption
            // contains format.dumpAudio, for example {"format":{"dumpAudio":true}}.
            enableAudioDump = false
            // SongCache.findSong reports an unknown song as an entry whose songCode is 0, not as
            // null. The check below relies on that.
            val internalSongCode = SongCache.findSong(songCode)
            if(internalSongCode.songCode == 0L){
                LogUtils.e("checkoutEnableAudioDump songCode $songCode not found")
            } else if(internalSongCode.jsonOption.isNotEmpty()){
                // Enable audio dump if jsonOption contains format.dumpAudio
                val jsonObject = JSONObject(internalSongCode.jsonOption)
                // A jsonOption that is not valid JSON throws JSONException from the constructor
                // above, and this method does not catch it.
                if(jsonObject.has("format")){
                    val formatObject = jsonObject.getJSONObject("format")
                    if(formatObject.has("dumpAudio")){
                        enableAudioDump = formatObject.getBoolean("dumpAudio")
                        LogUtils.d("checkoutEnableAudioDump: $enableAudioDump")
                    }
                }
            }

            // Use the timer when the pitch frame interval is greater than the audio frame interval
            needCacheForPitch = AudioGlobals.audioConfig.pitchAudioFrameInterval  > AudioGlobals.audioConfig.audioFrameInterval
            // Example: with pitchAudioFrameInterval 40 and audioFrameInterval 10, four audio
            // frames are buffered per pitch frame and the timer drains them. With equal intervals,
            // every frame goes straight to native processing.
            if(needCacheForPitch){
                // Set expected buffer size based on pitch interval, sample rate and channel count
                val intervalMs = AudioGlobals.audioConfig.pitchAudioFrameInterval
                // The formula counts 2 bytes per sample per channel over intervalMs. 48000 Hz, 2
                // channels and 40 ms give 48 * 2 * 2 * 40 = 7680. Integer division truncates, so
                // 44100 Hz counts as 44 samples per ms and the same case gives 7040.
                expectedBufferSize = (sampleRate / 1000 * 2 * channels * intervalMs)
                // The capacity is three frames, 23040 bytes in the 7680-byte example. Writes that
                // exceed it take the growth path below.
                audioBuffer = ByteBuffer.allocateDirect(expectedBufferSize * 3)
                pitchChunk = ByteArray(expectedBufferSize)
                // The timer starts only after the buffer and chunk exist, because
                // processBufferedAudioData returns early while either is null. The first tick
                // comes one interval later.
                startAudioProcessTimer(intervalMs.toLong())
                // This must follow startAudioProcessTimer, because that call runs
                // stopAudioProcessTimer, which zeroes basePts and accumulatedMs. Assigning them
                // afterwards anchors the synthesized timeline at the first frame's pts.
                basePts = pts
                accumulatedMs = 0
                LogUtils.d("processAudioData initialized with timer: sampleRate=$sampleRate, channels=$channels, pitchInterval=$intervalMs, expectedSize=$expectedBufferSize, basePts=$pts, ret=$ret")
            }else{
                LogUtils.d("processAudioData initialized without timer: sampleRate=$sampleRate, channels=$channels, needCacheAudioFrameForPitch=$needCacheForPitch, ret=$ret")
            }
        }

        // The timer thread reads currentSongCode and lastPts to tag drained frames and to detect
        // jumps in the timeline.
        currentSongCode = songCode
        
        // Track the latest PTS from audio data
        lastPts = pts

        // Handle buffering when pitch timer is enabled
        if (needCacheForPitch && !isLastFrame) {
            audioBuffer?.let { buffer ->
                synchronized(this) {
                    val incomingSize = byteArray.size
                    // The buffer stays in write mode between drains, so position equals the number
                    // of bytes buffered and not yet drained.
                    val currentPosition = buffer.position()
                    
                    // Check if we need to expand the buffer
                    if (buffer.capacity() - currentPosition < incomingSize) {
                        // Example: capacity 23040, position 20000 and incoming 7680 leave only
                        // 3040 free. The new capacity is max(34560, 27680) = 34560.
                        val newCapacity = maxOf(
                            (buffer.capacity() * 1.5).toInt(), // Expand by 50%
                            currentPosition + incomingSize // Ensure enough space
                        )
                        
                        LogUtils.d("processAudioData ring buffer expanding: current=${buffer.capacity()}, new=$newCapacity, buffered=$currentPosition, incoming=$incomingSize")
                        
                        // Create new buffer with expanded capacity
                        val newBuffer = ByteBuffer.allocateDirect(newCapacity)
                        
                        // Copy existing data
                        buffer.flip()
                        // flip limited the old buffer to its buffered bytes, so only undrained
                        // data is copied. The new buffer stays in write mode with position at the
                        // copied length.
                        newBuffer.put(buffer)
                        
                        // Update reference
                        audioBuffer = newBuffer
                        // Incoming bytes are appended after the copied data, so drains see the
                        // audio in arrival order.
                        newBuffer.put(byteArray)
                    } else {
                        // Normal case: buffer has enough space
                        buffer.put(byteArray)
                    }
                }
            }
        } else {
            // Direct processing when timer is disabled
            if(enableAudioDump){
                // In this direct path each incoming frame is dumped whole. In the buffered path
                // the dump happens per drained chunk in processBufferedAudioData.
                submitAudioDump(songCode,sampleRate,byteArray)
            }
            synchronized(ysdLock) {
                if (released) return@processAudioData
                // dumpOffset holds the songCode that startScore stored, and pts is the caller's
                // own timestamp. When buffering is on, a last frame also takes this path and is
                // processed at once instead of being buffered.
                YsdSdkNative.processAudioData(dumpOffset,byteArray, byteArray.size, pts)
            }

            // released is read again after the lock because it can change between the native call
            // and scoring. processScorePitch checks it once more itself.
            if (released) return@processAudioData
            processScorePitch(songCode, pts)
        }
    }

    /**
     * Retrieves lyric data for the specified song, downloading if necessary.
     */
    fun getLyric(internalSongCode: InternalSongCode, requestId: String) {
        LogUtils.d("handleGetLyricRequest internalSongCode : $internalSongCode, requestId : $requestId")
        // The lyric cache path depends only on songCode. isCacheFileValid decides whether that
        // file can be reused for this song entry.
        val tempLyricPath = AudioGlobals.lyricPath(internalSongCode.songCode)
        if (isCacheFileValid(internalSongCode,tempLyricPath)) {
            // A cache hit answers at once. handleGetLyricCallback also calls dealRequest, which
            // starts the next queued request.
            handleGetLyricCallback(requestId, internalSongCode.songCode,tempLyricPath, internalSongCode.offsetBegin, internalSongCode.offsetEnd,internalSongCode.lyricOffset, MccExStateReason.STATE_REASON_OK)
        } else {
            // The url token counts as fresh while less than tokenTtlSeconds have passed since
            // internalSongCode.time. With a 3600-second lifetime, a token stamped 30 minutes ago
            // is reused and type 8 skips the song info call.
            if(internalSongCode.urlToken.isNotEmpty() && System.currentTimeMillis() - internalSongCode.time < AudioGlobals.tokenTtlSeconds * 1000){
                launchRequest(8, internalSongCode, requestId)
            }else {
                // A stale or missing token first refreshes song info. onGetSongInfoResponse then
                // relaunches the same type and requestId.
                getSdkSongInfo(8, internalSongCode, requestId)
            }
        }
    }

    /**
     * Retrieves pitch data for the specified song, downloading if necessary.
     */
    fun getPitch(internalSongCode: InternalSongCode, requestId: String) {
        LogUtils.d("handleGetPitchRequest internalSongCode : $internalSongCode, requestId : $requestId")
        val tempPitchPath = AudioGlobals.pitchPath(internalSongCode.songCode)
        if (isCacheFileValid(internalSongCode,tempPitchPath)) {
            // A cache hit reports right away, and handleGetPitchCallback advances the queue.
            handleGetPitchCallback(requestId, internalSongCode.songCode,tempPitchPath, internalSongCode.offsetBegin, internalSongCode.offsetEnd, MccExStateReason.STATE_REASON_OK)
        } else {
            // Same freshness rule as getLyric, using type 4.
            if(internalSongCode.urlToken.isNotEmpty() && System.currentTimeMillis() - internalSongCode.time < AudioGlobals.tokenTtlSeconds * 1000){
                launchRequest(4, internalSongCode, requestId)
            }else {
                getSdkSongInfo(4, internalSongCode, requestId)
            }
        }
    }

    fun launchRequest(type: Int, internalSongCode: InternalSongCode, requestId: String) {
        // getLyricAndPitch runs on eventScope, so callers such as onGetSongInfoResponse, a native
        // callback, return before any file or network work starts.
        AudioGlobals.eventScope.launch {
            getLyricAndPitch(type, internalSongCode, requestId)
        }
    }

    /**
     * Starts the scoring process for the specified song.
     * Returns ServiceCode.SUCCESS if successful, ServiceCode.INVALID_ARGUMENT if song not found.
     */
    fun startScore(songCode:Long): Int {
        // isScoreStarted stays false until handleStartScoreCallback receives
        // START_SCORE_STATE_COMPLETED.
        isScoreStarted = false
        // dumpOffset is the first argument of every native processAudioData call in this class, so
        // it must be set before scored audio arrives.
        dumpOffset = songCode
        val success: Int = ServiceCode.SUCCESS.code
        // When checkPreloadState fails, ERROR_GENERAL is returned now and the failure is also
        // delivered later through handleStartScoreFailed.
        if (checkPreloadState(songCode) != success) {
            mainHandler.post {
                AudioGlobals.eventScope.launch {
                    handleStartScoreFailed(this@YsdMccExManagerImpl, songCode)
                }
            }
            LogUtils.d("startScore return onStartScoreResult fail")
            return ServiceCodeUtils.getCodeValue(ServiceCode.ERROR_GENERAL,"ERROR_GENERAL.code")
        }

        // Check that the song is known
        val internalSongCode = SongCache.findSong(songCode)
        // An unknown song returns INVALID_ARGUMENT without posting any asynchronous callback.
        if(internalSongCode.songCode == 0L) {
            LogUtils.e("songCode $songCode not found")
            return ServiceCodeUtils.getCodeValue(ServiceCode.INVALID_ARGUMENT,"INVALID_ARGUMENT.code")
        }

        // A song with canScore false gets dispatchSongCode posted, and ERROR_GENERAL is returned.
        if(!internalSongCode.canScore){
            LogUtils.e("songCode $songCode cannot score because it uses plain text lyric")
            mainHandler.post {
                AudioGlobals.eventScope.launch {
                    dispatchSongCode(this@YsdMccExManagerImpl, songCode)
                }
            }
            LogUtils.d("startScore return onStartScoreResult fail")
            return ServiceCodeUtils.getCodeValue(ServiceCode.ERROR_GENERAL,"ERROR_GENERAL.code")
        }

        // Queued as type 16 with an empty requestId, which is the shape dealRequest passes to
        // startScoreInternal.
        requestQueue.add(RequestInfo(internalSongCode, "", false,16))

        // While another request is running, this one waits in the queue and SUCCESS is returned.
        // dealRequest starts it later.
        if (isRequesting) {
            LogUtils.d("startScore mIsRequesting")
            return success
        }

        // With no request running, the head of the queue starts. If the queue was empty before the
        // add, that head is this request.
        val request = requestQueue.removeFirst()
        return startScoreInternal(request.internalSongCode)
    }

    /** Request queue for sequential processing */
    private val requestQueue =  ArrayDeque<RequestInfo>()

    /** Lock object for YsdSdkNative access synchronization */
    private val ysdLock = Object()
    /** Audio data buffering for pitch detection */
    private var needCacheForPitch = false

    /** Timer for the pitch frame audio processing interval */
    private var audioProcessExecutor: ScheduledExecutorService? = null
    
    /** Current song code for scoring */
    private var currentSongCode: Long = 0L
    
    /** Base timestamp from audio source for PTS calculation */
    private var basePts: Int = 0
    
    /** Accumulated time for tracking consistent time slices */
    private var accumulatedMs: Int = 0

    /** Latest PTS from audio data for timestamp calculation */
    private var lastPts: Int = 0

    /**
     * Handles response from song information requests to YSD music service.
     * Parses response data and routes to appropriate request handlers.
     */
    override fun onGetSongInfoResponse(errorCode: Int, response: String, requestId: String, songCode: Long, type: Int) {
        LogUtils.d("onGetSongInfoResponse errorCode : $errorCode response : $response requestId : $requestId songCode : $songCode type : $type")
        // The cached entry is returned here. Its fields are overwritten below and stored again
        // with addSong.
        val internalSongCode = SongCache.findSong(songCode)
        if (NetErrorCode.ERR_CODE_OK.code == errorCode) {
            try {
                val jsonObject = JSONObject(response)
                var songUrl: String
                var offsetBegin = 0
                var offsetEnd = 0
                var token: String

                // Each media type reads its URL and range from different keys. A missing key
                // leaves an empty URL, an empty token or a zero offset.
                when (internalSongCode.mediaType) {
                    MediaType2.ACCOMPANY.type -> {
                        songUrl = if (jsonObject.has("accompany_url")) {
                            jsonObject.getString("accompany_url")
                        } else {
                            ""
                        }
                        token = if (jsonObject.has("url_token")) {
                            jsonObject.getString("url_token")
                        } else {
                            ""
                        }
                        if (jsonObject.has("duration")) {
                            // For a full accompaniment the range runs from 0 to the duration
                            // value.
                            offsetEnd = jsonObject.getInt("duration")
                        }
                    }
                    MediaType2.ACCOMPANY_FRAGMENT.type -> {
                        songUrl = if (jsonObject.has("url")) {
                            jsonObject.getString("url")
                        } else {
                            ""
                        }
                        token = if (jsonObject.has("url_token")) {
                            jsonObject.getString("url_token")
                        } else {
                            ""
                        }
                        if (jsonObject.has("segment_begin")) {
                            offsetBegin = jsonObject.getInt("segment_begin")
                            //check is mediaType is ACCOMPANY_FRAGMENT
                            if(internalSongCode.mediaType == MediaType2.ACCOMPANY_FRAGMENT.type && offsetBegin >=5000){
                                offsetBegin-=5000
                            }
                        }
                        if (jsonObject.has("segment_end")) {
                            offsetEnd = jsonObject.getInt("segment_end")
                        }
                    }
                    MediaType2.SONG.type -> {
                        songUrl = if (jsonObject.has("song_url")) {
                            jsonObject.getString("song_url")
                        } else {
                            ""
                        }
                        // An empty song_url falls back to song_url_hq and then to song_url_sq. The
                        // first non-empty value wins.
                        if(songUrl.isEmpty() && jsonObject.has("song_url_hq")){
                            songUrl = jsonObject.getString("song_url_hq")
                        }
                        if(songUrl.isEmpty() && jsonObject.has("song_url_sq")){
                            songUrl = jsonObject.getString("song_url_sq")
                        }

                        token = if (jsonObject.has("url_token")) {
                            jsonObject.getString("url_token")
                        } else {
                            ""
                        }
                        if (jsonObject.has("duration")) {
                            offsetEnd = jsonObject.getInt("duration")
                        }
                    }
                    else -> {
                        // Other media types keep both offsets at 0 and read only song_url and
                        // url_token.
                        songUrl = if (jsonObject.has("song_url")) {
                            jsonObject.getString("song_url")
                        } else {
                            ""
                        }
                        token = if (jsonObject.has("url_token")) {
                            jsonObject.getString("url_token")
                        } else {
                            ""
                        }
                    }
                }

                // Only a non-empty URL updates the cache. time is stamped now, so later freshness
                // checks measure from this response.
                if (songUrl.isNotEmpty()) {
                    internalSongCode.urlToken = token
                    internalSongCode.offsetBegin = offsetBegin
                    internalSongCode.offsetEnd = offsetEnd
                    internalSongCode.time = System.currentTimeMillis()
                    internalSongCode.songUrl = songUrl
                    SongCache.addSong(internalSongCode)
                     // The request continues with the same type and requestId, now carrying the
                     // refreshed URL and token.
                     launchRequest(type, internalSongCode, requestId)
                } else {
                    LogUtils.e("onGetSongInfoResponse: songUrl is empty in response: $response")
                    // handleRequestFailure reports through the type's handler and then moves the
                    // queue on.
                    handleRequestFailure(requestId,songCode,type,MccExStateReason.STATE_REASON_HTTP_INTERNAL)
                }
            } catch (e: JSONException) {
                LogUtils.e("onGetSongInfoResponse: Failed to parse JSON response: ${e.message}, response: '$response'")
                handleRequestFailure(requestId,songCode,type,MccExStateReason.STATE_REASON_HTTP_INTERNAL)
            } catch (e: Exception) {
                LogUtils.e("onGetSongInfoResponse: Unexpected error processing response: ${e.message}")
                handleRequestFailure(requestId,songCode,type,MccExStateReason.STATE_REASON_HTTP_INTERNAL)
            }
        } else {
            // The native error code is mapped onto MccExStateReason directly with valueOf.
            handleRequestFailure(requestId,songCode,type,MccExStateReason.valueOf(errorCode))
        }
    }

    /**
     * Handles response from YSD initialization data requests.
     * Processes pitch and lyric data, saves to files, and triggers appropriate callbacks.
     */
    override fun onInitSongDataResponse(errorCode: Int, requestId: String, songCode: Long, type: Int) {
        LogUtils.d("onInitSongDataResponse errorCode : $errorCode requestId : $requestId songCode : $songCode type : $type")
        if (errorCode != NetErrorCode.ERR_CODE_OK.code) {
            // Each failure reports through its type's handler. Every one of these handlers ends in
            // dealRequest, so the queue keeps moving.
            if (isPreloadType(type)) {
                handlePreloadFinish(false, requestId, SongCache.findSong(songCode), MccExStateReason.valueOf(errorCode))
            } else if (isPitchType(type)) {
                LogUtils.i("onInitSongDataResponse onPitchResult fail")
                handleGetPitchCallback(requestId, songCode,"", 0, 0, MccExStateReason.valueOf(errorCode))
            } else if (isLyricType(type)) {
                LogUtils.i("onInitSongDataResponse onLyricResult fail")
                handleGetLyricCallback(requestId, songCode,"", 0, 0, 0,MccExStateReason.valueOf(errorCode))
            } else if (isScoreType(type)) {
                LogUtils.i("onInitSongDataResponse onStartScoreResult fail")
                handleStartScoreCallback(songCode, MccExState.START_SCORE_STATE_FAIL, MccExStateReason.valueOf(errorCode))
            }
        } else {

            val internalSongCode = SongCache.findSong(songCode)
            // Pitch and lyric info are read from the engine. Both must be present, and the lyric
            // must be non-empty, before anything is saved or reported.
            val pitchInfo = YsdSdkNative.getPitchInfo(songCode)
            val lyricInfo = YsdSdkNative.getLyricInfo(songCode)
            LogUtils.d("onInitSongDataResponse pitchInfo : $pitchInfo lyricInfo : $lyricInfo")
            if (pitchInfo != null && lyricInfo != null && lyricInfo.isNotEmpty()) {
                val tempLyricPath = AudioGlobals.lyricPath(internalSongCode.songCode)
                val tempPitchPath = AudioGlobals.pitchPath(internalSongCode.songCode)

                if (isPreloadType(type) || isLyricType(type) || isScoreType(type)) {
                    // Lyric text is written for preload, lyric and score types.
                    // handlePreloadFinish and handleStartScoreCallback read it back from this
                    // path.
                    Utils.saveTextToFile(lyricInfo, tempLyricPath,false)
                }

                // SONG media never gets a pitch file here, so later pitch reads for such a song
                // find nothing at pitchPath.
                if(internalSongCode.mediaType == MediaType2.SONG.type){
                    LogUtils.i("onInitSongDataResponse mediaType is SONG.type and not save pitch")
                }else if (isPreloadType(type) || isPitchType(type) || isScoreType(type) ) {
                    val pitchDataJson = JSONObject()
                    // The pitch list is wrapped as {"pitchDatas":[...]}, the shape
                    // handleStartScoreCallback parses back into PitchData.
                    pitchDataJson.put("pitchDatas", JSONArray(Gson().toJson(pitchInfo)))
                    Utils.saveTextToFile(pitchDataJson.toString(), tempPitchPath,false)
                }

                // Reporting comes after the writes because the preload and score handlers read
                // these files from disk.
                if (isPreloadType(type)) {
                    handlePreloadFinish(true, requestId, internalSongCode,MccExStateReason.STATE_REASON_OK)
                    // After a preload, the engine keeps scoring off for the song. Only the score
                    // type turns it on.
                    YsdSdkNative.enableScore(internalSongCode.songCode, false)
                } else if (isPitchType(type)) {
                    LogUtils.d("onInitSongDataResponse onPitchResult pitchPath : $tempPitchPath")
                    handleGetPitchCallback(requestId, songCode,tempPitchPath, internalSongCode.offsetBegin, internalSongCode.offsetEnd,MccExStateReason.STATE_REASON_OK)
                }else if (isLyricType(type)) {
                    LogUtils.d("onInitSongDataResponse onLyricResult lyricPath : $tempLyricPath")
                    handleGetLyricCallback(requestId, songCode,tempLyricPath, internalSongCode.offsetBegin, internalSongCode.offsetEnd,internalSongCode.lyricOffset,MccExStateReason.STATE_REASON_OK)
                } else if (isScoreType(type)) {
                    LogUtils.d("onInitSongDataResponse onStartScoreResult")
                    // handleStartScoreCallback loads the saved files first. Scoring is then
                    // enabled and the engine state for this song is reset.
                    handleStartScoreCallback(songCode, MccExState.START_SCORE_STATE_COMPLETED, MccExStateReason.STATE_REASON_OK)
                    YsdSdkNative.enableScore(songCode, true)
                    YsdSdkNative.reset(songCode)
                }

                LogUtils.d("handleInitSongDataResponseSuccess")
            }
        }
    }
    /**
     * Handles network requests from native code.
     */
    override fun requestHttps(requestId: String, url: String, headers: String, body: String, isPost: Boolean) {
        LogUtils.d("requestHttps requestId : $requestId url : $url headers : $headers body : $body isPost : $isPost")
        val headerMap: Map<String, String>?
        try {
            // Headers arrive as a JSON object. Gson produces a Map, which is cast unchecked to
            // string values.
            headerMap = Gson().fromJson(headers, Map::class.java) as Map<String, String>?
        } catch (e: JsonSyntaxException) {
            LogUtils.e("requestHttps: Failed to parse headers JSON: ${e.message}, headers: '$headers'")
            // Every parse failure still answers the requestId, with an empty response, through
            // handleRequestHttpsResponse.
            handleRequestHttpsResponse(requestId, "")
            return
        } catch (e: Exception) {
            LogUtils.e("requestHttps: Unexpected error parsing headers: ${e.message}")
            handleRequestHttpsResponse(requestId, "")
            return
        }
        // Gson returns null for empty input. That case is answered like a parse failure.
        if (headerMap == null) {
            LogUtils.e("requestHttps: Parsed headers map is null, headers: '$headers'")
            handleRequestHttpsResponse(requestId, "")
            return
        }
        // The send is launched on eventScope, and this method returns at once.
        AudioGlobals.eventScope.launch {
            requestSend(url, headerMap, body, isPost, this@YsdMccExManagerImpl, requestId)
        }
    }

    /**
     * Starts the periodic audio processing timer.
     */
    fun startAudioProcessTimer(period: Long) {
        // Stopping first leaves at most one executor. It also zeroes basePts and accumulatedMs,
        // which is why processAudioData assigns them after this call.
        stopAudioProcessTimer()
        audioProcessExecutor = Executors.newSingleThreadScheduledExecutor()

        // Fixed-rate runs start one period after scheduling. Exceptions are caught inside the task
        // because a ScheduledExecutorService suppresses all later runs once a task throws.
        audioProcessExecutor?.scheduleAtFixedRate({
            try {
                processBufferedAudioData()
            } catch (e: Exception) {
                LogUtils.e("Error in audio process task: ${e.message}")
            }
        }, period, period, TimeUnit.MILLISECONDS)
        
        LogUtils.d("startAudioProcessTimer: executor started with interval=$period ms")
    }

    /**
     * Retrieves pitch data for the specified song, downloading if necessary.
     */
    fun getSongPitch( type: Int, internalSongCode: InternalSongCode, requestId: String) {
        LogUtils.d("getSongPitch requestId : $requestId, internalSongCode : $internalSongCode")
        val tempPitchPath = AudioGlobals.pitchPath(internalSongCode.songCode)
        val tempPlainPitchPath = AudioGlobals.plainPitchPath(internalSongCode.songCode)
        // A cache hit needs both the pitch file and the plain pitch file to be valid. Otherwise a
        // fresh request starts at attempt 1.
        if (isCacheFileValid(internalSongCode,tempPitchPath) && isCacheFileValid(internalSongCode,tempPlainPitchPath)) {
            handleSongPitchFinish(true, type, requestId, internalSongCode, tempPitchPath,MccExStateReason.STATE_REASON_OK)
        } else {
            makePitchRequestAttempt(internalSongCode,requestId,type,1)
        }
    }

    /**
     * Makes a pitch request attempt for the specified song.
     */
    fun makePitchRequestAttempt(internalSongCode: InternalSongCode, requestId: String, type: Int, attemptNumber: Int) {
        // With no host, the failure goes through handleSongPitchFinish like a failed response.
        if(AudioGlobals.httpHost.isEmpty()){
            LogUtils.e("makePitchRequestAttempt httpHost is empty on attempt $attemptNumber")
            handleSongPitchFinish(false, type, requestId, internalSongCode, "",MccExStateReason.STATE_REASON_HTTP_INTERNAL)
            return
        }

        LogUtils.d("makePitchRequestAttempt: attempt $attemptNumber for requestId $requestId, songCode ${internalSongCode.songCode}")
        val url = AudioGlobals.httpHost + "/v2/commercial/sdk/accompany/songpitch"

        // With no vendorConfigure the request object is null, and Gson serializes it as the text
        // null.
        val songPitchRequest: SongPitchRequest? = vendorConfigure?.let { config ->
            SongPitchRequest(
                config.appId,
                "KG",
                vendorConfigure?.deviceId ?:"",
                Utils.getIpAddress(),
                Utils.getCurrentTimestampSeconds(),
                Utils.getUuid(),
                vendorConfigure?.userId ?:"",
                vendorConfigure?.token ?:"",
                internalSongCode.songId
            )
        }

        // Build request headers with signature
        val headers = mutableMapOf<String,String>()
        headers["Content-Type"] = "application/json"
        val jsonBody = Gson().toJson(songPitchRequest)
        // The signature is the MD5 of the serialized body followed by appKey. Both serializations
        // use the same object, so the signed text and the sent body carry the same timestamp and
        // uuid.
        headers["signature"] = buildSignature(jsonBody)

        val body = Gson().toJson(songPitchRequest)

        // PitchCallback carries attemptNumber, type, internalSongCode and requestId so the
        // response can be routed back to this manager.
        val callback = PitchCallback(attemptNumber,type,internalSongCode,this,requestId)

        // Send HTTP POST request using NetworkClient
        NetworkClient.sendHttpsRequest(url, headers, body, NetworkClient.Method.POST, callback)
    }

    /**
     * Stops the audio processing timer.
     */
    fun stopAudioProcessTimer() {
        // shutdown lets a running tick finish. If it is still running after 200 ms, or the wait is
        // interrupted, shutdownNow interrupts it. With no executor, only the fields are reset.
        audioProcessExecutor?.shutdown()
        try {
            if (audioProcessExecutor?.awaitTermination(200, TimeUnit.MILLISECONDS) != true) {
                audioProcessExecutor?.shutdownNow()
            }
        } catch (e: InterruptedException) {
            audioProcessExecutor?.shutdownNow()
        }
        audioProcessExecutor = null
        
        basePts = 0
        accumulatedMs = 0
        
        LogUtils.d("stopAudioProcessTimer: executor stopped")
    }

    /**
     * Handles completion of song pitch requests.
     * If successful, initializes YSD with song data. If failed, triggers appropriate callbacks.
     */
    fun handleSongPitchFinish(
        success: Boolean,
        type: Int,
        requestId: String,
        internalSongCode: InternalSongCode,
        tempPitchPath: String,
        reason: MccExStateReason
    ) {
        LogUtils.d("handleSongPitchFinish success : $success, type : $type, requestId : $requestId, internalSongCode : $internalSongCode, pitchPath : $tempPitchPath")
        if (success) {
            // Initialize YSD SDK with the song data
            LogUtils.d("initSongData requestId : $requestId, internalSongCode : $internalSongCode")
            // isRequesting stays true while the engine loads the song data, so requests queued
            // meanwhile keep waiting.
            if (!isRequesting) {
                isRequesting = true
            }
            // Loading runs on workScope with the same type and requestId, so this method does not
            // wait for it.
            AudioGlobals.workScope.launch {
                initSongDataYsd(internalSongCode, requestId,type,this@YsdMccExManagerImpl)
            }
        } else {
            // Song pitch request failed
            val tempPathEnc = AudioGlobals.encryptedPitchPath(internalSongCode.songCode)
            // The plain-text fallback applies only to preload and lyric types, and only when an
            // encrypted pitch file exists. Both that file and the lyric file are deleted before
            // the plain-text request. Pitch and score types never take this fallback.
            if (File(tempPathEnc).exists() && (isPreloadType(type) || isLyricType(type))) {
                // Encrypted lyric and pitch failed - delete both files and download plain text lyric
                LogUtils.i("handleSongPitchFinish: Encrypted pitch failed but encrypted lyric exists, switching to plain text lyric")
                File(tempPathEnc).delete()
                File(AudioGlobals.lyricPath(internalSongCode.songCode)).delete()
                getPlainTextLyric(type, internalSongCode, requestId)
            } else {
                // Also failed in other cases
                if (isPreloadType(type)) {
                    // A preload is finished as a success even here. handlePreloadFinish then
                    // reports whichever lyric and pitch files exist.
                    handlePreloadFinish(true, requestId, internalSongCode,reason)
                } else if (isPitchType(type)) {
                    handleGetPitchCallback(requestId, internalSongCode.songCode,"", 0, 0, reason)
                } else if (isLyricType(type)) {
                    handleGetLyricCallback(requestId, internalSongCode.songCode,"", 0, 0, 0, reason)
                } else if (isScoreType(type)) {
                    handleStartScoreCallback(internalSongCode.songCode, MccExState.START_SCORE_STATE_FAIL, reason)
                }
            }
        }
    }

    /**
     * Processes preload requests by downloading song metadata if needed.
     */
    fun handlePreloadRequest(internalSongCode: InternalSongCode, requestId: String, isDownloadSong: Boolean) {
        LogUtils.d("handlePreloadRequest internalSongCode : $internalSongCode, requestId : $requestId, downloadSong : $isDownloadSong")
        // preloadProgress starts at 0 for each preload.
        preloadProgress = 0
        // Downloading the song uses type 3 instead of 1. The type is passed unchanged to
        // launchRequest or getSdkSongInfo.
        val mediaType = if (isDownloadSong) 3 else 1
        //check is the SongUrl valid
        if (internalSongCode.songUrl.isNotEmpty() && internalSongCode.urlToken.isNotEmpty()) {
            // Reuse needs both a URL and a token, and the token must have been stamped less than
            // tokenTtlSeconds ago.
            if (System.currentTimeMillis() - internalSongCode.time < AudioGlobals.tokenTtlSeconds * 1000) {
                launchRequest(mediaType, internalSongCode, requestId)
                return
            }
        }
        getSdkSongInfo(mediaType, internalSongCode, requestId)
    }

    /**
     * Requests song information from YSD service for the specified type.
     */
    fun getSdkSongInfo(type: Int, internalSongCode: InternalSongCode, requestId: String) {
        LogUtils.d("getSdkSongInfo requestId : $requestId, internalSongCode : $internalSongCode, type : $type")

        // The flag is set before the launch, so any request queued while song info is being
        // fetched waits in requestQueue.
        isRequesting = true

        AudioGlobals.workScope.launch {
            // This calls the four-argument top-level getSdkSongInfo, not this method, and passes
            // this manager along.
            getSdkSongInfo(internalSongCode, requestId, type ,this@YsdMccExManagerImpl)
        }
    }
    // ============== Internal Methods ==============

    /**
     * Processes buffered audio data and initiates pitch and score analysis.
     * Ensures exact frame size for native SDK and handles PTS calculation.
     */
    fun processBufferedAudioData() {
        // Runs on the timer thread. It returns early until processAudioData has allocated the
        // buffer and chunk.
        if (released) return
        val buffer = audioBuffer ?: return
        val chunk = pitchChunk ?: return
        synchronized(this) {
            // The drain here and the writer in processAudioData both hold this object's monitor,
            // so position cannot change while it is read.
            val availableBytes = buffer.position()
            // Check if we have enough data for a complete frame
            if (availableBytes < expectedBufferSize) {
                // Not enough data yet, skip this cycle to accumulate more
                if(enableAudioDump){
                    LogUtils.d("processBufferedAudioData: waiting for more data, available=$availableBytes, expected=$expectedBufferSize")
                }
                // A short buffer is skipped rather than padded, so every native call gets exactly
                // expectedBufferSize bytes.
                return
            }

            // Read exactly one frame worth of data
            buffer.flip() // Switch to read mode
            // get reads exactly one frame into chunk. compact moves the leftover bytes to the
            // front and returns the buffer to write mode. Example: 9000 buffered and 7680 read
            // leave position 1320.
            buffer.get(chunk, 0, expectedBufferSize)
            buffer.compact()

            if(enableAudioDump){
                LogUtils.d("processBufferedAudioData: processing $expectedBufferSize bytes, remaining=${buffer.position()}")
            }
        }
        if(enableAudioDump){
            submitAudioDump(currentSongCode,AudioGlobals.audioConfig.audioSampleRate,chunk)
        }

        // Calculate PTS from the accumulated pitch intervals
        val intervalMs = AudioGlobals.audioConfig.pitchAudioFrameInterval
        // Each drained frame moves the synthesized timeline forward by one pitch interval,
        // whatever the caller's pts was.
        accumulatedMs += intervalMs

        // PTS should be based on the real timeline progress
        val calculatedPts = basePts + accumulatedMs

        // Example: basePts 1000, interval 40 and accumulatedMs 80 give calculatedPts 1080. If
        // lastPts is 1200, the gap of 120 exceeds 40, so the timeline is re-anchored at 1200 and
        // 1200 is used. A gap of 30 would keep 1080.
        val finalPts = if (kotlin.math.abs(lastPts - calculatedPts) > intervalMs){
            // Potential seek operation detected - recalibrate timeline
            basePts = lastPts
            accumulatedMs = 0
            if(enableAudioDump){
                LogUtils.d("processBufferedAudioData: PTS recalibrated, lastPts=$lastPts, calculatedPts=$calculatedPts, diff=${kotlin.math.abs(lastPts - calculatedPts)}")
            }
            lastPts
        } else {
            calculatedPts
        }

        if(enableAudioDump){
            LogUtils.d("processBufferedAudioData: basePts=$basePts, accumulated=$accumulatedMs, calculatedPts=$calculatedPts, currentPts=$finalPts, lastPts=$lastPts")
        }

        // Process the audio data with calculated PTS
        synchronized(ysdLock) {
            if (released) return
            // chunk is used outside this object's monitor, so this native call does not hold up
            // writers in processAudioData.
            YsdSdkNative.processAudioData(dumpOffset, chunk, expectedBufferSize, finalPts)
        }

        if (released) return
        processScorePitch(currentSongCode, finalPts)
    }

    /**
     * Internal method to start the actual scoring process.
     */
    fun startScoreInternal(internalSongCode: InternalSongCode): Int {
        // Reuse the song info while its url token is still valid
        if (internalSongCode.urlToken.isNotEmpty()) {
            // As in getLyric, a fresh token goes straight to launchRequest. Every branch runs type
            // 16 with an empty requestId.
            if(System.currentTimeMillis() - internalSongCode.time < AudioGlobals.tokenTtlSeconds * 1000) {
                launchRequest(16, internalSongCode, "")
            } else {
                getSdkSongInfo(16, internalSongCode, "")
            }
        } else {
            getSdkSongInfo(16, internalSongCode, "")
        }
        // Returns SUCCESS at once. The outcome is reported later through handleStartScoreCallback
        // on the paths in this class.
        return ServiceCodeUtils.getCodeValue(ServiceCode.SUCCESS,"SUCCESS.code")
    }

    /**
     * Processes pitch and scoring data for YSD vendor.
     * Calculates real-time pitch display and line-by-line scoring results.
     */
    fun processScorePitch(songCode: Long, pts: Int) {
        if (released) return
        // Score progress follows the pts of each processed frame, whether that pts came from the
        // caller or from the timer's timeline.
        LyricScoreRecorder.progressInMs = pts
        val pitchDisplay: Int
        val scoreInfo: ScoreInfo?
        synchronized(ysdLock) {
            if (released) return
            // Both engine reads happen in one lock hold. A null scoreInfo skips the whole
            // line-score block below.
            pitchDisplay = YsdSdkNative.getImmediatelyPitchDisplay(songCode)
            scoreInfo = YsdSdkNative.getPreLineScoreInfo(songCode, pts)
        }
        if(enableAudioDump){
            LogUtils.d("processAudioData pts=$pts, immediatelyPitch=$pitchDisplay")
        }
        var pitch = pitchDisplay

        // Real-time pitch callback
        scoreEventHandler?.let { handler ->
            if (LyricRefPitchRecorder.refPitchDataList.isNotEmpty() &&
                LyricRefPitchRecorder.serviceVendor == ServiceVendor.YSD
            ) {
                var pitchData: PitchData? = null
                // Linear search for the reference note covering pts, inclusive at both ends. The
                // first match wins.
                for (item in LyricRefPitchRecorder.refPitchDataList) {
                    if (item.startTime <= pts &&
                        item.startTime + item.duration >= pts
                    ) {
                        pitchData = item
                        break
                    }
                }
                if (pitchData != null) {
                    // Map the 1-5 pitch display onto the reference pitch
                    val refPitch = pitchData.pitch
                    // Display values 1 to 5 become offsets from -2 to +2 around the reference
                    // pitch: display 4 on reference 60 gives 61. Other values, or no covering
                    // note, pass the display value through unchanged.
                    pitch = when (pitchDisplay) {
                        1   ->  refPitch - 2
                        2   ->  refPitch - 1
                        3   ->  refPitch
                        4   ->  refPitch + 1
                        5   ->  refPitch + 2
                        else -> pitch
                    }
                }
            }

            // onPitch fires for every processed frame while a score handler is set, with the last
            // field fixed at 0.0f.
            handler.onPitch(
                songCode,
                RawScoreData(
                    pts,
                    pitch,
                    0.0f
                )
            )
        }

        // Line score callback
        scoreInfo?.let {
            // index + 1 is compared with the 1-based lyric line numbers. A line equal to
            // lastLineIndex has already been reported and is skipped.
            if (it.index + 1 == LyricScoreRecorder.lastLineIndex) {
                return@let
            }
            // Lines before startLineIndex are ignored. handleStartScoreCallback resets
            // startLineIndex to 0, so after that reset no line is skipped here.
            if (it.index + 1 < LyricScoreRecorder.startLineIndex) {
                return@let
            }
            var lyricLinePitchScore = it.score.toFloat()
            LogUtils.d("LyricScoreRecorder updateLineScore: lineIndex : ${it.index + 1} score : $lyricLinePitchScore")
            var lyricLineModel: LyricLineModel? = null
            LyricScoreRecorder.let { recorder ->
                if (recorder.lyricLineList.isNotEmpty() && recorder.lyricDataInitialized) {
                    val lineIndex = it.index + 1
                    // lastLineIndex changes only when lyric data is loaded. Without that data, the
                    // same line can be reported again.
                    recorder.lastLineIndex = lineIndex

                    for (model in recorder.lyricLineList) {
                        if (model.lineIndex == lineIndex) {
                            lyricLineModel = model
                            break
                        }
                    }

                    val foundModel = lyricLineModel
                    if (foundModel != null) {
                        // The score is stored on the line model, so the total below includes it.
                        foundModel.score = lyricLinePitchScore
                    } else {
                        LogUtils.e("LyricScoreRecorder updateLineScore: lyricLineModel is null")
                    }
                } else {
                    LogUtils.e("LyricScoreRecorder updateLineScore: mLyricLineList is empty or mLyricDataInitialized is false")
                }
            }

            // totalScore sums the stored score of every line, and unscored lines count 0. Lines
            // scored 80 and 90 plus three unsung lines give 170.
            var totalScore = 0.0f
            LyricScoreRecorder.let { recorder ->
                if (recorder.lyricLineList.isNotEmpty() && recorder.lyricDataInitialized) {
                    for (model in recorder.lyricLineList) {
                        totalScore += model.score
                    }
                } else {
                    LogUtils.e("LyricScoreRecorder calculateCumulativeScore: mLyricLineList is empty or mLyricDataInitialized is false")
                }
            }

            val performedLineIndex = it.index + 1
            val linePitchScore = it.score

            LogUtils.d("processAudioData onLineScore songCode:$songCode progressInMs=$pts performedLineIndex:$performedLineIndex linePitchScore:$linePitchScore performedTotalLines=${LyricScoreRecorder.lyricLineList.size} totalScore:$totalScore")
            // performedTotalLines is the number of parsed lyric lines, not the number of lines
            // scored so far.
            scoreEventHandler?.onLineScore(
                songCode,
                LineScoreData(
                    pts,
                    performedLineIndex,
                    linePitchScore,
                    LyricScoreRecorder.lyricLineList.size,
                    totalScore,
                    0.0f
                )
            )
        }

    }

    /**
     * Builds request signature for YSD API authentication using EncryptUtils.
     */
    fun buildSignature(jsonString: String): String {
        // Use EncryptUtils.MD5 for signature encryption
        return EncryptUtils.MD5(jsonString + (vendorConfigure?.appKey ?: ""))
    }

    /**
     * Retrieves lyric and pitch data for requests.
     * Checks cache first, makes encrypted request on cache miss, then falls back to plain text if encrypted fails.
     */
    fun getLyricAndPitch(type: Int, internalSongCode: InternalSongCode, requestId: String) {
        LogUtils.d("getLyricAndPitch requestId : $requestId, songCode : ${internalSongCode.songCode}, type : $type")
        LogUtils.d("getSongKrcLyric requestId : $requestId, internalSongCode : $internalSongCode")

        val tempLyricPath = AudioGlobals.lyricPath(internalSongCode.songCode)
        // A cache hit needs the lyric file and the encrypted pitch file, not the pitchPath file
        // that getPitch checks.
        val tempPitchPath = AudioGlobals.encryptedPitchPath(internalSongCode.songCode)
        
        // Step 1: Check if both lyric and pitch files exist in cache
        if (isCacheFileValid(internalSongCode,tempLyricPath) && isCacheFileValid(internalSongCode,tempPitchPath)) {
            // Both files exist in cache - use normal path
            handleSongLyricFinish(true, type, requestId, internalSongCode, tempLyricPath,MccExStateReason.STATE_REASON_OK)
        } else {
            // Step 2: Make encrypted request on cache miss
            makeLyricRequestAttempt(internalSongCode, requestId, type, 1)
        }
    }

    /**
     * Makes lyric request attempt with encryption support.
     */
    fun makeLyricRequestAttempt(internalSongCode: InternalSongCode, requestId: String, type: Int, attemptNumber: Int) {
        // With an empty host, handleSongLyricFinish sends preload and lyric types to the
        // plain-text path, which fails the same way for the same reason.
        if(AudioGlobals.httpHost.isEmpty()){
            LogUtils.e("makeLyricRequestAttempt httpHost is empty on attempt $attemptNumber")
            handleSongLyricFinish(false, type, requestId, internalSongCode, "",MccExStateReason.STATE_REASON_HTTP_INTERNAL)
            return
        }

        LogUtils.d("makeLyricRequestAttempt: attempt $attemptNumber for requestId $requestId, songCode ${internalSongCode.songCode}")
        var url = AudioGlobals.httpHost
        // SONG media uses the song endpoint. Every other media type uses the accompaniment
        // endpoint.
        if (internalSongCode.mediaType == MediaType2.SONG.type) {
            url += "/v2/commercial/sdk/song/krc/base64"
        } else {
            url += "/v2/commercial/sdk/accompany/krc/base64"
        }

        // Build lyric quality parameter from jsonOption
        val lyricQuality: String = if (internalSongCode.jsonOption.isNotEmpty()) {
            // Quality comes from jsonOption format.quality. An empty option, a missing key or a
            // JSONException all give "standard".
            try {
                val jsonObject = JSONObject(internalSongCode.jsonOption)
                if (jsonObject.has("format")) {
                    val formatJson = jsonObject.getJSONObject("format")
                    if (formatJson.has("quality")) {
                        formatJson.getString("quality")
                    } else {
                        "standard"
                    }
                } else {
                    "standard"
                }
            } catch (e: JSONException) {
                LogUtils.e("makeLyricRequestAttempt: Failed to parse jsonOption: ${internalSongCode.jsonOption}, error: ${e.message}")
                "standard"
            }
        } else {
            "standard"
        }

        // Create song lyric request
        val songKrcLyricRequest: SongKrcLyricRequest? = vendorConfigure?.let { config ->
            SongKrcLyricRequest(
                config.appId,
                "KG",
                vendorConfigure?.deviceId ?:"",
                Utils.getIpAddress(),
                Utils.getCurrentTimestampSeconds(),
                Utils.getUuid(),
                vendorConfigure?.userId ?:"",
                vendorConfigure?.token ?:"",
                internalSongCode.songId,
                lyricQuality
            )
        }

        // Build request headers with signature
        val headers = mutableMapOf<String,String>()
        headers["Content-Type"] = "application/json"
        val jsonRequestBody = Gson().toJson(songKrcLyricRequest)
        // Signed the same way as the pitch request: MD5 of this body followed by appKey.
        headers["signature"] = buildSignature(jsonRequestBody)

        val jsonBody = Gson().toJson(songKrcLyricRequest)

        // KrcLyricCallback routes the result back to this manager. getLyricAndPitch starts
        // attemptNumber at 1.
        val callback = KrcLyricCallback(attemptNumber,type,internalSongCode,this,requestId)

        // Send HTTP POST request using NetworkClient
        NetworkClient.sendHttpsRequest(url, headers, jsonBody, NetworkClient.Method.POST, callback)
    }

    /**
     * Handles completion of song lyric requests with encrypted format.
     * Switches to plain text format if encrypted request fails.
     */
    fun handleSongLyricFinish(success: Boolean, type: Int, requestId: String, internalSongCode: InternalSongCode, tempLyricPath: String, reason: MccExStateReason) {
        LogUtils.d("handleSongLyricFinish success : $success, type : $type, requestId : $requestId, internalSongCode : $internalSongCode, lyricPath : $tempLyricPath")
        if (success) {
            // A preload reports progress 99 with PRELOADING. handlePreloadCallback does not call
            // dealRequest for that state, so the queue stays on this request while pitch loading
            // continues.
            if (isPreloadType(type)) {
                val musicPath = AudioGlobals.musicPath(internalSongCode.songCode,internalSongCode.mediaType)
                handlePreloadCallback(requestId, internalSongCode.songCode,99,"","",musicPath, internalSongCode.offsetBegin, internalSongCode.offsetEnd,internalSongCode.lyricOffset, MccExState.PRELOAD_STATE_PRELOADING, reason)
                getSongPitch(type, internalSongCode, requestId)
            } else if (isPitchType(type) || isScoreType(type)|| isLyricType(type)) {
                getSongPitch(type, internalSongCode, requestId)
            }
        } else {
            // Only preload and lyric types have a plain-text fallback. Pitch and score types
            // report failure with the given reason.
            LogUtils.i("handleSongLyricFinish: Encrypted lyric failed, switching to plain text lyric")
            if (isPreloadType(type)) {
                getPlainTextLyric(type, internalSongCode, requestId)
            } else if (isLyricType(type)) {
                getPlainTextLyric(type, internalSongCode, requestId)
            } else if (isPitchType(type)) {
                handleGetPitchCallback(requestId, internalSongCode.songCode, "", 0, 0, reason)
            } else if (isScoreType(type)) {
                handleStartScoreCallback(internalSongCode.songCode, MccExState.START_SCORE_STATE_FAIL, reason)
            }
        }
    }

    /**
     * Retrieves plain text lyric data when encrypted version is unavailable.
     * Used as fallback for content that doesn't support encryption.
     */
    fun getPlainTextLyric(type: Int, internalSongCode: InternalSongCode, requestId: String) {
        LogUtils.d("getPlainTextLyric requestId : $requestId, internalSongCode : $internalSongCode")

        // With an empty host, the failure goes through handlePlainTextLyricFinish, which still
        // finishes a preload as a success.
        if(AudioGlobals.httpHost.isEmpty()){
            LogUtils.e("getPlainTextLyric httpHost is empty")
            handlePlainTextLyricFinish(false, type, requestId, internalSongCode,MccExStateReason.STATE_REASON_HTTP_INTERNAL)
            return
        }
        var url =  AudioGlobals.httpHost

        if (internalSongCode.mediaType == MediaType2.SONG.type) {
            url += "/v2/commercial/sdk/song/krc/plaintext"
        } else {
            url += "/v2/commercial/sdk/accompany/krc/plaintext"
        }

        // Build lyric quality parameter from jsonOption for plain text lyric
        val lyricQuality: String = if (internalSongCode.jsonOption.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(internalSongCode.jsonOption)
                if (jsonObject.has("format")) {
                    val formatJson = jsonObject.getJSONObject("format")
                    if (formatJson.has("quality")) {
                        formatJson.getString("quality")
                    } else {
                        "standard"
                    }
                } else {
                    "standard"
                }
            } catch (e: JSONException) {
                LogUtils.e("getPlainTextLyric: Failed to parse jsonOption: ${internalSongCode.jsonOption}, error: ${e.message}")
                "standard"
            }
        } else {
            "standard"
        }

        // Create song lyric request
        val songKrcLyricRequest: SongKrcLyricRequest? = vendorConfigure?.let { config ->
            SongKrcLyricRequest(
                config.appId,
                "KG",
                vendorConfigure?.deviceId ?:"",
                Utils.getIpAddress(),
                Utils.getCurrentTimestampSeconds(),
                Utils.getUuid(),
                vendorConfigure?.userId ?:"",
                vendorConfigure?.token ?:"",
                internalSongCode.songId,
                lyricQuality
            )
        }

        // Build request headers with signature
        val headers = mutableMapOf<String,String>()
        headers["Content-Type"] = "application/json"
        val jsonRequestBody = Gson().toJson(songKrcLyricRequest)
        headers["signature"] = buildSignature(jsonRequestBody)

        val jsonBody = Gson().toJson(songKrcLyricRequest)

        // Unlike the encrypted-lyric and pitch callbacks, PlainTextLyricCallback receives no
        // attempt number.
        val callback = PlainTextLyricCallback(type,internalSongCode,this,requestId)

        // Send HTTP POST request using NetworkClient
        NetworkClient.sendHttpsRequest(url, headers, jsonBody, NetworkClient.Method.POST, callback)
    }

    /**
     * Handles completion of plain text lyric requests.
     * Processes results and triggers appropriate callbacks.
     */
    fun handlePlainTextLyricFinish(success: Boolean, type: Int, requestId: String, internalSongCode: InternalSongCode, reason: MccExStateReason) {
        LogUtils.d("handlePlainTextLyricFinish success : $success, type : $type, requestId : $requestId, internalSongCode : $internalSongCode")
        if (success) {
            // A preload finishes with OK whether or not this plain-text request succeeded.
            if (isPreloadType(type)) {
                handlePreloadFinish(true, requestId, internalSongCode,MccExStateReason.STATE_REASON_OK)
            } else if (isLyricType(type)) {
                val tempLyricPath = AudioGlobals.lyricPath(internalSongCode.songCode)
                // The lyric is reported only when the cached file is valid.
                if (isCacheFileValid(internalSongCode, tempLyricPath)) {
                    handleGetLyricCallback(requestId, internalSongCode.songCode, tempLyricPath, internalSongCode.offsetBegin, internalSongCode.offsetEnd, internalSongCode.lyricOffset,MccExStateReason.STATE_REASON_OK)
                }
            }
        } else {
            if (isPreloadType(type)) {
                handlePreloadFinish(true, requestId, internalSongCode,MccExStateReason.STATE_REASON_OK)
            } else if (isLyricType(type)) {
                // A failed lyric request reports an empty path, zero offsets and the given reason.
                handleGetLyricCallback(requestId, internalSongCode.songCode,"", 0, 0, 0, reason)
            }
        }
    }

    /** Whether a request is currently being processed */
    var isRequesting = false

    /**
     * Progress of the current preload, reset to 0 by handlePreloadRequest.
     */
    var preloadProgress = 0

    /**
     * Queues a preload request and starts it when no other request is running.
     */
    override fun notifyCacheReady(internalSongCode: InternalSongCode, requestId: String, isDownloadSong: Boolean) {
        LogUtils.d("preloadInternal mediaType : ${internalSongCode.mediaType}, requestId : $requestId, songCode : ${internalSongCode.songCode}, isDownloadSong : $isDownloadSong, mIsRequesting : $isRequesting")
        // Preloads join the same queue as score requests, as type 1.
        requestQueue.add(RequestInfo(internalSongCode, requestId, isDownloadSong,1))
        if (isRequesting) {
            LogUtils.d("preloadInternal mIsRequesting")
            return
        }
        // When no request is running, the head of the queue starts now.
        val request = requestQueue.removeFirst()
        handlePreloadRequest(request.internalSongCode, request.requestId, request.downloadSong)
    }

    /**
     * Handles completion of preload operations.
     * Triggers preload callback with success/failure status.
     */
    fun handlePreloadFinish(success: Boolean, requestId: String, internalSongCode: InternalSongCode,reason:MccExStateReason) {
        LogUtils.d("handlePreloadFinish success : $success, requestId : $requestId, internalSongCode : $internalSongCode, reason : $reason")
        if (success) {
            val songCode = internalSongCode.songCode
            //check is file exist
            val lyricPath = AudioGlobals.lyricPath(songCode)
            var lyricPathTmp = ""
            val file = File(lyricPath)
            // A path is reported only if its file exists; otherwise an empty string is sent. The
            // music path is passed in every success case.
            if (file.exists()) {
                lyricPathTmp = AudioGlobals.lyricPath(songCode)
            }
            val pitchPath = AudioGlobals.pitchPath(songCode)
            var pitchPathTmp = ""
            val pitchFile = File(pitchPath)
            if (pitchFile.exists()) {
                pitchPathTmp = AudioGlobals.pitchPath(songCode)
            }

            // Progress 100 with COMPLETED makes handlePreloadCallback call dealRequest.
            handlePreloadCallback(requestId, songCode, 100, lyricPathTmp, pitchPathTmp,AudioGlobals.musicPath(songCode,internalSongCode.mediaType), internalSongCode.offsetBegin, internalSongCode.offsetEnd,internalSongCode.lyricOffset, MccExState.PRELOAD_STATE_COMPLETED,MccExStateReason.STATE_REASON_OK)
        } else {
            // A failure sends progress 0, empty paths and zero offsets with the given reason.
            handlePreloadCallback(requestId, internalSongCode.songCode,0, "", "","", 0, 0,0, MccExState.PRELOAD_STATE_FAILED,reason)
        }
    }

    /**
     * Unified request failure handling for all request types.
     * Delegates to appropriate handler based on request type.
     */
    fun handleRequestFailure(requestId: String, songCode: Long, type: Int ,reason: MccExStateReason) {
        // The full song entry is looked up because the preload branch needs it. The other branches
        // use only songCode.
        val internalSongCode = SongCache.findSong(songCode)
        if (isPreloadType(type)) {
            handlePreloadFinish(false, requestId, internalSongCode,reason)
        } else if (isPitchType(type)) {
            handleGetPitchCallback(requestId, songCode,"", 0, 0, reason)
        } else if (isLyricType(type)) {
            handleGetLyricCallback(requestId, songCode,"", 0, 0, 0, reason)
        } else if (isScoreType(type)) {
            handleStartScoreCallback(songCode, MccExState.START_SCORE_STATE_FAIL, reason)
        }

        // Process next request in queue
        dealRequest()
    }

    /**
     * Processes the next request in the request queue.
     * Handles sequential request processing by delegating to appropriate methods based on request type.
     */
    fun dealRequest() {
        LogUtils.d("handleRequestCacheQueue")
        // isRequesting is cleared first so that the handler started below can set it again. With
        // an empty queue, the manager stays idle.
        isRequesting = false

        if (requestQueue.isEmpty()) {
            return
        }

        val request = requestQueue.removeFirst()
        // Types 1, 4, 8 and 16 map to preload, pitch, lyric and score. A request of any other type
        // is removed with no action.
        when (request.type) {
            1 -> handlePreloadRequest(request.internalSongCode, request.requestId, request.downloadSong)
            4 -> getPitch(request.internalSongCode, request.requestId)
            8 -> getLyric(request.internalSongCode, request.requestId)
            16 -> startScoreInternal(request.internalSongCode)
        }
    }

    /**
     * Reports preload progress and state.
     */
    fun handlePreloadCallback(requestId: String, songCode: Long, progress: Int, lyricPath: String, pitchPath: String, musicPath:String,songOffsetBegin: Int, songOffsetEnd: Int,lyricOffset:Int, state: MccExState, reason: MccExStateReason) {
        LogUtils.d("handlePreloadCallback requestId : $requestId, songCode : $songCode, progress : $progress, lyricPath : $lyricPath, pitchPath : $pitchPath, musicPath:$musicPath,songOffsetBegin : $songOffsetBegin, songOffsetEnd : $songOffsetEnd, lyricOffset : $lyricOffset, state : $state, reason : $reason")
        eventHandler?.onPreLoadEvent(requestId, songCode, progress, lyricPath, pitchPath, musicPath, songOffsetBegin, songOffsetEnd,lyricOffset, state, reason)
        // Only the final preload states move the queue on. Progress reports such as 99 do not.
        if (state == MccExState.PRELOAD_STATE_COMPLETED ||
            state == MccExState.PRELOAD_STATE_FAILED) {
            dealRequest()
        }
    }

    /**
     * Handles events triggered for getLyric operation.
     */
    fun handleGetLyricCallback(requestId: String, songCode: Long, lyricPath: String, offsetBegin: Int, offsetEnd: Int,lyricOffset: Int, reason: MccExStateReason) {
        LogUtils.d("handleGetLyricCallback requestId : $requestId, songCode : $songCode, lyricPath : $lyricPath, songOffsetBegin : $offsetBegin, songOffsetEnd : $offsetEnd, lyricOffset:$lyricOffset, reason : $reason")
        // Every lyric result, success or failure, moves the queue on after it is delivered.
        eventHandler?.onLyricResult(requestId, songCode, lyricPath, offsetBegin, offsetEnd,lyricOffset,reason)
        dealRequest()
    }

    /**
     * Handles events triggered for getPitch operation.
     */
    fun handleGetPitchCallback(requestId: String, songCode : Long, pitchPath: String, offsetBegin: Int, offsetEnd: Int , reason: MccExStateReason) {
        LogUtils.d("handleGetPitchCallback requestId : $requestId, songCode : $songCode, pitchPath : $pitchPath, songOffsetBegin : $offsetBegin, songOffsetEnd : $offsetEnd, reason : $reason")
        eventHandler?.onPitchResult(requestId, songCode,pitchPath, offsetBegin, offsetEnd, reason)
        dealRequest()
    }

    /**
     * Loads reference pitch and lyric line data, then reports the startScore result.
     */
    fun handleStartScoreCallback(songCode: Long, state: MccExState, reason: MccExStateReason) {
        LogUtils.d("handleStartScoreCallback songCode : $songCode, state : $state, reason : $reason")
        //read local pitchdata to java
        val pitchFilePath = AudioGlobals.pitchPath(songCode)
        val vendor = ServiceVendor.YSD
        LogUtils.d("LyricRefPitchRecorder initPitchData pitchFilePath: $pitchFilePath serviceVendor: $vendor")

        // If the pitch path is empty or its file is missing, the reference pitch list keeps its
        // previous contents.
        if (pitchFilePath.isEmpty()) {
            LogUtils.e("LyricScoreRecorder initPitchData: pitchFilePath is empty")
        } else {
            val file = File(pitchFilePath)
            if (!file.exists()) {
                LogUtils.e("LyricRefPitchRecorder initPitchData: pitchFilePath is not exist")
            } else {
                LyricRefPitchRecorder.serviceVendor = vendor
                // The list is cleared before parsing, so a parse error leaves it empty rather than
                // holding the previous song's notes.
                LyricRefPitchRecorder.refPitchDataList.clear()

                if (LyricRefPitchRecorder.serviceVendor == ServiceVendor.YSD) {
                    val content = Utils.readFileToString(pitchFilePath)
                    try {
                        // Parses the {"pitchDatas":[...]} file written by onInitSongDataResponse.
                        // Any failure is logged and the list stays empty.
                        val type: Type = TypeToken.getParameterized(List::class.java, PitchData::class.java).type
                        val pitchList: List<PitchData> = Gson()
                            .fromJson(JSONObject(content).getJSONArray("pitchDatas").toString(), type)
                        LyricRefPitchRecorder.refPitchDataList.addAll(pitchList)
                    } catch (e: Exception) {
                        LogUtils.e("LyricRefPitchRecorder initPitchData: error: ${e.message}")
                    }

                    LogUtils.d("LyricRefPitchRecorder initPitchData: mRefPitchDataList size: ${LyricRefPitchRecorder.refPitchDataList.size}")
                }
            }
        }

        // read local lyricfile to java
        val lyricFilePath = AudioGlobals.lyricPath(songCode)
        val lyricStyle = vendor

        LogUtils.d("LyricScoreRecorder initLyricData: lyricFilePath : $lyricFilePath serviceVendor : $lyricStyle")
        if (lyricFilePath.isEmpty()) {
            LogUtils.e("LyricScoreRecorder initLyricData: lyricFilePath is empty")
        } else {
            // Check if file exists before attempting to read
            val file = File(lyricFilePath)
            if (!file.exists()) {
                LogUtils.e("LyricScoreRecorder initLyricData: lyricFilePath is not exist")
            } else {
                // The recorder is reset before parsing. The indices and progress go to 0, and
                // lyricDataInitialized stays false until the whole file has been read.
                LyricScoreRecorder.serviceVendor = lyricStyle
                LogUtils.d("LyricScoreRecorder reset")
                LyricScoreRecorder.lyricLineList.clear()
                LyricScoreRecorder.startLineIndex = 0
                LyricScoreRecorder.lastLineIndex = 0
                LyricScoreRecorder.progressInMs = 0
                LyricScoreRecorder.lyricDataInitialized = false

                if (LyricScoreRecorder.serviceVendor == ServiceVendor.YSD) {
                    // The first [start,duration] pair on each line becomes one lyric line.
                    // [12000,3500] with a lyricOffset of 500 gives start 11500 and end 15000.
                    val regex = Regex("\\[(\\d+),(\\d+)]")
                    try {
                        BufferedReader(FileReader(file)).use { reader ->
                            var line: String? = null
                            while (reader.readLine().also { line = it } != null) {
                                val result = regex.find(line!!)
                                if (result != null && result.groupValues.size >= 3) {
                                    try {
                                        val startTime = result.groupValues[1].toLong() - SongCache.findSong(songCode).lyricOffset
                                        val duration = result.groupValues[2].toLong()
                                        // Lines are numbered from 1 in file order, matching the
                                        // index + 1 used in processScorePitch.
                                        val model = LyricLineModel(
                                            LyricScoreRecorder.lyricLineList.size + 1,
                                            startTime,
                                            startTime + duration,
                                            0f
                                        )
                                        LyricScoreRecorder.lyricLineList.add(model)
                                    } catch (e: NumberFormatException) {
                                        LogUtils.e("LyricScoreRecorder initLyricData: Failed to parse time from line: '$line', error: ${e.message}")
                                    }
                                }
                            }
                        }

                        // Set only after the whole file has been read. processScorePitch does not
                        // store line scores until then.
                        LyricScoreRecorder.lyricDataInitialized = true
                        LogUtils.d("LyricScoreRecorder initLyricData: mLyricLineList size: ${LyricScoreRecorder.lyricLineList.size}")
                    } catch (e: IOException) {
                        LogUtils.e("LyricScoreRecorder initLyricData: IOException while reading lyric file: ${e.message}")
                        LyricScoreRecorder.lyricDataInitialized = false
                        LyricScoreRecorder.lyricLineList.clear()
                    } catch (e: Exception) {
                        LogUtils.e("LyricScoreRecorder initLyricData: Unexpected error processing lyric file: ${e.message}")
                        LyricScoreRecorder.lyricDataInitialized = false
                        LyricScoreRecorder.lyricLineList.clear()
                    }
                }
            }
        }
        // The result is sent after both recorders are loaded, and that loading runs for failed
        // states as well.
        eventHandler?.onStartScoreResult(songCode, state, reason)
        if(MccExState.START_SCORE_STATE_COMPLETED == state){
            isScoreStarted = true
        }
        // Score results move the queue on too.
        dealRequest()
    }

    /**
     * initLock and the response helper are shared by all instances.
     */
    companion object {
        /**
         * Lock object for YsdSdkNative.init() synchronization
         */
        val initLock = Object()

        /**
         * Handle request HTTPS response by submitting to appropriate handler.
         */
        fun handleRequestHttpsResponse(requestId: String, responseData: String) {
            LogUtils.d("handleRequestHttpsResponse requestId : $requestId responseData : $responseData")
            // Responses are handed to submitResponseData on workScope, so callers on any thread
            // return at once.
            AudioGlobals.workScope.launch {
                submitResponseData(requestId, responseData)
            }
        }
    }
}
