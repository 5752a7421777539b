package com.brarofen.commonnet.amp

/**
 * Whether APM events are sent; on unless the APM start-up turns it off.
 */
object ApmConfig {
    @JvmStatic
    var runApm: Boolean = true
}
