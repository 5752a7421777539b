/*
 * Renders a photo-wall message into the fixed child slots of llPhotoWall. It fills the first slots
 * with the message's photo items in order and hides the slots left over. A tap on a filled slot
 * shows the room float window and opens the photo review screen through the ARouter common group
 * service. A separate rank image reads the room details JSON from MMKV when tapped and opens the
 * group detail screen with the stored group id and cid.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.UserPhotoWallItem;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;

/**
 * 描述：用户图墙样式
 */
public class MusicUserPhotoWallMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext ;

    public MusicUserPhotoWallMultiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_user_photo_wall_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 39;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean bean, int position) {
        if(bean == null || bean.getUserPhotoWall() == null || bean.getUserPhotoWall().isEmpty()){
            return ;
        }
        ViewGroup ll = (ViewGroup) holder.getView(R.id.llPhotoWall) ;
        // The number of slots comes from the layout, not the data; for example, with 3 slots and 5
        // items only items 0–2 are shown, and with 3 slots and 1 item slots 1 and 2 are hidden.
        for(int i = 0 ; i < ll.getChildCount() ; i++){
            if((i + 1) <= bean.getUserPhotoWall().size()){
                ll.getChildAt(i).setVisibility(View.VISIBLE);
                final UserPhotoWallItem item = bean.getUserPhotoWall().get(i);
                // Slot children are found by view tag, so each slot layout must tag its image
                // "ivPhoto" and its title "tvPhotoTitle".
                GlideTools.loadImageCenterCrop(mContext,item.getPhoto(),(ImageView) ll.getChildAt(i).findViewWithTag("ivPhoto"),0,com.brarofen.android.R.color.base_transparent);
                final TextView tvPhotoTitle = ll.getChildAt(i).findViewWithTag("tvPhotoTitle");
                // A slot without a tagged title view just skips the title.
                if(tvPhotoTitle != null){
                    tvPhotoTitle.setText(item.getPhoto_title());
                }
                // Each listener captures the item for its own slot and is replaced on every bind,
                // so a reused slot opens the photo it currently shows.
                ll.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ARouterUtil.navigationCommonGroupService() != null) {
                            // The float window is shown before the review screen is opened, and
                            // only if the router service resolved.
                            FloatWindowUtils.getInstance().showRoomFloat();
                            ARouterUtil.navigationCommonGroupService().startPhotoWallReviewActivity(item.getPhoto_uid(), 102, item.getPhoto_id(), "");
                        }
                    }
                });
            }else {
                ll.getChildAt(i).setVisibility(View.GONE);
            }
        }

        // NoDoubleClickListener filters repeated taps. The details are parsed at tap time, so the
        // JSON stored most recently is used.
        holder.setOnClickListener(R.id.ivPhotoRank, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String roomDetailsJson = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                if (!TextUtils.isEmpty(roomDetailsJson) && ARouterUtil.navigationCommonGroupService() != null) {
                    WebRoomDetailsBean roomDetailsBean = GsonUtil.fromJson(roomDetailsJson, WebRoomDetailsBean.class);
                    // If the JSON is empty, fails to parse or has no data block, the tap does
                    // nothing.
                    if (roomDetailsBean != null && roomDetailsBean.getData() != null) {
                        ARouterUtil.navigationCommonGroupService().startGroupDetailActivity(roomDetailsBean.getData().getGroup_id(), roomDetailsBean.getData().getCid(), null);
                    }
                }
            }
        });
    }

}
