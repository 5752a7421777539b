/*
 * Part of the stand-in for ViewBindingKTX: finds the ViewBinding class that a class (or one of its
 * superclasses) gives as a type argument.
 */
package com.dylanc.viewbinding.base

import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

internal fun <VB : ViewBinding> viewBindingClassOf(start: Class<*>): Class<VB> {
    var type: Class<*>? = start
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            for (argument in generic.actualTypeArguments) {
                if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
                    @Suppress("UNCHECKED_CAST")
                    return argument as Class<VB>
                }
            }
        }
        type = type.superclass
    }
    throw IllegalArgumentException("no ViewBinding type argument on ${start.name}")
}
