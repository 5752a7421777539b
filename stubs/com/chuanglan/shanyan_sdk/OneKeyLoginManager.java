/*
 * Stand-in for the Shanyan one-tap login SDK's OneKeyLoginManager (outside one-tap login service,
 * can't be had here): init, pre-login and login report failure, as the carrier service can't be
 * reached; the operator and SIM count are read from the phone's telephony service.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;

public class OneKeyLoginManager {
    private static final int CODE_FAILED = 1023;
    private static final String NOT_AVAILABLE = "{\"innerCode\":-1,\"innerDesc\":\"one-tap login service not available\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private int preLoginTimeOut;
    private boolean checkProcesses = true;
    private boolean scripCached;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final InitListener listener) {
        if (listener != null) {
            main.post(() -> listener.getInitStatus(CODE_FAILED, NOT_AVAILABLE));
        }
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        if (listener != null) {
            main.post(() -> listener.getPhoneInfoStatus(CODE_FAILED, NOT_AVAILABLE));
        }
    }

    public void loginAuth(final OneKeyLoginListener listener) {
        if (listener != null) {
            main.post(() -> listener.getOneKeyLoginStatus(CODE_FAILED, NOT_AVAILABLE));
        }
    }

    public void unregisterActivityLifecycleCallbacks(boolean unregister) {
    }

    public void setTimeOutForPreLogin(int time) {
        preLoginTimeOut = time;
    }

    public void checkProcessesEnable(boolean enable) {
        checkProcesses = enable;
    }

    public String getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) {
            return "UNKNOWN_OPERATOR";
        }
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return "UNKNOWN_OPERATOR";
        }
    }

    public int currentSimCounts(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only the default SIM's state is read, so this gives 0 or 1 and a phone with two ready
        // SIMs still counts as 1, while the SDK counts each SIM that is inserted.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
    }

    public void clearScripCache(Context context) {
        scripCached = false;
    }

    public boolean getScripCache(Context context) {
        return scripCached;
    }
}
