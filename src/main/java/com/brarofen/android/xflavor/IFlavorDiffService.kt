/*
 * Lets each build flavor supply its own app icon resource, or null.
 */
package com.brarofen.android.xflavor

/**
 * 各渠道包之间不同的内容：这里是应用图标资源（没有则为 null）
 */
interface IFlavorDiffService {
    val conAppIconRes: Int?
}
