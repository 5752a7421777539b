/*
 * A centred dialog that builds one plain text row per task tier from the attachment's gift list
 * and appends the rows to the list container, with a close button.
 */
package com.brarofen.nim.gift.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.CaptainNewcomerTaskRemindAttachment;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 队长新人任务提醒：每一档任务的充值金额、队长与新人各得的礼物，以及是否已完成
 */
public class CaptainNewcomerTaskRemindPop extends BasePopupWindow {

    public CaptainNewcomerTaskRemindPop(Context context, CaptainNewcomerTaskRemindAttachment attachment) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        findViewById(R.id.tv_task_close).setOnClickListener(v -> dismiss());
        LinearLayout taskList = findViewById(R.id.ll_task_list);
        List<CaptainNewcomerTaskRemindAttachment.GiftInfo> gifts = attachment.getGiftInfoList();
        // Without a gift list the dialog shows no rows, but the close button is already wired.
        if (gifts == null) {
            return;
        }
        for (CaptainNewcomerTaskRemindAttachment.GiftInfo gift : gifts) {
            TextView row = new TextView(context);
            // Parts go in the order amount, captain gift title, newcomer gift title with count,
            // then status. Money 30 with no captain gift, a newcomer gift of num 2 and complet 1
            // gives 充值30元, then the newcomer part ending in x2, then 已完成. A null gift drops its
            // part.
            StringBuilder text = new StringBuilder("充值").append(gift.getMoney()).append("元");
            if (gift.getCaptain_gift() != null) {
                text.append("  队长得 ").append(gift.getCaptain_gift().getTitle());
            }
            if (gift.getUser_gift() != null) {
                text.append("  新人得 ").append(gift.getUser_gift().getTitle()).append("x").append(gift.getUser_gift().getNum());
            }
            // Any complet value other than exactly 1 shows 未完成.
            text.append(gift.getComplet() == 1 ? "  已完成" : "  未完成");
            row.setText(text);
            // These padding values are pixels, not dp.
            row.setPadding(0, 8, 0, 8);
            taskList.addView(row);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_captain_newcomer_task_remind);
    }
}
