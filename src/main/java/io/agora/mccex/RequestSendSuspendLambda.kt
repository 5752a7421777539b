/*
 * Suspends while NetworkClient sends the request, using POST or GET by isPost;
 * HttpResponseCallback receives the response.
 */
package io.agora.mccex

import io.agora.mccex.internal.net.NetworkClient

suspend fun requestSend(url : String, headersMap: Map<*, *>, body:String ,isPost: Boolean, manager : YsdMccExManagerImpl, requestId: String){
    NetworkClient.sendHttpsRequest(url = url, headers = headersMap ,body = body, method = if(isPost) NetworkClient.Method.POST else NetworkClient.Method.GET, responseCallback = HttpResponseCallback(manager,requestId))
}
