/*
 * Binds the chat-room message row for type 42 messages, which shows a user's game rank card with a
 * hero strip, an audio clip, a like toggle and an invite button. convert fills the header, grade
 * and rank from the message bean, then calls addHeroItemView to rebuild the hero strip. Tapping a
 * hero swaps which hero's data the audio view shows. Like taps go through doVoiceLike, which flips
 * the bean's is_like flag after the server answers. The selected hero index is one field on this
 * delegate, so every row it binds reads and writes the same value.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.KingGamePlayerAudioMsgBean;
import com.brarofen.chatroom.bean.KingGamePlayerGradeInfo;
import com.brarofen.chatroom.bean.KingGamePlayerHeroInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.views.ChatMsgKingPlayerAudioView;
import com.brarofen.chatroom.views.KingGamePlayerItemView;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.im.bean.P2PChatEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicKingGamePlayerAudioMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Hero index used as the current selection by every row this delegate binds; it starts at 0
     * and changes only in the hero click handler.
     */
    private int chooseIndex = 0;
    private int mCurrUid;

    public MusicKingGamePlayerAudioMultiItem(Context context) {
        this.mContext = context;
        // Current user's uid, read once at construction; convert compares it with each sender to
        // decide whether to show the invite button.
        mCurrUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_king_game_player_audio_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Only messages whose type equals 42 are routed to this delegate.
        return item.getType() == 42;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean item, int position) {
        // Skips binding when the message, its audio bean or its sender is null, so later code can
        // dereference all three without checks.
        if (item == null || item.getKingGamePlayerAudioMsgBean() == null || item.getChatUserInfo() == null) {
            return;
        }
        SocketUserInfo userInfo = item.getChatUserInfo();
        //新用户信息
        RoomMsgUserInfoView roomMsgUserInfoView = holder.getView(R.id.userInfoView);
        roomMsgUserInfoView.setData(userInfo,null);
        // The name and avatar here come from the audio bean's own user_info, while the avatar
        // click below uses the chat sender's uid.
        setUserInfo(holder, item.getKingGamePlayerAudioMsgBean().getUser_info());

        holder.setOnClickListener(R.id.ivUserAvatar,v -> {
            BaseEvenTagBean tagBean = new BaseEvenTagBean();
            tagBean.setMessageStr("showNewUserDetailPop");
            tagBean.setValue(userInfo.getUid());
            EventBus.getDefault().post(tagBean);
        });

        KingGamePlayerGradeInfo gradeInfo = item.getKingGamePlayerAudioMsgBean().getGrade_info();
        // With grade info, the label joins name, a space, the star count and the star suffix, e.g.
        // name "X" with star 3 gives "X 3星".
        if (gradeInfo != null) {
            GlideTools.loadImageCenterCrop(mContext, gradeInfo.getIcon(), holder.getView(R.id.ivUserGameLevel), 0
                    , R.color.room_transparent);
            holder.setText(R.id.tvUserGameLevel, gradeInfo.getName() + " " + gradeInfo.getStar() + "星");
        } else {
            // Without grade info, an empty url and empty text still go to the views, so a recycled
            // row drops the previous grade icon and label.
            GlideTools.loadImageCenterCrop(mContext, "", holder.getView(R.id.ivUserGameLevel), 0
                    , R.color.room_transparent);
            holder.setText(R.id.tvUserGameLevel, "");
        }

        holder.setText(R.id.tvUserGameLevelRank, item.getKingGamePlayerAudioMsgBean().getRank() + "");
        addHeroItemView(holder, item.getKingGamePlayerAudioMsgBean().getHero_list());

        holder.setImageResource(R.id.ivAudioMsgLike
                , item.getKingGamePlayerAudioMsgBean().is_like() == 1
                        ? R.drawable.room_ic_audio_msg_like : R.drawable.room_ic_audio_msg_unlike);

        // The handler captures this holder and bean, so a later rebind of the row reads the
        // is_like value that doVoiceLike has written.
        holder.setOnClickListener(R.id.ivAudioMsgLike, v -> doVoiceLike(holder, item.getKingGamePlayerAudioMsgBean()));

        holder.setOnClickListener(R.id.clAudioContent, v -> {
        });

        //邀请显隐
        holder.setVisible(R.id.ivKingGameInvite, mCurrUid != userInfo.getUid());
        // The invite button is hidden when the sender is the current user; tapping it posts a P2P
        // chat event carrying the sender's uid as a string.
        holder.setOnClickListener(R.id.ivKingGameInvite, v -> {
            P2PChatEvent chatEvent = new P2PChatEvent("", userInfo.getUid() + "", 0);
            EventBus.getDefault().post(chatEvent);
        });
    }

    /**
     * Rebuilds the hero strip from scratch and points the audio view at the selected hero. A null
     * list leaves the strip empty and the audio view untouched.
     */
    private void addHeroItemView(ViewHolder holder, List<KingGamePlayerHeroInfo> heroInfoList) {
        LinearLayout llGameHeros = holder.getView(R.id.llGameHeros);
        ChatMsgKingPlayerAudioView audioView = holder.getView(R.id.audioView);
        // 复用的条目先清掉旧的英雄视图
        llGameHeros.removeAllViews();

        if (heroInfoList != null) {
            for (int i = 0; i < heroInfoList.size(); i++) {
                // Each hero gets a new item view that holds its list position, which the click
                // handler reads back through getViewIndex.
                KingGamePlayerItemView itemView = new KingGamePlayerItemView(mContext);
                itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // A click on the hero that is already selected does nothing; otherwise
                        // both the old and the new item views get the new index through
                        // setChooseIndex.
                        if (chooseIndex != itemView.getViewIndex()) {
                            int currIndex = itemView.getViewIndex();
                            // chooseIndex can come from another row with more heroes, e.g. 3 while
                            // this strip has 2 children, so the old view is updated only when the
                            // index is in range.
                            if (chooseIndex < llGameHeros.getChildCount()) {
                                KingGamePlayerItemView cancelItemView = (KingGamePlayerItemView) llGameHeros.getChildAt(chooseIndex);
                                cancelItemView.setChooseIndex(currIndex);
                            }

                            itemView.setChooseIndex(currIndex);
                            if (currIndex < heroInfoList.size()) {
                                audioView.setData(heroInfoList.get(currIndex));
                            }
                            // Stored last, after the old view has been looked up by its previous
                            // value, so later clicks and rebinds of any row start from this hero.
                            chooseIndex = currIndex;
                        }

                    }
                });

                // Every hero icon is a fixed 31dp square.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensionUtil.dp2px(31), DimensionUtil.dp2px(31));
                itemView.setData(heroInfoList.get(i), i);
                // Each new view gets the shared selected index as it is created, before it is
                // added to the strip.
                itemView.setChooseIndex(chooseIndex);
                llGameHeros.addView(itemView, layoutParams);
            }
            // The audio view is set only when the shared index fits this list, e.g. index 2 with 3
            // heroes shows the third hero.
            if (chooseIndex < heroInfoList.size()) {
                audioView.setData(heroInfoList.get(chooseIndex));
            }
        }

    }

    /**
     * Toggles the like on the bean's user: a current value of 1 sends 2, any other value sends 1.
     * The choice also picks the default toast text.
     */
    private void doVoiceLike(ViewHolder holder, KingGamePlayerAudioMsgBean item) {
        if (item.getUser_info() == null) {
            return;
        }
        int listStatue;
        if (item.is_like() == 1) {
            listStatue = 2;
        } else {
            listStatue = 1;
        }
        final String defaultMsg = listStatue == 1 ? "点赞成功" : "取消点赞成功";
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .pickStarLike(item.getUser_info().getUid(), listStatue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean result) {
                        super.onNext(result);
                        // On error code 0 the bean stores the sent status, e.g. liked 1 becomes 2,
                        // and the icon switches to match. In both branches the server's error_msg
                        // wins over the default text when it is not empty.
                        if (result != null && result.getError() == 0) {
                            item.set_like(listStatue);
                            holder.setImageResource(R.id.ivAudioMsgLike
                                    , listStatue == 1 ? R.drawable.room_ic_audio_msg_like : R.drawable.room_ic_audio_msg_unlike);
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getError_msg()) ? defaultMsg : result.getError_msg());
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getError_msg()) ? defaultMsg : result.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or parse failure shows the fixed failure text and leaves the
                        // bean and icon unchanged.
                        BaseToastUtils.getInstance().showToast("点赞失败");
                    }
                });

    }

    /**
     * A null user clears the name and returns before the avatar is loaded.
     */
    private void setUserInfo(ViewHolder holder, SocketUserInfo userInfo) {
        TextView textView = holder.getView(R.id.tvUserName);
        if (userInfo == null) {
            textView.setText("");
            return;
        }
        String userName = userInfo.getNickname();
        // Names longer than 7 characters are cut to the first 7 plus "...", e.g. a 10-character
        // name shows 7 characters and the ellipsis; a name of exactly 7 is shown whole.
        textView.setText(userName.length() > 7 ? userName.substring(0, 7) + "..." : userName);
        ImageView imageView = holder.getView(R.id.ivUserAvatar);
        GlideTools.loadImageCenterCrop(mContext, userInfo.getAvatar(), imageView, 0
                , R.color.room_transparent);
    }
}
