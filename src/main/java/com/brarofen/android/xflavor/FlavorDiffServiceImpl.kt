/*
 * Supplies this flavor's app icon drawable through IFlavorDiffService.
 */
package com.brarofen.android.xflavor

import com.brarofen.android.R

class FlavorDiffServiceImpl : IFlavorDiffService {
    override val conAppIconRes: Int?
        get() = R.drawable.con_ic_app_icon
}
