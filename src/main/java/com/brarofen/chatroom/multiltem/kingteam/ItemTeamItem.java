/*
 * Draws the type-0 rows of the team list. convert first hands the background to the inherited
 * convertItemBgImg, then fills the top badge, avatar, gender, description, area, reward row, level
 * icon, name, tag and seat count. It then sets the tv_gone button text and opacity from the row's
 * state, live mode, VIP flag and game type. The list display type and seat total are fixed when
 * the object is built, so a change to either needs a new instance.
 */
package com.brarofen.chatroom.multiltem.kingteam;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.multiltem.BaseTeamItem;
import com.brarofen.chatroom.utils.ColorUtils;

import java.util.HashMap;

public class ItemTeamItem extends BaseTeamItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {
    /**
     * Read from MMKV once in the constructor, with 0 as the default. Only the value 2 changes
     * anything here: it lets non-VIP started teams show a full-opacity join button.
     */
    private int current_Room_PListType;
    /**
     * Used as the seat-count denominator for every live mode except 4.
     */
    private int totalSeats;
    private int mCurrentUid;
    private boolean currentIfHost =false;

    public ItemTeamItem(Context mContext, int cid, int totalSeats, HashMap<String, String> mBtnListImg) {
        super(mContext,mBtnListImg);
        this.totalSeats = totalSeats;
        current_Room_PListType = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_PLIST_TYPE, 0);
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_newking;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        return item.getType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, int position) {
        convertItemBgImg(holder, dataBean, position);
        // Badge priority: a run_label_new image URL wins, then the VIP icon, then the white-board
        // icon for live mode 4, otherwise the badge is hidden.
        if (!TextUtils.isEmpty(dataBean.getRun_label_new())) {
            holder.setVisible(R.id.riv_header_team_item_top, true);
            GlideTools.loadImageFitXy(mContext, dataBean.getRun_label_new(), (ImageView) holder.getView(R.id.riv_header_team_item_top));
        } else {
            if (dataBean.getVip() == 1) {
                holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_vip));
                holder.setVisible(R.id.riv_header_team_item_top, true);
            } else if (dataBean.getLive() == 4) {
                holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_white_board));
                holder.setVisible(R.id.riv_header_team_item_top, true);
            } else {
                holder.setVisible(R.id.riv_header_team_item_top, false);
            }
        }

        GlideTools.loadImageCenterCrop(mContext, dataBean.getAvatar(), (ImageView) holder.getView(R.id.riv_header_team_item), 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        //性别图片
        holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(dataBean.getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
        // Full-width brackets become ASCII and the closing one gains two spaces, so "【A】B" shows
        // as "[A]  B". A null desc would throw here.
        holder.setText(R.id.tv_des_team, dataBean.getDesc().replace("【", "[").replace("】", "]  "));
        holder.setText(R.id.tv_qufu, dataBean.getArea());

        // The reward row needs both a gift id and a count; either being 0 hides it. With giftnum 5
        // the text reads "x5]".
        if (dataBean.getGiftid() == 0 || dataBean.getGiftnum() == 0) {
            holder.setVisible(R.id.rl_xuanshang, false);
        } else {
            holder.setVisible(R.id.rl_xuanshang, true);
            holder.setText(R.id.tv_xuanshang_three, "x" + dataBean.getGiftnum() + "]");
            GlideTools.loadImageCenterCrop(mContext, dataBean.getGifticon(), (ImageView) holder.getView(R.id.iv_xuanshang_two), 0, 0);
        }

        GlideTools.loadImageCenterCrop(mContext, dataBean.getVipicon(), (ImageView) holder.getView(R.id.iv_level), 0, 0);
        holder.setText(R.id.tv_user_name, dataBean.getNickname());
        final TextView tvTag = holder.getView(R.id.tv_tags);
        if (TextUtils.isEmpty(dataBean.getTag())) {
            tvTag.setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_tags, dataBean.getTag());
            GradientDrawable gradientDrawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.room_transparent_line05_ccffffff_round2);
            // Stroke and text color both go through ColorUtils.parseColor with the same tag_color
            // and the same "#ccffffff" second argument, so the outline matches the text.
            gradientDrawable.setStroke(1, ColorUtils.parseColor(dataBean.getTag_color(), "#ccffffff"));
            tvTag.setTextColor(ColorUtils.parseColor(dataBean.getTag_color(), "#ccffffff") );
            tvTag.setBackground(gradientDrawable);
            tvTag.setVisibility(View.VISIBLE);
        }
        // For example, num 3 with totalSeats 8 gives "3/8", while live mode 4 replaces the total
        // with 6, giving "3/6".
        holder.setText(R.id.tv_join, dataBean.getNum() + "/" + (dataBean.getLive() == 4 ? 6 : totalSeats));
        // Live mode 2 hides the seat count and area and shows the video tag. Every other mode does
        // the reverse, until the started-team branch below may adjust them again.
        holder.setVisible(R.id.rl_tean_num, dataBean.getLive() != 2);
        holder.setVisible(R.id.iv_video_tag, dataBean.getLive() == 2);
        holder.setVisible(R.id.tv_qufu, dataBean.getLive() != 2);
        //已开始的车队（非视频、非白板）
        if (dataBean.getState() != 0 && dataBean.getLive() != 2 && dataBean.getLive() != 4) {
            holder.setVisible(R.id.iv_video_tag, false);
            holder.setVisible(R.id.tv_qufu, true);
            TextView tvJoin = holder.getView(R.id.tv_gone);
            String str = "";
            //vip可加入
            if (dataBean.getVip() == 1) {
                str = "VIP";
                setBtnTextAndImg(tvJoin, str, R.drawable.icon_teamlist_light, 1f);
            } else {
                //普通
                if (current_Room_PListType == 2) {
                    str = "加入";
                    setBtnTextAndImg(tvJoin, str, R.drawable.icon_teamlist_light, 1f);
                } else {
                    //非vip，游戏中，按钮半透明
                    str = "游戏中";
                    setBtnTextAndImg(tvJoin, str, R.drawable.icon_teamlist_light, 0.5f);
                }
            }
        } else {
            String str = "";
            // Rows not in the started branch get full opacity. Game type 1 shows "听歌" and every
            // other value shows "开黑".
            if (dataBean.getGame_type() == 1) {
                str = "听歌";
            } else {
                str = "开黑";
            }
            TextView tvJoin = holder.getView(R.id.tv_gone);
            //按钮透明度为1，按钮文字按游戏类型显示
            setBtnTextAndImg(tvJoin, str, R.drawable.icon_teamlist_light, 1f);
        }

    }

    public void setIfHost(boolean ifHost) {
        this.currentIfHost = ifHost;
    }
}
