/*
 * Stand-in for the Mojito image viewer's screen interface (outside image-preview library, not
 * served).
 */
package net.mikaelzero.mojito.interfaces

import android.content.Context

interface IMojitoActivity {
    val context: Context
    val currentFragment: IMojitoFragment?
}
