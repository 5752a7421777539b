/*
 * PopupWindow configured through a Builder that takes a content view, a wrap flag and an optional
 * listener. build requires the content view. The private constructor then sizes the window, makes
 * it focusable and dismissible by outside touches, and finally hands the content view to the
 * listener so it can find and bind its children.
 */
package com.brarofen.android.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a content view: wrap-sized when isWrap(true), else the content's own
 * layout size; outside taps dismiss it. The custom listener is handed the content view once, at
 * build, to find and bind its views.
 */
public class CustomPopupWindow extends PopupWindow {

    public interface CustomPopupWindowListener {
        void initPopupView(View contentView);
    }

    private CustomPopupWindow(Builder builder) {
        // The fourth argument, true, makes the window focusable. Without isWrap the size comes
        // from the content's layout params, which can be MATCH_PARENT, WRAP_CONTENT or a pixel
        // value.
        super(builder.contentView,
                builder.isWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : sizeOf(builder.contentView, true),
                builder.isWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : sizeOf(builder.contentView, false),
                true);
        // A non-null background together with setOutsideTouchable lets a tap outside dismiss the
        // window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        if (builder.listener != null) {
            // Called once, after the content view has been set on the window.
            builder.listener.initPopupView(builder.contentView);
        }
    }

    private static int sizeOf(View view, boolean width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view inflated without a parent has no layout params; it then wraps, the same as
        // isWrap(true).
        if (params == null) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return width ? params.width : params.height;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private View contentView;
        /**
         * False by default, so the size comes from the content's layout params.
         */
        private boolean isWrap;
        private CustomPopupWindowListener listener;

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder isWrap(boolean isWrap) {
            this.isWrap = isWrap;
            return this;
        }

        public Builder customListener(CustomPopupWindowListener listener) {
            this.listener = listener;
            return this;
        }

        public CustomPopupWindow build() {
            if (contentView == null) {
                throw new IllegalStateException("contentView is required");
            }
            return new CustomPopupWindow(this);
        }
    }
}
