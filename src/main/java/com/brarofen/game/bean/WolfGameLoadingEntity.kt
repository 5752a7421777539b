package com.brarofen.game.bean

/**
 * 狼人杀 加载界面数据 (ChatRoomService.getWolfGameLoadingInfo): the same reply of
 * wolfKill/getLaunchScreen that YueWanService reads into yuewan's entity.
 */
class WolfGameLoadingEntity : com.brarofen.yuewan.entity.WolfGameLoadingEntity()
