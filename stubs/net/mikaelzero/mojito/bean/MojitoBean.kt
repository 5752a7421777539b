/*
 * Stand-in for the Mojito image viewer's preview entry (outside image-preview library, not
 * served): a cover (or thumbnail) URL, the target URL and the entry's type.
 */
package net.mikaelzero.mojito.bean

data class MojitoBean(
    val originUrl: String?,
    val targetUrl: String?,
    val type: PreviewType
)
