/*
 * Stand-in for DoKit's tool entry (an outside developer-tools panel, not served): one tool of the
 * panel, with its icon and name, told when the app starts and when it is clicked.
 */
package com.didichuxing.doraemonkit.kit

import android.app.Activity
import android.content.Context

abstract class AbstractKit {
    abstract val icon: Int
    abstract val name: Int
    abstract fun onAppInit(context: Context?)
    abstract fun onClickWithReturn(activity: Activity): Boolean
}
