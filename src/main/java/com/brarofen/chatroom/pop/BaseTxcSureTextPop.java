/*
 * Centered two-button confirm dialog like BaseSureTextPop, with its own layout and a scale
 * animation on both show and dismiss. The constructors set the mask background and outside-touch
 * behaviour, then look up the views and wire the buttons. When outside touches are allowed, a
 * touch outside dismisses the popup and counts as cancel, so clickNo runs on that path as well as
 * on the cancel button. Because the listener has no default methods, callers must handle both
 * outcomes.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseTxcSureTextPop extends BasePopupWindow implements View.OnClickListener {
    private BaseSureBack mBaseSureBack;
    private TextView tv_hint,tv_quxiao,tv_queding,tv_content;
    private Context mContext;

    public BaseTxcSureTextPop(Context con, BaseSureBack backs) {
        super(con);
        mContext = con;
        mBaseSureBack = backs;
        setPopupGravity(Gravity.CENTER);
        //设置背景
        setBackground(R.color.room_80000000);
        // Outside touches are ignored by default, so only the buttons close the dialog.
        setOutSideDismiss(false);
        //设置点击事件
        initView();
        initListener();
    }

    public BaseTxcSureTextPop(Context con, boolean dismissWhenTouchOutside, BaseSureBack backs) {
        super(con);
        mContext = con;
        mBaseSureBack = backs;
        setPopupGravity(Gravity.CENTER);
        //设置背景
        setBackground(R.color.room_80000000);
        // With true, an outside touch both closes the dialog and calls clickNo, handled in
        // onOutSideTouch.
        setOutSideDismiss(dismissWhenTouchOutside);
        //设置点击事件
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1F, 1.0F).duration(360L)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Reverse of the show animation: shrinks from full size to 10% in 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1.0F, 0.1F).duration(360L)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_sure_text_txc);
    }

    private void initView() {
        tv_hint = findViewById(R.id.tv_hint);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding = findViewById(R.id.tv_queding);
        tv_content = findViewById(R.id.tv_content);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInMask) {
        // Returning true consumes the touch, so the base class does not run its own
        // outside-dismiss handling as well.
        if (isAllowDismissWhenTouchOutside()){ //接收外部触摸的情况
            dismiss();
            //执行取消
            mBaseSureBack.clickNo();
            return true;
        }else {
            // When outside dismissal is off, the base class decides what happens to the touch.
            return super.onOutSideTouch(event, touchInMask);
        }
    }

    @Override
    public void onClick(View v) {
        int views = v.getId();
        if(views == R.id.tv_quxiao){
            this.dismiss();
            mBaseSureBack.clickNo();
        }else if(views == R.id.tv_queding){
            // Each button dismisses the popup before calling back, so the callback sees it already
            // closing.
            this.dismiss();
            mBaseSureBack.clickSure();
        }
    }

    public void updataUi(String contents,String left_str,String right_str){
        tv_content.setText(contents);
        tv_quxiao.setText(left_str);
        tv_queding.setText(right_str);
    }

    public void updataUi(String hint ,String contents,String left_str,String right_str){
        // An empty hint keeps the layout's hint text, while the body and both buttons are always
        // overwritten.
        if (!TextUtils.isEmpty(hint)){
            tv_hint.setText(hint);
        }
        tv_content.setText(contents);
        tv_quxiao.setText(left_str);
        tv_queding.setText(right_str);
    }

    public interface BaseSureBack{
        void clickSure();
        /**
         * Called for the cancel button and for an allowed outside touch, so implementations should
         * treat both as a cancel.
         */
        void clickNo();
    }

}
