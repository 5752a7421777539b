/*
 * A centred dialog that shows the server's description and offers two actions, each of which
 * closes the dialog before calling back; the close icon only dismisses.
 */
package com.brarofen.nim.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.nim.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 私信权限不足的弹窗：显示服务端的说明；type 1（未绑定手机）多一个「绑定手机」，都可去「提升爵位」
 */
public class BaseImUpperLimitPop extends BasePopupWindow {

    public interface BaseImUpperLimitBackInter {
        void clickImUpperLimitLevel();

        void clickImUpperLimitBindPhone();
    }

    public BaseImUpperLimitPop(Activity context, int type, String desc, BaseImUpperLimitBackInter back) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.tv_im_upper_limit_desc)).setText(desc);
        View bindPhone = findViewById(R.id.tv_im_upper_limit_bind_phone);
        // Only type 1 shows the bind-phone button; for any other type the button is gone and its
        // listener cannot fire.
        bindPhone.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        bindPhone.setOnClickListener(v -> {
            dismiss();
            back.clickImUpperLimitBindPhone();
        });
        // The level action is offered for every type.
        findViewById(R.id.tv_im_upper_limit_level).setOnClickListener(v -> {
            dismiss();
            back.clickImUpperLimitLevel();
        });
        findViewById(R.id.iv_im_upper_limit_close).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_im_upper_limit);
    }
}
