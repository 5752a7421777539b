package com.brarofen.cocos.bean

/**
 * A cocos game's recharge order (ChatRoomService.createProductOrder, or the JSON a game hands
 * over): orderNo names the order, data is what the pay pop shows; without either no pop opens.
 */
class CocosRechargeModel {
    var orderNo: String? = null
    var data: Any? = null
}
