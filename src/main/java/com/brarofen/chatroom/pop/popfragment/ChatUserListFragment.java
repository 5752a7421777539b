/*
 * Shows a room's online users as a vertical list, binding each row's avatar, name, sex icon, role
 * tag, medal and level or VIP wealth icons, and passes a tapped row's user to the click callback
 * given to the constructor. The adapter is built in initData and renders straight from the shared
 * listData list. setUserList refreshes that list in place and notifies the adapter only if it
 * exists, so users set earlier still appear once the adapter is created. addReport sends an
 * analytics event tagged with the room id.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.imageview.TwComImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.pop.XPopChatUserList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 房间的用户在线人数入口
 */
public class ChatUserListFragment extends BaseAppFragment {

    private RecyclerView rv_user_list;

    /**
     * Receives the tapped user; the no-argument constructor leaves it null.
     */
    private XPopChatUserList.BaseXpopChatUserListClick baseXpopUserListClick;

    /**
     * Room id, used here only as the room_id value in reports.
     */
    private int mCid;

    // 在线用户列表数据
    private List<ChatUserInfo> listData = new ArrayList<>();
    /**
     * Null until initUserListRecyclerView builds it, which is why setUserList checks it before
     * notifying.
     */
    private CommonAdapter mAdapter;

    /**
     * Android recreates fragments through a public no-argument constructor; this one leaves the
     * room id at 0 and sets no click callback.
     */
    public ChatUserListFragment() {
    }

    public ChatUserListFragment(int cid, XPopChatUserList.BaseXpopChatUserListClick baseXpopUserListClick) {
        mCid = cid;
        this.baseXpopUserListClick = baseXpopUserListClick;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_xpop_userlist;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // initUserListRecyclerView uses this field, so it has to be set before that method runs.
        rv_user_list = (RecyclerView) rootView.findViewById(R.id.rv_user_list);
    }

    @Override
    protected void initData() {
        super.initData();
        initUserListRecyclerView();
    }


    private void initUserListRecyclerView() {
        // Without a context no adapter is built, and setUserList then only updates listData.
        if (getFragmentContext() == null) {
            return;
        }

        // When PlatformUtil reports platform "124", rows use the alternate item layout; any other
        // value uses the default layout.
        int layoutId = "124".equals(PlatformUtil.getPlatform()) ? R.layout.item_ly_pop_room_user_list : R.layout.item_pop_room_user_list;
        mAdapter = new CommonAdapter(getFragmentContext(), layoutId, listData) {

            @Override
            protected void convert(ViewHolder viewHolder, Object convertView, int position) {

                // The row is read from listData by position rather than from the convertView
                // argument.
                ChatUserInfo info = listData.get(position);
                TwComImageView headerIcon = ((TwComImageView) viewHolder.getView(R.id.riv_item_header));
                headerIcon.loadImageCenterCrop(
                        info.getAvatar(),
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer);
                //设置用户名
                viewHolder.setText(R.id.tv_user_name, info.getNickname());
                //设置用户性别
                if (info.getSex() == 1) {
                    ((ImageView) viewHolder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_boy_team));
                } else {
                    ((ImageView) viewHolder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_girl_team));
                }
                // Rows are recycled, so a row with no role hides the tag instead of keeping a
                // previous user's role.
                if (info != null && !TextUtils.isEmpty(info.getRole())) {
                    (viewHolder.getView(R.id.tv_juese)).setBackground(ResUtil.getDrawable(R.drawable.room_ff6691_noline_round3));
                    viewHolder.setText(R.id.tv_juese, info.getRole());
                    viewHolder.setVisible(R.id.tv_juese, true);
                } else {
                    viewHolder.setVisible(R.id.tv_juese, false);
                }
                // Hidden when the medal URL is null or empty, otherwise loaded into the medal
                // view.
                if (TextUtils.isEmpty(info.getMedal())) {
                    viewHolder.setVisible(R.id.iv_biao, false);
                } else {
                    viewHolder.setVisible(R.id.iv_biao, true);
                    GlideTools.loadImageCenterCrop(mContext, info.getMedal(), (ImageView) viewHolder.getView(R.id.iv_biao), 0, 0);
                }
                if (!TextUtils.isEmpty(info.getVipWealthUrl())) {
                    // Width follows height times the user's ratio, for example height 40 and ratio
                    // 2.5 give width 100; the cast drops any fraction.
                    ViewGroup.LayoutParams layoutParams = viewHolder.getView(R.id.ivVipWealthIcon).getLayoutParams();
                    layoutParams.width = (int) (layoutParams.height * info.getVipWealthRatio());
                    viewHolder.getView(R.id.ivVipWealthIcon).setLayoutParams(layoutParams);
                    GlideTools.loadImageCenterCrop(getFragmentContext(), info.getVipWealthUrl(), (ImageView) viewHolder.getView(R.id.ivVipWealthIcon), 0, 0);
                }
                viewHolder.setVisible(R.id.ivVipWealthIcon, !TextUtils.isEmpty(info.getVipWealthUrl()));
                // The level icon shows when there is no wealth icon, or when getVipWealthShowType
                // is false, so both icons appear only for a wealth URL with that flag false.
                viewHolder.setVisible(R.id.iv_level, TextUtils.isEmpty(info.getVipWealthUrl()) || !info.getVipWealthShowType());
                // The level image is loaded whether or not its view is visible.
                GlideTools.loadImageCenterCrop(mContext, info.getVipicon(), (ImageView) viewHolder.getView(R.id.iv_level), 0, 0);
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions outside the current list are ignored, since setUserList can replace
                // the list's contents.
                if (listData.size() > position && position >= 0) {
                    // Any exception from the callback, including when none was set, is caught and
                    // ignored.
                    try {
                        baseXpopUserListClick.userListItemClick(listData.get(position));
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        rv_user_list.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_user_list.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the list does not take part in a scrolling parent's
        // nested scroll.
        rv_user_list.setNestedScrollingEnabled(false);
        rv_user_list.setAdapter(mAdapter);
    }

    //外部设置用户列表
    public void setUserList(List<ChatUserInfo> usersList) {
        // A null list empties the display, just as an empty list does.
        if (usersList != null) {
            listData.clear();
            listData.addAll(usersList);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            listData.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //上报在线用户弹窗的操作
    public void addReport(final String action) {
        try {
            if (ReportUtils.isAppCanReport()) {
                HashMap maps = new HashMap<>();
                // The room id is sent as a string, so the default 0 is reported as "0".
                maps.put("room_id", mCid + "");
                maps.put("type", "online_user");
                // A null or empty action leaves the action key out of the event.
                if (!TextUtils.isEmpty(action)) {
                    maps.put("action", action);
                }
                ReportEvenUtils.reportEven(maps);
            }
        } catch (Exception e) {
            // Report failures are printed and never reach the caller.
            e.printStackTrace();
        }
    }
}
