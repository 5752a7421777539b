/*
 * Shows a list of chat room users in a RecyclerView and reports a tap on a row to a
 * RadioUserListCallback. initViews finds the RecyclerView and initData then builds the adapter, so
 * initViews must run first. setUserList uses that adapter, so it only works after initData has
 * run. The adapter is handed the listData instance itself, and setUserList replaces that list's
 * contents in place, so every row binds straight from the shared list.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.pop.RadioUserListCallback;

import java.util.ArrayList;
import java.util.List;

public class UserListFragment extends BaseAppFragment {
    private RecyclerView rv_user_list;
    /**
     * Passed as-is to the adapter, so only its contents may be replaced; assigning a new list here
     * would leave the adapter showing the old one.
     */
    private List<ChatUserInfo> listData = new ArrayList<>();
    private CommonAdapter mAdapter;
    /**
     * Null when the fragment is built with the no-arg constructor or after clearCallback has run.
     */
    private RadioUserListCallback baseXpopUserListClick;

    public UserListFragment() {
    }

    public UserListFragment(RadioUserListCallback baseXpopUserListClick) {
        this.baseXpopUserListClick = baseXpopUserListClick;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_xpop_userlist;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rv_user_list = (RecyclerView) rootView.findViewById(R.id.rv_user_list);
    }

    @Override
    protected void initData() {
        super.initData();
        initUserListRecyclerView();
    }

    private void initUserListRecyclerView() {
        mAdapter = new CommonAdapter<ChatUserInfo>(getFragmentContext(), R.layout.item_pop_room_user_list, listData) {
            @Override
            protected void convert(ViewHolder holder, ChatUserInfo o, int position) {
                GlideTools.loadImageCenterCrop(getFragmentContext(), listData.get(position).getAvatar(),
                        (ImageView) holder.getView(R.id.riv_item_header), 1, R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                holder.setText(R.id.tv_user_name, listData.get(position).getNickname());
                // Only sex 1 gets the boy icon; any other value, including 0, gets the girl icon.
                if (listData.get(position).getSex() == 1) {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_boy_team));
                } else {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_girl_team));
                }



                ChatUserInfo chatUserInfo = listData.get(position);
                // A non-empty role shows a pink rounded badge holding the role text; a null entry
                // or an empty role hides the badge.
                if (chatUserInfo != null && !TextUtils.isEmpty(chatUserInfo.getRole())) {

                    holder.getView(R.id.tv_juese).setBackground(ResUtil.getDrawable(R.drawable.room_ff6691_noline_round3));
                    holder.setText(R.id.tv_juese, chatUserInfo.getRole());

                    holder.setVisible(R.id.tv_juese, true);
                } else {
                    holder.setVisible(R.id.tv_juese, false);
                }


                GlideTools.loadImageCenterCrop(getFragmentContext(), listData.get(position).getVipicon(), (ImageView) holder.getView(R.id.iv_level), 0, 0);

                // An empty medal hides the medal view, so no image load is started for it.
                if (TextUtils.isEmpty(listData.get(position).getMedal())) {
                    holder.setVisible(R.id.iv_biao, false);
                } else {
                    holder.setVisible(R.id.iv_biao, true);
                    GlideTools.loadImageCenterCrop(getFragmentContext(), listData.get(position).getMedal(), (ImageView) holder.getView(R.id.iv_biao), 0, 0);
                }
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores positions outside the current list, such as a click that arrives after
                // setUserList has shrunk it.
                if (listData.size() > position && position >= 0) {
                    // A null callback throws inside this try, so the click is dropped instead of
                    // crashing the fragment.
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
        // Scrolling is left to the enclosing scrolling container.
        rv_user_list.setNestedScrollingEnabled(false);
        rv_user_list.setAdapter(mAdapter);
    }

    /**
     * 设置用户列表的数据
     */
    public void setUserList(List<ChatUserInfo> usersList) {
        // Elements are copied into listData, so later edits to the caller's list do not show until
        // the next call; null simply empties the list.
        if (usersList != null) {
            listData.clear();
            listData.addAll(usersList);
            mAdapter.notifyDataSetChanged();
        } else {
            listData.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After this call, row taps hit the null check inside the try and are dropped.
     */
    public void clearCallback() {
        baseXpopUserListClick = null;
    }
}
