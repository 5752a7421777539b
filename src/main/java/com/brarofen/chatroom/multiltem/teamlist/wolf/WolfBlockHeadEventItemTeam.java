/*
 * Binds one team-list row whose desk type is "style1": member count, join button, avatar,
 * description, area tag, a price or reward line, and an optional countdown. convert chooses the
 * price line from the build type id, the coin flag and the reward cost type. It wires two click
 * paths that either enter a live room through JoinInRoomUtils or hand a GameClickBean to the popup
 * callback, and it starts the countdown when both timestamps are positive. The countdown helpers
 * keep the target timestamp in the TimerTextView tag, so rebinding does not restart a running
 * timer. When the start time passes, they re-run repareTime so the label switches to the end
 * countdown.
 */
package com.brarofen.chatroom.multiltem.teamlist.wolf;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.shadow.ShadowLayout;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.pop.BaseGameTeamListPop;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.views.room.TimerTextView;

public class WolfBlockHeadEventItemTeam implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {
    private Context mContext;
    /**
     * Supplies the fid the user was last in; the row whose fid matches shows the top marker. A
     * null value marks no row.
     */
    private PreviousFidInter mPreviousInter;//记住你的fid上次存在 id
    private BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack;

    public WolfBlockHeadEventItemTeam(Context context, PreviousFidInter previousInter, BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack) {
        this.mContext = context;
        this.mPreviousInter = previousInter;
        this.baseGameListPopBack = baseGameListPopBack;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teamlist_wolf_event_mu;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        return TextUtils.equals("style1", item.getDeskType());
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean item, int position) {
        // Counts above 99 are capped: 150 shows "99+", while 42 shows "42".
        holder.setText(R.id.tv_team_dec, item.getNum() > 99 ? "99+" : "" + item.getNum());
        holder.setText(R.id.tv_join, "加入");
        holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light);
        GlideTools.loadImageCenterCrop(mContext, item.getPic(), (ImageView) holder.getView(R.id.riv_header_team_item), 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        holder.setText(R.id.tv_des_team, item.getDesc());
        holder.setText(R.id.tv_des_team_small, TextUtils.isEmpty(item.getSubTitle()) ? "" : "（" + item.getSubTitle() + "）");
        ShadowLayout sl_layout = holder.getView(R.id.sl_layout);
        // Stroke width and colour are set again further down to 1 and room_AA8FFF, which are the
        // values the row ends with; the corner radius of 18 is set only here.
        sl_layout.setStrokeWidth(0);
        sl_layout.setStrokeColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
        sl_layout.setCornerRadius(18);
        if (mPreviousInter != null && mPreviousInter.getPreviousFid() == item.getFid()) {
            holder.setVisible(R.id.riv_header_team_item_top, true);
        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false);
        }
        holder.setText(R.id.tv_tag, item.getArea());
        // Build type 2 shows the reward whenever the cost type is non-zero, with cost type 2
        // choosing the gold icon and any other non-zero type the wallet icon. Type 3 prefers the
        // coin requirement, then the room description when there is no reward string, then the
        // type-2 reward rule. Any other id shows either coins or the description.
        if (item.getBuildTypeId() == 2) {
            if (item.getRoomRewardCostType() == 0) {
                holder.setVisible(R.id.iv_gold_num, false);
                holder.setText(R.id.tv_table_num, "");
            } else {
                holder.setText(R.id.tv_table_num, "奖金 " + item.getRoomRewardCostsStr());
                holder.setVisible(R.id.iv_gold_num, true);
                holder.setImageResource(R.id.iv_gold_num, item.getRoomRewardCostType() == 2 ? R.drawable.icon_gold_room : R.drawable.room_ic_mine_wallet_small);
            }
        } else if (item.getBuildTypeId() == 3) {
            // The coin branches only make the icon visible, so it keeps whichever image resource a
            // recycled holder last set.
            if (item.getCoinsRoom() == 1) {
                holder.setText(R.id.tv_table_num, item.getNeedCoinsStr());
                holder.setVisible(R.id.iv_gold_num, true);
            } else if (TextUtils.isEmpty(item.getRoomRewardCostsStr())) {
                holder.setText(R.id.tv_table_num, TextUtils.isEmpty(item.getRoomDesc()) ? "" : item.getRoomDesc());
                holder.setVisible(R.id.iv_gold_num, false);
            } else {
                if (item.getRoomRewardCostType() == 0) {
                    holder.setVisible(R.id.iv_gold_num, false);
                    holder.setText(R.id.tv_table_num, "");
                } else {
                    holder.setText(R.id.tv_table_num, "奖金 " + item.getRoomRewardCostsStr());
                    holder.setVisible(R.id.iv_gold_num, true);
                    holder.setImageResource(R.id.iv_gold_num, item.getRoomRewardCostType() == 2 ? R.drawable.icon_gold_room : R.drawable.room_ic_mine_wallet_small);
                }
            }
        } else {
            if (item.getCoinsRoom() == 1) {
                holder.setText(R.id.tv_table_num, item.getNeedCoinsStr());
                holder.setVisible(R.id.iv_gold_num, true);
            } else {
                holder.setText(R.id.tv_table_num, TextUtils.isEmpty(item.getRoomDesc()) ? "" : item.getRoomDesc());
                holder.setVisible(R.id.iv_gold_num, false);
            }
        }
        sl_layout.setStrokeWidth(1);
        sl_layout.setStrokeColor(ResUtil.getColor(R.color.room_AA8FFF));
        sl_layout.setLayoutBackground(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
        // Join enters a live room when the data type is "room", passing typeid, channel name and
        // live flag. Every other data type goes to the popup callback with fid, version typeid,
        // game id and room type.
        holder.setOnClickListener(R.id.tv_join, v -> {
            //加入
            if ("room".equals(item.getDataType())) {
                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(item.getTypeid(), item.getChannel_name(), 0, false);
                joinInRoomBean.setLive(item.getLive());
                JoinInRoomUtils.clickJoinRoom(mContext, joinInRoomBean);
            } else {
                if (baseGameListPopBack != null) {
                    baseGameListPopBack.clickItemGameTable(new GameClickBean(item.getFid(), item.getVerTypeid(), item.getGameId(), item.getRoomType()));
                }
            }
        });
        // Tapping the card acts only for build types 2 and 3, and only when getGameIdByBuildTypeId
        // is positive; it sends that id rather than getGameId.
        holder.setOnClickListener(R.id.sl_layout, v -> {
            boolean flag = item.getBuildTypeId() == 2 || item.getBuildTypeId() == 3;
            boolean flag1 = item.getGameIdByBuildTypeId() > 0;
            if (baseGameListPopBack != null && flag && flag1) {
                baseGameListPopBack.clickItemGameTable(new GameClickBean(item.getFid(), item.getVerTypeid(), item.getGameIdByBuildTypeId(), item.getRoomType()));
            }
        });
        // Both timestamps must be positive, so a missing start or end hides the timer row
        // entirely.
        if (item.getStartTime() > 0 && item.getEndTime() > 0) {
            holder.setVisible(R.id.ll_time, true);
            repareTime(holder, item);
        } else {
            holder.setVisible(R.id.ll_time, false);
        }
    }

    /**
     * 处理 时间
     */
    private void repareTime(ViewHolder holder, PcTeamTypeid18Bean.DataBean bean) {
        TextView tv_time_tital = holder.getView(R.id.tv_time_tital);
        long startTime = bean.getStartTime();
        long endTime = bean.getEndTime();
        // Times are in seconds, so current millis are divided by 1000 before comparing. Before
        // startTime the countdown targets the start; otherwise it targets the end.
        if (System.currentTimeMillis() / 1000 < startTime) {
            //即将开始
            repareTimeUI(holder, bean, startTime, true);
            tv_time_tital.setText("即将开始：");
        } else {
            //结束倒计时
            repareTimeUI(holder, bean, endTime, false);
            tv_time_tital.setText("剩余时间：");
        }
    }

    /**
     * 处理数据
     *
     * @param callBack 是否回调 刷新时间结束
     */
    private void repareTimeUI(ViewHolder holder, PcTeamTypeid18Bean.DataBean bean, long time, boolean callBack) {
        TimerTextView tv_time_value = holder.getView(R.id.tv_time_value);
        long tagTime = 0;
        try {
            // The tag holds the target timestamp of the running timer. A missing or non-Long tag
            // leaves tagTime at 0, which forces a restart.
            if (tv_time_value.getTag() != null) {
                tagTime = (long) tv_time_value.getTag();
            }
        } catch (Exception e) {

        }
        // The timer restarts only when it is idle or aimed at a different timestamp, so rebinding
        // the same item keeps the running countdown instead of resetting it.
        if (!tv_time_value.isRun() || tagTime != time) {
            if (tv_time_value.isRun()) {
                tv_time_value.stopRun();
            }
            tv_time_value.setTag(time);
            tv_time_value.setTimes(formatDuration(time));
            tv_time_value.beginRun();
            tv_time_value.setTimeFinish(() -> {
                if (callBack) {
                    // The one-second delay lets the clock pass startTime before repareTime
                    // compares again; otherwise the start branch could be chosen once more.
                    tv_time_value.postDelayed(() -> {
                        repareTime(holder, bean);
                    }, 1000L);
                }
            });
        }
    }

    /**
     * 格式化倒计时
     *
     * @param endTime 截止时间戳（秒）
     * @return 倒计时数组，[0]分钟，[1]秒
     */
    private long[] formatDuration(long endTime) {
        try {
            // Example: with endTime at 1000 seconds and the clock at 875, the remainder is 125,
            // giving {2, 5, 0} for 2 minutes and 5 seconds. A remainder of zero or less returns
            // null.
            Long lastSpecialItemCd = endTime - (Long) (System.currentTimeMillis() / 1000);
            if (lastSpecialItemCd <= 0) {
                return null;
            }
            Long minute = lastSpecialItemCd / 60;
            Long second = lastSpecialItemCd % 60;
            return new long[]{minute, second, 0};
        } catch (Exception e) {
            return null;
        }
    }


}
