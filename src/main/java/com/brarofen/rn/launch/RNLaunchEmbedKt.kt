/*
 * Converts a launch request into an RNHostSpec, keeping the module name and taking the source from
 * toBundleSource; Java sees it under the class name RNLaunchEmbedKt.
 */
@file:JvmName("RNLaunchEmbedKt")

package com.brarofen.rn.launch

import com.brarofen.rn.activity.core.RNHostSpec
import com.brarofen.rn.launch.host.RNLaunchRequest
import com.brarofen.rn.launch.host.toBundleSource

internal fun RNLaunchRequest.toHostSpec(): RNHostSpec = RNHostSpec(
    moduleName = moduleName,
    source = toBundleSource()
)
