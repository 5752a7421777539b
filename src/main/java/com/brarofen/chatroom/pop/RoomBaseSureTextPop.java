/*
 * Centred confirmation popup over a dimmed background that does not close on an outside tap. The
 * seven-argument constructor shows cancel and OK buttons, and the six-argument one shows a single
 * confirm button. Any button dismisses the popup first and then reports to PopClickInter: cancel
 * calls clickNoByNewBaseSureTextPop, and OK or confirm calls clickSureByNewBaseSureTextPop. On
 * dismiss it detaches from the context's lifecycle when it has one and calls onDestroy.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.PopClickInter;

import razerdp.basepopup.BasePopupWindow;

public class RoomBaseSureTextPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_hint;//标题
    private TextView tv_content;//内容
    private TextView tv_quxiao;//取消
    private TextView tv_queding;//确定
    private TextView tv_confirm;
    private String strTital;
    private String strContent;
    /**
     * These default to empty so initData can set text on buttons the chosen mode hides without
     * passing null.
     */
    private String strQuXiao = "";
    private String strQueDing = "";
    private String strConfirm = "";
    private boolean ifShowTital;
    private PopClickInter popClickInter;

    public RoomBaseSureTextPop(Context con, String strTital, String strContent, String strQuXiao, String strQueDing, boolean ifShowTital, PopClickInter popClickInter) {
        super(con);
        this.strTital = strTital;
        this.strContent = strContent;
        this.strQuXiao = strQuXiao;
        this.strQueDing = strQueDing;
        this.ifShowTital = ifShowTital;
        this.popClickInter = popClickInter;
        // The fields are assigned before initView because initView reads ifShowTital and strTital,
        // and initData runs after initView because it uses the views found there.
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        initView(2);
        initListener();
        initData();
    }

    public RoomBaseSureTextPop(Context con, String strTital, String strContent, String strConfirm, boolean ifShowTital, PopClickInter popClickInter) {
        super(con);
        this.strTital = strTital;
        this.strContent = strContent;
        this.strConfirm = strConfirm;
        this.ifShowTital = ifShowTital;
        this.popClickInter = popClickInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        initView(1);
        initListener();
        initData();
    }

    /**
     * Sets all four texts in both modes; the hidden buttons receive the empty defaults.
     */
    private void initData() {
        tv_content.setText(strContent);
        tv_quxiao.setText(strQuXiao);
        tv_queding.setText(strQueDing);
        tv_confirm.setText(strConfirm);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_pop_sure_text);
    }

    /**
     * A type of 1 shows only tv_confirm; any other value shows the cancel and OK pair instead.
     */
    private void initView(int type) {
        tv_hint = findViewById(R.id.tv_hint);
        tv_content = findViewById(R.id.tv_content);

        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding = findViewById(R.id.tv_queding);

        tv_confirm = findViewById(R.id.tv_confirm);

        tv_quxiao.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        tv_queding.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        tv_confirm.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        //是否显示标题
        tv_hint.setVisibility(ifShowTital ? View.VISIBLE : View.GONE);
        // The title text is set even when the title is hidden.
        tv_hint.setText(strTital);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        //取消
        if (i == R.id.tv_quxiao) {
            // Dismisses before calling back, so the callback runs after the popup has begun
            // closing and may safely open another one.
            dismiss();
            if (popClickInter != null) {
                popClickInter.clickNoByNewBaseSureTextPop();
            }
        } else if (i == R.id.tv_queding || i == R.id.tv_confirm) {
            dismiss();
            if (popClickInter != null) {
                popClickInter.clickSureByNewBaseSureTextPop();
            }
        }
    }

    public void setPopClickInter(PopClickInter popClickInter) {
        this.popClickInter = popClickInter;
    }

    /**
     * Skips the update when the text is unchanged. The argument must be non-null, because equals
     * is called on it.
     */
    public void updateContent(String strContent) {
        if (!strContent.equals(this.strContent)) {
            this.strContent = strContent;
            if (tv_content != null) {
                tv_content.setText(strContent);
            }
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Only a context that is a LifecycleOwner has this popup removed as an observer; onDestroy
        // runs in every case.
        if (getContext() instanceof LifecycleOwner) {
           ((LifecycleOwner)getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }
}
