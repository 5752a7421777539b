/*
 * Configures the YSD vendor, fixing serviceVendor to ServiceVendor.YSD and adding a charge mode
 * and an expiry value for URL tokens. The secondary constructor lets callers omit roomId, which
 * then becomes an empty string.
 */
package io.agora.mccex.model

import io.agora.mccex.constants.ChargeMode
import io.agora.mccex.constants.ServiceVendor

class YsdVendorConfigure(appId: String,
                         appKey: String,
                         token: String,
                         userId: String,
                         deviceId: String,
                         val chargeMode: ChargeMode,
                         val urlTokenExpireTime: Long,
                         roomId: String)
    : VendorConfigure(ServiceVendor.YSD, appId, appKey, token, userId, deviceId, roomId) {
    constructor(
        appId: String,
        appKey: String,
        token: String,
        userId: String,
        deviceId: String,
        chargeMode: ChargeMode,
        urlTokenExpireTime: Long,
    ) : this(appId, appKey, token, userId, deviceId, chargeMode, urlTokenExpireTime, "")

    /**
     * Replaces the base toString so chargeMode and urlTokenExpireTime are included; appId, appKey,
     * token and userId go through the inherited mask, while deviceId and roomId are printed in
     * full.
     */
    override fun toString(): String {
        return "YsdVendorConfigure(chargeMode=$chargeMode, " +
                "serviceVendor=$serviceVendor, " +
                "appId=${mask(appId)}, " +
                "appKey=${mask(appKey)}, " +
                "token=${mask(token)}, " +
                "userId=${mask(userId)}, " +
                "deviceId=$deviceId, " +
                "urlTokenExpireTime=$urlTokenExpireTime, " +
                "roomId=$roomId" +
                ")"
    }
}
