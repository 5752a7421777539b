package com.brarofen.chatroom.whiteboard

/**
 * 你画我猜一局的阶段
 */
enum class GuessPaintGamePhase {
    /** 准备 */
    PREPARE,

    /** 画手选词 */
    WORD_PICKING,

    /** 画手绘画、其他人猜词 */
    DRAW_START,

    /** 本轮猜词结束 */
    GUESS_ENDING,

    /** 游戏结束 */
    GAME_OVER
}
