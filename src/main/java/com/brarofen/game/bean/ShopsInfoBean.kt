package com.brarofen.game.bean

/**
 * 商品信息 (KChatRoomCallApiService.getWolfShopsInfo) and the reply of
 * ChatRoomService.reportFleetWaitAdd: nothing of it is read.
 */
class ShopsInfoBean
