/*
 * Shows a popup listing teams for one game, with a horizontal tab strip that filters a vertical
 * team list. reflushData copies the bean's tabs into listTabs once and all its entries into
 * listDataAll, then refulshListByTypeId filters those into listCurrent, which backs the team list.
 * Tapping a tab stores its position and id and filters again. Tapping a row, or the empty-state
 * view, reports back through BaseTeamListPopBack. updataItem patches a row's member count in
 * place, and the shared entry objects keep that change across later filtering.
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

/**
 * DNF游戏
 */
public class BaseDNFTeamListPop extends BaseTeamListPop implements View.OnClickListener {
    private Context mContext;
    private BaseTeamListPop.BaseTeamListPopBack baseTeamListPopBack;
    private int mCid;
    private RelativeLayout rl_content;
    private View view_top1, view_top2, view_top3;
    private RecyclerView rv_tab_tital;
    private RelativeLayout rl_no_team;
    private RecyclerView rv_team_list;
    private RelativeLayout rl_close;

    private PcTeamTypeid18Bean pcTeamTypeid18Bean;
    /**
     * Holds every entry from the latest refresh and is cleared and refilled on each reflushData
     * call, so entries from older refreshes do not survive.
     */
    private List<PcTeamTypeid18Bean.DataBean> listDataAll = new ArrayList<>();
    /**
     * mAdapter is built around this exact instance, so after initData it is cleared and refilled
     * rather than reassigned, or the adapter would keep drawing a stale list.
     */
    private List<PcTeamTypeid18Bean.DataBean> listCurrent = new ArrayList<>();
    /**
     * Filled only by the first refresh that finds it empty, so later refreshes keep the tab set
     * from that first refresh.
     */
    private List<PcTeamTypeid18Bean.TabsBean> listTabs = new ArrayList<>();
    private CommonAdapter mAdapter1;
    /**
     * -1 means no tab has been chosen yet, and reflushData then picks the first tab; afterwards it
     * tracks the highlighted tab index.
     */
    private int selectMenuPosition = -1;
    private int selectMenuTypeId = -1;
    private CommonAdapter mAdapter;
    /**
     * Remembers the last flag passed to setIfHost so repeated calls with the same value skip a
     * full redraw.
     */
    private boolean currentIfHost = false;

    public BaseDNFTeamListPop(Context mContext, BaseTeamListPopBack baseTeamListPopBack, int mCid) {
        super(mContext);
        this.mContext = mContext;
        this.baseTeamListPopBack = baseTeamListPopBack;
        this.mCid = mCid;
        setBackground(R.color.room_transparent);
        // Assigned before initData so the row adapter created there wraps this instance.
        listCurrent = new ArrayList<>();
        // initView must run first because initListener and initData attach listeners and adapters
        // to the views it finds.
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        // Supplies the layout that initView searches for its views.
        return createPopupById(R.layout.pop_base_dnf_teamlist);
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
        // Colours the tab at selectMenuPosition white and every other tab dimmed, so changing the
        // selection needs a full notify to restyle both the old and the new tab.
        mAdapter1 = new CommonAdapter<PcTeamTypeid18Bean.TabsBean>(mContext, R.layout.item_pop_choose_lol_qufu, listTabs) {
            @Override
            protected void convert(ViewHolder customViewHolder, PcTeamTypeid18Bean.TabsBean tabsBean, int Position) {
                customViewHolder.setTextColor(R.id.tv_item_text, ResUtil.getColor(Position == selectMenuPosition ? com.brarofen.android.R.color.base_white : R.color.room_4dfefefe));
                customViewHolder.setText(R.id.tv_item_text, listTabs.get(Position).getValue());
            }
        };
        mAdapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position drives highlighting and the tab id drives filtering; both must be
                // updated before the notify and the refilter that read them.
                selectMenuPosition = position;
                selectMenuTypeId = listTabs.get(selectMenuPosition).getId();
                mAdapter1.notifyDataSetChanged();
                refulshListByTypeId(selectMenuTypeId);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        // Horizontal layout makes the tabs a single scrolling row.
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab_tital.setLayoutManager(linearLayoutManager1);
        rv_tab_tital.setItemAnimator(new DefaultItemAnimator());
        rv_tab_tital.setNestedScrollingEnabled(false);
        rv_tab_tital.setAdapter(mAdapter1);

        // Binds one team row from listCurrent by position, reading the list directly rather than
        // only the passed dataBean.
        mAdapter = new CommonAdapter<PcTeamTypeid18Bean.DataBean>(mContext, R.layout.item_pop_team_list_lol, listCurrent) {
            @Override
            protected void convert(ViewHolder customViewHolder, PcTeamTypeid18Bean.DataBean dataBean, int Position) {
                // The overlay on the avatar is shown only when getVip() equals 1 and is hidden
                // otherwise, so recycled rows never keep a stale overlay.
                if (listCurrent.get(Position).getVip() == 1) {
                    customViewHolder.setVisible(R.id.riv_header_team_item_top, true);
                } else {
                    customViewHolder.setVisible(R.id.riv_header_team_item_top, false);
                }
                GlideTools.loadImageCenterCrop(mContext, listCurrent.get(Position).getAvatar(), (RoundImageView) customViewHolder.getView(R.id.riv_header_team_item), 1, com.brarofen.android.R.color.base_white, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                // Picks the action label in priority order: state 0 gets the join label and its
                // own background; otherwise vip 1 gets the VIP label; anything else gets the
                // departed label, and both of these share the muted background.
                if (listCurrent.get(Position).getState() == 0) {
                    customViewHolder.setText(R.id.tv_join, "加入");
                    customViewHolder.getView(R.id.tv_join).setBackground(ResUtil.getDrawable(R.drawable.room_100c39_noline_round13));
                } else if (listCurrent.get(Position).getVip() == 1) {
                    customViewHolder.setText(R.id.tv_join, "VIP");
                    customViewHolder.getView(R.id.tv_join).setBackground(ResUtil.getDrawable(R.drawable.room_806a6680_noline_round13));
                } else {
                    customViewHolder.setText(R.id.tv_join, "已开车");
                    customViewHolder.getView(R.id.tv_join).setBackground(ResUtil.getDrawable(R.drawable.room_806a6680_noline_round13));
                }
                // Tints alternate rows: positions 0, 2 and 4 get the tinted background and 1, 3
                // and 5 stay transparent.
                if (Position % 2 == 0) {
                    customViewHolder.setBackgroundColor(R.id.rl_back, ResUtil.getColor(R.color.room_335e49a3));
                } else {
                    customViewHolder.setBackgroundColor(R.id.rl_back, ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
                }

                // Sex 1 picks the boy icon, and every other value, including 0, picks the girl
                // icon.
                customViewHolder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(listCurrent.get(Position).getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));

                // The reward block needs both a nonzero gift id and a nonzero count; for example
                // giftid 5 with giftnum 0 hides it.
                if (listCurrent.get(Position).getGiftid() != 0 && listCurrent.get(Position).getGiftnum() != 0) {//判断是否有悬赏礼物
                    customViewHolder.setVisible(R.id.iv_item_shang, true);
                    customViewHolder.setVisible(R.id.rl_xuanshang, true);
                    // With giftnum 3 this shows "x3]".
                    customViewHolder.setText(R.id.tv_xuanshang_three, "x" + listCurrent.get(Position).getGiftnum() + "]");
                    GlideTools.loadImageCenterCrop(mContext, listCurrent.get(Position).getGifticon(), (ImageView) customViewHolder.getView(R.id.iv_xuanshang_two), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);

                } else {
                    customViewHolder.setVisible(R.id.iv_item_shang, false);
                    customViewHolder.setVisible(R.id.rl_xuanshang, false);
                }

                customViewHolder.setText(R.id.tv_des_team, listCurrent.get(Position).getDesc());
                // Shows area and member count out of a fixed eight; for example area "A" with num
                // 5 gives "A - 5/8人".
                customViewHolder.setText(R.id.tv_duanwei, listCurrent.get(Position).getArea() + " - " + listCurrent.get(Position).getNum() + "/8人");
                customViewHolder.setText(R.id.tv_user_name, listCurrent.get(Position).getNickname());
                GlideTools.loadImageCenterCrop(mContext, listCurrent.get(Position).getVipicon(), (ImageView) customViewHolder.getView(R.id.iv_level), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores a click whose position is past the end of listCurrent, which can happen
                // if the list shrank after the row was drawn.
                if (listCurrent.size() > position) {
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
    public void onClick(View view) {
        int id = view.getId();
        // The three top views and the close area only close the popup.
        if (id == R.id.view_top1 || id == R.id.view_top2 || id == R.id.view_top3 || id == R.id.rl_close) {
            dismiss();
        } else if (id == R.id.rl_no_team) { //点击无车
            // Closes the popup before asking the callback to start team creation.
            dismiss();
            baseTeamListPopBack.creatItemTeam();
        }
    }

    /**
     * 刷新接口
     */
    @Override
    public void reflushData(PcTeamTypeid18Bean pcTeamTypeid18Bean) {
        // A null bean or null data list leaves all current state and the display unchanged.
        if (pcTeamTypeid18Bean == null || pcTeamTypeid18Bean.getData() == null) {
            return;
        }
        this.pcTeamTypeid18Bean = pcTeamTypeid18Bean;
        if (listTabs.size() == 0) {
            listTabs.addAll(pcTeamTypeid18Bean.getTabs());
        }
        // On the first refresh index 0 is read, so that refresh expects at least one tab to be
        // present.
        if (-1 == selectMenuTypeId) {
            selectMenuTypeId = listTabs.get(0).getId();
            selectMenuPosition = 0;
        }
        listDataAll.clear();
        if (pcTeamTypeid18Bean.getData() != null) {
            listDataAll.addAll(pcTeamTypeid18Bean.getData());
        }
        // Applies the tab still selected to the new data, so a refresh keeps the user's filter.
        refulshListByTypeId(selectMenuTypeId);
    }

    /**
     * 根据id刷新list
     */
    private void refulshListByTypeId(int id) {
        listCurrent.clear();
        // Tab id 0 shows every entry. Any other id keeps only entries whose getAreaid matches it,
        // in their original order; for example id 3 keeps just the entries with areaid 3.
        if (id == 0) {
            listCurrent.addAll(listDataAll);
        } else {
            for (int i = 0; i < listDataAll.size(); i++) {
                if (listDataAll.get(i).getAreaid() == id) {
                    listCurrent.add(listDataAll.get(i));
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // Shows exactly one of the list and the clickable empty view, which leads to team
        // creation.
        if (listCurrent.size() > 0) {
            rl_no_team.setVisibility(View.GONE);
            rv_team_list.setVisibility(View.VISIBLE);
        } else {
            rv_team_list.setVisibility(View.GONE);
            rl_no_team.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新item信息
     */
    public void updataItem(int num, int fid) {
        int position = -1;
        // Every row with a matching fid gets the new count, but position ends at the last match,
        // so only that row is redrawn.
        for (int i = 0; i < listCurrent.size(); i++) {
            if (listCurrent.get(i).getFid() == fid) {
                // The entry is the same object held in listDataAll, so the new count survives a
                // later refilter.
                listCurrent.get(i).setNum(num);

                position = i;
            }
        }
        // When no row matches, nothing is redrawn and no entry is changed.
        if (-1 != position) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void updataItem(AppTeamTypeid20Bean.DataBean dataBean, int fid, int gameType) {
        // Only the member count from dataBean is used; gameType and the bean's other fields are
        // ignored.
        updataItem(dataBean.getNum(), fid);
    }

    @Override
    public void setIfHost(boolean ifHost) {

        // Redraws the team rows only when the flag really changes.
        if (currentIfHost != ifHost) {
            currentIfHost = ifHost;
            //有变化刷新原有数据
            mAdapter.notifyDataSetChanged();
        }
    }
}
