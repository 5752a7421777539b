/*
 * Shows a list of gift sort options that slides in from the top and reports the chosen option.
 * initData fills the option list according to isSuit and binds it to a RecyclerView through a
 * CommonAdapter. Tapping an item passes its GiftSortBean to NumClickItem and then dismisses the
 * popup, while tapping the flContent area only dismisses. Both the show and the dismiss animations
 * are 200 ms translations.
 */
package com.brarofen.usercenter.userhome;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.usercenter.userhome.entity.GiftSortBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseGiftSortPop extends BasePopupWindow implements View.OnClickListener {

    private RecyclerView rv_gift_num;
    /**
     * Filled once by initData; the adapter and the click handler both read from it by position.
     */
    private List<GiftSortBean> list = new ArrayList<>();
    private Context mContext;
    private CommonAdapter mAdapter;
    private Boolean isSuit;
    private NumClickItem numClickItem;
    private ViewGroup flContent;

    /**
     * Receives the GiftSortBean of the tapped row.
     */
    public interface NumClickItem {
        void clickNumItem(GiftSortBean item);
    }

    /**
     * Views come first, because initListener needs flContent and initData needs rv_gift_num.
     */
    public BaseGiftSortPop(Context context, boolean isSuit, NumClickItem numClickItem) {
        super(context);
        this.mContext = context;
        this.isSuit = isSuit;
        this.numClickItem = numClickItem;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        initViews();
        initListener();
        initData();
    }


    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP.duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.usercenter.R.layout.pop_gift_sort_layout);


    }

    private void initViews() {
        rv_gift_num = (RecyclerView) findViewById(com.brarofen.usercenter.R.id.rv_gift_num);
        flContent = (ViewGroup) findViewById(com.brarofen.usercenter.R.id.flContent);

    }

    private void initListener() {
        // A tap on the container closes the popup without choosing anything.
        flContent.setOnClickListener(view -> dismiss());
    }

    private void initData() {
        // Suit lists get ids 1, 2, 4 and 5, and the non-suit list inserts id 3. Ids therefore
        // don't match positions: position 2 is id 4 for suits but id 3 otherwise.
        if (isSuit) {
            list.add(new GiftSortBean(1, "套装价值排序"));
            list.add(new GiftSortBean(2, "点亮时间排序"));
            list.add(new GiftSortBean(4, "上线时间排序"));
            list.add(new GiftSortBean(5, "未点亮礼物"));
        } else {
            //非套装多一项：收到数量排序
            list.add(new GiftSortBean(1, "礼物价值排序"));
            list.add(new GiftSortBean(2, "点亮时间排序"));
            list.add(new GiftSortBean(3, "收到数量排序"));
            list.add(new GiftSortBean(4, "上线时间排序"));
            list.add(new GiftSortBean(5, "未点亮礼物"));
        }
        // The item layout depends on PlatformUtil.isUseTxcUI().
        mAdapter = new CommonAdapter(mContext, PlatformUtil.isUseTxcUI() ? com.brarofen.usercenter.R.layout.item_pop_gift_sort_txc : com.brarofen.usercenter.R.layout.item_pop_gift_sort, list) {
            @Override
            protected void convert(ViewHolder holder, Object model, int position) {
                // The label is taken from the list by position, not from model; both come from the
                // same list.
                holder.setText(com.brarofen.usercenter.R.id.tv_tital, "" + list.get(position).getDes());
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
                // The callback runs before dismiss, and numClickItem must not be null.
                numClickItem.clickNumItem(list.get(position));
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        rv_gift_num.setLayoutManager(new LinearLayoutManager(mContext));
        rv_gift_num.setItemAnimator(new DefaultItemAnimator());
        rv_gift_num.setNestedScrollingEnabled(false);
        rv_gift_num.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View view) {

    }

}
