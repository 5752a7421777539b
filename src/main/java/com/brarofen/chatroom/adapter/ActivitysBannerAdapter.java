/*
 * Feeds a banner with ActivitysDataBean items and binds each one into one of two layouts inside
 * the same item view. When pid is 4, the rl_two layout is shown: three server-styled text views,
 * an image or SVGA, and a progress bar whose fill and colours come from the data. Any other pid
 * shows rl_one: an image or SVGA plus an optional looping red-dot SVGA. The update, remove and add
 * methods change the inherited mDatas list in place and then notify the banner. The red dot's tag
 * marks that it was started, so a rebind doesn't restart it; attach and detach stop and restart
 * it.
 */
package com.brarofen.chatroom.adapter;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ActivitysDataBean;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ActivitysBannerAdapter extends BannerAdapter<ActivitysDataBean, ActivitysBannerHolder> {

    /**
     * Used for the Glide loads in onBindView and handed to every holder this adapter creates.
     */
    private final Context context;

    /**
     * BannerAdapter keeps the given list as mDatas, and every mutator below edits that same list
     * in place.
     */
    public ActivitysBannerAdapter(List<ActivitysDataBean> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    /**
     * Changes the contents of mDatas instead of replacing the reference, then refreshes every
     * page. An empty list leaves the banner with no pages.
     */
    public void updateData(List<ActivitysDataBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * If position is at or past the end, nothing is set, but a full refresh still runs. A negative
     * position isn't checked and makes set throw.
     */
    public void updateData(int position, ActivitysDataBean data) {
        if (position < mDatas.size()) {
            mDatas.set(position, data);
        }
        notifyDataSetChanged();
    }

    /**
     * Notifies only when an item was actually removed, so an out-of-range position is a silent
     * no-op.
     */
    public void removeData(int position) {
        if (position < mDatas.size()) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    public void addData(ActivitysDataBean data) {
        mDatas.add(data);
        // After the add, the new item's index is size minus 1. For example, going from 2 items to
        // 3 notifies insertion at index 2.
        notifyItemInserted(mDatas.size() - 1);
    }

    @Override
    public ActivitysBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's pager attaches the returned view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_activitys, parent, false);
        return new ActivitysBannerHolder(view, context);
    }

    @Override
    public void onBindView(ActivitysBannerHolder holder, ActivitysDataBean data, int position, int size) {
        if (data != null) {
            if (data.getPid() == 4) {
                // Each text slot applies its content, colour and size only when present. A size of
                // 0 or less, or an empty string, keeps the previous value. A missing slot clears
                // the text and resets the size to 10 here and to 8 for the other two.
                if (data.getText() != null && data.getText().getApp_name_text() != null) {
                    if (!TextUtils.isEmpty(data.getText().getApp_name_text().getContent()))
                        holder.tv_tital.setText(data.getText().getApp_name_text().getContent());
                    if (!TextUtils.isEmpty(data.getText().getApp_name_text().getColor()))
                        holder.tv_tital.setTextColor(ColorUtils.parseColor(data.getText().getApp_name_text().getColor(),"#ffffff"));
                    if (data.getText().getApp_name_text().getSize() > 0)
                        holder.tv_tital.setTextSize(data.getText().getApp_name_text().getSize());
                } else {
                    holder.tv_tital.setText("");
                    holder.tv_tital.setTextSize(10);
                }

                if (data.getText() != null && data.getText().getApp_left_text() != null) {
                    if (!TextUtils.isEmpty(data.getText().getApp_left_text().getContent()))
                        holder.tv_paiming_tital.setText(data.getText().getApp_left_text().getContent());
                    if (!TextUtils.isEmpty(data.getText().getApp_left_text().getColor()))
                        holder.tv_paiming_tital.setTextColor(ColorUtils.parseColor(data.getText().getApp_left_text().getColor(),"#ffffff"));
                    if (data.getText().getApp_left_text().getSize() > 0)
                        holder.tv_paiming_tital.setTextSize(data.getText().getApp_left_text().getSize());
                } else {
                    holder.tv_paiming_tital.setText("");
                    holder.tv_paiming_tital.setTextSize(8);
                }

                if (data.getText() != null && data.getText().getApp_right_text() != null) {
                    if (!TextUtils.isEmpty(data.getText().getApp_right_text().getContent()))
                        holder.tv_paiming_num.setText(data.getText().getApp_right_text().getContent());
                    if (!TextUtils.isEmpty(data.getText().getApp_right_text().getColor()))
                        holder.tv_paiming_num.setTextColor(ColorUtils.parseColor(data.getText().getApp_right_text().getColor(),"#ffffff"));
                    if (data.getText().getApp_right_text().getSize() > 0)
                        holder.tv_paiming_num.setTextSize(data.getText().getApp_right_text().getSize());
                } else {
                    holder.tv_paiming_num.setText("");
                    holder.tv_paiming_num.setTextSize(8);
                }

                // An image URL wins over an SVGA URL. If both are empty, neither view's visibility
                // changes, so a recycled holder shows whatever it showed before.
                if (!TextUtils.isEmpty(data.getAppimg())) {
                    GlideTools.loadImageCenterCrop(context, data.getAppimg(), holder.iv_gallry_two, 0, R.color.room_transparent);
                    holder.svga_gallry_two.setVisibility(View.GONE);
                    holder.iv_gallry_two.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(data.getAppsvga())) {
                    holder.iv_gallry_two.setVisibility(View.GONE);
                    holder.svga_gallry_two.setVisibility(View.VISIBLE);
                    // Only this pid-4 SVGA view gets this tag before loading. The rl_one SVGA view
                    // is loaded without it.
                    holder.svga_gallry_two.setTag(SVGAImageView.SvgaCompanion.getSkip_DetachedFromWindow());
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), holder.svga_gallry_two, data.getAppsvga());
                }

                // Progress is in thousandths of maxscore and computed in long, so score times 1000
                // cannot overflow int. For example, score 30 and maxscore 120 give 250. The result
                // is clamped to 1..1000, so zero or negative scores still show 1. When maxscore is
                // 0 or less, the bar keeps its earlier value.
                int score = data.getMaxscore();
                int score_flag = data.getScore();
                if (score > 0) {
                    long progress = score_flag * 1000L / score;
                    progress = progress > 1000 ? 1000 : progress;
                    progress = progress <= 0 ? 1 : progress;
                    holder.pb_progress.setProgress((int) progress);
                }

                // Colours the layers of the bar's own LayerDrawable: the background layer, and the
                // GradientDrawable wrapped by the ClipDrawable on the progress layer. Each layer
                // changes only when its colour string is non-empty and the drawable types match.
                Drawable drawable = holder.pb_progress.getProgressDrawable();
                if (drawable instanceof LayerDrawable) {
                    if (data.getText() != null && data.getText().getApp_progress_color() != null && !TextUtils.isEmpty(data.getText().getApp_progress_color().getColor())) {
                        Drawable backgroundDrawable = ((LayerDrawable) drawable).findDrawableByLayerId(android.R.id.background);
                        if (backgroundDrawable instanceof GradientDrawable) {
                            ((GradientDrawable) backgroundDrawable).setColor(ColorUtils.parseColor(data.getText().getApp_progress_color().getColor(), "#4d000000"));
                        }
                    }
                    if (data.getText() != null && data.getText().getApp_cover_color() != null && !TextUtils.isEmpty(data.getText().getApp_cover_color().getColor())) {
                        Drawable coverDrawable = ((LayerDrawable) drawable).findDrawableByLayerId(android.R.id.progress);
                        if (coverDrawable instanceof ClipDrawable) {
                            ClipDrawable clipDrawable = (ClipDrawable) coverDrawable;
                            if (clipDrawable.getDrawable() instanceof GradientDrawable) {
                                GradientDrawable progressDrawable = (GradientDrawable) clipDrawable.getDrawable();
                                progressDrawable.setColor(ColorUtils.parseColor(data.getText().getApp_cover_color().getColor(), "#FFA0C2"));
                            }
                        }
                    }
                }

                // Exactly one of the two layouts is visible after a bind, so every branch must set
                // both.
                holder.rl_two.setVisibility(View.VISIBLE);
                holder.rl_one.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(data.getAppimg())) {
                    GlideTools.loadImageCenterCrop(context, data.getAppimg(), holder.iv_gallry_one, 0, R.color.room_transparent);
                    holder.svga_gallry_one.setVisibility(View.GONE);
                    holder.iv_gallry_one.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(data.getAppsvga())) {
                    holder.iv_gallry_one.setVisibility(View.GONE);
                    holder.svga_gallry_one.setVisibility(View.VISIBLE);
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), holder.svga_gallry_one, data.getAppsvga());
                } else {
                    // When there is neither an image nor an SVGA, an empty URL still goes through
                    // the loader with the transparent colour, and the image view is forced
                    // visible.
                    GlideTools.loadImageCenterCrop(context, "", holder.iv_gallry_one, 0, R.color.room_transparent);
                    holder.svga_gallry_one.setVisibility(View.GONE);
                    holder.iv_gallry_one.setVisibility(View.VISIBLE);
                }

                if (data.isRed_dot()) {
                    holder.rtv_msg_tip.setVisibility(View.VISIBLE);
                    // Reloads the red dot unless it is both tagged as started and still animating.
                    // Any rebind that finds it stopped, or never tagged, starts it again.
                    if (holder.rtv_msg_tip.getTag() == null || !"isAnimting".equals(holder.rtv_msg_tip.getTag()) || !holder.rtv_msg_tip.isAnimating()) {
                        SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.Companion.shareParser(), "red_dot.svga", holder.rtv_msg_tip);
                        holder.rtv_msg_tip.setTag("isAnimting");//防止页面重绘重新加载
                    }
                } else {
                    // Clearing the tag stops onViewAttachedToWindow from restarting a dot that
                    // this item no longer shows.
                    holder.rtv_msg_tip.setVisibility(View.GONE);
                    holder.rtv_msg_tip.stopAnimation(true);
                    holder.rtv_msg_tip.setTag("");
                }

                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(ActivitysBannerHolder holder) {
        super.onViewAttachedToWindow(holder);

        // The restart fires only for a visible, tagged, non-animating dot. This pairs with the
        // unconditional stop in onViewDetachedFromWindow, so a dot scrolled away and back resumes.
        if (holder.rtv_msg_tip.getVisibility() == View.VISIBLE && !holder.rtv_msg_tip.isAnimating() && holder.rtv_msg_tip.getTag() != null && "isAnimting".equals(holder.rtv_msg_tip.getTag())) {
            SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.Companion.shareParser(), "red_dot.svga", holder.rtv_msg_tip);
        }
    }


    @Override
    public void onViewDetachedFromWindow(ActivitysBannerHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Runs on every detach, whether or not the dot was shown, and leaves the tag in place so
        // the next attach can tell it should restart.
        holder.rtv_msg_tip.stopAnimation(false);
    }

}
