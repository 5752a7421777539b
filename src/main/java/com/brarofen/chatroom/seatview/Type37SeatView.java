package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Seat panel of the blind-date room of typeid 37: as typeid 33's, the common seats under the
 * room's stage line.
 */
public class Type37SeatView extends Type33SeatView {

    public Type37SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Type37SeatView(Context context) {
        super(context);
    }
}
