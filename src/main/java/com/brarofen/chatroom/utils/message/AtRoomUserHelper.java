/*
 * Keeps one process-wide, most-recent-first list of users who can be @-mentioned in the current
 * room. Entries are unique by uid and move to the front when added or updated; addAtUserBeanList
 * skips the current user. Mutations and reads lock the instance; getAtUserBeanList posts its
 * sorted copy to the main thread, while searchAtUserBeanList returns its filtered copy on the
 * calling thread.
 */
package com.brarofen.chatroom.utils.message;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarofen.chatroom.bean.AtUserBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 房间里可以 @ 的用户：进房的用户加入，发过言或被 @ 的用户排到最前；输入 "@" 时队友排在最前面
 */
public class AtRoomUserHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AtRoomUserHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LinkedList<AtUserBean> atUserBeans = new LinkedList<>();
    /**
     * Room id; only a change of it in setIdAndInit clears the list.
     */
    private int cid;
    private int currentUid;
    private boolean open;

    public interface AtUserListBack {
        void onAtUserList(List<AtUserBean> atUserBeans);
    }

    public static AtRoomUserHelper getInstance() {
        if (instance == null) {
            synchronized (AtRoomUserHelper.class) {
                if (instance == null) {
                    instance = new AtRoomUserHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 进房时设置；换了房间清空列表
     */
    public synchronized void setIdAndInit(int cid, int currentUid, boolean open) {
        // Re-entering the same room keeps the existing users and their order.
        if (this.cid != cid) {
            atUserBeans.clear();
        }
        this.cid = cid;
        this.currentUid = currentUid;
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }

    public int getCurrentUid() {
        return currentUid;
    }

    /**
     * 新进房的用户排到最前，已在列表里的先移除
     */
    public synchronized void addAtUserBeanList(AtUserBean atUserBean) {
        if (atUserBean == null || atUserBean.getUid() == currentUid) {
            return;
        }
        // Removing first keeps uids unique: adding uid 7 again moves it to the front instead of
        // listing it twice.
        removeUid(atUserBean.getUid());
        atUserBeans.addFirst(atUserBean);
    }

    /**
     * 发过言或被 @ 过的用户排到最前；remove 为 true 时从列表去掉
     */
    public synchronized void updateAtUserBeanList(int uid, boolean remove) {
        // An unknown uid removes nothing and adds nothing, so updating a user who is not listed
        // has no effect.
        AtUserBean bean = removeUid(uid);
        if (!remove && bean != null) {
            atUserBeans.addFirst(bean);
        }
    }

    /**
     * Removes only the first match, which is enough because additions keep uids unique; callers
     * hold the instance lock.
     */
    private AtUserBean removeUid(int uid) {
        Iterator<AtUserBean> iterator = atUserBeans.iterator();
        while (iterator.hasNext()) {
            AtUserBean bean = iterator.next();
            if (bean.getUid() == uid) {
                iterator.remove();
                return bean;
            }
        }
        return null;
    }

    /**
     * 全部可 @ 的用户，teamList 中的队友排在前面；结果在主线程交给 back
     */
    public void getAtUserBeanList(List<Integer> teamList, AtUserListBack back) {
        List<AtUserBean> result = new ArrayList<>();
        // Only the copy is built under the lock; the callback runs later on the main thread with a
        // list no other method touches.
        synchronized (this) {
            List<AtUserBean> others = new ArrayList<>();
            for (AtUserBean bean : atUserBeans) {
                // Example: list [A, B, C] with teamList holding the uids of C and A gives [A, C,
                // B]; teammates keep their recency order among themselves, as do the rest.
                if (teamList != null && teamList.contains(bean.getUid())) {
                    result.add(bean);
                } else {
                    others.add(bean);
                }
            }
            result.addAll(others);
        }
        if (back != null) {
            mainHandler.post(() -> back.onAtUserList(result));
        }
    }

    /**
     * 昵称包含 queryString 的用户（不分大小写）
     */
    public synchronized List<AtUserBean> searchAtUserBeanList(String queryString) {
        List<AtUserBean> result = new ArrayList<>();
        // A null or empty query returns a copy of the whole list in recency order.
        if (TextUtils.isEmpty(queryString)) {
            result.addAll(atUserBeans);
            return result;
        }
        // Both sides are lowercased with the default locale; a user whose name is null never
        // matches.
        String query = queryString.toLowerCase();
        for (AtUserBean bean : atUserBeans) {
            if (bean.getName() != null && bean.getName().toLowerCase().contains(query)) {
                result.add(bean);
            }
        }
        return result;
    }
}
