/*
 * Binds team-list rows of type 0 whose room level info is flagged as a team to a row with a star
 * level, avatar, tags, reward, VIP/wealth icons, member count, a status badge and action buttons.
 * convert works through priority chains: first the join button text and visibility, then the top
 * badge, and then the host-only pin and dissolve buttons. Those host buttons are styled only if
 * the earlier steps left their container visible. The current uid, previous cid and host flag are
 * fields read by every bind; only the host flag can change after construction, through setIfHost.
 * The dissolve and pin clicks post "publishOper" socket messages through EventBus, carrying the
 * room cid, the row's fid and an operation code.
 */
package com.brarofen.chatroom.multiltem.music;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.JieSanOrZhiDingTeanBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.multiltem.BaseTeamItem;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemTeamSquadronItem extends BaseTeamItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    /**
     * Read once from MMKV in the constructor; matched against each row's uids to show the "already
     * joined" label.
     */
    private int mCurrentUid;
    /**
     * When it equals 2, a started row keeps a normal join label instead of the dimmed in-game one.
     */
    private int current_Room_PListType;
    /**
     * False until setIfHost is called; it decides whether waiting rows show the host buttons or
     * the join button.
     */
    private boolean currentIfHost = false;
    /**
     * Previous cid from MMKV, read once; 0 never matches a row, and a match takes top priority for
     * both the join label and the top badge.
     */
    private int lastCid = 0;
    /**
     * Gates the first new-person flag; the second flag shows for everyone.
     */
    private boolean isAdminUser;
    /**
     * Room cid given to the constructor and sent as the first field of every dissolve or pin
     * request.
     */
    private int mCid;

    public ItemTeamSquadronItem(Context mmContext, int cid, int typeid, int pListType, boolean isAdminUser, HashMap<String, String> mBtnListImg) {
        super(mmContext, mBtnListImg);
        this.mCid = cid;
        this.isAdminUser = isAdminUser;
        this.current_Room_PListType = pListType;
        this.lastCid = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_sqadeon_team_music;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        boolean isSquadronActiveRoom = item.getRoomLevelInfo() != null && item.getRoomLevelInfo().getIs_team() == 1;
        // Both conditions are needed; a null room level info fails this test, which lets convert
        // read that object without a null check.
        return item.getType() == 0 && isSquadronActiveRoom;
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean dataBean, int position) {
        convertItemBgImg(holder, dataBean, position);

        //等级
        loadTeamLevel((ImageView) holder.getView(R.id.ivTeamLevel),dataBean.getRoomLevelInfo().getRoomLevel());

        GlideTools.loadImageCenterCrop(mContext, dataBean.getAvatar(), ((ImageView) holder.getView(R.id.riv_header_team_item)), 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
        holder.setImageDrawable(R.id.iv_nannv, ResUtil.getDrawable(dataBean.getSex() == 1 ? R.drawable.icon_boy_team : R.drawable.icon_girl_team));
        // Full-width brackets become ASCII ones with two spaces after the closing one, e.g. "【A】B"
        // becomes "[A]  B".
        holder.setText(R.id.tv_des_team, dataBean.getDesc().replace("【","[").replace("】","]  "));
        holder.setText(R.id.tv_qufu, dataBean.getArea());
        holder.setVisible(R.id.iv_new_flag,isAdminUser && 1 == dataBean.getProtect());
        holder.setVisible(R.id.newPersonFlag,1 == dataBean.getProtect());

        holder.setVisible(R.id.iv_nannv, true);

        TextView textViewTags = holder.getView(R.id.tv_tags);
        if (TextUtils.isEmpty(dataBean.getTag())) {
            textViewTags.setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_tags,  dataBean.getTag());
            // The tag border (1 px) and text both take tag_color, and "#ccffffff" is passed as the
            // default argument to each parse.
            GradientDrawable drawable = (GradientDrawable) (mContext.getResources().getDrawable(R.drawable.room_transparent_line05_ccffffff_round2));
            drawable.setStroke(1, ColorUtils.parseColor(dataBean.getTag_color(), "#ccffffff"));
            textViewTags.setTextColor(ColorUtils.parseColor(dataBean.getTag_color(),"#ccffffff"));
            textViewTags.setBackground(drawable);
            textViewTags.setVisibility(View.VISIBLE);
        }

        /*小队悬赏*/
        if (dataBean.getGiftid() != 0 && dataBean.getGiftnum() != 0) {
            holder.setVisible(R.id.rl_xuanshang, true);
            holder.setText(R.id.tv_xuanshang_three, "x" + dataBean.getGiftnum() + "]");
            GlideTools.loadImageCenterCrop(mContext, dataBean.getGifticon(), ((ImageView) holder.getView(R.id.iv_xuanshang_two)), 0, 0);
        } else {
            holder.setVisible(R.id.rl_xuanshang, false);
        }

        // Any exception in this block is swallowed, and every step after the failing one is
        // skipped, including the nickname.
        try {
            ImageView ivLevel = holder.getView(R.id.iv_level);
            if (ivLevel != null) {
                ImageView ivVipWealthIcon = holder.getView(R.id.ivVipWealthIcon);
                if (ivVipWealthIcon != null) {
                    if (!TextUtils.isEmpty(dataBean.getVipWealthUrl())) {
                        ViewGroup.LayoutParams layoutParams = ivVipWealthIcon.getLayoutParams();
                        // Keeps the icon's aspect by scaling width from the fixed height, e.g.
                        // height 40 and ratio 2.5 give width 100.
                        layoutParams.width = (int) (layoutParams.height * dataBean.getVipWealthRatio());
                        ivVipWealthIcon.setLayoutParams(layoutParams);
                        GlideTools.loadImageCenterCrop(mContext, dataBean.getVipWealthUrl(), ivVipWealthIcon, 0,R.color.room_transparent);
                    }
                    ivVipWealthIcon.setVisibility(!TextUtils.isEmpty(dataBean.getVipWealthUrl()) ? View.VISIBLE : View.GONE);
                }
                // The level icon is hidden when hide_vip is set, or when a wealth icon exists and
                // its show type is 1, so in that case the wealth icon replaces it.
                ivLevel.setVisibility((!dataBean.hide_vip() && (TextUtils.isEmpty(dataBean.getVipWealthUrl()) || dataBean.getVipWealthShowType() != 1)) ? View.VISIBLE : View.GONE);
                GlideTools.loadImageCenterCrop(mContext, dataBean.getVipicon(), ((ImageView) holder.getView(R.id.iv_level)), 0,R.color.room_transparent);
            }
            holder.setText(R.id.tv_user_name, TextUtils.isEmpty(dataBean.getNickname()) ? "" : dataBean.getNickname());
        } catch (Exception e) {
        }

        // Rooms with live 4 have a fixed limit of 6, e.g. 3 members shows "3/6"; others use the
        // row's total.
        int tableNumlimit = dataBean.getLive() == 4 ? 6 : dataBean.getTotal();
        holder.setText(R.id.tv_join, dataBean.getNum() + "/" + tableNumlimit);

        //针对前台显示已加入
        boolean ifContent = false;
        List<Integer> uidListTemp;
        // Only a waiting row (state 0) can be marked as joined, and only when its uid list
        // contains the current uid.
        if (dataBean.getState() == 0 && (uidListTemp = dataBean.getUids()) != null && uidListTemp.size() > 0) {
            for (int i = 0; i < uidListTemp.size(); i++) {
                if (uidListTemp.get(i) == mCurrentUid) {
                    ifContent = true;
                }
            }
        }

        // The member count is hidden for live 2 or when hide_user_num is set.
        if (dataBean.getLive() != 2 && !dataBean.hide_user_num()) {
            holder.setVisible(R.id.rl_tean_num, true);
        } else {
            holder.setVisible(R.id.rl_tean_num, false);
        }
        holder.setImageDrawable(R.id.iv_video_tag, ResUtil.getDrawable(dataBean.getLive() == 2 ? R.drawable.icon_video_tag : R.drawable.icon_live_tag));
        // The video or live tag shows only for live 2 or 1, and for those two the area text is
        // hidden in its place.
        holder.setVisible(R.id.iv_video_tag, dataBean.getLive() == 1 || dataBean.getLive() == 2);
        holder.setVisible(R.id.tv_qufu, dataBean.getLive() != 2 && dataBean.getLive() != 1);

        // Reset first so that the second join button appears only through the mode > 0 branch
        // below.
        holder.setVisible(R.id.tv_gone2, false);
        // Join-button priority: previous cid, then VIP, then live 1, 2 or 4, then everything else.
        // The first branch only sets the button text and leaves both visibilities as they are.
        if (lastCid > 0 && lastCid == dataBean.getCid()) {
            setBtnTextAndImg(holder.getView(R.id.tv_gone), "加入", R.drawable.icon_teamlist_light, 1.0f);
        } else if (dataBean.getVip() == 1) {
            setBtnTextAndImg(holder.getView(R.id.tv_gone), "VIP", R.drawable.icon_teamlist_light, 1.0f);
            holder.setVisible(R.id.tv_gone, true);
            holder.setVisible(R.id.ll_host_button, false);
        } else if (dataBean.getLive() == 2 || dataBean.getLive() == 1 || dataBean.getLive() == 4) {
            setBtnTextAndImg(holder.getView(R.id.tv_gone), "加入", R.drawable.icon_teamlist_light, 1.0f);
            if (dataBean.getState() != 0) {
                holder.setVisible(R.id.tv_gone, true);
                holder.setVisible(R.id.ll_host_button, false);
            } else {
                // A waiting row shows the host buttons to the host and the join button to everyone
                // else; a started row always shows the join button.
                holder.setVisible(R.id.tv_gone, !currentIfHost);
                holder.setVisible(R.id.ll_host_button, currentIfHost);
            }
        } else {
            // Rows with a mode use the second button, labelled "秒开"; others use the main one.
            // Either is hidden for the host while the row is waiting.
            if (dataBean.getMode() > 0) {
                holder.setVisible(R.id.tv_gone2, !(dataBean.getState() == 0 && currentIfHost));
                View tempView = holder.getView(R.id.tv_gone2);
                // Reads the visibility set just above to decide whether the second button needs
                // styling.
                if (tempView.getVisibility() == View.VISIBLE) {
                    TextView tvScoreFill = (TextView) holder.getView(R.id.tv_gone2);
                    setBtnTextAndImg(tvScoreFill, "秒开", R.drawable.room_ic_team_join, 1.0f);
                }
            } else {
                holder.setVisible(R.id.tv_gone, !(dataBean.getState() == 0 && currentIfHost));
            }

            if (dataBean.getState() != 0) {
                // A started row shows a dimmed (0.5) in-game label unless the list type is 2, the
                // game type is 1 or it is a warband fleet, which keep a normal join label.
                if (current_Room_PListType != 2 && dataBean.getGame_type() != 1 && !dataBean.is_warband_game_fleet()) {
                    setBtnTextAndImg(holder.getView(R.id.tv_gone), "游戏中", R.drawable.icon_teamlist_light, 0.5f);
                } else {
                    setBtnTextAndImg(holder.getView(R.id.tv_gone), "加入", R.drawable.icon_teamlist_light, 1.0f);
                }
            } else {
                // For a waiting row the current user sees a dimmed "已加入" when ifContent is true,
                // and a normal join label otherwise.
                setBtnTextAndImg(holder.getView(R.id.tv_gone), ifContent ? "已加入" : "加入", R.drawable.icon_teamlist_light, ifContent ? 0.5f : 1.0f);
            }
            holder.setVisible(R.id.ll_host_button, dataBean.getState() == 0 && currentIfHost);

        }

        // Badge priority: previous cid, then a run_label_new image URL, then state-specific icons.
        // A waiting row uses live 4/5, live 15 with VIP, or mode, and otherwise hides the badge. A
        // started row uses VIP, game type 1, mode, and otherwise the in-game icon.
        if (lastCid > 0 && lastCid == dataBean.getCid()) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted));
            holder.setVisible(R.id.riv_header_team_item_top, true);
        } else if (!TextUtils.isEmpty(dataBean.getRun_label_new())) {
            holder.setVisible(R.id.riv_header_team_item_top, true);
            GlideTools.loadImageFitXy(mContext, dataBean.getRun_label_new(), ((ImageView) holder.getView(R.id.riv_header_team_item_top)));
        } else if (dataBean.getState() == 0) {
            if (dataBean.getLive() == 4 || dataBean.getLive() == 5) {
                holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_white_board));
                holder.setVisible(R.id.riv_header_team_item_top, true);
            } else if (dataBean.getLive() == 15 && dataBean.getVip() == 1) {
                holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_vip));
                holder.setVisible(R.id.riv_header_team_item_top, true);
            } else if (dataBean.getMode() > 0) {
                holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_welcome_fleet));
                holder.setVisible(R.id.riv_header_team_item_top, true);
            } else {
                holder.setVisible(R.id.riv_header_team_item_top, false);
            }
        } else if (dataBean.getVip() == 1) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_vip));
            holder.setVisible(R.id.riv_header_team_item_top, true);

        } else if (dataBean.getGame_type() == 1) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_sing));
            holder.setVisible(R.id.riv_header_team_item_top, true);

        } else if (dataBean.getMode() > 0) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_welcome_fleet));
            holder.setVisible(R.id.riv_header_team_item_top, true);
        } else {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming));
            holder.setVisible(R.id.riv_header_team_item_top, true);
        }


        holder.setVisible(R.id.rl_header_team_item_back, dataBean.isRun_state());

        // The host controls are styled only when the steps above left their container visible.
        // Rows with a mode get no pin button, and the pin label reads "置顶" when rec is 0 and "取消"
        // otherwise.
        if (holder.getView(R.id.ll_host_button).getVisibility() == View.VISIBLE) {
            if (dataBean.getMode() <= 0) {
                holder.setVisible(R.id.tv_zhiding, true);
                TextView tvScoreFill = (TextView) holder.getView(R.id.tv_zhiding);
                setBtnTextAndImg(tvScoreFill, (dataBean.getRec() == 0 ? "置顶" : "取消"), R.drawable.icon_teamlist_light, 1.0f);
            } else {
                holder.setVisible(R.id.tv_zhiding, false);
            }
            TextView tvScoreFill = (TextView) holder.getView(R.id.tv_jiesan);
            setBtnTextAndImg(tvScoreFill, "解散", R.drawable.icon_teamlist_light, 1.0f);
        }


        // Dissolving is refused with a toast once the row has started (state not 0); otherwise
        // operation code 2 is sent.
        holder.setOnClickListener(R.id.tv_jiesan, v -> {
            if (dataBean.getState() != 0) {
                BaseToastUtils.getInstance().showToast("车队已发车，无法解散");
                return;
            }
            JieSanOrZhiDingTeanBean jieSanTeanBean = new JieSanOrZhiDingTeanBean(mCid, dataBean.getFid(), 2, PublicUtils.getSocketCookieStr());
            EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper", jieSanTeanBean));
        });

        holder.setOnClickListener(R.id.tv_zhiding, v -> {

            // The operation is chosen from the button's current text, so it must stay in step with
            // the label set above: "置顶" sends code 1, anything else sends code 3.
            if(((TextView)holder.getView(R.id.tv_zhiding)).getText().equals("置顶")){
                JieSanOrZhiDingTeanBean jieSanTeanBean = new JieSanOrZhiDingTeanBean(mCid, dataBean.getFid(), 1, PublicUtils.getSocketCookieStr());
                EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper", jieSanTeanBean));
            }else {
                JieSanOrZhiDingTeanBean qtzdTeanBean = new JieSanOrZhiDingTeanBean(mCid, dataBean.getFid(), 3, PublicUtils.getSocketCookieStr());
                EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper", qtzdTeanBean));
            }
        });

    }

    /**
     * Levels 1 to 9 map to star drawables, and any level of 0 or below hides the view. A level
     * above 9 sets no image but still makes the view visible.
     */
    private void loadTeamLevel(ImageView ivTeamLevel, int starLevel) {
        if (1 == starLevel) {
            ivTeamLevel.setImageResource(R.drawable.room_ic_squadron_star1);
        } else if (2 == starLevel) {
            ivTeamLevel.setImageResource(R.drawable.room_ic_squadron_star2);
        } else if (3 == starLevel) {
            ivTeamLevel.setImageResource(R.drawable.room_ic_squadron_star3);
        } else if (4 == starLevel) {
            ivTeamLevel.setImageResource(R.drawable.room_ic_squadron_star4);
        } else if (5 == starLevel) {
            ivTeamLevel.setImageResource(R.drawable.room_ic_squadron_star5);
        } else if (6 == starLevel) {
            ivTeamLevel.setImageResource(R.drawable.room_ic_squadron_star6);
        } else if (7 == starLevel) {
            ivTeamLevel.setImageResource(R.drawable.room_ic_squadron_star7);
        } else if (8 == starLevel) {
            ivTeamLevel.setImageResource(R.drawable.room_ic_squadron_star8);
        } else if (9 == starLevel) {
            ivTeamLevel.setImageResource(R.drawable.room_ic_squadron_star9);
        }
        ivTeamLevel.setVisibility(starLevel > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes effect only on later convert calls; rows already bound keep the buttons chosen with
     * the old value.
     */
    public void setIfHost(boolean ifHost) {
        this.currentIfHost = ifHost;
    }
}
