/*
 * A popup whose only content set in code is its title, which embeds the given tid.
 */
package com.brarofen.nim.gift.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brarofen.nim.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 群里送给所有人的魔法：点开消息后弹出的详情，显示这次群发的编号
 */
public class BaseGroupSendBoxListPop extends BasePopupWindow {

    public BaseGroupSendBoxListPop(Context context, long tid) {
        super(context);
        TextView title = findViewById(R.id.tv_send_box_title);
        // For tid 1024 the title reads 群发魔法详情（1024）.
        title.setText("群发魔法详情（" + tid + "）");
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_group_send_box_list);
    }
}
