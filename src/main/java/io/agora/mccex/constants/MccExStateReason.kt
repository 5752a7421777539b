/*
 * Maps integer state-reason codes to named constants: each entry stores its code in reason, and
 * the companion valueOf turns a raw code back into an entry, falling back to STATE_REASON_ERROR
 * for any code it has no branch for.
 */
package io.agora.mccex.constants

enum class MccExStateReason(val reason: Int) {
    STATE_REASON_YSD_ERROR_PTS_ERROR(-10), //messgin-pts 获取pts错误
    STATE_REASON_YSD_ERROR_NO_ACTIVATE_ERROR(-9), //设备未激活
    STATE_REASON_YSD_ERROR_REPEAT_REQUEST_ERROR(-8), //重复请求
    STATE_REASON_YSD_ERROR_PRIVILEGE_ERROR(-7), //权限错误
    STATE_REASON_YSD_ERROR_REQUEST_ERROR(-6), //请求参数错误
    STATE_REASON_YSD_ERROR_NETWORK_ERROR(-5), //网络错误
    STATE_REASON_YSD_ERROR_TOKEN_ERROR(-4), //token错误
    STATE_REASON_YSD_ERROR_LYRIC_ERROR(-3),  //歌词错误
    STATE_REASON_YSD_ERROR_PITCH_ERROR(-2), //pitch错误
    STATE_REASON_YSD_ERROR_PARAM_ERROR(-1), //参数错误
    STATE_REASON_OK(0),
    STATE_REASON_ERROR(1),
    STATE_REASON_HTTP_INTERNAL(2),
    STATE_REASON_INVALID_SIGNATURE(3),
    STATE_REASON_DISK_SPACE_NOT_ENOUGH(4),
    STATE_REASON_NOT_SUPPORT_SCORE(5),
    STATE_REASON_RESOURCE_NOT_EXIST(6),
    /**
     * The semicolon ends the entry list and is required because a companion object follows the
     * entries.
     */
    ;

    companion object {
        /**
         * Taking an Int makes this an overload beside the generated valueOf(String) rather than a
         * clash; the when tests each code in turn, for example valueOf(-4) returns
         * STATE_REASON_YSD_ERROR_TOKEN_ERROR whose reason is -4, while valueOf(5) reaches else and
         * returns STATE_REASON_ERROR whose reason is 1.
         */
        fun valueOf(value: Int): MccExStateReason {
            when (value) {
                -10 -> {
                    return STATE_REASON_YSD_ERROR_PTS_ERROR
                }
                -9 -> {
                    return STATE_REASON_YSD_ERROR_NO_ACTIVATE_ERROR
                }
                -8 -> {
                    return STATE_REASON_YSD_ERROR_REPEAT_REQUEST_ERROR
                }
                -7 -> {
                    return STATE_REASON_YSD_ERROR_PRIVILEGE_ERROR
                }
                -6 -> {
                    return STATE_REASON_YSD_ERROR_REQUEST_ERROR
                }
                -5 -> {
                    return STATE_REASON_YSD_ERROR_NETWORK_ERROR
                }
                -4 -> {
                    return STATE_REASON_YSD_ERROR_TOKEN_ERROR
                }
                -3 -> {
                    return STATE_REASON_YSD_ERROR_LYRIC_ERROR
                }
                -2 -> {
                    return STATE_REASON_YSD_ERROR_PITCH_ERROR
                }
                -1 -> {
                    return STATE_REASON_YSD_ERROR_PARAM_ERROR
                }
                0 -> {
                    return STATE_REASON_OK
                }
                1 -> {
                    return STATE_REASON_ERROR
                }
                2 -> {
                    return STATE_REASON_HTTP_INTERNAL
                }
                3 -> {
                    return STATE_REASON_INVALID_SIGNATURE
                }
                else -> {
                    // Every code outside -10..3, including 4, 5 and 6, lands here, so the lookup
                    // never throws, and a caller cannot tell an unmatched code from a real 1.
                    return STATE_REASON_ERROR
                }
            }
        }
    }
}
