package com.brarofen.nim.ui.data

import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.service.BrarofenImService

/**
 * The messaging module's server calls (teams, contacts, system messages), on the app's shared
 * Retrofit client.
 */
object IMServer {

    @JvmStatic
    fun getIMApiService(): BrarofenImService =
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
}
