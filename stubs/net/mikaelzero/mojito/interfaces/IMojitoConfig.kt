/*
 * Stand-in for the Mojito image viewer's config interface (outside image-preview library, not
 * served).
 */
package net.mikaelzero.mojito.interfaces

interface IMojitoConfig {
    /** Length of the open/close transition, in milliseconds. */
    fun duration(): Long
}
