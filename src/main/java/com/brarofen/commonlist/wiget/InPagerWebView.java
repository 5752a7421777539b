package com.brarofen.commonlist.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

/**
 * WebView inside a ViewPager page: while the page can still scroll horizontally in the direction of
 * the drag, the pager is kept from taking the gesture; at the page's edge the pager gets it back.
 */
public class InPagerWebView extends WebView {

    /**
     * Implemented by the fragment that holds the pager, so a page fragment can hand the pager to
     * its web view.
     */
    public interface PagerCallback {
        ViewPager getViewPager();
    }

    private ViewPager viewPager;
    private float lastX;

    public InPagerWebView(Context context) {
        super(context);
    }

    public InPagerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InPagerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewPager != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    viewPager.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - lastX;
                    lastX = event.getX();
                    // A drag to the right scrolls the content left (direction -1), and the reverse.
                    int direction = dx > 0 ? -1 : 1;
                    viewPager.requestDisallowInterceptTouchEvent(dx == 0 || canScrollHorizontally(direction));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    viewPager.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
