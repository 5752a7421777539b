/*
 * Centered confirmation popup for sending a gift. It shows the gift price and a checkbox row, and
 * reports the checkbox state when the user confirms. Tapping the row switches giftNotice between 1
 * (unchecked) and 2 (checked) and swaps the icon to match. Cancel and confirm both dismiss the
 * popup first and then call BaseSureBack.
 */
package com.brarofen.group.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.PlatformUtil;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseSendGiftConfirmPop extends BasePopupWindow implements View.OnClickListener {
    private BaseSureBack mBaseSureBack;
    private TextView tv_quxiao;
    private TextView tv_queding;
    private TextView tvPrice;

    /**
     * sureBack must not be null, because both buttons call it without a check.
     */
    public BaseSendGiftConfirmPop(Context context, int price, BaseSureBack sureBack) {
        super(context);
        this.mBaseSureBack = sureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        // initView finds the views that initListener then registers clicks on, so it must run
        // first.
        initView(price);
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
        // The TXC flavour uses its own layout, so both layouts must contain every id looked up in
        // initView.
        int layoutId = com.brarofen.group.R.layout.group_layout_pop_send_gift_confirm;
        if (PlatformUtil.isUseTxcUI()) {
            layoutId = com.brarofen.group.R.layout.group_layout_pop_send_gift_confirm_txc;
        }

        return createPopupById(layoutId);
    }

    private void initView(int price) {
        tv_quxiao = (TextView) findViewById(com.brarofen.group.R.id.tv_quxiao);
        tv_queding = (TextView) findViewById(com.brarofen.group.R.id.tv_queding);
        tvPrice = (TextView) findViewById(com.brarofen.group.R.id.tvPrice);
        // Shows the price as a plain integer; for example, 25 becomes "25".
        tvPrice.setText(price + "");

        // These fields are declared further down the class and are assigned here, before
        // initListener uses llChoosed.
        llChoosed = (ViewGroup) findViewById(com.brarofen.group.R.id.llChoosed);
        ivChoosed = (ImageView) findViewById(com.brarofen.group.R.id.ivChoosed);
    }


    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        llChoosed.setOnClickListener(this);
    }

    /**
     * Starts at 1 (unchecked). The icon is not set in code at first, so the layout's default image
     * must match this state.
     */
    private int giftNotice = 1;
    private ImageView ivChoosed;
    private ViewGroup llChoosed;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.brarofen.group.R.id.tv_quxiao) {
            dismiss();
            mBaseSureBack.clickNo();
            //取消
        } else if (id == com.brarofen.group.R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure(giftNotice);
            //确定
        } else if (id == com.brarofen.group.R.id.llChoosed) {
            // 切换勾选状态
            if (1 == giftNotice) {
                // Moves from unchecked to checked and shows the checked icon for the current UI
                // flavour.
                giftNotice = 2;
                if (PlatformUtil.isUseTxcUI()) {
                    ivChoosed.setBackgroundResource(com.brarofen.group.R.drawable.group_ic_visiable_item_choose_txc);

                } else {
                    ivChoosed.setBackgroundResource(com.brarofen.group.R.drawable.group_ic_visiable_item_choose);
                }

            } else {
                // Any value other than 1 resets to 1 and shows the unselected icon.
                giftNotice = 1;
                ivChoosed.setBackgroundResource(com.brarofen.group.R.drawable.group_ic_visiable_item_unselected);

            }
        } else if (id == com.brarofen.group.R.id.ivClose) {
            dismiss();
        }
    }

    public interface BaseSureBack {
        /**
         * giftNotice is 1 when the box is unchecked and 2 when it is checked.
         */
        void clickSure(int giftNotice);

        void clickNo();
    }
}
