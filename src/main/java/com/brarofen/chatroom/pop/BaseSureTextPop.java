/*
 * Centered two-button confirm dialog with a hint line, a body text and cancel/confirm buttons,
 * reporting the choice through BaseSureBack. Every constructor sets gravity, background and
 * outside-touch behaviour and then looks up the views and wires the clicks, so the updataUi
 * overloads can only fill text after construction. A click dismisses the dialog first and then
 * calls clickNo or clickSure. getContentView gives callers the body TextView, and tag is a free
 * label the caller can store.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseSureTextPop extends BasePopupWindow implements View.OnClickListener {
    private BaseSureBack mBaseSureBack;
    private TextView tv_hint,tv_quxiao,tv_queding,tv_content;
    private Context mContext;
    /**
     * A label kept for the caller; nothing in this class reads it.
     */
    private String tag;

    /**
     * Attaches the popup to a fragment and blocks both outside touches and the back key, so only
     * the two buttons can close it.
     */
    public BaseSureTextPop(Fragment fragment, Context con, BaseSureBack backs) {
        super(fragment);
        mContext = con;
        mBaseSureBack = backs;
        setPopupGravity(Gravity.CENTER);
        //设置背景
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        //设置点击事件
        initView();
        initListener();
    }

    public BaseSureTextPop(Context con, BaseSureBack backs) {
        // Uses the default semi-transparent mask as the background.
        this(con,R.color.room_80000000,backs);
    }

    /**
     * The same as the fragment constructor, but bound to a context and taking a caller-chosen
     * background resource.
     */
    public BaseSureTextPop(Context con,int drawableIds, BaseSureBack backs) {
        super(con);
        mContext = con;
        mBaseSureBack = backs;
        setPopupGravity(Gravity.CENTER);
        //设置背景
        setBackground(drawableIds);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        //设置点击事件
        initView();
        initListener();
    }

    /**
     * The outside-touch setting comes from the caller, and back-press handling is left at the base
     * class default.
     */
    public BaseSureTextPop(Context con, boolean dismissWhenTouchOutside, BaseSureBack backs) {
        super(con);
        mContext = con;
        mBaseSureBack = backs;
        setPopupGravity(Gravity.CENTER);
        //设置背景
        setBackground(R.color.room_80000000);
        setOutSideDismiss(dismissWhenTouchOutside);
        //设置点击事件
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Only the show animation is set, a 360 ms scale from 10% up to full size, so dismissal
        // uses the base class default.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1F, 1.0F).duration(360L)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_sure_text);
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
    public void onClick(View v) {
        // Clicks from views other than the two buttons do nothing.
        int views = v.getId();
        if(views == R.id.tv_quxiao){
            this.dismiss();
            mBaseSureBack.clickNo();
        }else if(views == R.id.tv_queding){
            this.dismiss();
            mBaseSureBack.clickSure();
        }
    }

    /**
     * Leaves the hint at whatever the layout or an earlier call set.
     */
    public void updataUi(String contents,String left_str,String right_str){
        tv_content.setText(contents);
        tv_quxiao.setText(left_str);
        tv_queding.setText(right_str);
    }

    public void updataUi(String hint ,String contents,String left_str,String right_str){
        // An empty or null hint keeps the current hint text.
        if (!TextUtils.isEmpty(hint)){
            tv_hint.setText(hint);
        }
        tv_content.setText(contents);
        tv_quxiao.setText(left_str);
        tv_queding.setText(right_str);
    }

    /**
     * Takes a CharSequence so the body can carry styled text.
     */
    public void updataUi(String hint , CharSequence contents,String left_str,String right_str){
        if (!TextUtils.isEmpty(hint)){
            tv_hint.setText(hint);
        }
        tv_content.setText(contents);
        tv_quxiao.setText(left_str);
        tv_queding.setText(right_str);
    }

    @Override
    public TextView getContentView(){
        return tv_content;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public interface BaseSureBack{
        void clickSure();
        /**
         * Cancel defaults to a no-op, so callers that only care about confirm implement clickSure
         * alone.
         */
        default void clickNo() {}
    }

}
