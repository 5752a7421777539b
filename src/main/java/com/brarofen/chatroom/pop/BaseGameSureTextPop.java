package com.brarofen.chatroom.pop;

import android.content.Context;

/**
 * The room's game confirm pop: the common module's BaseGameSureTextPop (same layout, texts and
 * buttons) under the chatroom package its callers import.
 */
public class BaseGameSureTextPop extends com.brarofen.common.pop.BaseGameSureTextPop {

    public BaseGameSureTextPop(Context context, BaseSureBack baseSureBack) {
        super(context, baseSureBack);
    }

    public BaseGameSureTextPop(Context context, boolean isOutOffTouch, BaseSureBack baseSureBack) {
        super(context, isOutOffTouch, baseSureBack);
    }

    public interface BaseSureBack extends com.brarofen.common.pop.BaseGameSureTextPop.BaseSureBack {
    }
}
