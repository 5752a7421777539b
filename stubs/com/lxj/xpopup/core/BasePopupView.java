/*
 * Stand-in for XPopup's BasePopupView (outside popup library, not served): a full-screen view put
 * over the activity's content by show() and taken off by dismiss(). The constructor inflates
 * getPopupLayoutId() into it; on the first show initPopupContent() runs, then each show plays
 * the show animation and calls onShow(); dismiss() runs doAfterDismiss(), which removes the view
 * and calls onDismiss(). A tap on the shadow outside the content, or the back key, dismisses.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.navbar.NavigationBarObserver;

public abstract class BasePopupView extends FrameLayout implements NavigationBarObserver.OnNavigationBarListener {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        int layoutId = getPopupLayoutId();
        if (layoutId != 0) {
            addView(LayoutInflater.from(context).inflate(layoutId, this, false));
        }
    }

    protected int getPopupLayoutId() {
        return 0;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    /**
     * The content view of the popup: its first child.
     */
    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    protected void initPopupContent() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /**
     * The animation of the content when shown; none here.
     */
    protected Animation createShowAnimation() {
        return null;
    }

    protected void applySize(boolean isShowNavBar) {
    }

    @Override
    public void onNavigationBarChange(boolean show) {
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * True while the popup is not on screen (before the first show and after a dismiss).
     */
    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            created = true;
            initPopupContent();
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        NavigationBarObserver.getInstance().addOnNavigationBarListener(this);
        requestFocus();
        View content = getPopupContentView();
        Animation animation = createShowAnimation();
        if (content != null && animation != null) {
            content.startAnimation(animation);
        }
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        doAfterDismiss();
    }

    protected void doAfterDismiss() {
        showing = false;
        NavigationBarObserver.getInstance().removeOnNavigationBarListener(this);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && showing) {
            if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getPopupContentView();
        if (event.getAction() == MotionEvent.ACTION_UP && content != null
                && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)
                && (event.getX() < content.getLeft() || event.getX() > content.getRight()
                || event.getY() < content.getTop() || event.getY() > content.getBottom())) {
            dismiss();
        }
        return true;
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
}
