package io.agora.mccex

/**
 * The music content center: it fetches songs, lyrics and pitch files and scores the singing. The
 * project's code only hands an instance on (AgoraYsdKtvApi.initialize); the implementation,
 * MccExServiceImpl, is not in the build (see the README).
 */
abstract class IMusicContentCenterEx
