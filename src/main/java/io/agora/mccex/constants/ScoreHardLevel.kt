package io.agora.mccex.constants

/**
 * How strictly the singing is scored, LEVEL1 the easiest; the scorer is handed [level].
 */
enum class ScoreHardLevel(val level: Int) {
    LEVEL1(1),
    LEVEL2(2),
    LEVEL3(3),
    LEVEL4(4),
    LEVEL5(5);

    companion object {
        /**
         * Mode 0 is LEVEL1, mode 4 LEVEL5; a mode outside them keeps the default LEVEL3.
         */
        @JvmStatic
        fun fromMode(mode: Int): ScoreHardLevel = values().getOrNull(mode) ?: LEVEL3
    }
}
