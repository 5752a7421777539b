/*
 * Renders one row of a room list and is chosen through the ItemViewDelegate contract:
 * isForViewType picks items whose desk type is "quick_join", and convert then fills that row.
 * convert lets the base class draw the background, then fills the area number, join button, cover,
 * descriptions, pretty id, last-visited marker and tag. It then fills a reward or coin line whose
 * content depends on buildTypeId. Two click handlers turn taps into a GameClickBean for the
 * callback passed to the constructor. The previous-room provider and the callback can both be
 * null, which hides the marker and disables the clicks.
 */
package com.brarofen.chatroom.multiltem.teamlist.wolf;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.multiltem.BaseTeamItem;
import com.brarofen.chatroom.pop.BaseGameTeamListPop;

import java.util.HashMap;

/**
 * 类描述：狼人杀-公开局
 *
 * @ClassName WolfPublicItemTeam
 */
public class WolfPublicItemTeam extends BaseTeamItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    /**
     * Gives the fid of the last room entered; convert compares it with the item's fid to show or
     * hide the top marker.
     */
    private PreviousFidInter mPreviousInter;
    /**
     * Receives both click paths; when null, taps on the join button and on the row do nothing.
     */
    private BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack;

    public WolfPublicItemTeam(Context mContext, PreviousFidInter mPreviousInter, HashMap<String, String> mBtnListImg, BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack) {
        // The base class keeps the context and the button image map; the mContext used later in
        // convert is the inherited field.
        super(mContext, mBtnListImg);
        this.mPreviousInter = mPreviousInter;
        this.baseGameListPopBack = baseGameListPopBack;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teamlist_wolf_public;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // TextUtils.equals returns false when the desk type is null, so such items are left for
        // other delegates.
        return TextUtils.equals("quick_join",item.getDeskType());
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, int position) {
        convertItemBgImg(holder,dataBean,position);
        // Text and icon are shown or hidden together, and both branches set visibility explicitly
        // because a recycled holder would otherwise keep the previous row's state.
        if (dataBean.getAreaNum() != null && !TextUtils.isEmpty(dataBean.getAreaNum())) {
            holder.setText(R.id.tv_team_dec,dataBean.getAreaNum());
            holder.setVisible(R.id.tv_team_dec,true);
            holder.setVisible(R.id.iv_team_dec,true);
        } else {
            holder.setVisible(R.id.tv_team_dec,false);
            holder.setVisible(R.id.iv_team_dec,false);
        }
        TextView tvJoin = (TextView) holder.getView(R.id.tv_join);
        // The base helper sets the join button's label and its image from the button image map.
        setWolfBtnTextAndImg(tvJoin,"加入");
        // 封面
        ImageView ivHeadLeft = (ImageView) holder.getView(R.id.riv_header_team_item);
        GlideTools.loadImageCenterCrop(mContext, dataBean.getPic(), ivHeadLeft, 1, R.drawable.anim_header_loading,
                R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        holder.setText(R.id.tv_des_team, dataBean.getDesc()); // 设置描述
        // A subtitle "Beginner" becomes "（Beginner）" in full-width brackets; a null or empty
        // subtitle clears the view.
        holder.setText(R.id.tv_des_team_small, TextUtils.isEmpty(dataBean.getSubTitle()) ? "" : "（" + dataBean.getSubTitle() + "）"); // 设置副描述
        TextView tvPrettyId = (TextView) holder.getView(R.id.tvPrettyId);
        setHaoPrettyId(tvPrettyId,dataBean.prettyNo,dataBean.prettyNoBgImg);
        // 显示上次进入的房间
        if(mPreviousInter != null && mPreviousInter.getPreviousFid() == dataBean.getFid()){
            holder.setVisible(R.id.riv_header_team_item_top, true);
        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false);
        }
        holder.setText(R.id.tv_tag,dataBean.getArea());
        // A worked case: buildTypeId 2 with cost type 2 gives the bonus text plus the coin icon,
        // and cost type 1 gives the wallet icon. Cost type 0 clears the text and hides the icon.
        // buildTypeId 3 checks coinsRoom and an empty reward string before applying the same rule.
        // Any other buildTypeId shows only the needed coins or the room description.
        if (dataBean.getBuildTypeId() == 2) {
            if (dataBean.getRoomRewardCostType() == 0) {// 房间奖励消耗类型，  0 无，1金豆，2金币
                holder.setVisible(R.id.iv_gold_num,false);
                holder.setText(R.id.tv_table_num, "");
            } else {
                holder.setText(R.id.tv_table_num, "奖金 " + dataBean.getRoomRewardCostsStr());
                holder.setVisible(R.id.iv_gold_num, true);
                holder.setImageResource(R.id.iv_gold_num, dataBean.getRoomRewardCostType() == 2 ? R.drawable.icon_gold_room : R.drawable.room_ic_mine_wallet_small);// 1金豆，2金币
            }
        } else if (dataBean.getBuildTypeId() == 3) {
            if (dataBean.getCoinsRoom() == 1) {
                holder.setText(R.id.tv_table_num, dataBean.getNeedCoinsStr());
                holder.setVisible(R.id.iv_gold_num, true);
            } else {
                // With no reward string, buildTypeId 3 falls back to the room description, just
                // like the default branch.
                if (TextUtils.isEmpty(dataBean.getRoomRewardCostsStr())) {
                    holder.setText(R.id.tv_table_num, TextUtils.isEmpty(dataBean.getRoomDesc()) ? "" : dataBean.getRoomDesc());
                    holder.setVisible(R.id.iv_gold_num, false);
                } else {
                    if (dataBean.getRoomRewardCostType() == 0) {// 房间奖励消耗类型，  0 无，1金豆，2金币
                        holder.setVisible(R.id.iv_gold_num,false);
                        holder.setText(R.id.tv_table_num, "");
                    } else {
                        holder.setText(R.id.tv_table_num, "奖金 " + dataBean.getRoomRewardCostsStr());
                        holder.setVisible(R.id.iv_gold_num, true);
                        holder.setImageResource(R.id.iv_gold_num, dataBean.getRoomRewardCostType() == 2 ? R.drawable.icon_gold_room : R.drawable.room_ic_mine_wallet_small);// 1金豆，2金币
                    }
                }
            }
        } else {
            if (dataBean.getCoinsRoom() == 1) {
                holder.setText(R.id.tv_table_num, dataBean.getNeedCoinsStr());
                holder.setVisible(R.id.iv_gold_num, true);
            } else {
                holder.setText(R.id.tv_table_num, TextUtils.isEmpty(dataBean.getRoomDesc()) ? "" : dataBean.getRoomDesc());
                holder.setVisible(R.id.iv_gold_num, false);
            }
        }
        // 加入房间
        holder.setOnClickListener(R.id.tv_join,view -> {
            if (baseGameListPopBack != null) {
                baseGameListPopBack.clickItemGameTable(new GameClickBean(dataBean.getFid(), dataBean.getGameId(),dataBean.getRoomType()));
            }
        });

        // 仅 buildTypeId 为 2 或 3 且有玩法 id 时响应点击
        holder.setOnClickListener(R.id.rl_back,view -> {
            boolean joinRoom;
            joinRoom = dataBean.getBuildTypeId() == 2 || dataBean.getBuildTypeId() == 3;
            boolean isNewJoinRoom;
            isNewJoinRoom = dataBean.getGameIdByBuildTypeId() > 0;
            if (baseGameListPopBack != null && joinRoom && isNewJoinRoom) {
                // Unlike the join button, this sends getGameIdByBuildTypeId. For example,
                // buildTypeId 1, or a zero game id, sends nothing.
                baseGameListPopBack.clickItemGameTable(new GameClickBean(dataBean.getFid(), dataBean.getGameIdByBuildTypeId(),dataBean.getRoomType()));
            }
        });
    }
}
