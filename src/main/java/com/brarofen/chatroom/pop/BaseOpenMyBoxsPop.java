/*
 * A centered result popup that lists the gifts from opened boxes as plain text rows; more boxes
 * can be added while it is open. gifts keeps every box passed in, in order. The claim button sets
 * the claim flag and walks all of these boxes. When a target location was given, it marks each
 * gift to animate toward that location, and then it dismisses the popup. isClickLingQu reports
 * whether that button was used.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.chatroom.bean.BoxItemGiftBean;

import razerdp.basepopup.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 开宝箱结果：每个开出的礼物一行（宝箱名、礼物数量）。显示中可追加新开出的礼物
 * ({@link #setNewGiftData})。点“领取”后记下已领取，礼物的飞向位置设成给定的礼物按钮位置，然后关闭。
 */
public class BaseOpenMyBoxsPop extends BasePopupWindow {

    /**
     * Holds every box ever passed in; the claim handler reads this list, not the views.
     */
    private final List<List<BoxItemGiftBean>> gifts = new ArrayList<>();
    /**
     * Only takes effect if it is set before the claim tap. While it is null, the gifts keep their
     * own locations and animation flags.
     */
    private int[] defaultToLocation;
    private boolean clickLingQu;

    public BaseOpenMyBoxsPop(Context context, List<List<BoxItemGiftBean>> listGift) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        findViewById(R.id.tv_box_lingqu).setOnClickListener(v -> {
            clickLingQu = true;
            for (List<BoxItemGiftBean> box : gifts) {
                for (BoxItemGiftBean bean : box) {
                    // The check runs for each gift, so with no location the loops change nothing.
                    if (defaultToLocation != null) {
                        bean.setToPointLocation(defaultToLocation);
                        bean.setNeedAnimLocation(true);
                    }
                }
            }
            dismiss();
        });
        setNewGiftData(listGift);
    }

    public void setDefaultToLocation(int[] location) {
        // The array is stored as given, and that same array is handed to every gift when the user
        // claims.
        this.defaultToLocation = location;
    }

    /** 是否在横屏下显示 */
    public boolean isHorizontalScreen() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isClickLingQu() {
        return clickLingQu;
    }

    public void setNewGiftData(List<List<BoxItemGiftBean>> listGift) {
        // A null list is ignored, and an empty list adds nothing.
        if (listGift == null) return;
        // Appends instead of replacing, so later calls add rows below the earlier ones, and the
        // claim covers those gifts too.
        gifts.addAll(listGift);
        LinearLayout list = findViewById(R.id.ll_box_gift_list);
        for (List<BoxItemGiftBean> box : listGift) {
            for (BoxItemGiftBean bean : box) {
                TextView row = new TextView(getContext());
                // Each row is the box name, two spaces, then the count. For example, name Gold
                // with num 2 gives "Gold  x2".
                row.setText(bean.getBox_name() + "  x" + bean.getNum());
                list.addView(row);
            }
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_open_myboxs);
    }
}
