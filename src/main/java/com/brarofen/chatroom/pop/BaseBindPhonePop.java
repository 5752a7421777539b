/*
 * A centred dialog over a dimmed background that closes on an outside tap. Its message is set in
 * code rather than taken from the layout.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.login.activity.NewBindPhoneActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 需要先绑定手机号的提示：确定打开绑定手机页并回调 bindPhone，取消只关闭
 */
public class BaseBindPhonePop extends BasePopupWindow {

    private final BindPhoneBack bindPhoneBack;

    public BaseBindPhonePop(Context context, BindPhoneBack bindPhoneBack) {
        super(context);
        this.bindPhoneBack = bindPhoneBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(com.brarofen.android.R.color.base_50black);
        setOutSideDismiss(true);
        ((TextView) findViewById(R.id.tvContent)).setText("为了账号安全，请先绑定手机号");
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        // The pop closes and the bind page starts before the callback runs. The caller therefore
        // learns only that the user chose to bind, not that binding finished.
        findViewById(R.id.tv_sure).setOnClickListener(view -> {
            dismiss();
            getContext().startActivity(new Intent(getContext(), NewBindPhoneActivity.class));
            if (bindPhoneBack != null) {
                bindPhoneBack.bindPhone();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_bind_phone);
    }

    public interface BindPhoneBack {
        void bindPhone();
    }
}
