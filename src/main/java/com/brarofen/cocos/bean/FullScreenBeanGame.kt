package com.brarofen.cocos.bean

import java.io.Serializable

/**
 * One full-screen SVGA animation of a game screen: its address, whether it is scaled to fit or
 * played as a car entrance, and the dynamic attributes (texts and pictures by key) it is drawn
 * with.
 */
class FullScreenBeanGame {
    var pathSvga: String = ""
    var isFit: Boolean = false
    var isCar: Boolean = false
    var list: MutableList<AttrBean> = mutableListOf()

    /**
     * One dynamic attribute: skey names the layer, pic replaces its image, title its text (drawn
     * in color at size).
     */
    class AttrBean : Serializable {
        var typeid: Int = 0
        var skey: String? = null
        var pic: String? = null
        var title: String? = null
        var color: String? = null
        var size: String? = null
    }
}
