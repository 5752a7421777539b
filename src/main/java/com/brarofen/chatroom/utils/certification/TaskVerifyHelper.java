/*
 * Resolves the Activity behind the given Context, hands it to BaseVerifyHelper to run the
 * verification, and turns the base result into a TaskVerifyBean tagged with the caller's typeid.
 * The callback then gets onResponse first and verifyBack second, with the same success flag.
 */
package com.brarofen.chatroom.utils.certification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.brarofen.android.uitl.certification.BaseVerifyHelper;

/**
 * 房间里发起实名（人脸）认证：认证流程交给 {@link BaseVerifyHelper}，结果带上发起场景的 typeid 回调
 */
public class TaskVerifyHelper {

    public static void initVerify(Context context, int typeid, TaskVerifyBack taskVerifyBack) {
        // Passes name and idCard as null.
        initVerify(context, typeid, taskVerifyBack, null, null);
    }

    /**
     * @param typeid 发起认证的场景，原样带回结果
     * @param name   姓名，与 idCard 同时给出时按姓名与身份证号认证
     */
    public static void initVerify(Context context, final int typeid, final TaskVerifyBack taskVerifyBack, String name, String idCard) {
        // May be null when no Activity wraps the context, e.g. an Application context; that null
        // goes to BaseVerifyHelper as is.
        Activity activity = findActivity(context);
        BaseVerifyHelper.initVerify(activity, baseVerifyBean -> {
            TaskVerifyBean taskVerifyBean = new TaskVerifyBean();
            taskVerifyBean.setSuccess(baseVerifyBean.isSuccess());
            taskVerifyBean.setErrorCode(baseVerifyBean.getErrorCode());
            taskVerifyBean.setVerifyId(baseVerifyBean.getVerifyId());
            taskVerifyBean.setTypeid(typeid);
            // A null callback still runs the verification; only the result is dropped.
            if (taskVerifyBack != null) {
                taskVerifyBack.onResponse(taskVerifyBean);
                taskVerifyBack.verifyBack(taskVerifyBean.isSuccess());
            }
        }, name, idCard);
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a theme wrapper around an Activity, until an
        // Activity appears; a base context that is not a wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
