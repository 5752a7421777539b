/*
 * Binds type-41 song-game ranking messages from a SongGameRankInfo. It shows avatar, names and a
 * rank sentence, and each optional image (rank icon, background, wealth badge, level icon) is made
 * visible and loaded only when its URL is non-empty. The level icon is hidden whenever the wealth
 * badge is flagged to show, mirroring the other message items.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SongGameRankInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;

/**
 * 歌曲游戏排名消息
 */
public class MusicSongGameRankMultiItem implements ItemViewDelegate<ChatMessageBean> {

    /**
     * Used for every image load in convert.
     */
    private Context mContext;

    public MusicSongGameRankMultiItem(Context mcontext) {
        mContext = mcontext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_song_game_rank;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims every item whose type is 41.
        return item.getType() == 41;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {

        if (chatMessageBean == null || chatMessageBean.getSongGameRankInfo() == null) {
            return;
        }
        SongGameRankInfo songGameRankInfo = chatMessageBean.getSongGameRankInfo();

        GlideTools.loadImageCenterCrop(mContext, songGameRankInfo.getAvatar(), (ImageView) holder.getView(R.id.ivAvatar), 1, R.color.room_transparent);
        // A null show name becomes "" so the text view is cleared instead of keeping a recycled
        // value.
        holder.setText(R.id.tvNickName, TextUtils.isEmpty(songGameRankInfo.getShowName()) ? "" : songGameRankInfo.getShowName());


        String levelwealthurl = TextUtils.isEmpty(songGameRankInfo.getVipWealthUrl()) ? "" : songGameRankInfo.getVipWealthUrl();
        double levelwealthratio = songGameRankInfo.getVipWealthRatio();

        // Unlike the other items, the show flag here is an int and counts as set only when it
        // equals 1.
        boolean showwealth = !TextUtils.isEmpty(levelwealthurl) && songGameRankInfo.getVipWealthShowType() == 1;


        holder.setText(R.id.tvUserName, songGameRankInfo.getNickname());
        // The rank number is concatenated as returned, e.g. rank 3 yields "获得声存者游戏第3名".
        holder.setText(R.id.tvUserRank, "获得声存者游戏第" + songGameRankInfo.getRank() + "名");

        //等级
        String vipIconId = !TextUtils.isEmpty(songGameRankInfo.getVipicon()) ? songGameRankInfo.getVipicon() : "";

        // Visibility is set before the load, so a recycled row never keeps a previous row's rank
        // icon.
        holder.setVisible(R.id.ivUserRank, !TextUtils.isEmpty(songGameRankInfo.getRankIcon()));
        if (!TextUtils.isEmpty(songGameRankInfo.getRankIcon())) {
            GlideTools.loadImageCenterCrop(mContext, songGameRankInfo.getRankIcon(), (ImageView) holder.getView(R.id.ivUserRank), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
        }

        holder.setVisible(R.id.ivBgRank, !TextUtils.isEmpty(songGameRankInfo.getMsgBg()));
        if (!TextUtils.isEmpty(songGameRankInfo.getMsgBg())) {
            GlideTools.loadImageCenterCrop(mContext, songGameRankInfo.getMsgBg(), (ImageView) holder.getView(R.id.ivBgRank), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
        }

        //财富
        holder.setVisible(R.id.flUserVipWealth, !TextUtils.isEmpty(levelwealthurl));
        // The wealth container is toggled, but the width rebuild and load target the inner image.
        if (!TextUtils.isEmpty(levelwealthurl)) {
            ImageView view = holder.getView(R.id.ivUserVipWealth);
            ChatRoomToolHelper.rebuildImageWidth(view, levelwealthratio);
            GlideTools.loadImageCenterCrop(mContext, levelwealthurl, (ImageView) holder.getView(R.id.ivUserVipWealth), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
        }
        //等级
        holder.setVisible(R.id.ivUserLevel, !showwealth && !TextUtils.isEmpty(vipIconId));
        // Loaded whenever an icon exists, even when the wealth flag has just hidden this view.
        if (!TextUtils.isEmpty(vipIconId))
            GlideTools.loadImageCenterCrop(mContext, vipIconId, (ImageView) holder.getView(R.id.ivUserLevel), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
    }

}
