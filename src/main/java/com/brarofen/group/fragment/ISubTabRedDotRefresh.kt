/*
 * Lets a component refresh sub-tab red dots from a rank tab bean, which may be null.
 */
package com.brarofen.group.fragment

import com.brarofen.group.bean.PwRankTabBean

interface ISubTabRedDotRefresh {
    fun refreshRedDot(rankTabBean: PwRankTabBean?)
}
