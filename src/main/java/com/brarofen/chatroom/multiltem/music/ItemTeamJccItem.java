/*
 * Binds list rows of type 6 to a layout with an avatar, description, area, member count, a badge
 * when the row's cid equals the stored previous cid, and an optional countdown. convert fills the
 * fixed fields. When both times are set it calls repareTime, which picks the start or end target.
 * repareTimeUI then starts a TimerTextView toward that target and tags the view with it. When the
 * pre-start countdown finishes it re-runs repareTime, so the row rolls over to the end-time
 * countdown.
 */
package com.brarofen.chatroom.multiltem.music;

import android.content.Context;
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

public class ItemTeamJccItem extends BaseTeamItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private Context mContext;
    /**
     * Read once from MMKV in the constructor, so a value stored later is not seen by this
     * instance; 0 never matches in the badge check.
     */
    private int lastCid = 0;



    public ItemTeamJccItem(Context mmContext, int cid, int typeid, int pListType, HashMap<String, String> mBtnListImg) {
        super(mmContext, mBtnListImg);
        this.mContext = mmContext;
        this.lastCid = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_music_jcc;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // Only items whose type is 6 are rendered by this delegate.
        return item.getType() == 6;
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, int position) {
        convertItemBgImg(holder, dataBean, position);

        GlideTools.loadImageCenterCrop(mContext, dataBean.getAvatar(), ((ImageView) holder.getView(R.id.riv_header_team_item)), 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        // Full-width brackets become ASCII ones, with two spaces after the closing one, e.g.
        // "【A】B" becomes "[A]  B".
        holder.setText(R.id.tv_des_team, dataBean.getDesc().replace("【","[").replace("】","]  "));
        holder.setText(R.id.tv_qufu, dataBean.getArea());

        // Both times must be positive; a row with only one of them set hides the time block.
        if (dataBean.getStartTime() > 0 && dataBean.getEndTime() > 0) {
            holder.setVisible(R.id.ll_time, true);
            repareTime(holder, dataBean);
        } else {
            holder.setVisible(R.id.ll_time, false);
        }

        // Counts above 99 are capped in the text, e.g. 150 shows "99+" and 42 shows "42".
        holder.setText(R.id.tv_table_person, (dataBean.getTotal() > 99 ? "99+" : "" + dataBean.getTotal()));

        if (lastCid > 0 && lastCid == dataBean.getCid()) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted));
            holder.setVisible(R.id.riv_header_team_item_top, true);
        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false);
        }
        TextView tvScoreFill = holder.getView(R.id.tv_join);
        setBtnTextAndImg(tvScoreFill, "加入", R.drawable.icon_teamlist_light, 1.0f);

    }

    private void repareTime(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean) {
        TextView tvTimeTital = holder.getView(R.id.tv_time_tital);
        long startTimeA = dataBean.getStartTime();
        long endTimeA = dataBean.getEndTime();

        // Start and end times are compared in seconds, so the millisecond clock is divided by
        // 1000.
        long nowTime = System.currentTimeMillis() / 1000;
        if (nowTime < startTimeA) {
            repareTimeUI(holder, dataBean, startTimeA, true);
            tvTimeTital.setText("即将开始：");
        } else {
            repareTimeUI(holder, dataBean, endTimeA, false);
            tvTimeTital.setText("剩余时间：");
        }
    }

    private void repareTimeUI(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, long timesPare, boolean callBack) {
        TimerTextView tvTimeValue = holder.getView(R.id.tv_time_value);
        long tagtime = 0;
        try {
            if (tvTimeValue.getTag() != null) {
                tagtime = (long) tvTimeValue.getTag();
            }
        } catch (Exception e) {
        }
        // The tag holds the target the timer was last started for. A rebind with the same target
        // and a running timer leaves it alone, while a new target or a stopped timer restarts it.
        if (!tvTimeValue.isRun() || tagtime != timesPare) {
            if(tvTimeValue.isRun()){
                tvTimeValue.stopRun();
            }
            tvTimeValue.setTag(timesPare);
            tvTimeValue.setTimes(formatDuration(timesPare));
            tvTimeValue.beginRun();
            // Only the pre-start countdown (callBack true) re-checks one second after finishing;
            // by then now >= start, so repareTime switches to the end time and its title.
            tvTimeValue.setTimeFinish(() -> {
                if (callBack) {
                    tvTimeValue.postDelayed(() -> {
                        repareTime(holder, dataBean);
                    },1000);

                }
            });
        }
    }


    /**
     * Turns a target timestamp into {remaining / 60, remaining % 60, 0}, e.g. 125 seconds left
     * gives {2, 5, 0}; returns null when the target is now or past.
     */
    private long[] formatDuration(long timesPare) {
        try {
            Long times = timesPare - System.currentTimeMillis() / 1000;
            if (times <= 0) return null;
            Long hours = times / 60;
            Long minute = times % 60;
            long[] tempData = new long[]{hours, minute, 0};
            return tempData;
        } catch (Exception e) {
        }
        return null;
    }


}
