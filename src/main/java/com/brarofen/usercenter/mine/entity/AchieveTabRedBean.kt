/*
 * Holds one red dot flag, which is false unless set.
 */
package com.brarofen.usercenter.mine.entity

data class AchieveTabRedBean(val red_dot: Boolean = false)
