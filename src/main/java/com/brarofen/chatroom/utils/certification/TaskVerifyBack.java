package com.brarofen.chatroom.utils.certification;

/**
 * 实名（人脸）认证的结果回调
 */
public interface TaskVerifyBack {

    /**
     * 认证结果；按需重写
     */
    default void onResponse(TaskVerifyBean taskVerifyBean) {
    }

    /**
     * 认证是否成功；按需重写
     */
    default void verifyBack(boolean isSuccess) {
    }
}
