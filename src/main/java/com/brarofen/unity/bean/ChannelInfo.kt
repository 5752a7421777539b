/*
 * Holds two channel strings as one immutable value with generated equality.
 */
package com.brarofen.unity.bean

data class ChannelInfo(val umChannel: String, val subChannel: String)
