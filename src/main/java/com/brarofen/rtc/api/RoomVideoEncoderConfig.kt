/*
 * Holds width, height, fps and kbps values for a big and a small video stream, with hasBig and
 * hasSmall flags beside them.
 */
package com.brarofen.rtc.api

/**
 * Every field defaults to zero or false, so RoomVideoEncoderConfig() has both hasBig and hasSmall
 * false.
 */
data class RoomVideoEncoderConfig(
	val bigWidth: Int = 0,
	val bigHeight: Int = 0,
	val bigFps: Int = 0,
	val bigKbps: Int = 0,
	val hasBig: Boolean = false,
	val smallWidth: Int = 0,
	val smallHeight: Int = 0,
	val smallFps: Int = 0,
	val smallKbps: Int = 0,
	val hasSmall: Boolean = false
)
