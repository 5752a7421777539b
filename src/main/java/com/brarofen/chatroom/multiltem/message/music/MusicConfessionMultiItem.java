/*
 * Renders chat-room confession messages of type 33 as rows in a multi-type adapter: isForViewType
 * claims the message, getItemViewLayoutId picks one of two layouts by platform, and convert fills
 * the view. convert first draws the sender header, either through a composite user-info view or
 * through separate vip, guard, nickname, medal and pendant views. It then sets padding from the
 * pendant and binds the two-avatar confession card. The same platform test is applied again when
 * binding the card background, so the layout and background choices follow the same value.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.socket.ConfessionMsgBean;
import com.brarofen.chatroom.inter.ChatRoomClickInter;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import java.util.List;

/**
 * One instance binds every matching row, so per-row data lives only in the holder and the message,
 * never in fields.
 */
public class MusicConfessionMultiItem implements ItemViewDelegate<ChatMessageBean> {
    private Context context;
    private ChatRoomClickInter chatRoomClickInter;
    /**
     * Selects which header branch convert uses. It is true by default, so the two-argument
     * constructor gets the composite RoomMsgUserInfoView, while the three-argument constructor
     * lets the caller choose the per-icon header.
     */
    private boolean userNewUserInfoView = true;

    public MusicConfessionMultiItem(Context context, ChatRoomClickInter chatRoomClickInter) {
        this.context = context;
        this.chatRoomClickInter = chatRoomClickInter;
    }

    public MusicConfessionMultiItem(Context context, boolean flag, ChatRoomClickInter chatRoomClickInter) {
        this.context = context;
        userNewUserInfoView = flag;
        this.chatRoomClickInter = chatRoomClickInter;
    }

    @Override
    public int getItemViewLayoutId() {
        // The layout is decided on each call from the current platform string: "124" gets the
        // room_ly layout and every other value gets the default one.
        if ("124".equals(PlatformUtil.getPlatform())) {
            return R.layout.room_ly_message_confession_music;
        } else {
            return R.layout.room_message_confession_music;
        }
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Dispatch rests only on the message type, so any type-33 message reaches convert even
        // without a confession payload; convert then draws only the header.
        return item.getType() == 33;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        // Nothing is bound without a sender, so the row keeps whatever the recycled holder showed
        // before.
        if (item == null || item.getChatUserInfo() == null)
            return;
        // Senders with a uid above 800000000 are skipped the same way, leaving the recycled view
        // untouched.
        if (item.getChatUserInfo().getUid() > 800000000) return;
        SocketUserInfo socketUserInfo = item.getChatUserInfo();
        String pendant = "";
        // The pendant is normalised to a non-null string outside both branches because the padding
        // step after them reads it whichever header is used.
        pendant = TextUtils.isEmpty(socketUserInfo.getPendant()) ? "" : socketUserInfo.getPendant();
        if (userNewUserInfoView) {
            // The composite view also receives the guard bean, so the guard lookup below runs only
            // for the per-icon header.
            RoomMsgUserInfoView userInfoView = holder.getView(R.id.userInfoView);
            userInfoView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.ll_nike_name, false);
            userInfoView.setData(socketUserInfo, item.getRadioGuardBean());
        } else {
            holder.setVisible(R.id.ll_nike_name, true);
            holder.setVisible(R.id.userInfoView, false);
            // Each optional field becomes an empty string so the visibility checks below can hide
            // the matching view instead of loading a null URL.
            String nikeName = TextUtils.isEmpty(socketUserInfo.getNickname()) ? "" : socketUserInfo.getNickname().trim();
            String vipIcon = TextUtils.isEmpty(socketUserInfo.getVipicon()) ? "" : socketUserInfo.getVipicon();
            String medal = TextUtils.isEmpty(socketUserInfo.getMedal()) ? "" : socketUserInfo.getMedal();
            String nikenameColor = TextUtils.isEmpty(socketUserInfo.getColor()) ? "" : socketUserInfo.getColor();
            //一级认证
            holder.setVisible(R.id.iv_one_level, !TextUtils.isEmpty(vipIcon));
            if (!TextUtils.isEmpty(vipIcon)) {
                GlideTools.loadImageCenterCrop(context, vipIcon, (ImageView) holder.getView(R.id.iv_one_level), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            //守护
            String radioicon = "";
            // The guard icon is found by matching the room's cid and host against the user's guard
            // list. For example, with cid 5 and host 10, only an entry with cid 5 and hostuid 10
            // counts, and its first typeid supplies the picture. The loop never breaks, so when
            // several entries match, the last one with typeids wins.
            if (item.getRadioGuardBean() != null) {
                int cid = item.getRadioGuardBean().getCid();
                int hostuUid = item.getRadioGuardBean().getHost();
                if (socketUserInfo.getGuard() != null && socketUserInfo.getGuard().size() > 0) {
                    for (int j = 0; j < socketUserInfo.getGuard().size(); j++) {
                        if (socketUserInfo.getGuard().get(j).getCid() == cid && socketUserInfo.getGuard().get(j).getHostuid() == hostuUid) {
                            if (socketUserInfo.getGuard().get(j).getTypeids() != null && socketUserInfo.getGuard().get(j).getTypeids().size() > 0) {
                                List<ChatUserInfo.ChatUserGuard> guard = socketUserInfo.getGuard();
                                List<ChatUserInfo.ChatUserGuard.TypeidsBean> typeids = guard.get(j).getTypeids();
                                ChatUserInfo.ChatUserGuard.TypeidsBean typeidsBean = typeids.get(0);
                                radioicon = typeidsBean.getPic();
                            }
                        }

                    }
                }
            }
            holder.setVisible(R.id.iv_one_radioicon, !TextUtils.isEmpty(radioicon));
            if (!TextUtils.isEmpty(radioicon)) {
                GlideTools.loadImageCenterCrop(context, radioicon, (ImageView) holder.getView(R.id.iv_one_radioicon), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            //昵称颜色
            if (TextUtils.isEmpty(nikenameColor) || "#666".equals(nikenameColor)) {
                nikenameColor = "#ffffff";
            }
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setXuancai(XuanCaiSpanUtils.isXuancai(nikenameColor));
            ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(nikeName, nikenameColor));
            //勋章
            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medal));
            if (!TextUtils.isEmpty(medal)) {
                GlideTools.loadImageCenterCrop(context, medal, (ImageView) holder.getView(R.id.iv_one_medal), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
            //挂件
            holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(pendant));
            if (!TextUtils.isEmpty(pendant)) {
                GlideTools.loadImageCenterCrop(context, pendant, (ImageView) holder.getView(R.id.iv_one_gua), 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            }
        }
        View rl_item_layout = holder.getView(R.id.rl_item_layout);
        // Top padding follows the pendant alone: a sender with a pendant gets hasGuaTop, otherwise
        // noGuaTop. The bottom is always 5dp converted to pixels.
        int padding = !TextUtils.isEmpty(pendant) ? ChatRoomToolHelper.hasGuaTop : ChatRoomToolHelper.noGuaTop;
        rl_item_layout.setPadding(0, padding, 0, DimensionUtil.dp2px(5f));
        ConfessionMsgBean confessionMsgBean = item.getConfessionMsgBean();
        // Without a confession payload, the card views keep their previous binding from a recycled
        // holder; only the header and padding are refreshed.
        if (confessionMsgBean != null) {
            ImageView iv_left = (ImageView) holder.getView(R.id.iv_left);
            ImageView iv_right = (ImageView) holder.getView(R.id.iv_right);

            GlideTools.loadImageCenterCrop(context, confessionMsgBean.getByAvatar(), iv_left, 1, com.brarofen.android.R.color.base_transparent);
            GlideTools.loadImageCenterCrop(context, confessionMsgBean.getToAvatar(), iv_right, 1, com.brarofen.android.R.color.base_transparent);
            holder.setText(R.id.tv_confession_time, confessionMsgBean.getDays());
            holder.setText(R.id.tv_left_name, confessionMsgBean.getByName());
            holder.setText(R.id.tv_right_name, confessionMsgBean.getToName());
            holder.setText(R.id.tv_confession_content, confessionMsgBean.getContent());
            if ("124".equals(PlatformUtil.getPlatform())) {
                // On platform "124", the backgrounds for the card and its text area are chosen
                // from the adapter position via ChatRoomUtils. Elsewhere, the payload supplies the
                // card background for index 0.
                ConfessionMsgBean.LyConfessionBgData lyConfessionBg = ChatRoomUtils.getConfessionBgResLy(position);
                holder.setBackgroundRes(R.id.cl_confession, lyConfessionBg.bgResId);
                holder.setBackgroundRes(R.id.vTextBg, lyConfessionBg.bgTextResBg);
            } else {
                holder.setBackgroundRes(R.id.cl_confession, confessionMsgBean.getConfessionBgRes(0));
            }
            // All three text colours come from index 0, whatever background was chosen.
            // Color.parseColor needs the returned string to be a valid colour.
            holder.setTextColor(R.id.tv_left_name, Color.parseColor(confessionMsgBean.getConfessionTextColor(0)));
            holder.setTextColor(R.id.tv_right_name, Color.parseColor(confessionMsgBean.getConfessionTextColor(0)));
            holder.setTextColor(R.id.tv_confession_content, Color.parseColor(confessionMsgBean.getConfessionTextColor(0)));
            // The listener captures this row's payload and is replaced on every rebind, so a
            // recycled card reports the confession it currently shows. A null callback makes the
            // tap do nothing.
            holder.setOnClickListener(R.id.cl_confession, v -> {
                if (chatRoomClickInter != null) {
                    chatRoomClickInter.clickMessageConfession(confessionMsgBean);
                }
            });
        }
    }
}
