/*
 * Relays blacklist changes from the IM SDK to registered observers. The single instance subscribes
 * to the SDK's blacklist notifications when it is first created.
 */
package com.brarofen.nim.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 好友关系的变化：黑名单的加入与移出转告注册的观察者
 */
public class FriendDataCache {

    private static FriendDataCache instance;

    /**
     * Copy-on-write lets observers register or unregister while a notification is being delivered
     * without breaking the loop.
     */
    private final List<FriendDataChangedObserver> friendObservers = new CopyOnWriteArrayList<>();

    /**
     * Each observer gets the added accounts first and then the removed accounts. A null or empty
     * list produces no call.
     */
    private final Observer<BlackListChangedNotify> blackListChangedObserver = notify -> {
        List<String> added = notify.getAddedAccounts();
        List<String> removed = notify.getRemovedAccounts();
        for (FriendDataChangedObserver o : friendObservers) {
            if (added != null && !added.isEmpty()) {
                o.onAddUserToBlackList(added);
            }
            if (removed != null && !removed.isEmpty()) {
                o.onRemoveUserFromBlackList(removed);
            }
        }
    };

    private FriendDataCache() {
        // Subscribed with true in the constructor. No method here unsubscribes, so the
        // subscription lasts as long as the singleton.
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(blackListChangedObserver, true);
    }

    /**
     * Lazily created under the class lock, so concurrent first calls still create one instance.
     */
    public static synchronized FriendDataCache getInstance() {
        if (instance == null) {
            instance = new FriendDataCache();
        }
        return instance;
    }

    /**
     * A null observer is ignored. Registering the same observer twice keeps one entry, so it is
     * notified once.
     */
    public void registerFriendDataChangedObserver(FriendDataChangedObserver o, boolean register) {
        if (o == null) {
            return;
        }
        if (register) {
            if (!friendObservers.contains(o)) {
                friendObservers.add(o);
            }
        } else {
            friendObservers.remove(o);
        }
    }

    public interface FriendDataChangedObserver {
        void onAddedOrUpdatedFriends(List<String> accounts);

        void onDeletedFriends(List<String> accounts);

        void onAddUserToBlackList(List<String> account);

        void onRemoveUserFromBlackList(List<String> account);
    }
}
