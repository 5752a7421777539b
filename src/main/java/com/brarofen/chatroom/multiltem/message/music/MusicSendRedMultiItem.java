/*
 * Binds type-7 red-packet messages in one of two header styles chosen at construction. The new
 * style hands the sender to a RoomMsgUserInfoView; the old style fills separate wealth, level,
 * guard, nickname, medal and pendant views. After either branch, the pendant alone decides the
 * row's top padding and the content margin, and the red-packet description is shortened into the
 * title view.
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
import com.brarofen.chatroom.bean.socket.RedBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

/**
 * 红包item
 */
public class MusicSendRedMultiItem implements ItemViewDelegate<ChatMessageBean> {
    /**
     * Used only for the image loads in the old-style branch.
     */
    private Context mContext;
    /**
     * Selects the header style; the one-argument constructor keeps the new style.
     */
    private boolean userNewUserInfoView = true;

    public MusicSendRedMultiItem(Context mcontext) {
        mContext = mcontext;
    }

    public MusicSendRedMultiItem(Context mContext, boolean userNewUserInfoView) {
        this.mContext = mContext;
        this.userNewUserInfoView = userNewUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_send_red_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 7;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // Only the chat user is checked; the red-packet bean and its description are assumed
        // present further down.
        if (chatMessageBean == null || chatMessageBean.getChatUserInfo() == null) {
            return;
        }
        //聊天信息体
        SocketUserInfo chatUserInfo = chatMessageBean.getChatUserInfo();
        // Read outside the style branch because the padding and margin after it depend on the
        // pendant in both styles.
        String guaLinkId = TextUtils.isEmpty(chatUserInfo.getPendant()) ? "" : chatUserInfo.getPendant();
        // These ids are filled only by the old-style branch and stay "" in the new style.
        String medalLinkId = "";
        String vipIconId = "";
        String regionTypeId = "";
        String color = "";

        // 新样式和旧样式切换
        if (userNewUserInfoView) {
            // New style: show the combined view and hide the legacy nickname row so the two never
            // overlap.
            RoomMsgUserInfoView userInfoView = holder.getView(R.id.userInfoView);
            userInfoView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.ll_nike_name, false);
            userInfoView.setData(chatUserInfo, chatMessageBean.getRadioGuardBean());
        } else {
            holder.setVisible(R.id.ll_nike_name, true);
            holder.setVisible(R.id.userInfoView, false);
            String userNikeName = TextUtils.isEmpty(chatUserInfo.getNickname()) ? "" : chatUserInfo.getNickname().trim();
            vipIconId = TextUtils.isEmpty(chatUserInfo.getVipicon()) ? "" : chatUserInfo.getVipicon();
            medalLinkId = TextUtils.isEmpty(chatUserInfo.getMedal()) ? "" : chatUserInfo.getMedal();
            String userColor = TextUtils.isEmpty(chatUserInfo.getColor()) ? "" : chatUserInfo.getColor();
            String levelwealthurl = TextUtils.isEmpty(chatUserInfo.getVipWealthUrl()) ? "" : chatUserInfo.getVipWealthUrl();
            double levelwealthratio = chatUserInfo.getVipWealthRatio();
            // True only with a wealth URL and the show flag; it hides the level icon below.
            boolean showwealth = !TextUtils.isEmpty(levelwealthurl) && chatUserInfo.getVipWealthShowType();


            //财富
            holder.setVisible(R.id.ivVipWealth, !TextUtils.isEmpty(levelwealthurl));
            // The image's width is rebuilt from the wealth ratio before loading, so the badge
            // keeps its aspect.
            if (!TextUtils.isEmpty(levelwealthurl)) {
                ImageView view = holder.getView(R.id.ivVipWealth);
                ChatRoomToolHelper.rebuildImageWidth(view, levelwealthratio);
                GlideTools.loadImageCenterCrop(mContext, levelwealthurl, holder.getView(R.id.ivVipWealth), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            //等级
            holder.setVisible(R.id.iv_one_level, !showwealth && !TextUtils.isEmpty(vipIconId));
            // The level icon is loaded even when hidden because the wealth badge is shown.
            if (!TextUtils.isEmpty(vipIconId))
                GlideTools.loadImageCenterCrop(mContext, vipIconId, holder.getView(R.id.iv_one_level), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);

            // Looks for the guard entry matching this room's cid and host. The loop has no break,
            // so if several entries match with type ids, the last one's first pic wins.
            if (chatMessageBean.getRadioGuardBean() != null) {
                int cid = chatMessageBean.getRadioGuardBean().getCid();
                int host = chatMessageBean.getRadioGuardBean().getHost();
                if (chatUserInfo.getGuard() != null && chatUserInfo.getGuard().size() > 0) {
                    for (int guard_index = 0; guard_index < chatUserInfo.getGuard().size(); guard_index++) {
                        if (chatUserInfo.getGuard().get(guard_index).getCid() == cid && chatUserInfo.getGuard().get(guard_index).getHostuid() == host) {
                            if (chatUserInfo.getGuard().get(guard_index).getTypeids() != null && chatUserInfo.getGuard().get(guard_index).getTypeids().size() > 0) {
                                regionTypeId = chatUserInfo.getGuard().get(guard_index).getTypeids().get(0).getPic();
                            }
                        }
                    }
                }
            }
            //主播图标
            holder.setVisible(R.id.iv_one_radioicon, (!TextUtils.isEmpty(regionTypeId)));
            if (!TextUtils.isEmpty(regionTypeId)) {
                GlideTools.loadImageCenterCrop(mContext, regionTypeId, holder.getView(R.id.iv_one_radioicon), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            //昵称颜色
            color = TextUtils.isEmpty(userColor) || (userColor.equals("#666")) ? "#ffffff" : userColor;
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setXuancai(XuanCaiSpanUtils.isXuancai(color));
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(userNikeName, color));
            //勋章
            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medalLinkId));
            // Medal and pendant follow the same rule: visible and loaded only when an id is
            // present.
            if (!TextUtils.isEmpty(medalLinkId))
                GlideTools.loadImageCenterCrop(mContext, medalLinkId, holder.getView(R.id.iv_one_medal), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            //挂件
            holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(guaLinkId));
            if (!TextUtils.isEmpty(guaLinkId))
                GlideTools.loadImageCenterCrop(mContext, guaLinkId, holder.getView(R.id.iv_one_gua), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
        }

        // Top padding switches between the pendant and no-pendant constants; bottom padding is a
        // fixed 5 dp.
        holder.getView(R.id.rl_item_layout).setPadding(0, !TextUtils.isEmpty(guaLinkId) ? ChatRoomToolHelper.hasGuaTop : ChatRoomToolHelper.noGuaTop, 0, DimensionUtil.dp2px(5));
        // The cast requires tv_one_content to sit directly in a RelativeLayout in this layout.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
        if (TextUtils.isEmpty(guaLinkId)) {
            //无挂件marginTop
            params.topMargin = ChatRoomToolHelper.noGuaMiddle;
        } else {
            //有挂件marginTop
            params.topMargin = ChatRoomToolHelper.hasGuaMiddle;
        }
        holder.getView(R.id.tv_one_content).setLayoutParams(params);
        // getRedBean() and getDesc() must be non-null here, since trim() is called with no check.
        RedBean redBean = chatMessageBean.getRedBean();
        //红包描述
        String desc = TextUtils.isEmpty(redBean.getDesc().trim()) ? "随意玩耍吧，我买单" : redBean.getDesc().trim().length() > 7 ? redBean.getDesc().trim().substring(0, 7) + "..." : redBean.getDesc().trim();
        // A blank description shows the default text. One longer than 7 characters is cut to its
        // first 7 plus "...", so a 10-character text shows 7 characters and the ellipsis.
        holder.setText(R.id.tv_tital_item, desc);
    }

}
