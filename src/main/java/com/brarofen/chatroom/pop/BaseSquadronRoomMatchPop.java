/*
 * Shows a centered list of match items for one squadron room and, when one is tapped, asks the
 * chat room service to start a team match for it. The constructor stores the room id and the list,
 * then finds the RecyclerView and binds an adapter over that same list. Each row's click sends the
 * room id and the item id through gameTeamMatch. Any message from the server is shown as a toast,
 * a zero response code closes the popup, and a failed request shows a retry toast and leaves the
 * popup open.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.MatchEventItem;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 战队房间匹配 pop
 */
public class BaseSquadronRoomMatchPop extends BasePopupWindow {

    private Context mContext;
    private CommonAdapter<MatchEventItem> mAdapter;
    private List<MatchEventItem> mList;
    private RecyclerView recyclerView;
    /**
     * Room id sent with every match request; it is fixed for the life of the popup.
     */
    private int mCid;

    /**
     * Backgrounds used in turn by ordinary rows, picked by row position modulo the array length.
     */
    private int[] itemBsgs = new int[]{R.drawable.room_bg_match_item1, R.drawable.room_bg_match_item2};

    public BaseSquadronRoomMatchPop(Context context, int cid, List<MatchEventItem> list) {
        super(context);
        mContext = context;
        mCid = cid;
        mList = list;
        setPopupGravity(Gravity.CENTER);
        //设置背景
        setBackground(com.brarofen.android.R.color.base_transparent);
        // initViews has to run before initData, because initData attaches the adapter to the
        // RecyclerView found here.
        initViews();

        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Scales up from 10% to full size around the center over 200 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_squadron_rooom_match);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);

    }

    private void initData() {
        // The adapter reads mList directly, so the caller's list is what gets displayed.
        mAdapter = new CommonAdapter<MatchEventItem>(mContext, R.layout.item_pop_squadron_room_match, mList) {
            @Override
            protected void convert(ViewHolder holder, MatchEventItem item, int position) {

                // The item with id 7 shows no text and uses the third background; any other item
                // shows its name on the alternating backgrounds, so positions 0, 1, 2 get item1,
                // item2, item1.
                if (7 == item.getId()) {
                    holder.setText(R.id.tvTitle, "");
                    holder.setBackgroundRes(R.id.tvTitle, R.drawable.room_bg_match_item3);
                } else {
                    holder.setText(R.id.tvTitle, item.getName());
                    holder.setBackgroundRes(R.id.tvTitle, itemBsgs[position % itemBsgs.length]);
                }

                holder.setOnClickListener(R.id.tvTitle, v -> {
                    // Looks the item up again by the row's bound position when the click happens.
                    gametMatch(mList.get(position));
                });

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling so the list does not take part in a parent's scroll handling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Sends the room id and the item's id; the popup is dismissed only when the response code is
     * 0.
     */
    private void gametMatch(MatchEventItem matchEventItem) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .gameTeamMatch(mCid,matchEventItem.getId())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> response) {
                        super.onNext(response);

                        // The server message is toasted whatever the code is, so a rejection is
                        // still shown while the popup stays open.
                        if (!TextUtils.isEmpty(response.getMessage())){
                            BaseToastUtils.getInstance().showToast(response.getMessage());
                        }

                        if (response != null && response.getCode() == 0) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Any failure shows this fixed message and keeps the popup up, so the user
                        // can tap again.
                        BaseToastUtils.getInstance().showToast("网络异常,请重试");
                    }
                });
    }
}
