/*
 * Builds plain TextView menu rows whose title comes from TITLES by index. type must be 0, 1 or 2;
 * any other value throws ArrayIndexOutOfBoundsException.
 */
package com.brarofen.nim.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.uitl.DimensionUtil;

/**
 * 会话页右上角菜单（ContentListPopView）的条目：0 发起群聊，1 我的群聊，2 一键已读
 */
public class PopItemFactory {

    private static final String[] TITLES = {"发起群聊", "我的群聊", "一键已读"};

    /**
     * 点击时由菜单先关闭再交给 click（放在条目的 tag 里）
     */
    public static View getCreateGroupTeamItem(Context context, int type, View.OnClickListener click) {
        TextView item = new TextView(context);
        item.setText(TITLES[type]);
        item.setTextColor(Color.parseColor("#333333"));
        item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        item.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DimensionUtil.dp2px(14);
        // Vertical padding is half the horizontal padding using integer division, so an odd pixel
        // value rounds down; for example, 29 gives 14.
        item.setPadding(padding, padding / 2, padding, padding / 2);
        item.setTag(click);
        return item;
    }
}
