/*
 * Centered one-button notice with a hint, a body text and a confirm button. The constructor blocks
 * outside touches and wires the button. A click dismisses the popup and then calls clickSingleSure
 * if a callback was given. Every dismiss also detaches the popup from a lifecycle-owning context
 * and calls onDestroy.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;

public class BaseTextSinglePop extends BasePopupWindow implements View.OnClickListener {
    private BaseSureBack mBaseSureBack;
    private TextView tv_hint,tv_queding,tv_content;

    public BaseTextSinglePop(Context con, BaseSureBack backs) {
        super(con);
        mBaseSureBack = backs;
        setPopupGravity(Gravity.CENTER);
        //设置背景
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        //设置点击事件
        initView();
        initListener();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_single_text);
    }

    private void initView() {
        tv_hint = findViewById(R.id.tv_hint);
        tv_queding = findViewById(R.id.tv_queding);
        tv_content = findViewById(R.id.tv_content);
    }

    private void initListener() {
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_queding){
            dismiss();
            // The callback may be null, so a plain notice needs no listener.
            if (mBaseSureBack != null){
                mBaseSureBack.clickSingleSure();
            }
        }
    }

    public void updataUi(String contents,String sure_text){
        tv_content.setText(contents);
        tv_queding.setText(sure_text);
    }

    /**
     * An empty hint, body or button text keeps the current text, but the gravity is always
     * applied, including when contents is empty.
     */
    public void updataUi(String hint ,String contents,int gravity,String sure_text){
        if (!TextUtils.isEmpty(hint)){
            tv_hint.setText(hint);
        }
        if (!TextUtils.isEmpty(contents)){
            tv_content.setText(contents);
        }
        tv_content.setGravity(gravity);
        if (!TextUtils.isEmpty(sure_text)){
            tv_queding.setText(sure_text);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops observing the host lifecycle, which is only possible when the context is a
        // LifecycleOwner such as an activity.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }

        // Runs the destroy step on every dismiss, not only when the host lifecycle ends.
        onDestroy();
    }

    public interface BaseSureBack {
        void clickSingleSure();
    }

}
