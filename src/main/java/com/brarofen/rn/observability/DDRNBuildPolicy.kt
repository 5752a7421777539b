/*
 * Fixed build flags: Metro is disabled and the build type is reported as release.
 */
package com.brarofen.rn.observability

object DDRNBuildPolicy {
    fun getMetroEnabled(): Boolean = false
    fun getBuildTypeName(): String = "release"
}
