/*
 * Binds one teacher-card chat message into a recycled row: the sender's identity badges, a
 * swipeable image banner with a dot indicator row, name/age/city chips, up to three labelled base
 * items, a description and an audio clip. convert fills the header either through the composite
 * RoomMsgUserInfoView or through the separate nickname, wealth, level, medal and pendant views,
 * then builds the indicator and the banner. The indicator must be built before the banner, because
 * the banner's page listener only recolours dots when the indicator RecyclerView already has an
 * adapter. Both read and write the one mCurrentBannerPosition field of this delegate.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.adapter.TeacherCardBannerAdapter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.TeacherCardInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.pop.BaseTeacherCardPop;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.chatroom.views.ChatMsgAudioView;
import com.brarofen.chatroom.views.RoomMsgUserInfoView;
import com.brarofen.chatroom.views.drawee.MarqueeDraweeTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 老师卡片消息
 *
 */
public class MusicTeacherCardMultiItem implements ItemViewDelegate<ChatMessageBean> {

    /**
     * Used only as the Glide context when loading the old-style badge images.
     */
    private Context mContext;
    /**
     * Chooses which of the two header layouts convert shows; the other one is hidden, because a
     * recycled row may still show it.
     */
    private boolean userNewUserInfoView = true;// 使用新的用户信息控件
    /**
     * Index of the banner page now shown. The banner's page listener writes it, and the indicator
     * adapter reads it to pick the highlighted dot. It is shared by every row this delegate binds,
     * and initBanner resets it to 0 on each bind.
     */
    private int mCurrentBannerPosition = 0;

    public MusicTeacherCardMultiItem(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Passing false switches convert to the per-field header views instead of RoomMsgUserInfoView.
     */
    public MusicTeacherCardMultiItem(Context mContext,boolean userNewUserInfoView) {
        this.mContext = mContext;
        this.userNewUserInfoView = userNewUserInfoView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_teacher_card_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Claims only messages whose type is 37.
        return item.getType() == 37;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // The card, and the user inside it, must both be present. Otherwise nothing in the row is
        // bound.
        if (chatMessageBean != null && chatMessageBean.getTeacherCardInfo() != null && chatMessageBean.getTeacherCardInfo().getUserInfo() != null) {
            ChatUserInfo userInfo = chatMessageBean.getTeacherCardInfo().getUserInfo();
            if (userNewUserInfoView) {
                final RoomMsgUserInfoView userInfoViey = (RoomMsgUserInfoView) holder.getView(R.id.userInfoView);
                userInfoViey.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.ll_nike_name, false);
                // 使用新的用户UI
                userInfoViey.setData(UserInfoUtils.convertChatUserInfoToSocketUserInfo(userInfo, false), null);
            } else {
                // Empty or null strings become "" here, so each later check is one
                // TextUtils.isEmpty test.
                String vipWealthUrl = TextUtils.isEmpty(userInfo.getVipWealthUrl()) ? "" : userInfo.getVipWealthUrl();
                double vipWealthRatio = userInfo.getVipWealthRatio();
                // True only when a wealth badge URL exists and its show flag is set. It is used
                // below to hide the level icon, so the two never appear together.
                boolean isExit = !TextUtils.isEmpty(vipWealthUrl) && userInfo.getVipWealthShowType();

                holder.setVisible(R.id.ll_nike_name, true);
                holder.setVisible(R.id.userInfoView, false);

                String nikeName = userInfo.getNickname();
                String vipIcon = TextUtils.isEmpty(userInfo.getVipicon()) ? "" : userInfo.getVipicon();
                String medal = TextUtils.isEmpty(userInfo.getMedal()) ? "" : userInfo.getMedal();
                String color = TextUtils.isEmpty(userInfo.getColor()) ? "" : userInfo.getColor();
                String gua = TextUtils.isEmpty(userInfo.getPendant()) ? "" : userInfo.getPendant();
                nikeName = TextUtils.isEmpty(nikeName) ? "" : nikeName;
                // A missing colour and "#666" both become "#ffffff". For example, "#666" turns
                // into white, while "#ff0000" is kept as it is.
                color = TextUtils.isEmpty(color) || color.equals("#666") ? "#ffffff" : color;

                holder.setVisible(R.id.ivVipWealth, !TextUtils.isEmpty(vipWealthUrl));
                if (!TextUtils.isEmpty(vipWealthUrl)) {
                    // Resizes the ImageView's width from the ratio before the load, so the badge
                    // keeps its proportions.
                    ChatRoomToolHelper.rebuildImageWidth((ImageView) holder.getView(R.id.ivVipWealth), vipWealthRatio);
                    GlideTools.loadImageCenterCrop(mContext, vipWealthUrl, (ImageView) holder.getView(R.id.ivVipWealth), 0,
                            R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
                }

                // The level icon shows only when there is no wealth badge and the icon URL is not
                // empty. The image below still loads when the icon URL is set, even while the icon
                // is hidden.
                holder.setVisible(R.id.iv_one_level, !isExit && !TextUtils.isEmpty(vipIcon));
                if (!TextUtils.isEmpty(vipIcon)) {
                    GlideTools.loadImageCenterCrop(mContext, vipIcon, (ImageView) holder.getView(R.id.iv_one_level), 0,
                            R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
                }

                ((MarqueeDraweeTextView) holder.getView(R.id.iv_one_nikenname)).setText(ChatRoomToolHelper.buildContent(nikeName, color));

                holder.setVisible(R.id.iv_one_medal, !TextUtils.isEmpty(medal));
                if (!TextUtils.isEmpty(medal)) {
                    GlideTools.loadImageCenterCrop(mContext, medal, (ImageView) holder.getView(R.id.iv_one_medal), 0,
                            R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
                }
                holder.setVisible(R.id.iv_one_gua, !TextUtils.isEmpty(gua));
                if (!TextUtils.isEmpty(gua)) {
                    GlideTools.loadImageCenterCrop(mContext, gua, (ImageView) holder.getView(R.id.iv_one_gua), 0,
                            R.color.room_transparent, R.color.room_transparent, R.color.room_transparent);
                }
            }

            // Uses the same RecyclerView that initBanner gets next. Its adapter must exist by then
            // for the dots to follow page changes.
            initRecyclerView((RecyclerView) holder.getView(R.id.recyclerView), chatMessageBean.getTeacherCardInfo());

            initBanner((RecyclerView) holder.getView(R.id.recyclerView), (Banner) holder.getView(R.id.banner), chatMessageBean.getTeacherCardInfo());

            // 设置相关姓名等信息
            setUserInfo(holder, chatMessageBean.getTeacherCardInfo());

            // Game info
            if (null != chatMessageBean.getTeacherCardInfo().getBaseItemArr()) {

                // Item 2 fills the area fields, item 1 the location fields and item 0 the level
                // fields. A slot with no item gets "" so a recycled row drops its old text. With
                // two items, the area fields are cleared and the other two are filled. When the
                // list itself is null, these six views are left as they were.
                if (chatMessageBean.getTeacherCardInfo().getBaseItemArr().size() > 2) {
                    holder.setText(R.id.tvGameArea, chatMessageBean.getTeacherCardInfo().getBaseItemArr().get(2).getValue());
                    holder.setText(R.id.tvGamelabel3, chatMessageBean.getTeacherCardInfo().getBaseItemArr().get(2).getName());
                } else {
                    holder.setText(R.id.tvGameArea, "");
                    holder.setText(R.id.tvGamelabel3, "");
                }

                if (chatMessageBean.getTeacherCardInfo().getBaseItemArr().size() > 1) {
                    holder.setText(R.id.tvGameLocation, chatMessageBean.getTeacherCardInfo().getBaseItemArr().get(1).getValue());
                    holder.setText(R.id.tvGamelabel2, chatMessageBean.getTeacherCardInfo().getBaseItemArr().get(1).getName());
                } else {
                    holder.setText(R.id.tvGameLocation, "");
                    holder.setText(R.id.tvGamelabel2, "");
                }

                if (!chatMessageBean.getTeacherCardInfo().getBaseItemArr().isEmpty()) {
                    holder.setText(R.id.tvGameLevel, chatMessageBean.getTeacherCardInfo().getBaseItemArr().get(0).getValue());
                    holder.setText(R.id.tvGamelabel1, chatMessageBean.getTeacherCardInfo().getBaseItemArr().get(0).getName());
                } else {
                    holder.setText(R.id.tvGameLevel, "");
                    holder.setText(R.id.tvGamelabel1, "");
                }


            }

            // Desc info
            holder.setText(R.id.tvDesc, chatMessageBean.getTeacherCardInfo().getDesc());


            //  Audio msg
            ((ChatMsgAudioView) holder.getView(R.id.msgAudioView)).setData(chatMessageBean.getTeacherCardInfo());
        }

    }

    /**
     * 初始化指示器RecyclerView
     *
     * @param recyclerView
     * @param teacherCardInfo
     */
    private void initRecyclerView(RecyclerView recyclerView, TeacherCardInfo teacherCardInfo) {
        // A layout without the indicator view skips it quietly.
        if (null == recyclerView) {
            return;
        }

        // Zero or one image needs no dots, so the row is hidden.
        if (null == teacherCardInfo.getBgImgArr() || teacherCardInfo.getBgImgArr().size() <= 1) {
            recyclerView.setVisibility(View.GONE);
        } else {
            // Each dot is one entry of the image list. The dot whose index equals
            // mCurrentBannerPosition gets the brighter colour, and the rest get the faint one.
            CommonAdapter<String> commonAdapter = new CommonAdapter<String>(recyclerView.getContext(), R.layout.layout_teacher_card_banner_indicate_item, teacherCardInfo.getBgImgArr()) {
                @Override
                protected void convert(ViewHolder holder, String o, int position) {
                    ((RoundFrameLayout) holder.getView(R.id.flIndicator)).getDelegate().setBackgroundColor(ResUtil.getColor(position == mCurrentBannerPosition ? R.color.room_ccffffff : R.color.room_4dffffff));
                }
            };
            // With no item animator, the notifyDataSetChanged on each page change recolours the
            // dots at once, with no change animation.
            recyclerView.setItemAnimator(null);
            // The span count equals the image count, so every dot sits in one row of equal cells.
            // For example, 4 images give 4 columns.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), teacherCardInfo.getBgImgArr().size()));
            recyclerView.setAdapter(commonAdapter);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化轮播
     *
     * @param recyclerView
     * @param banner
     * @param teacherCardInfo
     */
    private void initBanner(final RecyclerView recyclerView, final Banner banner, TeacherCardInfo teacherCardInfo) {
        // The banner is built only when both views exist in the layout.
        if (null == recyclerView || null == banner) {
            return;
        }

        // A new adapter is made for each bind and starts with no data. The images arrive later
        // through setDatas.
        final TeacherCardBannerAdapter bannerAdapter = new TeacherCardBannerAdapter(null, banner.getContext(), DimensionUtil.dp2px(6));
        // After each data change the auto-loop is stopped when the banner has one item or fewer,
        // and started otherwise. This way a single image does not cycle.
        bannerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (banner.getItemCount() <= 1) {
                    banner.stop();
                } else {
                    banner.start();
                }
            }
        });

        // 轮播
        banner
                .isAutoLoop(true)
                .setBannerRound(DimensionUtil.dp2px(6))
                .setLoopTime(3000)
                .addBannerLifecycleObserver((AppCompatActivity) banner.getContext())
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Without an indicator adapter (one image or fewer) the position is not
                        // recorded. With one, the dots are redrawn so the new page's dot is
                        // bright.
                        if (recyclerView.getAdapter() != null) {
                            mCurrentBannerPosition = position;
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                })
                .setAdapter(bannerAdapter, true)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // A tap on any page opens the full teacher-card popup. It also posts a
                        // "teacherCardClick" event carrying the card's fid on the default
                        // EventBus, for any subscriber.
                        BaseTeacherCardPop baseTeacherCardPop = new BaseTeacherCardPop(banner.getContext(), teacherCardInfo, true);
                        baseTeacherCardPop.showPopupWindow();
                        BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
                        baseEvenTagBean.setMessageStr("teacherCardClick");
                        baseEvenTagBean.setValue(teacherCardInfo.getFid());
                        EventBus.getDefault().post(baseEvenTagBean);
                    }
                });
        // The dot highlight is reset for the card being bound, since the field may still hold the
        // page of another row.
        mCurrentBannerPosition = 0;
        // The start page is set before setDatas hands over the images, which triggers the data
        // observer above.
        banner.setStartPosition(1);
        banner.setDatas(teacherCardInfo.getBgImgArr());
    }

    /**
     * 设置用户信息
     *
     * @param holder
     * @param teacherCardInfo
     */
    private void setUserInfo(ViewHolder holder, TeacherCardInfo teacherCardInfo) {
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        String userName = teacherCardInfo.getUserInfo().getNickname();
        // Names longer than 7 characters are cut to 7 plus "...". A 10-character name shows its
        // first 7 characters then "...", and a null name is passed through unchanged.
        if (userName != null && userName.length() > 7) {
            tvName.setText(userName.substring(0, 7) + "...");
        } else {
            tvName.setText(userName);
        }
        TextView tvAge = (TextView) holder.getView(R.id.tvAge);
        // Appending "" turns the int age into text. TextView.setText(int) would treat the number
        // as a string resource id.
        tvAge.setText(teacherCardInfo.getUserInfo().getAge() + "");
        TextView tvAddress = (TextView) holder.getView(R.id.tvAddress);
        tvAddress.setText(teacherCardInfo.getUserInfo().getCity());

        ImageView ivSex = (ImageView) holder.getView(R.id.ivSex);
        RoundLinearLayout llAge = ((RoundLinearLayout) holder.getView(R.id.llAge));
        // A sex value of 2 selects the girl icon and pink age chip. Every other value, including
        // 0, selects the boy icon and blue chip.
        if (2 == teacherCardInfo.getUserInfo().getSex()) {
            ivSex.setImageResource(R.drawable.room_ic_teacher_girl);
            tvAge.setTextColor(ResUtil.getColor(R.color.room_fe6286));
            llAge.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.room_4dff75b7));
            llAge.getDelegate().setStrokeColor(ResUtil.getColor(R.color.room_ccff75b7));
        } else {
            ivSex.setImageResource(R.drawable.room_ic_teacher_boy);
            tvAge.setTextColor(ResUtil.getColor(R.color.room_62cffe));
            llAge.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.room_4d62cffe));
            llAge.getDelegate().setStrokeColor(ResUtil.getColor(R.color.room_cc62cffe));
        }
    }
}
