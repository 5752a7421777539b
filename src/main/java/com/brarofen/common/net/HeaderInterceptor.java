/*
 * Adds device, app, channel, user and session headers, plus a stored cookie, to every OkHttp
 * request before passing it down the chain. Every value is read again on each call from
 * AppContext, the device utilities and the MMKV stores, so changes apply from the next request.
 * AppLifecyclesImpl registers it through setOkHttpConfiguration.
 */
package com.brarofen.common.net;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.CommonConfigUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {


    /**
     * The header is removed before it is added, so the request carries a single User-Agent value
     * instead of keeping the one set upstream.
     */
    private static final String USER_AGENT_HEADER_NAME = "User-Agent";
    private static final String userAgentHeaderValue = "Android Device";

    /**
     * 添加请求头参数
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        try {
            Context context = AppContext.mAppContext;
            String newClientMac;
            String clientMac = DeviceUtils.getMac(DeviceUtils.getUmengOaid(context));
            newClientMac = DeviceUtils.getNewMac();
            String umengCode = AppUtil.getUMChannelCode();    //U盟渠道号

            String sub_channel = "";   //二维渠道号 (空)

            // The sub channel depends on the stored channel code. For example, "800" reads it
            // through ChannelReaderUtil, while a code such as "123" matches no branch and leaves
            // it empty.
            if ("600".equals(umengCode)) {      //Hume渠道号
                sub_channel = HumeSDK.getChannel(AppContext.mAppContext);
            } else if ("800".equals(umengCode)) {
                sub_channel = ChannelReaderUtil.getChannel(AppContext.mAppContext);
            } else if ("540".equals(umengCode) || "541".equals(umengCode) || "542".equals(umengCode) || "660".equals(umengCode)) {
                sub_channel = TurboHelper.getChannel(AppContext.mAppContext);    //快手渠道号
            }

            String smDeviceId = CommonConfigUtils.shuMeiDeviceId;
            String phoneModel = SystemUtil.getDeviceBrand() + " " + SystemUtil.getSystemModel();

            // OkHttp's addHeader throws on a null value, which jumps to the catch. Headers added
            // before the failing one stay on the builder, and the ones after it are dropped. The
            // userid header is "-1" when no uid is stored.
            builder.removeHeader(USER_AGENT_HEADER_NAME)
                    .addHeader(USER_AGENT_HEADER_NAME, userAgentHeaderValue)
                    .addHeader(APP_PLATFORM, PlatformUtil.getPlatform())
                    .addHeader(APP_VERSION_NAME, AppUtil.getVersionName())
                    .addHeader(PHONE_VERSION_CODE, SystemUtil.getSystemVersion())   //系统版本
                    .addHeader(PHONE_MODEL, phoneModel)   //手机型号
                    .addHeader(USER_ID, MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1) + "")   //currentuid
                    .addHeader(U_MEN_CODE, umengCode)
                    .addHeader(CLIENT_MAC, clientMac)
                    .addHeader(NEW_CLIENT_MAC, newClientMac)
                    .addHeader(SUB_CHANNEL, TextUtils.isEmpty(sub_channel) ? "" : sub_channel)
                    .addHeader(SM_DEVICE_ID, smDeviceId)
                    .addHeader(SESSION_ID, MmkvConfigUtils.getInstance().getSessionId()); //MMKV会话id


            //cookie
            String cookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
            // A Cookie header is sent only when a non-empty cookie is stored.
            if (!TextUtils.isEmpty(cookie)) {
                builder.addHeader("Cookie", cookie);
            }
        } catch (Exception e) {
        }

        // proceed sits outside the try, so the request is sent even when header collection failed.
        // An IOException from the chain still propagates to the caller.
        return chain.proceed(builder.build());
    }

    private static final String APP_PLATFORM = "platform";
    private static final String APP_VERSION_NAME = "appcode";
    private static final String PHONE_VERSION_CODE = "systemcode";
    private static final String PHONE_MODEL = "phonemodel";
    private static final String U_MEN_CODE = "umengcode";
    private static final String CLIENT_MAC = "clientmac";
    private static final String NEW_CLIENT_MAC = "newclientmac";
    private static final String SM_DEVICE_ID = "smdeviceid";

    private static final String USER_ID = "userid";
    private static final String SESSION_ID = "sessionid";
    private static final String SUB_CHANNEL = "subchannel";   //二维渠道号
}
