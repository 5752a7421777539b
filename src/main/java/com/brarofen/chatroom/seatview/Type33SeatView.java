package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.uitl.DimensionUtil;

/**
 * Seat panel of the blind-date room (typeid 33): the common seats, with a line above them telling
 * the room's current stage, which the room's stage message (type 51) changes.
 */
public class Type33SeatView extends Type0SeatView {

    private TextView tvBlindStage;

    public Type33SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Type33SeatView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        tvBlindStage = new TextView(getContext());
        tvBlindStage.setGravity(Gravity.CENTER);
        tvBlindStage.setTextColor(0xffffffff);
        tvBlindStage.setTextSize(12);
        tvBlindStage.setPadding(0, DimensionUtil.dp2px(4f), 0, DimensionUtil.dp2px(4f));
        tvBlindStage.setVisibility(View.GONE);
        addView(tvBlindStage, 0);
    }

    /**
     * Shows the stage's description; an empty one hides the line.
     */
    public void changeBlindStage(int stage, String desc) {
        if (TextUtils.isEmpty(desc)) {
            tvBlindStage.setVisibility(View.GONE);
        } else {
            tvBlindStage.setVisibility(View.VISIBLE);
            tvBlindStage.setText(desc);
        }
    }
}
