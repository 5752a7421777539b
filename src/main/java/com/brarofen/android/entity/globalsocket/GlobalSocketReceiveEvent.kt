package com.brarofen.android.entity.globalsocket

/**
 * EventBus event for one message from the global socket: typeId is the socket event's type
 * (2000 for app notices), message its JSON text.
 */
class GlobalSocketReceiveEvent(val typeId: Int, val message: String?)
