package com.brarofen.commonlist.utils

import android.content.Context
import com.brarofen.post.utils.TxcHomeDataUtils

/**
 * The home lists' lineup helpers: the post module's (TxcHomeDataUtils) broke colours and hero pop.
 */
object TxcCommonListDataUtils {

    @JvmStatic
    fun getBrokeColors() = TxcHomeDataUtils.getBrokeColors()

    /**
     * Shows the hero's detail pop; nothing without a context.
     */
    @JvmStatic
    fun showJavaHeroPop(context: Context?, heroId: String, season: Int) {
        if (context != null) {
            TxcHomeDataUtils.showJavaHeroPop(context, heroId, season)
        }
    }
}
