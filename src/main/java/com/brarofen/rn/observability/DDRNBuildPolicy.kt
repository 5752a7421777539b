package com.brarofen.rn.observability

/**
 * Fixed values: Metro is always off, and the build type always reads "release".
 */
object DDRNBuildPolicy {
    val metroEnabled: Boolean get() = false
    val buildTypeName: String get() = "release"
}
