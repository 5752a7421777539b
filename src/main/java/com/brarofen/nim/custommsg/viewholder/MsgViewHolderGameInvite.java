/*
 * Shows a game-invite custom IM message in one of two forms, chosen by the static
 * MsgViewHolderFactory.mSource. When it is positive, a single HTML text line is shown; otherwise a
 * card with the game image and four text fields is shown, styled by direction. assignViews must
 * have filled the view fields before bindContentView runs. bindContentView stores the attachment
 * that onItemClick later reads. Clicks are throttled, then either post a P2PChatEvent or pass a
 * JSON CocosRoomBean to the chat room service.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.CocosRoomBean;
import com.brarofen.nim.custommsg.extension.GameInviteAttachment;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.ModelImUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderGameInvite extends MsgViewHolderBase {

    private LinearLayout ll_content;
    private ImageView iv_game_icon;
    private RoundTextView tvPersonGame;
    private RoundTextView tvGameRoom;
    private TextView tvGameRomeName;
    private TextView tvJoinGame;
    private TextView tvChatRoomContent;
    private GameInviteAttachment attachment;
    /**
     * Time of the last accepted click for this holder; starting at 0 lets the first click through.
     */
    private long lastClickTime = 0;
    public MsgViewHolderGameInvite(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return ModelImUtils.getNimMessageItemGameInvite();
    }

    @Override
    protected void inflateContentView() {
        assignViews();
    }

    @Override
    protected void bindContentView() {
        attachment = (GameInviteAttachment) message.getAttachment();
        // mSource is static, so every holder bound while it is positive uses the compact text
        // form.
        if (MsgViewHolderFactory.mSource > 0) {
            ll_content.setVisibility(View.GONE);
            tvChatRoomContent.setVisibility(View.VISIBLE);
            String source = isReceivedMessage() ? "收到游戏邀请," : "已发送游戏邀请,";
            // The colour string comes from the base class and is placed inside a font tag, so
            // Html.fromHtml tints only the trailing prompt.
            String sourceColor = getSourceTextColor();
            source += "<font color=" + sourceColor + ">立刻前去查看<font/>";
            tvChatRoomContent.setText(Html.fromHtml(source));
        } else {
            layoutDirection();
            ll_content.setVisibility(View.VISIBLE);
            tvChatRoomContent.setVisibility(View.GONE);
            GlideTools.loadImageCenterCrop(context,attachment.getGameImg() , iv_game_icon, 0, 0);
            // Fields map onto views whose names differ: order goes to tvGameRoom, show_title to
            // tvJoinGame, area to tvPersonGame and desc to tvGameRomeName.
            String gameName = attachment.getOrder();
            String mineName = attachment.getShow_title();
            String area = attachment.getGame_area_title();
            String desc = attachment.getShow_desc();
            // Empty values are set to "" explicitly so that a recycled holder never keeps text
            // from the message it showed before.
            if (!TextUtils.isEmpty(area)){
                tvPersonGame.setText(area);
            }else {
                tvPersonGame.setText("");
            }
            if (!TextUtils.isEmpty(gameName)){
                tvGameRoom.setText(gameName);
            }else {
                tvGameRoom.setText("");
            }
            if (!TextUtils.isEmpty(mineName)){
                tvJoinGame.setText(mineName);
            }else {
                tvJoinGame.setText("");
            }
            if (!TextUtils.isEmpty(desc)){
                tvGameRomeName.setText(desc);
            }else {
                tvGameRomeName.setText("");
            }
        }
    }

    private void assignViews() {
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        iv_game_icon = (ImageView) findViewById(R.id.iv_game_icon);
        tvPersonGame = (RoundTextView) findViewById(R.id.tv_person_game);
        tvGameRoom = (RoundTextView) findViewById(R.id.tv_game_room);
        tvGameRomeName = (TextView) findViewById(R.id.tv_room_name);
        tvJoinGame = (TextView) findViewById(R.id.tv_join_game);
        tvChatRoomContent = (TextView) findViewById(R.id.tv_content);
    }

    /**
     * Only called from the card branch, where mSource is not positive, so each ternary here picks
     * the drawable rather than 0. Received messages get the left bubble and sent ones the right
     * bubble. isLeYuan switches the drawable both ways, but switches the tag colour only for
     * received messages.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            if (ModelImUtils.isLeYuan()){
                ll_content.setBackgroundResource(MsgViewHolderFactory.mSource > 0 ? 0 : R.drawable.nim_ly_selector_item_left);
            }else {
                ll_content.setBackgroundResource(MsgViewHolderFactory.mSource > 0 ? 0 : R.drawable.nim_selector_item_left);
            }
            RoundViewDelegate personDelegate = tvPersonGame.getDelegate();
            RoundViewDelegate gameDelegate = tvGameRoom.getDelegate();
            if (ModelImUtils.isLeYuan()){
                personDelegate.setBackgroundColor(ResUtil.getColor(R.color.nim_color_e49c39));
                gameDelegate.setBackgroundColor(ResUtil.getColor(R.color.nim_color_e49c39));
            }else {
                personDelegate.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_9cff6691));
                gameDelegate.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_9cff6691));
            }
        } else {
            if (ModelImUtils.isLeYuan()){
                ll_content.setBackgroundResource(MsgViewHolderFactory.mSource > 0 ? 0 : R.drawable.nim_ly_selector_item_right);
            }else {
                ll_content.setBackgroundResource(MsgViewHolderFactory.mSource > 0 ? 0 : R.drawable.nim_selector_item_right);
            }
            RoundViewDelegate personDelegate = tvPersonGame.getDelegate();
            RoundViewDelegate gameDelegate = tvGameRoom.getDelegate();
            personDelegate.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_6e67b7ff));
            gameDelegate.setBackgroundColor(ResUtil.getColor(R.color.nim_bg_6e67b7ff));
        }
    }

    @Override
    protected void onItemClick() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime changes only when a click is accepted, so taps within MIN_CLICK_DELAY_TIME
        // of that click are dropped without extending the window.
        if (currentTime - lastClickTime >= NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            if (MsgViewHolderFactory.mSource > 0) {
                // P2P maps to 0 and Team to 1; any other session type leaves -1, and no event is
                // posted.
                int chatType = -1;
                if (message.getSessionType() == SessionTypeEnum.P2P) {
                    chatType = 0;
                } else if (message.getSessionType() == SessionTypeEnum.Team) {
                    chatType = 1;
                }
                if (chatType != -1) {
                    EventBus.getDefault().post(new P2PChatEvent(message.getFromNick(), message.getSessionId(), chatType));
                }
            } else {
                // getCid is checked for null before the numeric comparison because it is a boxed
                // value. The card opens nothing unless cid is positive and the chat room service
                // resolves.
                if (attachment != null && attachment.getCid() != null && attachment.getCid() > 0 && ARouterUtil.navigationChatRoomService() != null) {
                    CocosRoomBean bean = new CocosRoomBean(attachment.getFid(), attachment.getCid(), 0, -1, "");
                    bean.setEntrance_type(4);
                    Activity activity = null;
                    // If context is not an Activity, the failed cast is swallowed and null is
                    // passed on as the activity.
                    try {
                        activity = (Activity) context;
                    } catch (Exception e) {
                    }
                    ARouterUtil.navigationChatRoomService().onGameInfoCheck(activity, GsonUtil.toJson(bean), null, -1, true);
                }
            }
        }
    }

    /**
     * Both background hooks return 0; the card sets its own bubble background in layoutDirection
     * instead.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

}
