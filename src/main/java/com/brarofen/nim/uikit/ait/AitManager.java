/*
 * Tracks who has been @-mentioned in a group chat input box by watching its text as a TextWatcher.
 * Typing a single "@" asks the listener to open the member picker. Picks and direct inserts are
 * recorded as account to "@nickname" tags, and the listener is asked to put the name into the
 * text. After every edit, any tag no longer found in the text is dropped, and so is the robot
 * mention. Send code then reads the remaining accounts and the robot account.
 */
package com.brarofen.nim.uikit.ait;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brarofen.nim.ui.data.model.SelectUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 群聊输入框的 @ 管理：输入 "@" 时请选人，选中的人（账号 -> "@昵称"）记下来；文字被删到不再含
 * "@昵称" 时去掉此人。发送时 getAitTeamMember 给出仍在文字里的被 @ 账号，getAitRobot 给出被 @ 的机器人
 */
public class AitManager implements TextWatcher {

    private final Context context;
    private final String tid;
    private final boolean robot;
    private final Map<String, String> aitMembers = new LinkedHashMap<>();
    private String aitRobotAccount;
    private String aitRobotName;
    private AitTextChangeListener listener;
    private boolean ignoreTextChange;
    /**
     * The text seen by the last afterTextChanged run; an identical text skips the pruning.
     */
    private String lastText = "";

    public AitManager(Context context, String tid, boolean robot) {
        this.context = context;
        this.tid = tid;
        this.robot = robot;
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing lastText means the next afterTextChanged with any non-empty text runs the pruning
     * again.
     */
    public void reset() {
        aitMembers.clear();
        aitRobotAccount = null;
        aitRobotName = null;
        lastText = "";
    }

    public List<String> getAitTeamMember() {
        // Returns a copy of the keys, so the caller can change the list without touching the
        // recorded mentions.
        return new ArrayList<>(aitMembers.keySet());
    }

    public String getAitRobot() {
        return aitRobotAccount;
    }

    /**
     * 去掉文字里 "@机器人名" 那一段，余下的作为发给机器人的内容
     */
    public String removeRobotAitString(String text, String robotAccount) {
        // The text is returned unchanged unless robotAccount is the robot recorded by
        // insertAitRobot and a name is recorded.
        if (text == null || !TextUtils.equals(robotAccount, aitRobotAccount) || aitRobotName == null) {
            return text;
        }
        // Every occurrence is removed and the ends are trimmed, e.g. "@Bot hello" with name "Bot"
        // becomes "hello".
        return text.replace("@" + aitRobotName, "").trim();
    }

    /**
     * 直接插入 @某人（如长按头像）：记下此人并交给输入框插入 "@昵称"
     */
    public void insertAitMember(String account, String name) {
        // The tag is stored before the listener is called, so an afterTextChanged run caused by
        // the insert checks the new text against it.
        aitMembers.put(account, "@" + name);
        if (listener != null) {
            // While the listener inserts the name, onTextChanged ignores the edit, so the inserted
            // text neither reopens the picker nor is reported as a delete.
            ignoreTextChange = true;
            listener.onTextAdd(name, 0, name.length(), account, name);
            ignoreTextChange = false;
        }
    }

    public void insertAitRobot(String account, String name, int start) {
        // Only one robot is kept, so a new robot replaces the earlier one.
        aitRobotAccount = account;
        aitRobotName = name;
        if (listener != null) {
            ignoreTextChange = true;
            listener.onTextAdd(name, start, name.length(), account, name);
            ignoreTextChange = false;
        }
    }

    /**
     * 选人弹窗的结果：userId 为空的一项是「所有人」，以 -10000 记下
     */
    public void onSelectAitUsersResult(List<SelectUser> users) {
        if (users == null) {
            return;
        }
        for (SelectUser user : users) {
            // Both a null and an empty userId are stored under "-10000".
            String account = TextUtils.isEmpty(user.getUserId()) ? "-10000" : user.getUserId();
            aitMembers.put(account, "@" + user.getNickname());
            if (listener != null) {
                ignoreTextChange = true;
                listener.onTextAdd(user.getNickname(), 0, user.getNickname().length(), user.getUserId(), user.getNickname());
                ignoreTextChange = false;
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without a group id there is no member list to show, so typing is not watched.
        if (ignoreTextChange || tid == null) {
            return;
        }
        // The picker opens only when exactly one character is added and nothing is replaced, and
        // that character is "@". Pasting "@abc" (count 4) does not open it.
        if (count == 1 && before == 0 && s.charAt(start) == '@' && listener != null) {
            listener.onShowAitUserListPop(tid, true);
        } else if (before > 0 && count == 0 && listener != null) {
            listener.onTextDelete(start, before);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.equals(lastText)) {
            return;
        }
        lastText = text;
        // Removing through the values view drops whole map entries. The match is by substring, so
        // a tag "@Al" stays while "@Alice" is still in the text.
        aitMembers.values().removeIf(tag -> !text.contains(tag));
        // The robot account and name are cleared together, so getAitRobot returns null once its
        // mention is gone.
        if (aitRobotName != null && !text.contains("@" + aitRobotName)) {
            aitRobotAccount = null;
            aitRobotName = null;
        }
    }
}
