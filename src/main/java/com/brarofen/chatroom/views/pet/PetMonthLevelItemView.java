/*
 * A View that draws one progress cell: the normal drawable over the full size, then the reached
 * drawable clipped to the left share of the width given by ratio. setData clamps the ratio and
 * redraws.
 */
package com.brarofen.chatroom.views.pet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brarofen.chatroom.R;

/**
 * 厅宠月等级进度的一格：底色为未达成，按比例从左到右画出已达成的部分
 */
public class PetMonthLevelItemView extends View {

    private final Drawable normalDrawable;
    private final Drawable reachedDrawable;

    /**
     * 已达成的比例 0~1
     */
    private float ratio;

    public PetMonthLevelItemView(Context context) {
        super(context);
        normalDrawable = ContextCompat.getDrawable(context, R.drawable.bg_pet_month_level_normal);
        reachedDrawable = ContextCompat.getDrawable(context, R.drawable.bg_pet_month_level_hight);
    }

    /**
     * @param ratio 本格已达成的比例，超出 0~1 时取边界值
     */
    public void setData(float ratio) {
        // Values are clamped, so 1.3 becomes 1 and -0.2 becomes 0.
        this.ratio = Math.max(0f, Math.min(1f, ratio));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (normalDrawable != null) {
            // Bounds are set on every draw so the drawables follow the current size.
            normalDrawable.setBounds(0, 0, width, height);
            normalDrawable.draw(canvas);
        }
        // A ratio of 0 draws only the normal background.
        if (reachedDrawable != null && ratio > 0f) {
            int save = canvas.save();
            // Width 200 with ratio 0.25 clips to the first 50 px; the drawable keeps its full
            // size, so it is cut off rather than squeezed.
            canvas.clipRect(0, 0, width * ratio, height);
            reachedDrawable.setBounds(0, 0, width, height);
            reachedDrawable.draw(canvas);
            // Restores the canvas so the clip does not affect later drawing.
            canvas.restoreToCount(save);
        }
    }
}
