/*
 * Stand-in for the Mojito image viewer's percent progress (outside image-preview library, not
 * served): keeps the last percent of each page.
 */
package net.mikaelzero.mojito.impl

import net.mikaelzero.mojito.interfaces.IProgress

class DefaultPercentProgress : IProgress {
    private val percents = HashMap<Int, Int>()

    override fun onStart(position: Int) {
        percents[position] = 0
    }

    override fun onProgress(position: Int, progress: Int) {
        percents[position] = progress.coerceIn(0, 100)
    }

    override fun onFailed(position: Int) {
        percents.remove(position)
    }

    fun percent(position: Int): Int = percents[position] ?: 0
}
