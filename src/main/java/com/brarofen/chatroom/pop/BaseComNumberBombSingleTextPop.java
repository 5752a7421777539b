/*
 * Shows a centred confirmation popup with a hint, a main message and an optional second message,
 * and reports a tap on confirm through a BaseSureBack callback. The constructor finds the views
 * and makes this class their click listener; callers then fill in text with updataUi. Confirm runs
 * the callback and closes the popup, while cancel, close or an outside tap only close it, and
 * every dismissal detaches it from the host lifecycle and destroys it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

public class BaseComNumberBombSingleTextPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private View iv_close;
    private TextView tv_hint;
    private TextView tv_content;
    private TextView tv_content2;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private BaseSureBack mBaseSureBack;

    public interface BaseSureBack {
        void clickConfirm();
    }

    public BaseComNumberBombSingleTextPop(Context context, BaseSureBack baseSureBack) {
        super(context);
        mContext = context;
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_80000000);
        setOutSideDismiss(true);
        initView();
        initListener();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_com_number_bomb_game_confirm);
    }

    private void initView() {
        iv_close = findViewById(com.brarofen.chatroom.R.id.iv_close);
        tv_hint = findViewById(com.brarofen.chatroom.R.id.tv_hint);
        tv_content = findViewById(com.brarofen.chatroom.R.id.tv_content);
        tv_content2 = findViewById(com.brarofen.chatroom.R.id.tv_content2);
        tv_cancel = findViewById(com.brarofen.chatroom.R.id.tv_cancel);
        tv_confirm = findViewById(com.brarofen.chatroom.R.id.tv_confirm);
    }

    private void initListener() {
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        if (iv_close != null){
            iv_close.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brarofen.chatroom.R.id.tv_cancel || id == com.brarofen.chatroom.R.id.iv_close) {
            dismiss();
        } else if (id == com.brarofen.chatroom.R.id.tv_confirm) {
            // The callback runs before dismiss, so it is called while the popup is still showing.
            if (mBaseSureBack != null) {
                mBaseSureBack.clickConfirm();
            }
            dismiss();
        }
    }

    /**
     * Each argument replaces its text only when non-empty, so passing null keeps the layout's
     * text; the second message view is made visible only when content2 is given, and a later call
     * without it does not hide it again.
     */
    public void updataUi(String hint, String content, String content2) {
        if (!TextUtils.isEmpty(hint)){
            tv_hint.setText(hint);
        }
        if (!TextUtils.isEmpty(content)){
            tv_content.setText(content);
        }
        if (!TextUtils.isEmpty(content2)){
            tv_content2.setText(content2);
            tv_content2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }
}
