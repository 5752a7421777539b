/*
 * Builds the popup from cl_pop_game_label_select and fills its three-column grid from one
 * getWindowNav request, which the constructor starts. All three buttons go through onClick. The
 * result replaces the adapter's list only on success; until then, or after a failed call, the grid
 * stays empty. Each button first dismisses the popup and then tells the BaseSureBack which choice
 * was made.
 */
package com.brarofen.commonlist.wiget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.entity.GameSelectedLabelBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import razerdp.basepopup.BasePopupWindow;

/**
 * 常玩游戏弹窗: shows the games the server picked as the user's frequently played ones (getWindowNav)
 * and asks whether to put them on the home tabs. Saving calls clickSure, declining (or the close
 * icon) calls clickNo; both close the popup. A tap outside does not close it.
 */
public class ClBaseGameLabelSelectPop extends BasePopupWindow implements View.OnClickListener {

    public interface BaseSureBack {
        void clickSure();

        void clickNo();
    }

    private final BaseSureBack mBaseSureBack;
    private final LabelAdapter mAdapter = new LabelAdapter();

    public ClBaseGameLabelSelectPop(Context context, BaseSureBack baseSureBack) {
        super(context);
        // May be null; onClick then only dismisses.
        mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        rvList.setAdapter(mAdapter);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.ivPopClose).setOnClickListener(this);
        loadLabels();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.cl_pop_game_label_select);
    }

    private void loadLabels() {
        CommonServiceFactory.getInstance().createService(CommonListService.class)
                .getWindowNav("json")
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<GameSelectedLabelBean>() {
                    @Override
                    public void onNext(GameSelectedLabelBean bean) {
                        super.onNext(bean);
                        // A non-zero error or missing data leaves the grid as it is; a failure of
                        // the call itself goes to CommonObserver.onError, which only logs it.
                        if (bean.getError() == 0 && bean.getData() != null) {
                            mAdapter.setList(bean.getData());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismissing before the null check closes the popup even when there is no callback, and
        // before any callback runs.
        dismiss();
        if (mBaseSureBack == null) {
            return;
        }
        if (id == R.id.tv_save) {
            mBaseSureBack.clickSure();
        } else {
            mBaseSureBack.clickNo();
        }
    }

    private static class LabelAdapter extends BaseQuickAdapter<GameSelectedLabelBean.DataBean, BaseViewHolder> {
        LabelAdapter() {
            super(R.layout.cl_game_label_select_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, GameSelectedLabelBean.DataBean item) {
            // One cell per game: its name, and its icon loaded centre-cropped.
            holder.setText(R.id.tv_name, item.getName());
            ImageView icon = holder.getView(R.id.iv_game_icon);
            GlideTools.loadImageCenterCrop(getContext(), item.getIcon(), icon, 0, -1);
        }
    }
}
