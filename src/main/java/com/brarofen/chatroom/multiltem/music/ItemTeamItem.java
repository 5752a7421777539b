/*
 * Binds one non-team entry of a team/room list into a recycled row and turns its host actions into
 * socket messages. The adapter calls isForViewType to claim an entry, getItemViewLayoutId for the
 * layout, and then convert on each bind. convert reads state captured when the object is built
 * (room id, type id, list type, admin flag, saved previous room id, current user id) plus the host
 * flag from setIfHost. Type ids 39 and 7 take a short path that returns early. Other types also
 * fill the reward row, VIP and wealth icons, the member counter and a button set. The dismiss and
 * pin clicks post a "publishOper" message on the EventBus default bus.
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

/**
 * Row delegate for entries whose type is 0 and that are not marked as a team; the base class
 * supplies mContext, getBtnString and setBtnTextAndImg.
 */
public class ItemTeamItem extends BaseTeamItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {
    private int mCid;
    private int mTypeid;
    private int mCurrentUid;
    private boolean isAdminUser;
    /**
     * Starts false until setIfHost is called, and convert reads it on every bind, so a change only
     * reaches rows bound afterwards.
     */
    private boolean currentIfHost = false;
    private int current_Room_PListType;
    /**
     * Zero means no previous room, because every comparison also requires lastCid > 0.
     */
    private int lastCid = 0;

    public ItemTeamItem(Context mmContext, int mCid,int mTypeid, int mListType,
                        boolean isAdminUser, HashMap<String,String> mBtnListImg) {
        super(mmContext,mBtnListImg);
        this.mCid = mCid;
        this.mTypeid = mTypeid;
        this.isAdminUser = isAdminUser;
        this.current_Room_PListType = mListType;
        // Read only once here, so a value saved later is not seen by this instance.
        lastCid = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
        // Compared with each entry's uids to decide whether the current user has already joined.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
    }

    @Override
    public int getItemViewLayoutId() {

        // The pair 39/7 also selects the early-return branch in convert, so both checks must
        // change together or a row gets the wrong layout for its widgets.
        return (mTypeid == 39||mTypeid == 7) ?
                R.layout.item_pop_team_music_ktv:R.layout.item_pop_team_music;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // A null room level counts as not a team, so a type-0 entry without it is claimed here;
        // type 0 with is_team 1 is rejected.
        boolean isTeam = item.getRoomLevelInfo() != null &&  item.getRoomLevelInfo().getIs_team() == 1;
        return item.getType() == 0 && !isTeam;
    }

    @Override
    public void convert(ViewHolder holder, final PcTeamTypeid18Bean.DataBean dataBean, final int position) {
        GlideTools.loadImageCenterCrop(mContext,dataBean.getAvatar(),
                (ImageView) holder.getView(R.id.riv_header_team_item),1,
                R.drawable.anim_header_loading,R.drawable.ic_wheat_placeholer,R.drawable.ic_wheat_placeholer);
        holder.setImageDrawable(R.id.iv_nannv,ResUtil.getDrawable(dataBean.getSex() == 1 ? R.drawable.icon_boy_team:R.drawable.icon_girl_team));
        // Full-width brackets become ASCII ones, and the closing one gets two trailing spaces, so
        // "【A】b" shows as "[A]  b"; getDesc must not return null, since replace is called on it
        // directly.
        holder.setText(R.id.tv_des_team,dataBean.getDesc().replace("【","[").replace("】","]  "));
        holder.setText(R.id.tv_qufu,dataBean.getArea());
        // The new flag here is limited to admins, while newPersonFlag below shows for anyone when
        // protect is 1.
        holder.setVisible(R.id.iv_new_flag,isAdminUser && 1 == dataBean.getProtect());
        //显示新人标记
        holder.setVisible(R.id.newPersonFlag, 1 == dataBean.getProtect());
        // Corner badge priority: previous room first, then a server label URL, then drawables
        // chosen by type and state; every branch sets the visibility, so a recycled row never
        // keeps an old badge by accident.
        if(lastCid>0 && lastCid == dataBean.getCid()){
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted));
            holder.setVisible(R.id.riv_header_team_item_top,true);
        }else if(!TextUtils.isEmpty(dataBean.getRun_label_new())){
            holder.setVisible(R.id.riv_header_team_item_top,true);
            GlideTools.loadImageFitXy(mContext, dataBean.getRun_label_new(), (ImageView) holder.getView(R.id.riv_header_team_item_top));
        }else{
            if(mTypeid == 39 || mTypeid == 7){
                if(dataBean.getVip() == 1){
                    holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_vip));
                    holder.setVisible(R.id.riv_header_team_item_top,true);
                }else if(dataBean.getMode() > 0){
                    holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_welcome_fleet));
                    holder.setVisible(R.id.riv_header_team_item_top,true);
                }else {
                    holder.setVisible(R.id.riv_header_team_item_top,false);
                }
            }else {
                // Example: live 4 gives the white-board badge even when state is nonzero, while
                // live 0 with state 1 falls into the VIP, sing, mode and gaming chain below.
                if(dataBean.getState() == 0 || dataBean.getLive() >0){
                    if(dataBean.getLive() == 4||dataBean.getLive() == 5){
                        holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_white_board));
                        holder.setVisible(R.id.riv_header_team_item_top,true);
                    }else if(dataBean.getMode() > 0){
                        holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_welcome_fleet));
                        holder.setVisible(R.id.riv_header_team_item_top,true);
                    }else {
                        holder.setVisible(R.id.riv_header_team_item_top,false);
                    }
                }else {
                    if(dataBean.getVip() == 1){
                        holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_vip));
                        holder.setVisible(R.id.riv_header_team_item_top,true);
                    }else if(dataBean.getGame_type() == 1){
                        holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_sing));
                        holder.setVisible(R.id.riv_header_team_item_top,true);
                    }else if(dataBean.getMode() > 0){
                        holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_welcome_fleet));
                        holder.setVisible(R.id.riv_header_team_item_top,true);
                    }else {
                        // Last fallback for a running entry, so a non-KTV row with nonzero state
                        // and live 0 always shows a badge.
                        holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming));
                        holder.setVisible(R.id.riv_header_team_item_top,true);
                    }
                }
            }
        }
        // The header back layer follows run_state directly on both paths.
        holder.setVisible(R.id.rl_header_team_item_back,dataBean.isRun_state());
        // Short path for types 39 and 7, which use the KTV layout and tv_join as the action
        // button.
        if (mTypeid == 39 || mTypeid == 7) {
            final TextView tv_tags = (TextView) holder.getView(R.id.tv_tags);
            if (TextUtils.isEmpty(dataBean.getTag())) {
                tv_tags.setVisibility(View.GONE);
            }else {
                holder.setText(R.id.tv_tags, dataBean.getTag());
                tv_tags.setVisibility(View.VISIBLE);
            }
            convertItemBgImg(holder,dataBean,position);
            // The gender icon is hidden when the member count is 0.
            holder.setVisible(R.id.iv_nannv, dataBean.getNum() > 0);
            holder.setVisible(R.id.rl_tean_num, true);
            holder.setText(R.id.tv_table_num, TextUtils.isEmpty(dataBean.getRoom_desc()) ? "" : dataBean.getRoom_desc()) ;
            holder.setText(R.id.tv_table_person, "" + dataBean.getNum());

            // Button priority here: previous room, live 5/6/8/11, VIP, live 1/2/4, then state.
            // Example: vip 1 with live 5 hits the live branch and shows the buttonType label, not
            // "VIP".
            if (lastCid > 0 && lastCid == dataBean.getCid()) {
                setBtnTextAndImg((TextView) holder.getView(R.id.tv_join), getBtnString(dataBean.buttonType), R.drawable.icon_teamlist_light, 1);
            } else if (dataBean.getLive() == 5 || dataBean.getLive() == 6 || dataBean.getLive() == 8||dataBean.getLive() == 11) {
                setBtnTextAndImg((TextView) holder.getView(R.id.tv_join), getBtnString(dataBean.buttonType), R.drawable.icon_teamlist_light, 1);
            } else if (dataBean.getVip() == 1) {
                setBtnTextAndImg((TextView) holder.getView(R.id.tv_join), "VIP", R.drawable.icon_teamlist_light, 1);
            } else if (dataBean.getLive() == 2 || dataBean.getLive() == 1 || dataBean.getLive() == 4) {
                setBtnTextAndImg((TextView) holder.getView(R.id.tv_join), getBtnString(dataBean.buttonType), R.drawable.icon_teamlist_light, 1);
            } else {
                // isJoined is only computed when state is 0; the state-nonzero branch below never
                // reads it. The uid check unboxes each Integer and compares by value.
                boolean isJoined = false;
                if (dataBean.getState() == 0) {
                    List<Integer> uids = dataBean.getUids();
                    if (uids != null && uids.size() > 0) {
                        for (int i = 0; i < uids.size(); i++) {
                            if (uids.get(i) == mCurrentUid) {
                                isJoined = true;
                            }
                        }
                    }
                }
                // The last argument is 0.5f for the in-game and already-joined labels and 1 for
                // every other label.
                if (dataBean.getState() != 0) {
                    // List type 2 or game_type 1 keep the normal buttonType label even while the
                    // entry is running.
                    if (current_Room_PListType == 2 || dataBean.getGame_type() == 1) {// 1 跟唱
                        setBtnTextAndImg((TextView) holder.getView(R.id.tv_join), getBtnString(dataBean.buttonType), R.drawable.icon_teamlist_light, 1);
                    } else {
                        setBtnTextAndImg((TextView) holder.getView(R.id.tv_join), "游戏中", R.drawable.icon_teamlist_light, 0.5f);
                    }
                } else if (isJoined) {
                    setBtnTextAndImg((TextView) holder.getView(R.id.tv_join), "已加入", R.drawable.icon_teamlist_light, 0.5f);
                } else {
                    setBtnTextAndImg((TextView) holder.getView(R.id.tv_join), getBtnString(dataBean.buttonType), R.drawable.icon_teamlist_light, 1);
                }
            }
            // Skips all the non-KTV widgets below.
            return;
        }
        // Reset first so a recycled row starts clean; tv_gone2 may be shown again only by the mode
        // > 0 branch.
        holder.setVisible(R.id.iv_nannv, true);
        holder.setVisible(R.id.tv_gone2, false);
        final TextView tv_tags = (TextView) holder.getView(R.id.tv_tags);
        if (TextUtils.isEmpty(dataBean.getTag())) {
            tv_tags.setVisibility(View.GONE);
        }else {
            holder.setText(R.id.tv_tags, dataBean.getTag());
            // The tag text and the tag border share one color, parsed from tag_color with
            // "#ccffffff" passed as the fallback.
            GradientDrawable drawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.room_transparent_line05_ccffffff_round2);
            drawable.setStroke(1, ColorUtils.parseColor(dataBean.getTag_color(), "#ccffffff"));
            tv_tags.setTextColor(ColorUtils.parseColor(dataBean.getTag_color(), "#ccffffff"));
            tv_tags.setBackground(drawable);
            tv_tags.setVisibility(View.VISIBLE);
        }
        //悬赏
        if (dataBean.getGiftid() != 0 && dataBean.getGiftnum() != 0) {
            // Both gift id and gift count must be nonzero; count 3 gives the text "x3]".
            holder.setVisible(R.id.rl_xuanshang, true);
            holder.setText(R.id.tv_xuanshang_three, "x" + dataBean.getGiftnum() + "]");
            GlideTools.loadImageCenterCrop(mContext,dataBean.getGifticon(),(ImageView) holder.getView(R.id.iv_xuanshang_two),0,0);
        } else {
            holder.setVisible(R.id.rl_xuanshang, false);
        }

        // Any exception from the lookups, casts or image loads is printed and binding continues.
        // An exception before the nickname line leaves the previous text in a recycled row.
        try {
            // The whole wealth and VIP icon block runs only if the layout has iv_level.
            if (holder.getView(R.id.iv_level) != null) {
                ImageView ivVipWealthIcon = (ImageView) holder.getView(R.id.ivVipWealthIcon);
                if (ivVipWealthIcon != null) {
                    if (!TextUtils.isEmpty(dataBean.getVipWealthUrl())) {
                        ViewGroup.LayoutParams layoutParams = ivVipWealthIcon.getLayoutParams();
                        // Width scales with the fixed height by the ratio, truncated: height 40
                        // and ratio 2.5 give width 100.
                        layoutParams.width = (int) (layoutParams.height * dataBean.getVipWealthRatio());
                        ivVipWealthIcon.setLayoutParams(layoutParams);
                        GlideTools.loadImageCenterCrop(mContext, dataBean.getVipWealthUrl(), ivVipWealthIcon,0,R.color.room_transparent);
                    }
                    ivVipWealthIcon.setVisibility(!TextUtils.isEmpty(dataBean.getVipWealthUrl()) ? View.VISIBLE : View.GONE);
                }

                // The VIP level icon is hidden when hide_vip is set, or when a wealth URL exists
                // and its show type is 1; the icon is loaded either way.
                holder.getView(R.id.iv_level).setVisibility(dataBean.hide_vip() || (!TextUtils.isEmpty(dataBean.getVipWealthUrl()) && dataBean.getVipWealthShowType() == 1) ? View.GONE : View.VISIBLE);
                GlideTools.loadImageCenterCrop(mContext,dataBean.getVipicon(),(ImageView) holder.getView(R.id.iv_level),0,R.color.room_transparent);
            }
            holder.setText(R.id.tv_user_name,!TextUtils.isEmpty(dataBean.getNickname()) ? dataBean.getNickname() : "");
        }catch (Exception e) {
            e.printStackTrace();
        }

        // The counter shows num/total, except that live 4 forces a max of 6: num 3, total 10, live
        // 4 gives "3/6".
        int numMax = dataBean.getTotal();
        if(dataBean.getLive() == 4){
            numMax = 6;
        }
        holder.setText(R.id.tv_join, dataBean.getNum()+"/"+numMax);
        // Same joined check as the short path, and again only for state 0.
        boolean isJoined = false;
        if (dataBean.getState() ==0){
            List<Integer> uids = dataBean.getUids();
            if (uids !=null && uids.size()>0){
                for (int i = 0; i < uids.size(); i++) {
                    if (uids.get(i) == mCurrentUid) {
                        isJoined = true;
                    }
                }
            }
        }

        convertItemBgImg(holder,dataBean,position);

        // The counter is hidden for video (live 2) or when hide_user_num is set.
        holder.setVisible(R.id.rl_tean_num,dataBean.getLive() != 2 && !dataBean.hide_user_num());//2是视频
        holder.setImageDrawable(R.id.iv_video_tag,ResUtil.getDrawable(dataBean.getLive() == 2 ? R.drawable.icon_video_tag : R.drawable.icon_live_tag));
        // Only live 1 and 2 show the tag icon (video drawable for 2, live drawable otherwise), and
        // the same two values hide the area text.
        holder.setVisible(R.id.iv_video_tag,dataBean.getLive() == 1 || dataBean.getLive() == 2);
        holder.setVisible(R.id.tv_qufu, dataBean.getLive() != 2 && dataBean.getLive() != 1 );

        // Button priority on this path: previous room, VIP, live 1/2/4, mode > 0, then the plain
        // case; the later branches also decide whether tv_gone or the host buttons show.
        if(lastCid>0 && lastCid == dataBean.getCid()){
            setBtnTextAndImg((TextView) holder.getView(R.id.tv_gone), getBtnString(dataBean.buttonType), R.drawable.icon_teamlist_light,1);
        }else if(dataBean.getVip() == 1){//VIP btn
            setBtnTextAndImg((TextView) holder.getView(R.id.tv_gone), "VIP", R.drawable.icon_teamlist_light,1);
            holder.setVisible(R.id.tv_gone, true);
            holder.setVisible(R.id.ll_host_button, false);
        }else  if(dataBean.getLive() == 2 || dataBean.getLive() == 1 || dataBean.getLive() == 4){
            setBtnTextAndImg((TextView) holder.getView(R.id.tv_gone), getBtnString(dataBean.buttonType), R.drawable.icon_teamlist_light,1);
            // A running entry always shows the normal button. When state is 0, a host sees the
            // host buttons instead.
            if(dataBean.getState() != 0){
                holder.setVisible(R.id.tv_gone, true);
                holder.setVisible(R.id.ll_host_button, false);
            }else {
                holder.setVisible(R.id.tv_gone, !currentIfHost?true:false);
                holder.setVisible(R.id.ll_host_button, currentIfHost?true:false);
            }
        }else if(dataBean.getMode() > 0){
            // The secondary "秒开" button shows when the entry is running or the user is not the
            // host; its label is set only when it is visible.
            holder.setVisible(R.id.tv_gone2, dataBean.getState() !=0 || !currentIfHost?true:false);
            if(holder.getView(R.id.tv_gone2).getVisibility() ==View.VISIBLE){
                setBtnTextAndImg((TextView) holder.getView(R.id.tv_gone2), "秒开", R.drawable.room_ic_team_join,1);
            }
            if(dataBean.getState() !=0){
                if(current_Room_PListType == 2 || dataBean.getGame_type() == 1 ){// 1 跟唱
                    setBtnTextAndImg((TextView) holder.getView(R.id.tv_gone), getBtnString(dataBean.buttonType), R.drawable.icon_teamlist_light,1);
                }else {
                    setBtnTextAndImg((TextView) holder.getView(R.id.tv_gone), "游戏中", R.drawable.icon_teamlist_light,0.5f);
                }
            }else  if(isJoined){//已加入
                setBtnTextAndImg((TextView) holder.getView(R.id.tv_gone), "已加入", R.drawable.icon_teamlist_light,0.5f);
            }else {
                setBtnTextAndImg((TextView) holder.getView(R.id.tv_gone), getBtnString(dataBean.buttonType), R.drawable.icon_teamlist_light,1);
            }
            // Host buttons appear only for a host while state is 0, matching the plain branch
            // below.
            holder.setVisible(R.id.ll_host_button, dataBean.getState() ==0 && currentIfHost?true:false);
        }else {
            // Same visibility rule as tv_gone2 above, applied to the main button.
            holder.setVisible(R.id.tv_gone, dataBean.getState() !=0 || !currentIfHost?true:false);
            if(dataBean.getState() !=0){
                if(current_Room_PListType == 2 || dataBean.getGame_type() == 1 ){
                    setBtnTextAndImg((TextView) holder.getView(R.id.tv_gone), getBtnString(dataBean.buttonType), R.drawable.icon_teamlist_light,1);
                }else {
                    setBtnTextAndImg((TextView) holder.getView(R.id.tv_gone), "游戏中", R.drawable.icon_teamlist_light,0.5f);
                }
            }else  if(isJoined){
                setBtnTextAndImg((TextView) holder.getView(R.id.tv_gone), "已加入", R.drawable.icon_teamlist_light,0.5f);
            }else {
                setBtnTextAndImg((TextView) holder.getView(R.id.tv_gone), getBtnString(dataBean.buttonType), R.drawable.icon_teamlist_light,1);
            }
            holder.setVisible(R.id.ll_host_button, dataBean.getState() ==0 && currentIfHost?true:false);
        }
        //设置车队房
        if(holder.getView(R.id.ll_host_button).getVisibility() ==View.VISIBLE){
            //处理车队房置顶按钮
            if(dataBean.getMode() <= 0){
                // Pin is offered only when mode is 0 or less; rec 0 gives the "置顶" label and any
                // other rec gives "取消".
                holder.setVisible(R.id.tv_zhiding, true);
                setBtnTextAndImg((TextView) holder.getView(R.id.tv_zhiding), dataBean.getRec() ==0?"置顶":"取消", R.drawable.icon_teamlist_light,1);
            }else {
                holder.setVisible(R.id.tv_zhiding, false);
            }
            // Hides the normal button so a host row shows only the host actions.
            holder.setVisible(R.id.tv_gone, false);
            setBtnTextAndImg((TextView) holder.getView(R.id.tv_jiesan), "解散", R.drawable.icon_teamlist_light,1);
        }

        // Listeners are set on every bind and capture this bind's dataBean, so a rebind replaces
        // them. Dismiss sends operation code 2 only when state is 0; otherwise it shows a toast.
        holder.setOnClickListener(R.id.tv_jiesan, (View view) -> {
            if (dataBean.getState() != 0){
                BaseToastUtils.getInstance().showToast("车队已发车，无法解散");
            }else {
                JieSanOrZhiDingTeanBean jieSanOrZhiDingTeanBean = new JieSanOrZhiDingTeanBean(mCid, dataBean.getFid(),2, PublicUtils.getSocketCookieStr());
                EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper",jieSanOrZhiDingTeanBean));
            }
        });

        // The code is chosen from the label currently shown rather than from rec: "置顶" sends 1,
        // and any other text sends 3.
        holder.setOnClickListener(R.id.tv_zhiding, (View view) -> {
            TextView textView = (TextView) holder.getView(R.id.tv_zhiding);
            if (textView.getText().equals("置顶")){
                JieSanOrZhiDingTeanBean jieSanOrZhiDingTeanBean = new JieSanOrZhiDingTeanBean(mCid, dataBean.getFid(), 1, PublicUtils.getSocketCookieStr());
                EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper",jieSanOrZhiDingTeanBean));
            }else {
                JieSanOrZhiDingTeanBean jieSanOrZhiDingTeanBean = new JieSanOrZhiDingTeanBean(mCid, dataBean.getFid(), 3, PublicUtils.getSocketCookieStr());
                EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper",jieSanOrZhiDingTeanBean));
            }
        });
    }


    /**
     * Affects only later convert calls, so rows already bound must be rebound to show or hide the
     * host buttons.
     */
    public void setIfHost(boolean ifHost) {
        this.currentIfHost = ifHost;
    }
}
