/*
 * Binds one chat-room list row for a team-creation message of type 12, showing the sender's
 * identity together with the team's declaration and segment text. The adapter selects it through
 * isForViewType and then calls convert. convert takes the sender from getChatUserInfo and the team
 * from getMsgCreatTeamBean, and returns early if either is null. A userNewUserInfoView flag
 * chooses between a RoomMsgUserInfoView and separate nickname, wealth, level, guard, medal and
 * pendant views. Spacing, avatar, sex icon, team text and the body's level icon are set in both
 * modes.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.CreatTeamMsgBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

public class MusicCreatTeamMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context mContext;
    /**
     * Defaults to true when the single-argument constructor is used. When true, the compact
     * RoomMsgUserInfoView replaces the nickname row.
     */
    private boolean userNewUserInfoView = true;

    public MusicCreatTeamMultiItem(Context context) {
        this.mContext = context;
    }

    public MusicCreatTeamMultiItem(Context context, boolean userNewUserInfoView) {
        this.mContext = context;
        this.userNewUserInfoView = userNewUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_creat_team_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Matches on message type 12 alone; a null item would throw, because getType is called on
        // it directly.
        return item.getType() == 12;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int i) {
        if (null == chatMessageBean) return;
        SocketUserInfo userInfo = chatMessageBean.getChatUserInfo();
        CreatTeamMsgBean msgCreatTeamBean = chatMessageBean.getMsgCreatTeamBean();
        // No team-info sub-object is checked here. The declaration and segment are read directly
        // from the message bean below.
        if (null == userInfo || null == msgCreatTeamBean) return;
        String levelIcon = "";
        String levelNum = "";
        String nickNameColor = "";
        String headerPendant = "";
        String vipCarIcon = "";
        double vipCarRatio = 1.0d;
        // Defaults stay empty or neutral so that missing user fields hide the matching images
        // further down.
        boolean vipCarShowStyle = false;
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            levelNum = userInfo.getNickname().trim();
        }
        if (!TextUtils.isEmpty(userInfo.getVipicon())) {
            levelIcon = userInfo.getVipicon();
        }
        if (!TextUtils.isEmpty(userInfo.getPendant())) {
            headerPendant = userInfo.getPendant();
        }

        if (userNewUserInfoView) {
            RoomMsgUserInfoView userInfoView = (RoomMsgUserInfoView) holder.getView(R.id.userInfoView);
            userInfoView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.ll_nike_name, false);
            userInfoView.setData(userInfo, chatMessageBean.getRadioGuardBean());
        } else {
            // The wealth values are computed only in this branch, because only the separate-view
            // layout here uses them.
            if (!TextUtils.isEmpty(userInfo.getVipWealthUrl())) {
                vipCarIcon = userInfo.getVipWealthUrl();
            }
            vipCarRatio = userInfo.getVipWealthRatio();
            // The wealth badge replaces the level icon only when both a badge URL and the
            // show-type flag are present.
            if (!TextUtils.isEmpty(vipCarIcon)
                    && userInfo.getVipWealthShowType()) {
                vipCarShowStyle = true;
            } else {
                vipCarShowStyle = false;
            }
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
            // The level image loads whenever a URL exists, but it is shown only when the wealth
            // style is not replacing it.
            holder.setVisible(R.id.iv_one_level, !vipCarShowStyle && !TextUtils.isEmpty(levelIcon));
            if (!TextUtils.isEmpty(levelIcon)) {
                GlideTools.loadImageCenterCrop(mContext, levelIcon, holder.getView(R.id.iv_one_level), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }

            String radioicon = "";
            if (null != chatMessageBean.getRadioGuardBean()) {
                int cid = chatMessageBean.getRadioGuardBean().getCid();
                int hostUid = chatMessageBean.getRadioGuardBean().getHost();
                if (null != userInfo.getGuard() && userInfo.getGuard().size() > 0) {
                    // Every guard is scanned without breaking. The last entry matching this room's
                    // cid and host uid that has a non-empty typeids list supplies the icon, taken
                    // from its first type.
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
            // An empty colour or "#666" falls back to "#ffffff"; for example, "#666" renders the
            // nickname in white.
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
        // Top padding and content margin switch on whether a pendant URL exists. headerPendant is
        // read before the branch, so the spacing holds in both modes.
        holder.getView(R.id.rl_item_layout).setPadding(0, TextUtils.isEmpty(headerPendant) ? ChatRoomToolHelper.noGuaTop : ChatRoomToolHelper.hasGuaTop, 0, DimensionUtil.dp2px(5));
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
        contentLayoutParams.topMargin = TextUtils.isEmpty(headerPendant) ? ChatRoomToolHelper.noGuaMiddle : ChatRoomToolHelper.hasGuaMiddle;
        holder.getView(R.id.tv_one_content).setLayoutParams(contentLayoutParams);
        GlideTools.loadImageCenterCrop(mContext, userInfo.getAvatar(), holder.getView(R.id.iv_header), 1, R.color.room_ffffff, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        // The image URL is empty. The sex-based drawable goes into the last two resource
        // arguments, where the avatar call passes its placeholder drawable. Sex 1 picks the boy
        // team drawable; any other value picks the girl one.
        GlideTools.loadImageCenterCrop(mContext, "", holder.getView(R.id.iv_sex), 0, R.color.room_transparent,
                userInfo.getSex() == 1 ? R.drawable.icon_boy_team: R.drawable.icon_girl_team,
                userInfo.getSex() == 1 ? R.drawable.icon_boy_team: R.drawable.icon_girl_team);
        // The declaration and segment go straight into the text views, with no emptiness checks or
        // formatting.
        holder.setText(R.id.tv_des_team, msgCreatTeamBean.getDeclaration());
        holder.setText(R.id.tv_duanwei, msgCreatTeamBean.getSegment());
        holder.setText(R.id.tv_user_name, levelNum);
        // This body level icon is loaded even when levelIcon is empty, and its visibility is never
        // changed here, unlike the wealth-aware toggling above.
        GlideTools.loadImageCenterCrop(mContext, levelIcon, holder.getView(R.id.iv_level), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
    }
}
