/*
 * Shows the result of opening blind boxes as a row of gift pictures with counts, placed level with
 * the opened message. openMineBox rebuilds the row from the nested lists, sets its vertical offset
 * from the two views' screen positions, and starts a three-second timer. When the timer fires
 * hideGifts runs, and release cancels it early.
 */
package com.brarofen.nim.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.bean.BoxItemGiftBean;

import java.util.List;

/**
 * 聊天页上单开盲盒的结果：在点开的盲盒处上方列出开出的礼物（图与个数），几秒后自动收起。
 */
public class MsgCommonChatBoxView extends RelativeLayout {

    /**
     * Display time in milliseconds.
     */
    private static final long SHOW_TIME = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout llGifts;
    /**
     * The same Runnable instance is posted and removed, so removeCallbacks can cancel a pending
     * hide.
     */
    private final Runnable hideRunnable = this::hideGifts;

    public MsgCommonChatBoxView(Context context) {
        this(context, null);
    }

    public MsgCommonChatBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgCommonChatBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        llGifts = new LinearLayout(context);
        llGifts.setOrientation(LinearLayout.HORIZONTAL);
        llGifts.setGravity(Gravity.CENTER);
        // The row is centred horizontally and moved down only through translationY.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        addView(llGifts, params);
        llGifts.setVisibility(GONE);
    }

    /**
     * @param listGift   开出的礼物，每个盲盒一组
     * @param openBoxView 点开的盲盒消息，结果显示在它的位置
     */
    public void openMineBox(List<List<BoxItemGiftBean>> listGift, View openBoxView) {
        // Cancelling the pending hide first stops an earlier timer from cutting a new result
        // short.
        handler.removeCallbacks(hideRunnable);
        llGifts.removeAllViews();
        if (listGift != null) {
            for (List<BoxItemGiftBean> box : listGift) {
                // Null boxes and null gifts are skipped.
                if (box == null) {
                    continue;
                }
                for (BoxItemGiftBean gift : box) {
                    if (gift != null) {
                        llGifts.addView(giftView(gift));
                    }
                }
            }
        }
        // When nothing is left to show, the row stays hidden and no timer is started.
        if (llGifts.getChildCount() == 0) {
            llGifts.setVisibility(GONE);
            return;
        }
        if (openBoxView != null) {
            int[] boxLocation = new int[2];
            int[] selfLocation = new int[2];
            openBoxView.getLocationOnScreen(boxLocation);
            getLocationOnScreen(selfLocation);
            // The offset is the box's screen y minus this view's. A box at 900 and this view at
            // 200 give 700; a box above this view clamps to 0. Without a box view the previous
            // translation is kept.
            llGifts.setTranslationY(Math.max(0, boxLocation[1] - selfLocation[1]));
        }
        llGifts.setVisibility(VISIBLE);
        handler.postDelayed(hideRunnable, SHOW_TIME);
    }

    private View giftView(BoxItemGiftBean gift) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // 48dp in pixels, for example 144 at density 3.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        ImageView ivGift = new ImageView(getContext());
        item.addView(ivGift, new LinearLayout.LayoutParams(size, size));
        GlideTools.loadGiftBitmap(getContext(), gift.getPicCurrentGift(), ivGift, 0);
        TextView tvNum = new TextView(getContext());
        tvNum.setTextColor(0xFFFFFFFF);
        tvNum.setText("x" + gift.getNum());
        item.addView(tvNum);
        return item;
    }

    /**
     * Also drops the gift views so their images are not kept around.
     */
    private void hideGifts() {
        llGifts.setVisibility(GONE);
        llGifts.removeAllViews();
    }

    /**
     * Call when the owner goes away so no hide runs on a detached view.
     */
    public void release() {
        handler.removeCallbacks(hideRunnable);
        hideGifts();
    }
}
