package com.brarofen.chatroom.views.room.newmusicroom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * KRC lyric panel of the KTV rooms (types 41 and 1006): the same panel as NewYsdKrcControlView;
 * setMusic clears the last song's lyrics before a new one is prepared, and the lyric line sizes can
 * be set from the seat view.
 */
public class YsdKrcControlView extends NewYsdKrcControlView {

    public enum Role {
        Singer, Listener
    }

    public YsdKrcControlView(Context context) {
        super(context);
    }

    public YsdKrcControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YsdKrcControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMusic() {
        resetMusic();
    }

    public void setRole(Role role) {
        setRole(role == Role.Singer ? NewYsdKrcControlView.Role.Singer : NewYsdKrcControlView.Role.Listener);
    }

    public void setKrcViewCurrentTextSize(int size) {
        if (getLrcView() != null) {
            getLrcView().setCurrentLineTextSize(size);
        }
    }

    public void setKrcViewNormalTextSize(int size) {
        if (getLrcView() != null) {
            getLrcView().setTextSize(size);
        }
    }
}
