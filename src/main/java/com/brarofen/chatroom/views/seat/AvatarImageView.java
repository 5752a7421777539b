/*
 * Clips the image to the circle inscribed in the view's bounds. onSizeChanged rebuilds the circle
 * path for each new size, and onDraw wraps the normal image drawing in that clip.
 */
package com.brarofen.chatroom.views.seat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 麦位上的用户头像：按控件的内切圆裁剪显示。麦位查找头像时按此类型查找（ViewUtil.findChildViewByType）
 */
public class AvatarImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public AvatarImageView(@NonNull Context context) {
        super(context);
    }

    public AvatarImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // Example: a 100 by 60 view gives a circle centred at (50, 30) with radius 30, so the left
        // and right edges are cut off.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change the path is empty; the image is drawn unclipped rather than
        // clipped away entirely.
        if (clipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // The save count restores the canvas afterwards, so the clip does not reach later drawing
        // on the same canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
