package com.brarofen.chatroom.seatview.pk;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One side of the boss PK area: its children (the seats) float in a 2d physics world
 * ({@link PkDynamicView}) that this layout keeps in step with its size and layout.
 */
public class PkDynamicLayoutView extends FrameLayout {

    private final PkDynamicView pkDynamicView;

    public PkDynamicLayoutView(Context context) {
        this(context, null);
    }

    public PkDynamicLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkDynamicLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        pkDynamicView = new PkDynamicView(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pkDynamicView.onSizeChanged(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        pkDynamicView.onLayout(changed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        pkDynamicView.onDraw(canvas);
    }

    public void setGuestCount(int guestCount) {
        pkDynamicView.setGuestCount(guestCount);
    }

    /** Shrinks and fades out the seat of the user uid, then takes it out of the world. */
    public void removeDynamicViewByTag(int uid) {
        pkDynamicView.removeViewByTag(uid);
    }

    public void onDestroy() {
        pkDynamicView.onDestroy();
    }
}
