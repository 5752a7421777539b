/*
 * A centered notice that the wedding has finished, built from a fixed layout. Its only action is
 * the confirm button, which dismisses it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.brarofen.android.R;
import com.brarofen.chatroom.bean.NextStepBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * 婚礼房下一步（类型 2）：婚礼完成的提示，“知道了”关闭。
 */
public class BaseMarryFinishPop extends BasePopupWindow {

    public BaseMarryFinishPop(Context context, int cid, NextStepBean nextStepBean) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        // The constructor looks up the confirm button in this layout, so the id must exist in it.
        return createPopupById(R.layout.pop_marry_finish);
    }
}
