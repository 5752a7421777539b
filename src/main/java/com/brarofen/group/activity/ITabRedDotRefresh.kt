/*
 * Declares one no-argument callback, refreshRedDot, for implementers to run when their red dot
 * must be refreshed.
 */
package com.brarofen.group.activity

interface ITabRedDotRefresh {
    fun refreshRedDot()
}
