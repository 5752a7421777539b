package org.lanbenex.giftlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import org.lanbenex.giftlibrary.widget.GiftFrameLayout;
import org.lanbenex.giftlibrary.widget.GiftModel;
import org.lanbenex.giftlibrary.widget.ICustormAnim;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Shows gifts in a fixed number of banners inside a parent layout. A gift that can combine goes
 * onto the banner already showing the same gift id, or joins the same gift waiting in the queue;
 * any other gift waits until a banner is free. Each banner that goes out is reported to the
 * {@link LeftGiftBack}.
 */
public class GiftControl implements GiftFrameLayout.OnGiftEndListener {

    private final Context mContext;
    private final LeftGiftBack mLeftGiftBack;
    private final List<GiftFrameLayout> mGiftLayouts = new ArrayList<>();
    private final LinkedList<GiftModel> mGiftQueue = new LinkedList<>();
    private ViewGroup mGiftParent;
    private boolean mHideMode = true;
    private int mDisplayMode;
    private ICustormAnim mCustormAnim;

    public GiftControl(Context context, LeftGiftBack leftGiftBack) {
        mContext = context;
        mLeftGiftBack = leftGiftBack;
    }

    /**
     * Fills the parent with the given number of banners (replacing any earlier ones).
     */
    public GiftControl setGiftLayout(ViewGroup giftParent, int giftLayoutCount) {
        if (mGiftParent != null) {
            for (GiftFrameLayout layout : mGiftLayouts) {
                layout.clear();
                mGiftParent.removeView(layout);
            }
        }
        mGiftLayouts.clear();
        mGiftParent = giftParent;
        for (int i = 0; i < giftLayoutCount; i++) {
            GiftFrameLayout layout = new GiftFrameLayout(mContext);
            layout.setOnGiftEndListener(this);
            layout.setHideMode(mHideMode);
            layout.setCustormAnim(mCustormAnim);
            giftParent.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mGiftLayouts.add(layout);
        }
        return this;
    }

    /**
     * True: free banners are GONE (the others move up); false: they stay INVISIBLE and keep their
     * place.
     */
    public GiftControl setHideMode(boolean hideMode) {
        mHideMode = hideMode;
        for (GiftFrameLayout layout : mGiftLayouts) {
            layout.setHideMode(hideMode);
        }
        return this;
    }

    public GiftControl setCustormAnim(ICustormAnim custormAnim) {
        mCustormAnim = custormAnim;
        for (GiftFrameLayout layout : mGiftLayouts) {
            layout.setCustormAnim(custormAnim);
        }
        return this;
    }

    /**
     * 1: a new gift takes the free banner nearest the bottom; any other value: the one nearest the
     * top.
     */
    public void setDisplayMode(int displayMode) {
        mDisplayMode = displayMode;
    }

    /**
     * The banners showing a gift now.
     */
    public List<GiftFrameLayout> getShowingGiftLayouts() {
        List<GiftFrameLayout> showing = new ArrayList<>();
        for (GiftFrameLayout layout : mGiftLayouts) {
            if (layout.isShowing()) {
                showing.add(layout);
            }
        }
        return showing;
    }

    /**
     * Queues a gift. With supportCombo it first goes onto a banner showing the same gift id, or
     * adds its count to the same gift waiting in the queue.
     */
    public void loadGift(GiftModel gift, boolean supportCombo) {
        if (gift == null) {
            return;
        }
        if (supportCombo) {
            for (GiftFrameLayout layout : mGiftLayouts) {
                if (layout.addCombo(gift)) {
                    return;
                }
            }
            for (GiftModel waiting : mGiftQueue) {
                if (TextUtils.equals(waiting.getGiftId(), gift.getGiftId())) {
                    waiting.setGiftCount(waiting.getGiftCount() + gift.getGiftCount());
                    return;
                }
            }
        }
        mGiftQueue.add(gift);
        showNext();
    }

    /**
     * Empties the queue and takes every banner off.
     */
    public void cleanAll() {
        mGiftQueue.clear();
        for (GiftFrameLayout layout : mGiftLayouts) {
            layout.clear();
        }
    }

    @Override
    public void onGiftEnd(GiftFrameLayout giftFrameLayout) {
        if (mLeftGiftBack != null) {
            mLeftGiftBack.finishCurrentLeftGiftAnimation();
        }
        showNext();
    }

    private void showNext() {
        Iterator<GiftModel> it = mGiftQueue.iterator();
        while (it.hasNext()) {
            GiftFrameLayout free = freeLayout();
            if (free == null) {
                return;
            }
            GiftModel gift = it.next();
            it.remove();
            free.show(gift);
        }
    }

    private GiftFrameLayout freeLayout() {
        int size = mGiftLayouts.size();
        for (int i = 0; i < size; i++) {
            GiftFrameLayout layout = mGiftLayouts.get(mDisplayMode == 1 ? size - 1 - i : i);
            if (layout.isIdle()) {
                return layout;
            }
        }
        return null;
    }
}
