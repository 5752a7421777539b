/*
 * Stand-in for ShineButton (outside library; the served 1.0.0 needs an unserved easing library):
 * a checkable button drawn as a shape (a drawable used as a mask) in the button colour, or in the
 * fill colour when checked; a tap toggles it; checking with animation pops it with a scale.
 */
package com.sackcentury.shinebuttonlib;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShineButton extends ImageView {
    private int btnColor = 0xff888888;
    private int btnFillColor = 0xffff6666;
    private boolean checked;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setChecked(!checked, true));
    }

    public void setShapeResource(int drawableId) {
        Drawable shape = getContext().getDrawable(drawableId);
        setImageDrawable(shape == null ? null : shape.mutate());
        applyColor();
    }

    public void setBtnColor(int btnColor) {
        this.btnColor = btnColor;
        applyColor();
    }

    public void setBtnFillColor(int btnFillColor) {
        this.btnFillColor = btnFillColor;
        applyColor();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked, boolean anim) {
        this.checked = checked;
        applyColor();
        if (anim && checked) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    private void applyColor() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.setColorFilter(checked ? btnFillColor : btnColor, PorterDuff.Mode.SRC_IN);
            invalidate();
        }
    }
}
