/*
 * Binds one team-list entry of type 4, showing its avatar, description, subtitle, area, member
 * count and room description. It marks the entry when its cid equals the cid stored under
 * DIANDIAN_TEAM_PREVIOUS_CID in MMKV, and styles a "加入" button through BaseTeamItem. When both
 * start and end times are positive, a TimerTextView counts down to the start time before the
 * start, and to the end time after it. When the pre-start countdown ends, repareTime runs again
 * one second later, so the same view switches to counting the remaining time.
 */
package com.brarofen.chatroom.multiltem.music;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.multiltem.BaseTeamItem;
import com.brarofen.chatroom.views.room.TimerTextView;

import java.util.HashMap;

public class ItemBlockHeadTeamItem extends BaseTeamItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private boolean currentIfHost = false;

    /**
     * Read once in the constructor, so a later change to the stored cid is not seen by this
     * delegate; 0 turns the marker off.
     */
    private int lastCid = 0;

    public ItemBlockHeadTeamItem(Context context,
                                 int cid, int typeid,
                                 int pListType,
                                 HashMap<String, String> mBtnListImg) {
        super(context, mBtnListImg);
        this.lastCid = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_music_ktv_mu;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {

        return item.getType() == 4;
    }

    @Override
    public void convert(ViewHolder holder, final PcTeamTypeid18Bean.DataBean item, final int position) {
        convertItemBgImg(holder, item, position);
        GlideTools.loadImageCenterCrop(mContext, item.getAvatar(), (ImageView) holder.getView(R.id.riv_header_team_item),
                1,
                R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);

        // Full-width brackets become ASCII ones, and the closing bracket gets two trailing spaces;
        // for example "【Rock】Room" becomes "[Rock]  Room".
        holder.setText(R.id.tv_des_team, item.getDesc().replace("【", "[").replace("】", "]  "));
        // The subtitle is wrapped in full-width parentheses, or left blank when empty.
        holder.setText(R.id.tv_des_team_small, TextUtils.isEmpty(item.getSubTitle()) ? "" : "（" + item.getSubTitle() + "）");
        holder.setText(R.id.tv_qufu, item.getArea());
        if (item.getStartTime() > 0 && item.getEndTime() > 0) {
            holder.setVisible(R.id.ll_time, true);
            repareTime(holder, item);

        } else {
            holder.setVisible(R.id.ll_time, false);
        }

        // Counts above 99 are capped: 150 shows "99+", while 99 shows "99".
        holder.setText(R.id.tv_table_person, item.getNum() > 99 ? "99+" : item.getNum() + "");
        holder.setText(R.id.tv_table_num, TextUtils.isEmpty(item.getRoom_desc()) ? "" : item.getRoom_desc());

        if (lastCid > 0 && lastCid == item.getCid()) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted));
            holder.setVisible(R.id.riv_header_team_item_top, true);
        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false);
        }

        setBtnTextAndImg((TextView) holder.getView(R.id.tv_join), "加入", R.drawable.icon_teamlist_light, 1);
    }

    /**
     * time compare
     */
    private void repareTime(final ViewHolder holder, final PcTeamTypeid18Bean.DataBean item) {
        final TextView tvTimeTital = (TextView) holder.getView(R.id.tv_time_tital);
        long st = item.getStartTime();
        final long et = item.getEndTime();

        // Now is taken in seconds, so start and end times are compared as epoch seconds.
        final long nowTime = System.currentTimeMillis() / 1000;
        String showTimeDeitals = "";
        // Being exactly at the start time counts as started, so the remaining-time branch runs.
        if (nowTime < st) {
            repareTimeUI(holder, item, st, true);
            showTimeDeitals = "即将开始：";
            tvTimeTital.setText(showTimeDeitals);
        } else {
            repareTimeUI(holder, item, et, false);
            showTimeDeitals = "剩余时间：";
            tvTimeTital.setText(showTimeDeitals);
        }
    }

    /**
     * The timeStap argument is the countdown target. callBack is true only for the pre-start
     * countdown, and only then does finishing schedule a recheck.
     */
    private void repareTimeUI(final ViewHolder holder, final PcTeamTypeid18Bean.DataBean item, final long timeStap, final boolean callBack) {

        final TimerTextView tvTimeValue = (TimerTextView) holder.getView(R.id.tv_time_value);
        long tag = 0;
        try {
            // The view's tag holds the target of the countdown now running; a tag that is not a
            // Long is caught and read as 0.
            tag = tvTimeValue.getTag() != null ? (long) tvTimeValue.getTag() : 0;
        } catch (Exception e) {
        }

        // The timer restarts only when it is idle or its target changed, so rebinding the same row
        // does not reset a running countdown. Once the start passes, the target moves from the
        // start time to the end time, and the timer restarts.
        if (!tvTimeValue.isRun() || tag != timeStap) {
            if (tvTimeValue.isRun()) {
                tvTimeValue.stopRun();
            }
            tvTimeValue.setTag(timeStap);
            // For example, if the target is 125 seconds away, formatDuration gives {2, 5, 0}: 2
            // minutes, 5 seconds, and a trailing 0.
            tvTimeValue.setTimes(formatDuration(timeStap));
            tvTimeValue.beginRun();
            tvTimeValue.setTimeFinish(() -> {
                if (callBack) {
                    // The one-second delay lets the clock move past the start time, so repareTime
                    // picks the remaining-time branch.
                    tvTimeValue.postDelayed(() -> {
                                repareTime(holder, item);
                            },
                            1000);
                }
            });
        }

    }

    private long[] formatDuration(long endTime) {
        try {
            Long cal = endTime - Long.valueOf(System.currentTimeMillis() / 1000);
            // When the target is not in the future, null is returned instead of an array.
            if (cal <= 0) {
                return null;
            }
            Long minute = cal / 60;
            Long sec = cal % 60;
            return new long[]{minute, sec, 0};
        } catch (Exception e) {
            return null;
        }
    }

    public void setIfHost(boolean isHost) {
        currentIfHost = isHost;
    }

}
