/*
 * Host-activity callbacks for the visitor lists' tips and visited count.
 */
package com.brarofen.usercenter.userhome

internal interface IUpdateTipTip {
    fun onFootTip(tip: String)
    fun onVisitedTip(tip: String)

    fun updateTabCount(visitedCount: Int)
}
