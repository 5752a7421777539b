/*
 * Centered yes/no popup with a hint line, a body text and two buttons whose labels callers set
 * through updataUi. Both buttons dismiss the popup first and then call BaseSureBack. One
 * constructor always blocks dismissal by touching outside; the other lets the caller decide.
 */
package com.brarofen.group.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.group.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseSureTextPop extends BasePopupWindow implements View.OnClickListener {
    private BaseSureBack mBaseSureBack;
    private TextView tv_quxiao;
    private TextView tv_queding;
    private TextView tv_content;
    private TextView tv_hint;
    private Context mContext;

    public BaseSureTextPop(Context context, BaseSureBack sureBack) {
        super(context);
        this.mContext = context;
        this.mBaseSureBack = sureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.group_bg_0dffffff);
        // Touching outside does not close this popup, so the user has to press one of the two
        // buttons.
        setAllowDismissWhenTouchOutside(false);
        initView();
        initListener();
    }

    /**
     * Same setup as the other constructor, except that the caller decides whether touching outside
     * dismisses.
     */
    public BaseSureTextPop(Context context, boolean allowDismissWhenTouchOutside, BaseSureBack mBaseSureBack) {
        super(context);
        this.mContext = context;
        this.mBaseSureBack = mBaseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.group_bg_0dffffff);
        setAllowDismissWhenTouchOutside(allowDismissWhenTouchOutside);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.group_pop_sure_text);
    }

    private void initView() {
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        tv_quxiao = (TextView) findViewById(R.id.tv_quxiao);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }


    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_quxiao) {
            dismiss();
            mBaseSureBack.clickNo();
            //取消
        } else if (id == R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure();
            //确定
        }
    }

    /**
     * Replaces the body and both button labels. The hint keeps whatever it showed before.
     */
    public void updataUi(String s, String qx, String qd) {
        tv_content.setText(s);
        tv_quxiao.setText(qx);
        tv_queding.setText(qd);
    }

    /**
     * Switches to a darker backdrop. Call it after construction so it overrides the background set
     * in the constructor.
     */
    public void setBack() {
        setBackground(R.color.group_bg_80000000);
    }

    public void updataUi(String hint, String s, String qx, String qd) {
        // A null or empty hint keeps the existing hint text instead of clearing it.
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);

        }
        tv_content.setText(s);
        tv_quxiao.setText(qx);
        tv_queding.setText(qd);
    }

    public interface BaseSureBack {
        void clickSure();

        void clickNo();
    }
}
