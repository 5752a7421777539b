/*
 * Sends each OkHttp request to a fixed proxy endpoint instead of its own URL, and describes the
 * original target in query parameters. The original query pairs are copied in order, then aid,
 * ahost and apath are appended. aid is read from DeviceUtils.getNewMac once per interceptor
 * instance. Only the URL is replaced, so the method, headers and body pass through as they were.
 */
package com.brarofen.common.net

import com.brarofen.android.uitl.DeviceUtils
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class MockProxyInterceptor : Interceptor {

    private val mac = DeviceUtils.getNewMac()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originUrl = request.url
        val proxyUrl = "https://api-mock.example/api/proxy".toHttpUrlOrNull()
            ?: return chain.proceed(request)
        // ahost keeps only the scheme and host, so a non-default port such as :8080 on the
        // original URL is not forwarded.
        val host = originUrl.scheme + "://" + originUrl.host
        val urlBuilder = proxyUrl.newBuilder()
        val querySize = originUrl.querySize
        for (i in 0 until querySize) {
            urlBuilder.addQueryParameter(
                originUrl.queryParameterName(i),
                originUrl.queryParameterValue(i)
            )
        }
        val url = urlBuilder
            .addQueryParameter("aid", mac)
            .addQueryParameter("ahost", host)
            .addQueryParameter("apath", originUrl.encodedPath)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

}
