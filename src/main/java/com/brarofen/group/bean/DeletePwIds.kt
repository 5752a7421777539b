/*
 * Immutable data holder that carries only a list of string identifiers.
 */
package com.brarofen.group.bean

data class DeletePwIds(
        val ids:List<String>
)
