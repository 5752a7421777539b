/*
 * Bottom sheet that lets the user pick who can see a photo: everyone or friends only. The
 * constructor finds the views, attaches the click handlers and draws the checkmarks for the
 * incoming selection. Picking the other option redraws the checkmarks, reports the new value
 * through VisiableSelectModeBack and closes the popup. Each dismissal also removes the popup as a
 * lifecycle observer and destroys it.
 */
package com.brarofen.group.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.brarofen.android.R;
import com.brarofen.android.uitl.PlatformUtil;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * @Describe:选择：所有人可见还是好友可见
 */
public class BasePhotoVisiableSelectPop extends BasePopupWindow {
    private VisiableSelectModeBack callback;
    private LinearLayout llVisiableToAll;
    private LinearLayout llVisiableToFriend;
    private ImageView ivVisiableToAll;
    private ImageView ivVisiableToFriend;
    /**
     * Current choice: 0 means everyone and 1 means friends. Any other value leaves both icons as
     * the layout draws them.
     */
    private int tag;

    public BasePhotoVisiableSelectPop(Context context, int selectType, VisiableSelectModeBack visiableSelectModeBack) {
        super(context);
        this.tag = selectType;
        this.callback = visiableSelectModeBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(com.brarofen.android.R.color.base_80000000);
        // initView must run first, because initListener and initData use the views it finds.
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.group.R.layout.pop_photo_visiable_select);
    }

    private void initView() {
        llVisiableToAll = (LinearLayout) findViewById(com.brarofen.group.R.id.llVisiableToAll);
        llVisiableToFriend = (LinearLayout) findViewById(com.brarofen.group.R.id.llVisiableToFriend);
        ivVisiableToAll = (ImageView) findViewById(com.brarofen.group.R.id.ivVisiableToAll);
        ivVisiableToFriend = (ImageView) findViewById(com.brarofen.group.R.id.ivVisiableToFriend);
    }

    private void initListener() {
        llVisiableToAll.setOnClickListener(view -> {
            // Tapping the option that is already selected does nothing: the popup stays open and
            // no callback fires.
            if (tag != 0) {
                tag = 0;
                updateIndex(true);
            }
        });
        llVisiableToFriend.setOnClickListener(view -> {
            if (1 != tag) {
                tag = 1;
                updateIndex(true);
            }
        });
    }

    private void initData() {
        // Draws the initial state without firing the callback or dismissing.
        updateIndex(false);
    }

    /**
     * Updates both icons from tag. Only when needDissmiss is true does it report the choice and
     * close the popup.
     */
    private void updateIndex(boolean needDissmiss) {

        // The checked icon has a separate drawable for the TXC UI flavour. The unchecked icon is
        // shared by both flavours.
        int resid = com.brarofen.group.R.drawable.group_ic_visiable_item_choose;
        if (PlatformUtil.isUseTxcUI()) {
            resid = com.brarofen.group.R.drawable.group_ic_visiable_item_choose_txc;
        }

        if (tag == 0) {
            ivVisiableToAll.setImageResource(resid);
            ivVisiableToFriend.setImageResource(com.brarofen.group.R.drawable.group_ic_visiable_item_unselected);
        } else if (1 == tag) {
            ivVisiableToAll.setImageResource(com.brarofen.group.R.drawable.group_ic_visiable_item_unselected);
            ivVisiableToFriend.setImageResource(resid);
        }
        if (needDissmiss) {
            if (callback != null) {
                // The callback runs before dismiss, so the listener sees the new value while the
                // popup is still showing.
                callback.onVisiableSelect(tag);
            }
            dismiss();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Detaches from the lifecycle when the context is a LifecycleOwner, then destroys the
        // popup, so an instance is torn down after it is dismissed.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }

    public interface VisiableSelectModeBack {
        /**
         * Receives 0 for everyone or 1 for friends.
         */
        void onVisiableSelect(int type);
    }
}
