/*
 * Shows a centered confirmation dialog for sending a gift, with the gift's title, icon and price
 * and the receiver's avatar and nickname. The constructor sets up the popup before filling the
 * views from dataBean and reciverUserInfo, so both must be non-null. The cancel and confirm
 * buttons both dismiss the popup and then call the matching method on the optional PopClickInter.
 * When the gift has an explanation URL, a description icon is shown that opens that URL in a web
 * page.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.PopClickInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.GiftTabsBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 礼物确认弹窗
 **/
public class RoyalGiftsSurePop extends BasePopupWindow {

    private PopClickInter popClickInter;
    private Context mContext;
    private GiftTabsBean.DataBean dataBean;
    private ChatUserInfo reciverUserInfo;//送给谁

    public RoyalGiftsSurePop(Context context, GiftTabsBean.DataBean dataBean, ChatUserInfo reciverUserInfo, PopClickInter popClickInter) {
        super(context);
        mContext = context;
        this.dataBean = dataBean;
        this.reciverUserInfo = reciverUserInfo;
        this.popClickInter = popClickInter;
        // Centered over a dimmed background, with outside taps ignored, so the popup closes only
        // through cancel or confirm.
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_pop_royalgifts);
    }

    private void initView() {
        TextView tvTital = findViewById(R.id.tvTital);
        TextView tvGiftName = findViewById(R.id.tvGiftName);
        ImageView ivGiftIcon = findViewById(R.id.ivGiftIcon);
        TextView tvGiftPrice = findViewById(R.id.tvGiftPrice);
        ImageView ivUserHeader = findViewById(R.id.ivUserHeader);
        TextView tvUserName = findViewById(R.id.tvUserName);
        ImageView ivDes = findViewById(R.id.ivDes);
        tvTital.setText(dataBean.getTitle());
        // The gift name is shown inside 【】 brackets, while the title view shows it plain.
        tvGiftName.setText("【"+dataBean.getTitle()+"】");
        GlideTools.loadImageCenterCrop(getContext(), dataBean.getPic(), ivGiftIcon, 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
        // The shown price is the stored price divided by ten.
        tvGiftPrice.setText(dataBean.getPrice() / 10 + "");
        GlideTools.loadImageCenterCrop(getContext(), reciverUserInfo.getAvatar(), ivUserHeader, 1, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
        tvUserName.setText(reciverUserInfo.getNickname());
        // The description icon is shown only when an explanation URL exists, which matches the
        // check in its click handler.
        if (TextUtils.isEmpty(dataBean.getExplain_url())) {
            ivDes.setVisibility(View.GONE);
        } else {
            ivDes.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        findViewById(R.id.tvCancle).setOnClickListener(view -> {
            // Both buttons dismiss before the callback, and a null callback just closes the popup.
            dismiss();
            if (popClickInter != null) {
                popClickInter.clickNoByNewBaseSureTextPop();
            }

        });

        findViewById(R.id.tvSure).setOnClickListener(view -> {
            dismiss();
            if (popClickInter != null) {
                popClickInter.clickSureByNewBaseSureTextPop();
            }
        });

        findViewById(R.id.ivDes).setOnClickListener(view -> {
            // Checks the URL again on tap, so an empty URL never starts the web page.
            if (!TextUtils.isEmpty(dataBean.getExplain_url())) {
                ARouterUtil.navigationChatRoomService().startWebActivity(dataBean.getExplain_url(), false);
            }
        });
    }

    private void initData() {
    }
}
