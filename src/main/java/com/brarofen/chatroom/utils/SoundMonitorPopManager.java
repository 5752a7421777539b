/*
 * Shows short text hints beside mic-seat avatars as PopupWindows, tracked per uid in one shared
 * map. showPopView first dismisses that uid's previous hint, then builds a padded white label. It
 * shows the label at a given window position, or below the anchor when there is none.
 * dismissPopView removes the entry and closes the popup if it is still showing.
 */
package com.brarofen.chatroom.utils;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.chatroom.bean.Location;

import java.util.HashMap;
import java.util.Map;

/**
 * 麦位声音提示：在某个麦上用户的头像旁弹出一条提示文字，每个用户同时只有一条，新的替换旧的
 */
public class SoundMonitorPopManager {
    private static volatile SoundMonitorPopManager instance;

    private final Map<Integer, PopupWindow> popMap = new HashMap<>();

    public static SoundMonitorPopManager getInstance() {
        if (instance == null) {
            synchronized (SoundMonitorPopManager.class) {
                if (instance == null) {
                    instance = new SoundMonitorPopManager();
                }
            }
        }
        return instance;
    }

    /**
     * 在 anchor（麦位头像）处弹出提示；location 为麦位中心在窗口中的位置，没有时贴着头像下方显示
     */
    public void showPopView(View anchor, int uid, String message, Location location) {
        dismissPopView(uid);
        // A view without a window token is not attached, and showing a popup on it would fail; the
        // old hint is already gone at this point.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        TextView textView = new TextView(anchor.getContext());
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // 6 dp on the sides and half that above and below; at density 3 that is 18 px and 9 px.
        int padding = (int) (6 * anchor.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setBackgroundColor(0xB3000000);
        PopupWindow popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(false);
        try {
            if (location != null) {
                // Adds half the avatar's height to the centre's y, e.g. centre 500 with height 120
                // gives 560, the avatar's bottom edge.
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, (int) location.getX(), (int) location.getY() + anchor.getHeight() / 2);
            } else {
                popupWindow.showAsDropDown(anchor);
            }
            // Stored only after a successful show, so a failed show leaves nothing to dismiss.
            popMap.put(uid, popupWindow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissPopView(int uid) {
        PopupWindow popupWindow = popMap.remove(uid);
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
