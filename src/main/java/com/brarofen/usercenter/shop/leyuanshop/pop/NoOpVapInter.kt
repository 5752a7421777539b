/*
 * Implements VapInter with empty callbacks, so success and failure are ignored.
 */
package com.brarofen.usercenter.shop.leyuanshop.pop

import com.brarofen.android.inter.VapInter

internal class NoOpVapInter : VapInter {
    override fun vapSuccess() {}
    override fun vapFail() {}
}
