package com.brarofen.game.bean

/**
 * 车队等待加入信息 (ChatRoomService.getFleetWaitAddInfo): code 0 is a good answer; data.state 0
 * means the user waits to join the captain's fleet.
 */
class FleetWaitAddInfoBean {
    var code: Int = 0
    var data: Data? = null

    class Data {
        var state: Int = 0
        @get:JvmName("getIsNewUser")
        var isNewUser: Int = 0
        var captainName: String? = null
    }
}
