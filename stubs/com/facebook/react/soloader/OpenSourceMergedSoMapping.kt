/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.react.soloader

import com.facebook.soloader.ExternalSoMapping

/** Maps React's merged native libraries; there are none to load here. */
object OpenSourceMergedSoMapping : ExternalSoMapping {
    override fun mapLibName(input: String): String = input
}
