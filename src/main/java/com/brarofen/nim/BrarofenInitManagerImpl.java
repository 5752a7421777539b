/*
 * Connects the app's custom message types to the chat UI kit and decides how incoming messages
 * behave. registerViewHolders maps each custom attachment class to the bubble class that draws it.
 * shouldMsgIgnore runs on incoming messages: many notification-style attachments are turned into
 * popups or EventBus posts and then reported as ignorable. Other messages pass through.
 * loadMsgAvator picks a portrait for each message. Two static getters lazily build shared objects.
 * One supplies the conversation-list digest text for custom attachments. The other handles avatar
 * clicks and long clicks. The only per-instance state is viperUid, a cached account id used to
 * choose avatars.
 */
package com.brarofen.nim;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.nim.bean.ImEvenTagBean;
import com.brarofen.nim.bean.ImHelperQuestResp;
import com.brarofen.nim.constant.ImConstants;
import com.brarofen.nim.custommsg.extension.AppEvaluationAttachment;
import com.brarofen.nim.custommsg.extension.AuthenticationAttachment;
import com.brarofen.nim.custommsg.extension.BookMeetingAttachment;
import com.brarofen.nim.custommsg.extension.BookMeetingTipAttachment;
import com.brarofen.nim.custommsg.extension.CaptainNewcomerTaskRemindAttachment;
import com.brarofen.nim.custommsg.extension.FleetInviteAttachment;
import com.brarofen.nim.custommsg.extension.FollowBackAttachment;
import com.brarofen.nim.custommsg.extension.GameInviteAttachment;
import com.brarofen.nim.custommsg.extension.GiftAttachment;
import com.brarofen.nim.custommsg.extension.GiftAwakenReceiveAttachment;
import com.brarofen.nim.custommsg.extension.GivePresentAttachment;
import com.brarofen.nim.custommsg.extension.GlobalH5PopNotificationAttachment;
import com.brarofen.nim.custommsg.extension.ImHelperAnswerAttachment;
import com.brarofen.nim.custommsg.extension.JoinTeamInviteAttachment;
import com.brarofen.nim.custommsg.extension.KnighthoodUpgradeAttachment;
import com.brarofen.nim.custommsg.extension.LoginDeviceDelAttachment;
import com.brarofen.nim.custommsg.extension.MeetingEndingAttachment;
import com.brarofen.nim.custommsg.extension.MeetingStartAttachment;
import com.brarofen.nim.custommsg.extension.MyCreateCompInviteAttachment;
import com.brarofen.nim.custommsg.extension.NoticeAttachment;
import com.brarofen.nim.custommsg.extension.OpenBoxAttachment;
import com.brarofen.nim.custommsg.extension.OrderAttachment;
import com.brarofen.nim.custommsg.extension.PhotoWallAttachment;
import com.brarofen.nim.custommsg.extension.PlayingInviteAttachment;
import com.brarofen.nim.custommsg.extension.PrivilegeAttachment;
import com.brarofen.nim.custommsg.extension.RedAttachment;
import com.brarofen.nim.custommsg.extension.SafetyTipsAttachment;
import com.brarofen.nim.custommsg.extension.SendBoxAttachment;
import com.brarofen.nim.custommsg.extension.ShareImBgAttachment;
import com.brarofen.nim.custommsg.extension.SystemPush99Attachment;
import com.brarofen.nim.custommsg.extension.SystemPushAttachment;
import com.brarofen.nim.custommsg.extension.TeacherDynamicAttachment;
import com.brarofen.nim.custommsg.extension.TeacherTipsAttachment;
import com.brarofen.nim.custommsg.extension.TeamAnnounceAttachment;
import com.brarofen.nim.custommsg.extension.TeamFileAttachment;
import com.brarofen.nim.custommsg.extension.TeamJoinExitAttachment;
import com.brarofen.nim.custommsg.extension.TeamRedPackageAttachment;
import com.brarofen.nim.custommsg.extension.TeanInviteAttachment;
import com.brarofen.nim.custommsg.extension.VipUpgradeAttachment;
import com.brarofen.nim.custommsg.extension.WhiteLieTipsAnswerAttachment;
import com.brarofen.nim.custommsg.extension.WhiteLieTipsQuestionAttachment;
import com.brarofen.nim.custommsg.viewholder.BookMeetingMsgHolder;
import com.brarofen.nim.custommsg.viewholder.BookMeetingMsgTipHolder;
import com.brarofen.nim.custommsg.viewholder.CaptainNewcomerTaskRemindMsgViewHolder;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderBrarofenText;
import com.brarofen.nim.custommsg.viewholder.FollowBackMsgHolder;
import com.brarofen.nim.custommsg.viewholder.ImHelperAnswerMsgHolder;
import com.brarofen.nim.custommsg.viewholder.MeetingEndingMsgHolder;
import com.brarofen.nim.custommsg.viewholder.MeetingStartMsgHolder;
import com.brarofen.nim.custommsg.viewholder.MsgHolderAppEvaluation;
import com.brarofen.nim.custommsg.viewholder.MsgKnighthoodUpgrade;
import com.brarofen.nim.custommsg.viewholder.MsgViewHoldeJoinTeamInvite;
import com.brarofen.nim.custommsg.viewholder.MsgViewHoldePrivilege;
import com.brarofen.nim.custommsg.viewholder.MsgViewHoldeVipUpgradeNotify;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderFleetInvite;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderGameInvite;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderGift;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderGiftAwakenReceive;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderGivePresent;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderGlobalH5PopNotification;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderOpenBox;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderOrder;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderPlayIngInvite;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderSafetyTip;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderSendBox;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderShareBg;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderSystemNotice;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderSystemPush;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderSystemPush99;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderSystemRed;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderTeacherDynamic;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderTeacherTips;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderTeamFile;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderTeamRedPackage;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderWhiteLieAnwser;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderWhiteLieQuestion;
import com.brarofen.nim.custommsg.viewholder.MyCreateCompInviteMsgHolder;
import com.brarofen.nim.custommsg.viewholder.PhotoWallMsgHolder;
import com.brarofen.nim.custommsg.viewholder.TeamAnnounceHolder;
import com.brarofen.nim.custommsg.viewholder.TeamJoinExitHolder;
import com.brarofen.nim.demo.config.DemoCache;
import com.brarofen.nim.demo.session.extension.DefaultCustomAttachment;
import com.brarofen.nim.demo.session.viewholder.MsgViewHoldeCommonNotify;
import com.brarofen.nim.fragment.MessageFragment;
import com.brarofen.nim.mmkv.MmkvImUtils;
import com.brarofen.nim.mmkv.key.MmkvImKey;
import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.brarofen.nim.uikit.NimUIKit;
import com.brarofen.nim.uikit.cache.TeamDataCache;
import com.brarofen.nim.uikit.common.ui.imageview.HeadImageView;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.core.BrarofenInitManager;
import com.brarofen.nim.uikit.custom.DefaultRecentCustomization;
import com.brarofen.nim.uikit.recent.ImHelperExtKt;
import com.brarofen.nim.uikit.session.RecentCustomization;
import com.brarofen.nim.uikit.session.SessionEventListener;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.CommonImFloatPopManger;
import com.brarofen.nim.utils.FloatPopManger;
import com.brarofen.nim.utils.ModelImUtils;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the UI kit's BrarofenInitManager hooks. The two static fields are shared by every
 * instance and are built the first time their getters run. viperUid belongs to each instance.
 */
public class BrarofenInitManagerImpl implements BrarofenInitManager {

    /**
     * Built on the first call to getSessionEventListener and returned on every later call.
     */
    private static SessionEventListener sessionEventListener;
    /**
     * Built on the first call to getRecentCustomization and reused afterwards, so every caller
     * shares one digest instance.
     */
    private static DefaultRecentCustomization recentCustomization;

    /**
     * The context argument is accepted but not stored. The instance needs nothing from it.
     */
    public BrarofenInitManagerImpl(Context context) {
    }

    /**
     * Each call binds one attachment class to the view holder that renders it. These bindings only
     * decide how a message is drawn if it reaches the list. shouldMsgIgnore returns true for
     * several of these types, such as JoinTeamInviteAttachment and VipUpgradeAttachment.
     */
    @Override
    public void registerViewHolders() {
        // 注册自定义消息气泡
        NimUIKit.registerMsgItemViewHolder(OrderAttachment.class, MsgViewHolderOrder.class);
        NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, MsgViewHolderGift.class);
        NimUIKit.registerMsgItemViewHolder(SystemPush99Attachment.class, MsgViewHolderSystemPush99.class);
        NimUIKit.registerMsgItemViewHolder(SystemPushAttachment.class, MsgViewHolderSystemPush.class);
        NimUIKit.registerMsgItemViewHolder(NoticeAttachment.class, MsgViewHolderSystemNotice.class);
        NimUIKit.registerMsgItemViewHolder(RedAttachment.class, MsgViewHolderSystemRed.class);
        NimUIKit.registerMsgItemViewHolder(SendBoxAttachment.class, MsgViewHolderSendBox.class);
        NimUIKit.registerMsgItemViewHolder(OpenBoxAttachment.class, MsgViewHolderOpenBox.class);

        NimUIKit.registerMsgItemViewHolder(JoinTeamInviteAttachment.class, MsgViewHoldeJoinTeamInvite.class);
        NimUIKit.registerMsgItemViewHolder(VipUpgradeAttachment.class, MsgViewHoldeVipUpgradeNotify.class);
        NimUIKit.registerMsgItemViewHolder(PrivilegeAttachment.class, MsgViewHoldePrivilege.class);
        // AuthenticationAttachment, TeanInviteAttachment and LoginDeviceDelAttachment all share
        // MsgViewHoldeCommonNotify instead of having their own holders.
        NimUIKit.registerMsgItemViewHolder(AuthenticationAttachment.class, MsgViewHoldeCommonNotify.class);

        NimUIKit.registerMsgItemViewHolder(TeacherDynamicAttachment.class, MsgViewHolderTeacherDynamic.class);
        NimUIKit.registerMsgItemViewHolder(GameInviteAttachment.class, MsgViewHolderGameInvite.class);
        NimUIKit.registerMsgItemViewHolder(FleetInviteAttachment.class, MsgViewHolderFleetInvite.class);
        NimUIKit.registerMsgItemViewHolder(TeacherTipsAttachment.class, MsgViewHolderTeacherTips.class);
        NimUIKit.registerMsgItemViewHolder(WhiteLieTipsQuestionAttachment.class, MsgViewHolderWhiteLieQuestion.class);
        NimUIKit.registerMsgItemViewHolder(WhiteLieTipsAnswerAttachment.class, MsgViewHolderWhiteLieAnwser.class);
        NimUIKit.registerMsgItemViewHolder(SafetyTipsAttachment.class, MsgViewHolderSafetyTip.class);

        NimUIKit.registerMsgItemViewHolder(FollowBackAttachment.class, FollowBackMsgHolder.class);
        NimUIKit.registerMsgItemViewHolder(ShareImBgAttachment.class, MsgViewHolderShareBg.class);
        NimUIKit.registerMsgItemViewHolder(TeamRedPackageAttachment.class, MsgViewHolderTeamRedPackage.class);
        NimUIKit.registerMsgItemViewHolder(TeamAnnounceAttachment.class, TeamAnnounceHolder.class);
        NimUIKit.registerMsgItemViewHolder(TeamJoinExitAttachment.class, TeamJoinExitHolder.class);
        NimUIKit.registerMsgItemViewHolder(TeamFileAttachment.class, MsgViewHolderTeamFile.class);
        NimUIKit.registerMsgItemViewHolder(KnighthoodUpgradeAttachment.class, MsgKnighthoodUpgrade.class);
        NimUIKit.registerMsgItemViewHolder(CaptainNewcomerTaskRemindAttachment.class, CaptainNewcomerTaskRemindMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(GlobalH5PopNotificationAttachment.class, MsgViewHolderGlobalH5PopNotification.class);
        NimUIKit.registerMsgItemViewHolder(AppEvaluationAttachment.class, MsgHolderAppEvaluation.class);
        NimUIKit.registerMsgItemViewHolder(TeanInviteAttachment.class, MsgViewHoldeCommonNotify.class);
        NimUIKit.registerMsgItemViewHolder(LoginDeviceDelAttachment.class, MsgViewHoldeCommonNotify.class);
        NimUIKit.registerMsgItemViewHolder(BookMeetingAttachment.class, BookMeetingMsgHolder.class);
        NimUIKit.registerMsgItemViewHolder(BookMeetingTipAttachment.class, BookMeetingMsgTipHolder.class);
        NimUIKit.registerMsgItemViewHolder(MeetingStartAttachment.class, MeetingStartMsgHolder.class);
        NimUIKit.registerMsgItemViewHolder(MeetingEndingAttachment.class, MeetingEndingMsgHolder.class);
        NimUIKit.registerMsgItemViewHolder(ImHelperAnswerAttachment.class, ImHelperAnswerMsgHolder.class);
        NimUIKit.registerMsgItemViewHolder(GivePresentAttachment.class, MsgViewHolderGivePresent.class);
        NimUIKit.registerMsgItemViewHolder(PhotoWallAttachment.class, PhotoWallMsgHolder.class);
        NimUIKit.registerMsgItemViewHolder(PlayingInviteAttachment.class, MsgViewHolderPlayIngInvite.class);
        NimUIKit.registerMsgItemViewHolder(GiftAwakenReceiveAttachment.class, MsgViewHolderGiftAwakenReceive.class);
        NimUIKit.registerMsgItemViewHolder(MyCreateCompInviteAttachment.class, MyCreateCompInviteMsgHolder.class);
        NimUIKit.registerTextMsgViewHolder(MsgViewHolderBrarofenText.class);
    }

    /**
     * Starts at 0, which loadMsgAvator treats as "not loaded yet". It is refreshed from MMKV on
     * every call while it stays at or below 0.
     */
    private int viperUid;

    /**
     * Returns true to mark a message as ignorable. Custom messages first go through the
     * DefaultCustomAttachment filters, then through one instanceof chain in which only the first
     * matching branch runs. Branches without their own return fall through to the
     * SYSTEM_PUSH_HONGBAO check at the end. TeacherTipsAttachment and TeacherDynamicAttachment
     * fall through when sent by someone else; they return true only when sent from the current
     * account. Several branches show popups or post events as a side effect of the check, so
     * calling this method twice for one message can repeat those effects.
     */
    @Override
    public boolean shouldMsgIgnore(IMMessage msg) {

        if (msg.getAttachment() instanceof DefaultCustomAttachment) {
            DefaultCustomAttachment defaultCustomAttachment = (DefaultCustomAttachment) msg.getAttachment();
            // A type of 0 returns true right away, before the sender check and before the APM log
            // line below.
            if (defaultCustomAttachment.getType() == 0) {
                //过滤未知类型的消息
                return true;
            }
            //屏蔽不在白名单内的tuwan开头账号发来的消息
            if(msg.getFromAccount().startsWith("brarofen")&&!Arrays.stream(ImConstants.TwWhiteList).anyMatch(x -> x.equals(msg.getFromAccount()))){
                // Reached only when the sender account starts with "brarofen" and no entry in
                // ImConstants.TwWhiteList is exactly equal to it. For example, "brarofen123" is
                // ignored unless the list contains "brarofen123". Accounts that do not start with
                // "brarofen" are never checked against the list.
                return true;
            }

            // Logged only for custom messages that passed both filters. Execution then continues
            // into the type-specific branches below.
            ApmDotHelper.dotUserPath("私聊模块", "消息过滤中收到自定义消息：" + defaultCustomAttachment.getType());
        }

        // A meeting reminder is kept only when its uid equals the current account. Reminders for
        // any other uid return true.
        if (msg.getAttachment() instanceof BookMeetingTipAttachment) {
            BookMeetingTipAttachment attachment = (BookMeetingTipAttachment) msg.getAttachment();
            return !attachment.getUid().equals(NimUIKitImpl.getAccount());
        } else if (msg.getAttachment() instanceof JoinTeamInviteAttachment) {
            // The invite's uid is an int, so it is turned into a string before being compared with
            // the account from DemoCache.
            String uid = DemoCache.getAccount();
            JoinTeamInviteAttachment invite = (JoinTeamInviteAttachment) msg.getAttachment();
            // Time is handled in whole seconds. The popup needs a positive invite time less than
            // 10 seconds old. For example, an invite stamped 1000 shows at now=1009 but not at
            // now=1010. Older or replayed invites produce no popup. The method returns true either
            // way, so the invite never appears as a chat message.
            long nowTime = System.currentTimeMillis() / 1000;
            if (invite.getTime() > 0 && (nowTime - invite.getTime()) < 10 && (invite.getUid() + "").equals(uid)) {
                // The invite is queued first and then the queue is shown. Calling showPopList
                // before addPopList would leave this invite out of the display.
                FloatPopManger.getInstance().addPopList(invite);//收到群邀请，弹出弹框 添加到弹框管理
                FloatPopManger.getInstance().showPopList();
            }

            return true;
        } else if (msg.getAttachment() instanceof VipUpgradeAttachment) {
            VipUpgradeAttachment notice = (VipUpgradeAttachment) msg.getAttachment();
            // The popup needs a non-empty data list. An empty or missing list gives no popup, but
            // the message is still ignored.
            if (notice != null && notice.getData() != null && notice.getData().size() > 0) {
                //有升级提示列表,展开升级弹框
                CommonImFloatPopManger.getInstance().showVipUpgradePopup(notice);

                //发送事件通知,携带升级用户的uid
                if (notice.getUid() > 0) {
                    // Posted only when a popup was shown and the upgraded uid is positive. The
                    // event carries that uid as its value.
                    BaseEvenTagBean face = new BaseEvenTagBean(5042);
                    face.setValue(notice.getUid());
                    EventBus.getDefault().post(face);
                }
            }
            return true;
        } else if (msg.getAttachment() instanceof PrivilegeAttachment) {
            PrivilegeAttachment privilege = (PrivilegeAttachment) msg.getAttachment();
            // Same pattern as the VIP branch. A popup appears only when the data list is
            // non-empty, and the message always returns true.
            if (privilege != null && privilege.getData() != null && privilege.getData().size() > 0) {
                //有特权开通提示列表,展开特权弹框
                CommonImFloatPopManger.getInstance().showPrivilegePopup(privilege);
            }
            return true;
        } else if (msg.getAttachment() instanceof AuthenticationAttachment) {
            AuthenticationAttachment authentication = (AuthenticationAttachment) msg.getAttachment();
            long nowTime = System.currentTimeMillis() / 1000;
            // The popup needs a positive id and a positive time no more than 59 seconds old; for
            // example, time 500 qualifies at now=559 but not at now=560. Authentication messages
            // always return true.
            if (authentication != null && authentication.getId() > 0 && authentication.getTime() > 0
                    && (nowTime - authentication.getTime()) < 60) {
                CommonImFloatPopManger.getInstance().showAuthenticationPopup(authentication);
            }
            return true;
        } else if (msg.getAttachment() instanceof TeacherTipsAttachment) {

            //自己发送的提示，忽略不处理
            if (msg.getFromAccount().equals(NimUIKitImpl.getAccount()))
                return true;
        } else if (msg.getAttachment() instanceof TeacherDynamicAttachment) {

            //导师自己发送的新动态，忽略不处理
            if (msg.getFromAccount().equals(NimUIKitImpl.getAccount()))
                return true;
        } else if (msg.getAttachment() instanceof KnighthoodUpgradeAttachment) {

            // The popup appears only when the attachment reports isInOneMinute. Whether the
            // message is then ignored is left to the attachment's own isIgnoreMessage flag, unlike
            // most branches here that always return true.
            KnighthoodUpgradeAttachment upgradeAttachment = (KnighthoodUpgradeAttachment) msg.getAttachment();
            if (upgradeAttachment != null) {
                if (upgradeAttachment.isInOneMinute())
                    CommonImFloatPopManger.getInstance().showKnighthoodUpgrade(upgradeAttachment);

                return upgradeAttachment.isIgnoreMessage();
            }
            return false;

        } else if (msg.getAttachment() instanceof CaptainNewcomerTaskRemindAttachment) {

            CaptainNewcomerTaskRemindAttachment attachment = (CaptainNewcomerTaskRemindAttachment) msg.getAttachment();
            // The reminder needs a non-empty gift info list and must also fall within
            // isInOneMinute. Otherwise nothing is shown, but the message is still ignored.
            if (attachment != null && attachment.getGiftInfoList() != null && attachment.getGiftInfoList().size() > 0) {
                if (attachment.isInOneMinute())
                    CommonImFloatPopManger.getInstance().showCaptainNewcomerTaskRemind(attachment);
            }
            return true;
        } else if (msg.getAttachment() instanceof GlobalH5PopNotificationAttachment) {

            GlobalH5PopNotificationAttachment attachment = (GlobalH5PopNotificationAttachment) msg.getAttachment();
            // Only an is_socket value of 0 opens the H5 popup here. Any other value is ignored
            // without showing anything.
            if (attachment != null && attachment.getIs_socket() == 0) {
                //不是长链接的弹框
                CommonImFloatPopManger.getInstance().showHomeH5Pop(attachment);
            }
            return true;
        } else if (msg.getAttachment() instanceof AppEvaluationAttachment) {

            AppEvaluationAttachment attachment = (AppEvaluationAttachment) msg.getAttachment();
            if (attachment != null) {
                // No time or recipient check is made. Every app-evaluation message opens its popup
                // and is then ignored.
                CommonImFloatPopManger.getInstance().showAppEvaluationPop(attachment);
            }
            return true;
        } else if (msg.getAttachment() instanceof TeanInviteAttachment) {

            TeanInviteAttachment invite = (TeanInviteAttachment) msg.getAttachment();
            // Only invites with isSocket equal to 0 are considered for the popup. Inside that, the
            // uid must match the current account and the time must be positive and less than 60
            // seconds old. The method returns true in every case.
            if (invite.getIsSocket() == 0) {
                String uid = DemoCache.getAccount();
                long nowTime = System.currentTimeMillis() / 1000;
                if (invite != null && (invite.getUid() + "").equals(uid) && invite.getTime() > 0
                        && (nowTime - invite.getTime()) < 60) {
                    CommonImFloatPopManger.getInstance().showTeamInvitePop(invite);
                }
            }

            return true;
        } else if (msg.getAttachment() instanceof LoginDeviceDelAttachment) {

            LoginDeviceDelAttachment attachment = (LoginDeviceDelAttachment) msg.getAttachment();
            // Acts only while the attachment reports isInExpires and its clientMac equals this
            // device's DeviceUtils.getNewMac(). For any other device the message is ignored
            // quietly.
            if (attachment != null && attachment.isInExpires()) {
                if (attachment.getClientMac().equals(DeviceUtils.getNewMac())) {
                    // The event is posted first. A toast follows only when the attachment carries
                    // non-empty text.
                    EventBus.getDefault().post(new BaseEvenTagBean(5004));
                    if (!TextUtils.isEmpty(attachment.getMsg()))
                        BaseToastUtils.getInstance().showToast(attachment.getMsg());
                }
            }

            return true;
        } else if (msg.getAttachment() instanceof MeetingEndingAttachment) {
            //当前用户，收到房间解散的消息
            ImEvenTagBean bean = new ImEvenTagBean();
            // Posts the refresh event and then returns false. This is one of the few branches that
            // lets the message itself stay visible.
            bean.setValue2("refresh_voice_meeting_ending_event");
            EventBus.getDefault().post(bean);
            return false;
        }

        // Reached by messages that no branch above returned for. Messages from the
        // SYSTEM_PUSH_HONGBAO account trigger a refresh_system_msg event but still return false,
        // so they are kept.
        if (ImConstants.SYSTEM_PUSH_HONGBAO.equals(msg.getFromAccount())) {
            //在这里抛消息
            ImEvenTagBean bean = new ImEvenTagBean();
            bean.setValue2("refresh_system_msg");
            EventBus.getDefault().post(bean);
        }
        return false;
    }

    /**
     * Always returns true. The first match wins: a fixed drawable for the viperUid account,
     * another for IM helper accounts, and otherwise loadBuddyAvatar loads the sender's normal
     * avatar.
     */
    @Override
    public boolean loadMsgAvator(IMMessage msg, HeadImageView portraitIv) {
        // The value is read from MMKV with a default of 0. If the key is unset, the read repeats
        // on every call because the cache stays at 0.
        if (viperUid <= 0)
            viperUid = MmkvImUtils.getInstance().readInt(MmkvImKey.KEY_IM_VIP_UID, 0);

        // The int is compared as text. For example, viperUid 123 matches sender "123". If the
        // value is still 0, only an account named "0" would match.
        if (!TextUtils.isEmpty(msg.getFromAccount()) && msg.getFromAccount().equals(viperUid + "")) {
            portraitIv.setImageResource(R.drawable.nim_ic_avart_session_viper);
            return true;
        } else if (ImHelperExtKt.isImHelper(msg.getFromAccount())) {
            portraitIv.setImageResource(R.drawable.nim_ic_im_helper);
            return true;
        }
        portraitIv.loadBuddyAvatar(msg);
        return true;
    }


    /**
     * Builds one DefaultRecentCustomization subclass on the first call. Later calls return that
     * same object.
     */
    public static RecentCustomization getRecentCustomization() {
        if (null == recentCustomization) {
            recentCustomization = new DefaultRecentCustomization() {
                @Override
                public String getDefaultDigest(ConversationInfo recent) {
                    // Only custom messages get special text. Non-custom messages, and custom
                    // attachments matched by no branch, use the superclass digest.
                    if (recent.getMsgType() == MsgTypeEnum.custom) {
                        MsgAttachment msgAttachment = recent.getAttachment();
                        if (msgAttachment instanceof GiftAttachment) {
                            GiftAttachment attachment = (GiftAttachment) msgAttachment;
                            if (recent.getSessionType() == SessionTypeEnum.P2P) {
                                // In a P2P chat, the digest reads as sent or received depending on
                                // whether the sender equals DemoCache's account. For example,
                                // title "rose" and number 3 give "您送出rose*3" for the sender and
                                // "送给您rose*3" for the other side. Team sessions show only the
                                // title.
                                if (recent != null && recent.getFromAccount() != null&&DemoCache.getAccount()!=null&&DemoCache.getAccount().equals(recent.getFromAccount())) {
                                    return "您送出" + attachment.title + "*" + attachment.number;
                                }
                                return "送给您" + attachment.title + "*" + attachment.number;
                            }
                            return attachment.title;
                        } else if (msgAttachment instanceof OpenBoxAttachment) {
                            return "打开魔法";
                        } else if (msgAttachment instanceof SendBoxAttachment) {
                            // Same sent/received split as gifts, but with fixed text and no title
                            // or count. Non-P2P sessions get the plain label.
                            if (recent.getSessionType() == SessionTypeEnum.P2P) {
                                if (recent != null && recent.getFromAccount() != null&&DemoCache.getAccount()!=null&&DemoCache.getAccount().equals(recent.getFromAccount())) {
                                    return "您送出魔法";
                                }
                                return "送给您魔法";

                            }
                            return "魔法";
                        } else if (msgAttachment instanceof NoticeAttachment) {
                            String content = "";
                            NoticeAttachment model = (NoticeAttachment) msgAttachment;
                            content = model.title;
                            return content;
                        } else if (msgAttachment instanceof OrderAttachment) {
                            String content = "";
                            OrderAttachment orderAttachment = (OrderAttachment) msgAttachment;
                            content = orderAttachment.title;
                            return content;
                        } else if (msgAttachment instanceof SystemPushAttachment) {
                            String content = "";
                            SystemPushAttachment systemPushAttachment = (SystemPushAttachment) msgAttachment;
                            // The text goes through convertMsgRemoveYw, so null or empty content
                            // becomes "" and any welcome text is rewritten to use the current app
                            // name.
                            content = convertMsgRemoveYw(systemPushAttachment.content);
                            return content;
                        } else if (msgAttachment instanceof SystemPush99Attachment) {
                            SystemPush99Attachment systemPushAttachment = (SystemPush99Attachment) msgAttachment;
                            return systemPushAttachment.title;
                        } else if (msgAttachment instanceof RedAttachment) {
                            RedAttachment redAttachment = (RedAttachment) msgAttachment;
                            return redAttachment.title;
                        } else if (msgAttachment instanceof TeacherDynamicAttachment) {

                            // The sender check matches the other branches: the current account
                            // sees a "sent" text, everyone else sees a "received" text.
                            if (recent != null && recent.getFromAccount() != null&&DemoCache.getAccount()!=null&&DemoCache.getAccount().equals(recent.getFromAccount())) {
                                return "已发送新动态";
                            }
                            return "收到导师新动态";
                        } else if (msgAttachment instanceof GameInviteAttachment) {

                            if (recent != null && recent.getFromAccount() != null&&DemoCache.getAccount()!=null&&DemoCache.getAccount().equals(recent.getFromAccount())) {
                                return "已发送游戏邀请";
                            }
                            return "收到游戏邀请";
                        } else if (msgAttachment instanceof TeacherTipsAttachment) {

                            TeacherTipsAttachment attachment = (TeacherTipsAttachment) msgAttachment;
                            // Null or empty content returns "" instead of falling back to the
                            // superclass digest.
                            if (TextUtils.isEmpty(attachment.getContent())) {
                                return "";
                            }
                            return attachment.getContent();
                        } else if (msgAttachment instanceof WhiteLieTipsQuestionAttachment ||
                                msgAttachment instanceof WhiteLieTipsAnswerAttachment) {
                            // Question and answer attachments share one fixed digest.
                            return "白色谎言消息";
                        } else if (msgAttachment instanceof ShareImBgAttachment) {
                            return "[共享背景]";
                        } else if (msgAttachment instanceof FollowBackAttachment) {
                            // Building this digest also has a side effect. When
                            // ModelImUtils.isLeYuan is true and the current activity implements
                            // OnFollowBackMessage, its follow status is refreshed each time the
                            // digest is computed.
                            if (ModelImUtils.isLeYuan()) {
                                AppManager appManager = AppManager.getAppManager();
                                Activity activity = appManager.getCurrentActivity();
                                if (activity instanceof MessageFragment.OnFollowBackMessage) {
                                    ((MessageFragment.OnFollowBackMessage) activity).refreshFollowStatus();
                                }
                            }
                            return "对方关注了你";
                        } else if (msgAttachment instanceof TeamRedPackageAttachment) {
                            String mine_uid = NimUIKitImpl.getAccount();
                            TeamRedPackageAttachment attachment = (TeamRedPackageAttachment) msgAttachment;
                            // msg_type 1 is a red-packet send and shows its description. msg_type
                            // 2 is a claim notice built below. Any other value gives the generic
                            // "红包信息".
                            if (attachment.getMsg_type() == 1) {
                                return "[点点红包]" + attachment.getDesc();
                            } else if (attachment.getMsg_type() == 2) {

                                StringBuilder stringBuilder = new StringBuilder();
                                int uid = attachment.getUid();//发红包人的id
                                int giveUid = attachment.getGive_uid();//领取红包人的id
                                String giveNickname = attachment.getGive_nickname();//领取红包人的昵称
                                String nickname = attachment.getNickname();//发红包人的昵称

                                // Both ids are compared with the current account as strings, and
                                // the four cases are checked in order. With mine_uid "7": uid 7
                                // and give 7 means you claimed your own packet; uid 7 and give 9
                                // means giveNickname claimed yours; uid 9 and give 7 means you
                                // claimed nickname's packet; uid 8 and give 9 describes two other
                                // users.
                                if ((mine_uid.equals(uid + "")) &&
                                        (mine_uid.equals(giveUid + ""))) {//您自己领取了自己的红包
                                    stringBuilder.append("你领取了自己的红包");

                                } else if (mine_uid.equals(uid + "")) {//别人领取了你的红包
                                    stringBuilder.append(giveNickname + "领取了你的红包");
                                } else if (mine_uid.equals(giveUid + "")) {//您领取了别人的红包

                                    stringBuilder.append("你领取了" + nickname + "的红包");
                                } else {
                                    stringBuilder.append(giveNickname + "领取了" + nickname + "的红包");
                                }

                                return stringBuilder.toString();

                            }
                            return "红包信息";

                        } else if (msgAttachment instanceof TeamAnnounceAttachment) {

                            TeamAnnounceAttachment attachment = (TeamAnnounceAttachment) msgAttachment;
                            String announce = attachment.getTeamAnnounceJsonArray();
                            // Line breaks are removed so the announcement fits on one digest line.
                            // A null or empty announcement leaves just the "[群公告]" prefix.
                            return "[群公告]" + (!TextUtils.isEmpty(announce) ? announce.replace("\n", "") : "");

                        } else if (msgAttachment instanceof BookMeetingAttachment) {

                            BookMeetingAttachment attachment = (BookMeetingAttachment) msgAttachment;
                            return "[会议邀请]" + attachment.getNickname() + "邀请你加入语音会议";
                        } else if (msgAttachment instanceof BookMeetingTipAttachment) {

                            return "你发起的会议已经到开始时间，请求做好准备";
                        } else if (msgAttachment instanceof MeetingEndingAttachment) {

                            MeetingEndingAttachment attachment = (MeetingEndingAttachment) msgAttachment;
                            return attachment.getNickname() + "发起的语音会议已结束";
                        } else if (msgAttachment instanceof MeetingStartAttachment) {

                            MeetingStartAttachment attachment = (MeetingStartAttachment) msgAttachment;
                            return attachment.getNickname() + "发起了一个语音会议";
                        } else if (msgAttachment instanceof TeamFileAttachment) {

                            TeamFileAttachment attachment = (TeamFileAttachment) msgAttachment;
                            // The sender's display name is looked up from TeamDataCache using the
                            // attachment's group id, not the conversation id. The name is then
                            // followed by the file name.
                            return "[有新文件] " + TeamDataCache.getInstance().getDisplayNameWithoutMe(attachment.getGroup_id(), recent.getFromAccount()) + "：" + attachment.getFile_name();
                        } else if (msgAttachment instanceof ImHelperAnswerAttachment) {
                            ImHelperAnswerAttachment attachment = (ImHelperAnswerAttachment) msgAttachment;
                            ImHelperQuestResp message = attachment.getImAnswerData();
                            // Uses the answer description when present. A missing answer or empty
                            // description gives "" instead of the superclass digest.
                            if (message != null && !TextUtils.isEmpty(message.getDesc())) {
                                return message.getDesc();
                            }
                            return "";
                        } else if (msgAttachment instanceof GivePresentAttachment) {
                            String mine_uid = NimUIKitImpl.getAccount();
                            GivePresentAttachment attachment = (GivePresentAttachment) msgAttachment;
                            int id = attachment.getUid();
                            String title = attachment.getTitle();
                            // When the attachment uid equals the current account, the first-person
                            // wording is used. Any other uid gets the plain "赠送【title】" form.
                            if (mine_uid.equals(id + "")) {
                                return "我送了你一件【" + title + "】快去看看吧";
                            }
                            return "赠送【" + title + "】";
                        } else if (msgAttachment instanceof PhotoWallAttachment) {
                            PhotoWallAttachment attachment = (PhotoWallAttachment) msgAttachment;
                            return attachment.getMsg();
                        } else if (msgAttachment instanceof FleetInviteAttachment) {
                            return "[车队邀请通知]";
                        } else if (msgAttachment instanceof GiftAwakenReceiveAttachment){
                            GiftAwakenReceiveAttachment attachment = (GiftAwakenReceiveAttachment) msgAttachment;
                            // Falls back to the fixed label when the attachment title is null or
                            // empty.
                            return !TextUtils.isEmpty(attachment.getTitle())?attachment.getTitle():"[礼物觉醒领取]";
                        }else if (msgAttachment instanceof TeamJoinExitAttachment){
                            return "[群内系统消息通知]";
                        }else if (msgAttachment instanceof MyCreateCompInviteAttachment){
                            return "[赛事邀请通知]";
                        }
                    }
                    // Handles all non-custom messages and any custom attachment not matched above.
                    return super.getDefaultDigest(recent);
                }
            };
        }
        return recentCustomization;
    }

    /**
     * 以"欢迎来到"开头的内容替换为"欢迎来到"加当前应用名
     */
    public static String convertMsgRemoveYw(String content) {
        // Null or empty input returns "", so callers never get null back.
        if (TextUtils.isEmpty(content)) return "";
        // The whole string is replaced, not just the prefix. For example, "欢迎来到X，快来玩" becomes
        // "欢迎来到" plus the app name, and the rest of the text is dropped.
        if (content.startsWith("欢迎来到")) {
            return "欢迎来到" + PlatformUtil.getAppName();
        }
        return content;
    }

    /**
     * Creates the listener on the first call and returns the same instance on every later call.
     */
    public static SessionEventListener getSessionEventListener() {
        if (null == sessionEventListener) {
            sessionEventListener = new SessionEventListener() {

                @Override
                public void onAvatarClicked(Context context, IMMessage message) {
                    // 点击头像

                    //机器人发送的消息不处理
                    if (message.getMsgType() == MsgTypeEnum.robot && message.getDirect() == MsgDirectionEnum.In && ((RobotAttachment) message.getAttachment()).isRobotSend()) {
                        // Skips incoming robot messages that the robot itself sent. Because of the
                        // && short-circuit, the RobotAttachment cast runs only after the type is
                        // confirmed to be robot.
                        return;
                    }
                    try {
                        int uid;
                        // When an IM helper account sends a message in a session that is not the
                        // helper's own, tapping its avatar opens a P2P chat with the helper
                        // instead of a user center. Every other sender account is parsed as an int
                        // uid. A non-numeric account throws, is caught below, and the tap does
                        // nothing.
                        if (ImHelperExtKt.isImHelper(message.getFromAccount()) && !ImHelperExtKt.isImHelper(message.getSessionId())) {
                            // If the routed IM service is unavailable, the tap does nothing, but
                            // the method still returns before reaching the user-center path.
                            if (ARouterUtil.navigationImService() != null) {
                                ARouterUtil.navigationImService().startP2PMessageActivity(false, message.getFromAccount());
                            }
                            return;
                        } else {
                            uid = Integer.parseInt(message.getFromAccount());
                        }
                        // A null user-center service means no navigation happens for the parsed
                        // uid.
                        if (ARouterUtil.navigationCommonUserCenterService() != null) {
                            ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(uid);
                        }
                    } catch (Exception e) {
                        //忽略
                    }
                }

                @Override
                public void onAvatarLongClicked(Context context, IMMessage message) {
                    // 长按头像
                    try {
                        // Only team sessions with a non-empty session id go on. P2P and other
                        // sessions return without doing anything on a long press.
                        if (message != null && message.getSessionId() != null && !TextUtils.isEmpty(message.getSessionId())
                                && message.getSessionType() != null && message.getSessionType() == SessionTypeEnum.Team) {
                            String fromid = message.getFromAccount();
                            String name = TeamDataCache.getInstance().getDisplayNameWithoutMe(message.getSessionId(),
                                    fromid);

                            String mUid = NimUIKitImpl.getAccount();
                            // Long-pressing your own avatar, or one with an empty account, does
                            // nothing. Otherwise a "msg_at_user" event is posted with the sender's
                            // uid parsed as an int and their team display name. A non-numeric
                            // account throws before the post and is caught below.
                            if (!mUid.equals(fromid) && !TextUtils.isEmpty(fromid)) {
                                ImEvenTagBean evenTagBean = new ImEvenTagBean();
                                evenTagBean.setMessageStr("msg_at_user");
                                evenTagBean.setValue1(Integer.parseInt(fromid));
                                evenTagBean.setValue2(name);
                                EventBus.getDefault().post(evenTagBean);
                            }
                        } else {
                            return;
                        }
                    } catch (Exception e) {
                        // Errors, such as a failed uid parse, are only printed. The long press
                        // then ends without posting any event.
                        e.printStackTrace();
                    }
                }
            };
        }
        return sessionEventListener;
    }

}
