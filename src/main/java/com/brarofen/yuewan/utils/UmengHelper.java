/*
 * Sets up the Umeng wrappers, share-platform keys, payment and push at startup. preAndInitUmeng
 * always pre-initializes and configures sharing and PayManager. It runs full initUmeng only when
 * the MMKV flag "IfAgreeXieYi" is true; otherwise initUmeng must be called later. initUmengPush's
 * register callback stores the device token that NetUtils.addOddsMac sends. Its click handler
 * forwards tapped notifications to NotificationBroadcast through getClickIntent.
 */
package com.brarofen.yuewan.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brarofen.android.uitl.AppUtil;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.pay.PayManager;
import com.brarofen.umen.UMenInitManager;
import com.brarofen.umen.push.UMPushManager;
import com.brarofen.yuewan.entity.PushBean;
import com.brarofen.yuewan.push.NotificationBroadcast;
import com.brarofen.yuewan.service.YueWanService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UmengHelper {
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UMENG_PUSH_SECRET = "YOUR_UMENG_PUSH_SECRET";

    /**
     * preInit runs first on every call. The share and payment configuration after the flag check
     * also runs whether or not initUmeng was called.
     */
    public static void preAndInitUmeng(Context context) {
        UMenInitManager.preInit(context, UMENG_APP_KEY, AppUtil.getUMChannelCode());
        if(MmkvConfigUtils.getInstance().readBoolean("IfAgreeXieYi")){
            initUmeng(context);
        }
        String packageName = context.getPackageName();
        UMenInitManager.configQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY", packageName);
        UMenInitManager.configWeChat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", packageName);
        UMenInitManager.configSinaWeiBo("YOUR_WEIBO_APP_KEY","YOUR_WEIBO_APP_SECRET", packageName);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        PayManager.init("YOUR_WECHAT_APP_ID");
    }

    /**
     * Also starts the Douyin and Kwai SDKs, so they are only set up when this method runs.
     */
    public static void initUmeng(Context context) {
        UMenInitManager.init(context, UMENG_APP_KEY, AppUtil.getUMChannelCode(), UMENG_PUSH_SECRET);
        initByteDance("YOUR_DOUYIN_CLIENT_KEY");
        initKwai(context);
    }

    /**
     * Any exception from PushAgent.setup is printed and swallowed, so startup continues without
     * push being set up.
     */
    public static void preInitUmengPush(Context context) {
        try {
            PushAgent.setup(context, UMENG_APP_KEY, UMENG_PUSH_SECRET);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initUmengPush(final Context context) {
        UMPushManager.build(context, context.getPackageName())
                .setPushMsgNotificationClickHandler(new UmengNotificationClickHandler() {
                    @Override
                    public void launchApp(Context context, UMessage msg) {
                        // The base launchApp behaviour runs first, and then the message is also
                        // broadcast to NotificationBroadcast.
                        super.launchApp(context, msg);
                        context.sendBroadcast(getClickIntent(context, msg));
                    }
                })
                .setPushRegisterCallback(new UPushRegisterCallback() {
                    @Override
                    public void onSuccess(String deviceToken) {
                        Log.d("deviceToken",deviceToken);
                        // The token is saved before bindPush is sent, so it stays stored for
                        // addOddsMac even if binding fails.
                        MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_DEVICE_TOKEN, deviceToken);
                        CommonServiceFactory.getInstance().createService(YueWanService.class).bindPush(deviceToken,1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CommonObserver<PushBean>(){
                                    @Override
                                    public void onNext(PushBean baseBean) {
                                        super.onNext(baseBean);
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        super.onError(throwable);
                                    }
                                });
                    }

                    @Override
                    public void onFailure(String s, String s1) {

                    }
                }).build();
    }

    /**
     * Builds an explicit intent for NotificationBroadcast. The raw message payload goes in the
     * "MSG" extra as a string, and the fixed int 10 goes in "ACTION".
     */
    public static Intent getClickIntent(Context context, UMessage msg) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra("MSG", msg.getRaw().toString());
        intent.putExtra("ACTION", 10);
        return intent;
    }

    public static void initByteDance(String id) {
        UMenInitManager.initDouYin(id);
    }

    /**
     * The context is cast to Application, so passing any other Context, such as an Activity,
     * throws ClassCastException.
     */
    public static void initKwai(Context context) {
        UMenInitManager.initKwai((Application) context);
    }
}
