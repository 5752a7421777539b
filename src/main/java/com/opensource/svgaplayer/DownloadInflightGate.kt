/*
 * Holds the shared state for one in-flight download per URL: whether it has started, the leader
 * callback and the waiting callbacks, and a hook to cancel the underlying request.
 */
package com.opensource.svgaplayer

/**
 * 单 URL 并发下载门：首个调用方（leader）发起下载，后续 waiter 等待其完成。
 *
 * 本类只携带状态：
 * - [started] / [leaderCallback]：是否已有下载在进行，以及发起下载的回调。
 * - [waiters]：leader 之后命中的并发回调。
 * - [cancelDownload]：取消底层下载请求的入口。
 */
internal class DownloadInflightGate {
    @Volatile
    var started: Boolean = false
    @Volatile
    var leaderCallback: SVGAParser.ParseCompletion? = null
    val waiters = ArrayList<SVGAParser.ParseCompletion>()
    /**
     * 取消底层下载请求的入口。
     */
    @Volatile
    var cancelDownload: (() -> Unit)? = null
}
