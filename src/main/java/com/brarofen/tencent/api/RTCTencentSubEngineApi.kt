/*
 * Wraps one secondary TRTC cloud instance behind static calls that Java can use. The instance is
 * made from the main engine held by RTCTencentEngineApi. It is created lazily by createSubEngine,
 * enterSubRoom or startScreenCapture, and only when the main engine already exists. Every other
 * method acts through a null-safe call, so before creation it does nothing except write its log
 * line. Each method catches every Exception, prints the stack trace and returns normally. SDK
 * events go either to a listener the caller supplies or to RTCTencentHelper, and hasOpenLicaoAudio
 * follows the local audio state through switchRole, muteLocalAudio and exitRoom.
 */
package com.brarofen.tencent.api

import android.os.Bundle
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import com.brarofen.tencent.android.RTCTencentHelper
import com.brarofen.tencent.utils.TencentLogUtils
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

object RTCTencentSubEngineApi {
    /**
     * Exposed to Java callers as a plain static field, and used as the tag for every
     * TencentLogUtils entry written here.
     */
    @JvmField
    val TAG = "RTCTencentSubEngineApi"

    /**
     * Shared by all methods. It is set once and never cleared, not even by exitRoom, so after the
     * first creation every later call works on this same instance.
     */
    private var mSubTRTCCloud: TRTCCloud? = null

    /**
     * switchRole sets it to the broadcaster argument, muteLocalAudio to the inverse of mute, and
     * exitRoom to false. Each of them changes it only while the sub engine exists.
     */
    @JvmStatic
    var hasOpenLicaoAudio = false //是否上麦
    /**
     * 创建子引擎
     * @param trtcCloudListener TRTCCloudListener
     */
    @JvmStatic
    fun createSubEngine(trtcCloudListener: TRTCCloudListener?){
        // Creates the sub cloud through the main engine's createSubCloud and attaches one listener
        // at creation. Nothing is created when the main engine is missing. A call made while a sub
        // engine already exists neither recreates it nor adds a listener.
        try{
            if (RTCTencentEngineApi.getEngine() != null){
                if (mSubTRTCCloud == null){
                    mSubTRTCCloud = RTCTencentEngineApi.getEngine()?.createSubCloud()
                    if(trtcCloudListener != null){
                        mSubTRTCCloud?.addListener(trtcCloudListener)
                    }else{
                        // When no listener is given, this default one forwards room, stream,
                        // screen-capture, statistics and error events to the RTCTencentHelper
                        // singleton.
                        mSubTRTCCloud?.addListener(object : TRTCCloudListener() {
                            override fun onEnterRoom(result: Long) {
                                super.onEnterRoom(result)
                                // A negative result is an error code and is passed on through
                                // onError, so a result of -100 becomes onError(-100). Zero or a
                                // positive value counts as a successful join.
                                if (result < 0) {
                                    RTCTencentHelper.getInstance().onError(result.toInt())
                                } else {
                                    RTCTencentHelper.getInstance().onJoinRoomSuccess()
                                }
                            }

                            override fun onExitRoom(reason: Int) {
                                super.onExitRoom(reason)
                                RTCTencentHelper.getInstance().onLeaveRoom(reason)
                            }

                            // Only the user id reaches the helper; the leave reason is dropped.
                            override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
                                super.onRemoteUserLeaveRoom(userId, reason)
                                RTCTencentHelper.getInstance().onUserOffline(userId)
                            }

                            override fun onUserSubStreamAvailable(userId: String, available: Boolean) {
                                super.onUserSubStreamAvailable(userId, available)
                                RTCTencentHelper.getInstance()
                                    .onUserSubStreamAvailable(userId, available)
                            }

                            override fun onUserVideoAvailable(userId: String, available: Boolean) {
                                super.onUserVideoAvailable(userId, available)
                                //远端有视频数据时，收到
                                RTCTencentHelper.getInstance().onUserVideoAvailable(userId, available)
                            }

                            // Only the numeric code is forwarded; errMsg and extraInfo are not
                            // passed on.
                            override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle?) {
                                super.onError(errCode, errMsg, extraInfo)
                                RTCTencentHelper.getInstance().onError(errCode)
                            }

                            override fun onScreenCaptureStarted() {
                                super.onScreenCaptureStarted()
                                RTCTencentHelper.getInstance().onScreenCaptureStarted()
                            }

                            override fun onSendFirstLocalVideoFrame(streamType: Int) {
                                super.onSendFirstLocalVideoFrame(streamType)
                                RTCTencentHelper.getInstance().onSendFirstLocalVideoFrame(streamType)
                            }

                            override fun onStatistics(statistics: TRTCStatistics) {
                                super.onStatistics(statistics)
                                RTCTencentHelper.getInstance().onStatistics(statistics)
                            }

                            override fun onScreenCaptureStopped(reason: Int) {
                                super.onScreenCaptureStopped(reason)
                                RTCTencentHelper.getInstance().onScreenCaptureStopped(reason)
                            }
                        })
                    }
                }
                // Written whenever the main engine exists, whether or not this call made a new sub
                // engine.
                TencentLogUtils.getInstance().writeLog(TAG, "createSubEngine()")
            }
        }catch (e: Exception){
            // A throw from createSubCloud or addListener stops here, so mSubTRTCCloud may stay
            // null or be set without a listener, and the caller is not told.
            e.printStackTrace()
        }
    }

    /**
     * 设置自动接收音频视频流
     * @param autoRecvAudio Boolean
     * @param autoRecvVideo Boolean
     */
    @JvmStatic
    fun setDefaultStreamRecvMode(autoRecvAudio: Boolean, autoRecvVideo: Boolean){
        // Takes effect only on an existing sub engine. enterSubRoom creates the engine and enters
        // the room in one step, so a caller who wants this mode before entering must call
        // createSubEngine first.
        try{
            mSubTRTCCloud?.setDefaultStreamRecvMode(autoRecvAudio, autoRecvVideo)
            TencentLogUtils.getInstance().writeLog(TAG, "setDefaultStreamRecvMode()")
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 进入子房间
     * @param roomId String
     */
    @JvmStatic
    fun enterSubRoom(roomId: String, userId: String, role: Int, userSig: String, mTRTCCloudListener: TRTCCloudListener?){
        // Enters a live-scene room on the sub engine, creating the engine first with the given
        // listener if needed. If the main engine does not exist yet, creation does nothing, the
        // apply block is skipped and only the log line is written.
        try{
            if (mSubTRTCCloud == null){
                createSubEngine(mTRTCCloudListener)
            }
            mSubTRTCCloud?.apply {
                val params = TRTCCloudDef.TRTCParams()
                // Takes the app id from the main engine's current setting, so both engines use the
                // same application.
                params.sdkAppId = RTCTencentEngineApi.currentUseTencentAppId
                params.role = role
                params.strRoomId = roomId//房间ID
                params.userId = userId
                params.userSig = userSig
                enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
                // Runs even when the engine already existed, so a caller's listener also reaches a
                // reused sub engine. It is attached only after the enter request has been issued.
                if (mTRTCCloudListener != null){
                    addListener(mTRTCCloudListener)
                }
                // Allows up to 15 remote audio streams to play in parallel on the sub engine. This
                // is applied after enterRoom on every entry.
                val audioParallelParams = TRTCCloudDef.TRTCAudioParallelParams()
                audioParallelParams.maxCount = 15
                this.setRemoteAudioParallelParams(audioParallelParams)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "enterSubRoom(${roomId})")
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 设置使用扬声器
     * @param isSpeaker Boolean
     */
    @JvmStatic
    fun setAudioRoute(isSpeaker: Boolean){
        try{
            mSubTRTCCloud?.apply {
                // true selects the speaker route and false the earpiece.
                this.setAudioRoute(if (isSpeaker) TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER else TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "setAudioRoute(" + isSpeaker + ")")
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 退出房间
     */
    @JvmStatic
    fun exitRoom(){
        // Stops local audio capture before leaving the room, then clears the listener set through
        // setListener. The instance stays in mSubTRTCCloud, and the next enterSubRoom reuses it.
        try{
            mSubTRTCCloud?.apply {
                this.stopLocalAudio()
                this.exitRoom()
                this.setListener(null)
                // Reset only when a sub engine exists; with none, the flag keeps its previous
                // value.
                hasOpenLicaoAudio = false
            }
            TencentLogUtils.getInstance().writeLog(TAG, "exitRoom()")
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 设置麦克播放
     * @param mRemoteUserId String
     * @param muted Boolean
     */
    @JvmStatic
    fun muteRemoteAudio(mRemoteUserId: String, muted: Boolean) {
        try {
            mSubTRTCCloud?.apply {
                this.muteRemoteAudio(mRemoteUserId, muted)
            }
            TencentLogUtils.getInstance()
                .writeLog(TAG, "muteRemoteAudio(" + mRemoteUserId + " ," + muted + ")")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 静音远程视频流
     * @param mRemoteUserId String
     * @param streamType Int
     * @param muted Boolean
     */
    @JvmStatic
    fun muteRemoteVideo(mRemoteUserId: String, streamType: Int, muted: Boolean) {
        try {
            mSubTRTCCloud?.apply {
                this.muteRemoteVideoStream(mRemoteUserId, streamType, muted)
            }
            TencentLogUtils.getInstance()
                .writeLog(TAG, "muteRemoteVideo(" + mRemoteUserId + " ," + muted + ")")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 切换直播间身份
     * @param broadcaster Boolean
     */
    @JvmStatic
    fun switchRole(broadcaster: Boolean) {
        try {
            mSubTRTCCloud?.apply {
                // Becoming an anchor passes 1 to setSystemVolumeType and 3 to startLocalAudio.
                // Becoming audience only stops local audio.
                if (broadcaster) {
                    this.switchRole(TRTCCloudDef.TRTCRoleAnchor)
                    this.setSystemVolumeType(1)
                    this.startLocalAudio(3)
                } else {
                    this.switchRole(TRTCCloudDef.TRTCRoleAudience)
                    this.stopLocalAudio()
                }
                // Updated only after the role switch and the audio calls return without throwing.
                hasOpenLicaoAudio = broadcaster
            }
            TencentLogUtils.getInstance().writeLog(TAG, "switchRole(" + broadcaster + ")")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the shared sub engine, or null before it is created, so callers can make SDK calls
     * this object does not wrap.
     */
    @JvmStatic
    fun getEngine() = mSubTRTCCloud

    /**
     * 设置播放音量
     * @param volume Int
     */
    @JvmStatic
    fun setAudioPlayoutVolume(volume: Int) {
        try {
            mSubTRTCCloud?.apply {
                this.setAudioPlayoutVolume(volume)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "setAllPlayStreamVolume(" + volume + ")")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 静音所有远端音频流
     * @param mute Boolean
     */
    @JvmStatic
    fun muteAllRemoteAudio(mute: Boolean) {
        // Mutes or unmutes every remote user's audio at once, while muteRemoteAudio targets a
        // single user id.
        try {
            mSubTRTCCloud?.apply {
                this.muteAllRemoteAudio(mute)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "muteAllRemoteAudio(" + mute + ")")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 静音所有远端视频流
     * @param mute Boolean
     */
    @JvmStatic
    fun muteAllRemoteVideoStreams(mute: Boolean) {
        try {
            mSubTRTCCloud?.apply {
                this.muteAllRemoteVideoStreams(mute)
            }
            TencentLogUtils.getInstance()
                .writeLog(TAG, "muteAllRemoteVideoStreams(" + mute + ")")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 静音本地麦克
     * @param mute Boolean
     */
    @JvmStatic
    fun muteLocalAudio(mute: Boolean) {
        try {
            mSubTRTCCloud?.apply {
                this.muteLocalAudio(mute)
                // Follows the mute argument alone, so unmuting sets the flag to true whatever the
                // current role is.
                hasOpenLicaoAudio = !mute
            }
            TencentLogUtils.getInstance().writeLog(TAG, "muteLocalAudio(" + mute + ")")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 停止本地视频推流
     * @param mute Boolean
     */
    @JvmStatic
    fun muteLocalVideo(mute: Boolean, streamType: Int) {
        try {
            mSubTRTCCloud?.apply {
                // The SDK takes the stream type before the mute flag, so the arguments are in the
                // reverse order of this method's parameters.
                this.muteLocalVideo(streamType, mute)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "muteLocalVideo(" + mute + ")")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 启用音量回调
     * @param isOpen Boolean
     * @param interval Int
     */
    @JvmStatic
    fun enableAudioVolumeEvaluation(
        isOpen: Boolean,
        interval: Int,
        enableVadDetection: Boolean,
        enableSpectrumCalculation: Boolean
    ) {
        try {
            mSubTRTCCloud?.apply {
                // isOpen turns evaluation on or off, while interval, enableVadDetection and
                // enableSpectrumCalculation fill the SDK parameter object unchanged.
                val audioVolumeEvaluateParams =
                    TRTCCloudDef.TRTCAudioVolumeEvaluateParams()
                audioVolumeEvaluateParams.interval = interval
                audioVolumeEvaluateParams.enableVadDetection = enableVadDetection
                audioVolumeEvaluateParams.enableSpectrumCalculation = enableSpectrumCalculation
                this.enableAudioVolumeEvaluation(isOpen, audioVolumeEvaluateParams)
            }
            TencentLogUtils.getInstance()
                .writeLog(TAG, "enableAudioVolumeEvaluation(" + isOpen + " -- " + interval + ")")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置麦克采集音量
     * @param volume Int
     */
    @JvmStatic
    fun setAudioCaptureVolume(volume: Int) {
        try {
            mSubTRTCCloud?.apply {
                this.setAudioCaptureVolume(volume)
            }
            TencentLogUtils.getInstance()
                .writeLog(TAG, "setAudioCaptureVolume(" + volume + ")")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取采集音量
     */
    @JvmStatic
    fun getAudioCaptureVolume(volume: Int): Int {
        // Returns the sub engine's capture volume, or -1 when no sub engine exists or the read
        // throws. The log entry comes before the read, so it appears even when -1 is returned.
        try {
            TencentLogUtils.getInstance()
                .writeLog(TAG, "getAudioCaptureVolume()")
            mSubTRTCCloud?.apply {
                // Because apply is inline, this return leaves getAudioCaptureVolume itself, not
                // just the lambda.
                return this.audioCaptureVolume
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 启动屏幕采集
     */
    @JvmStatic
    fun startScreenCapture(
        streamType: Int,
        encParams: TRTCCloudDef.TRTCVideoEncParam?,
        shareParams: TRTCCloudDef.TRTCScreenShareParams?
    ) {
        // Creates the sub engine if needed, using the default helper-forwarding listener. It then
        // turns on screen-capture auto-rotation through the experimental API and starts capture
        // with the given stream type and parameters.
        try {
            if (mSubTRTCCloud == null){
                createSubEngine(null)
            }
            /* 开启实验API ****************/
            val jsonObject = JSONObject()
            // Has its own catch, so a JSONException skips only the experimental setting and
            // capture still starts. The payload sent is
            // {"api":"setScreenCaptureAutoRotateEnabled","params":{"enable":1}}.
            try {
                jsonObject.put("api", "setScreenCaptureAutoRotateEnabled")
                val params = JSONObject()
                params.put("enable", 1)
                jsonObject.put("params", params)
                mSubTRTCCloud?.callExperimentalAPI(jsonObject.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            /* 开启实验API ****************/
            mSubTRTCCloud?.startScreenCapture(streamType, encParams, shareParams)
            TencentLogUtils.getInstance().writeLog(TAG, "startScreenCapture($streamType)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开启系统录音
     */
    @JvmStatic
    fun startSystemAudioLoopback() {
        // Starts capturing system playback audio on the sub engine; stopSystemAudioLoopback undoes
        // it.
        try{
            mSubTRTCCloud?.apply {
                this.startSystemAudioLoopback()
            }
            TencentLogUtils.getInstance().writeLog(TAG, "startSystemAudioLoopback")
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 关闭系统录音
     */
    @JvmStatic
    fun stopSystemAudioLoopback() {
        try{
            mSubTRTCCloud?.apply {
                this.stopSystemAudioLoopback()
            }
            TencentLogUtils.getInstance().writeLog(TAG, "stopSystemAudioLoopback")
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 停止屏幕采集
     */
    @JvmStatic
    fun stopScreenCapture() {
        // Does not create the engine, so it does nothing when no sub engine exists.
        try {
            mSubTRTCCloud?.apply {
                this.stopScreenCapture()
            }
            TencentLogUtils.getInstance().writeLog(TAG, "stopScreenCapture")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 绑定并播放远端视频流
     */
    @JvmStatic
    fun startRemoteView(userId: String, streamType: Int, view: TXCloudVideoView) {
        try {
            mSubTRTCCloud?.apply {
                // Renders the given user's stream of the given type into view. stopRemoteView with
                // the same userId and streamType releases it.
                this.startRemoteView(userId, streamType, view)
            }
            TencentLogUtils.getInstance()
                .writeLog(TAG, "startRemoteView(" + userId + ")")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 停止远端视频流
     */
    @JvmStatic
    fun stopRemoteView(userId: String, streamType: Int) {
        try {
            mSubTRTCCloud?.apply {
                this.stopRemoteView(userId, streamType)
            }
            TencentLogUtils.getInstance().writeLog(TAG, "stopRemoteView(" + userId + ")")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置参数
     */
    @JvmStatic
    fun setSubStreamEncoderParam(encParams: TRTCCloudDef.TRTCVideoEncParam) {
        try {
            // Called on the sub engine, not on the main engine from RTCTencentEngineApi.
            mSubTRTCCloud?.setSubStreamEncoderParam(encParams)
            TencentLogUtils.getInstance().writeLog(TAG, "setSubStreamEncoderParam")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
