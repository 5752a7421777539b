/*
 * Shows the gift ranking of one room (mCid) as a weekly or monthly board of up to 20 entries.
 * clickDays highlights the chosen tab and calls getFlowersList, which asks ChatRoomService for the
 * list on an IO thread and handles the answer on the main thread. The first three entries fill the
 * podium views and the rest fill the RecyclerView through listFlowerData. The whole response is
 * kept in mFlowerListBean so that clicks on the podium or on a row can find the uid by index. That
 * uid is resolved through RoomUtils and the user is handed to the RadioUserListCallback.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.FlowerListBean;
import com.brarofen.chatroom.pop.RadioUserListCallback;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseAppFragment {

    /**
     * Room id passed to every ranking request; the no-argument constructor leaves it at 0.
     */
    private int mCid = 0;
    private TextView tv_zhoubang;
    private TextView tv_yuebang;
    private int daysTag = 1; // 1周榜，2月榜
    /**
     * 类型：1 为 custom，其他为 devote
     */
    private int mType = 2;
    private TextView tv_jifen_no_more_data;
    /**
     * Backing list of the adapter, holding only entries from index 3 on. It is cleared and
     * refilled in place, so the adapter keeps the same list object.
     */
    private List<FlowerListBean.DataBean> listFlowerData = new ArrayList<>();
    /**
     * Last full response, including the top three. onClickItemJiFen indexes into it, so it stays
     * null until the first response arrives and clicks before then do nothing.
     */
    private FlowerListBean mFlowerListBean;
    private RecyclerView rv_jifen;
    private CommonAdapter mAdapterFlower;
    private ImageView riv_one;
    private RelativeLayout rl_one;
    private ImageView iv_one_level;
    private TextView tv_one_name;
    private TextView tv_one_values;
    private ImageView riv_two;
    private RelativeLayout rl_two;
    private ImageView iv_two_level;
    private TextView tv_two_name;
    private TextView tv_two_values;
    private ImageView riv_three;
    private RelativeLayout rl_three;
    private ImageView iv_three_level;
    private TextView tv_three_name;
    private TextView tv_three_values;

    /**
     * Icon URL drawn on every list row; the same value is used for all rows.
     */
    private String gifIcon;
    /**
     * Receives the resolved user when a ranking entry is clicked. clearCallback nulls it, and a
     * null value suppresses delivery.
     */
    private RadioUserListCallback baseXpopUserListClick;


    public RankingFragment() {
    }

    /**
     * Stores the room id, row icon and click callback; nothing is loaded until initData runs.
     */
    public RankingFragment(int cid, String gifIcon, RadioUserListCallback baseXpopUserListClick) {
        this.mCid = cid;
        this.gifIcon = gifIcon;
        this.baseXpopUserListClick = baseXpopUserListClick;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_xpop_ranking;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_zhoubang = rootView.findViewById(R.id.tv_zhoubang);
        tv_yuebang = rootView.findViewById(R.id.tv_yuebang);
        riv_one = rootView.findViewById(R.id.riv_one);
        iv_one_level = rootView.findViewById(R.id.iv_one_level);
        tv_one_name = rootView.findViewById(R.id.tv_one_name);
        tv_one_values = rootView.findViewById(R.id.tv_one_values);
        riv_two = rootView.findViewById(R.id.riv_two);
        iv_two_level = rootView.findViewById(R.id.iv_two_level);
        tv_two_name = rootView.findViewById(R.id.tv_two_name);
        tv_two_values = rootView.findViewById(R.id.tv_two_values);
        riv_three = rootView.findViewById(R.id.riv_three);
        iv_three_level = rootView.findViewById(R.id.iv_three_level);
        tv_three_name = rootView.findViewById(R.id.tv_three_name);
        tv_three_values = rootView.findViewById(R.id.tv_three_values);
        rv_jifen = rootView.findViewById(R.id.rv_jifen);
        tv_jifen_no_more_data = rootView.findViewById(R.id.tv_jifen_no_more_data);

        rl_one = rootView.findViewById(R.id.rl_one);
        rl_two = rootView.findViewById(R.id.rl_two);
        rl_three = rootView.findViewById(R.id.rl_three);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both tabs and the three podium containers all route to this fragment's onClick.
        tv_zhoubang.setOnClickListener(this);
        tv_yuebang.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter must exist before the first fetch, because the response handler calls
        // notifyDataSetChanged on mAdapterFlower.
        initRecyclerView();
        // Starts on the weekly board, which sets daysTag to 1 and fires the first request.
        clickDays(1);
    }

    private void initRecyclerView() {
        mAdapterFlower = new CommonAdapter(getFragmentContext(), R.layout.item_pop_room_flowers_list, listFlowerData) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                // Each row shows its rank rather than its adapter index. Adapter position 0 is the
                // fourth entry of the response, so it is labelled 4.
                GlideTools.loadImageCenterCrop(getFragmentContext(), gifIcon, (ImageView) holder.getView(R.id.iv_icon_gift), 2, -1);
                holder.setText(R.id.tv_item_num, (position + 4) + "");
                GlideTools.loadImageCenterCrop(getFragmentContext(), listFlowerData.get(position).getAvatar(), (ImageView) holder.getView(R.id.riv_item_header), 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                holder.setText(R.id.tv_user_name, listFlowerData.get(position).getNickname());

                if (listFlowerData.get(position).getSex() == 1) {//男生
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_boy_team));
                } else {//女生
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_girl_team));
                }
                // Loads the vip icon on every bind, even when the URL is empty, so a recycled row
                // does not keep an older image.
                GlideTools.loadImageCenterCrop(getFragmentContext(), listFlowerData.get(position).getVipicon(), (ImageView) holder.getView(R.id.iv_level), 0, 0);
                // The medal view is hidden when the entry has no medal URL and shown again
                // otherwise, because holders are reused between rows.
                if (TextUtils.isEmpty(listFlowerData.get(position).getMedal())) {
                    holder.setVisible(R.id.iv_biao, false);
                } else {
                    holder.setVisible(R.id.iv_biao, true);
                    GlideTools.loadImageCenterCrop(getFragmentContext(), listFlowerData.get(position).getMedal(), (ImageView) holder.getView(R.id.iv_biao), 0, 0);
                }
                holder.setText(R.id.tv_sogo, "" + listFlowerData.get(position).getScore());
            }
        };
        mAdapterFlower.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Converts the adapter position to an index in the full response by skipping the
                // three podium entries. For example, row 0 becomes index 3.
                onClickItemJiFen(position + 3);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_jifen.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_jifen.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off, so the list scrolls with its parent instead of on its
        // own.
        rv_jifen.setNestedScrollingEnabled(false);
        rv_jifen.setAdapter(mAdapterFlower);
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.tv_zhoubang) {//七天
            // Re-tapping the tab that is already selected does not send another request.
            if (daysTag != 1) {
                clickDays(1);
            }
        } else if (resId == R.id.tv_yuebang) {//三十天
            if (daysTag != 2) {
                clickDays(2);
            }
        } else if (resId == R.id.rl_one) {
            // The podium containers map to response indices 1, 0 and 2, which matches where
            // updataTopThree puts each entry. First place sits in the "two" views.
            onClickItemJiFen(1);
        } else if (resId == R.id.rl_two) {
            onClickItemJiFen(0);
        } else if (resId == R.id.rl_three) {
            onClickItemJiFen(2);
        }
    }

    /**
     * 周榜、月榜点击
     *
     * @param i
     */
    private void clickDays(int i) {
        // Any value other than 1 selects the monthly board. The two branches differ only in which
        // tab is highlighted and whether 7 or 30 days is requested, both with a limit of 20.
        if (i == 1) {
            daysTag = 1;
            tv_yuebang.setBackground(null);
            tv_zhoubang.setBackground(ResUtil.getDrawable(R.drawable.room_4154ff_noline_round14));
            tv_yuebang.setTextColor(ResUtil.getColor(R.color.room_33ffffff));
            tv_zhoubang.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            getFlowersList(mCid, 7, 20);
        } else {
            daysTag = 2;
            tv_zhoubang.setBackground(null);
            tv_yuebang.setBackground(ResUtil.getDrawable(R.drawable.room_4154ff_noline_round14));
            tv_zhoubang.setTextColor(ResUtil.getColor(R.color.room_33ffffff));
            tv_yuebang.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            getFlowersList(mCid, 30, 20);
        }
    }

    private void onClickItemJiFen(int position) {
        // Ignores the click when no response has arrived or the index is past the end. For
        // example, with two entries a tap on rl_three (index 2) returns here.
        if (listFlowerData == null || mFlowerListBean == null || mFlowerListBean.getData() == null || mFlowerListBean.getData().size() <= position) {
            return;
        }
        // Only the uid is taken from the ranking entry. The full ChatUserInfo comes asynchronously
        // from RoomUtils.getUsersInfo.
        RoomUtils.getUsersInfo("" + mFlowerListBean.getData().get(position).getUid(), true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo userInfo) {
                super.getUserInfoSuccess(userInfo);
                if (baseXpopUserListClick != null) {
                    baseXpopUserListClick.userListItemClick(userInfo);
                }
            }
        });
    }

    /**
     * 更新前3名展示
     *
     * @param data
     */
    private void updataTopThree(List<FlowerListBean.DataBean> data) {
        // Each podium slot is filled only if the list is long enough and otherwise gets a
        // placeholder name, "--" and the default avatar. For example, a one-entry list fills only
        // the "two" slot.
        if (data.size() > 0) {
            // Index 0, the top entry, goes into the views named "two". Index 1 goes into "one" and
            // index 2 into "three".
            tv_two_name.setText(data.get(0).getNickname());
            tv_two_values.setText("" + data.get(0).getScore());
            iv_two_level.setVisibility(View.VISIBLE);
            GlideTools.loadImageCenterCrop(getFragmentContext(), data.get(0).getVipicon(), iv_two_level, 0, 0);
            GlideTools.loadImageCenterCrop(getFragmentContext(), data.get(0).getAvatar(), riv_two, 1, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        } else {
            iv_two_level.setVisibility(View.INVISIBLE);
            tv_two_name.setText("虚位以待");
            tv_two_values.setText("--");
            // An empty URL is passed so the slot falls back to the default round drawable supplied
            // in the same call, replacing any earlier avatar.
            GlideTools.loadImageCenterCrop(getFragmentContext(), "", riv_two, 1, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        }

        if (data.size() > 1) {
            iv_one_level.setVisibility(View.VISIBLE);
            tv_one_name.setText(data.get(1).getNickname());
            tv_one_values.setText("" + data.get(1).getScore());
            GlideTools.loadImageCenterCrop(getFragmentContext(), data.get(1).getVipicon(), iv_one_level, 0, 0);
            GlideTools.loadImageCenterCrop(getFragmentContext(), data.get(1).getAvatar(), riv_one, 1, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        } else {
            iv_one_level.setVisibility(View.INVISIBLE);
            tv_one_name.setText("虚位以待");
            tv_one_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext(), "", riv_one, 1, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        }
        if (data.size() > 2) {
            iv_three_level.setVisibility(View.VISIBLE);
            tv_three_name.setText(data.get(2).getNickname());
            tv_three_values.setText("" + data.get(2).getScore());
            GlideTools.loadImageCenterCrop(getFragmentContext(), data.get(2).getVipicon(), iv_three_level, 0, 0);
            GlideTools.loadImageCenterCrop(getFragmentContext(), data.get(2).getAvatar(), riv_three, 1, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        } else {
            iv_three_level.setVisibility(View.INVISIBLE);
            tv_three_name.setText("虚位以待");
            tv_three_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext(), "", riv_three, 1, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
        }
    }


    /**
     * 获取礼物排行
     *
     * @param cid
     * @param day
     * @param limit
     */
    public void getFlowersList(int cid, int day, int limit) {
        ChatRoomService chatRoomService = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        // mType picks the ranking kind sent to the server: "custom" when it is 1, "devote"
        // otherwise. With the default of 2, "devote" is sent.
        chatRoomService.getFlowerList(cid, day, limit, "json", mType == 1 ? "custom" : "devote").subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<FlowerListBean>() {
            @Override
            public void onNext(FlowerListBean flowerListBean) {
                super.onNext(flowerListBean);
                // The whole response is kept before it is split, so podium and row clicks can
                // index into the full list.
                mFlowerListBean = flowerListBean;
                listFlowerData.clear();
                // The list view is shown only when there are more than three entries. With exactly
                // three, the podium is filled but the list is hidden and the no-more-data text is
                // shown.
                if (flowerListBean != null && flowerListBean.getData() != null && flowerListBean.getData().size() > 3) {
                    tv_jifen_no_more_data.setVisibility(View.GONE);
                    updataTopThree(flowerListBean.getData());
                    for (int i = 0; i < flowerListBean.getData().size(); i++) {
                        // Skips indices 0 to 2, which updataTopThree already shows on the podium.
                        if (i > 2) {
                            listFlowerData.add(flowerListBean.getData().get(i));
                        }
                    }
                    mAdapterFlower.notifyDataSetChanged();
                    rv_jifen.setVisibility(View.VISIBLE);
                    // Resets the scroll position after switching boards, so the new list starts at
                    // the fourth-place row.
                    if (listFlowerData.size() > 0) {
                        rv_jifen.scrollToPosition(0);
                    }
                } else {
                    rv_jifen.setVisibility(View.GONE);
                    listFlowerData.clear();
                    mAdapterFlower.notifyDataSetChanged();
                    tv_jifen_no_more_data.setVisibility(View.VISIBLE);
                    // A null data list is replaced by an empty one, so every podium slot falls
                    // back to its placeholder.
                    if (flowerListBean.getData() == null) {
                        List<FlowerListBean.DataBean> dataBeansLis = new ArrayList<>();
                        updataTopThree(dataBeansLis);
                    } else {
                        updataTopThree(flowerListBean.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // On failure nothing is cleared, so the previous board and mFlowerListBean stay on
                // screen and clickable.
                super.onError(t);
            }
        });
    }

    /**
     * After this call, user lookups that finish later are not forwarded, because
     * getUserInfoSuccess checks the callback for null.
     */
    public void clearCallback() {
        this.baseXpopUserListClick = null;
    }
}
