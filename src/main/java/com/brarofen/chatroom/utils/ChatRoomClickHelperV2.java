/*
 * Builds the chat input dialog for a room and turns what the user submits in it into room
 * messages. clickRoomChatIcon reads its settings from a ChatDialogParamBean, picks one of two
 * dialog classes and attaches a single listener. That listener checks the chat permission and the
 * stored bind-phone flag, fetches the sender's profile, builds a message bean, serializes it with
 * Gson and posts it on EventBus as a RoomSocketEvent. Text and emoji sends share two MMKV keys
 * holding the last sent content and its time, which block a repeat within the window
 * TimeUtil.ifIn3Min checks. Separate static helpers refresh the bind-phone status, send a
 * collected emotion as an image message and report a play-face action to the server.
 */
package com.brarofen.chatroom.utils;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.AtUserBean;
import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.room.ChatDialogParamBean;
import com.brarofen.chatroom.bean.socket.ImageMsgBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.inter.ChatRoomClickInter;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.message.InputBoxCallback;
import com.brarofen.chatroom.pop.message.InputBoxCommentDialog;
import com.brarofen.chatroom.pop.message.NewInputBoxDialogKt;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.message.AtRoomUserHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomClickHelperV2 {

    /**
     * Returns the dialog without showing it, so the caller must show it. All values are read from
     * params once, up front, and captured by the listener, so later changes to params do not reach
     * callbacks that fire afterwards.
     */
    public static DialogFragment clickRoomChatIcon(ChatDialogParamBean params) {

        int typeid = params.getTypeid();
        int live = params.getLive();
        BaseSeatView mSeatView = params.getSeatView();
        boolean mNeedBindPhone = params.getNeedBindPhone();
        //本房间是否允许发言
        boolean ifAllowChat = params.getIfAllowChat();
        int currentUid = params.getCurrentUid();
        AtUserBean atUser = params.getAtUser();
        ChatRoomClickInter mChatRoomClickInter = params.getChatRoomClickInter();

        //房间是否开启了表情面板
        boolean isOpenEmoji = params.getOpenEmoji();
        //当前是否是禁言模式
        boolean ifMuteMessage = params.getIfMuteMessage();

        // Foldable phones and tablets always get the older InputBoxCommentDialog, whatever the
        // param says. Other devices follow getUserOldInputBoxCommentDialog.
        boolean useOldInputBoxDialog = PublicUtils.isFoldPhone(AppContext.mAppContext) || PublicUtils.isPad(AppContext.mAppContext) ? true : params.getUserOldInputBoxCommentDialog();

        //获取绑定状态
        if (mNeedBindPhone && MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE)) {
            // Runs only when the room needs a bound phone and the stored flag still says one is
            // needed. The server check is asynchronous, and a nonzero mobile clears the flag. That
            // is why each callback below rereads the flag at send time instead of keeping the
            // value seen here.
            flushBindPhoneStatu(mobile -> {
                if (mobile != 0) {
                    MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, false);
                }
            });
        }

        // A one-element array lets the anonymous listener reach the dialog, which is created after
        // the listener. The slot is filled just before clickRoomChatIcon returns, so callbacks
        // fired by user input find it set.
        DialogFragment[] dialogHolder = new DialogFragment[1];

        // One listener serves both dialog classes. Each send callback follows the same order:
        // dismiss the dialog, refuse with a toast if chat is not allowed, ask the host to bind a
        // phone if the flag is still set, and only then send.
        InputBoxCallback.OnTextCallBackListener listener = new InputBoxCallback.OnTextCallBackListener() {

            // Dismisses only a dialog that is set and visible, so a callback arriving after the
            // dialog has closed does nothing here.
            private void dismissDialog() {
                if (dialogHolder[0] != null && dialogHolder[0].isVisible()) {
                    dialogHolder[0].dismiss();
                }
            }

            // The two dialog classes have no shared type with clearText in the shown code, so each
            // class is checked on its own.
            private void clearDialogText() {
                if (dialogHolder[0] instanceof InputBoxCommentDialog) {
                    ((InputBoxCommentDialog) dialogHolder[0]).clearText();
                } else if (dialogHolder[0] instanceof NewInputBoxDialogKt) {
                    ((NewInputBoxDialogKt) dialogHolder[0]).clearText();
                }
            }

            @Override
            public void onText(final String text, List<TextMsgBean.AtUser> atUsers) {
                // Input that is empty after trimming is ignored entirely: the dialog stays open
                // and nothing is sent. For example, "   " does nothing, while " hi " goes on and
                // is sent as "hi".
                if (!TextUtils.isEmpty(text.trim())) {
                    dismissDialog();
                    boolean needBindPhone =
                            mNeedBindPhone && MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE);
                    if (ifAllowChat) {
                        if (needBindPhone) {
                            mChatRoomClickInter.bindPhone();
                        } else {
                            // The typed text is cleared only on the path that will send. When chat
                            // is refused or a phone must be bound, the text stays in the dialog.
                            clearDialogText();
                            // The message is built only after the sender's profile arrives, since
                            // the socket user info comes from it. Nothing in the shown code runs
                            // if the lookup does not succeed.
                            RoomUtils.getUsersInfoV2(currentUid + "", true, true, params.getCid(), new GetUsersInter() {
                                @Override
                                public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                    super.getUserInfoSuccess(chatUserInfo);
                                    // The trimmed text goes into the message. The duplicate check
                                    // and the MMKV record below use the untrimmed text.
                                    String Text = text.trim();
                                    SocketUserInfo userInfo =
                                            UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true);
                                    String msgSessionID = ChatRoomUtils.getMsgSessionID();
                                    TextMsgBean textMsgBean = new TextMsgBean("1", Text, userInfo,
                                            msgSessionID, atUsers);
                                    // Each mentioned user's id is passed to AtRoomUserHelper with
                                    // false once the message has been built.
                                    if (atUsers != null && atUsers.size() > 0) {
                                        for (TextMsgBean.AtUser atUser : atUsers) {
                                            AtRoomUserHelper.getInstance().updateAtUserBeanList(atUser.getUserId(), false);
                                        }
                                    }
                                    // For typeid 35, or typeid 5 with live 4 or 5, the message
                                    // gets subType 1.
                                    if (typeid == 35 || ((typeid == 5) && (live == 4 || live == 5))) {
                                        textMsgBean.setSubType(1);
                                    }

                                    //房间禁言 直播
                                    if ((typeid == 51 || ((typeid == 5) && (live == 17 ||
                                            live == 18))) && ifMuteMessage) {
                                        // Recipients are restricted only when the room type and
                                        // live values match this condition and the room is also in
                                        // mute mode. In every other case the field is set to an
                                        // empty string.
                                        String toUids = RoomUtils.getToUids(typeid,
                                                live, currentUid, true);
                                        textMsgBean.setTo(toUids);
                                    } else {
                                        //本消息对全员显示
                                        textMsgBean.setTo("");
                                    }

                                    // The bean is wrapped as a JSON string inside
                                    // SocketTextMsgBean, so any field added to TextMsgBean is sent
                                    // only if Gson serializes it.
                                    String socketTextMsgInfo = GsonUtil.toJson(textMsgBean);
                                    SocketTextMsgBean socketMsgBean = new SocketTextMsgBean(socketTextMsgInfo);
                                    // These two keys hold the last content sent and when it was
                                    // sent. The emoji path writes the same keys, so text and emoji
                                    // marks are checked against each other.
                                    String UseText = MmkvDataUtils.getInstance().readString("ChatRoomText");
                                    String UseTime = MmkvDataUtils.getInstance().readString("ChatRoomTime");
                                    // A send is blocked only when both stored values exist, the
                                    // new text equals the stored text exactly, and ifIn3Min
                                    // returns true for the stored time against now. If either
                                    // stored value is missing, or the text differs, the message is
                                    // sent.
                                    if (!TextUtils.isEmpty(UseText) && !TextUtils.isEmpty(UseTime)) {
                                        if (TextUtils.equals(UseText, text)) {//判断是否和上次发出的消息相同
                                            // For example, after "hi" has been sent, sending "hi"
                                            // again while ifIn3Min is true shows the toast and
                                            // posts nothing. Sending "hello" at that moment is
                                            // posted and becomes the new stored content.
                                            boolean isIn3Min = TimeUtil.ifIn3Min(UseTime, TimeUtil.getNowTime());//确定距离上次聊天的时间不超过3分钟
                                            if (isIn3Min) {
                                                BaseToastUtils.getInstance().showToast("您说的太快，请稍微休息一下~");
                                            } else {
                                                // Each successful send logs the user path, posts the
                                                // socket event, updates both keys and clears the
                                                // saved last input. The same four steps appear in
                                                // all three branches.
                                                ApmDotHelper.dotUserPath("聊天室模块", "发送厅内聊天：" + text);
                                                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketMsgBean));
                                                MmkvDataUtils.getInstance().writeString("ChatRoomText", text);
                                                MmkvDataUtils.getInstance().writeString("ChatRoomTime", TimeUtil.getNowTime());
                                                MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_LAST_INPUT);
                                            }
                                        } else {//不是消息相同
                                            ApmDotHelper.dotUserPath("聊天室模块", "发送厅内聊天：" + text);
                                            EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketMsgBean));
                                            MmkvDataUtils.getInstance().writeString("ChatRoomText", text);
                                            MmkvDataUtils.getInstance().writeString("ChatRoomTime", TimeUtil.getNowTime());
                                            MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_LAST_INPUT);
                                        }
                                    } else {//第一次发送消息
                                        ApmDotHelper.dotUserPath("聊天室模块", "发送厅内聊天：" + text);
                                        EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketMsgBean));
                                        MmkvDataUtils.getInstance().writeString("ChatRoomText", text);
                                        MmkvDataUtils.getInstance().writeString("ChatRoomTime", TimeUtil.getNowTime());
                                        MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_LAST_INPUT);
                                    }
                                    // Called after every profile fetch, even when the repeat check
                                    // blocked the post.
                                    mChatRoomClickInter.onSendMsg();
                                }
                            });
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast("您已被禁言");
                    }

                }
            }

            @Override
            public void onPic() {
                // Unlike onText, the dialog is dismissed before any check, so it closes even when
                // sending is refused. Picking and sending the picture is left to the host's
                // clickSendRoomPic.
                dismissDialog();
                boolean needBindPhone =
                        mNeedBindPhone && MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE);
                if (ifAllowChat) {
                    if (needBindPhone) {
                        mChatRoomClickInter.bindPhone();
                    } else {
                        mChatRoomClickInter.clickSendRoomPic();
                    }
                } else {
                    BaseToastUtils.getInstance().showToast("您已被禁言");
                }
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count, EditText editText) {

            }

            // Collected emotions are not built here. After the same permission and phone checks,
            // they are handed to the host's onSendEmotionMsg.
            @Override
            public void onSendCollectEmotion(CollectEmotionBean.DataBean emojiBean) {
                dismissDialog();
                boolean needBindPhone =
                        mNeedBindPhone && MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE);
                if (ifAllowChat) {
                    if (needBindPhone) {
                        mChatRoomClickInter.bindPhone();
                    } else {
                        mChatRoomClickInter.onSendEmotionMsg(emojiBean);
                    }
                } else {
                    BaseToastUtils.getInstance().showToast("您已被禁言");
                }
            }

            @Override
            public void onsendEmoji(ChatEmotionBean.DataBean emojiBean) {
                // Follows the same order as onText but carries the emoji's mark as the message
                // text. It sets no subType, no at-users and does not clear the saved last input.
                dismissDialog();
                boolean needBindPhone =
                        mNeedBindPhone && MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE);
                if (ifAllowChat) {
                    if (needBindPhone) {
                        mChatRoomClickInter.bindPhone();
                    } else {
                        // Uses getUsersInfo without a cid, unlike the text path, which calls
                        // getUsersInfoV2 with params.getCid().
                        RoomUtils.getUsersInfo(currentUid + "", true,
                                new GetUsersInter() {
                                    @Override
                                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                        super.getUserInfoSuccess(chatUserInfo);
                                        SocketUserInfo userInfo = UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true);
                                        String msgSessionID = ChatRoomUtils.getMsgSessionID();
                                        // Uses the four-argument constructor, so no at-user list
                                        // is attached.
                                        TextMsgBean textMsgBean = new TextMsgBean("1", emojiBean.getMark(), userInfo, msgSessionID);

                                        //房间禁言 直播
                                        if ((typeid == 51 || ((typeid == 5) && (live == 17 ||
                                                live == 18))) && ifMuteMessage) {
                                            String toUids = RoomUtils.getToUids(typeid,
                                                    live, currentUid, true);
                                            textMsgBean.setTo(toUids);
                                        } else {
                                            //本消息对全员显示
                                            textMsgBean.setTo("");
                                        }
                                        String socketTextMsgInfo = GsonUtil.toJson(textMsgBean);
                                        SocketTextMsgBean socketMsgBean = new SocketTextMsgBean(socketTextMsgInfo);
                                        //发送文本类型弹幕，需要提示文本限制时间
                                        String UseText = MmkvDataUtils.getInstance().readString("ChatRoomText");
                                        // The repeat check compares the emoji mark with the stored
                                        // content. Sending the same mark twice inside the window
                                        // is refused with the same toast as repeated text.
                                        String UseTime = MmkvDataUtils.getInstance().readString("ChatRoomTime");
                                        if (!TextUtils.isEmpty(UseText) && !TextUtils.isEmpty(UseTime)) {//判断是否是第一次发送聊天
                                            if (TextUtils.equals(UseText, emojiBean.getMark())) {//判断是否和上次发出的消息相同
                                                boolean isIn3Min = TimeUtil.ifIn3Min(UseTime, TimeUtil.getNowTime());//确定距离上次聊天的时间不超过3分钟
                                                if (isIn3Min) {
                                                    BaseToastUtils.getInstance().showToast("您说的太快，请稍微休息一下~");
                                                } else {
                                                    ApmDotHelper.dotUserPath("聊天室模块", "发送厅内聊天：" + emojiBean.getMark());
                                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketMsgBean));
                                                    MmkvDataUtils.getInstance().writeString("ChatRoomText", emojiBean.getMark());
                                                    MmkvDataUtils.getInstance().writeString("ChatRoomTime", TimeUtil.getNowTime());
                                                }
                                            } else {//不是消息相同
                                                ApmDotHelper.dotUserPath("聊天室模块", "发送厅内聊天：" + emojiBean.getMark());
                                                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketMsgBean));
                                                MmkvDataUtils.getInstance().writeString("ChatRoomText", emojiBean.getMark());
                                                MmkvDataUtils.getInstance().writeString("ChatRoomTime", TimeUtil.getNowTime());
                                            }
                                        } else {//第一次发送消息
                                            ApmDotHelper.dotUserPath("聊天室模块", "发送厅内聊天：" + emojiBean.getMark());
                                            EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketMsgBean));
                                            MmkvDataUtils.getInstance().writeString("ChatRoomText", emojiBean.getMark());
                                            MmkvDataUtils.getInstance().writeString("ChatRoomTime", TimeUtil.getNowTime());
                                        }
                                        // Called whether or not the repeat check let the message
                                        // through.
                                        mChatRoomClickInter.onSendMsg();
                                    }
                                });
                    }
                } else {
                    BaseToastUtils.getInstance().showToast("您已被禁言");
                }
            }

            @Override
            public void onGetEmoji() {
                // Only forwards the request to the host.
                mChatRoomClickInter.reGetEmoji();
            }

            @Override
            public void onExtendText(String commentText, String commentExtendTest) {
            }
        };

        //是否使用历史版本输入框
        if (useOldInputBoxDialog) {
            // Both dialog classes take the same six arguments in the same order.
            InputBoxCommentDialog fragment = new InputBoxCommentDialog(
                    params.getCid(), mSeatView, atUser, isOpenEmoji,
                    params.isShowTrumpetEntry(), params.isShowSendWxCode());
            fragment.setOnTextCallBackListener(listener);
            // The holder must be set before the fragment is returned. If a callback ran while the
            // slot was still empty, dismissDialog and clearDialogText would do nothing.
            dialogHolder[0] = fragment;
            return fragment;
        } else {
            NewInputBoxDialogKt fragment = new NewInputBoxDialogKt(
                    params.getCid(),
                    mSeatView,
                    atUser,
                    isOpenEmoji,
                    params.isShowTrumpetEntry(),
                    params.isShowSendWxCode());
            fragment.setOnTextCallBackListener(listener);
            dialogHolder[0] = fragment;
            return fragment;
        }

    }


    /**
     * Single-method interface, so callers can pass a lambda, as clickRoomChatIcon does.
     */
    public interface FlushBindPhoneStatu {
        void flushBack(int mobile);
    }


    /**
     * Loads the user's profile on the io scheduler and delivers getMobile() on the main thread.
     * The callback is invoked only from onNext, so it never runs when no result arrives.
     */
    public static void flushBindPhoneStatu(FlushBindPhoneStatu flushBindPhoneStatu) {
        // The uid comes from MMKV rather than from a parameter, so it must have been stored before
        // this is called.
        int currentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        CommonServiceFactory
                .getInstance()
                .createCommonService(ChatRoomService.class)
                .getUserInfo(currentUid + "", "json", AppUtil.getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatUserArray>() {
                    @Override
                    public void onNext(ChatUserArray chatUserArray) {
                        super.onNext(chatUserArray);
                        // The raw mobile value is passed through unchanged. clickRoomChatIcon
                        // treats any nonzero value as a bound phone.
                        flushBindPhoneStatu.flushBack(chatUserArray.getMobile());
                    }
                });
    }

    /**
     * Sends a collected emotion as an image message through the same EventBus route as chat text.
     * Unlike the text path, it makes no repeat check and records nothing in MMKV.
     */
    public static void sendEmotionSocket(CollectEmotionBean.DataBean emojiBean, int currentUid, int typeid, int live) {
        String thumb = emojiBean.getUrl();
        String url = emojiBean.getUrl();
        float ratio = emojiBean.getRatio();
        // Any fee above zero marks the emotion as paid. A fee of 0 or less sends it as a normal
        // emotion.
        boolean isPay = emojiBean.getFee() > 0;

        RoomUtils.getUsersInfo(currentUid + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                SocketUserInfo userInfo = UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true);
                // Both the thumb and url arguments hold emojiBean.getUrl(). The message type is
                // "2", and the version is set to "1" on the next line.
                ImageMsgBean imageMsgBean = new ImageMsgBean(userInfo, "2", thumb, url, ratio, ChatRoomUtils.getMsgSessionID());
                imageMsgBean.setVersion("1");
                imageMsgBean.setPayEmoji(isPay);

                // No mute flag is taken here, so recipients are restricted whenever typeid and
                // live match this condition, even in rooms not in mute mode.
                if (typeid == 51 || ((typeid == 5) && (live == 17 || live == 18))) {
                    String toUids = RoomUtils.getToUids(typeid, live, currentUid, true);
                    imageMsgBean.setTo(toUids);
                } else {
                    //本消息对全员显示
                    imageMsgBean.setTo("");
                }
                String socketTextMsgInfo = GsonUtil.toJson(imageMsgBean);
                SocketTextMsgBean socketMsgBean = new SocketTextMsgBean(socketTextMsgInfo);
                // Posted as soon as the profile arrives. The caller gets no completion callback.
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketMsgBean));
            }
        });
    }

    /**
     * Sends id, cid and menuTypeId to the server on the io scheduler. The observer overrides
     * nothing, so the returned ErrorMsgBean is not read here and callers get no result.
     */
    public static void sendPlayfaceAfter(int id, int cid, int menuTypeId) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .sendPlayfaceAfter(id, cid, menuTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                });

    }
}
