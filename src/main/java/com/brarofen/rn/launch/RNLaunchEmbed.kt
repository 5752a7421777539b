/*
 * Internal pass-through to RNLaunchHost for building initial props and for writing an
 * RNLaunchRequest into, or reading one from, a Bundle; a null args Bundle is handed on unchanged.
 */
package com.brarofen.rn.launch

import android.os.Bundle

import com.brarofen.rn.launch.host.RNLaunchHost
import com.brarofen.rn.launch.host.RNLaunchRequest

internal object RNLaunchEmbed {
    internal fun buildInitialProps(request: RNLaunchRequest) =
        RNLaunchHost.buildInitialProps(request)

    internal fun writeArgs(args: Bundle, request: RNLaunchRequest) =
        RNLaunchHost.writeArgs(args, request)

    internal fun parseArgs(args: Bundle?): RNLaunchRequest? =
        RNLaunchHost.parseArgs(args)
}
