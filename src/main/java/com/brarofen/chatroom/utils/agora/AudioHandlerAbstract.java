package com.brarofen.chatroom.utils.agora;

import com.tencent.trtc.TRTCCloudDef;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;
import com.brarofen.chatroom.utils.agora.bean.TwAudioFileInfo;

import io.agora.mccex.constants.MccExStateReason;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

/**
 * Base for RTC event listeners. Every callback has an empty body, so a subclass overrides only the
 * events it needs and the rest are dropped. AudioRtcEngineHandlerHelper holds at most one
 * instance; registering another replaces it, and frame callbacks that arrive while none is set are
 * skipped. In that helper, onRecordFrame gets the same ByteBuffer that is written to the PCM file
 * right afterwards, so changes made to it inside an override are seen by that write.
 */
public abstract class AudioHandlerAbstract {

    /**
     * Occurs when the local user joins a specified channel.
     * 本地用户成功加入频道。
     */
    public void onJoinSuccess(){

    }

    /**
     * Occurs when a user rejoins the channel after disconnection due to network problems.
     * 本地用户成功重连房间
     */
    public void onRejoinSuccess(){

    }

    /**
     * Occurs when a user leaves the channel.
     * 退出房间
     */
    public void onLeave(){

    }

    /**
     * 网络质量变化回调
     * @param uid	用户ID。如果 uid = 0，则返回的是本地用户的质量报告。
     * @param txQuality	该用户的上行网络质量报告。 #QUALITY_UNKNOWN： 当前质量未知。 #QUALITY_EXCELLENT： 质量极好。 #QUALITY_GOOD： 用户主观感觉和极好差不多，但码率可能略低于极好。 #QUALITY_POOR： 用户主观感受有瑕疵但不影响沟通。 #QUALITY_BAD： 勉强能沟通但不顺畅。 #QUALITY_VBAD： 网络质量非常差，基本不能沟通。 #QUALITY_DOWN： 完全无法沟通。 #QUALITY_UNSUPPORTED： 该用户的网络类型不支持音视频引擎。 #QUALITY_DETECTING： 正在探测网络质量。
     * @param rxQuality	该用户的下行网络质量报告。参数的含义同 txQuality
     */
    public void onNetworkQuality(int uid, int txQuality, int rxQuality){

    }

    /**
     * 警告回调
     * @param voiceType  当前开麦场景类型
     * @param warn       错误码
     */
    public void onWarning(int voiceType,int warn){

    }

    /**
     * 错误回调
     * @param voiceType 当前开麦场景类型
     * @param err       错误码，将各种问题报错回调给观察者
     */
    public void onError(int voiceType,int err){

    }

    /**
     * 连接状态回调
     * @param state
     * @param reason
     */
    public void onConnectionStateChanged(int state, int reason){

    }


    /**
     * 插件事件回调
     */
    public void onEvent(String provider, String extension, String key, String value){

    }

    /**
     * 将参与连麦的用户id存入临时列表
     * @param uid   用户id
     * @param muted 是否静音
     */
    public void onUserMuteAudio(int uid, boolean muted){

    }

    /**
     * 将离线的用户id存入临时列表
     * @param uid   离线用户id
     */
    public void onUserOffline(int uid){

    }

    /**
     * 接受所有用户音量回调
     * @param audioVolumeBeanList  用户音量集合
     * @param totalVolume          总音量
     * @param voiceType            当前开麦场景类型，目前只有音乐房作用上
     */
    public void onAudioVolumeIndication(int voiceType, List<AudioVolumeBean> audioVolumeBeanList, int totalVolume) {

    }

    /**
     * 接受所有用户音量回调
     * @param audioVolumeBeanList  用户音量集合
     * @param totalVolume          总音量
     * @param voiceType            当前开麦场景类型，目前只有音乐房作用上
     */
    public void onAudioVolumeIndication(int voiceType, List<AudioVolumeBean> audioVolumeBeanList, int totalVolume, int source) {

    }

    /**
     * 本地视频状态回调
     * @param state     5 视频输入编码 为0的时候 没有问题
     */
    public void onLocalVideoStateChanged(int state){

    }

    /**
     * The default ignores the change. state and error arrive as plain ints with no mapping in this
     * class.
     */
    public void onLocalAudioStateChanged(int state, int error) {

    }

    public void onLocalVideoStats(int videoType, int frameRate){

    }

    /**
     * 远端视频传输速率回调
     * @param uid        远端用户ID
     * @param width      视频宽
     * @param height     视频高
     */
    public void onRemoteVideoStats(int  uid, int width, int height){

    }


    /**
     * 远程视频大小变化时发生事件
     * @param uid        远端用户ID
     * @param width      视频宽
     * @param height     视频高
     */
    public void onRemoteVideoSizeChange(int  uid, int width, int height){

    }

    /**
     * 角色改变
     * @param oldRole  改变之前的角色
     * @param newRole  改变之后的角色
     */
    public void onClientRoleChanged(int oldRole, int newRole){

    }

    /**
     * 屏幕分享开始时回调
     */
    public void onScreenCaptureStarted(){

    }

    /**
     * 屏幕分享中止时回调
     * @param reason        屏幕分享停止 码
     */
    public void onScreenCaptureStopped(int reason){

    }

    /**
     * 提供PCM格式音频数据的回调 ,音效采集能力
     * @param channelId             当开启多房间，并加入多房间的时候，返回的具体是那个房间
     * @param type                  音频类型
     * @param samplesPerChannel     数据大小
     * @param bytesPerSample        数据
     * @param channels              数据声道 目前为单声道
     * @param samplesPerSec         数据每秒
     * @param buffer                数据
     * @param renderTimeMs          测试值（如有响应，可以尝试运行）
     */
    public void onRecordFrame(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels,
                               int samplesPerSec, ByteBuffer buffer, long renderTimeMs) {

    }

    /**
     * 本地采集音频帧回调
     * @param trtcAudioFrame  音频帧
     */
    public void onCapturedAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {

    }

    /**
     * 提供 混音+远端 回调 ,获取远端音频能力
     * @param buffer        数据
     */
    public void onMixOrRemoteFrame(ByteBuffer buffer) {

    }

    /**
     * Metadata arrives as a raw byte array keyed by uid, and nothing here parses it.
     */
    public void onAudioMetadataReceived(int uid, byte[] metadata) {

    }

    /**
     * 音效播放完成回调
     * @param sound     音效id
     */
    public void onAudioEffectFinished(int sound) {
    }

    /**
     * 音频文件播放状态回调
     * @param voiceType 声音场景类型
     * @param mixId  混音id
     * @param state  混音状态
     * @param reason 状态原因
     */
    public void onAudioMixingStateChanged(int voiceType, int mixId, int state, int reason) {
    }

    /**
     * 播放进度回调
     * @param voiceType 声音场景类型
     * @param position  当前进度到 position
     */
    public void onMediaPlayerPlayingProgress(int voiceType, long position) {
    }

    /**
     * 混音音量回调
     * @param voiceType   声音场景类型
     * @param soundLevels 各路声音的音量
     */
    public void onAutoMixerSoundLevelUpdate(int voiceType, HashMap<String, Float> soundLevels) {
    }


    /**
     * Result and mccExStateReason come in the same call, so an override has to look at the reason
     * itself before using lyricPath or the offsets. By default lyrics are dropped.
     */
    public void onLyricResult(String requestId, long songCode, String lyricPath, int offsetBegin, int offsetEnd, MccExStateReason mccExStateReason) {

    }

    /**
     * 资源下载状态回调
     * @param resource
     * @param percent
     */
    public void onDownloadProgressUpdate(String resource , float percent){

    }

    public void onUserSubStreamAvailable(int uid , boolean available){

    }

    /**
     * errorCode travels with requestInfo in the same call. The default ignores both, so no request
     * result is seen unless a subclass overrides this.
     */
    public void onRequestAudioFileInfo(TwAudioFileInfo requestInfo, int errorCode) {

    }

    public void onStreamMessage(int uid , int stream , byte[] data){

    }

    public void onPlayerSyncRecvSEI(int voiceType, String streamId, byte[] data) {

    }
}
