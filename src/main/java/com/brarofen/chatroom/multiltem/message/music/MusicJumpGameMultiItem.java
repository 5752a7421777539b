/*
 * Renders chat messages of type 11 as a row with the sender header and a game entry whose name and
 * icon come from JumpGameMsg. The header comes either from one RoomMsgUserInfoView fed the sender
 * and guard data, or, when the constructor flag is false, from separate image views (wealth,
 * guard, medal, pendant) plus a marquee nickname. Each of these views is shown only when its url
 * is non-empty, and the level icon also needs no wealth badge in place. Both paths then set the
 * row padding and the content margin from whether the sender has a pendant.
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
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.JumpGameMsg;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

/**
 * ui 11 跳转游戏 多布局类
 */
public class MusicJumpGameMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Defaults to true, so the one-argument constructor always uses the compound
     * RoomMsgUserInfoView header.
     */
    private boolean userNewUserInfoView = true;

    public MusicJumpGameMultiItem(Context mmContext) {
        mContext = mmContext;
    }
    public MusicJumpGameMultiItem(Context mmContext,boolean userNewUserInfoView) {
        mContext = mmContext;
        this.userNewUserInfoView = userNewUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_jump_game_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Rows are chosen only by message type 11.
        return item.getType() == 11;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        if (chatMessageBean == null) return;

        SocketUserInfo chatUserInfo = chatMessageBean.getChatUserInfo();
        JumpGameMsg jumpGameMsg = chatMessageBean.getJumpGameMsg();
        // A missing sender or missing game data leaves the row unbound.
        if (chatUserInfo == null || jumpGameMsg == null) return;
        String pendant = TextUtils.isEmpty(chatUserInfo.getPendant()) ? "" : chatUserInfo.getPendant();
        if(userNewUserInfoView){
            RoomMsgUserInfoView userInfoView = holder.getView(R.id.userInfoView);
            userInfoView.setVisibility(View.VISIBLE);
            // Each header path hides the other path's views, so only one header shows per bind.
            holder.setVisible(R.id.ll_nike_name,false);
            userInfoView.setData(chatUserInfo,chatMessageBean.getRadioGuardBean());
        }else {
            // strLevel holds the wealth badge url here, not the vip icon.
            String strLevel = TextUtils.isEmpty(chatUserInfo.getVipWealthUrl()) ? "" : chatUserInfo.getVipWealthUrl();
            double vipWealthRatio = chatUserInfo.getVipWealthRatio();
            boolean vipWealth = !TextUtils.isEmpty(strLevel) && chatUserInfo.getVipWealthShowType();

            holder.setVisible(R.id.ll_nike_name,true);
            holder.setVisible(R.id.userInfoView,false);
            String nickname = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
            String vipicon = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon();
            String medal = TextUtils.isEmpty(chatUserInfo.getMedal()) ? "" : chatUserInfo.getMedal();
            String color = TextUtils.isEmpty(chatUserInfo.getColor()) ? "" : chatUserInfo.getColor();
            holder.setVisible(R.id.ivVipWealth, !TextUtils.isEmpty(strLevel));
            if (!TextUtils.isEmpty(strLevel)) {
                // The wealth image width is rebuilt from vipWealthRatio before the image loads.
                ChatRoomToolHelper.rebuildImageWidth(holder.getView(R.id.ivVipWealth), vipWealthRatio);
                GlideTools.loadImageCenterCrop(mContext, strLevel, holder.getView(R.id.ivVipWealth)
                        , 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            // The level icon shows only when a vip icon exists and no wealth badge takes its
            // place.
            holder.setVisible(R.id.iv_one_level, !vipWealth && !TextUtils.isEmpty(vipicon));
            if (!TextUtils.isEmpty(vipicon)) {
                GlideTools.loadImageCenterCrop(mContext, vipicon, holder.getView(R.id.iv_one_level)
                        , 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            String radionGUSL = "";
            if (chatMessageBean.getRadioGuardBean() != null) {
                int fCid = chatMessageBean.getRadioGuardBean().getCid();
                int hostGuuid = chatMessageBean.getRadioGuardBean().getHost();
                if (chatUserInfo.getGuard() != null &&
                        chatUserInfo.getGuard().size() > 0) {
                    // The last guard entry matching this message's cid and host wins, and only the
                    // pic of its first type id is used.
                    for (int i = 0; i < chatUserInfo.getGuard().size(); i++) {
                        if (chatUserInfo.getGuard().get(i).getCid() == fCid && chatUserInfo.getGuard().get(i).getHostuid() == hostGuuid
                                && chatUserInfo.getGuard().get(i).getTypeids() != null && chatUserInfo.getGuard().get(i).getTypeids().size() > 0) {
                            radionGUSL = chatUserInfo.getGuard().get(i).getTypeids().get(0).getPic();
                        }
                    }
                }
            }
            holder.setVisible(R.id.iv_one_radioicon, !TextUtils.isEmpty(radionGUSL));
            if (!TextUtils.isEmpty(radionGUSL)) {
                GlideTools.loadImageCenterCrop(mContext, radionGUSL, holder.getView(R.id.iv_one_radioicon)
                        , 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            // An empty color or "#666" becomes white before the nickname is built.
            color = TextUtils.isEmpty(color) ? "#ffffff" : (color.equals("#666") ? "#ffffff" : color);
            MarqueeDraweeTextView marqueeTextView = holder.getView(R.id.iv_one_nikenname);
            marqueeTextView.setXuancai( XuanCaiSpanUtils.isXuancai(color));
            marqueeTextView.setText(ChatRoomToolHelper.buildContent(nickname, color));
            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medal));
            if (!TextUtils.isEmpty(medal)) {
                GlideTools.loadImageCenterCrop(mContext, medal, holder.getView(R.id.iv_one_medal)
                        , 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(pendant));
            if (!TextUtils.isEmpty(pendant)) {
                GlideTools.loadImageCenterCrop(mContext, pendant, holder.getView(R.id.iv_one_gua)
                        , 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
        }
        // Top padding and the content top margin switch between the hasGua and noGua values from
        // ChatRoomToolHelper depending on whether a pendant exists, in both header paths.
        holder.getView(R.id.rl_item_layout).setPadding(0,
                !TextUtils.isEmpty(pendant) ? ChatRoomToolHelper.hasGuaTop : ChatRoomToolHelper.noGuaTop, 0, DimensionUtil.dp2px(5));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
        params.topMargin = !TextUtils.isEmpty(pendant) ? ChatRoomToolHelper.hasGuaMiddle : ChatRoomToolHelper.noGuaMiddle;
        holder.getView(R.id.tv_one_content).setLayoutParams(params);


        holder.setText(R.id.tv_tital_item, jumpGameMsg.getGameName());
        // The game icon loads with logo1024p as its fallback drawable; the value 2 and the white
        // color are passed through to GlideTools.
        GlideTools.loadImageCenterCrop(mContext, jumpGameMsg.getGameIcon()
                , (ImageView) holder.getView(R.id.iv_icon), 2, R.color.room_ffffff, R.drawable.logo1024p, R.drawable.logo1024p);
    }
}
