/*
 * Binds chat messages of type 31 to a game-role card layout inside a list adapter. The header row
 * is filled one of two ways: either a RoomMsgUserInfoView shows the whole sender, or single icons
 * (wealth, level, radio guard, medal, pendant) and a coloured nickname are loaded into separate
 * views. The card part then takes its icon, title and description from the message's
 * BaseGameRoleData. The data's nav_type picks which action buttons appear and how the text margins
 * are set. Click listeners then open app_name as a URI or copy the title or the Steam code to the
 * clipboard.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.TypeId33Type84;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import java.util.List;

public class MusicGameRoleMultiItem implements ItemViewDelegate<ChatMessageBean> {
    /**
     * Used for the Glide image loads, for starting the external app and for getting the clipboard
     * service, so it must stay valid while items are being bound or clicked.
     */
    private Context mContext;
    //是否使用新版本的userInfoView
    private boolean userNewUserInfoView = true;
    /**
     * Leaves userNewUserInfoView at its default of true, so the compact RoomMsgUserInfoView header
     * is used.
     */
    public MusicGameRoleMultiItem(Context context) {
        this.mContext = context;
    }

    /**
     * Lets the caller choose between the RoomMsgUserInfoView header and the manually built header
     * row.
     */
    public MusicGameRoleMultiItem(Context context, boolean userNewUserInfoView) {
        this.mContext = context;
        this.userNewUserInfoView = userNewUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_game_role_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Only messages whose type is 31 are claimed by this delegate, even though the payload
        // read in convert is the TypeId33Type84 data.
        return item.getType() == 31;
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean chatMessageBean, int position) {
        // A null message binds nothing, and the holder's views are left exactly as they were.
        if (chatMessageBean == null) {
            return;
        }
        final SocketUserInfo chatUserInfo = chatMessageBean.getChatUserInfo();
        final TypeId33Type84.BaseGameRoleData typeId33Type84Data = chatMessageBean.getTypeId33Type84Data();
        // Both the sender info and the card data are required, and if either one is missing the
        // whole item is skipped.
        if (chatUserInfo == null || typeId33Type84Data == null) {
            return;
        }

        // The pendant URL is read before the header branch because the padding and margin code
        // after the branch uses it whatever header style is chosen.
        String tmpGua = "";
        if (!TextUtils.isEmpty(chatUserInfo.getPendant())) {
            tmpGua = chatUserInfo.getPendant();
        }

        //开启userInfoView
        if (userNewUserInfoView) {
            // With the new header, the legacy nickname row is hidden and RoomMsgUserInfoView draws
            // the sender together with the radio guard data.
            RoomMsgUserInfoView roomMsgUserInfoView = holder.getView(R.id.userInfoView);
            roomMsgUserInfoView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.ll_nike_name, false);
            roomMsgUserInfoView.setData(chatUserInfo, chatMessageBean.getRadioGuardBean());
        } else {
            //先得到财富
            String vipWealthUrl = "";
            if (!TextUtils.isEmpty(chatUserInfo.getVipWealthUrl())) {
                vipWealthUrl = chatUserInfo.getVipWealthUrl();
            }
            double vipWealthRatio = chatUserInfo.getVipWealthRatio();
            int showVipwealth = 0;
            // showVipwealth becomes 1 only when a wealth icon URL exists and the user's show-type
            // flag is set; at the level-icon line it then hides the level icon.
            if (!TextUtils.isEmpty(vipWealthUrl) && chatUserInfo.getVipWealthShowType()) {
                showVipwealth = 1;
            }

            holder.setVisible(R.id.ll_nike_name, true);
            holder.setVisible(R.id.userInfoView, false);
            String mToUserNikeName = "";
            if (!TextUtils.isEmpty(chatUserInfo.getNickname())) {
                mToUserNikeName = chatUserInfo.getNickname().trim();
            }
            //先得到vip
            String vipUrl = "";
            if (!TextUtils.isEmpty(chatUserInfo.getVipicon())) {
                vipUrl = chatUserInfo.getVipicon();
            }
            //先得到勋章
            String medalUrl = "";
            if (!TextUtils.isEmpty(chatUserInfo.getMedal())) {
                medalUrl = chatUserInfo.getMedal();
            }

            String mToUserColor = "";
            if (!TextUtils.isEmpty(chatUserInfo.getColor())) {
                mToUserColor = chatUserInfo.getColor();
            }
            holder.setVisible(R.id.ivVipWealth, !TextUtils.isEmpty(vipWealthUrl));
            if (!TextUtils.isEmpty(vipWealthUrl)) {
                // The wealth icon's width is recalculated from vipWealthRatio before the image is
                // loaded into it.
                ChatRoomToolHelper.rebuildImageWidth(holder.getView(R.id.ivVipWealth), vipWealthRatio);
                GlideTools.loadImageCenterCrop(mContext, vipWealthUrl, holder.getView(R.id.ivVipWealth), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }

            // The level icon is hidden whenever the wealth icon replaces it, but the image is
            // still loaded into the hidden view whenever a VIP URL is present.
            holder.setVisible(R.id.iv_one_level, showVipwealth == 0 && !TextUtils.isEmpty(vipUrl));
            if (!TextUtils.isEmpty(vipUrl)) {
                GlideTools.loadImageCenterCrop(mContext, vipUrl, holder.getView(R.id.iv_one_level), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }

            //电台守护处理
            String radioIconUrl = "";
            // The radio guard icon is looked up only when the message has guard data. The code
            // searches the user's guard list for an entry with the same cid and host uid. The loop
            // never breaks, so if several entries match, the last one that has typeids supplies
            // the picture.
            if (chatMessageBean.getRadioGuardBean() != null) {
                int cid = chatMessageBean.getRadioGuardBean().getCid();
                int host = chatMessageBean.getRadioGuardBean().getHost();
                if (chatUserInfo.getGuard() != null) {
                    if (chatUserInfo.getGuard().size() > 0) {
                        List<ChatUserInfo.ChatUserGuard> tmpChatUserGuards = chatUserInfo.getGuard();
                        for (int i = 0; i < chatUserInfo.getGuard().size(); i++) {
                            if (tmpChatUserGuards.get(i).getCid() == cid && tmpChatUserGuards.get(i).getHostuid() == host) {
                                List<ChatUserInfo.ChatUserGuard.TypeidsBean> typeids = tmpChatUserGuards.get(i).getTypeids();
                                if (typeids != null && typeids.size() > 0) {
                                    radioIconUrl = typeids.get(0).getPic();
                                }
                            }
                        }
                    }
                }
            }
            holder.setVisible(R.id.iv_one_radioicon, !TextUtils.isEmpty(radioIconUrl));
            if (!TextUtils.isEmpty(radioIconUrl)) {
                GlideTools.loadImageCenterCrop(mContext, radioIconUrl, holder.getView(R.id.iv_one_radioicon), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            //昵称处理
            String tmpColor = "#ffffff";
            // An empty colour or "#666" falls back to white for the nickname.
            if (!TextUtils.isEmpty(mToUserColor) && !mToUserColor.equals("#666")) {
                tmpColor = mToUserColor;
            }
            MarqueeDraweeTextView textView_one_nikename = holder.getView(R.id.iv_one_nikenname);
            // The gradient ("xuancai") mode is set on the view before the text so the nickname is
            // rendered with the right style.
            textView_one_nikename.setXuancai(XuanCaiSpanUtils.isXuancai(tmpColor));
            textView_one_nikename.setText(ChatRoomToolHelper.buildContent(mToUserNikeName, tmpColor));

            holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medalUrl));
            if (!TextUtils.isEmpty(medalUrl)) {
                GlideTools.loadImageCenterCrop(mContext, medalUrl, holder.getView(R.id.iv_one_medal), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
            holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(tmpGua));
            if (!TextUtils.isEmpty(tmpGua)) {
                GlideTools.loadImageCenterCrop(mContext, tmpGua, holder.getView(R.id.iv_one_gua), 0, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
            }
        }

        //配置信息相关
        final String app_name = typeId33Type84Data.getApp_name();
        boolean isNotEmpty = !TextUtils.isEmpty(app_name);

        // The top padding depends on whether a pendant is shown, and the bottom padding is fixed
        // at 5dp.
        holder.getView(R.id.rl_item_layout).setPadding(0, !TextUtils.isEmpty(tmpGua) ? ChatRoomToolHelper.hasGuaTop : ChatRoomToolHelper.noGuaTop, 0, DimensionUtil.dp2px(5));

        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_one_content).getLayoutParams();
        contentParams.topMargin = !TextUtils.isEmpty(tmpGua) ? ChatRoomToolHelper.hasGuaMiddle : ChatRoomToolHelper.noGuaMiddle;

        // A non-empty app_name gives the content block a fixed 295dp width. Otherwise -2, the
        // value of LayoutParams.WRAP_CONTENT, lets it size to its content.
        if (isNotEmpty)
            contentParams.width = DimensionUtil.dp2px(295);
        else
            contentParams.width = -2;

        holder.getView(R.id.tv_one_content).setLayoutParams(contentParams);

        //处理类型，2表示隐藏复制昵称、打开应用和复制好友码，3表示只显示复制好友码，其他显示复制昵称和打开应用
        int game_type = typeId33Type84Data.nav_type;

        RelativeLayout.LayoutParams mTitleParams = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_game_role_name).getLayoutParams();
        RelativeLayout.LayoutParams mDesParams = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_game_role_des).getLayoutParams();

        // With nav_type 2 no button is visible, so both the title and the description get a 15dp
        // right margin.
        if (game_type == 2) {
            //不显示复制昵称，打开应用和复制好友吗
            holder.setVisible(R.id.tv_open_game, false);
            holder.setVisible(R.id.iv_copy_name, false);
            holder.setVisible(R.id.iv_copy_code, false);

            mTitleParams.rightMargin = DimensionUtil.dp2px(15);
            mDesParams.rightMargin = DimensionUtil.dp2px(15);

        } else if (game_type == 3) {
            // 显示复制好友码，不显示打开应用和复制昵称
            holder.setVisible(R.id.tv_open_game, false);
            holder.setVisible(R.id.iv_copy_name, false);
            holder.setVisible(R.id.iv_copy_code, true);

            // With nav_type 3 only the copy-code button is shown; the title keeps 15dp and the
            // description gets no right margin.
            mTitleParams.rightMargin = DimensionUtil.dp2px(15);
            mDesParams.rightMargin = 0;

        } else {
            // 显示复制昵称和打开应用，不显示复制好友码
            holder.setVisible(R.id.tv_open_game, isNotEmpty);
            holder.setVisible(R.id.iv_copy_name, true);
            holder.setVisible(R.id.iv_copy_code, false);

            mTitleParams.rightMargin = 0;
            mDesParams.rightMargin = DimensionUtil.dp2px(15);

        }

        // The changed parameters are set back on the views so that the new margins take effect.
        holder.getView(R.id.tv_game_role_name).setLayoutParams(mTitleParams);
        holder.getView(R.id.tv_game_role_des).setLayoutParams(mDesParams);


        // 赋值数据项
        GlideTools.loadImageCenterCrop(mContext, typeId33Type84Data.getIcon(), holder.getView(R.id.iv_game_icon), 0,
                R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
        holder.setText(R.id.tv_game_role_name, typeId33Type84Data.getTitle());
        holder.setText(R.id.tv_game_role_des, typeId33Type84Data.getDesc());

        //打开对应应用
        holder.setOnClickListener(R.id.tv_open_game, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // app_name is checked again at click time; in the default nav_type the button is
                // already hidden when it is empty.
                if (!TextUtils.isEmpty(app_name)) {
                    try {
                        // This builds an implicit VIEW intent with the BROWSABLE category.
                        // Component and selector are cleared so the target is resolved only from
                        // the URI parsed out of app_name.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        Uri content = Uri.parse(app_name);
                        intent.setData(content);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        // Any failure, such as no activity handling the URI or a parse or start
                        // error, ends in a toast instead of a crash.
                        BaseToastUtils.getInstance().showToast("找不到应用程序，请手动打开");
                    }
                }
            }
        });

        //复制昵称到剪切板
        holder.setOnClickListener(R.id.iv_copy_name, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The card title, not the sender's nickname, is what gets copied; the first
                // argument of newPlainText is only the clip's label.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("点点开黑", typeId33Type84Data.getTitle());
                cm.setPrimaryClip(mClipData);
                BaseToastUtils.getInstance().showToast("昵称已复制，去游戏内添加好友吧");
            }
        });

        //复制steam好友到剪切板
        holder.setOnClickListener(R.id.iv_copy_code, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The same clip label is used, but the Steam code from the card data is copied
                // instead of the title.
                ClipData mClipData = ClipData.newPlainText("点点开黑", typeId33Type84Data.getSteam_code());
                cm.setPrimaryClip(mClipData);
                BaseToastUtils.getInstance().showToast("好友码已复制，去Steam添加好友吧");
            }
        });

    }
}
