/*
 * Inspects team messages for @ mentions. An @-all is the marker string inside the remote
 * extension's "at" list. Member mentions appear as a force-push option that carries a list.
 */
package com.brarofen.nim.uikit.recent;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;

import java.util.List;
import java.util.Map;

/**
 * 群消息里的 @：发送时 @ 成员写在强推列表里，@ 全体（-10000）写在远程扩展的 "at" 里，@ 助手只在扩展里记 "atHelper"
 */
public class TeamMemberAitHelper {

    private static final String AIT_ALL = "-10000";

    /**
     * 远程扩展的 "at" 里有 @ 全体
     */
    public static boolean isAitAllExtension(IMMessage message) {
        Map<String, Object> extension = message.getRemoteExtension();
        Object at = extension == null ? null : extension.get("at");
        // Only a List value counts; a missing extension, a missing key or any other value type
        // yields false.
        return at instanceof List && ((List<?>) at).contains(AIT_ALL);
    }

    /**
     * 只 @ 了成员（或全体）的文本消息，不是只 @ 助手的
     */
    public static boolean isOnlyAitMessage(IMMessage message) {
        if (message.getMsgType() != MsgTypeEnum.text) {
            return false;
        }
        MemberPushOption option = message.getMemberPushOption();
        // A text message qualifies through @-all alone, or through force push being on with a
        // non-null list, even an empty one.
        return isAitAllExtension(message) || (option != null && option.isForcePush() && option.getForcePushList() != null);
    }
}
