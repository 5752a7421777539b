package com.brarofen.rn.embed

import android.os.Bundle

import com.brarofen.rn.launch.RNPages

/**
 * Builds the host fragment that embeds a registered RN page.
 */
internal object RNPageEmbed {

    fun createHostFragment(page: RNPages.PageEntry): RNHostFragment =
        RNHostFragment.newInstance(page.toLaunchRequest())

    /**
     * A null or blank screen embeds the page with no route, so params are dropped with it.
     */
    fun createHostFragment(page: RNPages.PageEntry, params: Bundle, screen: String?): RNHostFragment =
        RNHostFragment.newInstance(page.toLaunchRequest(screen = screen, params = params))
}
