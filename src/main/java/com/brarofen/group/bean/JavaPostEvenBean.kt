package com.brarofen.group.bean

/**
 * Event-bus message about a post changing in one screen so the others follow: evenCode says what
 * happened (70001 a like changed, 70002 a post was deleted), updateType and the item fields say
 * which post, at which list position, and carry it as JSON.
 */
class JavaPostEvenBean {
    var evenCode: Int = 0
    var evenType: Int = 0
    var updateType: Int = 0
    var postId: String? = null
    var itemID: String? = null
    var itemPostType: Int = 0
    var itemPosition: Int = 0
    var itemJson: String? = null
}
