/*
 * Binds one list row for a table whose desk type is "hour_match". convert fills the header image,
 * descriptions, area tag, reward or coin text and the card border from a
 * PcTeamTypeid18Bean.DataBean, then wires two click targets that report a GameClickBean to the
 * BaseGameListPopBack. When the bean carries both a start and an end time, repareTime picks which
 * one to count down to, and repareTimeUI drives the TimerTextView. repareTimeUI keeps the target
 * time in the view's tag so that rebinding the same row keeps the running timer. A countdown
 * toward the start re-runs repareTime one second after it finishes, which switches the row to
 * counting toward the end.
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
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.pop.BaseGameTeamListPop;
import com.brarofen.chatroom.views.room.TimerTextView;

/**
 * 狼人杀活动
 */
public class WolfEventItemTeam implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    /**
     * Used in this class only to load images through GlideTools.
     */
    private Context mContext;
    /**
     * Receives row clicks; when null, both click listeners do nothing.
     */
    private BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack;

    /**
     * 上次进入的房间id
     */
    private PreviousFidInter mPreviousInter;

    /**
     * Stores all three arguments as given; previousInter and baseGameListPopBack are null-checked
     * where they are used, so either may be null.
     */
    public WolfEventItemTeam(Context context,
                             PreviousFidInter previousInter,
                             BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack) {
        mContext = context;
        mPreviousInter = previousInter;
        this.baseGameListPopBack = baseGameListPopBack;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_teamlist_wolf_event;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // TextUtils.equals is null-safe, so a bean with a null desk type is never claimed here;
        // WolfNomalItemTeam excludes exactly this value, so the two delegates never claim the same
        // row.
        return TextUtils.equals("hour_match", item.getDeskType());
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, final int positon) {

        // A null or empty area number hides the label and its icon together, so the icon never
        // shows without text.
        if (dataBean.getAreaNum() != null && !TextUtils.isEmpty(dataBean.getAreaNum())) {
            holder.setText(R.id.tv_team_dec, dataBean.getAreaNum());
            holder.setVisible(R.id.tv_team_dec, true);
            holder.setVisible(R.id.iv_team_dec, true);
        } else {
            holder.setVisible(R.id.tv_team_dec, false);
            holder.setVisible(R.id.iv_team_dec, false);
        }
        // The join text and background are set on every bind so no state from a previously bound
        // item stays on the row.
        holder.setText(R.id.tv_join, "加入");
        holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light);
        GlideTools.loadImageCenterCrop(mContext, dataBean.getPic(), (ImageView) holder.getView(R.id.riv_header_team_item),
                1,
                R.drawable.anim_header_loading,
                R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        holder.setText(R.id.tv_des_team, dataBean.getDesc());
        holder.setText(R.id.tv_des_team_small, TextUtils.isEmpty(dataBean.getSubTitle()) ? "" : "（" + dataBean.getSubTitle() + "）");
        ShadowLayout sl_layout = holder.getView(R.id.sl_layout);
        // This stroke is overwritten near the end of convert, which always leaves a width-1 border
        // in room_AA8FFF with a transparent background.
        sl_layout.setStrokeWidth(0);//设置边框宽度
        sl_layout.setStrokeColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));//设置边框颜色
        sl_layout.setCornerRadius(18);//设置圆角弧度
        // Marks the row whose fid equals the one reported by mPreviousInter; with no interface,
        // the mark is hidden.
        if (mPreviousInter != null && mPreviousInter.getPreviousFid() == dataBean.getFid()) {
            holder.setVisible(R.id.riv_header_team_item_top, true);
        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false);
        }

        holder.setText(R.id.tv_tag, dataBean.getArea());
        //类型 RoomByLevel（1-随意），（2-升星级）,（3-升品同星级）, int
        if (dataBean.getBuildTypeId() == 2) {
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
            // A coins room (coinsRoom 1) shows the needed-coins string in place of any reward.
            if (dataBean.getCoinsRoom() == 1) {
                holder.setText(R.id.tv_table_num, dataBean.getNeedCoinsStr());
                holder.setVisible(R.id.iv_gold_num, true);
            } else {
                // An empty reward string falls back to the room description and hides the icon;
                // otherwise the same reward-type logic as build type 2 applies.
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
        } else {
            if (dataBean.getCoinsRoom() == 1) {
                holder.setText(R.id.tv_table_num, dataBean.getNeedCoinsStr());
                holder.setVisible(R.id.iv_gold_num, true);
            } else {
                holder.setText(R.id.tv_table_num, TextUtils.isEmpty(dataBean.getRoomDesc()) ? "" : dataBean.getRoomDesc());
                holder.setVisible(R.id.iv_gold_num, false);
            }
        }
        sl_layout.setStrokeWidth(1);//设置边框宽度
        sl_layout.setStrokeColor(ResUtil.getColor(R.color.room_AA8FFF));//设置边框颜色
        sl_layout.setLayoutBackground(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));

        // The join button always reports the bean's plain gameId, whatever the build type.
        holder.setOnClickListener(R.id.tv_join, v -> {
            if (baseGameListPopBack != null) {
                baseGameListPopBack.clickItemGameTable(new GameClickBean(dataBean.getFid(), dataBean.getVerTypeid(), dataBean.getGameId(), dataBean.getRoomType()));
            }
        });

        // The whole-card click reports getGameIdByBuildTypeId instead, and only for build type 2
        // or 3 with a positive id; build type 1, or an id of 0, makes the click do nothing.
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

        // Both times must be positive, or the time row is hidden and no timer is touched; they are
        // compared with currentTimeMillis / 1000, so they are epoch seconds.
        if (dataBean.getStartTime() > 0 && dataBean.getEndTime() > 0) {
            holder.setVisible(R.id.ll_time, true);
            repareTime(holder, dataBean);
        } else {
            holder.setVisible(R.id.ll_time, false);
        }
    }

    /**
     * Before the start it counts toward beginTime, otherwise toward endTime. With now at 1000,
     * begin at 1060 and end at 1600, it first counts 60 s to 1060; when re-run after that, it
     * counts toward 1600.
     */
    private void repareTime(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean) {
        TextView textView = holder.getView(R.id.tv_time_tital);
        long beginTime = dataBean.getStartTime();
        long endTime = dataBean.getEndTime();
        if (System.currentTimeMillis() / 1000 < beginTime) {
            repareTimeUI(holder, dataBean, beginTime, true);
            textView.setText("即将开始：");
        } else {
            repareTimeUI(holder, dataBean, endTime, false);
            textView.setText("剩余时间：");
        }
    }

    /**
     * 处理时间
     *
     * @param holder
     * @param prepareTime
     * @param callBack
     */
    private void repareTimeUI(ViewHolder holder,
                              PcTeamTypeid18Bean.DataBean dataBean,
                              long prepareTime,
                              boolean callBack) {
        TimerTextView timerTextView = holder.getView(R.id.tv_time_value);
        // Stays 0 when the tag is unset, or when reading it as a long throws, so the comparison
        // below then sees a changed target.
        long mOldEndTime = 0;
        try {
            if (timerTextView.getTag() != null) {
                mOldEndTime = (long) timerTextView.getTag();
            }
        } catch (Exception e) {
        }
        // Restarts only if the timer is idle or the target changed; a rebind with the same target
        // leaves the running countdown alone, and stopping first keeps a single countdown per
        // view.
        if (!timerTextView.isRun() || mOldEndTime != prepareTime) {
            if (timerTextView.isRun()) {
                timerTextView.stopRun();
            }
            timerTextView.setTag(prepareTime);
            timerTextView.setTimes(formatDuration(prepareTime));
            timerTextView.beginRun();

            // Installed on each restart; only the countdown toward the start re-runs repareTime,
            // posted 1000 ms later so that now is past beginTime and the end countdown is chosen.
            // Finishing the end countdown does nothing more.
            timerTextView.setTimeFinish(() -> {
                if (callBack) {
                    timerTextView.postDelayed(() -> {
                        repareTime(holder, dataBean);
                    }, 1000);
                }
            });
        }
    }

    /**
     * Splits the seconds left until entTime into minutes and seconds: 125 s left gives {2, 5}, and
     * 3725 s gives {62, 5} because no hour part is taken. Zero or negative time left returns null.
     */
    private long[] formatDuration(long entTime) {
        try {
            Long timeLeft = entTime - System.currentTimeMillis() / 1000;
            if (timeLeft <= 0) {
                return null;
            }

            Long minute = timeLeft / 60;
            Long second = timeLeft % 60;

            return new long[]{minute, second};
        } catch (Exception e) {
            return null;
        }
    }

}
