/*
 * Supplies the activity's ViewModelStore as a no-argument function, matching the store-producer
 * form ViewModelLazy takes.
 */
package com.brarofen.group.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(var activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
