package com.brarofen.agora.api

import io.agora.mccex.IMusicContentCenterEx
import io.agora.rtc2.RtcEngine

/**
 * What YsdKTVApi.initialize needs: the app, the music content center and engine, the room's
 * channel and the chorus channel with its tokens, how many songs to keep cached and the room's
 * KTV type.
 */
data class YsdKTVApiConfig(
    val appId: String,
    val musicContentCenter: IMusicContentCenterEx,
    val engine: RtcEngine,
    val channelName: String,
    val localUid: Int,
    // AgoraYsdKtvApi passes 0.
    val dataStreamId: Int,
    val chorusChannelName: String,
    val chorusChannelToken: String,
    val chorusToken2: String,
    val maxCacheSize: Int,
    val ysdKTVType: KTVType
)
