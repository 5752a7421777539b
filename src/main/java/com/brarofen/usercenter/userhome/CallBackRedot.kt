package com.brarofen.usercenter.userhome

/**
 * Hands the gift wall's suit red dot (1: an award waits) to the category page.
 */
interface CallBackRedot {
    fun onCallBack(redot: Int)
}
