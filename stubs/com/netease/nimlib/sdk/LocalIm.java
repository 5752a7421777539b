/*
 * Part of the stand-in for the NetEase IM SDK (outside IM service, not served): the local,
 * in-memory IM behind NIMClient's services. Messages sent are kept per session and marked sent;
 * the session's recent contact follows its last message; observers hear each change.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a whole instant-messaging client in memory, standing in for several SDK services at once.
 * Nothing reaches a server: login and sends finish within the call, no message is ever received,
 * and all sessions, recent contacts, lists and settings live only in this object's fields. A send
 * goes through store, which files the message under a type/id key and updates that session's
 * recent contact, and each change is pushed synchronously to the registered observers.
 */
class LocalIm implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, UserService,
        FriendService, FriendServiceObserve, TeamService, MixPushService, UserServiceObserve, TeamServiceObserver {

    private StatusCode status = StatusCode.UNLOGIN;
    private LoginInfo loginInfo;
    private String chattingAccount;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;
    private MsgAttachmentParser attachmentParser;

    private final Map<String, List<IMMessage>> messages = new HashMap<>();
    private final Map<String, Recent> recents = new LinkedHashMap<>();
    private final Map<String, StickTopSessionInfo> stickTop = new HashMap<>();
    private final Set<String> muted = new HashSet<>();
    private final Set<String> blackList = new LinkedHashSet<>();
    private final Map<UserInfoFieldEnum, Object> myInfo = new HashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private boolean noDisturbSet;

    private final List<Observer<StatusCode>> onlineObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<LoginSyncStatus>> syncObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<RecentContact>> recentDeletedObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<MuteListChangedNotify>> muteObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<BlackListChangedNotify>> blackListObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<NimUserInfo>>> userInfoObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<Team>>> teamUpdateObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<Team>> teamRemoveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<TeamMember>>> memberUpdateObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<TeamMember>>> memberRemoveObservers = new CopyOnWriteArrayList<>();

    private static <T> void observe(List<Observer<T>> list, Observer<T> o, boolean register) {
        if (o == null) return;
        if (register) {
            if (!list.contains(o)) list.add(o);
        } else {
            list.remove(o);
        }
    }

    private static <T> void notifyAll(List<Observer<T>> list, T value) {
        for (Observer<T> o : list) o.onEvent(value);
    }

    private static String key(String id, SessionTypeEnum type) {
        return type + "/" + id;
    }

    synchronized StatusCode status() {
        return status;
    }

    synchronized String account() {
        return loginInfo == null ? null : loginInfo.getAccount();
    }

    private void setStatus(StatusCode code) {
        status = code;
        notifyAll(onlineObservers, code);
    }

    // ---- AuthService / AuthServiceObserver

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || !info.valid()) {
            return InvocationFuture.failed(302);
        }
        loginInfo = info;
        // Both status changes and both sync events fire within this call, before the future is
        // even returned, whereas the SDK finishes login later, once the server answers.
        setStatus(StatusCode.LOGINING);
        setStatus(StatusCode.LOGINED);
        notifyAll(syncObservers, LoginSyncStatus.BEGIN_SYNC);
        notifyAll(syncObservers, LoginSyncStatus.SYNC_COMPLETED);
        return InvocationFuture.success(info);
    }

    @Override
    public void logout() {
        loginInfo = null;
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(onlineObservers, observer, register);
    }

    @Override
    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        observe(syncObservers, observer, register);
    }

    // ---- MsgService

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // No delivery happens here: a logged-in send to a session not on the black list is marked
        // success at once, and no receipt or reply ever follows, unlike the SDK, which waits for
        // the server.
        if (status != StatusCode.LOGINED) {
            message.setStatus(MsgStatusEnum.fail);
            notifyAll(statusObservers, message);
            return InvocationFuture.failed(ResponseCode.RES_EUNKNOWN);
        }
        if (message.getSessionType() == SessionTypeEnum.P2P && blackList.contains(message.getSessionId())) {
            message.setStatus(MsgStatusEnum.fail);
            notifyAll(statusObservers, message);
            return InvocationFuture.failed(7101);
        }
        message.setStatus(MsgStatusEnum.success);
        store(message, !resend);
        notifyAll(statusObservers, message);
        return InvocationFuture.success(null);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        store(message, true);
        if (notify) notifyAll(statusObservers, message);
        return InvocationFuture.success(null);
    }

    private void store(IMMessage message, boolean add) {
        String k = key(message.getSessionId(), message.getSessionType());
        List<IMMessage> list = messages.computeIfAbsent(k, x -> new ArrayList<>());
        if (add && !list.contains(message)) list.add(message);
        Recent r = recents.get(k);
        if (r == null) {
            r = new Recent(message.getSessionId(), message.getSessionType());
            recents.put(k, r);
        }
        r.last = message;
        r.time = message.getTime();
        CustomMessageConfig config = message.getConfig();
        boolean counts = config == null || config.enableUnreadCount;
        boolean chatting = message.getSessionId() != null && message.getSessionId().equals(chattingAccount)
                || MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount);
        if (message.getDirect() == MsgDirectionEnum.In && counts && !chatting) r.unread++;
        notifyAll(recentObservers, Collections.<RecentContact>singletonList(r));
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> list = messages.get(key(anchor.getSessionId(), anchor.getSessionType()));
        List<IMMessage> out = new ArrayList<>();
        if (list != null) {
            for (IMMessage m : list) {
                boolean older = m.getTime() < anchor.getTime();
                if (!m.isTheSame(anchor) && (direction == QueryDirectionEnum.QUERY_OLD) == older) out.add(m);
            }
        }
        out.sort((a, b) -> Long.compare(a.getTime(), b.getTime()));
        if (direction == QueryDirectionEnum.QUERY_OLD && out.size() > limit) out = out.subList(out.size() - limit, out.size());
        if (direction == QueryDirectionEnum.QUERY_NEW && out.size() > limit) out = out.subList(0, limit);
        if (!asc) Collections.reverse(out);
        return InvocationFuture.success(new ArrayList<>(out));
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        // The parser is kept but never called, since no message is ever received or decoded here;
        // the SDK uses it to turn incoming custom attachments into objects.
        attachmentParser = parser;
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        chattingType = sessionType;
        if (account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
            clearUnreadCount(account, sessionType);
        }
    }

    @Override
    public int getTotalUnreadCount(boolean exclusive) {
        int total = 0;
        for (Recent r : recents.values()) {
            if (exclusive && r.sessionType == SessionTypeEnum.P2P && muted.contains(r.contactId)) continue;
            total += r.unread;
        }
        return total;
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Recent r = recents.get(key(account, sessionType));
        if (r != null && r.unread != 0) {
            r.unread = 0;
            notifyAll(recentObservers, Collections.<RecentContact>singletonList(r));
        }
    }

    private List<RecentContact> sortedRecents(int limit) {
        List<RecentContact> list = new ArrayList<>(recents.values());
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return limit > 0 && list.size() > limit ? new ArrayList<>(list.subList(0, limit)) : list;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return InvocationFuture.success(sortedRecents(0));
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts(int limit) {
        return InvocationFuture.success(sortedRecents(limit));
    }

    @Override
    public List<RecentContact> queryRecentContactsBlock() {
        return sortedRecents(0);
    }

    @Override
    public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        return recents.get(key(contactId, sessionType));
    }

    @Override
    public RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag, long time, boolean saveToDB) {
        String k = key(contactId, sessionType);
        Recent r = recents.get(k);
        if (r == null) {
            r = new Recent(contactId, sessionType);
            r.tag = tag;
            r.time = time;
            if (saveToDB) recents.put(k, r);
        }
        return r;
    }

    @Override
    public void updateRecent(RecentContact recent) {
        Recent r = recents.get(key(recent.getContactId(), recent.getSessionType()));
        if (r != null) {
            r.tag = recent.getTag();
            r.extension = recent.getExtension();
            notifyAll(recentObservers, Collections.<RecentContact>singletonList(r));
        }
    }

    @Override
    public void deleteRecentContact2(String contactId, SessionTypeEnum sessionType) {
        Recent r = recents.remove(key(contactId, sessionType));
        if (r != null) notifyAll(recentDeletedObservers, r);
    }

    @Override
    public InvocationFuture<Void> deleteRecentContact(String contactId, SessionTypeEnum sessionType, DeleteTypeEnum deleteType, boolean sendAck) {
        // deleteType and sendAck are ignored in this stub: only the in-memory recent contact goes,
        // the session's stored messages stay, and nothing is sent to other devices, whereas the
        // SDK acts on both arguments.
        deleteRecentContact2(contactId, sessionType);
        return InvocationFuture.success(null);
    }

    @Override
    public boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType) {
        return stickTop.containsKey(key(sessionId, sessionType));
    }

    @Override
    public InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        StickTopSessionInfo info = new StickTopSessionInfo(sessionId, sessionType, ext, System.currentTimeMillis());
        stickTop.put(key(sessionId, sessionType), info);
        return InvocationFuture.success(info);
    }

    @Override
    public InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        stickTop.remove(key(sessionId, sessionType));
        return InvocationFuture.success(null);
    }

    // ---- MsgServiceObserve

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        // Nothing here ever notifies these observers, because this stub has no incoming messages,
        // unlike the SDK, which reports each received batch.
        observe(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        observe(recentDeletedObservers, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        // Receipt observers are kept but never notified, since no read receipt can arrive without
        // a server.
        observe(receiptObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        // Custom notification observers are kept but never notified, since no notification can
        // arrive without a server.
        observe(notificationObservers, observer, register);
    }

    // ---- UserService

    @Override
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        if (status != StatusCode.LOGINED) {
            return InvocationFuture.failed(ResponseCode.RES_EUNKNOWN);
        }
        myInfo.putAll(fields);
        NimUserInfo mine = getUserInfo(account());
        if (mine != null) {
            notifyAll(userInfoObservers, Collections.singletonList(mine));
        }
        return InvocationFuture.success(null);
    }

    @Override
    public Map<UserInfoFieldEnum, Object> getMyUserInfo() {
        return new HashMap<>(myInfo);
    }

    /** Only the signed-in account's own info is known locally; others give null. */
    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        if (account == null || !account.equals(account())) {
            return null;
        }
        final String name = (String) myInfo.get(UserInfoFieldEnum.Name);
        final String avatar = (String) myInfo.get(UserInfoFieldEnum.AVATAR);
        return new NimUserInfo() {
            @Override
            public String getAccount() {
                return account;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getAvatar() {
                return avatar;
            }
        };
    }

    @Override
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        observe(userInfoObservers, observer, register);
    }

    // ---- FriendService / FriendServiceObserve

    @Override
    public boolean isNeedMessageNotify(String account) {
        return !muted.contains(account);
    }

    @Override
    public InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        boolean changed = notify ? muted.remove(account) : muted.add(account);
        if (changed) notifyAll(muteObservers, new MuteListChangedNotify(account, !notify));
        return InvocationFuture.success(null);
    }

    @Override
    public List<String> getBlackList() {
        return new ArrayList<>(blackList);
    }

    @Override
    public boolean isInBlackList(String account) {
        return blackList.contains(account);
    }

    @Override
    public InvocationFuture<Void> addToBlackList(String account) {
        if (blackList.add(account)) {
            notifyAll(blackListObservers, new BlackListChangedNotify(Collections.singletonList(account), Collections.<String>emptyList()));
        }
        return InvocationFuture.success(null);
    }

    @Override
    public InvocationFuture<Void> removeFromBlackList(String account) {
        if (blackList.remove(account)) {
            notifyAll(blackListObservers, new BlackListChangedNotify(Collections.<String>emptyList(), Collections.singletonList(account)));
        }
        return InvocationFuture.success(null);
    }

    @Override
    public void observeMuteListChangedNotify(Observer<MuteListChangedNotify> observer, boolean register) {
        observe(muteObservers, observer, register);
    }

    @Override
    public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> observer, boolean register) {
        observe(blackListObservers, observer, register);
    }

    // ---- TeamService (no team exists without the server)

    @Override
    public Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    @Override
    public List<Team> queryTeamListByIdBlock(List<String> teamIds) {
        List<Team> out = new ArrayList<>();
        for (String id : teamIds) {
            Team t = teams.get(id);
            if (t != null) out.add(t);
        }
        return out;
    }

    @Override
    public List<Team> queryTeamListBlock() {
        return new ArrayList<>(teams.values());
    }

    /** No team members are kept locally. */
    @Override
    public TeamMember queryTeamMemberBlock(String teamId, String account) {
        return null;
    }

    /** No team members are kept locally: an empty list. */
    @Override
    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        return InvocationFuture.success(new ArrayList<>());
    }

    // ---- TeamServiceObserver (teams change only through the server, so these never fire locally)

    @Override
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        observe(teamUpdateObservers, observer, register);
    }

    @Override
    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        observe(teamRemoveObservers, observer, register);
    }

    @Override
    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        observe(memberUpdateObservers, observer, register);
    }

    @Override
    public void observeMemberRemove(Observer<List<TeamMember>> observer, boolean register) {
        observe(memberRemoveObservers, observer, register);
    }

    // ---- MixPushService

    @Override
    public boolean isPushNoDisturbConfigExist() {
        return noDisturbSet;
    }

    @Override
    public InvocationFuture<Void> setPushNoDisturbConfig(boolean open, String startTime, String stopTime) {
        // The open flag and both times are ignored in this stub: only the fact that a config was
        // set is remembered, so nothing about the quiet hours can be read back.
        noDisturbSet = true;
        return InvocationFuture.success(null);
    }

    // ---- models

    static final class Message implements IMMessage {
        private final String uuid = UUID.randomUUID().toString();
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private String fromAccount;
        private final MsgTypeEnum type;
        private String content;
        private MsgAttachment attachment;
        private MsgStatusEnum status = MsgStatusEnum.sending;
        private MsgDirectionEnum direct = MsgDirectionEnum.Out;
        private final long time = System.currentTimeMillis();
        private Map<String, Object> remoteExtension;
        private Map<String, Object> localExtension;
        private String pushContent;
        private Map<String, Object> pushPayload;
        private CustomMessageConfig config;
        private MemberPushOption memberPushOption;

        Message(String sessionId, SessionTypeEnum sessionType, String fromAccount, MsgTypeEnum type, String content, MsgAttachment attachment) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.fromAccount = fromAccount;
            this.type = type;
            this.content = content;
            this.attachment = attachment;
        }

        @Override public String getUuid() { return uuid; }
        /**
         * Always 0 in this stub, since no server ever assigns an id.
         */
        @Override public long getServerId() { return 0; }
        @Override public boolean isTheSame(IMMessage other) { return other != null && uuid.equals(other.getUuid()); }
        @Override public String getSessionId() { return sessionId; }
        @Override public SessionTypeEnum getSessionType() { return sessionType; }
        @Override public String getFromAccount() { return fromAccount; }
        @Override public void setFromAccount(String account) { this.fromAccount = account; }
        /**
         * Always null in this stub, even when the sender has a name.
         */
        @Override public String getFromNick() { return null; }
        @Override public MsgTypeEnum getMsgType() { return type; }
        @Override public MsgStatusEnum getStatus() { return status; }
        @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
        @Override public MsgDirectionEnum getDirect() { return direct; }
        @Override public void setDirect(MsgDirectionEnum direct) { this.direct = direct; }
        @Override public String getContent() { return content; }
        @Override public void setContent(String content) { this.content = content; }
        @Override public long getTime() { return time; }
        @Override public MsgAttachment getAttachment() { return attachment; }
        @Override public String getAttachStr() { return attachment == null ? null : attachment.toJson(false); }
        @Override public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
        @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
        @Override public void setRemoteExtension(Map<String, Object> e) { this.remoteExtension = e; }
        @Override public Map<String, Object> getLocalExtension() { return localExtension; }
        @Override public void setLocalExtension(Map<String, Object> e) { this.localExtension = e; }
        @Override public String getPushContent() { return pushContent; }
        @Override public void setPushContent(String pushContent) { this.pushContent = pushContent; }
        @Override public Map<String, Object> getPushPayload() { return pushPayload; }
        @Override public void setPushPayload(Map<String, Object> payload) { this.pushPayload = payload; }
        @Override public CustomMessageConfig getConfig() { return config; }
        @Override public void setConfig(CustomMessageConfig config) { this.config = config; }
        @Override public MemberPushOption getMemberPushOption() { return memberPushOption; }
        @Override public void setMemberPushOption(MemberPushOption option) { this.memberPushOption = option; }
        /**
         * Always false in this stub, since no read receipt can arrive.
         */
        @Override public boolean isRemoteRead() { return false; }
    }

    static final class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum sessionType;
        IMMessage last;
        int unread;
        long time;
        long tag;
        Map<String, Object> extension;

        Recent(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        @Override public String getContactId() { return contactId; }
        @Override public String getFromAccount() { return last == null ? null : last.getFromAccount(); }
        @Override public String getFromNick() { return last == null ? null : last.getFromNick(); }
        @Override public SessionTypeEnum getSessionType() { return sessionType; }
        @Override public String getRecentMessageId() { return last == null ? null : last.getUuid(); }
        @Override public MsgTypeEnum getMsgType() { return last == null ? MsgTypeEnum.undef : last.getMsgType(); }
        @Override public MsgStatusEnum getMsgStatus() { return last == null ? MsgStatusEnum.success : last.getStatus(); }
        @Override public int getUnreadCount() { return unread; }
        @Override public String getContent() { return last == null ? "" : last.getContent(); }
        @Override public long getTime() { return time; }
        @Override public MsgAttachment getAttachment() { return last == null ? null : last.getAttachment(); }
        @Override public long getTag() { return tag; }
        @Override public void setTag(long tag) { this.tag = tag; }
        @Override public Map<String, Object> getExtension() { return extension; }
        @Override public void setExtension(Map<String, Object> extension) { this.extension = extension; }
    }
}
