/*
 * Keeps one theme in a volatile static, so a set on one thread is seen by readers on others. get
 * returns null before set and after clear.
 */
package com.brarofen.chatroom.views.situationpuzzle;

import com.brarofen.chatroom.bean.SituationPuzzleUiTheme;

/**
 * 当前海龟汤主题的全局缓存，供各入口直接读取。
 */
public final class SituationPuzzleThemeHolder {
    private SituationPuzzleThemeHolder() {
    }

    private static volatile SituationPuzzleUiTheme sTheme;

    public static void set(SituationPuzzleUiTheme theme) {
        sTheme = theme;
    }

    public static SituationPuzzleUiTheme get() {
        return sTheme;
    }

    public static void clear() {
        sTheme = null;
    }
}
