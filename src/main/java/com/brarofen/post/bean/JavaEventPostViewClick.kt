package com.brarofen.post.bean

/**
 * Event-bus message of a click on a post item: clickType 1 reply, 2 follow (intParam1 the new
 * follow state), 3 a label (intParam1 its type), 5 collect (intParam1 1 to collect, 0 to drop);
 * position the item's place in its list.
 */
class JavaEventPostViewClick @JvmOverloads constructor(
    var clickType: Int,
    var position: Int,
    var javaPostBean: JavaPostBean?,
    var intParam1: Int = 0
)
