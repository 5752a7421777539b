/*
 * Sends requests through the YueWanService and CommonService interfaces built by
 * CommonServiceFactory. Each request is subscribed on the RxJava io scheduler and observed on the
 * Android main thread through a CommonObserver. Most callbacks only pass through to the
 * CommonObserver base, so their responses are discarded. The rest keep state in MMKV: getTGID
 * stores "newudid", which reportService later reads, and then "tgid". reportRealChannel sets
 * "report_real_channel", and both methods skip their request once that value is stored.
 * getOneOrderRechargeInfo alone reports back to its caller, through DianDanInter, while a blocking
 * CommonDialog is shown.
 */
package com.brarofen.yuewan.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.CommonService;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.bean.GetTGIDBean;
import com.brarofen.common.bean.base.BaseBean1;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.DianDanBean;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.yuewan.entity.GuanMingInfoBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NetUtils {

    /**
     * Sends pn and rn with the fixed "json" and 4 arguments and does nothing with the response
     * beyond the base observer's handling.
     */
    public static void statisticalSquare(int pn,int rn){
        CommonServiceFactory.getInstance().createService(YueWanService.class).statisticalSquare("json",pn,rn,4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>(){
                    @Override
                    public void onNext(ErrorBean baseBean) {
                        super.onNext(baseBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Runs a two-step chain for each id in list: a getBiaoBaiInfo lookup, then a removeBiaoBai
     * call built from that lookup's response. The chains for different ids are started in one loop
     * and are not ordered against each other. An empty list sends nothing, and a null list throws
     * NullPointerException on size().
     */
    public static void quxiaoBiao(List<Integer> list, int dxid, int sn){
        for(int i = 0;i < list.size();i++){
            int biaoid = list.get(i);
            CommonServiceFactory.getInstance().createService(YueWanService.class).getBiaoBaiInfo("json",biaoid,dxid,sn)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<GuanMingInfoBean>(){
                        @Override
                        public void onNext(GuanMingInfoBean infoBean) {
                            super.onNext(infoBean);
                            // The removal is sent only when the lookup returned a bean with error
                            // 0; any other result drops that id without a callback.
                            if(infoBean != null && infoBean.getError() == 0){
                                // The removal takes teacherid and id from the lookup response
                                // rather than the loop's biaoid, and reuses the caller's dxid and
                                // sn.
                                CommonServiceFactory.getInstance().createService(YueWanService.class).removeBiaoBai("json",infoBean.getTeacherid(),infoBean.getId(),dxid,sn)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new CommonObserver<ErrorBean>(){
                                            @Override
                                            public void onNext(ErrorBean errorBean) {
                                                super.onNext(errorBean);
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                super.onError(throwable);
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        }
    }

    /**
     * Writes the MAC to MMKV before the request, so it is kept even if binding fails. The device
     * token sent along is whatever UmengHelper's push register callback last stored under
     * CONFIGKEY_DEVICE_TOKEN.
     */
    public static void addOddsMac(String mac){
        MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.MMKV_DEVICE_MAC_ADDRESS, mac);
        String deviceToken = MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_DEVICE_TOKEN);
        // Each of the three clone checks is turned into an int flag, 1 for true and 0 for false,
        // before being passed to bindDevice.
        CommonServiceFactory.getInstance().createService(YueWanService.class).bindDevice(mac,1,deviceToken,1,DeviceUtils.isCloned1(AppContext.mAppContext)?1:0,DeviceUtils.isCloned2(AppContext.mAppContext)?1:0,DeviceUtils.isCloned3()?1:0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>(){
                    @Override
                    public void onNext(ErrorMsgBean baseBean) {
                        super.onNext(baseBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Does nothing once a "tgid" is stored, so after one success later calls make no request. It
     * also returns early with no request if the channel code or the UDID is empty.
     */
    public static void getTGID(){
        String tgidStr = MmkvConfigUtils.getInstance().readString("tgid");
        if(!TextUtils.isEmpty(tgidStr)){
            return;
        }
        String umengChannel = ReportUtils.getUMChannelCode();
        if(TextUtils.isEmpty(umengChannel)){
            return;
        }
        String newUDID = ReportUtils.getUDID();
        if(TextUtils.isEmpty(newUDID)){
            return;
        }
        // The UDID is saved before the request is made, so reportService can use it even if this
        // request fails or returns no tgid.
        MmkvConfigUtils.getInstance().writeString("newudid",newUDID);
        String hunmeChannel = HumeSDK.getChannel(AppContext.mAppContext);
        // TextUtils.isEmpty is true for null as well as "", so a missing channel is always sent as
        // an empty string, never as null.
        if(TextUtils.isEmpty(hunmeChannel)){
            hunmeChannel = "";
        }
        CommonServiceFactory.getInstance().createService(YueWanService.class).getUmengQuCookie(umengChannel,newUDID,hunmeChannel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GetTGIDBean>(){
                    @Override
                    public void onNext(GetTGIDBean getTGIDBean) {
                        super.onNext(getTGIDBean);
                        // The tgid is stored only when error is 0, data is non-null and tgid is
                        // non-empty. In every other case nothing is written, and the next call
                        // sends the request again.
                        if(getTGIDBean != null && getTGIDBean.getError() == 0){
                            if(getTGIDBean.getData() != null){
                                String tgid = getTGIDBean.getData().getTgid();
                                if(!TextUtils.isEmpty(tgid)){
                                    MmkvConfigUtils.getInstance().writeString("tgid",tgid);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * The flag is set only when a response comes back with error 0. Until then, every call with a
     * non-empty channel code hands the request to ReportUtils.prepareMac again.
     */
    public static void reportRealChannel(){
        boolean hasReport = MmkvConfigUtils.getInstance().readBoolean("report_real_channel");
        if(!hasReport && !TextUtils.isEmpty(ReportUtils.getUMChannelCode())){
            ReportUtils.prepareMac(() -> CommonServiceFactory.getInstance().createService(YueWanService.class).reportRealChannel()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseBean1>() {
                        @Override
                        public void onNext(BaseBean1 baseBean) {
                            super.onNext(baseBean);
                            if (baseBean.error == 0) {
                                MmkvConfigUtils.getInstance().writeBoolean("report_real_channel", true);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    }));
        }
    }

    /**
     * Shows a non-cancelable CommonDialog, fetches one recharge record and calls dianDanInter once
     * the response or error arrives. success is called only when the bean's error value is 1. Any
     * other value, such as 0, a null bean, or a thrown error leads to failure.
     */
    public static void getOneOrderRechargeInfo(Context context,int rechargeid,DianDanInter dianDanInter){
        CommonDialog.show(context,"",false,null);
        CommonServiceFactory.getInstance().createService(YueWanService.class).getOneOrderRechargeInfo(rechargeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<DianDanBean>() {
                    @Override
                    public void onNext(DianDanBean dianDanBean) {
                        super.onNext(dianDanBean);
                        // The dialog is cancelled before either callback runs, on both the onNext
                        // path and the onError path.
                        CommonDialog.cancelDialog();
                        if (dianDanBean != null) {
                            if (dianDanBean.getError() == 1) {
                                dianDanInter.success(dianDanBean);
                            }else{
                                dianDanInter.failure();
                            }
                        }else{
                            dianDanInter.failure();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        CommonDialog.cancelDialog();
                        dianDanInter.failure();
                    }
                });
    }

    /**
     * Callback pair for getOneOrderRechargeInfo. success receives the whole DianDanBean, and
     * failure carries no detail about what went wrong.
     */
    public static interface DianDanInter{
        void success(DianDanBean dianDanBean);
        void failure();
    }

    /**
     * Sends nothing until getTGID has stored a "newudid" value in MMKV, so it depends on getTGID
     * having passed its channel and UDID checks at least once.
     */
    public static void reportService() {
        String newUDID = MmkvConfigUtils.getInstance().readString("newudid");
        if(TextUtils.isEmpty(newUDID)){
            return;
        }
        // Unlike the other requests here, this one goes through CommonService rather than
        // YueWanService.
        CommonServiceFactory.getInstance().createService(CommonService.class)
                .reportUdid(newUDID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean errorBean) {
                        super.onNext(errorBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }
}
