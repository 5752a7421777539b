/*
 * Turns the JSON string of a custom message into an attachment object, and builds such strings
 * from a type number and a JSON body. parse first lets the inherited CustomAttachParser try, and a
 * non-default result from it wins. Otherwise the top-level "type" integer picks one of the
 * extension attachment classes, which then fills itself from the same parsed object through
 * fromJson. packData works the other way for senders: it stamps the type into the body under the
 * same key that parse reads, so its output can be fed straight back into parse.
 */
package com.brarofen.nim.custommsg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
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
import com.brarofen.nim.demo.session.extension.CustomAttachParser;
import com.brarofen.nim.demo.session.extension.CustomAttachment;
import com.brarofen.nim.demo.session.extension.DefaultCustomAttachment;

/**
 * 消息附件解析类
 */

public class BaseCustomAttachParser extends CustomAttachParser{

    /**
     * Top-level JSON key that carries the numeric message type; parse reads it and packData writes
     * it, so the two stay compatible only while they share this constant.
     */
    private static final String KEY_TYPE = "type";

    @Override
    public MsgAttachment parse(String json) {
        // The inherited parser runs first, and its result decides whether this method does any
        // work at all.
        MsgAttachment attachment = super.parse(json);
        // Only a null or a DefaultCustomAttachment from the inherited parser lets the lookup below
        // run. Any other attachment is returned untouched, and a DefaultCustomAttachment from it
        // is dropped in favour of this method's own result.
        if (attachment != null && !(attachment instanceof DefaultCustomAttachment)) {
            // 已经在其他地方处理过
            return attachment;
        }
        // Stays null if parsing fails before a class is chosen, which makes the method return null
        // for that input.
        CustomAttachment customAttachment = null;
        // Every exception in this block is swallowed by the empty catch. One raised before the
        // switch assigns a class, such as from unparseable text, leaves the result null. One
        // raised inside fromJson returns the attachment already created, holding whatever fields
        // it managed to fill.
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger returns an Integer. When "type" is absent, unboxing the null into int
            // throws, and the catch makes parse return null.
            int type = object.getInteger(KEY_TYPE);
            // Each case maps one BaseCustomAttachmentType constant to its attachment class; for
            // example {"type":44,...} gives a FleetInviteAttachment and {"type":403} gives a
            // LoginDeviceDelAttachment. A new message type needs both a constant and a case here,
            // or it falls to default.
            switch (type) {
                case BaseCustomAttachmentType.ORDER:
                    customAttachment = new OrderAttachment();
                    break;
                case BaseCustomAttachmentType.SYSTEM_PUSH:
                    customAttachment = new SystemPushAttachment();
                    break;
                case BaseCustomAttachmentType.Push99:
                    customAttachment = new SystemPush99Attachment();
                    break;
                case BaseCustomAttachmentType.GIFT:
                    customAttachment = new GiftAttachment();
                    break;
                case BaseCustomAttachmentType.Red:
                    customAttachment = new RedAttachment();
                    break;
                case BaseCustomAttachmentType.NOTICE:
                    customAttachment = new NoticeAttachment();
                    break;
                case BaseCustomAttachmentType.JOIN_TIME_INVITE:
                    customAttachment = new JoinTeamInviteAttachment();
                    break;
                case BaseCustomAttachmentType.SEND_BOX:
                    customAttachment = new SendBoxAttachment();
                    break;
                case BaseCustomAttachmentType.OPEN_BOX:
                    customAttachment = new OpenBoxAttachment();
                    break;
                case BaseCustomAttachmentType.VIP_LEVEL_UPGRADE:
                    customAttachment = new VipUpgradeAttachment();
                    break;
                case BaseCustomAttachmentType.PRIVILEGE:
                    customAttachment = new PrivilegeAttachment();
                    break;
                case BaseCustomAttachmentType.AUTHENTICATION:
                    customAttachment = new AuthenticationAttachment();
                    break;
                case BaseCustomAttachmentType.TEACHER_DYNAMIC:
                    customAttachment = new TeacherDynamicAttachment();
                    break;
                case BaseCustomAttachmentType.GAME_INVITE:
                    customAttachment = new GameInviteAttachment();
                    break;
                case BaseCustomAttachmentType.TEACHER_TIPS:
                    customAttachment = new TeacherTipsAttachment();
                    break;
                case BaseCustomAttachmentType.WHITE_LIE_QUESTION:
                    customAttachment = new WhiteLieTipsQuestionAttachment();
                    break;
                case BaseCustomAttachmentType.WHITE_LIE_ANSWER:
                    customAttachment = new WhiteLieTipsAnswerAttachment();
                    break;
                case BaseCustomAttachmentType.KNIGHTHOOD_UPGRADE:
                    customAttachment = new KnighthoodUpgradeAttachment();
                    break;
                case BaseCustomAttachmentType.CAPTAIN_NEWCOMER_TASK_REMIND:
                    customAttachment = new CaptainNewcomerTaskRemindAttachment();
                    break;
                case BaseCustomAttachmentType.GLOBAL_H5_NOTIFICATION:
                    customAttachment = new GlobalH5PopNotificationAttachment();
                    break;
                case BaseCustomAttachmentType.APP_EVALUATION:
                    customAttachment = new AppEvaluationAttachment();
                    break;
                case BaseCustomAttachmentType.LOGIN_DEVICE_DEL:
                    customAttachment = new LoginDeviceDelAttachment();
                    break;
                case BaseCustomAttachmentType.APP_TEAM_INVITE:
                    customAttachment = new TeanInviteAttachment();
                    break;
                case BaseCustomAttachmentType.SAFETY_TYPE_MESSAGE:
                    customAttachment = new SafetyTipsAttachment();
                    break;
                case BaseCustomAttachmentType.SHARE_BG_TYPE_MESSAGE:
                    customAttachment = new ShareImBgAttachment();
                    break;
                case BaseCustomAttachmentType.FOLLOW_BACK_MESSAGE:
                    customAttachment = new FollowBackAttachment();
                    break;
                case BaseCustomAttachmentType.TEAM_RED_PACKAGE_MESSAGE:
                    customAttachment = new TeamRedPackageAttachment();
                    break;
                case BaseCustomAttachmentType.TEAM_ANNOUNCE_MESSAGE:
                    customAttachment = new TeamAnnounceAttachment();
                    break;
                case BaseCustomAttachmentType.TEAM_JOIN_EXIT_TIP:
                    customAttachment = new TeamJoinExitAttachment();
                    break;
                case BaseCustomAttachmentType.TEAM_BOOK_MEETING:
                    customAttachment = new BookMeetingAttachment();
                    break;
                case BaseCustomAttachmentType.TEAM_VOICE_MEETING_START:
                    customAttachment = new MeetingStartAttachment();
                    break;
                case BaseCustomAttachmentType.TEAM_VOICE_MEETING_ENDING:
                    customAttachment = new MeetingEndingAttachment();
                    break;
                case BaseCustomAttachmentType.TEAM_BOOK_TIME_UP_MEETING:
                    customAttachment = new BookMeetingTipAttachment();
                    break;
                case BaseCustomAttachmentType.TEAM_FILE_MESSAGE:
                    customAttachment = new TeamFileAttachment();
                    break;
                case BaseCustomAttachmentType.APP_IM_HELPER:
                    customAttachment = new ImHelperAnswerAttachment();
                    break;
                case BaseCustomAttachmentType.APP_IM_GIVE_PRESENT:
                    customAttachment = new GivePresentAttachment();
                    break;
                case BaseCustomAttachmentType.PHOTO_WALL_MESSAGE:
                    customAttachment = new PhotoWallAttachment();
                    break;
                case BaseCustomAttachmentType.FLEET_INVITE:
                    customAttachment = new FleetInviteAttachment();
                    break;
                case BaseCustomAttachmentType.PLAYING_INVITE:
                    customAttachment = new PlayingInviteAttachment();
                    break;
                case BaseCustomAttachmentType.COMP_INVITE:
                    customAttachment = new MyCreateCompInviteAttachment();
                    break;
                case BaseCustomAttachmentType.GIFT_AWAKEN_RECEIVE:
                    customAttachment = new GiftAwakenReceiveAttachment();
                    break;
                // Any number without a case, such as 4 (EACH_BACK_FOLLOW) or 8, ends up as a
                // DefaultCustomAttachment rather than null.
                default:
                    customAttachment = new DefaultCustomAttachment();
                    break;
            }

            // 类型 8 不解析内容
            if (type != 8) {
                // Type 8 is the only value that skips this call, so a type-8 message comes back as
                // an empty DefaultCustomAttachment. All other types, unknown ones included, get
                // the whole top-level object, type key and all.
                customAttachment.fromJson(object);
            }

        } catch (Exception e) {

        }
        // Reached both on success and after a swallowed exception, so callers must handle null and
        // partly filled attachments.
        return customAttachment;
    }

    /**
     * Writes type into data under KEY_TYPE and serialises the result. The caller's JSONObject is
     * changed in place, and any "type" it already held is overwritten. For example, packData(44,
     * {"cid":5}) turns that same object into {"cid":5,"type":44} and returns its text. A null data
     * throws NullPointerException.
     */
    public static String packData(int type, JSONObject data) {
        data.put(KEY_TYPE, type);
        return data.toJSONString();
    }
}
