/*
 * A centered help notice built from a fixed layout; the confirm button just dismisses it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 嗨唱榜的玩法说明，“知道了”关闭。
 */
public class BasePopSingleSingingHelp extends BasePopupWindow {

    public BasePopSingleSingingHelp(Context context, Fragment fragment) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        // The confirm button that the constructor looks up lives in this layout.
        return createPopupById(R.layout.base_pop_single_singing_help);
    }
}
