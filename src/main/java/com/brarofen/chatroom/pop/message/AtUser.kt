package com.brarofen.chatroom.pop.message

/**
 * A user mentioned in the room input box. The object itself is set as a span over its "@name"
 * text, so the sender reads the mentions back with getSpans(AtUser::class.java).
 */
class AtUser(val id: Int, val name: String)
