package com.brarofen.chatroom.utils.ninepatch

/**
 * One stretchable range of a nine-patch image along one axis, from start (inclusive) to end
 * (exclusive), in the image's origin size.
 */
data class PatchStretchBean(val start: Int, val end: Int)
