/*
 * Lets a map page signal its host to show a guide animation and report whether its data is empty.
 */
package com.brarofen.group.fragment

interface IMapPageCallback {
    fun showPwGuideAnim()
    fun isPwDataEmpty(isDataEmpty: Boolean)
}
