/*
 * Holds one mutable switch, false by default, exposed to Java as a static field.
 */
package com.brarofen.rn.router

object RnExportDevFlags {
    @JvmField
    var allDevEntriesViaRnExportInterImpl: Boolean = false
}
