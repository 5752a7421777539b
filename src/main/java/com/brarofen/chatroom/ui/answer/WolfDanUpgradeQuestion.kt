package com.brarofen.chatroom.ui.answer

import java.io.Serializable

/**
 * 狼人杀段位升级答题的一道题（本工程的代码只取这个类型，不读它的字段）。
 */
class WolfDanUpgradeQuestion : Serializable
