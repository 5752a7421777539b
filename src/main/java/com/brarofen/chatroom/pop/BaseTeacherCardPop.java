/*
 * Fills a teacher card from TeacherCardInfo once, in the constructor. Name and description go into
 * fixed views, and each base item becomes one generated text row.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.chatroom.bean.TeacherCardInfo;

import razerdp.basepopup.BasePopupWindow;

/**
 * 老师名片：名字、简介和各项资料（名称：值）一行一项，关闭按钮关闭。
 */
public class BaseTeacherCardPop extends BasePopupWindow {

    public BaseTeacherCardPop(Context context, TeacherCardInfo info, boolean fromMessage) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // The close listener is set before this return, so a null info still gives a closable pop
        // that shows only its layout defaults.
        if (info == null) return;
        ((TextView) findViewById(R.id.tv_name)).setText(info.getUserInfo() == null ? "" : info.getUserInfo().getName());
        ((TextView) findViewById(R.id.tv_desc)).setText(info.getDesc());
        LinearLayout items = findViewById(R.id.ll_teacher_items);
        if (info.getBaseItemArr() != null) {
            for (TeacherCardInfo.BaseItem item : info.getBaseItemArr()) {
                TextView row = new TextView(getContext());
                // Each item yields one row, for example name "Age" and value "30" give "Age：30".
                row.setText(item.getName() + "：" + item.getValue());
                items.addView(row);
            }
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_teacher_card);
    }
}
