/*
 * Forwards launch-request parsing and writing to RNLaunchIntentReader and RNLaunchIntentWriter,
 * and prop building to RNLaunchInitialProps. Callers therefore handle intents, argument bundles
 * and routing URIs through one object.
 */
package com.brarofen.rn.launch.host

import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Façade da lógica de RN host (parsing/montagem de requests e props).
 */
object RNLaunchHost {

    fun parseIntent(intent: Intent?): RNLaunchRequest? = RNLaunchIntentReader.parse(intent)

    fun writeIntent(intent: Intent, request: RNLaunchRequest) {
        RNLaunchIntentWriter.write(intent, request)
    }

    fun writeArgs(bundle: Bundle, request: RNLaunchRequest) {
        RNLaunchIntentWriter.writeTo(bundle, request)
    }

    fun parseArgs(bundle: Bundle?): RNLaunchRequest? {
        // Wraps the argument Bundle in a temporary Intent so the intent parser handles both cases.
        // A null bundle gives an empty Intent, and the reader decides the result.
        val temp = Intent()
        if (bundle != null) temp.putExtras(bundle)
        return parseIntent(temp)
    }

    fun parseRoutingUri(
        uri: Uri,
        mergeRouteParams: Bundle? = null
    ): RNLaunchRequest? = RNLaunchIntentReader.parseRoutingUri(uri, mergeRouteParams)

    fun buildInitialProps(
        request: RNLaunchRequest,
        intent: Intent? = null,
        routeId: String? = null
    ): Bundle? = RNLaunchInitialProps.build(request, intent, routeId)
}
