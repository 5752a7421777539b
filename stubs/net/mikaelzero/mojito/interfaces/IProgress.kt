/*
 * Stand-in for the Mojito image viewer's load progress (outside image-preview library, not
 * served).
 */
package net.mikaelzero.mojito.interfaces

interface IProgress {
    fun onStart(position: Int)
    fun onProgress(position: Int, progress: Int)
    fun onFailed(position: Int)
}
