/*
 * Stand-in for ViewBindingKTX's ActivityBinding (outside library, JitPack only): an activity whose
 * ViewBinding (the type argument its class gives) is inflated and set as its content.
 */
package com.dylanc.viewbinding.base

import android.app.Activity
import androidx.viewbinding.ViewBinding

interface ActivityBinding<VB : ViewBinding> {
    val binding: VB

    fun Activity.setContentViewWithBinding()
}

class ActivityBindingDelegate<VB : ViewBinding> : ActivityBinding<VB> {
    private var _binding: VB? = null

    override val binding: VB
        get() = _binding ?: throw IllegalStateException("setContentViewWithBinding() has not run yet")

    override fun Activity.setContentViewWithBinding() {
        val bindingClass = viewBindingClassOf<VB>(javaClass)
        @Suppress("UNCHECKED_CAST")
        val created = bindingClass.getMethod("inflate", android.view.LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        _binding = created
        setContentView(created.root)
    }
}
