/*
 * One method per share outcome, each given the target platform; onError also receives the cause.
 */
package com.brarofen.common.callback;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果回调
 */
public interface ShareCallBack {
    void onSuccess(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
