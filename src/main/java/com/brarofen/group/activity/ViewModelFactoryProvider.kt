/*
 * Supplies the activity's default ViewModel factory as a no-argument function, the form
 * ViewModelLazy expects for its factory producer.
 */
package com.brarofen.group.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    var activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
