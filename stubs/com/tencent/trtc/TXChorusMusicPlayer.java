/*
 * Stand-in for Tencent RTC's TXChorusMusicPlayer (Tencent RTC chorus, native, not served here): the
 * chorus roles the app names.
 */
package com.tencent.trtc;

public abstract class TXChorusMusicPlayer {

    public enum TXChorusRole {
        TXChorusRoleLeadSinger, TXChorusRoleBackSinger, TXChorusRoleAudience
    }
}
