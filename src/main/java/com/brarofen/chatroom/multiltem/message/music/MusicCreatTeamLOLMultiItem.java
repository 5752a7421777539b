/*
 * Binds one chat-room list row for a team-creation message of type 13, filling a layout with the
 * sender's identity, badges and a one-line team summary. The adapter picks this delegate through
 * isForViewType and then calls convert with a recycled ViewHolder. convert reads the sender from
 * getChatUserInfo and the team from getCreatTeamLolMsgBean's team info, and leaves the row
 * untouched if either is null. The userNewUserInfoView flag chooses between a single
 * RoomMsgUserInfoView and separate nickname, level, guard, medal and pendant views. The avatar,
 * spacing, age, sex styling and team text are set in both modes.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.CreatTeamLolMsgBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

public class MusicCreatTeamLOLMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    /**
     * Defaults to true when the two-argument constructor is used. When true, the compact
     * RoomMsgUserInfoView is shown and the nickname row hidden; when false, the reverse.
     */
    private boolean userNewUserInfoView = true;
    /**
     * Team size used in the summary suffix. Each convert call overwrites it with the bound
     * message's fleet number before reading it, so the constructor value never reaches the
     * display.
     */
    private int fleet_num;

    public MusicCreatTeamLOLMultiItem(Context context, int numbers) {
        this.mContext = context;
        this.fleet_num = numbers;
    }

    public MusicCreatTeamLOLMultiItem(Context context, int numbers,
                                      boolean userNewUserInfoView) {
        this.mContext = context;
        this.fleet_num = numbers;
        this.userNewUserInfoView = userNewUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_creat_team_lol_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Matches on message type 13 alone; a null item would throw here, because getType is
        // called on it directly.
        return item.getType() == 13;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int i) {
        if (null == chatMessageBean) return;
        SocketUserInfo userInfo = chatMessageBean.getChatUserInfo();
        CreatTeamLolMsgBean creatTeamLolMsgBean = chatMessageBean.getCreatTeamLolMsgBean();
        // Team info must be present because its fleet number, mode, age, description and names are
        // all read below without further null checks.
        if (null == userInfo || null == creatTeamLolMsgBean || null == creatTeamLolMsgBean.getTeaminfo()) return;
        fleet_num = creatTeamLolMsgBean.getTeaminfo().getFleetnum();
        String levelIcon = "";
        String levelNum = "";
        String nickNameColor = "";
        String headerPendant = "";
        String vipCarIcon = "";
        // These locals start empty or neutral, so an absent user field leaves the matching view
        // hidden further down.
        double vipCarRatio = 1.0d;
        boolean vipCarShowStyle = false;
        if (!TextUtils.isEmpty(userInfo.getVipicon())) {
            levelIcon = userInfo.getVipicon();
        }
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            levelNum = userInfo.getNickname().trim();
        }
        if (!TextUtils.isEmpty(userInfo.getPendant())) {
            headerPendant = userInfo.getPendant();
        }
        if (!TextUtils.isEmpty(userInfo.getVipWealthUrl())) {
            vipCarIcon = userInfo.getVipWealthUrl();
        }
        vipCarRatio = userInfo.getVipWealthRatio();
        // The wealth badge takes the level icon's place only when a badge URL exists and the
        // user's show-type flag is set. If either is missing, the level icon can still show.
        if (!TextUtils.isEmpty(vipCarIcon)
                && userInfo.getVipWealthShowType()) {
            vipCarShowStyle = true;
        } else {
            vipCarShowStyle = false;
        }
        if (userNewUserInfoView) {
            RoomMsgUserInfoView userInfoView = (RoomMsgUserInfoView) holder.getView(R.id.userInfoView);
            userInfoView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.ll_nike_name, false);
            userInfoView.setData(userInfo, chatMessageBean.getRadioGuardBean());
        } else {
            holder.setVisible(R.id.ll_nike_name, true);
            holder.setVisible(R.id.userInfoView, false);
            String nickallIcon = "";
            if (!TextUtils.isEmpty(userInfo.getMedal())) {
                nickallIcon = userInfo.getMedal();
            }

            if (!TextUtils.isEmpty(userInfo.getColor())) {
                nickNameColor = userInfo.getColor();
            }

            holder.setVisible(R.id.ivVipWealth, !TextUtils.isEmpty(vipCarIcon));
            if (!TextUtils.isEmpty(vipCarIcon)) {
                ChatRoomToolHelper.rebuildImageWidth(holder.getView(R.id.ivVipWealth), vipCarRatio);
                GlideTools.loadImageCenterCrop(mContext, vipCarIcon, holder.getView(R.id.ivVipWealth), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            // The level image is loaded whenever a URL exists, but it is visible only when the
            // wealth style is not replacing it.
            holder.setVisible(R.id.iv_one_level, !vipCarShowStyle && !TextUtils.isEmpty(levelIcon));
            if (!TextUtils.isEmpty(levelIcon)) {
                GlideTools.loadImageCenterCrop(mContext, levelIcon, holder.getView(R.id.iv_one_level), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }

            String radioicon = "";
            if (null != chatMessageBean.getRadioGuardBean()) {
                int cid = chatMessageBean.getRadioGuardBean().getCid();
                int hostUid = chatMessageBean.getRadioGuardBean().getHost();
                if (null != userInfo.getGuard() && userInfo.getGuard().size() > 0) {
                    // The loop scans every guard without breaking. If several guards match this
                    // room's cid and host uid, the last match with a non-empty typeids list
                    // supplies the icon, taken from its first type.
                    for (int i1 = 0; i1 < userInfo.getGuard().size(); i1++) {
                        if (userInfo.getGuard().get(i1).getCid() == cid && userInfo.getGuard().get(i1).getHostuid() == hostUid) {
                            if (null != userInfo.getGuard().get(i1).getTypeids() && userInfo.getGuard().get(i1).getTypeids().size() > 0) {
                                radioicon = userInfo.getGuard().get(i1).getTypeids().get(0).getPic();
                            }
                        }
                    }
                }
            }
            holder.setVisible(R.id.iv_one_radioicon, !TextUtils.isEmpty(radioicon));
            if (!TextUtils.isEmpty(radioicon)) {
                GlideTools.loadImageCenterCrop(mContext, radioicon, holder.getView(R.id.iv_one_radioicon), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            // An empty colour or "#666" becomes "#ffffff" before the nickname span is built. For
            // example, a user colour of "#666" renders the name in white.
            if (TextUtils.isEmpty(nickNameColor) || nickNameColor.equals("#666")) {
                nickNameColor = "#ffffff";
            }
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setXuancai(XuanCaiSpanUtils.isXuancai(nickNameColor));
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(levelNum, nickNameColor));
            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(nickallIcon));
            if (!TextUtils.isEmpty(nickallIcon)) {
                GlideTools.loadImageCenterCrop(mContext, nickallIcon, holder.getView(R.id.iv_one_medal), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(headerPendant));
            if (!TextUtils.isEmpty(headerPendant)) {
                GlideTools.loadImageCenterCrop(mContext, headerPendant, holder.getView(R.id.iv_one_gua), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
        }
        // The welcome flag shows only when the team mode is above zero.
        holder.setVisible(R.id.tvWelcomeFlag, creatTeamLolMsgBean.getTeaminfo().getMode() > 0);
        // Top padding and the content's top margin both depend on whether a pendant URL exists.
        // headerPendant is set outside the branch above, so this spacing applies in both user-info
        // modes.
        holder.getView(R.id.rl_item_layout).setPadding(0, TextUtils.isEmpty(headerPendant) ? ChatRoomToolHelper.noGuaTop : ChatRoomToolHelper.hasGuaTop, 0, DimensionUtil.dp2px(5));
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
        contentLayoutParams.topMargin = TextUtils.isEmpty(headerPendant) ? ChatRoomToolHelper.noGuaMiddle : ChatRoomToolHelper.hasGuaMiddle;
        holder.getView(R.id.tv_one_content).setLayoutParams(contentLayoutParams);
        GlideTools.loadImageCenterCrop(mContext, userInfo.getAvatar(), (RoundImageView) holder.getView(R.id.iv_header), 1, R.color.room_ffffff, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);

        // Concatenating with an empty string turns the numeric age into text.
        holder.setText(R.id.tv_age, creatTeamLolMsgBean.getTeaminfo().getAge() + "");
        // Sex 1 gets the daebff background, the boy icon and the 4f9eff age colour. Any other
        // value, including unset, gets the girl styling.
        if (userInfo.getSex() == 1) {
            holder.setBackgroundRes(R.id.ll_sex_age, R.drawable.room_daebff_noline_round7);
            holder.setImageResource(R.id.iv_sex, R.drawable.icon_gender_boy);
            holder.setTextColor(R.id.tv_age, ResUtil.getColor(R.color.room_4f9eff));
        } else {
            holder.setBackgroundRes(R.id.ll_sex_age, R.drawable.room_fbe2ea_noline_round7);
            holder.setImageResource(R.id.iv_sex, R.drawable.icon_gender_girl);
            holder.setTextColor(R.id.tv_age, ResUtil.getColor(R.color.room_ff8484));
        }


        holder.setText(R.id.tv_des_team, creatTeamLolMsgBean.getTeaminfo().getDesc());
        // The summary joins area name, level name and a team-size suffix with " - ". An empty area
        // name drops the first separator.
        String duanwei = "";
        if (null != creatTeamLolMsgBean && null != creatTeamLolMsgBean.getTeaminfo()) {
            if (!TextUtils.isEmpty(creatTeamLolMsgBean.getTeaminfo().getAreaname())) {
                duanwei = creatTeamLolMsgBean.getTeaminfo().getAreaname();
            }

            if (!TextUtils.isEmpty(creatTeamLolMsgBean.getTeaminfo().getLevelname())) {
                duanwei = duanwei + (TextUtils.isEmpty(duanwei) ? "" : " - ") + creatTeamLolMsgBean.getTeaminfo().getLevelname();
            }
            // Live values 1 and 2 get no size suffix; any other value appends one. For example,
            // area "A", level "B", live 0 and fleet number 0 give "A - B - 1/5人", while live 2
            // gives "A - B". With both names empty and live 0, the text starts with " - ".
            int live = creatTeamLolMsgBean.getTeaminfo().getLive();
            if (live == 2 || live == 1) {

            } else {
                // Team size suffix, defaulting to 5 when no fleet size is set
                duanwei = duanwei + " - 1/" + (fleet_num <=0 ? 5 : fleet_num) + "人" ;
            }
        }
        holder.setText(R.id.tv_duanwei, duanwei);
        holder.setText(R.id.tv_user_name, levelNum);

        // The card body repeats the wealth and level badge logic outside the userNewUserInfoView
        // branch, using the same vipCarShowStyle rule, so these views are set in both modes.
        holder.setVisible(R.id.iv_vip_wealth, !TextUtils.isEmpty(vipCarIcon));
        if (!TextUtils.isEmpty(vipCarIcon)) {
            ChatRoomToolHelper.rebuildImageWidth(holder.getView(R.id.iv_vip_wealth), vipCarRatio);
            GlideTools.loadImageCenterCrop(mContext, vipCarIcon, holder.getView(R.id.iv_vip_wealth), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
        }
        holder.setVisible(R.id.iv_level, !vipCarShowStyle && !TextUtils.isEmpty(levelIcon));
        if (!TextUtils.isEmpty(levelIcon)) {
            GlideTools.loadImageCenterCrop(mContext, levelIcon, holder.getView(R.id.iv_level), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
        }

    }
}
