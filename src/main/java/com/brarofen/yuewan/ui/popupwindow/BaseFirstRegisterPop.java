/*
 * Shows a centered dialog with up to three reward slots and a money image, filled from a
 * NewregBean, and reports the chosen slot to a ClickFirstRegisterItem callback. The constructor
 * stores its inputs, then runs initView, initListener and initData in that order, because the
 * later two use the views the first one finds. Slots one, two and three always map to entries 0, 1
 * and 2 of getLists(), both when filling and when clicking. Picking a slot that has an entry
 * passes its typeid and value to the callback and dismisses, while iv_sure only dismisses.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.yuewan.entity.HomeTipsBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BaseFirstRegisterPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Kept for the Glide image loads in initData.
     */
    private Context mContext;
    private HomeTipsBean.DataBean.NewregBean firstRegistStatusBean;

    private ImageView iv_money;
    private ImageView iv_sure;
    private RelativeLayout rl_three, rl_two, rl_one;
    private ImageView iv_three, iv_two, iv_one;
    private TextView tv_three_top, tv_two_top, tv_one_top;
    private TextView tv_three_bottom, tv_two_bottom, tv_one_bottom;

    /**
     * Receives the typeid and value of a tapped slot that has an entry; never called for iv_sure.
     */
    private ClickFirstRegisterItem clickFirstRegisterItem;

    public BaseFirstRegisterPop(Context mContext, HomeTipsBean.DataBean.NewregBean firstRegistStatusBean
                                , ClickFirstRegisterItem clickFirstRegisterItem) {
        super(mContext);
        this.mContext = mContext;
        this.firstRegistStatusBean = firstRegistStatusBean;
        this.clickFirstRegisterItem = clickFirstRegisterItem;
        // Both center flags together place the dialog in the middle of the screen, over the
        // base_50black dim.
        setPopupGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setBackground(R.color.base_50black);
        // initView must run first, since initListener and initData dereference the view fields it
        // assigns.
        initView();
        initListener();
        initData();
    }

    /**
     * Grows the content from 10% to full scale on both axes while fading in, with all three
     * animators running together for 360 ms.
     */
    @Override
    public Animator onCreateShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", new float[]{0.1f, 1f})
                        .setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", new float[]{0.1f, 1f})
                        .setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", new float[]{0f, 1f})
                        .setDuration(360));
        return set;
    }

    /**
     * Mirror of the show animation: shrinks back to 10% scale and fades out over the same 360 ms.
     */
    @Override
    public Animator onCreateDismissAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", new float[]{1f, 0.1f})
                        .setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", new float[]{1f, 0.1f})
                        .setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", new float[]{1f, 0f})
                        .setDuration(360));
        return set;
    }

    @Override
    public View onCreateContentView() {
        // The ids that initView looks up must exist in this layout.
        return createPopupById(com.brarofen.yuewan.R.layout.pop_first_register);
    }

    public void initView() {
        iv_money = (ImageView) findViewById(com.brarofen.yuewan.R.id.iv_money);
        iv_sure = (ImageView) findViewById(com.brarofen.yuewan.R.id.iv_sure);
        iv_three = (ImageView) findViewById(com.brarofen.yuewan.R.id.iv_three);
        iv_two = (ImageView) findViewById(com.brarofen.yuewan.R.id.iv_two);
        iv_one = (ImageView) findViewById(com.brarofen.yuewan.R.id.iv_one);
        tv_three_top = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_three_top);
        tv_two_top = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_two_top);
        tv_one_top = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_one_top);
        tv_three_bottom = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_three_bottom);
        tv_two_bottom = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_two_bottom);
        tv_one_bottom = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_one_bottom);

        rl_three = (RelativeLayout) findViewById(com.brarofen.yuewan.R.id.rl_three);
        rl_two = (RelativeLayout) findViewById(com.brarofen.yuewan.R.id.rl_two);
        rl_one = (RelativeLayout) findViewById(com.brarofen.yuewan.R.id.rl_one);
    }

    private void initListener() {
        rl_three.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        iv_sure.setOnClickListener(this);

    }

    private void initData() {
        // A null or empty list skips all three slots and leaves their views as laid out, but the
        // money image below still loads.
        List<HomeTipsBean.DataBean.NewregBean.ListsBean> firstRegistItemBeanList = firstRegistStatusBean.getLists();
        // Each slot has its own size check, so a list of two entries fills slots one and two and
        // leaves slot three untouched.
        if (firstRegistItemBeanList != null && firstRegistItemBeanList.size() > 0) {
            HomeTipsBean.DataBean.NewregBean.ListsBean listsBean = firstRegistItemBeanList.get(0);
            if (listsBean == null){
                return;
            }
            GlideTools.loadImageCenterCrop(mContext, listsBean.getIcon(), iv_one, 0, R.color.base_transparent, R.color.base_transparent, R.color.base_transparent);
            tv_one_top.setText(listsBean.getTitle());
            tv_one_bottom.setText(listsBean.getDesc());
        }

        if (firstRegistItemBeanList != null && firstRegistItemBeanList.size() > 1) {
            HomeTipsBean.DataBean.NewregBean.ListsBean listsBean = firstRegistItemBeanList.get(1);
            if (listsBean == null){
                return;
            }
            GlideTools.loadImageCenterCrop(mContext, listsBean.getIcon(), iv_two, 0, R.color.base_transparent, R.color.base_transparent, R.color.base_transparent);
            tv_two_top.setText(listsBean.getTitle());
            tv_two_bottom.setText(listsBean.getDesc());
        }

        if (firstRegistItemBeanList != null && firstRegistItemBeanList.size() > 2) {
            HomeTipsBean.DataBean.NewregBean.ListsBean listsBean = firstRegistItemBeanList.get(2);
            if (listsBean == null){
                return;
            }
            GlideTools.loadImageCenterCrop(mContext, listsBean.getIcon(), iv_three, 0, R.color.base_transparent, R.color.base_transparent, R.color.base_transparent);
            tv_three_top.setText(listsBean.getTitle());
            tv_three_bottom.setText(listsBean.getDesc());
        }
        // The money image comes from the parent bean rather than a list entry, so it does not
        // depend on how many slots were filled.
        GlideTools.loadImageCenterCrop(mContext, firstRegistStatusBean.getMoneyImg(), iv_money,0, 0);
    }

    /**
     * Implemented by the opener to act on a chosen slot; typeId and value come straight from the
     * list entry.
     */
    public interface ClickFirstRegisterItem{
        void clickFirstRegisterItem(int typeId, int value);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: iv_sure closes, and each rl_ slot reports its entry and then
        // closes.
        int id = v.getId();
        if (id == com.brarofen.yuewan.R.id.iv_sure) {
            dismiss();
        } else if (id == com.brarofen.yuewan.R.id.rl_one) {
            // getLists() is read again at click time with the same index-to-slot rule as initData;
            // a slot with no entry ignores the tap and the dialog stays open.
            if (firstRegistStatusBean.getLists()!= null&& firstRegistStatusBean.getLists().size() > 0){
                // The callback runs before dismiss, so it sees the dialog still showing.
                clickFirstRegisterItem.clickFirstRegisterItem(firstRegistStatusBean.getLists().get(0).getTypeid(),firstRegistStatusBean.getLists().get(0).getValue());
                dismiss();
            }
        } else if (id == com.brarofen.yuewan.R.id.rl_two) {
            if (firstRegistStatusBean.getLists()!= null && firstRegistStatusBean.getLists().size() > 1){
                clickFirstRegisterItem.clickFirstRegisterItem(firstRegistStatusBean.getLists().get(1).getTypeid(),firstRegistStatusBean.getLists().get(1).getValue());
                dismiss();
            }
        } else if (id == com.brarofen.yuewan.R.id.rl_three) {
            if (firstRegistStatusBean.getLists()!= null && firstRegistStatusBean.getLists().size() > 2) {
                clickFirstRegisterItem.clickFirstRegisterItem(firstRegistStatusBean.getLists().get(2).getTypeid(),firstRegistStatusBean.getLists().get(2).getValue());
                dismiss();
            }
        }
    }
}
