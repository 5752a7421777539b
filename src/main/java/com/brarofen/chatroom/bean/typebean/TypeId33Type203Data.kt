/*
 * Payload wrapper holding only a BizData object, which stays null when the key is absent.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type203Data (val bizData: BizData? = null)
