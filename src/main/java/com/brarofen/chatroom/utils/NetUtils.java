/*
 * Sends the chat room's HTTP calls through a ChatRoomService built by CommonServiceFactory and
 * turns some replies into stored values or listener callbacks. Each request method subscribes a
 * CommonObserver and returns at once, so results arrive later, and every override calls super
 * before doing its own work. Replies feed MmkvDataUtils and MmkvConfigUtils: user profile, uid, an
 * audio path list and a version-checked marker. The uid that flushUserInfo writes is the one that
 * reportAllVoice and reportNetworkQuality read back. Two static fields hold in-memory state: a
 * 10-second throttle for stream reports and a counter of remote video stream events.
 */
package com.brarofen.chatroom.utils;

import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.chatroom.bean.AppVersionCheckBean;
import com.brarofen.chatroom.bean.DirMp3Bean;
import com.brarofen.chatroom.bean.EmptyBean;
import com.brarofen.chatroom.bean.ErrorBean;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.IndexInfoBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.game.bean.ShopsInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NetUtils {

    //请求房间信息
    public interface RoomDetailInter{
        /**
         * failure is called from onError, and success gets the parsed room details from onNext.
         * Neither is called when the listener passed in is null.
         */
        void failure();
        void success(WebRoomDetailsBean webRoomDetailsBean);
    }

    /**
     * The listener may be null, in which case only the optional log line runs. isPreLoadStrategy
     * decides only whether a user-path log entry is written for the result; it does not change the
     * request.
     */
    public static void getRoomDetails(String channelName, boolean isPreLoadStrategy, RoomDetailInter roomDetailInter){
        // Threading comes from RxUtil.io_main() here, not from the explicit subscribeOn/observeOn
        // pair that the other requests in this class use.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getWebRoomDetails(channelName,"json", ChatUtil.getPlatform(), 6)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<WebRoomDetailsBean>() {
                    @Override
                    public void onNext(WebRoomDetailsBean webRoomDetailsBean) {
                        super.onNext(webRoomDetailsBean);
                        if(roomDetailInter != null){
                            roomDetailInter.success(webRoomDetailsBean);
                        }
                        if(isPreLoadStrategy){
                            ApmDotHelper.dotUserPath("聊天室模块","没有启动预加载策略：请求WebInfo成功，ChannelName = " + channelName);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(roomDetailInter != null){
                            roomDetailInter.failure();
                        }
                        if(isPreLoadStrategy){
                            ApmDotHelper.dotUserPath("聊天室模块","没有启动预加载策略：请求WebInfo失败，ChannelName = " + channelName);
                        }
                    }
                });
    }

    /**
     * Fetches a list of audio paths and stores it in config as one comma-joined string, so
     * ["a.mp3", "b.mp3"] is stored as "a.mp3,b.mp3". Errors are left entirely to CommonObserver.
     */
    public static void getDirMp3() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getDIRMp3("json")
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<DirMp3Bean>() {
                    @Override
                    public void onNext(DirMp3Bean dirMp3Bean) {
                        super.onNext(dirMp3Bean);
                        // A null or empty list leaves the stored value as it was, instead of
                        // overwriting it with an empty string.
                        if(dirMp3Bean.getData() != null && dirMp3Bean.getData().size() > 0){
                            String str1 = PublicUtils.getStrFromListByStr1(dirMp3Bean.getData());
                            MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_MP3_PATH,str1);
                        }
                    }
                });
    }
    /**
     * Reports each buffered voice-duration entry in RoomUtils' map and then empties the map. Each
     * map key is sent as the cid. The uid is read from DATAKEY_CURENT_UID and is 0 if
     * flushUserInfo has never stored one.
     */
    public static void reportAllVoice(){
        try {
            int uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID,0);
            for(Integer key:RoomUtils.getMapReportVoice().keySet()){

                // Entries with zero or negative duration are not sent, but the clear below still
                // discards them.
                if(RoomUtils.getMapReportVoice().get(key).getTimeVoice() > 0){
                    int currentVoice = RoomUtils.getMapReportVoice().get(key).getTimeVoice();
                    if(currentVoice>0){
                        String currentTime = RoomUtils.getMapReportVoice().get(key).getTimeEnd();
                        String currentName = RoomUtils.getMapReportVoice().get(key).getValue();
                        // Each entry starts its own asynchronous request. The map is cleared
                        // before any reply arrives, so the values passed here are the only copy
                        // that remains.
                        reportVoiceTime(key,uid,currentVoice,currentTime,currentName,"4");
                    }
                }
            }
        }catch (Exception e){}

        // This runs whether or not the loop threw, because the empty catch swallows the exception.
        // An exception partway through leaves the later entries unsent, yet they are still
        // cleared.
        RoomUtils.getMapReportVoice().clear();
    }

    /**
     * Posts one voice-duration record. The request runs on the IO scheduler and the observer runs
     * on the Android main thread. Success and failure only write user-path log lines and change no
     * state.
     */
    public static void reportVoiceTime(int cid,int uid,int duration,String time,String transId,String token){
        ApmDotHelper.dotUserPath("聊天室模块","队长任务活跃：开始调用活跃上报接口");
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .reportCurrentVoice(cid,uid,duration,time,transId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean errorBean) {
                        super.onNext(errorBean);
                        ApmDotHelper.dotUserPath("聊天室模块","队长任务活跃：活跃上报接口请求成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ApmDotHelper.dotUserPath("聊天室模块","队长任务活跃：活跃上报接口请求失败");
                    }
                });
    }

    /**
     * Follows the same pattern as reportVoiceTime but sends only a wait id and a time. The outcome
     * is logged and nothing else happens.
     */
    public static void reportFleetWaitVoice(int waitId,String time){
        ApmDotHelper.dotUserPath("聊天室模块","队长音量上报：开始调用活跃上报接口");
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .reportFleetWaitVoice(waitId,time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean errorBean) {
                        super.onNext(errorBean);
                        ApmDotHelper.dotUserPath("聊天室模块","队长音量上报：活跃上报接口请求成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ApmDotHelper.dotUserPath("聊天室模块","队长音量上报：活跃上报接口请求失败");
                    }
                });
    }

    /**
     * Logs cid, uid and volume before sending. The empty overrides leave reply and error handling
     * to CommonObserver.
     */
    public static void reportVoice(int cid,int uid,String voice){
        ApmDotHelper.dotUserPath("聊天室模块","本地音量上报：cid = " + cid + "，uid = " + uid + "，volume = " + voice);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .reportVoice(cid,uid,voice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<EmptyBean>() {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        super.onNext(emptyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Works like reportVoice but for a remote user's volume, and passes a fixed extra argument of
     * 1 to the service.
     */
    public static void reportRemoteVolume(int cid,int uid,String volume){
        ApmDotHelper.dotUserPath("聊天室模块","主持人上报远端音量：cid = " + cid + "，uid = " + uid + "，volume = " + volume);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .reportRemoteVolume(cid,uid,volume,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<EmptyBean>() {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        super.onNext(emptyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The caller supplies cid and both quality values. The uid comes from the stored
     * DATAKEY_CURENT_UID and is 0 when nothing is stored.
     */
    public static void reportNetworkQuality(int cid,int txQuality,int rxQuality){
        int uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID,0);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .reportNetworkQuality(cid,uid,txQuality,rxQuality)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<EmptyBean>() {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        super.onNext(emptyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public static void addOddsMac(String macAddress){
        // The address is written locally before the request starts, so it stays stored even if the
        // upload fails.
        MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.MMKV_DEVICE_MAC_ADDRESS,macAddress);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .addOddsmac(macAddress,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Marks the current app version name as checked only when the reply has error 0, non-null data
     * and check equal to 0. Any other reply, or a failure, writes nothing.
     */
    public static void checkMi(){
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .andCheck("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AppVersionCheckBean>() {
                    @Override
                    public void onNext(AppVersionCheckBean appVersionCheckBean) {
                        super.onNext(appVersionCheckBean);
                        if(appVersionCheckBean != null && appVersionCheckBean.getError() == 0 && appVersionCheckBean.getData() != null){
                            if(appVersionCheckBean.getData().getCheck() == 0){
                                MmkvDataUtils.getInstance().writeString("xiaomi_app_checked", AppUtil.getVersionName());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Refreshes the stored profile from the index-info endpoint, and writes it only when the reply
     * is non-null with error 0.
     */
    public static void flushUserInfo(){
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getIndexInfo("json","app","android",1,2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<IndexInfoBean>() {
                    @Override
                    public void onNext(IndexInfoBean indexInfoBean) {
                        super.onNext(indexInfoBean);
                        if(indexInfoBean != null && indexInfoBean.getError() == 0){
                            // Overwrites the uid that reportAllVoice and reportNetworkQuality
                            // later read as the current user.
                            MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID,indexInfoBean.getData().getUid());
                            MmkvDataUtils.getInstance().writeLong(MmkvDataKey.DATAKEY_REGISTER_TIME,indexInfoBean.getData().getCreatetime());
                            MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_CURENT_AVATOR,indexInfoBean.getData().getAvatar());
                            MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_VIP,indexInfoBean.getData().getViplevel());
                            MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_USER_NAME,indexInfoBean.getData().getNickname());
                            //当前是否为讲师  1是
                            MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_IFISTEACHER,indexInfoBean.getData().getIsteacher() == 1);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });


    }
    /**
     * Outcome callbacks for reCheckMiGameState. Neither one is called when the reply is null, has
     * a nonzero error or has null data.
     */
    public interface CheckMiState{
        void canJoin();
        void cantJoin();
    }
    /**
     * Unlike checkMi, a check value of 1 calls cantJoin. Any other check value stores the version
     * name and calls canJoin, so the stored marker and the callback stay in step. Any error
     * delivered to onError also calls cantJoin.
     */
    public static void reCheckMiGameState(CheckMiState checkMiState){
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
        .andCheck("json")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonObserver<AppVersionCheckBean>() {
            @Override
            public void onNext(AppVersionCheckBean appVersionCheckBean) {
                super.onNext(appVersionCheckBean);
                if(appVersionCheckBean != null && appVersionCheckBean.getError() == 0 && appVersionCheckBean.getData() != null){
                    if(appVersionCheckBean.getError() == 0 && appVersionCheckBean.getData() != null && appVersionCheckBean.getData().getCheck() == 1){
                        if(checkMiState != null){
                            checkMiState.cantJoin();
                        }
                    }else{
                        MmkvDataUtils.getInstance().writeString("xiaomi_app_checked", AppUtil.getVersionName());
                        if(checkMiState != null){
                            checkMiState.canJoin();
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(checkMiState != null){
                    checkMiState.cantJoin();
                }
            }
        });

    }

    /**
     * Time in milliseconds of the last stream-state request. It starts at 0, so the first call
     * always sends.
     */
    private static long lastScreenShareStreamReportTime;
    public static void reportStreamState(int cid){
        long curTime = System.currentTimeMillis();
        // Limits requests to one per 10 seconds. After a send at t = 0 ms, a call at 4000 ms is
        // dropped and a call at 10000 ms sends. The timestamp moves when the request starts, not
        // when it succeeds, and dropped calls are not queued.
        if(curTime - lastScreenShareStreamReportTime >= 10*1000){
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .reportStreamState(cid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<ErrorMsgBean>() {});
            lastScreenShareStreamReportTime = curTime;
        }
    }

    /**
     * Counts allowed remote video stream events since the last reset. The two methods below read
     * and change it.
     */
    private static long receiveRemoteVideoStreamCount;
    public static boolean checkRemoteVideoStreamCount(){
        // Becomes true after 30 increments with no reset: after 29 calls with true this returns
        // false, and after the 30th it returns true.
        return receiveRemoteVideoStreamCount >= 30;
    }
    /**
     * true adds one to the counter, and false resets it to 0 so the threshold count starts over.
     */
    public static void setRemoteVideoStreamCount(boolean ifAllow){
        if(ifAllow){
            receiveRemoteVideoStreamCount++;
        }else{
            receiveRemoteVideoStreamCount = 0;
        }
    }

    /**
     * tx渠道数据上报
     */
    public static void reportNewUserEven(String type){
        // Sends only when the platform id equals "164" and the stored isNewUserRecInRoom flag is
        // true. Otherwise it returns without making a request.
        if(!PlatformUtil.getPlatform().equals("164")){
            return;
        }
        if(!MmkvDataUtils.getInstance().readBoolean("isNewUserRecInRoom",false)){
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .reportTxcNewUserEven(type) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);

                    }
                });
    }
    /**
     * 队长玩法数据统计
     */
    public static void reportFleetWaitAdd(int mWaitId,int uid){
        // The reply is parsed as ShopsInfoBean and then ignored, and errors are left to
        // CommonObserver.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .reportFleetWaitAdd(mWaitId,uid) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ShopsInfoBean>() {
                    @Override
                    public void onNext(ShopsInfoBean shopsInfoBean) {
                        super.onNext(shopsInfoBean);

                    }
                });
    }


}
