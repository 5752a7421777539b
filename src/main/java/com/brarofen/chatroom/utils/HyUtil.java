package com.brarofen.chatroom.utils;

import android.text.TextUtils;

import com.brarofen.android.uitl.RxUtil;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import org.json.JSONObject;

import io.agora.rtc2.RtcEngine;

/**
 * Speech to text for the game rooms' voice input, through the RTC engine's recognition extension:
 * start() switches the extension on with the config fetched by getSystemAgoraConf, the extension's
 * events (onEvent) carry the recognised text ("ist", as spoken) and its translation ("its"),
 * which go to the listener; stop() switches it off.
 */
public class HyUtil {

    public static final String EXTENSION_VENDOR_NAME = "Hy";
    public static final String EXTENSION_FILTER_NAME = "IstIts";

    private static volatile String systemAgoraConf;

    public interface IListener {
        default void onLogI(String tip) {
        }

        default void onLogE(String tip) {
        }

        default void onLogE(String tip, Throwable tr) {
        }

        void onIstText(String text);

        void onItsText(String text);

        default void onWriteResult(String ist, String its) {
        }
    }

    private final IListener listener;
    private final RtcEngine rtcEngine;
    private boolean isStopListen = true;
    private String istText = "";
    private String itsText = "";

    public HyUtil(IListener listener, RtcEngine rtcEngine) {
        this.listener = listener;
        this.rtcEngine = rtcEngine;
    }

    /** Fetches the extension's config from the game server and keeps it for start(). */
    public static void getSystemAgoraConf() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getSystemAgoraConf()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<String>>() {
                    @Override
                    public void onNext(BaseResp<String> resp) {
                        super.onNext(resp);
                        if (resp != null && !TextUtils.isEmpty(resp.getData())) {
                            systemAgoraConf = resp.getData();
                        }
                    }
                });
    }

    public static String getSystemAgoraConfValue() {
        return systemAgoraConf;
    }

    public boolean isStopListen() {
        return isStopListen;
    }

    public void start() {
        istText = "";
        itsText = "";
        isStopListen = false;
        setExtension(true);
        listener.onLogI("Hy start");
    }

    public void stop() {
        isStopListen = true;
        setExtension(false);
        listener.onWriteResult(istText, itsText);
        listener.onLogI("Hy stop");
    }

    /** An event of the recognition extension: value is the text, or JSON holding it under "text". */
    public void onEvent(String key, String value) {
        if (isStopListen || key == null) {
            return;
        }
        String text = textOf(value);
        if ("ist".equals(key)) {
            istText = text;
            listener.onIstText(text);
        } else if ("its".equals(key)) {
            itsText = text;
            listener.onItsText(text);
        } else if ("error".equals(key)) {
            listener.onLogE(value);
        }
    }

    private String textOf(String value) {
        if (value == null) {
            return "";
        }
        String trimmed = value.trim();
        if (trimmed.startsWith("{")) {
            try {
                return new JSONObject(trimmed).optString("text", "");
            } catch (Exception e) {
                listener.onLogE("Hy event not parsed", e);
                return "";
            }
        }
        return value;
    }

    private void setExtension(boolean enable) {
        if (rtcEngine == null) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("vendor", EXTENSION_VENDOR_NAME);
            params.put("extension", EXTENSION_FILTER_NAME);
            params.put("enable", enable);
            if (enable && systemAgoraConf != null) {
                params.put("conf", systemAgoraConf);
            }
            rtcEngine.setParameters(params.toString());
        } catch (Exception e) {
            listener.onLogE("Hy extension not set", e);
        }
    }
}
