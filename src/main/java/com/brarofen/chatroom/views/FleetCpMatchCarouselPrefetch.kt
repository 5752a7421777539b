/*
 * Fetches fleet CP match data for a cid on the main thread and warms Glide's cache with the
 * returned avatar URLs before the carousel needs them. prefetch checks the cid and the context,
 * calls the API inside a supervisor scope, and reports through PrefetchListener; preloadAvatars
 * only queues Glide preloads.
 */
package com.brarofen.chatroom.views

import android.content.Context
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.uitl.isAvailable
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.apiCall

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 车队 CP 匹配：提前拉取数据并预缓存头像。
 */
object FleetCpMatchCarouselPrefetch {

    interface PrefetchListener {
        fun onSuccess(avatarUrls: List<String>)
        fun onFailure()
    }

    /**
     * SupervisorJob keeps one failed request from cancelling the others; launches from this scope
     * are not tied to any caller's lifecycle.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * 异步请求 cp_match，成功后对头像做预加载；失败回调 [PrefetchListener.onFailure]（含网络异常）。
     * 仅 cid > 0 时请求。
     */
    @JvmStatic
    fun prefetch(context: Context, cid: Int, listener: PrefetchListener?) {
        if (cid <= 0) {
            listener?.onFailure()
            return
        }
        if (!context.isAvailable()) {
            listener?.onFailure()
            return
        }
        scope.launch {
            val result = apiCall {
                KChatRoomCallApiService.create().getFleetCpMatchData(cid)
            }
            when (result) {
                is Success -> {
                    // Null or blank avatars are dropped, so three users with one blank avatar give
                    // two URLs; no usable URL counts as a failure.
                    val urls = result.get()?.data?.userList
                        ?.mapNotNull { u -> u.avatar?.takeIf { it.isNotBlank() } }
                        .orEmpty()
                    if (urls.isNotEmpty()) {
                        // The application context is passed so the preloads are not bound to an
                        // activity's lifecycle.
                        preloadAvatars(context.applicationContext, urls)
                        listener?.onSuccess(urls)
                    } else {
                        listener?.onFailure()
                    }
                }

                is Failure -> listener?.onFailure()
            }
        }
    }

    private fun preloadAvatars(context: Context, avatarUrls: List<String>) {
        if (!context.isAvailable()) return
        avatarUrls.forEach { url ->
            GlideApp.with(context)
                .load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload()
        }
    }
}
