/*
 * Binds a list row for every table whose desk type is none of "hour_match", "quick_join" or
 * "style1", including a null desk type. convert first branches on getType() == 200, kept in isVip.
 * That branch styles the card with radius 12 and shows gold, medal, nickname and sex icon. The
 * other branch styles by build type 2, 3 or other, with a luxury background image, reward or coin
 * text and, for type 3, a star rating. After the branches, later checks override the top badge in
 * a fixed order: the current user's own room first, then a run-label image or the YingXin icon.
 * Two click listeners report a GameClickBean to the BaseGameListPopBack.
 */
package com.brarofen.chatroom.multiltem.teamlist.wolf;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.pop.BaseGameTeamListPop;

/**
 * 狼人杀 正常房间
 */
public class WolfNomalItemTeam implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private Context mContext;
    /**
     * Compared with the bean's creator id to badge the user's own rooms; a value of 0 never
     * produces a match.
     */
    private int mCurrentUid;
    /**
     * Receives row clicks; when null, both click listeners do nothing.
     */
    private BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack;

    /**
     * 上次进入的房间id
     */
    private PreviousFidInter mPreviousInter;

    /**
     * Stores the arguments as given; previousInter and baseGameListPopBack are null-checked where
     * they are used.
     */
    public WolfNomalItemTeam(Context context,
                             int currentUid,
                             PreviousFidInter previousInter,
                             BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack) {
        mContext = context;
        mCurrentUid = currentUid;
        mPreviousInter = previousInter;
        this.baseGameListPopBack = baseGameListPopBack;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teamlist_wolf_nomal;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // A null-safe check that is the exact complement of WolfEventItemTeam for "hour_match",
        // and also leaves "quick_join" and "style1" to other delegates.
        return !TextUtils.equals("hour_match", item.getDeskType()) &&
                !TextUtils.equals("quick_join", item.getDeskType()) &&
                !TextUtils.equals("style1", item.getDeskType());
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, final int positon) {
        // Type 200 selects the first styling branch below.
        boolean isVip = dataBean.getType() == 200;

        // Set on every bind so no join state from a previously bound item stays on the row.
        holder.setText(R.id.tv_join, "加入");
        holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light);

        GlideTools.loadImageCenterCrop(mContext, dataBean.getPic(), (ImageView) holder.getView(R.id.riv_header_team_item),
                1,
                R.drawable.anim_header_loading,
                R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);

        // Shows occupancy as count over capacity, for example num 3 and total 12 give "3/12".
        holder.setText(R.id.tv_table_person, dataBean.getNum() + "/" + dataBean.getTotal());
        holder.setText(R.id.tv_des_team, dataBean.getDesc());

        ShadowLayout sl_layout = holder.getView(R.id.sl_layout);
        // The border starts cleared; only build types 2 and 3 in the second branch give it back a
        // width-1 room_AA8FFF stroke.
        sl_layout.setStrokeWidth(0);//设置边框宽度
        sl_layout.setStrokeColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));//设置边框颜色

        if (isVip) {
            sl_layout.setLayoutBackground(ResUtil.getColor(R.color.room_0fffffff));
            sl_layout.setCornerRadius(12);
            holder.setVisible(R.id.tv_tag_gold, true);
            // The medal is visible only when the icon URL is non-empty, though the load is issued
            // either way.
            holder.setVisible(R.id.iv_medal, !TextUtils.isEmpty(dataBean.getVipicon()));
            GlideTools.loadImageCenterCrop(mContext, dataBean.getVipicon(), (ImageView) holder.getView(R.id.iv_medal),
                    0, 0);
            holder.setText(R.id.tv_tag_gold, dataBean.getGold());
            holder.setText(R.id.tv_tag, dataBean.getGameMode());
            holder.setText(R.id.tv_table_num, TextUtils.isEmpty(dataBean.getNickname()) ? "" : dataBean.getNickname());
            // Sex 1 gets the boy icon, any other non-zero value the girl icon, and 0 hides the
            // icon entirely.
            holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(dataBean.getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
            holder.setVisible(R.id.iv_nannv, dataBean.getSex() != 0);
            // A run-label URL takes precedence over play state; without one, state 1 shows the
            // gaming icon together with the header back layer, and any other state hides both.
            if (!TextUtils.isEmpty(dataBean.getRun_label_new())) {
                holder.setVisible(R.id.riv_header_team_item_top, true);
                GlideTools.loadImageFitXy(mContext, dataBean.getRun_label_new(),
                        (ImageView) holder.getView(R.id.riv_header_team_item_top));
            } else {
                if (dataBean.getState() == 1) {
                    holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming));
                    holder.setVisible(R.id.riv_header_team_item_top, true);
                    holder.setVisible(R.id.rl_header_team_item_back, true);
                } else {
                    holder.setVisible(R.id.riv_header_team_item_top, false);
                    holder.setVisible(R.id.rl_header_team_item_back, false);
                }
            }
        } else {
            // This branch always hides the gold tag and medal and shows the area tag instead of
            // the game mode.
            sl_layout.setCornerRadius(18);
            sl_layout.setLayoutBackground(ResUtil.getColor(R.color.room_312c5d));
            holder.setVisible(R.id.iv_medal, false);
            holder.setVisible(R.id.tv_tag_gold, false);
            // Marks the row the user last entered with the "lasted" icon; the badge can still be
            // replaced by the checks after both branches.
            if (mPreviousInter != null && mPreviousInter.getPreviousFid() == dataBean.getFid()) {
                holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted));
                holder.setVisible(R.id.riv_header_team_item_top, true);
            } else {
                holder.setVisible(R.id.riv_header_team_item_top, false);
            }

            holder.setText(R.id.tv_tag, dataBean.getArea());
            holder.setVisible(R.id.iv_nannv, false);
            holder.setVisible(R.id.rl_header_team_item_back, false);

            // Hidden for build type 2 and other types, and for type 3 without level info.
            WolfStarRatingBar ratingBar = (WolfStarRatingBar) holder.getView(R.id.view_star);

            //类型 RoomByLevel（1-随意），（2-升星级）,（3-升品同星级）, int
            if (dataBean.getBuildTypeId() == 2) {
                ratingBar.setVisibility(View.GONE);
                sl_layout.setStrokeWidth(1);//设置边框宽度
                sl_layout.setStrokeColor(ResUtil.getColor(R.color.room_AA8FFF));//设置边框颜色
                sl_layout.setLayoutBackground(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));

                holder.setVisible(R.id.iv_self_tab_luxury, true);
                holder.setVisible(R.id.card_self_tab_luxury_bg, true);
                // Transparent placeholder, error and fallback resources keep the card see-through
                // until the background image loads.
                GlideTools.loadImageCenterCrop(mContext, dataBean.getRoomListBgUrl(), (ImageView) holder.getView(R.id.iv_self_tab_luxury),
                        0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);

                // Reward cost type 0 clears the text and hides the icon; type 2 uses
                // icon_gold_room and any other non-zero type uses room_ic_mine_wallet_small.
                if (dataBean.getRoomRewardCostType() == 0) {
                    holder.setVisible(R.id.iv_gold_num, false);
                    holder.setText(R.id.tv_table_num, "");
                } else {
                    holder.setText(R.id.tv_table_num, "奖金 " + dataBean.getRoomRewardCostsStr());
                    holder.setVisible(R.id.iv_gold_num, true);
                    //奖金类型：0-无奖金,1- 钻石，2- 金币
                    int drawableId = dataBean.getRoomRewardCostType() == 2 ? R.drawable.icon_gold_room : R.drawable.room_ic_mine_wallet_small;
                    holder.setImageResource(R.id.iv_gold_num, drawableId);
                }
            } else if (dataBean.getBuildTypeId() == 3) {
                sl_layout.setStrokeWidth(1);//设置边框宽度
                sl_layout.setStrokeColor(ResUtil.getColor(R.color.room_AA8FFF));//设置边框颜色
                sl_layout.setLayoutBackground(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));

                holder.setVisible(R.id.iv_self_tab_luxury, true);
                holder.setVisible(R.id.card_self_tab_luxury_bg, true);
                GlideTools.loadImageCenterCrop(mContext, dataBean.getRoomListBgUrl(), (ImageView) holder.getView(R.id.iv_self_tab_luxury),
                        0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent);

                // A coins room shows the needed-coins string; otherwise an empty reward string
                // falls back to the room description.
                if (dataBean.getCoinsRoom() == 1) {
                    holder.setText(R.id.tv_table_num, dataBean.getNeedCoinsStr());
                    holder.setVisible(R.id.iv_gold_num, true);
                } else {
                    if (TextUtils.isEmpty(dataBean.getRoomRewardCostsStr())) {
                        holder.setText(R.id.tv_table_num, TextUtils.isEmpty(dataBean.getRoomDesc()) ? "" : dataBean.getRoomDesc());
                        holder.setVisible(R.id.iv_gold_num, false);
                    } else {
                        if (dataBean.getRoomRewardCostType() == 0) {
                            holder.setVisible(R.id.iv_gold_num, false);
                            holder.setText(R.id.tv_table_num, "");
                        } else {
                            holder.setText(R.id.tv_table_num, "奖金 " + dataBean.getRoomRewardCostsStr());
                            holder.setVisible(R.id.iv_gold_num, true);
                            //奖金类型：0-无奖金,1- 钻石，2- 金币
                            int drawableId = dataBean.getRoomRewardCostType() == 2 ? R.drawable.icon_gold_room : R.drawable.room_ic_mine_wallet_small;
                            holder.setImageResource(R.id.iv_gold_num, drawableId);
                        }
                    }
                }

                // Shows the stars from tempStarLevel and roomLevel only when level info exists.
                PcTeamTypeid18Bean.RoomLevelInfo roomLevelInfo = dataBean.getRoomLevelInfo();
                if (roomLevelInfo != null) {
                    ratingBar.setVisibility(View.VISIBLE);
                    int roomLevel = roomLevelInfo.getRoomLevel();
                    ratingBar.setCountNum(roomLevelInfo.getTempStarLevel(), roomLevel);
                } else {
                    ratingBar.setVisibility(View.GONE);
                }
            } else {
                ratingBar.setVisibility(View.GONE);

                // Other build types hide the luxury background views and show either the coin
                // price or the room description.
                holder.setVisible(R.id.iv_self_tab_luxury, false);
                holder.setVisible(R.id.card_self_tab_luxury_bg, false);

                if (dataBean.getCoinsRoom() == 1) {
                    holder.setText(R.id.tv_table_num, dataBean.getNeedCoinsStr());
                    holder.setVisible(R.id.iv_gold_num, true);
                } else {
                    holder.setText(R.id.tv_table_num, TextUtils.isEmpty(dataBean.getRoomDesc()) ? "" : dataBean.getRoomDesc());
                    holder.setVisible(R.id.iv_gold_num, false);
                }
            }
        }

        // Overrides whatever badge the branches set when the current user created the room; the
        // non-zero check stops a creator id of 0 from matching an unset uid.
        if (dataBean.getCreateUserId() == mCurrentUid && mCurrentUid != 0) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_myroom));
            holder.setVisible(R.id.riv_header_team_item_top, true);
        }

        // Applied last, so it wins over every earlier badge: a run-label image first, else the
        // YingXin icon. For example, a user's own YingXin room with no run label shows the YingXin
        // icon; with neither, the earlier badge stays.
        if (!TextUtils.isEmpty(dataBean.getRun_label_new())) {
            holder.setVisible(R.id.riv_header_team_item_top, true);
            GlideTools.loadImageFitXy(mContext, dataBean.getRun_label_new(),
                    (ImageView) holder.getView(R.id.riv_header_team_item_top));
        } else if (dataBean.isYingXinRoom()) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_yingxinroom));
            holder.setVisible(R.id.riv_header_team_item_top, true);
        }

        // The join button reports the bean's plain gameId for every build type.
        holder.setOnClickListener(R.id.tv_join, v -> {
            if (baseGameListPopBack != null) {
                baseGameListPopBack.clickItemGameTable(new GameClickBean(dataBean.getFid(), dataBean.getVerTypeid(), dataBean.getGameId(), dataBean.getRoomType()));
            }
        });

        // The whole-card click reports getGameIdByBuildTypeId, and only for build type 2 or 3 with
        // a positive id; otherwise the click does nothing.
        holder.setOnClickListener(R.id.sl_layout, v -> {
            //只有建房类型为2或3且带有游戏的房间，点击整行才进入游戏
            int layoutRoty = dataBean.getBuildTypeId() == 2 || dataBean.getBuildTypeId() == 3 ? 1 : 0;
            int gameType = dataBean.getGameIdByBuildTypeId() > 0 ? 1 : 0;
            if (baseGameListPopBack != null && layoutRoty != 0 && gameType != 0) {
                baseGameListPopBack.clickItemGameTable(
                        new GameClickBean(dataBean.getFid(),
                                dataBean.getVerTypeid(),
                                dataBean.getGameIdByBuildTypeId(),
                                dataBean.getRoomType()));
            }
        });

    }

}
