/*
 * Stand-in for the FloatWindow fork's ChangeScreenInter (outside library, JitPack only): told when
 * the screen turns to portrait (ShuPing) or landscape (HengPing).
 */
package com.yhao.floatwindow.test;

public interface ChangeScreenInter {
    void changeShuPing();

    void changeHengPing();
}
