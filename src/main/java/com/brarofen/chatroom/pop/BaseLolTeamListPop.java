/*
 * Shows a popup listing League of Legends style teams, with a horizontal row of tabs that filters
 * the list by area. The caller pushes server data in through reflushData. The tabs are filled once
 * from that data, and the full team list is copied into listDataAll. refulshListByTypeId then
 * filters listDataAll into listCurrent, which backs the team adapter, and switches between the
 * list and the empty placeholder. Tab taps re-run the same filter. Team taps, closing, and the
 * create-team request from the placeholder are all reported to the BaseTeamListPopBack callback.
 * The constructor must find the views before attaching listeners and adapters.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop;

import java.util.ArrayList;
import java.util.List;

public class BaseLolTeamListPop extends BaseTeamListPop implements View.OnClickListener {

    private Context mContext;
    private int mCid;
    private RelativeLayout rl_content;

    private View view_top1, view_top2, view_top3;

    private RecyclerView rv_tab_tital;
    private RelativeLayout rl_no_team;
    private RecyclerView rv_team_list;
    private RelativeLayout rl_close;

    private BaseTeamListPopBack baseTeamListPopBack;

    /**
     * Complete team list from the latest reflushData call; it is cleared and refilled each time,
     * so entries never build up across refreshes.
     */
    private List<PcTeamTypeid18Bean.DataBean> listDataAll = new ArrayList<>();
    /**
     * Filtered teams for the selected tab. The adapter holds this exact list object, so it is only
     * cleared and refilled in place and never reassigned after initData.
     */
    private List<PcTeamTypeid18Bean.DataBean> listCurrent = new ArrayList<>();
    /**
     * Tab definitions, filled only once, on the first reflushData call that finds this list empty;
     * later refreshes keep the original tabs.
     */
    private List<PcTeamTypeid18Bean.TabsBean> listTabs = new ArrayList<>();

    private CommonAdapter mAdapter, mAdapter1;

    /**
     * Stays -1 until the first data arrives or the user taps a tab. The position drives the
     * highlighted tab colour, and the type id drives filtering.
     */
    private int selectMenuPosition = -1;
    private int selectMenuTypeId = -1;
    private PcTeamTypeid18Bean pcTeamTypeid18Bean;
    private boolean currentIfHost = false;

    public BaseLolTeamListPop(Context context, BaseTeamListPopBack teamListPopBack, int cid) {
        super(context);
        mContext = context;
        baseTeamListPopBack = teamListPopBack;
        mCid = cid;
        setBackground(R.color.room_transparent);
        // Replaces the list before initData hands it to mAdapter, so the adapter and the filtering
        // code share this instance.
        listCurrent = new ArrayList<>();
        // initView must run first, because initListener and initData dereference the views it
        // looks up.
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_lol_teamlist);
    }

    private void initView() {
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);

        view_top1 = (View) findViewById(R.id.view_top1);
        view_top2 = (View) findViewById(R.id.view_top2);
        view_top3 = (View) findViewById(R.id.view_top3);

        rv_tab_tital = (RecyclerView) findViewById(R.id.rv_tab_tital);

        rl_no_team = (RelativeLayout) findViewById(R.id.rl_no_team);

        rv_team_list = (RecyclerView) findViewById(R.id.rv_team_list);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
    }

    private void initListener() {
        view_top1.setOnClickListener(this);
        view_top2.setOnClickListener(this);
        view_top3.setOnClickListener(this);
        rl_no_team.setOnClickListener(this);
        rl_close.setOnClickListener(this);
    }

    private void initData() {
        mAdapter1 = new CommonAdapter<PcTeamTypeid18Bean.TabsBean>(mContext, R.layout.item_pop_choose_lol_qufu, listTabs) {
            @Override
            protected void convert(ViewHolder holder, PcTeamTypeid18Bean.TabsBean o, int position) {
                // Only the tab at selectMenuPosition is drawn in the highlight colour; every other
                // tab uses the dimmer colour.
                holder.setTextColor(R.id.tv_item_text, ResUtil.getColor
                        (position == selectMenuPosition ? com.brarofen.android.R.color.base_white : R.color.room_4dfefefe));
                holder.setText(R.id.tv_item_text, listTabs.get(position).getValue());
            }
        };
        mAdapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Records both the index, used for highlighting, and the id, used for filtering.
                // The whole tab adapter is then redrawn so the previous highlight clears.
                selectMenuPosition = position;
                selectMenuTypeId = listTabs.get(position).getId();
                mAdapter1.notifyDataSetChanged();
                refulshListByTypeId(selectMenuTypeId);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab_tital.setLayoutManager(manager);
        rv_tab_tital.setItemAnimator(new DefaultItemAnimator());
        rv_tab_tital.setNestedScrollingEnabled(false);
        rv_tab_tital.setAdapter(mAdapter1);

        mAdapter = new CommonAdapter<PcTeamTypeid18Bean.DataBean>(mContext, R.layout.item_pop_team_list_lol, listCurrent) {
            @Override
            protected void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean o, int position) {
                // The top badge over the avatar is shown only when getVip() is exactly 1.
                if (listCurrent.get(position).getVip() == 1) {
                    holder.setVisible(R.id.riv_header_team_item_top, true);
                } else {
                    holder.setVisible(R.id.riv_header_team_item_top, false);
                }
                GlideTools.loadImageCenterCrop(mContext, listCurrent.get(position).getAvatar(),
                        (RoundImageView) holder.getView(R.id.riv_header_team_item), 1,
                        com.brarofen.android.R.color.base_white, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);

                // State 0 means the team can be joined and gets its own label and background. Any
                // other state shows "VIP" for VIP teams and "已开车" otherwise, and both of those
                // share one background.
                if (listCurrent.get(position).getState() == 0) {
                    holder.setText(R.id.tv_join, "加入");
                    holder.getView(R.id.tv_join).setBackground(ResUtil.getDrawable(R.drawable.room_100c39_noline_round13));
                } else {
                    if (listCurrent.get(position).getVip() == 1) {
                        holder.setText(R.id.tv_join, "VIP");
                        holder.getView(R.id.tv_join).setBackground(ResUtil.getDrawable(R.drawable.room_806a6680_noline_round13));
                    } else {
                        holder.setText(R.id.tv_join, "已开车");
                        holder.getView(R.id.tv_join).setBackground(ResUtil.getDrawable(R.drawable.room_806a6680_noline_round13));
                    }
                }

                // Alternating row tint: even rows such as 0 and 2 get the tinted colour, and odd
                // rows are transparent. Both branches set a colour, so a recycled holder never
                // keeps the wrong one.
                if (position % 2 == 0) {
                    holder.setBackgroundColor(R.id.rl_back, ResUtil.getColor(R.color.room_335e49a3));
                } else {
                    holder.setBackgroundColor(R.id.rl_back, ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
                }
                // Only sex 1 gets the boy icon; any other value, including 0, shows the girl icon.
                holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(listCurrent.get(position).getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
                // The reward area appears only when both the gift id and the gift count are
                // nonzero. For a count of 2 the label reads "x2]".
                if (listCurrent.get(position).getGiftid() == 0 || listCurrent.get(position).getGiftnum() == 0) {
                    holder.setVisible(R.id.iv_item_shang, false);
                    holder.setVisible(R.id.rl_xuanshang, false);
                } else {
                    holder.setVisible(R.id.iv_item_shang, true);
                    holder.setVisible(R.id.rl_xuanshang, true);
                    holder.setText(R.id.tv_xuanshang_three, "x" + listCurrent.get(position).getGiftnum() + "]");
                    GlideTools.loadImageCenterCrop(mContext, listCurrent.get(position).getGifticon(),
                            (ImageView) holder.getView(R.id.iv_xuanshang_two), 0, com.brarofen.android.R.color.base_transparent,
                            com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                }

                holder.setText(R.id.tv_des_team, listCurrent.get(position).getDesc());
                // Builds "area - level - num/5人". For example, num 3 shows "3/5人", which treats 5
                // as the fixed team size.
                holder.setText(R.id.tv_duanwei, listCurrent.get(position).getArea() + " - " +
                        listCurrent.get(position).getLevel() + " - " + listCurrent.get(position).getNum() + "/5人");
                holder.setText(R.id.tv_user_name, listCurrent.get(position).getNickname());
                GlideTools.loadImageCenterCrop(mContext, listCurrent.get(position).getVipicon(),
                        (ImageView) holder.getView(R.id.iv_level), 0,
                        com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Drops taps whose position falls outside listCurrent, such as -1, so the callback
                // only receives an existing entry.
                if (listCurrent.size() > position && position >= 0) {
                    baseTeamListPopBack.clickItemTeamList(listCurrent.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_team_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_team_list.setItemAnimator(new DefaultItemAnimator());
        rv_team_list.setNestedScrollingEnabled(false);
        rv_team_list.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The three top views and the close area all just dismiss the popup.
        if (id == R.id.view_top1 || id == R.id.view_top2 || id == R.id.view_top3 || id == R.id.rl_close) {
            dismiss();
        } else if (id == R.id.rl_no_team) {
            // The popup is dismissed before the callback is asked to create a team.
            dismiss();
            baseTeamListPopBack.creatItemTeam();
        }
    }

    @Override
    public void reflushData(PcTeamTypeid18Bean pcTeamTypeid18Bean) {
        // Returns without changing anything when the bean or its data list is null, so the
        // previous list stays on screen.
        if (pcTeamTypeid18Bean == null || pcTeamTypeid18Bean.getData() == null) {
            return;
        }
        this.pcTeamTypeid18Bean = pcTeamTypeid18Bean;
        if (listTabs.size() == 0) {
            listTabs.addAll(pcTeamTypeid18Bean.getTabs());
        }
        //初始化选中的选项值
        if (-1 == selectMenuTypeId) {
            selectMenuTypeId = listTabs.get(0).getId();
            selectMenuPosition = 0;
        }
        listDataAll.clear();
        listDataAll.addAll(pcTeamTypeid18Bean.getData());
        refulshListByTypeId(selectMenuTypeId);
    }

    /**
     * A menuId of 0 copies every team. Any other id keeps only teams whose getAreaid() equals it,
     * so id 5 keeps the teams with area id 5. The list and the placeholder then swap visibility
     * depending on whether anything remains.
     */
    private void refulshListByTypeId(int menuId) {
        listCurrent.clear();
        if (menuId == 0) {
            listCurrent.addAll(listDataAll);
        } else {
            for (int i = 0; i < listDataAll.size(); i++) {
                if (listDataAll.get(i).getAreaid() == menuId) {
                    listCurrent.add(listDataAll.get(i));
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        if (listCurrent.size() > 0) {
            rl_no_team.setVisibility(View.GONE);
            rv_team_list.setVisibility(View.VISIBLE);
        } else {
            rv_team_list.setVisibility(View.GONE);
            rl_no_team.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every team in listCurrent whose fid matches gets the new num. Only the last matching index
     * is kept in position, and that is the row redrawn. When nothing matches, no redraw happens.
     */
    public void updataItem(int num, int fid) {
        int position = -1;
        for (int i = 0; i < listCurrent.size(); i++) {
            if (listCurrent.get(i).getFid() == fid) {
                listCurrent.get(i).setNum(num);
                position = i;
            }
        }
        if (-1 != position) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void updataItem(AppTeamTypeid20Bean.DataBean dataBean, int fid, int gameType) {
        updataItem(dataBean.getNum(), fid);
    }

    @Override
    public void setIfHost(boolean ifHost) {
        // Redraws the team list only when the host flag actually changes, so repeated calls with
        // the same value cost nothing.
        if (currentIfHost != ifHost) {
            currentIfHost = ifHost;
            mAdapter.notifyDataSetChanged();
        }
    }

}
