/*
 * Draws the type-2 recommendation rows using the nested tjData bean instead of the team fields.
 * convert first sizes the card from the shared TeamItemUtil width at a fixed aspect ratio. When
 * tjData is present it fills the avatar, gender, nickname, price, description and tag, and makes
 * an avatar click look up the user by teacher id. The fetched ChatUserInfo goes to the host's
 * ClickTuiJian callback. Last, the team-count area is shown or hidden by platform id.
 */
package com.brarofen.chatroom.multiltem.kingteam;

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
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.OrderRecBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.multiltem.TeamItemUtil;
import com.brarofen.chatroom.utils.ChatUtil;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.RoomUtils;

public class ItemTuiJianlItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private Context mContext;
    private ColorDrawable placeHolder;
    private ClickTuiJian clickTuiJian;

    public ItemTuiJianlItem(Context mContext, ClickTuiJian clickTuiJian) {
        this.mContext = mContext;
        this.clickTuiJian = clickTuiJian;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_newking_tuijian;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, int position) {
        View rl_back = holder.getView(R.id.rl_back);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_back.getLayoutParams();
        params.width = TeamItemUtil.getItemWidth();
        // The height is the width times 182 over 730, truncated to int. A width of 730 gives 182,
        // and 1000 gives 249.
        params.height = (int) (TeamItemUtil.getItemWidth() * 182 / 730f);
        rl_back.setLayoutParams(params);
        OrderRecBean.DataBean tjDataBean = dataBean.getTjData();
        // With no tjData only the sizing and the platform visibility are applied. The holder's
        // other views keep whatever they showed before.
        if (tjDataBean != null) {
            GlideTools.loadImageCenterCrop(mContext, tjDataBean.getAvatar(), (ImageView) holder.getView(R.id.riv_header_team_item), 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
            //性别图片
            holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(tjDataBean.getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
            holder.setText(R.id.tv_des_team, tjDataBean.getNickname());
            TextView tv_price = holder.getView(R.id.tv_price);
            GradientDrawable gradientDrawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.room_transparent_line05_80ffffff_round2);
            gradientDrawable.setStroke(1, Color.parseColor("#80ffffff"));
            tv_price.setBackground(gradientDrawable);
            // The text is price, then the currency label, a slash and the unit. A price of 10 with
            // unit "局" reads 10, the label, "/局".
            holder.setText(R.id.tv_price, tjDataBean.getPrice() + "点点币/" + tjDataBean.getUnit());
            holder.setText(R.id.tv_user_name, tjDataBean.getDesc());
            final TextView tvTag = holder.getView(R.id.tv_tag);
            if (TextUtils.isEmpty(tjDataBean.getTag())) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setText(tjDataBean.getTag());
                GradientDrawable gradientDrawable1 = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.room_transparent_line05_80ffffff_round2);
                // An empty tag_color is swapped for "#80ffffff" before parsing, so both arguments
                // are then the same string and stroke and text share one color.
                gradientDrawable1.setStroke(1, ColorUtils.parseColor(TextUtils.isEmpty(tjDataBean.getTag_color())?"#80ffffff":tjDataBean.getTag_color(), "#80ffffff"));
                tvTag.setTextColor(ColorUtils.parseColor(TextUtils.isEmpty(tjDataBean.getTag_color())?"#80ffffff":tjDataBean.getTag_color(), "#80ffffff") );
                tvTag.setBackground(gradientDrawable1);
                tvTag.setVisibility(View.VISIBLE);
            }

            // The click starts an asynchronous lookup of the teacher id, turned into a string.
            // Only the success callback is overridden, so clickTeacherHeader runs only once user
            // info arrives.
            holder.setOnClickListener(R.id.riv_header_team_item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RoomUtils.getUsersInfo(""+tjDataBean.getTeacherid(), true, new GetUsersInter() {
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                            super.getUserInfoSuccess(chatUserInfo);
                            clickTuiJian.clickTeacherHeader(chatUserInfo);
                        }
                    });
                }
            });
        }

        //按平台控制团队人数区域是否显示
        String platformId = ChatUtil.getPlatform();
        // Ten platform ids show the team-count area. Every other id hides it, including 54, whose
        // branch does the same as the final else.
        if ("4".equals(platformId)||
                "114".equals(platformId)||
                "14".equals(platformId)||
                "84".equals(platformId) ||
                "104".equals(platformId) ||
                "144".equals(platformId) ||
                "154".equals(platformId) ||
                "174".equals(platformId) ||
                "164".equals(platformId) ||
                "94".equals(platformId)) {
            holder.setVisible(R.id.rl_tean_num, true);
        } else if ("54".equals(platformId)) {
            holder.setVisible(R.id.rl_tean_num, false);
        } else {
            holder.setVisible(R.id.rl_tean_num, false);
        }
    }


    /**
     * Supplied by the host list. In this delegate, only the avatar click reaches it, through
     * clickTeacherHeader.
     */
    public interface ClickTuiJian {
        void clickOrder(ChatUserInfo chatUserInfo);
        void clickTeacherHeader(ChatUserInfo chatUserInfo);
    }
}
