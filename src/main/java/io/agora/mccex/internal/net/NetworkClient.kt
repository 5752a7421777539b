/*
 * Wraps one shared OkHttp client with 30-second connect and read timeouts for asynchronous calls.
 * downloadFile streams a response body into a local file while reporting percent progress to a
 * ProgressListener. sendHttpsRequest builds a GET, POST or DELETE request with the caller's
 * headers and hands the caller's Callback to enqueue. Both methods return at once, and results
 * arrive later on OkHttp's dispatcher threads.
 */
package io.agora.mccex.internal.net

import io.agora.mccex.internal.utils.LogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

object NetworkClient {
    @JvmStatic
    fun downloadFile(url: String, destinationFile: File, progressListener: ProgressListener) {
        val request: Request = Request.Builder()
            .url(url)
            .build()
        //使用okhttp的异步请求
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                progressListener.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val body: ResponseBody? = response.body
                var `is`: InputStream?
                var fos: FileOutputStream? = null
                //使用IO流的知识点，将流的写入本地文件
                `is` = body?.byteStream()
                try {
                    // Opening the stream creates or truncates destinationFile; if that throws, the
                    // catch reports onFailure and finally still closes the input stream.
                    fos = FileOutputStream(destinationFile)
                    //把下载好的写入本地，相当于一个copy的过程
                    val buf = ByteArray(1024 * 100)
                    // OkHttp gives -1 when the server sends no length, and a null body gives 0;
                    // both cases take the else branch below and report 0 progress.
                    val contentLength = body?.contentLength() ?: 0L
                    // A null stream reads as -1, so the loop is skipped and onComplete fires with
                    // an empty file.
                    var len: Int = `is`?.read(buf) ?: -1
                    var sum: Long = 0
                    while (len != -1) {
                        fos.write(buf, 0, len)
                        sum += len
                        //本次下载的进度
                        if (contentLength > 0) {
                            // Progress is a percent, for example 204800 of 409600 bytes gives
                            // 50.0.
                            progressListener.onProgress(sum.toFloat() / contentLength * 100)
                        } else {
                            progressListener.onProgress(0f)
                        }
                        len = `is`?.read(buf) ?: -1
                    }
                    // Reached only after the whole body has been copied; an exception thrown
                    // during the copy goes to onFailure instead.
                    progressListener.onComplete()
                } catch (e: IOException) {
                    progressListener.onFailure(e)
                } catch (e: Exception) {
                    progressListener.onFailure(e)
                } finally {
                    // Each close has its own try, so a failure closing the input does not skip
                    // closing the file.
                    try {
                        `is`?.close()
                    } catch (e: IOException) {
                        LogUtils.e("Error closing input stream: " + e.message)
                    }
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                        LogUtils.e("Error closing output stream: " + e.message)
                    }
                }
            }
        })
    }

    enum class Method {
        GET, POST, DELETE
    }

    /**
     * Shared by both request paths; it is initialised with the object, before any method runs,
     * even though it is declared below downloadFile.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    @JvmStatic
    fun sendHttpsRequest(
        url: String,
        headers: Map<*, *>,
        body: String,
        method: Method,
        call: Callback
    ) {
        LogUtils.d("sendHttpsRequest: url = $url, headers = $headers, body = $body, method = $method")
        val builder: Request.Builder = Request.Builder().url(url)
        for ((key, value) in headers) {
            builder.addHeader(key.toString(), value.toString())
        }
        val request = when (method) {
            Method.GET -> builder.get().build()
            // Only POST sends body, as JSON; GET and DELETE ignore it.
            Method.POST -> builder.post(body.toRequestBody("application/json".toMediaTypeOrNull())).build()
            Method.DELETE -> builder.delete().build()
        }
        client.newCall(request).enqueue(call)
    }
}
