/*
 * Stand-in for PhotoView (outside library, JitPack only): an ImageView for a photo. The project
 * only finds it by id (a binding class) and uses ImageView members, so pinch zooming is not added.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
