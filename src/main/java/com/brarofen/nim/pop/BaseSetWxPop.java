/*
 * A centred dialog that reads an account id and, on confirm, closes and passes the trimmed text to
 * SetWxBack; cancel only dismisses without calling back.
 */
package com.brarofen.nim.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.nim.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 填写自己的微信号：确定后把填的微信号交回调用方
 */
public class BaseSetWxPop extends BasePopupWindow {

    public interface SetWxBack {
        void onSetWx(String wx);
    }

    public BaseSetWxPop(Activity context, SetWxBack back) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        EditText etWx = findViewById(R.id.et_set_wx);
        findViewById(R.id.tv_set_wx_sure).setOnClickListener(v -> {
            String wx = etWx.getText().toString().trim();
            // Blank or whitespace-only input shows a toast and leaves the dialog open, so the
            // callback never gets an empty string.
            if (TextUtils.isEmpty(wx)) {
                BaseToastUtils.getInstance().showToast("请输入微信号");
                return;
            }
            dismiss();
            back.onSetWx(wx);
        });
        findViewById(R.id.tv_set_wx_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_set_wx);
    }
}
