/*
 * Keeps a list of observers and tells each one which accounts' profile data changed. Registration
 * skips null and duplicates. The copy-on-write list lets an observer unregister during a callback
 * without disturbing the loop in progress.
 */
package com.brarofen.nim.uikit.uinfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用户资料（昵称、备注等）变化的通知：通知各观察者哪些账号的资料变了
 */
public class UserInfoObservable {

    private final List<UserInfoObserver> observers = new CopyOnWriteArrayList<>();

    public void registerObserver(UserInfoObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(UserInfoObserver observer) {
        observers.remove(observer);
    }

    public void notifyObservers(List<String> accounts) {
        // A null or empty account list reaches no observer.
        if (accounts == null || accounts.isEmpty()) {
            return;
        }
        for (UserInfoObserver observer : observers) {
            observer.onUserInfoChanged(accounts);
        }
    }

    public interface UserInfoObserver {
        void onUserInfoChanged(List<String> accounts);
    }
}
