/*
 * A popup that lists teams, filtered by a horizontal row of area tabs. reflushData stores the full
 * team list and copies the tabs in once; selecting a tab rebuilds listCurrent from listDataAll by
 * matching each team's areaid to the tab id, and tab id 0 shows every team. The team adapter draws
 * rows from listCurrent, and a row click passes that team to the BaseTeamListPopBack callback. The
 * empty-state area closes the popup and asks the callback to create a team, while the top views
 * and the close button only close it. The constructor must find views before adding listeners and
 * adapters, because both steps use those views.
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

public class BaseYunDingTeamListPop extends BaseTeamListPop implements View.OnClickListener {
    private RelativeLayout rl_content;
    private View view_top1, view_top2, view_top3;
    private RecyclerView rv_tab_tital;
    private RelativeLayout rl_no_team;
    private RecyclerView rv_team_list;
    private RelativeLayout rl_close;
    private CommonAdapter mAdapter;
    private CommonAdapter mAdapter1;
    private int mCid;
    /**
     * listDataAll holds every team from the latest reflushData, and listCurrent holds the filtered
     * subset that backs mAdapter. The adapters keep these list objects, so after initData they are
     * changed in place with clear and addAll, never reassigned.
     */
    private List<PcTeamTypeid18Bean.DataBean> listDataAll = new ArrayList<>();
    private List<PcTeamTypeid18Bean.DataBean> listCurrent = new ArrayList<>();
    private List<PcTeamTypeid18Bean.TabsBean> listTabs = new ArrayList<>();
    /**
     * Both start at -1, meaning no tab has been chosen yet. The first reflushData replaces them
     * with the first tab.
     */
    private int selectMenuPosition = -1;
    private int selectMenuTypeId = -1;
    private Context mContext;
    private PcTeamTypeid18Bean pcTeamTypeid18Bean;
    private BaseTeamListPopBack baseTeamListPopBack;

    /**
     * Only setIfHost reads or writes this flag, and a change to it triggers a full rebind of the
     * team list.
     */
    private boolean currentIfHost = false; //当前房主是否在

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_yunding_teamlist);
    }

    /**
     * initView, initListener and initData must run in this order, because listeners and adapters
     * are attached to the views that initView finds.
     */
    public BaseYunDingTeamListPop(Context context, BaseTeamListPopBack baseTeamListPopBack, int cid) {
        super(context);
        mContext = context;
        this.baseTeamListPopBack = baseTeamListPopBack;
        mCid = cid;
        setBackground(R.color.room_transparent);
        // This list is replaced here, before initData builds mAdapter, so the adapter is bound to
        // this instance.
        listCurrent = new ArrayList<>();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        rl_content = findViewById(R.id.rl_content);

        view_top1 = findViewById(R.id.view_top1);
        view_top2 = findViewById(R.id.view_top2);
        view_top3 = findViewById(R.id.view_top3);

        rv_tab_tital = findViewById(R.id.rv_tab_tital);
        rl_no_team = findViewById(R.id.rl_no_team);
        rv_team_list = findViewById(R.id.rv_team_list);
        rl_close = findViewById(R.id.rl_close);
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
                // A tab is highlighted by comparing its position with selectMenuPosition. The
                // selected tab is white and the rest use the dimmed colour.
                holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(position == selectMenuPosition ? com.brarofen.android.R.color.base_white : R.color.room_4dfefefe));
                holder.setText(R.id.tv_item_text, listTabs.get(position).getValue());
            }
        };
        mAdapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position drives the highlight and the id drives filtering, so both are
                // stored. The full notify then redraws the old and new tab colours.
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab_tital.setLayoutManager(layoutManager);
        rv_tab_tital.setItemAnimator(new DefaultItemAnimator());
        rv_tab_tital.setNestedScrollingEnabled(false);
        rv_tab_tital.setAdapter(mAdapter1);

        mAdapter = new CommonAdapter<PcTeamTypeid18Bean.DataBean>(mContext, R.layout.item_pop_team_list_lol, listCurrent) {
            @Override
            protected void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean o, int position) {
                // A vip value of 1 shows the top badge over the avatar. Any other value hides it,
                // which also resets a recycled row.
                if (listCurrent.get(position).getVip() == 1) {
                    holder.setVisible(R.id.riv_header_team_item_top, true);
                } else {
                    holder.setVisible(R.id.riv_header_team_item_top, false);
                }
                //加载头像
                GlideTools.loadImageCenterCrop(mContext, listCurrent.get(position).getAvatar(),
                        (RoundImageView) holder.getView(R.id.riv_header_team_item),
                        1, com.brarofen.android.R.color.base_white, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                //加入按钮状态
                if (listCurrent.get(position).getState() == 0) {
                    // State 0 gets the join label and the highlighted background. Otherwise a vip
                    // value of 1 gets the VIP label, and any other case gets the in-game label,
                    // both on the muted background.
                    holder.setText(R.id.tv_join, "加入");
                    holder.getView(R.id.tv_join).setBackground(ResUtil.getDrawable(R.drawable.room_100c39_noline_round13));
                } else if (listCurrent.get(position).getVip() == 1) {
                    holder.setText(R.id.tv_join, "VIP");
                    holder.getView(R.id.tv_join).setBackground(ResUtil.getDrawable(R.drawable.room_806a6680_noline_round5));
                } else {
                    holder.setText(R.id.tv_join, "游戏中");
                    holder.getView(R.id.tv_join).setBackground(ResUtil.getDrawable(R.drawable.room_806a6680_noline_round5));
                }

                //背景
                if (position % 2 == 0) {
                    // Even rows are tinted and odd rows are transparent, so positions 0, 2 and 4
                    // form alternating stripes.
                    holder.setBackgroundColor(R.id.rl_back, ResUtil.getColor(R.color.room_335e49a3));
                } else {
                    holder.setBackgroundColor(R.id.rl_back, ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
                }

                //性别
                holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(listCurrent.get(position).getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));

                // A sports value of 0 marks an ordinary team. Its reward strip is shown only when
                // both giftid and giftnum are nonzero, so giftid 5 with giftnum 0 stays hidden.
                if (listCurrent.get(position).getSports() == 0) {
                    //普通
                    if (listCurrent.get(position).getGiftid() == 0 || listCurrent.get(position).getGiftnum() == 0) {
                        holder.setVisible(R.id.iv_item_shang, false);
                        holder.setVisible(R.id.rl_xuanshang, false);
                    } else {
                        holder.setImageDrawable(R.id.iv_item_shang, ResUtil.getDrawable(R.drawable.icon_xuanshang));
                        holder.setText(R.id.tv_xuanshang_one, "[赏");
                        holder.setVisible(R.id.iv_item_shang, true);
                        holder.setVisible(R.id.rl_xuanshang, true);
                        // For a giftnum of 3 this shows "x3]" after the gift icon.
                        holder.setText(R.id.tv_xuanshang_three, "x" + listCurrent.get(position).getGiftnum() + "]");
                        GlideTools.loadImageCenterCrop(mContext, listCurrent.get(position).getGifticon(),
                                (ImageView) holder.getView(R.id.iv_xuanshang_two),
                                1, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                    }
                } else {
                    //竞技
                    holder.setText(R.id.tv_xuanshang_one, "[竞技");
                    // The competitive amount is sports times num, so sports 2 with num 5 shows
                    // "x10]".
                    holder.setText(R.id.tv_xuanshang_three, "x" + listCurrent.get(position).getSports() * listCurrent.get(position).getNum() + "]");
                    holder.setImageDrawable(R.id.iv_item_shang, ResUtil.getDrawable(R.drawable.icon_jingji));
                    holder.setImageDrawable(R.id.iv_xuanshang_two, ResUtil.getDrawable(R.drawable.icon_jj_zuan));
                    holder.setVisible(R.id.iv_item_shang, true);
                    holder.setVisible(R.id.rl_xuanshang, true);
                }
                holder.setText(R.id.tv_des_team, listCurrent.get(position).getDesc());
                // This shows the area, then the member count out of a fixed 8; for example, num 3
                // gives "- 3/8人".
                holder.setText(R.id.tv_duanwei, listCurrent.get(position).getArea() + " - " + listCurrent.get(position).getNum() + "/8人");
                holder.setText(R.id.tv_user_name, listCurrent.get(position).getNickname());
                GlideTools.loadImageCenterCrop(mContext, listCurrent.get(position).getVipicon(),
                        (ImageView) holder.getView(R.id.iv_level),
                        0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The size check ignores a click on a position that listCurrent no longer holds
                // after a refresh shrank it.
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
    public void onClick(View v) {
        int id = v.getId();
        // The three top views and the close button only dismiss the popup, with no callback.
        if (id == R.id.view_top1 || id == R.id.view_top2 || id == R.id.view_top3 || id == R.id.rl_close) {
            dismiss();
        } else if (id == R.id.rl_no_team) {
            // The popup closes before creatItemTeam is called, so the callback runs with this
            // window already gone.
            dismiss();
            baseTeamListPopBack.creatItemTeam();
        }
    }

    @Override
    public void reflushData(PcTeamTypeid18Bean pcTeamTypeid18Bean) {
        // A null bean or null data leaves every field and list unchanged.
        if (null != pcTeamTypeid18Bean && null != pcTeamTypeid18Bean.getData()) {
            this.pcTeamTypeid18Bean = pcTeamTypeid18Bean;
            // Tabs are copied only while listTabs is empty, so later calls keep the first tab set.
            if (listTabs.size() == 0) {
                listTabs.addAll(pcTeamTypeid18Bean.getTabs());
            }
            // Only the first successful call picks the first tab. Later calls keep the user's
            // current choice.
            if (-1 == selectMenuTypeId) {
                selectMenuTypeId = listTabs.get(0).getId();
                selectMenuPosition = 0;
            }
            // Each call replaces the full list, and then the current tab's filter is applied
            // again.
            listDataAll.clear();
            listDataAll.addAll(pcTeamTypeid18Bean.getData());
            refulshListByTypeId(selectMenuTypeId);
        }
    }

    private void refulshListByTypeId(int menuTypeId) {
        listCurrent.clear();
        // Id 0 selects every team. Any other id keeps only the teams whose areaid equals it.
        if (menuTypeId == 0) {
            listCurrent.addAll(listDataAll);
        } else {
            for (int i = 0; i < listDataAll.size(); i++) {
                if (listDataAll.get(i).getAreaid() == menuTypeId) {
                    listCurrent.add(listDataAll.get(i));
                }
            }
        }
        mAdapter.notifyDataSetChanged();

        // The list and the empty-state area swap visibility, so exactly one of them shows after
        // each filter.
        if (listCurrent.size() > 0) {
            rl_no_team.setVisibility(View.GONE);
            rv_team_list.setVisibility(View.VISIBLE);
        } else {
            rv_team_list.setVisibility(View.GONE);
            rl_no_team.setVisibility(View.VISIBLE);
        }
    }

    /**
     * listCurrent holds the same objects as listDataAll, so setting num here also changes the
     * entry in the full list and survives a later tab switch. A fid with no match changes nothing
     * and sends no notify.
     */
    public void updataItem(int num, int fid) {
        int updatePosition = -1;
        for (int i = 0; i < listCurrent.size(); i++) {
            if (listCurrent.get(i).getFid() == fid) {
                listCurrent.get(i).setNum(num);
                updatePosition = i;
            }
        }
        if (-1 != updatePosition)
            mAdapter.notifyItemChanged(updatePosition);
    }

    @Override
    public void updataItem(AppTeamTypeid20Bean.DataBean dataBean, int fid, int gameType) {
        // Only the num of dataBean is used; its other fields and gameType play no part in the
        // update.
        updataItem(dataBean.getNum(), fid);
    }

    @Override
    public void setIfHost(boolean ifHost) {
        // The list is rebound only when the value actually changes, so repeated calls with the
        // same value cost nothing.
        if (currentIfHost != ifHost) {
            currentIfHost = ifHost;
            mAdapter.notifyDataSetChanged();
        }
    }
}
