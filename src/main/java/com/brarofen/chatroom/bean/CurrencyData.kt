/*
 * Pairs a nullable display name with an integer id; as a plain class it compares by reference.
 */
package com.brarofen.chatroom.bean

class CurrencyData(val showName: String?, val id: Int)
