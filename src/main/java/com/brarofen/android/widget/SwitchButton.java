/*
 * Draws a switch: a rounded track in backColor with a white knob on the left when off and on the
 * right when on. A click calls toggle, which flips the state only while enabled. setChecked
 * redraws and notifies the listener only when the value really changes. The default size is 44×24
 * dp, which the parent's measure specs can override.
 */
package com.brarofen.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.core.content.ContextCompat;

import com.brarofen.android.uitl.DimensionUtil;

/**
 * 开关：圆角底条（颜色由 setBackColorRes 设置）上一个白色圆钮，开时在右、关时在左；可用时点击切换
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int backColor = Color.parseColor("#CED7E3");
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    public void setBackColorRes(int colorRes) {
        backColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Equal values return early, so the listener never fires for a repeated value.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // A disabled button ignores clicks, but a direct setChecked call still changes the state.
        if (isEnabled()) {
            setChecked(!checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the 44×24 dp default for unspecified specs, caps it at AT_MOST sizes
        // and uses EXACTLY sizes as given.
        setMeasuredDimension(resolveSize(DimensionUtil.dp2px(44f), widthMeasureSpec),
                resolveSize(DimensionUtil.dp2px(24f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // A radius of half the content height gives fully rounded track ends.
        float radius = height / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(backColor);
        // Half alpha marks the disabled state on the track.
        paint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The knob is inset by a tenth of the height: 24 px high gives radius 12 and a knob radius
        // of 12 - 2.4 = 9.6.
        float inset = height / 10f;
        // The knob center sits one radius in from the end that matches the state.
        float cx = checked ? rect.right - radius : rect.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, rect.centerY(), radius - inset, paint);
    }
}
