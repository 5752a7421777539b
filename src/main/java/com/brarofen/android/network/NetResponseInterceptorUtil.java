/*
 * Checks any response object by calling its getters through reflection, so it needs no shared base
 * type. It reads the code first and looks for a message only when the code matches.
 */
package com.brarofen.android.network;

import android.text.TextUtils;

import com.brarofen.android.uitl.BaseToastUtils;

import java.lang.reflect.Method;

/**
 * 接口返回的统一拦截：返回码为 -1006（账号不可继续使用当前功能）时提示服务端的文字并返回 true，
 * 调用方不再处理这次返回；其它返回码返回 false。返回体是各接口自己的类，返回码取 getError() 或
 * getCode()，提示文字取 getError_msg()、getMessage() 或 getMsg()。
 */
public class NetResponseInterceptorUtil {

    public static final int CODE_INTERCEPT = -1006;

    public static boolean intercept(Object response) {
        if (response == null) {
            return false;
        }
        // getError is tried first. If that method is missing, throws, or returns a non-Integer,
        // getCode is used instead, so a response that has both is judged by getError only.
        Object code = invoke(response, "getError");
        if (!(code instanceof Integer)) {
            code = invoke(response, "getCode");
        }
        // A missing or null code, or any code other than -1006, lets the caller carry on as usual.
        if (!(code instanceof Integer) || (Integer) code != CODE_INTERCEPT) {
            return false;
        }
        String message = null;
        // The first non-empty string wins, so for example a blank getError_msg falls through to
        // getMessage.
        for (String getter : new String[]{"getError_msg", "getMessage", "getMsg"}) {
            Object value = invoke(response, getter);
            if (value instanceof String && !TextUtils.isEmpty((String) value)) {
                message = (String) value;
                break;
            }
        }
        // Returns true even when there is no message, so the response is consumed without a toast.
        if (!TextUtils.isEmpty(message)) {
            BaseToastUtils.getInstance().showToast(message);
        }
        return true;
    }

    /**
     * Any failure becomes null, which callers treat as absent: no public no-arg method by that
     * name, an access error, or the getter's own exception.
     */
    private static Object invoke(Object target, String methodName) {
        try {
            Method method = target.getClass().getMethod(methodName);
            return method.invoke(target);
        } catch (Exception e) {
            return null;
        }
    }
}
