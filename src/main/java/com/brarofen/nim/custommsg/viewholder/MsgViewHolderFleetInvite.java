/*
 * Renders a fleet-invite custom message in a chat list and lets the user join from it.
 * bindContentView reads the attachment and, depending on the static MsgViewHolderFactory.mSource
 * flag, shows either a one-line HTML notice or a full card with images, title and room name. The
 * join button's listener is set once in assignViews and reads the attachment field at click time.
 * It calls joinTeamFleet, which either asks the server to add the user before opening the chat
 * room or opens the room directly.
 */
package com.brarofen.nim.custommsg.viewholder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.JoinInRoomBean;
import com.brarofen.nim.custommsg.extension.FleetInviteAttachment;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.brarofen.nim.utils.ARouterUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 车队邀请自定义消息展示
 */

public class MsgViewHolderFleetInvite extends MsgViewHolderBase {

    /**
     * Set on every bind and read later by the join listener, so a recycled holder acts on the
     * message it currently shows.
     */
    private FleetInviteAttachment attachment;
    private ImageView ivMsgBg;
    private ImageView ivMsgBgIcon;
    private TextView tvMsgTitle;
    private ImageView ivUserAvatar;
    private TextView tvRoomName;
    private TextView tvJoin;
    private View llInviteContent;
    private View viewSpaceLeft;
    private View viewSpaceRight;

    //车队语音聊天房内容显示
    private TextView tvChatRoomContent;

    public MsgViewHolderFleetInvite(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_fleet_invite;
    }

    @Override
    protected void inflateContentView() {
        assignViews();
    }

    @Override
    protected void bindContentView() {
        attachment = (FleetInviteAttachment) message.getAttachment();
        // A positive mSource selects the compact notice: the card is hidden, and the text says
        // whether the invite was received or sent, with the trailing phrase colored by
        // getSourceTextColor.
        if (MsgViewHolderFactory.mSource > 0) {
            llInviteContent.setVisibility(View.GONE);
            tvChatRoomContent.setVisibility(View.VISIBLE);
            String str = isReceivedMessage() ? "收到车队邀请," : "已发送车队邀请,";
            tvChatRoomContent.setText(Html.fromHtml(str + "<font color=" + (getSourceTextColor()) + ">" + "立刻前去查看" + "<font/>"));
        } else {
            //消息内容位置方向
            layoutDirection();
            llInviteContent.setVisibility(View.VISIBLE);
            tvChatRoomContent.setVisibility(View.GONE);
            //加载消息控件默认图、游戏icon和房间头像
            GlideTools.loadImageCenterCrop(context, attachment.getBgImg(), ivMsgBg, 0, 0);
            GlideTools.loadImageCenterCrop(context, attachment.getGameIcon(), ivMsgBgIcon, 0, 0);
            GlideTools.loadImageCenterCrop(context, attachment.getRoomIcon(), ivUserAvatar, 1, 0);
            //赋值文本框
            tvMsgTitle.setText(TextUtils.isEmpty(attachment.getTitle()) ? "" : attachment.getTitle());
            tvRoomName.setText(TextUtils.isEmpty(attachment.getRoomTitle()) ? "" : attachment.getRoomTitle());
        }
        // The label follows joinTeamFleet's branch: a positive fid means a server join call comes
        // first; otherwise the tap only opens the room.
        if (attachment != null && attachment.getFid() > 0) {
            tvJoin.setText("立即加入");
        } else {
            tvJoin.setText("去看看");
        }
    }

    //初始化控件
    private void assignViews() {
        llInviteContent = findViewById(R.id.llInviteContent);
        viewSpaceLeft = findViewById(R.id.viewSpaceLeft);
        viewSpaceRight = findViewById(R.id.viewSpaceRight);
        ivMsgBg = (ImageView) findViewById(R.id.ivMsgBg);
        ivMsgBgIcon = (ImageView) findViewById(R.id.ivMsgBgIcon);
        tvMsgTitle = (TextView) findViewById(R.id.tvMsgTitle);
        ivUserAvatar = (ImageView) findViewById(R.id.ivUserAvatar);
        tvRoomName = (TextView) findViewById(R.id.tvRoomName);
        tvJoin = (TextView) findViewById(R.id.tvJoin);
        tvChatRoomContent = (TextView) findViewById(R.id.tv_content);
        tvJoin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Null is checked before the comparison so an absent boxed cid is never unboxed; a
                // cid of 0 or less is rejected with a toast.
                if (attachment == null || attachment.getCid() == null || attachment.getCid() <= 0) {
                    BaseToastUtils.getInstance().showToast("邀请信息有误");
                    return;
                }
                // Joining goes ahead only when the chat room service route resolves; otherwise the
                // tap does nothing.
                if (ARouterUtil.navigationChatRoomService() != null) {
                    joinTeamFleet();
                }
            }
        });
    }

    //内容位置方向布局
    private void layoutDirection() {
        // Received invites keep the left spacer and the normal background. Sent ones swap the
        // spacers and mirror the background with a scaleX of -1, so the same image faces the other
        // side.
        if (isReceivedMessage()) {
            viewSpaceRight.setVisibility(View.GONE);
            viewSpaceLeft.setVisibility(View.VISIBLE);
            ivMsgBg.setScaleX(1.0f);
        } else {
            viewSpaceRight.setVisibility(View.VISIBLE);
            viewSpaceLeft.setVisibility(View.GONE);
            ivMsgBg.setScaleX(-1.0f);
        }
    }

    /**
     * Per-holder time of the last accepted item click; starting at 0 lets the first click always
     * pass the interval check.
     */
    private long lastClickTime = 0;

    @Override
    protected void onItemClick() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Uses the same minimum gap as NoDoubleClickListener; a rejected click does not move
        // lastClickTime.
        if (currentTime - lastClickTime >= NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            // Only notice mode reacts here; in card mode an accepted click just updates
            // lastClickTime, and joining happens through the button.
            if (MsgViewHolderFactory.mSource > 0) {
                SessionTypeEnum sessionTypeEnum = message.getSessionType();
                // P2P sessions map to 0 and Team sessions to 1; any other session type stays at -1
                // and posts no event.
                int mType = -1;
                if (sessionTypeEnum == SessionTypeEnum.P2P) {
                    mType = 0;
                } else if (sessionTypeEnum == SessionTypeEnum.Team) {
                    mType = 1;
                }
                if (mType != -1) {
                    P2PChatEvent chatEvent = new P2PChatEvent(message.getFromNick(), message.getSessionId(), mType);
                    EventBus.getDefault().post(chatEvent);
                }
            }
        }
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    //加入对方的车队
    private void joinTeamFleet() {
        if (attachment == null) {
            return;
        }
        // A positive fid needs a server-side join first; otherwise the else branch opens the room
        // from the attachment's typeid and channel name without a request.
        if (attachment.getFid() > 0) {
            if (!CommonDialog.isOnShowing()) {
                CommonDialog.show(context, "", false, null);
            }
            // The request runs on the io scheduler and its results arrive on the Android main
            // thread, so the callbacks may touch dialogs and toasts. 89 is the same constant later
            // passed to goChatRoom.
            CommonServiceFactory.getInstance().createService(BrarofenImService.class)
                    .addTeamInPop(attachment.getCid(),
                            attachment.getFid(),
                            attachment.getFleet_num(),
                            attachment.getToken(),
                            attachment.getFrom(),
                            89).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseResp<JoinInRoomBean>>() {
                        @Override
                        public void onNext(BaseResp<JoinInRoomBean> data) {
                            super.onNext(data);
                            // Stops when the context is null or its Activity is finishing; the
                            // cast assumes the context is an Activity.
                            if (context == null || ((Activity)context).isFinishing()) {
                                return;
                            }
                            CommonDialog.cancelDialog();
                            // Code 0 opens the room named in the attachment. Code 5 with a
                            // non-empty channel name in the response opens the room the server
                            // returned instead. Any other result shows the server's message, or
                            // the default failure text when the message is empty.
                            if (data.getCode() == 0) {
                                ARouterUtil.goChatRoom(context, attachment.getTypeid(), attachment.getChannel_name(), 89);
                            } else {
                                if (5 == data.getCode() && data.getData() != null && !TextUtils.isEmpty(data.getData().getChannel_name())) {
                                    ARouterUtil.goChatRoom(context, data.getData().getTypeid(), data.getData().getChannel_name(), 89);
                                } else {
                                    if (!TextUtils.isEmpty(data.getMessage())) {
                                        BaseToastUtils.getInstance().showToast(data.getMessage());
                                    } else {
                                        BaseToastUtils.getInstance().showToast("加入车队失败");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Errors use the same finishing guard, then close the loading dialog
                            // and show the default failure text.
                            if (context == null || ((Activity)context).isFinishing()) {
                                return;
                            }
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast("加入车队失败");
                        }
                    });
        } else {
            //直接进入房间
            ARouterUtil.goChatRoom(context, attachment.getTypeid(), attachment.getChannel_name(), 89);
        }
    }
}
