/*
 * A confirmation pop that lists the gifts from an InviteCodeBean as one text row each, built in
 * code into the layout's llCodeGifts container, with a confirm button that only dismisses it.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.InviteCodeBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shows the gifts an accepted invite code gave, one row each ("name x count").
 */
public class BaseEditCodeGiftPop extends BasePopupWindow {

    public BaseEditCodeGiftPop(Context context, InviteCodeBean bean) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        LinearLayout gifts = findViewById(R.id.llCodeGifts);
        // A null bean or a null gift list leaves the container empty, so the pop still opens and
        // just shows its confirm button.
        if (bean != null && bean.getData() != null) {
            for (InviteCodeBean.GiftBean gift : bean.getData()) {
                TextView row = new TextView(context);
                // For example, a gift named "Gold" with num 5 gives the row "Gold x5".
                row.setText(gift.getName() + " x" + gift.getNum());
                row.setTextColor(0xFF333333);
                row.setPadding(0, 12, 0, 12);
                gifts.addView(row);
            }
        }
        findViewById(R.id.tvGiftConfirm).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_edit_code_gift);
    }
}
