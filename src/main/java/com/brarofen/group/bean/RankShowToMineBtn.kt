/*
 * Wraps a single flag that defaults to false when unset.
 */
package com.brarofen.group.bean

data class RankShowToMineBtn(val showButton: Boolean = false)
