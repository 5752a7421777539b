/*
 * Renders one kind of chat-room message (type 45) as either a single voice bubble or a horizontal
 * strip of several voice users, chosen by the message's audio type. convert binds the shared user
 * header, then hands off to the single or multi setup. Both setups wire the same like request,
 * which updates both like counters; an upload button that opens a web link and posts a log event;
 * and a tag row built from plain TextViews. In multi mode, a nested adapter highlights the user
 * currently playing, driven by callbacks from the multi-audio view. The context is held weakly and
 * every binding method stops when it is gone, while tag dimensions are computed once and kept in
 * fields.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.KingTeamAudioMsgLikeResult;
import com.brarofen.chatroom.bean.KingTeamAudioPlusBean;
import com.brarofen.chatroom.bean.KingTeamAudioPlusMsgBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.views.ChatMsgTeamAudioPlusMultiView;
import com.brarofen.chatroom.views.ChatMsgTeamAudioPlusView;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The list adapter calls isForViewType to pick this delegate and convert for each bound row; rows
 * are reused, which is why the setup methods set both states of each visibility toggle instead of
 * relying on layout defaults.
 */
public class MusicKingTeamAudioPlusMultiItem implements ItemViewDelegate<ChatMessageBean> {

    /**
     * Held weakly so a list row does not keep the screen's context alive; once it is cleared,
     * binding methods return early and the row keeps whatever it showed before.
     */
    private final WeakReference<Context> mContextRef;

    // 几何参数/Padding 缓存
    private int tagMarginPx = -1;
    /**
     * Like tagMarginPx above, -1 means not yet computed; initDimensionCache fills all three
     * together but tests only tagMarginPx.
     */
    private int tagPaddingHorizontalPx = -1;
    private int tagPaddingVerticalPx = -1;


    public MusicKingTeamAudioPlusMultiItem(Context context) {
        mContextRef = new WeakReference<>(context);
    }

    /**
     * Returns null after the context has been collected, so every caller checks the result before
     * touching views.
     */
    private Context getContext() {
        return mContextRef.get();
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_king_team_audio_plus_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Only messages of type 45 are bound by this delegate.
        return item.getType() == 45;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        Context context = getContext();
        // Without a context nothing is bound, not even the user header.
        if (context == null) return;

        KingTeamAudioPlusMsgBean kingTeamAudioMsgBean = chatMessageBean.getKingTeamAudioPlusMsgBean();

        if (chatMessageBean == null || kingTeamAudioMsgBean == null || chatMessageBean.getChatUserInfo() == null)
            return;
        SocketUserInfo chatUserInfo = chatMessageBean.getChatUserInfo();

        ((RoomMsgUserInfoView) holder.getView(R.id.userInfoView)).setData(chatUserInfo, null);

        // Values other than 1, 2 and 3 bind only the user header and skip both content setups.
        int audioType = kingTeamAudioMsgBean.getAudio_type();

        // 1、2 为单语音，3 为多语音
        if (audioType == 1 || audioType == 2) {
            setupSingleAudioMode(holder, kingTeamAudioMsgBean, chatUserInfo);
        } else if (audioType == 3) {
            setupMultiAudioMode(holder, kingTeamAudioMsgBean, chatUserInfo);
        }
    }

    /**
     * 设置单语音模式
     */
    private void setupSingleAudioMode(ViewHolder holder, KingTeamAudioPlusMsgBean kingTeamAudioMsgBean, SocketUserInfo chatUserInfo) {
        Context context = getContext();
        if (context == null) return;
        
        // Showing one container and hiding the other is needed because a reused holder may last
        // have shown the other mode.
        holder.setVisible(R.id.clAudioContent, true);
        holder.setVisible(R.id.clAudioContentMulti, false);

        //设置省份显示
        if (kingTeamAudioMsgBean.getAudio_type() == 2
                && !TextUtils.isEmpty(kingTeamAudioMsgBean.getProvince())){
            // The province appears only for audio type 2 with a non-empty province; every other
            // case hides it explicitly so a reused row does not keep an old province.
            holder.setVisible(R.id.tvProvince, true);
            holder.setText(R.id.tvProvince, kingTeamAudioMsgBean.getProvince());
        } else {
            holder.setVisible(R.id.tvProvince, false);
        }

        // 设置用户名称&头像
        setUserInfo(holder, chatUserInfo);
        // 设置点击头像
        holder.setOnClickListener(R.id.ivUserAvatar, v -> postShowUserDetail(chatUserInfo.getUid()));

        // 处理语音数据
        List<KingTeamAudioPlusBean> list = kingTeamAudioMsgBean.getList();
        if (list != null && !list.isEmpty()) {
            ChatMsgTeamAudioPlusView chatMsgTeamAudioPlusView = holder.getView(R.id.audioView);
            // Single mode plays only the first entry; any further entries in the list are ignored.
            KingTeamAudioPlusBean kingTeamAudioPlusBeanItem = list.get(0);
            chatMsgTeamAudioPlusView.setData(kingTeamAudioPlusBeanItem);
        }

        // 设置点赞数
        holder.setText(R.id.tvAudioMsgLikeNum, String.valueOf(kingTeamAudioMsgBean.getLike_count()));
        // 设置点赞点击事件
        holder.setOnClickListener(R.id.llAudioMsgLike, v -> {
            // The handler captures this holder and bean, so the response updates the row it was
            // clicked on and the bean that later rebinds read.
            doTeamVoiceLike(holder, kingTeamAudioMsgBean);
        });

        //点击语音气泡处理
        holder.setOnClickListener(R.id.clAudioContent, v -> {

        });

        //跳转
        holder.setOnClickListener(R.id.ivTeamAudioUpload, v -> {
            // The sender's uid, not the viewer's, is passed on for the log report.
            handleUploadClick(kingTeamAudioMsgBean, chatUserInfo.getUid());
        });

        // 设置标签
        setupTagList(holder.getView(R.id.llTag), kingTeamAudioMsgBean.getTag_list());
    }

    /**
     * 设置多语音模式
     */
    private void setupMultiAudioMode(ViewHolder holder, KingTeamAudioPlusMsgBean kingTeamAudioMsgBean, SocketUserInfo chatUserInfo) {
        Context context = getContext();
        if (context == null) return;
        
        holder.setVisible(R.id.clAudioContent, false);
        holder.setVisible(R.id.clAudioContentMulti, true);

        // 设置RecyclerView
        RecyclerView recyclerView = holder.getView(R.id.recyclerViewMulti);
        List<KingTeamAudioPlusBean> list = kingTeamAudioMsgBean.getList();
        if (list != null && !list.isEmpty()) {
            // An adapter already attached to this reused holder is fed the new list; only a fresh
            // RecyclerView gets a layout manager and a new adapter, so each is set once.
            RecyclerView.Adapter<?> currentAdapter = recyclerView.getAdapter();
            MultiAudioUserAdapter adapter;
            if (currentAdapter instanceof MultiAudioUserAdapter) {
                adapter = (MultiAudioUserAdapter) currentAdapter;
                adapter.getDatas();
                // setNewData also resets the highlighted index to -1, so a highlight from the
                // previous message does not carry over.
                adapter.setNewData(list);
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                adapter = new MultiAudioUserAdapter(context, list);
                recyclerView.setAdapter(adapter);
            }

            // 尚未测量时重新布局
            if (recyclerView.getWidth() == 0) {
                // A zero width means no layout pass has run yet; requesting one makes the newly
                // set items get measured and drawn.
                recyclerView.requestLayout();
            }

            // 初始化多语音容器
            ChatMsgTeamAudioPlusMultiView chatMultiView = holder.getView(R.id.audioViewMulti);
            // The listener turns the multi view's playback position into an adapter highlight; on
            // completion, -1 clears it, because updatePlayingIndex refreshes only indexes inside
            // the list.
            final MultiAudioUserAdapter finalAdapter = adapter; // 用于匿名内部类
            // 设置播放索引变化回调，更新Adapter中的播放索引
            chatMultiView.setMultiAudioData(list, new ChatMsgTeamAudioPlusMultiView.OnPlayIndexChangeListener() {
                @Override
                public void onPlayIndexChanged(int index) {
                    Log.d("KingTeamAudioPlus", "onPlayIndexChanged() - index: " + index);
                    // 更新Adapter中的播放索引，Adapter会通知UI更新
                    finalAdapter.updatePlayingIndex(index);
                }

                @Override
                public void onPlayComplete() {
                    Log.d("KingTeamAudioPlus", "onPlayComplete()");
                    // 播放完成，重置播放索引
                    finalAdapter.updatePlayingIndex(-1);
                }
            });
        }

        // 设置点赞
        holder.setText(R.id.tvAudioMsgLikeNumMulti, String.valueOf(kingTeamAudioMsgBean.getLike_count()));
        // Same like request as single mode; its response writes both counters and both icons, so
        // it works whichever container is showing.
        holder.setOnClickListener(R.id.llAudioMsgLikeMulti, v -> {
            doTeamVoiceLike(holder, kingTeamAudioMsgBean);
        });

        //上传按钮逻辑处理
        holder.setOnClickListener(R.id.ivTeamAudioUploadMulti, v -> {
            handleUploadClick(kingTeamAudioMsgBean, chatUserInfo.getUid());
        });

        //点击语音气泡处理
        holder.setOnClickListener(R.id.clAudioContentMulti, v -> {
            //点击事件拦截
        });

        // 设置标签
        setupTagList(holder.getView(R.id.llTagMulti), kingTeamAudioMsgBean.getTag_list());

    }

    /**
     * 处理上传区域点击：打开链接（webview/H5），并上报 kingTeamLogReport
     */
    private void handleUploadClick(KingTeamAudioPlusMsgBean kingTeamAudioMsgBean, int uId) {
        Context context = getContext();
        // Without a link the click does nothing at all, including the log event.
        if (context == null || TextUtils.isEmpty(kingTeamAudioMsgBean.getLink_url())) return;
        
        // h5_open_type=2 显示房间悬浮窗并打开网页；其它弹出H5弹窗
        if (2 == kingTeamAudioMsgBean.getH5_open_type()) {
            // For open type 2, the room float is shown before leaving for the web activity; any
            // other value opens the link in the chat-room service's H5 popup instead.
            FloatWindowUtils.getInstance().showRoomFloat();
            ARouterUtil.startWebActivity(context, kingTeamAudioMsgBean.getLink_url());
        } else if (null != ARouterUtil.navigationChatRoomService()) {
            // The service is looked up twice; if the first lookup returns null, no page opens, but
            // the log event below is still posted.
            ARouterUtil.navigationChatRoomService().openCommonH5Pop(context, kingTeamAudioMsgBean.getLink_url(), new H5OtherOperateBean());
        }

        // Posted after either open path; listeners pick it out by the message string and receive
        // the uid as the value.
        BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
        baseEvenTagBean.setMessageStr("kingTeamLogReport");
        baseEvenTagBean.setValue(uId);
        baseEvenTagBean.setTag(2); //用于区分上报接口
        EventBus.getDefault().post(baseEvenTagBean);
    }

    private void postShowUserDetail(int uid) {
        // The adapter's avatar click builds this same event inline for each user in the strip.
        BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
        baseEvenTagBean.setMessageStr("showNewUserDetailPop");
        baseEvenTagBean.setValue(uid);
        EventBus.getDefault().post(baseEvenTagBean);
    }

    /**
     * 处理点赞逻辑
     */
    private void doTeamVoiceLike(ViewHolder holder, KingTeamAudioPlusMsgBean kingTeamAudioMsgBean) {
        // A service instance is created per click; the request runs on the io scheduler and the
        // result is handled on the main thread, so the holder's views can be changed directly.
        ChatRoomService chatRoomService = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        chatRoomService.hokherov2(kingTeamAudioMsgBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<KingTeamAudioMsgLikeResult>>() {

                    @Override
                    public void onNext(BaseResp<KingTeamAudioMsgLikeResult> result) {
                        super.onNext(result);
                        // Success needs code 0 and non-null data; the new count is stored on the
                        // bean so a later rebind of this row shows it.
                        if (result != null && result.getCode() == 0 && result.getData() != null) {
                            KingTeamAudioMsgLikeResult resultData = result.getData();
                            kingTeamAudioMsgBean.setLike_count(resultData.getLike_count());
                            holder.setText(R.id.tvAudioMsgLikeNum, "" + resultData.getLike_count());
                            holder.setText(R.id.tvAudioMsgLikeNumMulti, "" + resultData.getLike_count());
                            int like_status = resultData.getLike_status(); // 1为点赞
                            // Any status other than 1 shows the unliked icon and stores liked as
                            // false.
                            holder.setImageResource(R.id.ivAudioMsgLike,
                                    like_status == 1 ? R.drawable.room_ic_audio_msg_like_plus : R.drawable.room_ic_audio_msg_unlike_plus);//单个语音气泡点赞按钮图标
                            holder.setImageResource(R.id.ivAudioMsgLikeMulti,
                                    like_status == 1 ? R.drawable.room_ic_audio_msg_like_plus : R.drawable.room_ic_audio_msg_unlike_plus);
                            kingTeamAudioMsgBean.setLiked(like_status == 1);
                            // 显示toast提示
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getMessage()) ? (like_status == 1 ? "点赞成功" : "取消点赞") : result.getMessage());
                        } else {
                            // A non-zero code or missing data shows the server's message, or a
                            // fixed fallback when that message is empty.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getMessage()) ? "操作失败" : result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parsing errors show only the fixed fallback; the counter and
                        // icons stay as they were.
                        BaseToastUtils.getInstance().showToast("操作失败");
                    }
                });
    }

    /**
     * 设置用户信息
     */
    private void setUserInfo(ViewHolder holder, SocketUserInfo chatUserInfo) {
        Context context = getContext();
        if (context == null) return;
        
        TextView tvName = holder.getView(R.id.tvUserName);
        String uName = chatUserInfo.getNickname();
        // Names longer than 7 characters are cut to the first 7 plus "...", so "abcdefghij"
        // becomes "abcdefg..."; the cut counts UTF-16 units, and a null name is set as is.
        if (uName != null && uName.length() > 7) {
            uName = uName.substring(0, 7) + "...";
        }
        tvName.setText(uName);

        ImageView ivAvatar = holder.getView(R.id.ivUserAvatar);
        GlideTools.loadImageCenterCrop(context, chatUserInfo.getAvatar(), ivAvatar, 1, R.color.room_transparent);
    }

    private void initDimensionCache() {
        Context context = getContext();
        if (context == null) return;
        
        if (tagMarginPx < 0) {
            // dp values become pixels through the display density, and the int cast truncates: at
            // density 2.75, 12 dp is 33.0 px giving 33, and 10 dp is 27.5 px giving 27.
            tagMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            tagPaddingHorizontalPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            tagPaddingVerticalPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        }
    }

    private void setupTagList(LinearLayout llTag, List<String> tagList) {
        Context context = getContext();
        if (context == null) return;
        
        // Old tags are cleared first because the row is reused; this also empties the row before
        // it is hidden for a null or empty list.
        llTag.removeAllViews();
        if (tagList == null || tagList.isEmpty()) {
            llTag.setVisibility(View.GONE);
            return;
        }
        llTag.setVisibility(View.VISIBLE);

        initDimensionCache();

        for (int i = 0; i < tagList.size(); i++) {
            String tag = tagList.get(i);
            // Empty strings are skipped without making a view.
            if (TextUtils.isEmpty(tag)) continue;
            TextView tagView = new TextView(context);
            tagView.setText(tag);
            // The size is in dip, not sp, so it ignores the system font scale.
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tagView.setTextColor(Color.parseColor("#FFFFD3"));
            //加粗
            tagView.setTypeface(tagView.getTypeface(), Typeface.BOLD);
            // 使用drawable资源设置背景
            tagView.setBackgroundResource(R.drawable.room_bg_team_audio_plus_tag_bg);
            tagView.setPadding(tagPaddingHorizontalPx, tagPaddingVerticalPx, tagPaddingHorizontalPx, tagPaddingVerticalPx);
            tagView.setGravity(Gravity.CENTER);
            tagView.setIncludeFontPadding(false);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margin goes on the left of each later tag, so the first tag sits flush with the row
            // start.
            if (i > 0) lp.leftMargin = tagMarginPx; // 除第一个外左侧留出间距
            tagView.setLayoutParams(lp);
            llTag.addView(tagView);
        }
    }

    /**
     * 多语音用户列表Adapter
     */
    private static class MultiAudioUserAdapter extends CommonAdapter<KingTeamAudioPlusBean> {
        private static final String TAG = "MultiAudioUserAdapter";
        /**
         * Compared with each row's position in convert; the value is replaced only by setNewData
         * and updatePlayingIndex.
         */
        private int currentPlayingIndex = -1; // 当前播放的索引，-1表示未播放

        public MultiAudioUserAdapter(Context context, List<KingTeamAudioPlusBean> datas) {
            super(context, R.layout.room_item_king_team_audio_multi_user, datas);
        }

        /**
         * 替换列表数据并重置播放索引
         */
        public void setNewData(List<KingTeamAudioPlusBean> list) {
            // 重置播放索引
            this.currentPlayingIndex = -1;
            // list不是mDatas时，复制到mDatas
            if (mDatas != list) {
                // For a different list, the contents are copied into the adapter's own list
                // instance, so mDatas stays the list the base adapter reads while holding the same
                // elements.
                mDatas.clear();
                if (list != null) {
                    mDatas.addAll(list);
                }
                notifyDataSetChanged();
            } else {
                // When passed its own list, the adapter only needs a full refresh.
                notifyDataSetChanged();
            }
        }

        @Override
        protected void convert(ViewHolder holder, KingTeamAudioPlusBean item, final int position) {
            // Rows without an item or user info are left unbound.
            if (item == null || item.getUserinfo() == null) return;

            // 设置头像
            ImageView ivAvatar = holder.getView(R.id.ivUserAvatar);
            GlideTools.loadImageCenterCrop(mContext, item.getUserinfo().getAvatar(), ivAvatar, 1, R.color.room_transparent);

            // 设置英雄头像角标
            ImageView ivRecentAudioTag = holder.getView(R.id.ivRankBadge);
            GlideTools.loadImageCenterCrop(mContext, item.getHero_head(), ivRecentAudioTag, 0, R.color.room_transparent);

            // 设置用户名
            String nickname = item.getUserinfo().getNickname();
            holder.setText(R.id.tvUserName, nickname);

            // 根据当前播放索引控制播放状态的显示/隐藏
            ImageView ivPlayingBorder = holder.getView(R.id.ivOutSelect);
            View viewNewPlaying = holder.getView(R.id.giftIv);
            // The border uses INVISIBLE so it keeps its space in the layout, while the playing
            // indicator uses GONE and takes no space when hidden.
            boolean isPlaying = position == currentPlayingIndex;
            ivPlayingBorder.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
            viewNewPlaying.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
            // 设置点击头像事件，打开用户详情弹窗
            holder.setOnClickListener(R.id.ivUserAvatar, v -> {
                BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
                baseEvenTagBean.setMessageStr("showNewUserDetailPop");
                // The uid is read when the avatar is clicked, from the item bound to this row.
                baseEvenTagBean.setValue(item.getUserinfo().getUid());
                EventBus.getDefault().post(baseEvenTagBean);
            });
        }

        /**
         * 更新当前播放的索引
         * @param index 播放索引，-1表示未播放
         */
        public void updatePlayingIndex(int index) {
            // Only the old and new rows are refreshed: moving from 0 to 1 rebinds rows 0 and 1,
            // and setting -1 rebinds only the old row.
            int oldIndex = currentPlayingIndex;
            currentPlayingIndex = index;
            // 通知旧索引的item更新（取消播放状态）
            if (oldIndex >= 0 && oldIndex < getItemCount()) {
                notifyItemChanged(oldIndex);
            }
            // 通知新索引的item更新（设置播放状态）
            if (index >= 0 && index < getItemCount()) {
                notifyItemChanged(index);
            }
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }
    }
}
