package com.brarofen.chatroom.bean

import com.brarofen.commonnet.model.BaseResp

/**
 * 自建游戏房接口（buildGameRoom / buildOffline / buildPhpGameRoom）的返回，创建弹窗原样交给回调
 */
typealias GameSelfBuildRoomBean = BaseResp<GameSelfBuildRoomData>
