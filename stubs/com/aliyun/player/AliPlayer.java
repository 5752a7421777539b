/*
 * Stand-in for the Aliyun player SDK's AliPlayer (Aliyun player, native, not served here).
 */
package com.aliyun.player;

public interface AliPlayer extends IPlayer {
}
