/*
 * Converts a ServiceCode's code value to an Int with toInt.
 */
package io.agora.mccex

import io.agora.mccex.constants.ServiceCode

object ServiceCodeUtils {
    fun getCodeValue(ref: ServiceCode, field: String): Int {
        return ref.code.toInt()
    }
}
