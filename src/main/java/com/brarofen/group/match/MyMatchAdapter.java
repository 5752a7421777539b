/*
 * Binds each match item from the list handed to the constructor to an item_my_match row: cover,
 * name, type tag, status tag, time range and an action button. The adapter keeps that list by
 * reference and never changes it, so the owner edits the list and notifies, and getItemCount reads
 * its size directly. Tag text chooses colours and backgrounds, and the action button passes the
 * bound item to the listener set through setOnItemClickListener.
 */
package com.brarofen.group.match;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.match.bean.MyMatchListBean;

import java.util.List;

/**
 * 我的比赛列表适配器
 */
public class MyMatchAdapter extends RecyclerView.Adapter<MyMatchAdapter.VH> {

    /**
     * 列表项点击回调
     */
    public interface OnItemClickListener {
        /**
         * 点击比赛项的操作按钮
         *
         * @param item 比赛条目
         */
        void onActionClick(MyMatchListBean.MatchItem item);
    }

    private final List<MyMatchListBean.MatchItem> data;
    /**
     * May be null, in which case clicks are ignored. It is read at click time, so a listener set
     * after binding still takes effect.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public MyMatchAdapter(List<MyMatchListBean.MatchItem> data) {
        this.data = data;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_match, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        MyMatchListBean.MatchItem item = data.get(position);
        GlideTools.loadImageByRound(holder.itemView.getContext(), item.getMatchImageUrl(), holder.ivCover, 8, 0);
        holder.tvName.setText(item.getMatchName() != null ? item.getMatchName() : "");
        // Null tags become empty so the equals and isEmpty checks below never see null; an empty
        // type tag hides its view.
        String typeTag = item.getMatchTypeTag() != null ? item.getMatchTypeTag() : "";
        if (!typeTag.isEmpty()) {
            holder.tvTypeTag.setText(typeTag);
            holder.tvTypeTag.setVisibility(View.VISIBLE);
            // 主办方：橙色边框；其他：蓝色边框
            if ("主办方".equals(typeTag)) {
                holder.tvTypeTag.setTextColor(Color.parseColor("#FF8C00"));
                holder.tvTypeTag.setBackgroundResource(R.drawable.bg_match_type_tag_orange);
            } else {
                holder.tvTypeTag.setTextColor(Color.parseColor("#4A90E2"));
                holder.tvTypeTag.setBackgroundResource(R.drawable.bg_match_type_tag);
            }
        } else {
            holder.tvTypeTag.setVisibility(View.GONE);
        }
        // The status text drives both the colour and the background through the two switches; any
        // text not listed falls to their default branches.
        String statusTag = item.getMatchStatusTag() != null ? item.getMatchStatusTag() : "";
        if (!statusTag.isEmpty()) {
            holder.tvStatusTag.setText(statusTag);
            holder.tvStatusTag.setTextColor(getStatusColor(statusTag));
            setStatusBackground(statusTag, holder.tvStatusTag);
            holder.tvStatusTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvStatusTag.setVisibility(View.GONE);
        }
        // 时间展示：开始时间 YYYY.MM.dd hh:mm，结束时间只显示 hh:mm
        String startTime = item.getMatchStartTime() != null ? item.getMatchStartTime() : "";
        String endTime = item.getMatchEndTime() != null ? item.getMatchEndTime() : "";
        // 将 YYYY-MM-dd hh:mm 转换为 YYYY.MM.dd hh:mm
        startTime = startTime.replace('-', '.');
        if (startTime.length() > 16) {
            startTime = startTime.substring(0, 16);
        }
        // An end time of at least 16 characters keeps only characters 11 to 15, the hh:mm after
        // the date and space. Shorter values are shown whole, and two empty times show just " - ".
        if (endTime.length() >= 16) {
            endTime = endTime.substring(11, 16);  // 只取时间部分 hh:mm
        }
        holder.tvTime.setText(startTime + " - " + endTime);
        // 按 matchTypeTag 决定操作按钮
        if ("主办方".equals(typeTag)) {
            holder.tvAction.setText("管理");
            holder.tvAction.setVisibility(View.VISIBLE);
        } else if ("参赛".equals(typeTag)) {
            holder.tvAction.setText("查看");
            holder.tvAction.setVisibility(View.VISIBLE);
        } else {
            holder.tvAction.setText("查看");
            holder.tvAction.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind, so a recycled row passes on the item it currently
        // shows, not the one it was created for.
        holder.tvAction.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onActionClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 根据状态文案返回对应颜色
     *
     * @param statusTag 状态文案
     * @return 颜色值
     */
    private int getStatusColor(String statusTag) {
        // 比赛中 shares the 审核中 colour, and any unknown status gets the same colour as 已结束.
        switch (statusTag) {
            case "审核中":
                return Color.parseColor("#ffff9114");
            case "已报名":
                return Color.parseColor("#ff2c8af8");
            case "已结束":
                return Color.parseColor("#999999");
            case "比赛中":
                return Color.parseColor("#ffff9114");
            case "审核失败":
                return Color.parseColor("#FF3B30");
            default:
                return Color.parseColor("#999999");
        }
    }

    /**
     * 根据状态文案设置对应的背景图
     */
    private void setStatusBackground(String statusTag, TextView tvStatus) {
        // Any unknown status also falls back to the 审核中 background.
        switch (statusTag) {
            case "审核中":
                tvStatus.setBackgroundResource(R.drawable.match_status_shenhezhong_icon);
                break;
            case "已报名":
                tvStatus.setBackgroundResource(R.drawable.match_status_yibaoming_icon);
                break;
            case "已结束":
                tvStatus.setBackgroundResource(R.drawable.match_status_over_icon);
                break;
            case "比赛中":
                tvStatus.setBackgroundResource(R.drawable.match_status_shenhezhong_icon);  // 使用审核中背景
                break;
            case "审核失败":
                tvStatus.setBackgroundResource(R.drawable.match_status_fail_icon);
                break;
            default:
                tvStatus.setBackgroundResource(R.drawable.match_status_shenhezhong_icon);
                break;
        }
    }

    /**
     * Looks up the six child views once per inflated row, so each bind reuses them without calling
     * findViewById again.
     */
    static class VH extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvName;
        TextView tvTypeTag;
        TextView tvStatusTag;
        TextView tvTime;
        TextView tvAction;

        VH(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_match_cover);
            tvName = itemView.findViewById(R.id.tv_match_name);
            tvTypeTag = itemView.findViewById(R.id.tv_match_type_tag);
            tvStatusTag = itemView.findViewById(R.id.tv_match_status_tag);
            tvTime = itemView.findViewById(R.id.tv_match_time);
            tvAction = itemView.findViewById(R.id.tv_match_action);
        }
    }
}
