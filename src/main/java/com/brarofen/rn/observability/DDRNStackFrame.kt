/*
 * Immutable value holding one stack frame's symbol, file, line, column and raw text.
 */
package com.brarofen.rn.observability

data class DDRNStackFrame(
    val symbol: String,
    val file: String,
    val line: Int,
    val column: Int,
    val raw: String,
)
