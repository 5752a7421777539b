/*
 * Stand-in for the Mojito image viewer's preview config (outside image-preview library, not
 * served): what one preview shows, as MojitoBuilder collects it.
 */
package net.mikaelzero.mojito.bean

data class ActivityConfig(
    val originImageUrls: List<String>?,
    val targetImageUrls: List<String>?,
    val viewParams: List<ViewParams>?,
    val position: Int,
    val autoLoadTarget: Boolean
)
