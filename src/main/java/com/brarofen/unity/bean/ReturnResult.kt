package com.brarofen.unity.bean

/**
 * A reply to Unity, sent as JSON: backType repeats the type of the message it answers, data holds
 * the outcome.
 */
class ReturnResult {
    var backType: Int = 0
    var data: CommonData? = null
}
