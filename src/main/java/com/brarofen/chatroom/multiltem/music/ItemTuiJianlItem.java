/*
 * Binds the recommendation card in a multi-type team list: the delegate claims items of type 2 and
 * fills the row from their nested recommendation data. convert sizes the card from the shared item
 * width, then sets avatar, sex icon, nickname, price, description and an optional tag. It marks
 * the card when its cid matches a cid read from MMKV at construction. Avatar taps go through a
 * user-info lookup before reaching the ClickTuiJian callback. A team-count area shows only for a
 * fixed set of platform ids.
 */
package com.brarofen.chatroom.multiltem.music;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.OrderRecBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.multiltem.TeamItemUtil;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUtils;

//推荐
public class ItemTuiJianlItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {
    private Context mContext;
    private ColorDrawable placeHolder;
    /**
     * Read once in the constructor, so a cid stored later is only seen by a new instance; 0 never
     * marks any card because of the greater-than-zero check in convert.
     */
    private int lastCid = 0;
    private ClickTuiJian clickTuiJian;

    public ItemTuiJianlItem(Context mContext, ClickTuiJian clickTuiJian) {
        this.mContext = mContext;
        this.clickTuiJian = clickTuiJian;
        this.lastCid = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_music_tuijian;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, int position) {
        View rl_back = holder.getView(R.id.rl_back);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_back.getLayoutParams();
        layoutParams.width = TeamItemUtil.getItemWidth();
        // The card keeps a 730:182 aspect ratio; the float divisor avoids integer truncation, e.g.
        // width 365 gives 365 * 182 / 730 = 91.
        layoutParams.height = (int) (TeamItemUtil.getItemWidth() * 182 / 730f);
        rl_back.setLayoutParams(layoutParams);

        OrderRecBean.DataBean tjDataBean = dataBean.getTjData();
        // With no recommendation data, none of the content views or the avatar listener are
        // touched; only the size and team-count visibility are set.
        if (tjDataBean != null) {
            GlideTools.loadImageCenterCrop(mContext, tjDataBean.getAvatar(), (ImageView) holder.getView(R.id.riv_header_team_item),
                    1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
            holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(tjDataBean.getSex() == 1
                    ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
            holder.setText(R.id.tv_des_team, tjDataBean.getNickname());

            TextView tv_price = (TextView) holder.getView(R.id.tv_price);
            // mutate() gives this view its own drawable state, so changing the stroke does not
            // alter other views inflated from the same resource.
            GradientDrawable gradientDrawable3 = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.room_transparent_line05_80ffffff_round2).mutate();
            gradientDrawable3.setStroke(1, Color.parseColor("#80ffffff"));
            tv_price.setBackground(gradientDrawable3);
            // For price 30 and unit "小时" the text becomes "30点点币/小时".
            holder.setText(R.id.tv_price, "" + tjDataBean.getPrice() + "点点币/" + tjDataBean.getUnit());

            holder.setText(R.id.tv_user_name, tjDataBean.getDesc());
            TextView tv_tag = (TextView) holder.getView(R.id.tv_tag);
            // An empty or null tag hides the label; otherwise both the stroke and the text use
            // tag_color, or #80ffffff when tag_color is empty.
            if (TextUtils.isEmpty(tjDataBean.getTag())) {
                tv_tag.setVisibility(View.GONE);
            } else {
                tv_tag.setText(tjDataBean.getTag());
                GradientDrawable gradientDrawable2 = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.room_transparent_line05_80ffffff_round2).mutate();
                gradientDrawable2.setStroke(1, ColorUtils.parseColor(TextUtils.isEmpty(tjDataBean.getTag_color()) ? "#80ffffff" : tjDataBean.getTag_color(), "#80ffffff"));
                tv_tag.setTextColor(ColorUtils.parseColor(TextUtils.isEmpty(tjDataBean.getTag_color()) ? "#80ffffff" : tjDataBean.getTag_color(), "#80ffffff"));
                tv_tag.setBackground(gradientDrawable2);
                tv_tag.setVisibility(View.VISIBLE);
            }
            // Flags the card whose cid equals the stored previous cid; every other card must hide
            // the badge explicitly since the holder may be reused.
            if (lastCid > 0 && lastCid == dataBean.getCid()) {
                holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted));
                holder.setVisible(R.id.riv_header_team_item_top, true);
            } else {
                holder.setVisible(R.id.riv_header_team_item_top, false);
            }

            holder.setOnClickListener(R.id.riv_header_team_item, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The teacher id is sent as a string; the host callback runs only from the
                    // success override, so a failed lookup produces no click event.
                    RoomUtils.getUsersInfo(tjDataBean.getTeacherid() + "", true, new GetUsersInter() {
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                            super.getUserInfoSuccess(chatUserInfo);
                            clickTuiJian.clickTeacherHeader(chatUserInfo);
                        }
                    });
                }
            });
        }

        String puid = ChatUtil.getPlatform();
        // Only the listed platform ids show the team-count area; "54" and every other id hide it,
        // so the last two branches give the same result.
        if ("4".equals(puid) || "164".equals(puid) || "14".equals(puid) || "114".equals(puid) || "84".equals(puid)
                || "104".equals(puid) || "144".equals(puid) || "154".equals(puid) || "174".equals(puid) || "94".equals(puid)) {
            holder.setVisible(R.id.rl_tean_num, true);
        } else if ("54".equals(puid)) {
            holder.setVisible(R.id.rl_tean_num, false);
        } else {
            holder.setVisible(R.id.rl_tean_num, false);
        }
    }

    /**
     * Implemented by the host; clickTeacherHeader receives the user info fetched for the tapped
     * avatar.
     */
    public interface ClickTuiJian {
        void clickOrder(ChatUserInfo teacher);

        void clickTeacherHeader(ChatUserInfo teacher);
    }
}
