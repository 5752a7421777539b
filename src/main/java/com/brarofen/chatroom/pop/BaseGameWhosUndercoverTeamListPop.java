/*
 * Shows a popup list of game tables and lets the user join one, which is reported through the
 * BaseGameListPopBack callback. The constructor builds the views, listeners and adapter in that
 * order. reflushData replaces the whole list, while updataItem patches single rows matched by fid.
 * Both write into listDataAll, the list the adapter binds rows from. A table fid saved in MMKV is
 * read once during a full refresh. It is stored in previousFid so the matching row gets a badge
 * and is scrolled into view.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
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
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.chatroom.mmkv.MmkvCocosUtils;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop;
import com.brarofen.chatroom.utils.RvFleetListBackToTopUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseGameWhosUndercoverTeamListPop extends BaseTeamListPop implements View.OnClickListener{

    private final Context mContext;
    private final int gameid;
    private final int curentPtype;
    private final int mCid;
    private ImageView iv_img_view;
    private ImageView iv_close;
    private View view_top;
    private RecyclerView rv_team_list;
    private View tvBackToTop;
    private MultiItemTypeAdapter mAdapter;
    /**
     * Rows are bound from this list by position, so it is cleared and refilled in place and never
     * reassigned.
     */
    private final List<PcTeamTypeid18Bean.DataBean> listDataAll = new ArrayList<>();
    private final BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack;
    /**
     * Fid of the row that gets the last-played badge; it starts at 0 and only reflushData changes
     * it, when a stored fid matches a loaded row.
     */
    private int previousFid;

    /**
     * The order of the init calls matters: initListener and initData use views that initView looks
     * up, so they cannot run first.
     */
    public BaseGameWhosUndercoverTeamListPop(Context context, BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack, int mCid, int curentPtype, int gameid) {
        super(context);
        mContext = context;
        this.baseGameListPopBack = baseGameListPopBack;
        this.mCid = mCid;
        this.curentPtype = curentPtype;
        this.gameid = gameid;
        previousFid = 0;
        setBackground(R.color.room_transparent);
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_game_whos_undercover_table_list);
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        iv_img_view = findViewById(R.id.iv_img_view);
        view_top = findViewById(R.id.view_top);
        rv_team_list = findViewById(R.id.rv_team_list);
        tvBackToTop = findViewById(R.id.tvBackToTop);
        // Only gameid 25 replaces the header image; any other id keeps the layout's default
        // drawable.
        if (gameid == 25) {
            iv_img_view.setImageDrawable(ResUtil.getDrawable(R.drawable.room_biubiu_pop_top));
        }
    }

    private void initListener() {
        view_top.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    private void initData() {
        mAdapter = new CommonAdapter(mContext, R.layout.item_pop_game_whos_undercover_list, listDataAll) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // The row comes from listDataAll by position, not from the passed object, so the
                // list and the adapter's positions must stay in step.
                PcTeamTypeid18Bean.DataBean m = listDataAll.get(position);
                m.getType();
                holder.setText(R.id.tv_join, "加入");
                holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light);

                GlideTools.loadImageCenterCrop(mContext, m.getPic(),(ImageView) holder.getView(R.id.riv_header_team_item), 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                holder.setText(R.id.tv_table_person, m.getNum() + "/" + m.getTotal());
                holder.setText(R.id.tv_des_team, m.getDesc());
                ShadowLayout sl_layout = holder.getView(R.id.sl_layout);
                // The plain card style is reset on every bind because holders are recycled; the
                // luxury branch below overrides stroke and background again.
                sl_layout.setStrokeWidth(0);
                sl_layout.setStrokeColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
                sl_layout.setCornerRadius(18);
                sl_layout.setLayoutBackground(ResUtil.getColor(R.color.room_312c5d));

                holder.setVisible(R.id.iv_medal, false);

                // Sex 1 picks the boy icon and any other value the girl icon, but 0 hides the icon
                // entirely, so for example 2 shows the girl icon.
                holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(m.getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
                holder.setVisible(R.id.iv_nannv, m.getSex() != 0);
                holder.setVisible(R.id.tv_tag_gold, false);

                // Rows that don't match explicitly hide the badge, so a recycled holder never
                // keeps a badge from an earlier row.
                if (previousFid == m.getFid()) {
                    holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted));
                    holder.setVisible(R.id.riv_header_team_item_top, true);
                } else {
                    holder.setVisible(R.id.riv_header_team_item_top, false);
                }
                holder.setText(R.id.tv_tag, m.getRoomTypeDesc());
                holder.setVisible(R.id.rl_header_team_item_back, false);
                // Build type 2 gets the luxury look: a 1px stroke, a transparent card and a
                // background image. Its reward text depends on the cost type: 0 shows no reward, 2
                // shows the gold icon and any other value the wallet icon.
                if(m.getBuildTypeId() == 2){
                    sl_layout.setStrokeWidth(1);
                    sl_layout.setStrokeColor(ResUtil.getColor(R.color.room_AA8FFF));
                    sl_layout.setLayoutBackground(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
                    holder.setVisible(R.id.iv_self_tab_luxury, true);
                    holder.setVisible(R.id.card_self_tab_luxury_bg, true);
                    GlideTools.loadImageCenterCrop(mContext, m.getRoomListBgUrl(),(ImageView) holder.getView(R.id.iv_self_tab_luxury), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                    if(m.getRoomRewardCostType() == 0){
                        holder.setVisible(R.id.iv_gold_num, false);
                        holder.setText(R.id.tv_table_num, "");
                    }else{
                        holder.setText(R.id.tv_table_num, "奖金 " + m.getRoomRewardCostsStr());
                        holder.setVisible(R.id.iv_gold_num, true);
                        holder.setImageResource(R.id.iv_gold_num, m.getRoomRewardCostType() == 2 ? R.drawable.icon_gold_room : R.drawable.room_ic_mine_wallet_small);
                    }
                }else{
                    holder.setVisible(R.id.iv_self_tab_luxury, false);
                    holder.setVisible(R.id.card_self_tab_luxury_bg, false);
                    // Outside the luxury branch, coinsRoom 1 shows the required coins with the
                    // gold icon; otherwise the room description is shown, or an empty string when
                    // it has none.
                    if(m.getCoinsRoom() == 1){//金币房显示
                        holder.setText(R.id.tv_table_num, m.getNeedCoinsStr());
                        holder.setVisible(R.id.iv_gold_num, true);
                    }else{
                        holder.setText(R.id.tv_table_num, TextUtils.isEmpty(m.getRoomDesc()) ? "" : m.getRoomDesc());
                        holder.setVisible(R.id.iv_gold_num, false);
                    }
                }
                // Joining only forwards fid, game id and room type to the callback; the popup does
                // not dismiss itself here.
                holder.setOnClickListener(R.id.tv_join, view -> {
                    baseGameListPopBack.clickItemGameTable(new GameClickBean(m.getFid(), m.getGameId(), m.getRoomType()));
                });
            }
        };

        rv_team_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_team_list.setItemAnimator(new DefaultItemAnimator());
        rv_team_list.setNestedScrollingEnabled(false);
        rv_team_list.setAdapter(mAdapter);
        // The back-to-top view is tied to this list's scrolling, so it needs the adapter and
        // layout manager set first.
        RvFleetListBackToTopUtil.setBackToTop(rv_team_list, tvBackToTop);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any of these ids closes the popup, so the top strip works as a tap-outside area.
        if (id == R.id.view_top || id == R.id.view_bottom || id == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void reflushData(PcTeamTypeid18Bean pcTeamTypeid20Bean) {
        try {
            listDataAll.clear();
            if (pcTeamTypeid20Bean != null) {
                listDataAll.addAll(pcTeamTypeid20Bean.getData());
            }
            mAdapter.notifyDataSetChanged();
            if (pcTeamTypeid20Bean != null && listDataAll.size() > 0) {
                if (pcTeamTypeid20Bean.isNeedShowPreGameFid()) {
                    int fid = MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.WEB_GAME_PREVIOUS_FID);
                    MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.WEB_GAME_PREVIOUS_FID, 0);//读取完毕以后重置
                    for (int i = 0; i < listDataAll.size(); i++) {
                        int table = listDataAll.get(i).getFid();
                        // A stored value of 0 or less never matches, so no badge or scroll happens
                        // in that case.
                        if (fid > 0 && table == fid) {
                            previousFid = table;
                            rv_team_list.scrollToPosition(i);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void updataItem(AppTeamTypeid20Bean.DataBean m, int fid, int isFire) {
        int index = -1;
        // 遍历所有数据 如有匹配数据，刷新该item
        for (int i = 0; i < listDataAll.size(); i++) {
            if (listDataAll.get(i).getFid() == fid) {
                if (m.getOperate() == 1) {
                    listDataAll.get(i).setNum(m.getNum());
                    listDataAll.get(i).setType(m.getType());
                    listDataAll.get(i).setRoomStatus(m.getRoomStatus());
                } else if (m.getOperate() == 2) {
                    listDataAll.get(i).setPic(m.getPic());
                }
                index = i;
            }
        }
        // Only the last matching index is redrawn; when no row matched, nothing is notified.
        if (-1 != index) mAdapter.notifyItemChanged(index);
    }

    @Override
    public void setTopAndBottom(int top, int bottom) {
        if(view_top != null){
            RelativeLayout.LayoutParams liveLayoutParams = (RelativeLayout.LayoutParams) view_top.getLayoutParams();
            liveLayoutParams.height = top;
            view_top.setLayoutParams(liveLayoutParams);
        }
    }
}
