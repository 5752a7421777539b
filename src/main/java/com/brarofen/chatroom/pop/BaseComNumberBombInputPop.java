/*
 * Collects a number from the user in a centred popup and passes the trimmed text to a BaseSureBack
 * callback when confirm is tapped. The constructor stores the callback, finds the views and
 * registers this class as the click listener, and onClick tells the buttons apart by view id.
 * Cancel, close or an outside tap dismiss the popup; dismissal detaches it from the host lifecycle
 * and destroys it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 输入数字
 */
public class BaseComNumberBombInputPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private View ivClose;
    private TextView tvHint;
    private EditText etInput;
    private TextView tvCancel;
    private TextView tvConfirm;
    private BaseSureBack mBaseSureBack;

    /**
     * Receives the trimmed, non-empty input text; it is not parsed or checked as a number here.
     */
    public interface BaseSureBack {
        void clickConfirm(String content);
    }

    public BaseComNumberBombInputPop(Context context, BaseSureBack baseSureBack) {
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
        return createPopupById(com.brarofen.chatroom.R.layout.pop_com_number_bomb_game_input);
    }

    private void initView() {
        ivClose = findViewById(com.brarofen.chatroom.R.id.ivClose);
        tvHint = findViewById(com.brarofen.chatroom.R.id.tvHint);
        etInput = findViewById(com.brarofen.chatroom.R.id.etInput);
        tvCancel = findViewById(com.brarofen.chatroom.R.id.tvCancel);
        tvConfirm = findViewById(com.brarofen.chatroom.R.id.tvConfirm);
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // The close icon is only wired when the layout has one.
        if (ivClose != null){
            ivClose.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brarofen.chatroom.R.id.tvCancel || id == com.brarofen.chatroom.R.id.ivClose) {
            dismiss();
        } else if (id == com.brarofen.chatroom.R.id.tvConfirm) {
            // Trimming means "  12 " is sent as "12", while input of only spaces counts as empty
            // and shows a toast instead.
            String content = etInput.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                BaseToastUtils.show("请输入数字");
                return;
            }
            // Confirm leaves the popup open; closing it after an entry is up to the callback's
            // owner or the user.
            if (mBaseSureBack != null) {
                mBaseSureBack.clickConfirm(content);
            }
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
