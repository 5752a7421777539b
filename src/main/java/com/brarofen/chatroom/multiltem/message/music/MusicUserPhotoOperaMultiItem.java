/*
 * Renders a photo-wall operation message from the first item of the message's photo wall list: its
 * photo, its text, and a chat button. The chat button is hidden when the item's uid equals the
 * current uid read from MMKV; otherwise a tap posts a P2PChatEvent for that uid on the default
 * EventBus. When the item has an icon, " [礼物]" is appended to the text, and each match of
 * RoomMessageUtils.MESSAGE_REGULAR_MATCH that contains "礼物" is covered by a 20dp DraweeSpan built
 * from that icon. Without an icon the text is shown plain.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.typebean.UserPhotoWallItem;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.commonservice.im.bean.P2PChatEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：用户图墙操作的礼物消息样式
 */
public class MusicUserPhotoOperaMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;
    /**
     * Transparent drawable shared by every gift span as its placeholder image; it is created once
     * per delegate, not on each bind.
     */
    private ColorDrawable placeHolder;

    public MusicUserPhotoOperaMultiItem(Context mContext) {
        this.mContext = mContext;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_user_photo_opera_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        return item.getType() == 40;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean bean, int position) {
        // A missing or empty wall list skips binding; only index 0 is used below.
        if (bean == null || bean.getUserPhotoWall() == null || bean.getUserPhotoWall().isEmpty()) {
            return;
        }
        final UserPhotoWallItem photoWallItem = bean.getUserPhotoWall().get(0);
        GlideTools.loadImageCenterCrop(mContext, photoWallItem.getPhoto(), (ImageView) holder.getView(R.id.ivPhoto), 0, R.color.room_transparent);
        // The current uid is read from MMKV on each bind rather than passed in, so it reflects the
        // value stored at bind time.
        int currUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        holder.setVisible(R.id.tvP2pIm, currUid != photoWallItem.getUid());
        // The listener is set again on every bind, so a tap posts the uid of the item now shown,
        // not one from an earlier recycled row.
        holder.setOnClickListener(R.id.tvP2pIm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                P2PChatEvent burstEvent = new P2PChatEvent("97", photoWallItem.getUid() + "", 0);
                EventBus.getDefault().post(burstEvent);
            }
        });

        final DraweeTextView tvPhotoOpera = (DraweeTextView) holder.getView(R.id.tvPhotoOpera);
        StringBuilder msg = new StringBuilder();
        msg.append(photoWallItem.getMsg());
        if(!TextUtils.isEmpty(photoWallItem.getIcon())){
            // The tag gives the pattern a token to cover with the icon; for example "liked your
            // photo" becomes "liked your photo [礼物]" and the bracketed part is drawn as the gift
            // image.
            msg.append(" [礼物]");
            SpannableString spannableString = SpannableString.valueOf(msg);
            Pattern pattern = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH);
            Matcher matcher = pattern.matcher(msg);
            while (matcher.find()) {
                // Only matches containing "礼物" get a span; other matches of the pattern stay as
                // plain text.
                if (matcher.group().contains("礼物")) {
                    spannableString.setSpan(new DraweeSpan.Builder(photoWallItem.getIcon())
                            .setPlaceHolderImage(placeHolder)
                            .setLayout(DimensionUtil.dp2px(20f), DimensionUtil.dp2px(20f))
                            .setShowAnimaImmediately(true).build(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tvPhotoOpera.setText(spannableString);
        }else{
            // Without an icon no tag is appended, so the message text is shown exactly as
            // received.
            tvPhotoOpera.setText(msg);
        }
    }
}
