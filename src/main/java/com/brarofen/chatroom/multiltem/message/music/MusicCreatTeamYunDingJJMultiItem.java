/*
 * Renders the chat-room row for a type-14 team-creation message as one ItemViewDelegate of a
 * multi-type adapter: isForViewType claims the message, getItemViewLayoutId supplies the layout,
 * and convert fills it. convert first draws the sender header in one of two ways. It either uses
 * the compound RoomMsgUserInfoView or binds the wealth, level, guard, nickname, medal and pendant
 * views one by one. It then sets padding according to whether a pendant exists, and writes the
 * team fields, avatar, sex icon, user name and level icon. userNewUserInfoView fixes the header
 * mode for each instance.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.CreatTeamYunDingJJMsgBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

/**
 * @Desc : 云顶创建组队消息
 */
public class MusicCreatTeamYunDingJJMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Chooses the header mode for every row this instance binds: true, the default from the
     * one-argument constructor, uses RoomMsgUserInfoView, and false binds the separate legacy icon
     * views.
     */
    private boolean userNewUserInfoView = true;

    public MusicCreatTeamYunDingJJMultiItem(Context context) {
        this.mContext = context;
    }

    public MusicCreatTeamYunDingJJMultiItem(Context context,boolean isNewUserinfoView) {
        this.mContext = context;
        userNewUserInfoView=isNewUserinfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_creat_team_yunding_jj_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean chatMessage, int position) {
        // Only the numeric type is checked, so chatMessage must be non-null here, unlike in
        // convert, which returns early on null.
        return chatMessage.getType() == 14;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessage, int position) {
        // Nothing is bound when the message, its sender or its team payload is missing, so the
        // holder is left untouched for this position.
        if (chatMessage == null) {
            return;
        }
        SocketUserInfo chatUserInfo = chatMessage.getChatUserInfo();
        CreatTeamYunDingJJMsgBean creatTeamYunDingJJMsgBean = chatMessage.getCreatTeamYunDingJJMsgBean();
        if (chatUserInfo == null||creatTeamYunDingJJMsgBean==null) {
            return;
        }
        // Each optional string is normalised to "" so the isEmpty checks, including the padding
        // decision after both header branches, never see null.
        String name = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
        String levelUrl = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon();
        String pendant = TextUtils.isEmpty(chatUserInfo.getPendant()) ? "" : chatUserInfo.getPendant();
        // Each mode shows its own header container and hides the other one, because holders are
        // reused across rows bound in either state.
        if (userNewUserInfoView) {
            RoomMsgUserInfoView userInfoView = holder.getView(R.id.userInfoView);
            userInfoView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.ll_nike_name, false);
            userInfoView.setData(chatUserInfo,chatMessage.getRadioGuardBean());
        }
        else {
            //财富等级图标
            String wealthUrl = TextUtils.isEmpty(chatUserInfo.getVipWealthUrl()) ? "" : chatUserInfo.getVipWealthUrl();
            double ratio = chatUserInfo.getVipWealthRatio();
            // When true, the wealth icon takes the level icon's place: iv_one_level is then hidden
            // even if levelUrl is present.
            boolean wealthGradeType = !TextUtils.isEmpty(wealthUrl) && chatUserInfo.getVipWealthShowType();

            ChatUserInfo.ChatUserGuard.TypeidsBean guard = null;
            String guardPic = "";
            holder.setVisible(R.id.ll_nike_name, true);
            holder.setVisible(R.id.userInfoView, false);
            String medal = TextUtils.isEmpty(chatUserInfo.getMedal()) ? "" : chatUserInfo.getMedal();
            String colorNike = TextUtils.isEmpty(chatUserInfo.getColor()) ? "" : chatUserInfo.getColor();

            holder.setVisible(R.id.ivVipWealth, !TextUtils.isEmpty(wealthUrl));
            if (!TextUtils.isEmpty(wealthUrl)) {
                //非空的时候，才需要修该width
                ChatRoomToolHelper.rebuildImageWidth((ImageView) holder.getView(R.id.ivVipWealth), ratio);
                GlideTools.loadImageCenterCrop(mContext, wealthUrl, (ImageView) holder.getView(R.id.ivVipWealth), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }

            holder.setVisible(R.id.iv_one_level, !wealthGradeType && !TextUtils.isEmpty(levelUrl));
            // The level image is still loaded while wealthGradeType keeps the view hidden, since
            // the load depends only on levelUrl.
            if (!TextUtils.isEmpty(levelUrl)) {
                GlideTools.loadImageCenterCrop(mContext, levelUrl, (ImageView) holder.getView(R.id.iv_one_level), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }

            // The guard icon is found by matching the room guard bean's cid and host against the
            // sender's guard list; with no guard bean or no match, guardPic stays "" and the icon
            // is hidden.
            if (chatMessage.getRadioGuardBean()!=null) {
                int cid= chatMessage.getRadioGuardBean().getCid();
                int hostuid= chatMessage.getRadioGuardBean().getHost();
                if (chatUserInfo.getGuard() != null && chatUserInfo.getGuard().size() > 0) {
                    // The loop does not stop at a match, so when several entries match, the last
                    // one with a non-empty typeids list decides, and only its first typeid's
                    // picture is used.
                    for (int i = 0; i < chatUserInfo.getGuard().size(); i++) {
                        if (chatUserInfo.getGuard().get(i).getCid() == cid && chatUserInfo.getGuard().get(i).getHostuid() == hostuid) {
                            if (chatUserInfo.getGuard().get(i).getTypeids()!=null&&chatUserInfo.getGuard().get(i).getTypeids().size()>0) {
                                guard = chatUserInfo.getGuard().get(i).getTypeids().get(0);
                                guardPic = guard.getPic();
                            }
                        }

                    }
                }
            }
            holder.setVisible(R.id.iv_one_radioicon, !TextUtils.isEmpty(guardPic));
            if (!TextUtils.isEmpty(guardPic)) {
                GlideTools.loadImageCenterCrop(mContext, guardPic, (ImageView) holder.getView(R.id.iv_one_radioicon), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            // An empty colour or "#666" becomes "#ffffff" before the XuanCai check, so a sender
            // with no colour gets a white name in the plain span.
            if (TextUtils.isEmpty(colorNike)||colorNike.equals("#666")) {
                colorNike="#ffffff";
            }
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setXuancai(XuanCaiSpanUtils.isXuancai(colorNike));
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(name, colorNike));
            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medal));
            if (!TextUtils.isEmpty(medal)) {
                GlideTools.loadImageCenterCrop(mContext, medal, (ImageView) holder.getView(R.id.iv_one_medal), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(pendant));
            if (!TextUtils.isEmpty(pendant)) {
                GlideTools.loadImageCenterCrop(mContext, pendant, (ImageView) holder.getView(R.id.iv_one_gua), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
        }
        // This runs in both header modes: a non-empty pendant selects the hasGua top padding and
        // content margin from ChatRoomToolHelper, and no pendant selects the noGua values.
        holder.getView(R.id.rl_item_layout).setPadding(0, !TextUtils.isEmpty(pendant) ? ChatRoomToolHelper.hasGuaTop : ChatRoomToolHelper.noGuaTop, 0, DimensionUtil.dp2px(5));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
        params.topMargin = !TextUtils.isEmpty(pendant) ? ChatRoomToolHelper.hasGuaMiddle : ChatRoomToolHelper.noGuaMiddle;
        holder.getView(R.id.tv_one_content).setLayoutParams(params);

        // The value is wrapped as "x" + value + "]", e.g. a getZuanID() of 5 shows "x5]".
        holder.setText(R.id.tv_xuanshang_three,"x"+creatTeamYunDingJJMsgBean.getTeaminfo().getZuanID()+"]");
        holder.setText(R.id.tv_des_team,creatTeamYunDingJJMsgBean.getTeaminfo().getDesc());
        // The count suffix is constant text, e.g. a getQuStr() of "A" shows "A - 1/8人".
        holder.setText(R.id.tv_duanwei,creatTeamYunDingJJMsgBean.getTeaminfo().getQuStr() + " - 1/8人");



        GlideTools.loadImageCenterCrop(mContext, chatUserInfo.getAvatar(), (RoundImageView) holder.getView(R.id.iv_header), 1, R.color.room_ffffff, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        // An empty URL is passed, so the only image source is the drawable chosen by sex: 1
        // selects icon_boy_team, and any other value selects icon_girl_team.
        GlideTools.loadImageCenterCrop(mContext, "", (ImageView) holder.getView(R.id.iv_sex), 0, R.color.room_transparent,
                chatUserInfo.getSex()==1? R.drawable.icon_boy_team :R.drawable.icon_girl_team,
                chatUserInfo.getSex()==1? R.drawable.icon_boy_team :R.drawable.icon_girl_team);
        // tv_user_name and iv_level are bound in both header modes, independently of the header
        // views above; levelUrl may be "" here.
        holder.setText(R.id.tv_user_name, name);
        GlideTools.loadImageCenterCrop(mContext, levelUrl, (ImageView) holder.getView(R.id.iv_level), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);

    }
}
