/*
 * Stand-in for BasePopup's BasePopupWindow (outside popup library; only the 3.x API is served and
 * the code is written on 2.x: onCreateContentView(), createPopupById(), BaseLazyPopupWindow).
 * An android PopupWindow underneath: over the whole window, a mask with the popup's background
 * and the content view placed by the popup gravity (or beside an anchor view or point), the
 * show/dismiss animations of the subclass played on the content, outside touches and the back key
 * dismissing when allowed. With setOutSideTouchable(true) the window holds the content only and
 * touches outside it go on to the screen below.
 */
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupWindow implements LifecycleEventObserver {

    /**
     * Only RELATIVE_TO_ANCHOR exists here, while BasePopup's GravityMode also has
     * ALIGN_TO_ANCHOR_SIDE.
     */
    public enum GravityMode {
        RELATIVE_TO_ANCHOR
    }

    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }

        public void onDismissAnimationStart() {
        }
    }

    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#8f000000");

    private final Context context;
    private final View parentOverride;
    private final MaskLayout mask;
    private View contentView;
    private PopupWindowProxy popupWindow;
    private boolean initialized;
    private boolean destroyed;
    private boolean dismissing;

    private int popupGravity = Gravity.NO_GRAVITY;
    private View linkedAnchor;
    private Rect anchorRect;
    private int offsetX;
    private int offsetY;
    private boolean outSideDismiss = true;
    private boolean outSideTouchable;
    private boolean backPressEnable = true;
    private boolean fitSize = true;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this(context, false);
    }

    public BasePopupWindow(Fragment fragment) {
        this(fragment.getActivity() != null ? fragment.getActivity() : fragment.getContext(), null, false);
    }

    public BasePopupWindow(Dialog dialog) {
        this(dialog.getContext(), dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null, false);
    }

    BasePopupWindow(Context context, boolean delayInit) {
        this(context, null, delayInit);
    }

    BasePopupWindow(Context context, View parentOverride, boolean delayInit) {
        this.context = context;
        this.parentOverride = parentOverride;
        this.mask = new MaskLayout(context);
        mask.setBackground(new ColorDrawable(DEFAULT_BACKGROUND_COLOR));
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        if (!delayInit) {
            initView();
        }
    }

    private void initView() {
        if (initialized) {
            return;
        }
        initialized = true;
        contentView = onCreateContentView();
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            FrameLayout.LayoutParams params = lp == null
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : lp instanceof ViewGroup.MarginLayoutParams
                    ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                    : new FrameLayout.LayoutParams(lp);
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            mask.addView(contentView, params);
        }
        popupWindow = new PopupWindowProxy(mask, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, this);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(() -> {
            dismissing = false;
            onDismiss();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        popupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                if (!onOutSideTouch(event, false) && outSideDismiss) {
                    dismiss();
                }
                return true;
            }
            return false;
        });
        if (contentView != null) {
            onViewCreated(contentView);
        }
    }

    public abstract View onCreateContentView();

    public void onViewCreated(View contentView) {
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, mask, false);
    }

    public <T extends View> T findViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * The view that the show and dismiss animations run on: the content view.
     */
    public View getDisplayAnimateView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * The activity the popup shows over.
     */
    public Activity getContext() {
        Activity activity = findActivity(context);
        return activity != null ? activity : BasePopupSDK.getInstance().getTopActivity();
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    protected Animator onCreateShowAnimator() {
        return null;
    }

    protected Animator onCreateDismissAnimator() {
        return null;
    }

    // ----- settings -----

    public int getPopupGravity() {
        return popupGravity;
    }

    public BasePopupWindow setPopupGravity(int popupGravity) {
        this.popupGravity = popupGravity;
        return this;
    }

    /**
     * The mode is ignored here, so an anchored gravity always places the content beside the
     * anchor. In BasePopup, the mode picks how the gravity is read against the anchor.
     */
    public BasePopupWindow setPopupGravity(GravityMode mode, int popupGravity) {
        this.popupGravity = popupGravity;
        return this;
    }

    /**
     * The content's height in pixels.
     */
    public BasePopupWindow setHeight(int height) {
        if (contentView != null && contentView.getLayoutParams() != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            lp.height = height;
            contentView.setLayoutParams(lp);
        }
        return this;
    }

    /**
     * dp to pixels on this popup's screen.
     */
    protected float dipToPx(float dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }

    public BasePopupWindow setBackground(int drawableId) {
        return setBackground(drawableId == 0 ? null : context.getResources().getDrawable(drawableId, context.getTheme()));
    }

    public BasePopupWindow setBackground(Drawable background) {
        mask.setBackground(background);
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        return setBackground(new ColorDrawable(color));
    }

    public boolean isOutSideDismiss() {
        return outSideDismiss;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    public boolean isAllowDismissWhenTouchOutside() {
        return outSideDismiss;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        return setOutSideDismiss(dismissWhenTouchOutside);
    }

    /**
     * True: touches outside the content go on to the screen below (the window holds the content only).
     */
    public BasePopupWindow setOutSideTouchable(boolean outSideTouchable) {
        this.outSideTouchable = outSideTouchable;
        return this;
    }

    public boolean isBackPressEnable() {
        return backPressEnable;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
        return this;
    }

    public BasePopupWindow setTouchable(boolean touchable) {
        ensurePopupWindow().setTouchable(touchable);
        return this;
    }

    /**
     * True (the default): content larger than the window is measured down to the window's size.
     */
    public BasePopupWindow setFitSize(boolean fitSize) {
        this.fitSize = fitSize;
        return this;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public BasePopupWindow setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public BasePopupWindow setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /**
     * The popup resizes with the soft keyboard.
     */
    public BasePopupWindow setAdjustInputMethod(boolean adjust) {
        PopupWindow window = ensurePopupWindow();
        window.setInputMethodMode(adjust ? PopupWindow.INPUT_METHOD_NEEDED : PopupWindow.INPUT_METHOD_NOT_NEEDED);
        window.setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        return this;
    }

    /**
     * The popup resizes with the soft keyboard (the keyboard is kept below the given view by the
     * window's resizing).
     */
    public BasePopupWindow setAdjustInputMode(int viewId, int flag) {
        // Here viewId and flag are ignored, and only the window resize for the keyboard is
        // switched on. In BasePopup, the flag decides how the view with that id is aligned to the
        // keyboard.
        return setAdjustInputMethod(true);
    }

    public BasePopupWindow linkTo(View anchorView) {
        this.linkedAnchor = anchorView;
        return this;
    }

    public OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    // ----- show -----

    public boolean onBeforeShow() {
        return true;
    }

    public void onShowing() {
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Shows by the popup gravity over the window, or beside the view given to linkTo.
     */
    public void showPopupWindow() {
        if (linkedAnchor != null) {
            showPopupWindow(linkedAnchor);
        } else {
            show(null);
        }
    }

    /**
     * Shows beside the anchor view: the gravity says on which side (none: below, left edges lined up).
     */
    public void showPopupWindow(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        show(new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight()));
    }

    /**
     * Shows beside the screen point (x, y), as beside an anchor of no size.
     */
    public void showPopupWindow(int x, int y) {
        show(new Rect(x, y, x, y));
    }

    private void show(Rect anchor) {
        if (destroyed || isShowing()) {
            return;
        }
        initView();
        View parent = findParent();
        if (parent == null) {
            return;
        }
        if (parent.getWindowToken() == null) {
            parent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    show(anchor);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            return;
        }
        if (!onBeforeShow()) {
            return;
        }
        this.anchorRect = anchor;
        int[] parentLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);
        Rect root = new Rect(parentLocation[0], parentLocation[1],
                parentLocation[0] + parent.getWidth(), parentLocation[1] + parent.getHeight());
        if (outSideTouchable && contentView != null) {
            measureContent(root);
            int[] at = position(root, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            mask.placeAt(false);
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, at[0], at[1]);
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(false);
            mask.placeAt(true);
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
        if (contentView != null) {
            Animation animation = onCreateShowAnimation();
            if (animation != null) {
                contentView.startAnimation(animation);
            }
            Animator animator = onCreateShowAnimator();
            if (animator != null) {
                animator.start();
            }
        }
        onShowing();
    }

    private void measureContent(Rect root) {
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        contentView.measure(measureSpec(lp.width, root.width()), measureSpec(lp.height, root.height()));
    }

    private int measureSpec(int size, int available) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY);
        }
        return fitSize ? View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Screen position of the content's top left: by the gravity inside the root, or beside the
     * anchor; then moved by the offsets.
     */
    private int[] position(Rect root, int width, int height) {
        int gravity = popupGravity;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int x;
        int y;
        if (anchorRect == null) {
            if (gravity == Gravity.NO_GRAVITY) {
                horizontal = Gravity.CENTER_HORIZONTAL;
                vertical = Gravity.CENTER_VERTICAL;
            }
            x = horizontal == Gravity.LEFT ? root.left
                    : horizontal == Gravity.RIGHT ? root.right - width
                    : root.left + (root.width() - width) / 2;
            y = vertical == Gravity.TOP ? root.top
                    : vertical == Gravity.BOTTOM ? root.bottom - height
                    : root.top + (root.height() - height) / 2;
        } else {
            x = horizontal == Gravity.LEFT ? anchorRect.left - width
                    : horizontal == Gravity.RIGHT ? anchorRect.right
                    : horizontal == Gravity.CENTER_HORIZONTAL ? anchorRect.centerX() - width / 2
                    : anchorRect.left;
            y = vertical == Gravity.TOP ? anchorRect.top - height
                    : vertical == Gravity.CENTER_VERTICAL ? anchorRect.centerY() - height / 2
                    : anchorRect.bottom;
        }
        return new int[]{x + offsetX, y + offsetY};
    }

    // ----- dismiss -----

    public void onDismiss() {
    }

    public boolean onOutSideTouch(MotionEvent event, boolean touchInMask) {
        return false;
    }

    public void onWindowFocusChanged(View contentView, boolean hasFocus) {
    }

    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean animateDismiss) {
        if (!isShowing() || dismissing) {
            return;
        }
        if (onDismissListener != null && !onDismissListener.onBeforeDismiss()) {
            return;
        }
        dismissing = true;
        Animation animation = animateDismiss && contentView != null ? onCreateDismissAnimation() : null;
        Animator animator = animateDismiss && contentView != null ? onCreateDismissAnimator() : null;
        if (animation == null && animator == null) {
            popupWindow.superDismiss();
            return;
        }
        if (onDismissListener != null) {
            onDismissListener.onDismissAnimationStart();
        }
        long duration = 0;
        if (animation != null) {
            animation.setFillAfter(true);
            contentView.startAnimation(animation);
            duration = animation.computeDurationHint();
        }
        if (animator != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator a) {
                    finishDismiss();
                }
            });
            animator.start();
        } else {
            contentView.postDelayed(this::finishDismiss, duration);
        }
    }

    private void finishDismiss() {
        if (popupWindow.isShowing()) {
            if (contentView != null) {
                contentView.clearAnimation();
            }
            popupWindow.superDismiss();
        }
    }

    /**
     * The PopupWindow itself asks to close (the back key).
     */
    void onPopupWindowDismissRequest() {
        if (backPressEnable) {
            dismiss();
        }
    }

    /**
     * Closes the popup at once and lets go of the screen's lifecycle; the popup shows no more.
     */
    protected void onDestroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().removeObserver(this);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            if (contentView != null) {
                contentView.clearAnimation();
            }
            popupWindow.superDismiss();
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy();
        }
    }

    // ----- helpers -----

    private PopupWindowProxy ensurePopupWindow() {
        initView();
        return popupWindow;
    }

    private View findParent() {
        if (parentOverride != null) {
            return parentOverride;
        }
        Activity activity = getContext();
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView();
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /**
     * The window's root: the popup's background over the whole window, the content placed by the
     * popup's position; touches outside the content go to onOutSideTouch, then dismiss if allowed.
     */
    private final class MaskLayout extends FrameLayout {
        private boolean place;
        private boolean downOutside;

        MaskLayout(Context context) {
            super(context);
        }

        void placeAt(boolean place) {
            this.place = place;
            requestLayout();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (!place || contentView == null || contentView.getParent() != this) {
                return;
            }
            int[] here = new int[2];
            getLocationOnScreen(here);
            int width = contentView.getMeasuredWidth();
            int height = contentView.getMeasuredHeight();
            int[] at = position(new Rect(here[0], here[1], here[0] + getWidth(), here[1] + getHeight()), width, height);
            int l = at[0] - here[0];
            int t = at[1] - here[1];
            contentView.layout(l, t, l + width, t + height);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (contentView == null) {
                return true;
            }
            boolean outside = event.getX() < contentView.getLeft() || event.getX() >= contentView.getRight()
                    || event.getY() < contentView.getTop() || event.getY() >= contentView.getBottom();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downOutside = outside;
            }
            if (!outside || !downOutside) {
                return true;
            }
            if (onOutSideTouch(event, true)) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP && outSideDismiss) {
                dismiss();
            }
            return true;
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            BasePopupWindow.this.onWindowFocusChanged(contentView, hasWindowFocus);
        }
    }
}
