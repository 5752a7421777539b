/*
 * Shows a centered confirmation popup with an optional title, a content text and either one
 * confirm button or a cancel/confirm pair. Each constructor stores its strings and the listener,
 * configures the popup, then calls initView, initListener and initData in that order, because the
 * listeners and texts need the views that initView finds. Any button click first dismisses the
 * popup and then tells PopClickInter whether the user cancelled or confirmed.
 */
package com.brarofen.usercenter.setting.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.setting.iner.PopClickInter;

import razerdp.basepopup.BasePopupWindow;

public class TxcSureTextPop extends BasePopupWindow implements View.OnClickListener  {

    /**
     * tv_confirm is the single button of type 1; tv_quxiao and tv_queding form the pair shown for
     * type 2.
     */
    private TextView tv_hint,
            tv_quxiao,
            tv_queding,
            tv_confirm,
            tv_content;

    private Context mContext;

    private boolean ifShowTital;

    private PopClickInter popClickInter;

    /**
     * The button strings start as empty strings, so the constructor that doesn't set them still
     * hands setText an empty value rather than null.
     */
    private String strTital,strContent,strQuXiao = "",strQueDing = "",strConfirm = "";

    public TxcSureTextPop(Context context, String strTital, String strContent,
                          String strConfirm,
                          boolean ifShowTital,
                          PopClickInter popClickInter) {
        super(context);
        this.mContext = context;
        this.strTital = strTital;
        this.strContent = strContent;
        this.strConfirm = strConfirm;
        this.ifShowTital = ifShowTital;
        this.popClickInter = popClickInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.uc_color_80000000);
        // Touches outside the popup don't close it, so the user has to press one of the buttons.
        setOutSideDismiss(false);
        // Type 1 means one confirm button only.
        initView(1);
        initListener();
        initData();
    }

    public TxcSureTextPop(Context context, String strTital, String strContent,
                          String strQuXiao, String strQueding,
                          boolean ifShowTital,
                          PopClickInter popClickInter) {
        super(context);
        this.mContext = context;
        this.strTital = strTital;
        this.strContent = strContent;
        this.strQuXiao = strQuXiao;
        this.strQueDing = strQueding;
        this.ifShowTital = ifShowTital;
        this.popClickInter = popClickInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.uc_color_80000000);
        setOutSideDismiss(false);
        // Type 2 means the cancel/confirm pair.
        initView(2);
        initListener();
        initData();
    }

    /**
     * All four texts are set whatever the mode; the hidden buttons just receive their unused
     * strings.
     */
    private void initData() {
        tv_content.setText(strContent);
        tv_quxiao.setText(strQuXiao);
        tv_queding.setText(strQueDing);
        tv_confirm.setText(strConfirm);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_sure_text_txc);
    }

    /**
     * Any type other than 1 shows the pair. The title text is set even when ifShowTital hides it.
     */
    private void initView(int type) {
        tv_hint = (TextView) findViewById(R.id.tv_hint);// 标题
        tv_content = (TextView) findViewById(R.id.tv_content);// 内容
        tv_quxiao = (TextView) findViewById(R.id.tv_quxiao);//取消
        tv_queding = (TextView) findViewById(R.id.tv_queding);//确定
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);//确定
        tv_quxiao.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        tv_queding.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        tv_confirm.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        tv_hint.setVisibility(ifShowTital?View.VISIBLE:View.GONE);
        tv_hint.setText(strTital);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_quxiao) {
            dismiss();

            if (popClickInter != null)
                popClickInter.clickNoByNewBaseSureTextPop();
        } else if (viewId == R.id.tv_queding || viewId == R.id.tv_confirm) {
            dismiss();


            if (popClickInter != null)
                popClickInter.clickSureByNewBaseSureTextPop();
        }
    }

    /**
     * Replaces the listener given to the constructor; the new one is used from the next click.
     */
    public void setPopClickInter(PopClickInter popClickInter) {
        this.popClickInter = popClickInter;
    }

    /**
     * 更新下内容
     *
     * @param strContent 内容
     */
    public void updateContent(String strContent) {
        // equals is called on the argument, so it must not be null. Passing the same text again
        // changes nothing.
        if (!strContent.equals(this.strContent)) {
            this.strContent = strContent;
            if (tv_content != null) {
                tv_content.setText(strContent);
            }
        }
    }
}
