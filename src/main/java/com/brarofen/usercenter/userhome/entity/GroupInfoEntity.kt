package com.brarofen.usercenter.userhome.entity

/**
 * A group shown on a home page. type 0 is a group, 1 the title item and 2 the "no group"
 * placeholder that the page adds itself.
 */
class GroupInfoEntity {
    var id: Int = 0
    var type: Int = 0
}
