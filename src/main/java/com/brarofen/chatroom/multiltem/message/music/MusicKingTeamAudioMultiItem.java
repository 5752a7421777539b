/*
 * Binds the chat-room message row for type 38 messages, which shows a team audio card with a
 * background image, audio view, like counter, chat button and link button. convert picks one of
 * two header styles, then fills the shared avatar, name, audio and like parts from
 * KingTeamAudioMsgBean. Likes go through doTeamVoiceLike, which can only add a like. Once it
 * succeeds it marks the bean as liked, and later taps make no request. The chat and link buttons
 * post EventBus events, including a log event whose tag tells which button was used.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.KingTeamAudioMsgBean;
import com.brarofen.chatroom.bean.KingTeamAudioMsgLikeResult;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.ChatMsgTeamAudioView;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.im.bean.P2PChatEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class MusicKingTeamAudioMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;

    /**
     * Selects the header style: true shows RoomMsgUserInfoView, false fills the older nickname row
     * with badge images.
     */
    private boolean userNewUserInfoView = true;


    public MusicKingTeamAudioMultiItem(Context context) {
        this.mContext = context;
    }

    /**
     * Lets the caller choose the header style; the one-argument constructor keeps the default of
     * true.
     */
    public MusicKingTeamAudioMultiItem(Context context, boolean userNewUserInfoView) {
        this.mContext = context;
        this.userNewUserInfoView = userNewUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_king_team_audio_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Only messages whose type equals 38 are routed to this delegate.
        return item.getType() == 38;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        // Skips binding when the message, its team audio bean or its sender is null, so the rest
        // of convert can use all three freely.
        if (item == null || item.getKingTeamAudioMsgBean()==null || item.getChatUserInfo() == null) {
            return;
        }
        SocketUserInfo userInfo = item.getChatUserInfo();
        //新用户信息
        if (userNewUserInfoView) {
            // Each branch shows its own header container and hides the other, so a recycled row
            // never shows both.
            RoomMsgUserInfoView roomMsgUserInfoView = holder.getView(R.id.userInfoView);
            roomMsgUserInfoView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.ll_nike_name, false);
            roomMsgUserInfoView.setData(userInfo, null);
        } else {
            // Every optional field is turned from null into "" first, so the TextUtils.isEmpty
            // checks below treat null and empty the same way.
            String url = TextUtils.isEmpty(userInfo.getVipWealthUrl()) ? "" : userInfo.getVipWealthUrl();
            double ratio = userInfo.getVipWealthRatio();

            // The wealth badge counts only when its url is set and the user's show flag is true;
            // in that case the ordinary VIP level icon is hidden.
            boolean isVipWealth = !TextUtils.isEmpty(url) && userInfo.getVipWealthShowType();

            holder.setVisible(R.id.ll_nike_name, true);
            holder.setVisible(R.id.userInfoView, false);
            String nickName = userInfo.getNickname();
            String vip_url = TextUtils.isEmpty(userInfo.getVipicon()) ? "" : userInfo.getVipicon();
            String medal_url = TextUtils.isEmpty(userInfo.getMedal()) ? "" : userInfo.getMedal();
            String color = TextUtils.isEmpty(userInfo.getColor()) ? "" : userInfo.getColor();
            String gua_url = TextUtils.isEmpty(userInfo.getPendant()) ? "" : userInfo.getPendant();
            //做一些预处理
            String nick = TextUtils.isEmpty(nickName) ? "" : nickName;
            // An empty color or exactly "#666" becomes white, e.g. "#666" gives "#ffffff", and any
            // other value such as "#ff0000" is kept as is.
            String content_color = (TextUtils.isEmpty(color) || color.equals("#666")) ? "#ffffff" : color;

            // Each badge view's visibility follows whether its url is empty, so a recycled row
            // hides badges the new user lacks.
            holder.setVisible(R.id.ivVipWealth, !TextUtils.isEmpty(url));
            if (!TextUtils.isEmpty(url)) {
                // The wealth badge width is rebuilt from the user's ratio before its image loads.
                ChatRoomToolHelper.rebuildImageWidth(holder.getView(R.id.ivVipWealth), ratio);
                GlideTools.loadImageCenterCrop(mContext, url, holder.getView(R.id.ivVipWealth), 0
                        , R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }

            holder.setVisible(R.id.iv_one_level, !isVipWealth && !TextUtils.isEmpty(vip_url));
            if (!TextUtils.isEmpty(vip_url)) {
                GlideTools.loadImageCenterCrop(mContext, vip_url, holder.getView(R.id.iv_one_level), 0
                        , R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }

            MarqueeDraweeTextView marqueeTextView = holder.getView(R.id.iv_one_nikenname);
            marqueeTextView.setText(ChatRoomToolHelper.buildContent(nick, content_color));

            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medal_url));
            if (!TextUtils.isEmpty(medal_url)) {
                GlideTools.loadImageCenterCrop(mContext, medal_url, holder.getView(R.id.iv_one_medal), 0
                        , R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(gua_url));
            if (!TextUtils.isEmpty(gua_url)) {
                GlideTools.loadImageCenterCrop(mContext, gua_url, holder.getView(R.id.iv_one_gua), 0
                        , R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
        }


        // Runs in both header modes, so the name and avatar views are always filled from the chat
        // sender.
        setUserInfo(holder, userInfo);

        holder.setOnClickListener(R.id.ivUserAvatar,v -> {
            BaseEvenTagBean tagBean = new BaseEvenTagBean();
            tagBean.setMessageStr("showNewUserDetailPop");
            tagBean.setValue(userInfo.getUid());
            EventBus.getDefault().post(tagBean);
        });

        // The background and audio view are filled from the bean every time, replacing whatever a
        // recycled row showed.
        ImageView bgView = holder.getView(R.id.bgKingTeamAudio);
        GlideTools.loadImageCenterCrop(mContext, item.getKingTeamAudioMsgBean().getBg_image(), bgView, 0
                , R.color.room_transparent);
        ChatMsgTeamAudioView audioMsgTeamAudioView = holder.getView(R.id.audioView);
        audioMsgTeamAudioView.setData(item.getKingTeamAudioMsgBean());

        // The count is shown as the bean holds it; doTeamVoiceLike writes the server's new count
        // back into the bean, so a rebind shows the updated number.
        holder.setText(R.id.tvAudioMsgLikeNum, item.getKingTeamAudioMsgBean().getLike_count() + "");
        holder.setOnClickListener(R.id.llAudioMsgLike, v -> doTeamVoiceLike(holder, item.getKingTeamAudioMsgBean()));

        holder.setOnClickListener(R.id.clAudioContent, v -> {
        });

        // Posts a P2P chat event for the sender, then a log report event with tag 1 for this
        // button.
        holder.setOnClickListener(R.id.ivTeamMsgIm, v -> {
            P2PChatEvent chatEvent = new P2PChatEvent("", userInfo.getUid() + "", 0);
            EventBus.getDefault().post(chatEvent);

            BaseEvenTagBean tagBean = new BaseEvenTagBean();
            tagBean.setMessageStr("kingTeamLogReport");
            tagBean.setValue(userInfo.getUid());
            tagBean.setTag(1);
            EventBus.getDefault().post(tagBean);
        });
        holder.setOnClickListener(R.id.ivTeamAudioUpload, v -> {

            // The button does nothing when the link is empty, and the log event with tag 2 is sent
            // only after a link is opened.
            if (!TextUtils.isEmpty(item.getKingTeamAudioMsgBean().getLink_url())) {
                /**
                 * H5打开方式
                 * 2表示全屏打开
                 */
                if (2 == item.getKingTeamAudioMsgBean().getH5_open_type()) {
                    FloatWindowUtils.getInstance().showRoomFloat();
                    ARouterUtil.startWebActivity(mContext, item.getKingTeamAudioMsgBean().getLink_url());
                } else {
                    // For any other open type the link opens in the common H5 pop-up, but only
                    // when the chat room service can be resolved.
                    if (ARouterUtil.navigationChatRoomService() != null) {
                        ARouterUtil.navigationChatRoomService().openCommonH5Pop(mContext, item.getKingTeamAudioMsgBean().getLink_url(), new H5OtherOperateBean());
                    }
                }
                BaseEvenTagBean tagBean = new BaseEvenTagBean();
                tagBean.setMessageStr("kingTeamLogReport");
                tagBean.setValue(userInfo.getUid());
                tagBean.setTag(2);
                EventBus.getDefault().post(tagBean);
            }
        });
    }

    /**
     * Sends a like for the message id with action 2 unless the bean is already marked liked.
     */
    private void doTeamVoiceLike(ViewHolder holder, KingTeamAudioMsgBean kingTeamAudioMsgBean) {
        // An already liked bean only gets its liked icon set, with no request and no toast.
        if (kingTeamAudioMsgBean.isLiked()) {
            holder.setImageResource(R.id.ivAudioMsgLike, R.drawable.room_ic_audio_msg_like);
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .audiohandle(kingTeamAudioMsgBean.getId(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<KingTeamAudioMsgLikeResult>>() {
                    @Override
                    public void onNext(BaseResp<KingTeamAudioMsgLikeResult> result) {
                        super.onNext(result);
                        // Codes 0 and 2 both count as success, but only when data is present; the
                        // bean then takes the server's count and is marked liked, which blocks
                        // later requests.
                        if (result != null && (result.getCode() == 0 || 2 == result.getCode()) && result.getData() != null) {
                            kingTeamAudioMsgBean.setLike_count(result.getData().getLike_count());
                            holder.setText(R.id.tvAudioMsgLikeNum, result.getData().getLike_count() + "");
                            holder.setImageResource(R.id.ivAudioMsgLike, R.drawable.room_ic_audio_msg_like);
                            kingTeamAudioMsgBean.setLiked(true);
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getMessage()) ? "点赞成功" : result.getMessage());
                        } else {
                            // Any other code, or success without data, shows the server message,
                            // or the fixed failure text when that message is empty.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getMessage()) ? "点赞失败" : result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("点赞失败");
                    }
                });

    }

    /**
     * Unlike the header branch, this method does not check the nickname for null before measuring
     * its length.
     */
    private void setUserInfo(ViewHolder holder, SocketUserInfo userInfo) {
        TextView textView = holder.getView(R.id.tvUserName);
        String userName = userInfo.getNickname();
        // Names longer than 7 characters are cut to the first 7 plus "...", e.g. an 8-character
        // name shows 7 characters and the ellipsis.
        textView.setText(userName.length() > 7 ? userName.substring(0, 7) + "..." : userName);
        ImageView imageView = holder.getView(R.id.ivUserAvatar);
        GlideTools.loadImageCenterCrop(mContext, userInfo.getAvatar(), imageView, 1
                , R.color.room_transparent);
    }
}
