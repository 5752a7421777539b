/*
 * Fans out media player observer callbacks from one dynamic proxy to every registered observer,
 * bridging SDK builds whose callback signatures differ. createObserver builds a proxy implementing
 * IMediaPlayerObserver, and every call on it lands in dispatch. dispatch matches on the method
 * name, casts the raw arguments and forwards them to each entry in observers. Where
 * AudioGlobals.sdkVersion shows the signature differs, it calls the version-specific overload
 * through reflection. State changes are also recorded in currentState and pushed to the
 * playerListeners handlers before observers see them. Each forwarded call is wrapped so that one
 * failing observer is logged and the rest are still called.
 */
package io.agora.mccex

import io.agora.mccex.internal.utils.LogUtils
import io.agora.mediaplayer.Constants.MediaPlayerError
import io.agora.mediaplayer.Constants.MediaPlayerEvent
import io.agora.mediaplayer.Constants.MediaPlayerMetadataType
import io.agora.mediaplayer.Constants.MediaPlayerPreloadEvent
import io.agora.mediaplayer.Constants.MediaPlayerState
import io.agora.mediaplayer.IMediaPlayerObserver
import io.agora.mediaplayer.data.CacheStatistics
import io.agora.mediaplayer.data.PlayerUpdatedInfo
import io.agora.mediaplayer.data.SrcInfo
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

object MediaPlayerObserverRegistry {

    /**
     * Last state received through onPlayerStateChanged; it starts idle and is written before any
     * handler or observer is notified, so a handler that reads it sees the new state.
     */
    var currentState: MediaPlayerState = MediaPlayerState.PLAYER_STATE_IDLE
    /**
     * Targets of every forwarded callback; the copy-on-write list lets observers be added or
     * removed while a dispatch loop runs, since each loop walks a snapshot.
     */
    val observers = CopyOnWriteArrayList<IMediaPlayerObserver>()
    /**
     * Pairs each state handler with the player passed back to it; the linked map notifies handlers
     * in insertion order, and only state changes ever reach them.
     */
    val playerListeners = LinkedHashMap<PlayerStateHandler, IMusicPlayer>()

    /**
     * Each call returns a new proxy, but all proxies share this object's state, so any of them
     * forwards to the same observers and handlers.
     */
    fun createObserver(): IMediaPlayerObserver {

        return Proxy.newProxyInstance(
            IMediaPlayerObserver::class.java.classLoader,
            arrayOf(IMediaPlayerObserver::class.java)
        ) { proxy, method, args ->
            dispatch(proxy, method, args)
        } as IMediaPlayerObserver
    }

    /**
     * Selects the branch by method name alone, so overloads with the same name from different SDK
     * builds land in one branch and are told apart by AudioGlobals.sdkVersion.
     */
    private fun dispatch(proxy: Any?, method: Method?, args: Array<Any?>?) {
        when (method?.name) {
            "onPlayerStateChanged" -> {
                val state = args!!.getOrNull(0) as MediaPlayerState
                var error: MediaPlayerError? = null
                var reason: Any? = null

                // 4.0 ~ 4.2 回调携带 MediaPlayerError，其余版本通过反射取 MediaPlayerReason
                if (AudioGlobals.sdkVersion.startsWith("4.0") || AudioGlobals.sdkVersion.startsWith("4.1") || AudioGlobals.sdkVersion.startsWith("4.2")) {
                    // For example, with sdkVersion "4.1.0" the second argument is taken as
                    // MediaPlayerError and reason stays null; with "4.3.0" error stays null and
                    // reason holds the cast value.
                    error = args.getOrNull(1) as MediaPlayerError
                } else {
                    // The reason type is resolved by name at run time, so no compile-time
                    // reference to it is needed; a null second argument leaves reason null.
                    val cls = Class.forName("io.agora.mediaplayer.Constants\$MediaPlayerReason")
                    reason = args.getOrNull(1)?.let { cls.cast(it) }
                }
                LogUtils.d("MediaPlayerObserverProxy onPlayerStateChanged : $state $error $reason")
                currentState = state
                // Handlers receive only the state, with their paired player, whatever the SDK
                // version; an exception from one is logged and the others still run.
                playerListeners.forEach {
                    try {
                        it.key.onPlayerStateChanged(it.value, state)
                    } catch (e: Exception) {
                        LogUtils.e("MediaPlayerObserverProxy onPlayerStateChanged: $e")
                    }
                }
                observers.forEach { observer ->
                    try {

                        if (AudioGlobals.sdkVersion.startsWith("4.0") || AudioGlobals.sdkVersion.startsWith("4.1") || AudioGlobals.sdkVersion.startsWith("4.2")) {
                            // On these versions an observer is called only when the error argument
                            // was present; otherwise no observer is notified.
                            if (error != null) {
                                observer.onPlayerStateChanged(state, error)
                            }
                        } else {
                            // The two-argument overload taking the reason type is looked up again
                            // for every observer. Invoking the interface method runs that
                            // observer's own implementation, and a failed lookup is caught below
                            // like any observer exception.
                            val reasonClass =
                                Class.forName("io.agora.mediaplayer.Constants\$MediaPlayerReason")
                            val parameterTypes = arrayOf(
                                MediaPlayerState::class.java,
                                reasonClass
                            )
                            LogUtils.d("MediaPlayerObserverProxy onPlayerStateChanged 1")
                            val remoteMethod =
                                IMediaPlayerObserver::class.java.getMethod(
                                    "onPlayerStateChanged",
                                    *parameterTypes
                                )
                            LogUtils.d("MediaPlayerObserverProxy onPlayerStateChanged 2")
                            remoteMethod.invoke(observer, state, reason)

                            LogUtils.d("MediaPlayerObserverProxy onPlayerStateChanged 3")
                        }
                    } catch (e: Exception) {
                        LogUtils.e("MediaPlayerObserverProxy onPlayerStateChanged: $e")
                    }
                }
            }

            "onPositionChanged" -> {
                val posMs = args!!.getOrNull(0) as Long
                // A missing second argument, as from a one-argument callback, becomes 0 instead of
                // failing the cast.
                val ntpMs = args.getOrNull(1) as Long? ?: 0L

                observers.forEach { observer ->
                    try {
                        // On 4.2 the one-parameter overload is called reflectively with the
                        // position only, so ntpMs is dropped; Long::class.java is the primitive
                        // long type, so it matches a long parameter.
                        if (AudioGlobals.sdkVersion.startsWith("4.2")) {
                            val parameterTypes = arrayOf(
                                Long::class.java
                            )
                            val remoteMethod =
                                IMediaPlayerObserver::class.java.getMethod(
                                    "onPositionChanged",
                                    *parameterTypes
                                )
                            remoteMethod.invoke(observer, posMs)
                        } else {
                            observer.onPositionChanged(posMs, ntpMs)
                        }

                    } catch (e: Exception) {
                        LogUtils.e("MediaPlayerObserverProxy onPositionChanged: $e")
                    }
                }
            }

            "onAgoraCDNTokenWillExpire" -> {
                observers.forEach { observer ->
                    try {
                        observer.onAgoraCDNTokenWillExpire()
                    } catch (e: Exception) {
                        LogUtils.e("MediaPlayerObserverProxy onAgoraCDNTokenWillExpire: $e")
                    }
                }
            }

            "onMetaData" -> {
                val type = args!!.getOrNull(0) as MediaPlayerMetadataType
                // The same array instance is handed to every observer, so a change one observer
                // makes to it is visible to the next.
                val data = args.getOrNull(1) as ByteArray

                observers.forEach { observer ->
                    try {
                        observer.onMetaData(type, data)
                    } catch (e: Exception) {
                        LogUtils.e("MediaPlayerObserverProxy onMetaData: $e")
                    }
                }
            }

            "onPlayBufferUpdated" -> {
                val playCachedBuffer = args!!.getOrNull(0) as Long
                observers.forEach { observer ->
                    try {
                        observer.onPlayBufferUpdated(playCachedBuffer)
                    } catch (e: Exception) {
                        LogUtils.e("MediaPlayerObserverProxy onPlayBufferUpdated: $e")
                    }
                }
            }

            "onPreloadEvent" -> {
                val src = args!!.getOrNull(0) as String
                val event = args.getOrNull(1) as MediaPlayerPreloadEvent

                observers.forEach { observer ->
                    try {
                        observer.onPreloadEvent(src, event)
                    } catch (e: Exception) {
                        LogUtils.e("MediaPlayerObserverProxy onPreloadEvent: $e")
                    }
                }
            }

            "onPlayerSrcInfoChanged" -> {
                val from = args!!.getOrNull(0) as SrcInfo
                val to = args.getOrNull(1) as SrcInfo

                observers.forEach { observer ->
                    try {
                        observer.onPlayerSrcInfoChanged(from, to)
                    } catch (e: Exception) {
                        LogUtils.e("MediaPlayerObserverProxy onPlayerSrcInfoChanged: $e")
                    }
                }
            }

            "onPlayerInfoUpdated" -> {
                val info = args!!.getOrNull(0) as PlayerUpdatedInfo
                observers.forEach { observer ->
                    try {
                        observer.onPlayerInfoUpdated(info)
                    } catch (e: Exception) {
                        LogUtils.e("MediaPlayerObserverProxy onPlayerInfoUpdated: $e")
                    }
                }
            }

            "onAudioVolumeIndication" -> {
                val volume = args!!.getOrNull(0) as Int
                observers.forEach { observer ->
                    try {
                        observer.onAudioVolumeIndication(volume)
                    } catch (e: Exception) {
                        LogUtils.e("MediaPlayerObserverProxy onAudioVolumeIndication: $e")
                    }
                }
            }

            "onPlayerEvent" -> {
                val event = args!!.getOrNull(0) as MediaPlayerEvent
                val position = args.getOrNull(1) as Long
                val identifier = args.getOrNull(2) as String
                observers.forEach { observer ->
                    try {
                        observer.onPlayerEvent(event, position, identifier)
                    } catch (e: Exception) {
                        LogUtils.e("MediaPlayerObserverProxy onPlayerEvent: $e")
                    }
                }
            }
            "onPlayerPlaybackStats" -> {
                // 通过反射查找类型与回调方法
                val playerPlaybackStatsClass =
                    Class.forName("io.agora.mediaplayer.data.PlayerPlaybackStats")
                // The argument is cast to the class found by name. A null argument stays null, and
                // an object of another type throws here, before any observer runs.
                val stats: Any? = args!!.getOrNull(0)?.let { playerPlaybackStatsClass.cast(it) }
                observers.forEach { observer ->
                    try {
                        // Looking up by exact parameter type finds only the overload declared with
                        // PlayerPlaybackStats; if the interface lacks it, the lookup throws and is
                        // logged once per observer.
                        val method = IMediaPlayerObserver::class.java.getMethod(
                            "onPlayerPlaybackStats",
                            playerPlaybackStatsClass
                        )
                        method.invoke(observer, stats)
                    } catch (e: Exception) {
                        LogUtils.e("MediaPlayerObserverProxy onPlayerPlaybackStats: $e")
                    }

                }
            }

            "onPlayerCacheStats" -> {
                val stats = args!!.getOrNull(0) as CacheStatistics
                observers.forEach { observer ->
                    try {
                        // Called through reflection like the playback stats callback, so an
                        // interface without this method gives a logged exception per observer
                        // rather than a direct call.
                        val method = IMediaPlayerObserver::class.java.getMethod(
                            "onPlayerCacheStats",
                            CacheStatistics::class.java
                        )
                        method.invoke(observer, stats)
                    } catch (e: Exception) {
                        LogUtils.e("MediaPlayerObserverProxy onPlayerCacheStats: $e")
                    }

                }
            }

            else -> {
                // Any other method routed through the proxy is only logged; no observer is called
                // and currentState is left unchanged.
                LogUtils.i("MediaPlayerObserverProxy method: ${method?.name} not support")
            }
        }
    }
}
