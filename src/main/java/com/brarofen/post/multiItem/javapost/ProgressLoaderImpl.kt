package com.brarofen.post.multiItem.javapost

import net.mikaelzero.mojito.impl.DefaultPercentProgress
import net.mikaelzero.mojito.interfaces.IProgress
import net.mikaelzero.mojito.loader.InstanceLoader

/**
 * Gives the image viewer its loading progress: the percentage of the picture loaded so far.
 */
internal class ProgressLoaderImpl : InstanceLoader<IProgress> {

    override fun providerInstance(): IProgress = DefaultPercentProgress()
}
