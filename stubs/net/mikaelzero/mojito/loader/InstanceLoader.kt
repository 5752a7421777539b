/*
 * Stand-in for the Mojito image viewer's instance provider (outside image-preview library, not
 * served).
 */
package net.mikaelzero.mojito.loader

interface InstanceLoader<T> {
    fun providerInstance(): T
}
