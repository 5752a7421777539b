/*
 * Shows a centred ranking popup for the number bomb game, one row per score entry with rank
 * number, avatar and nickname, and closes itself ten seconds after construction. The constructor
 * stores the description and list, then initView wires the close icon, builds the list in
 * initRecyclerView and schedules the automatic dismiss. Only the first row shows the extra
 * first-place avatar view and the description text. Dismissal, whether by the close icon, an
 * outside tap or the timer, detaches the popup from the host lifecycle and destroys it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.bean.NumberBombGameScoreRank;
import com.brarofen.chatroom.views.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description:    数字炸弹排名-弹窗
 */
public class BaseComNumberBombGuessRankPop extends BasePopupWindow {
    private TextView tvContent;
    private RecyclerView recyclerView;
    private Context mContext;
    private List<NumberBombGameScoreRank> mData;
    /**
     * Text shown only on the first ranking row.
     */
    private String mDesc;

    public BaseComNumberBombGuessRankPop(Context context,String desc, List<NumberBombGameScoreRank> scoreRankList) {
        super(context);
        mContext = context;
        mData = scoreRankList;
        mDesc = desc;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_80000000);
        setOutSideDismiss(true);

        initView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_com_number_bomb_guess_rank);
    }

    private void initView() {
        findViewById(com.brarofen.chatroom.R.id.ivClose).setOnClickListener(view -> {
            dismiss();
        });
        tvContent = findViewById(com.brarofen.chatroom.R.id.tvContent);
        recyclerView = findViewById(com.brarofen.chatroom.R.id.recyclerView);
        initRecyclerView();
        // The delayed dismiss is posted on tvContent just to have a view to run it on; the
        // isShowing check skips it when the popup was already closed within the 10000 ms.
        tvContent.postDelayed(() -> {
            if (isShowing()){
                dismiss();
            }
        }, 10000);
    }

    private void initRecyclerView() {
        // A null list is replaced with an empty one so the adapter always gets a list; an empty
        // list simply yields no rows.
        if (mData == null){
            mData = new ArrayList<>();
        }
        CommonAdapter<NumberBombGameScoreRank> adapter = new CommonAdapter<NumberBombGameScoreRank>(getContext(),
                com.brarofen.chatroom.R.layout.layout_item_pop_number_guess_rank, mData) {
            @Override
            protected void convert(ViewHolder holder, NumberBombGameScoreRank itemTypeBean, final int position) {
                // Both visibilities are set on every bind from the position, so a view recycled
                // from row 0 is reset when reused for a later row.
                holder.setVisible(com.brarofen.chatroom.R.id.ivAvatarFirst, (position == 0));
                holder.setVisible(com.brarofen.chatroom.R.id.tvGuessDesc, (position == 0));
                holder.setText(com.brarofen.chatroom.R.id.tvGuessDesc, mDesc);
                // Rank is the zero-based position plus one, so the first entry shows "1".
                holder.setText(com.brarofen.chatroom.R.id.tvRank,""+(position+1));

                GlideTools.loadImageCenterCrop(BaseComNumberBombGuessRankPop.this.getContext(), itemTypeBean.getUserHeadImg(),
                        (ImageView) holder.getView(com.brarofen.chatroom.R.id.ivAvatar), 1,
                        com.brarofen.chatroom.R.drawable.ic_wheat_placeholer);
                holder.setText(com.brarofen.chatroom.R.id.tvNickName, itemTypeBean.getUserName());
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpacesItemDecoration(DimensionUtil.dp2px(6)));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }
}
