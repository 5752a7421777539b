/*
 * Looks up every child view a banner page binds once per item view and keeps them in public final
 * fields, so the binding code sets images, texts and progress without repeated lookups. The views
 * form two groups: rl_one for the plain picture page and rl_two for the ranking page. Which group
 * shows is left to the code that binds the holder.
 */
package com.brarofen.chatroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * One page of the room's activity banner (item_chatroom_activitys): rl_one holds an image or SVGA
 * with a red-dot SVGA, rl_two the ranking layout with three texts, an image or SVGA and a progress
 * bar.
 */
public class ActivitysBannerHolder extends RecyclerView.ViewHolder {
    /**
     * The context is passed in by whoever builds the holder rather than taken from itemView.
     */
    public final Context context;
    public final RelativeLayout rl_one;
    public final ImageView iv_gallry_one;
    public final SVGAImageView svga_gallry_one;
    public final SVGAImageView rtv_msg_tip;
    public final RelativeLayout rl_two;
    public final ImageView iv_gallry_two;
    public final SVGAImageView svga_gallry_two;
    public final TextView tv_tital;
    public final TextView tv_paiming_tital;
    public final TextView tv_paiming_num;
    public final ProgressBar pb_progress;

    /**
     * findViewById returns null for an id the inflated layout lacks, so every field is only valid
     * when itemView is the banner item layout these ids come from.
     */
    public ActivitysBannerHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        rl_one = itemView.findViewById(com.brarofen.android.R.id.rl_one);
        iv_gallry_one = itemView.findViewById(com.brarofen.android.R.id.iv_gallry_one);
        svga_gallry_one = itemView.findViewById(com.brarofen.android.R.id.svga_gallry_one);
        rtv_msg_tip = itemView.findViewById(com.brarofen.android.R.id.rtv_msg_tip);
        rl_two = itemView.findViewById(com.brarofen.android.R.id.rl_two);
        iv_gallry_two = itemView.findViewById(com.brarofen.android.R.id.iv_gallry_two);
        svga_gallry_two = itemView.findViewById(com.brarofen.android.R.id.svga_gallry_two);
        tv_tital = itemView.findViewById(com.brarofen.android.R.id.tv_tital);
        tv_paiming_tital = itemView.findViewById(com.brarofen.android.R.id.tv_paiming_tital);
        tv_paiming_num = itemView.findViewById(com.brarofen.android.R.id.tv_paiming_num);
        pb_progress = itemView.findViewById(com.brarofen.android.R.id.pb_progress);
    }
}
