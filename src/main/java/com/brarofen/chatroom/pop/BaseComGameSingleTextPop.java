/*
 * Builds a confirm dialog whose button wiring is fixed at construction. In single-button mode the
 * left button is hidden and the right one reports clickSingleSure. In two-button mode the buttons
 * report list positions 0 and 1. Callers then fill the texts with one of the two updataUi
 * overloads. The list overload also stores the buttons that clickButton later reads by position.
 * Every tap dismisses first and only then calls back.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.chatroom.bean.GameRoomBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 游戏通用提示弹窗：标题、内容，以及一个按钮（点击回调 clickSingleSure）或两个按钮
 * （两个按钮来自服务端的按钮列表，点击回调该按钮的 typeid 与 navid）；点击任一按钮后关闭
 */
public class BaseComGameSingleTextPop extends BasePopupWindow {

    private final boolean isTwoBtn;
    private final BaseSureBack baseSureBack;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvLeft;
    private final TextView tvRight;
    /**
     * Set only by the list overload of updataUi. Until then it is null, and a two-button tap just
     * closes the pop.
     */
    private List<GameRoomBean.Button> buttons;

    public BaseComGameSingleTextPop(Activity activity, boolean isTwoBtn, boolean isOutSideDismiss, BaseSureBack baseSureBack) {
        super(activity);
        this.isTwoBtn = isTwoBtn;
        this.baseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(isOutSideDismiss);
        tvTitle = findViewById(com.brarofen.common.R.id.tv_hint);
        tvContent = findViewById(com.brarofen.common.R.id.tv_content);
        tvLeft = findViewById(com.brarofen.common.R.id.tv_quxiao);
        tvRight = findViewById(com.brarofen.common.R.id.tv_queding);
        tvLeft.setVisibility(isTwoBtn ? View.VISIBLE : View.GONE);
        tvLeft.setOnClickListener(view -> clickButton(0));
        // In single-button mode the right button passes -1, which clickButton routes to
        // clickSingleSure instead of a list lookup.
        tvRight.setOnClickListener(view -> clickButton(isTwoBtn ? 1 : -1));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.common.R.layout.pop_sure_text);
    }

    /**
     * 两个按钮时 position 为按钮列表中的位置，单按钮时为 -1
     */
    private void clickButton(int position) {
        dismiss();
        if (baseSureBack == null) {
            return;
        }
        // A null list, or a position at or past its size, does nothing beyond the dismiss above.
        if (position < 0) {
            baseSureBack.clickSingleSure();
        } else if (buttons != null && position < buttons.size()) {
            GameRoomBean.Button button = buttons.get(position);
            baseSureBack.clickConfirm(button.getTypeid(), button.getNavid());
        }
    }

    /**
     * 单按钮：btnStr 为按钮文字，为空时保留布局默认文字
     */
    public void updataUi(String title, String content, int contentGravity, String btnStr) {
        setTexts(title, content, contentGravity);
        if (!TextUtils.isEmpty(btnStr)) {
            tvRight.setText(btnStr);
        }
    }

    /**
     * 两个按钮：文字取自 buttonBeans 的前两项，点击回调对应项的 typeid、navid
     */
    public void updataUi(String title, String content, int contentGravity, List<GameRoomBean.Button> buttonBeans) {
        setTexts(title, content, contentGravity);
        // The list is stored before the empty check, so a null or empty list also clears buttons
        // set by an earlier call.
        buttons = buttonBeans;
        if (buttonBeans == null || buttonBeans.isEmpty()) {
            return;
        }
        // With only one entry, or in single-button mode, only the right button gets text, taken
        // from the first entry.
        if (isTwoBtn && buttonBeans.size() > 1) {
            tvLeft.setText(buttonBeans.get(0).getButton());
            tvRight.setText(buttonBeans.get(1).getButton());
        } else {
            tvRight.setText(buttonBeans.get(0).getButton());
        }
    }

    /**
     * contentGravity 为 0 时内容保持布局的对齐方式
     */
    private void setTexts(String title, String content, int contentGravity) {
        // A null title or content shows as empty text rather than the layout's default.
        tvTitle.setText(title == null ? "" : title);
        tvContent.setText(content == null ? "" : content);
        if (contentGravity != 0) {
            tvContent.setGravity(contentGravity);
        }
    }

    public interface BaseSureBack {
        void clickSingleSure();

        void clickConfirm(int typeid, int navid);
    }
}
