/*
 * Stand-in for ViewBindingKTX's FragmentBinding (outside library, JitPack only): a fragment whose
 * ViewBinding (the type argument its class gives) is inflated for its view.
 */
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

interface FragmentBinding<VB : ViewBinding> {
    val binding: VB

    fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View
}

class FragmentBindingDelegate<VB : ViewBinding> : FragmentBinding<VB> {
    private var _binding: VB? = null

    override val binding: VB
        get() = _binding ?: throw IllegalStateException("createViewWithBinding() has not run yet")

    override fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val bindingClass = viewBindingClassOf<VB>(javaClass)
        @Suppress("UNCHECKED_CAST")
        val created = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        _binding = created
        return created.root
    }
}
