/*
 * Stand-in for the Qiyu customer-service SDK's look settings (outside customer-service SDK, can't be had here).
 */
package com.qiyukf.unicorn.api;

/**
 * Holds look settings as plain public fields, each starting at the Java default of 0, false or
 * null.
 */
public class UICustomization {
    public int titleBackBtnIconResId;
    public int msgBackgroundColor;
    public String leftAvatar;
    public int textMsgColorLeft;
    public int hyperLinkColorLeft;
    public int textMsgColorRight;
    public int hyperLinkColorRight;
    public float textMsgSize;
    public int titleBackgroundColor;
    public int titleBarStyle;
    public boolean titleCenter;
    public int buttonBackgroundColorList;
    public int buttonTextColor;
    public int screenOrientation;
    public boolean hideKeyboardOnEnterConsult;
    public boolean hideAudio;
    public boolean hideAudioWithRobot;
    public boolean hideEmoji;
    public String editTextHint;
}
