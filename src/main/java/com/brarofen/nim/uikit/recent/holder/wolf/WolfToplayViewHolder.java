/*
 * Renders a block of wolf-game play partners inside a conversation list. Each bind looks up the
 * block's views, builds a CommonAdapter over the shared `list` field, attaches it to the inner
 * RecyclerView, and fetches the partner list from the server while `currentSize` is zero or less.
 * Rows let the user join a partner's room, toggle following, or open a one-to-one chat, and each
 * of these first sends a report event. Follow toggles change the same list entry and redraw only
 * that row. The owner controls visibility and refetching through refresh and refreshInterData,
 * which must run after a bind because they use views found there.
 */
package com.brarofen.nim.uikit.recent.holder.wolf;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.CancelFollowResp;
import com.brarofen.nim.bean.ErrorMsgBean;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.brarofen.nim.ui.data.model.WolfTogetherPlayResp;
import com.brarofen.nim.ui.data.model.WolfTogetherPlayUser;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.brarofen.nim.utils.ARouterUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WolfToplayViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, ConversationInfo> {

    /**
     * Backing data for mAdapter; the adapter is given this same instance, so rows change by
     * clearing or filling it and then notifying. The field is final and never reassigned.
     */
    private final List<WolfTogetherPlayUser> list = new ArrayList<>();

    private View rlWolfContent;
    private RecyclerView recyclerView;
    private TextView text;
    /**
     * Set only by refresh and refreshInterData; while it is 0 or less, every bind starts a network
     * fetch.
     */
    int currentSize = 0;
    private CommonAdapter mAdapter;

    public WolfToplayViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, ConversationInfo data, int position, boolean isCurrentItem) {
        // Only the holder is used; data, position and isCurrentItem play no part in what is shown.
        inflate(holder);
    }


    /**
     * Runs on every bind and creates a new adapter each time, so an older adapter is replaced.
     * Rows still survive rebinds because their data lives in the `list` field.
     */
    public void inflate(BaseViewHolder holder) {
        rlWolfContent = holder.getView(R.id.rlWolfContent);
        recyclerView = holder.getView(R.id.recyclerView);
        text = holder.getView(R.id.tvTitle);
        final Context holderContext = rlWolfContent.getContext();
        mAdapter = new CommonAdapter<WolfTogetherPlayUser>(holderContext, R.layout.item_wolfapp_together_play, list) {
            @Override
            protected void convert(ViewHolder holder, WolfTogetherPlayUser item, final int position) {

                GlideTools.loadImageCenterCrop(holderContext, item.getHeadImg(), (ImageView) holder.getView(R.id.iv_friend_header), 1, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.drawable.con_ic_wheat_placeholer,
                        com.brarofen.android.R.drawable.con_ic_wheat_placeholer);
                holder.setText(R.id.tv_friend_name, item.getNickName());
                holder.setText(R.id.tv_rating_name, item.getRatingName());
                // A count of 0 or less shows the never-played text; a count of 3 shows the played
                // text with 3 inserted.
                if (item.getTogetherCount() > 0) {
                    holder.setText(R.id.tvTogetherPlayDes, "一起玩过" + item.getTogetherCount() + "局");
                } else {
                    holder.setText(R.id.tvTogetherPlayDes, "还没有一起玩过");
                }
                // Only a sex value of 1 picks the boy icon; every other value, including 0, gets
                // the girl icon.
                holder.setImageResource(R.id.iv_friend_sex,
                        item.getSex() == 1 ? R.drawable.nim_ic_wolf_sex_boy : R.drawable.nim_ic_wolf_sex_girl);
                holder.setText(R.id.tv_table_type_des, item.getGameName());

                // The room button appears only for a positive room id, and the click handlers
                // check the id again before navigating.
                holder.setVisible(R.id.flFollowRoom, item.getRoomId() > 0);
                holder.setVisible(R.id.ivGamePlaying, item.getInGame());

                holder.setText(R.id.tvToPlayAttention, item.getFollow() ? "已关注" : "关注");


                holder.setOnClickListener(R.id.flFollowRoom, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getRoomId() <= 0) {
                            return;
                        }
                        addReport("followRoom");
                        // The cast needs the RecyclerView's context to be an Activity, because
                        // goGame hands it to joinGame.
                        goGame((Activity) recyclerView.getContext(), item.getRoomId());
                    }
                });

                // Tapping the game name behaves exactly like the room button and reports the same
                // action.
                holder.setOnClickListener(R.id.tv_table_type_des, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getRoomId() <= 0) {
                            return;
                        }
                        addReport("followRoom");
                        goGame((Activity) recyclerView.getContext(), item.getRoomId());
                    }
                });

                holder.setOnClickListener(R.id.tvToPlayAttention, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current flag picks the request. It flips only after the server
                        // reports success, so a failed call leaves the label as it was. The
                        // position captured at bind time is the row the callback updates.
                        if (item.getFollow()) {
                            addReport("unfollow");
                            cancelFollow(item.getUserId() + "", position);
                        } else {
                            addReport("follow");
                            actionFollow(item.getUserId() + "", position);
                        }
                    }
                });

            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                addReport("chat");
                // The click position indexes `list` directly, so adapter order must match list
                // order.
                ARouterUtil.navigationImService().startP2PMessageActivity(false, list.get(position).getUserId() + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(holderContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
        if (currentSize <= 0) {
            requestWolfToplayList();
        }
    }

    private void goGame(Activity holderContext, int room_id) {
        // Builds the entry parameters from the room id with a fixed entrance type of 4, then asks
        // the chat-room service to join.
        ARouterUtil.navigationChatRoomService().joinGame(holderContext, JoinGameBean.configGameEntryParamsByFid(room_id).entranceType(4));
    }


    /**
     * Runs the follow request on the io scheduler and handles the reply on the main thread. An
     * error code of 0 marks the entry followed and redraws that row. Any other code shows the
     * server's error_msg, or a default text when that is empty.
     */
    private void actionFollow(String userIDs, final int position) {
        CommonServiceFactory.getInstance().createService(BrarofenImService.class)
                .add_Attention(userIDs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {

                    @Override
                    public void onNext(ErrorMsgBean bean) {
                        if (bean != null && bean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("关注成功");
                            list.get(position).setFollow(true);
                            mAdapter.notifyItemChanged(position);
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "关注失败" : bean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("关注失败");
                    }
                });
    }

    /**
     * Mirrors actionFollow, but success needs a code of 0 and non-null data. On success the entry
     * is marked unfollowed and its row redrawn.
     */
    private void cancelFollow(String userIDs, final int position) {

        CommonServiceFactory.getInstance().createService(BrarofenImService.class)
                .cancelAttention(userIDs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<CancelFollowResp>>() {

                    @Override
                    public void onNext(BaseResp<CancelFollowResp> bean) {
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                            BaseToastUtils.getInstance().showToast("取消关注成功");
                            list.get(position).setFollow(false);
                            mAdapter.notifyItemChanged(position);
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getMessage()) ? "取消关注失败" : bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("取消关注失败");
                    }
                });
    }


    /**
     * Uses createCommonService, while the follow calls use createService. Every reply clears the
     * list first, so a repeated fetch replaces the rows rather than adding to them.
     */
    private void requestWolfToplayList() {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .gameTogetherLeaderList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<WolfTogetherPlayResp>() {

                    @Override
                    public void onNext(WolfTogetherPlayResp bean) {
                        super.onNext(bean);
                        list.clear();
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            // The title is made visible only here, and nothing in this class hides
                            // it again.
                            text.setVisibility(View.VISIBLE);
                            rlWolfContent.setVisibility(View.VISIBLE);
                            list.addAll(bean.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // For an empty or null reply, the block is hidden even though the list
                            // was already cleared above.
                            rlWolfContent.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error only the block is hidden; the list keeps whatever it held
                        // before.
                        rlWolfContent.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Six is the cut-off. refresh(3) shows the block and fetches only if the list is empty, so
     * cached rows are reused. refresh(6) or more clears the list, notifies the adapter and hides
     * the block. The stored count also decides whether later binds fetch again.
     */
    public void refresh(int currentCount) {
        this.currentSize = currentCount;
        if (currentCount < 6) {
            rlWolfContent.setVisibility(View.VISIBLE);
            if (list.isEmpty()) {
                requestWolfToplayList();
            }
        } else {
            list.clear();
            mAdapter.notifyDataSetChanged();
            rlWolfContent.setVisibility(View.GONE);
        }
    }


    /**
     * Fetches again whatever the count. Storing a positive count also stops later binds from
     * starting their own fetch.
     */
    public void refreshInterData(int currentCount) {
        this.currentSize = currentCount;
        requestWolfToplayList();
    }


    /**
     * Sends a one-key map whose action is the given label. Any exception is caught and printed, so
     * a reporting failure never stops the navigation or request that follows it.
     */
    private void addReport(String action) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", action);
            ReportEvenUtils.reportEven(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
