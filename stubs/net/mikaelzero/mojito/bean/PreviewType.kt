/*
 * Stand-in for the Mojito image viewer's preview type (outside image-preview library, not
 * served): whether a preview entry is an image or a video.
 */
package net.mikaelzero.mojito.bean

enum class PreviewType {
    IMAGE, VIDEO
}
