/*
 * toCocosRoomBean and toJoinGameBean are mirror copies, field by field, so a field added to one
 * bean must be added to both methods or it is lost on a round trip. The nested transPara and
 * nationalGameInfo are rebuilt as new objects of the target type and stay unset when the source
 * holds null. joinGame resolves a host activity, converts the bean and passes it on with two null
 * arguments.
 */
package com.brarofen.game.utils

import android.app.Activity
import com.brarofen.android.base.AppManager
import com.brarofen.chatroom.bean.GameRoomBean
import com.brarofen.chatroom.bean.JoinCocosRoomBean
import com.brarofen.commonservice.chartroom.bean.JoinGameBean

/**
 * The one entry into a game: every caller hands a [JoinGameBean]; it is copied into the
 * [JoinCocosRoomBean] the entry flow works on and handed to [GameEnterUtils.onGameInfoCheck].
 * isCheckRunGame (true by default) runs the server pre-check first; false joins directly.
 */
object JoinGameUtils {

    @JvmStatic
    fun joinGame(activity: Activity?, joinGameBean: JoinGameBean?) {
        // A null bean ends the call with no check and no navigation.
        if (joinGameBean == null) return
        // A null activity falls back to the app manager's top activity, and the result goes to
        // onGameInfoCheck with no further null check here.
        val host = activity ?: AppManager.getAppManager().topActivity
        GameEnterUtils.onGameInfoCheck(host, toCocosRoomBean(joinGameBean), null, null, joinGameBean.isCheckRunGame)
    }

    @JvmStatic
    fun toCocosRoomBean(bean: JoinGameBean): JoinCocosRoomBean {
        // The five identifiers go through the constructor in the order fid, cid, gameId, roomType,
        // gameIcon; all the rest are set afterwards.
        val cocos = JoinCocosRoomBean(bean.fid, bean.cid, bean.gameId, bean.roomType, bean.gameIcon)
        cocos.joinType = bean.joinType
        cocos.navid = bean.navid
        cocos.gameArea = bean.gameArea
        cocos.gameUrl = bean.gameUrl
        cocos.followUid = bean.followUid
        cocos.is_u3d = bean.is_u3d
        cocos.typeId = bean.typeId
        cocos.entrance_type = bean.entrance_type
        cocos.loadThemeId = bean.loadThemeId
        cocos.loadThemeUrl = bean.loadThemeUrl
        cocos.loadThemeMd5 = bean.loadThemeMd5
        cocos.live = bean.live
        cocos.cidStr = bean.cidStr
        cocos.enterSource = bean.enterSource
        cocos.action = bean.action
        cocos.gameVersion = bean.gameVersion
        // The boolean properties are named differently on each side: ignoreAuthrntication and
        // showShopBack here become isIgnoreAuthrntication and isShowShopBack.
        cocos.isIgnoreAuthrntication = bean.ignoreAuthrntication
        cocos.marginBottom = bean.marginBottom
        cocos.isShowShopBack = bean.showShopBack
        cocos.canPlay = bean.canPlay
        cocos.questToast = bean.questToast
        // Only routeTo is copied into the new TransPara; a null source leaves cocos.transPara at
        // its default.
        bean.transPara?.let { cocos.transPara = GameRoomBean.TransPara().apply { routeTo = it.routeTo } }
        // The four nationalGameInfo fields are copied into a fresh object of the target type.
        bean.nationalGameInfo?.let {
            cocos.nationalGameInfo = JoinCocosRoomBean.NationalGameInfo().apply {
                def_img = it.def_img
                but_img = it.but_img
                butBottomDimension = it.butBottomDimension
                remoteGameMinifestUrl = it.remoteGameMinifestUrl
            }
        }
        return cocos
    }

    /** The reverse copy: the game page gets a [JoinCocosRoomBean] and the web manager works on a [JoinGameBean]. */
    @JvmStatic
    fun toJoinGameBean(cocos: JoinCocosRoomBean): JoinGameBean {
        // The constructor takes the same five identifiers in the same order as the forward copy,
        // so these survive a round trip.
        val bean = JoinGameBean(cocos.fid, cocos.cid, cocos.gameId, cocos.roomType, cocos.gameIcon)
        bean.joinType = cocos.joinType
        bean.navid = cocos.navid
        bean.gameArea = cocos.gameArea
        bean.gameUrl = cocos.gameUrl
        bean.followUid = cocos.followUid
        bean.is_u3d = cocos.is_u3d
        bean.typeId = cocos.typeId
        bean.entrance_type = cocos.entrance_type
        bean.loadThemeId = cocos.loadThemeId
        bean.loadThemeUrl = cocos.loadThemeUrl
        bean.loadThemeMd5 = cocos.loadThemeMd5
        bean.live = cocos.live
        bean.cidStr = cocos.cidStr
        bean.enterSource = cocos.enterSource
        bean.action = cocos.action
        bean.gameVersion = cocos.gameVersion
        // Same name mapping in reverse: the is-prefixed getters feed the plain-named fields.
        bean.ignoreAuthrntication = cocos.isIgnoreAuthrntication
        bean.marginBottom = cocos.marginBottom
        bean.showShopBack = cocos.isShowShopBack
        bean.canPlay = cocos.canPlay
        bean.questToast = cocos.questToast
        // A null transPara on the source leaves bean.transPara at its default.
        cocos.transPara?.let { bean.transPara = JoinGameBean.TransPara().apply { routeTo = it.routeTo } }
        cocos.nationalGameInfo?.let {
            bean.nationalGameInfo = JoinGameBean.NationalGameInfo().apply {
                def_img = it.def_img
                but_img = it.but_img
                butBottomDimension = it.butBottomDimension
                remoteGameMinifestUrl = it.remoteGameMinifestUrl
            }
        }
        return bean
    }
}
