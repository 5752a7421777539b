/*
 * A FrameLayout that follows the finger while dragged and, when released, animates to a set margin
 * on the nearer side of its parent. onTouchEvent records the start position and the parent size on
 * down, moves the view by the raw finger delta on each move, and on up or cancel starts
 * MoveAnimator toward the edge. After that, a short touch counts as a click unless a subclass
 * marked the gesture as intercepted. MoveAnimator runs on the main looper and steps the view until
 * 400 ms have passed, then calls moveToEdgeFinish so subclasses can react.
 */
package com.brarofen.chatroom.views.floating;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.imuxuan.floatingview.OnTouchUpDownListener;

/**
 * 房间内可拖动的悬浮view：手指拖动时跟随移动，松手后贴到最近的左/右边缘（setAllowMoveToEdge(false) 时停在原地）。
 * 子类在 onInterceptTouchEvent 中决定是否拦截，并用 setTnterceptedEvent 告知本类，被拦截的手势松手时不当作点击。
 */
public class TwFloatingMagnetView extends FrameLayout {

    /**
     * X used for the left snap; on the right the target is mScreenWidth minus this, so a parent
     * 1080 wide holding a view 200 wide snaps to x 13 or x 867.
     */
    public static final int MARGIN_EDGE = 13;
    /**
     * Longest time in milliseconds between down and up that still counts as a click; how far the
     * finger moved is not checked.
     */
    private static final int TOUCH_TIME_THRESHOLD = 150;

    private float mOriginalRawX;
    private float mOriginalRawY;
    private float mOriginalX;
    private float mOriginalY;
    private long mLastTouchDownTime;
    protected MoveAnimator mMoveAnimator;
    /**
     * Largest x that keeps the view inside its parent (parent width minus this view's width),
     * refreshed by updateSize on each down.
     */
    protected int mScreenWidth;
    private int mScreenHeight;
    private int mRangeTop;
    private int mRangeHeight;
    /**
     * When non-zero, moveToEdge(boolean) aims at this y instead of the current one and then clears
     * it.
     */
    private float mPortraitY;
    private boolean isNearestLeft = true;
    private boolean allowMoveToEdge = true;
    /**
     * Reset to false at the end of every up or cancel, so a subclass has to set it again for each
     * gesture.
     */
    private boolean interceptedEvent;
    private OnTouchUpDownListener mOnTouchUpDownListener;

    public TwFloatingMagnetView(Context context) {
        this(context, null);
    }

    public TwFloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwFloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMoveAnimator = new MoveAnimator();
        setClickable(true);
    }

    public void setOnTouchUpDownListener(OnTouchUpDownListener listener) {
        this.mOnTouchUpDownListener = listener;
    }

    public void setAllowMoveToEdge(boolean allowMoveToEdge) {
        this.allowMoveToEdge = allowMoveToEdge;
    }

    /**
     * 子类拦截了本次手势时传 true，松手时就不再当作点击处理。
     */
    public void setTnterceptedEvent(boolean interceptedEvent) {
        this.interceptedEvent = interceptedEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On down, save the start positions and time, refresh the parent bounds used for
                // clamping, and stop any running snap so it does not fight the new drag.
                changeOriginalTouchParams(event);
                updateSize();
                mMoveAnimator.stop();
                if (mOnTouchUpDownListener != null) {
                    mOnTouchUpDownListener.onDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared before moveToEdge so the snap keeps the y where the finger let go.
                clearPortraitY();
                moveToEdge();
                // A click needs ACTION_UP (cancel never clicks), no interception and under 150 ms
                // since down; the snap is already posted by then but has not moved the view yet.
                if (event.getAction() == MotionEvent.ACTION_UP && !interceptedEvent && isOnClickEvent()) {
                    performClick();
                }
                interceptedEvent = false;
                if (mOnTouchUpDownListener != null) {
                    mOnTouchUpDownListener.onUp();
                }
                onUpEventCall();
                break;
        }
        // Claims every non-null event so this view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * 一次触摸结束（抬起或取消）时调用，子类在这里清理自己的触摸状态。
     */
    public void onUpEventCall() {
    }

    protected boolean isOnClickEvent() {
        return SystemClock.uptimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD;
    }

    private void updateViewPosition(MotionEvent event) {
        // X follows the finger without any clamp; only y is limited below.
        setX(mOriginalX + event.getRawX() - mOriginalRawX);
        // Example: view started at y 300 and the finger moved from rawY 500 to 650, so desY is
        // 450.
        float desY = mOriginalY + event.getRawY() - mOriginalRawY;
        if (desY < 0) {
            desY = 0;
        }
        // Skipped while mScreenHeight is still 0, which is the case until updateSize has found a
        // parent.
        if (mScreenHeight > 0 && desY > mScreenHeight - getHeight()) {
            desY = mScreenHeight - getHeight();
        }
        if (mRangeHeight > 0) {
            // The range set by setFloatViewRange is applied last and overrides the earlier clamps;
            // top 50, height 1000 and a view 100 tall keep y within 50 to 950.
            desY = Math.max(mRangeTop, Math.min(desY, mRangeTop + mRangeHeight - getHeight()));
        }
        setY(desY);
    }

    /**
     * 把拖动的纵向范围限定在 statusHeight 到 statusHeight + height 之间（height 不大于 0 时不限）。
     */
    public void setFloatViewRange(int height, int statusHeight) {
        mRangeHeight = height;
        mRangeTop = statusHeight;
    }

    public void changeOriginalTouchParams(MotionEvent event) {
        mOriginalX = getX();
        mOriginalY = getY();
        mOriginalRawX = event.getRawX();
        mOriginalRawY = event.getRawY();
        // Start time later compared in isOnClickEvent.
        mLastTouchDownTime = SystemClock.uptimeMillis();
    }

    /**
     * 按父布局的大小更新可移动范围。
     */
    public void updateSize() {
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            // Parent 1080 wide and view 200 wide give 880.
            mScreenWidth = viewGroup.getWidth() - getWidth();
            mScreenHeight = viewGroup.getHeight();
        }
    }

    public void clearPortraitY() {
        mPortraitY = 0;
    }

    public void moveToEdge() {
        if (!allowMoveToEdge) {
            return;
        }
        isNearestLeft = isNearestLeft();
        moveToEdge(isNearestLeft);
    }

    protected void moveToEdge(boolean isLeft) {
        // Target x for the snap.
        float moveDistance = isLeft ? MARGIN_EDGE : mScreenWidth - MARGIN_EDGE;
        float y = getY();
        if (mPortraitY != 0) {
            y = mPortraitY;
            clearPortraitY();
        }
        // Target y is clamped only to 0 through parent height minus view height, not to the range
        // from setFloatViewRange.
        mMoveAnimator.start(moveDistance, Math.min(Math.max(0, y), Math.max(0, mScreenHeight - getHeight())), isLeft);
    }

    protected boolean isNearestLeft() {
        // Side is chosen against half of mScreenWidth; with 880 the middle is 440, so x 439 snaps
        // left and x 440 snaps right.
        int middle = mScreenWidth / 2;
        return getX() < middle;
    }

    /**
     * 贴边动画结束时调用，isLeft 为贴到的是左边缘。
     */
    public void moveToEdgeFinish(boolean isLeft) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending animation steps so none runs after the view leaves the window.
        mMoveAnimator.stop();
    }

    protected class MoveAnimator implements Runnable {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;
        private boolean toLeft;

        void start(float x, float y, boolean isLeft) {
            this.destinationX = x;
            this.destinationY = y;
            this.toLeft = isLeft;
            // Time base for progress in run; a new start restarts the 400 ms.
            startingTime = SystemClock.uptimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // Without a parent the animation ends quietly and moveToEdgeFinish is not called.
            View parent = (View) getParent();
            if (parent == null) {
                return;
            }
            // Progress is elapsed time over 400 ms, capped at 1, and each step moves that share of
            // the distance still left, so motion slows near the end and lands exactly at 1; at 100
            // ms a view 400 px away moves 100 px.
            float progress = Math.min(1, (SystemClock.uptimeMillis() - startingTime) / 400f);
            float deltaX = (destinationX - getX()) * progress;
            float deltaY = (destinationY - getY()) * progress;
            setX(getX() + deltaX);
            setY(getY() + deltaY);
            if (progress < 1) {
                // About one step per 16 ms frame until progress reaches 1.
                handler.postDelayed(this, 16);
            } else {
                moveToEdgeFinish(toLeft);
            }
        }

        public void stop() {
            // Drops any step still queued on the handler.
            handler.removeCallbacks(this);
        }
    }
}
