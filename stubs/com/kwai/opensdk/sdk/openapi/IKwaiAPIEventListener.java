/*
 * Stand-in for the Kwai open SDK's response listener (an outside share service that can't be had
 * here).
 */
package com.kwai.opensdk.sdk.openapi;

import com.kwai.opensdk.sdk.model.base.BaseResp;

public interface IKwaiAPIEventListener {
    void onRespResult(BaseResp resp);
}
