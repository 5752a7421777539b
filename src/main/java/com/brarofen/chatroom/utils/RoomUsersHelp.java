/*
 * Holds the current room's in-memory caches in one process-wide instance: user profiles keyed by
 * uid text, and the room's emoji list plus an index of the same entries by mark. The getters hand
 * out the live collections, so callers read and change the cache itself. The concurrent map and
 * copy-on-write list let different threads read and write without extra locking. getRandomUserIds
 * uses none of this state and works only on its arguments.
 */
package com.brarofen.chatroom.utils;

import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatUserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 当前房间里用户资料与房间表情的内存缓存
 */
public class RoomUsersHelp {

    private static volatile RoomUsersHelp instance;

    /**
     * 房间内已获取过资料的用户，key 为 uid 的字符串
     */
    private final Map<String, ChatUserInfo> usersJoinedMap = new ConcurrentHashMap<>();

    /**
     * 房间表情列表
     */
    private final List<ChatEmotionBean.DataBean> mListEmotion = new CopyOnWriteArrayList<>();

    /**
     * 房间表情，key 为表情的 mark
     */
    private final Map<String, ChatEmotionBean.DataBean> mMapEmotion = new ConcurrentHashMap<>();

    private RoomUsersHelp() {
    }

    public static RoomUsersHelp getInstance() {
        if (instance == null) {
            synchronized (RoomUsersHelp.class) {
                if (instance == null) {
                    instance = new RoomUsersHelp();
                }
            }
        }
        return instance;
    }

    public Map<String, ChatUserInfo> getUsersJoinedMap() {
        return usersJoinedMap;
    }

    /**
     * 更新一个用户的资料
     */
    public void replaceUserInfo(ChatUserInfo chatUserInfo) {
        if (chatUserInfo == null) {
            return;
        }
        // Keyed by the uid turned into text, e.g. 123 is stored under "123", the same key
        // removeUserByUid builds; a newer profile for the same uid overwrites the older one.
        usersJoinedMap.put(chatUserInfo.getUid() + "", chatUserInfo);
    }

    public void removeUserByUid(int uid) {
        usersJoinedMap.remove(uid + "");
    }

    /**
     * 离开房间时清空
     */
    public void removeAllUsers() {
        usersJoinedMap.clear();
    }

    public List<ChatEmotionBean.DataBean> getmListEmotion() {
        return mListEmotion;
    }

    public Map<String, ChatEmotionBean.DataBean> getmMapEmotion() {
        return mMapEmotion;
    }

    /**
     * 保存房间表情，并按 mark 建索引
     */
    public void setEmotionData(List<ChatEmotionBean.DataBean> emotions) {
        // Both are emptied first, so a null list leaves the room with no emoji and old entries
        // never mix with new ones.
        mListEmotion.clear();
        mMapEmotion.clear();
        if (emotions == null) {
            return;
        }
        for (ChatEmotionBean.DataBean emotion : emotions) {
            if (emotion == null) {
                continue;
            }
            mListEmotion.add(emotion);
            if (emotion.getMark() != null) {
                // If two entries share a mark, the later one wins in the map while both stay in
                // the list.
                mMapEmotion.put(emotion.getMark(), emotion);
            }
        }
    }

    /**
     * 从 candidates 中随机挑选用户，使已选人数 currentCount 加上挑出的人数不超过 maxCount
     */
    public Set<Integer> getRandomUserIds(Collection<Integer> candidates, int currentCount, int maxCount) {
        Set<Integer> result = new LinkedHashSet<>();
        // Example: maxCount 8 and currentCount 5 give need 3, so at most 3 uids come back; a need
        // of 0 or less returns an empty set.
        int need = maxCount - currentCount;
        if (candidates == null || candidates.isEmpty() || need <= 0) {
            return result;
        }
        List<Integer> shuffled = new ArrayList<>(candidates);
        // Shuffling a copy leaves the caller's collection untouched, and the LinkedHashSet keeps
        // the shuffled order.
        Collections.shuffle(shuffled);
        for (Integer uid : shuffled) {
            if (result.size() >= need) {
                break;
            }
            // Repeated uids in candidates are absorbed by the set, so fewer than need come back
            // when there are not enough distinct candidates.
            result.add(uid);
        }
        return result;
    }
}
